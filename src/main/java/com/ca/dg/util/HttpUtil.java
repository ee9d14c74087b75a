/*
 * Runs one blocking HTTP request per call through HttpURLConnection. sendGet appends params to the
 * query, sendPost sends them as a form body, and sendPostByHead also sets the Host header. All
 * three share request, which turns any failure or non-200 status into the same "netError" string.
 * Calls must run off the main thread, since each can wait up to the timeout for connecting and
 * again for reading.
 */
package com.ca.dg.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking HTTP calls for the login address lookup. Each returns the response body, or
 * "netError" when the request fails or the status is not 200.
 */
public class HttpUtil {
    private static final String NET_ERROR = "netError";
    /**
     * Milliseconds, applied separately to connecting and to reading.
     */
    private static final int TIMEOUT = 10000;

    public static String sendGet(String url, String params) {
        if (params != null && params.length() > 0) {
            url += (url.contains("?") ? "&" : "?") + params;
        }
        // A null body means no output stream is opened, so the request goes out as a plain GET.
        return request("GET", url, null, null);
    }

    public static String sendPost(String url, String params) {
        return request("POST", url, params, null);
    }

    /** POST to an address given as an IP, with the original host name in the Host header. */
    public static String sendPostByHead(String url, String params, String host) {
        // The IP in url is what gets connected to; host only fills the Host header.
        return request("POST", url, params, host);
    }

    private static String request(String method, String url, String body, String host) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            // Set before the body is written, because request headers cannot change once the
            // output stream has been opened.
            if (host != null) {
                conn.setRequestProperty("Host", host);
            }
            // The body is sent as UTF-8 form data. params must already be URL-encoded, since it is
            // written unchanged.
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = conn.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            // A non-200 reply is reported exactly like an exception, so callers cannot tell the
            // cause apart, and the error body is never read.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return NET_ERROR;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            // Reads in 1024-byte chunks until end of stream, then decodes the whole reply as UTF-8
            // at once, so multi-byte characters split across chunks are not broken.
            while ((len = in.read(buffer)) != -1) {
                result.write(buffer, 0, len);
            }
            in.close();
            return result.toString("UTF-8");
        } catch (Exception e) {
            LogUtil.e("HttpUtil", method + " " + url + " failed: " + e);
            return NET_ERROR;
        } finally {
            // Runs on every path, including the early "netError" return.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
