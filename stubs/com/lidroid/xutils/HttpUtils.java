// Stands in for the xUtils library class HttpUtils: HttpURLConnection on worker threads, callbacks on the main looper.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * No response cache; bodies are read as UTF-8. When the system property "pengqiao.api" is set (a base
 * such as "http://127.0.0.1:8080"), every request goes to that base plus the URL's own path.
 */
public class HttpUtils {

    /** System property naming the base URL all requests are sent to instead of their own host. */
    private static final String API_PROPERTY = "pengqiao.api";

    private static final int CONNECT_TIMEOUT_MS = 15000;
    private static final int READ_TIMEOUT_MS = 30000;

    private static final ExecutorService POOL = Executors.newFixedThreadPool(4, new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "xutils-http-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        }
    });

    /**
     * Ignores expiryMillis and returns this, with no response cache at all, while in xUtils this
     * sets how long cached GET responses stay valid.
     */
    public HttpUtils configCurrentHttpCacheExpiry(long expiryMillis) {
        return this;
    }

    public HttpUtils configDefaultHttpCacheExpiry(long expiryMillis) {
        return this;
    }

    /**
     * Returns nothing, where xUtils returns an HttpHandler that can cancel the request. A null
     * params throws NullPointerException on the pool thread, so no callback ever runs, while
     * xUtils accepts null params.
     */
    public <T> void send(final HttpRequest.HttpMethod method, final String url,
            final RequestParams params, final RequestCallBack<T> callBack) {
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                perform(method, url, params, callBack);
            }
        });
    }

    /** The URL pointed at the "pengqiao.api" base if set, with the query parameters appended. */
    private static String targetUrl(String url, RequestParams params) throws IOException {
        String base = System.getProperty(API_PROPERTY);
        if (base != null) {
            url = base + new URL(url).getPath();
        }
        String query = params.encodeQueryString();
        return query.length() > 0 ? url + "?" + query : url;
    }

    @SuppressWarnings("unchecked")
    private static <T> void perform(HttpRequest.HttpMethod method, String url, RequestParams params,
            RequestCallBack<T> callBack) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(targetUrl(url, params)).openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
            conn.setReadTimeout(READ_TIMEOUT_MS);
            conn.setUseCaches(false);
            conn.setRequestMethod(method.name());
            if (method == HttpRequest.HttpMethod.POST) {
                byte[] body = params.encodeBody().getBytes("UTF-8");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                conn.setFixedLengthStreamingMode(body.length);
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            }
            int status = conn.getResponseCode();
            if (status < 300) {
                deliverSuccess(callBack, new ResponseInfo<T>(status, (T) readBody(conn.getInputStream())));
            } else {
                String msg = "HTTP " + status;
                deliverFailure(callBack, new HttpException(msg), msg);
            }
        } catch (IOException e) {
            String msg = e.getMessage() != null ? e.getMessage() : e.toString();
            deliverFailure(callBack, new HttpException(msg, e), msg);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String readBody(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buf.write(chunk, 0, n);
            }
            return new String(buf.toByteArray(), "UTF-8");
        } finally {
            in.close();
        }
    }

    private static <T> void deliverSuccess(final RequestCallBack<T> callBack, final ResponseInfo<T> info) {
        if (callBack == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(info);
            }
        });
    }

    private static <T> void deliverFailure(final RequestCallBack<T> callBack, final HttpException error,
            final String msg) {
        if (callBack == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(error, msg);
            }
        });
    }
}
