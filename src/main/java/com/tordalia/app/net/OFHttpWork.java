/*
 * Runs single HTTP requests, each on a newly built Apache DefaultHttpClient that is shut down in
 * finally. It reports the outcome in a two-element array: index 0 holds "0" on success or a label
 * naming the failure, and index 1 holds the response body, which stays null when execute fails.
 * GET uses BasicResponseHandler with 10-second connect and read timeouts. POST URL-encodes its
 * parameter string as a form body, asks for gzip, reads through GzipResponse with a 30-second read
 * limit, and shares cookies with later POSTs through the static cookieStore.
 */
package com.tordalia.app.net;

import com.tordalia.oxygen.util.Logger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.net.UnknownHostException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class OFHttpWork {

    public static final String Tag = "OFHttpWork";

    /**
     * Shared by every POST and kept across calls; GET requests never attach it or record into it.
     */
    public static BasicCookieStore cookieStore = new BasicCookieStore();

    public static String[] getResponse(String url) {
        String[] result = new String[2];

        BasicHttpParams basicHttpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(basicHttpParams, 10000);
        HttpConnectionParams.setSoTimeout(basicHttpParams, 10000);
        DefaultHttpClient httpClient = new DefaultHttpClient(basicHttpParams);
        // new HttpGet throws IllegalArgumentException for a malformed URL before the try, so that
        // error reaches the caller instead of the result array.
        HttpGet get = new HttpGet(url);
        BasicResponseHandler responseHandler = new BasicResponseHandler();
        try {
            // BasicResponseHandler returns the body for 2xx statuses and throws
            // HttpResponseException, a ClientProtocolException, for status 300 and above. Such
            // statuses therefore land in the first catch.
            result[1] = httpClient.execute(get, responseHandler);
            result[0] = "0";
            Logger.debug(Tag, "get result=" + result[1]);
        } catch (ClientProtocolException e) {
            result[0] = "ClientProtocolException";
            Logger.error(Tag, "result=" + result[0] + " " + e);
        } catch (IOException e) {
            e.printStackTrace();
            if (e instanceof ConnectException) {
                result[0] = "ConnectException";
            } else if (e instanceof ConnectTimeoutException) {
                result[0] = "ConnectTimeoutException";
            } else if (e instanceof SocketTimeoutException) {
                result[0] = "SocketTimeoutException";
            } else if (e instanceof UnknownHostException) {
                result[0] = "UnknownHostException";
            } else {
                result[0] = "OtherIOException";
            }
        } finally {
            // abort releases the request and shutdown closes the client's connections. The client
            // cannot be reused after this, which is why each call builds its own.
            get.abort();
            httpClient.getConnectionManager().shutdown();
        }
        return result;
    }

    public static String[] postResponse(String url, String param) {
        long startTime = System.currentTimeMillis();
        String[] result = new String[2];
        BasicHttpParams basicHttpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(basicHttpParams, 10000);
        HttpConnectionParams.setSoTimeout(basicHttpParams, 30000);
        DefaultHttpClient httpClient = new DefaultHttpClient(basicHttpParams);// 建立http连接管理者
        HttpPost post = new HttpPost(url);
        post.addHeader("Accept-Encoding", "gzip, deflate");

        GzipResponse responseHandler = new GzipResponse();
        StringEntity stringEntity = null;
        try {
            // Encodes the whole string, separators included: "a=1&b=2" becomes "a%3D1%26b%3D2". A
            // null param throws NullPointerException here.
            stringEntity = new StringEntity(URLEncoder.encode(param, "UTF-8"), "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
            result[0] = "UnsupportedEncodingException";
            return result;
        }
        post.setEntity(stringEntity);
        post.addHeader("Content-Type", "application/x-www-form-urlencoded");
        try {
            // An empty shared store is not attached, so the client uses its own store. Once the
            // shared store holds cookies, it is attached and responses add to it.
            if (!cookieStore.getCookies().isEmpty()) {
                httpClient.setCookieStore(cookieStore);
            }
            result[1] = (String) httpClient.execute(post, responseHandler);
            result[0] = "0";
            // If the shared store was empty, it is replaced by the store this client just used.
            // That keeps any cookies the response set for later POSTs.
            if (cookieStore.getCookies().isEmpty()) {
                cookieStore = (BasicCookieStore) httpClient.getCookieStore();
            }
            // Timed from method entry, so the figure includes building the entity; it is logged
            // only on success.
            long netTime = System.currentTimeMillis() - startTime;
            Logger.debug(Tag, "network time=" + netTime + "ms");
        } catch (ClientProtocolException e) {
            result[0] = "ClientProtocolException";
            Logger.error(Tag, "result=" + result[0] + " " + e);
        } catch (IOException e) {
            e.printStackTrace();
            if (e instanceof ConnectException) {
                result[0] = "ConnectException";
            } else if (e instanceof ConnectTimeoutException) {
                result[0] = "ConnectTimeoutException";
            } else if (e instanceof SocketTimeoutException) {
                result[0] = "SocketTimeoutException";
            } else if (e instanceof UnknownHostException) {
                result[0] = "UnknownHostException";
            } else {
                result[0] = "OtherIOException";
            }
            Logger.error(Tag, "result=" + result[0] + " " + e);
        } catch (Exception e) {
            e.printStackTrace();
            result[0] = "OtherException";
            Logger.error(Tag, "result=" + result[0] + " " + e);
        } finally {
            post.abort();
            httpClient.getConnectionManager().shutdown();
        }
        return result;
    }

}
