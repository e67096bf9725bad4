/* Replacement for android.net.http.AndroidHttpClient (gone from the SDK): an httpclient 4.5 DefaultHttpClient
 * with the given user agent. Responses are buffered, so they stay readable after close(). */
package android.net.http;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public final class AndroidHttpClient {
    private final DefaultHttpClient delegate;

    private AndroidHttpClient(DefaultHttpClient delegate) {
        this.delegate = delegate;
    }

    public static AndroidHttpClient newInstance(String userAgent) {
        HttpParams params = new BasicHttpParams();
        HttpProtocolParams.setUserAgent(params, userAgent);
        // Only the user agent is set here; Android's AndroidHttpClient also sets timeouts and
        // turns redirect following off, which DefaultHttpClient leaves on.
        return new AndroidHttpClient(new DefaultHttpClient(params));
    }

    public HttpParams getParams() {
        return delegate.getParams();
    }

    public HttpResponse execute(HttpUriRequest request) throws IOException {
        HttpResponse response = delegate.execute(request);
        if (response.getEntity() != null) {
            response.setEntity(new BufferedHttpEntity(response.getEntity()));
        }
        return response;
    }

    public void close() {
        delegate.getConnectionManager().shutdown();
    }
}
