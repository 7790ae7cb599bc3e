// Stands in for the xUtils library class HttpHandler: the value HttpUtils.send returns (callers never use it).
package com.lidroid.xutils.http;

public class HttpHandler<T> {
}
