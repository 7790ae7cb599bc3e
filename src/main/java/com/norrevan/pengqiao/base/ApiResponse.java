/*
 * Plain holder for a response's numeric code and message text.
 */
package com.norrevan.pengqiao.base;

public class ApiResponse {
    public int code;
    public String msg;
}
