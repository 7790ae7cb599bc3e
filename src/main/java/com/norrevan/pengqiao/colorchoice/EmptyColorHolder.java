/*
 * Declares a package-private class with no fields or methods.
 */
package com.norrevan.pengqiao.colorchoice;

class EmptyColorHolder {
}
