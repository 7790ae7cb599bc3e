/*
 * Declares a package-private class with no fields or methods.
 */
package com.norrevan.pengqiao.usertag;

class EmptyTagHolder {
}
