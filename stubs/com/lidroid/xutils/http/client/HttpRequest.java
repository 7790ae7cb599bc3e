// Stands in for the xUtils library class HttpRequest: only its nested HttpMethod enum is used.
package com.lidroid.xutils.http.client;

public class HttpRequest {

    private HttpRequest() {
    }

    public enum HttpMethod {
        /**
         * Only GET and POST, while the xUtils enum also has PUT, DELETE and other methods.
         */
        GET, POST
    }
}
