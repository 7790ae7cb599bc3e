// Stands in for the xUtils library class ResponseInfo: a successful response (body and status code).
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
    public T result;
    public int statusCode;

    public ResponseInfo(int statusCode, T result) {
        this.statusCode = statusCode;
        this.result = result;
    }
}
