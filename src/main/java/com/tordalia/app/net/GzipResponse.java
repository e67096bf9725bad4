/*
 * Response handler for the HTTP client: it rejects error statuses, picks a decompressing stream
 * from the Content-Encoding header and reads the whole body into memory as a string.
 */
package com.tordalia.app.net;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.util.EntityUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

/**
 * Reads a response body as UTF-8 text, unpacking it first when Content-Encoding is gzip or
 * deflate. A status of 300 or above throws HttpResponseException, as BasicResponseHandler does.
 */
class GzipResponse implements ResponseHandler<String> {

	@Override
	public String handleResponse(HttpResponse response) throws IOException {
		StatusLine status = response.getStatusLine();
		HttpEntity entity = response.getEntity();
		// The body is consumed before throwing so the connection is released; 3xx counts as a
		// failure too.
		if (status.getStatusCode() >= 300) {
			EntityUtils.consume(entity);
			throw new HttpResponseException(status.getStatusCode(), status.getReasonPhrase());
		}
		// No body, for example on 204, gives null rather than an empty string.
		if (entity == null) {
			return null;
		}
		InputStream in = entity.getContent();
		Header encoding = response.getFirstHeader("Content-Encoding");
		// Checked case-insensitively and gzip first, so a value naming both is read as gzip.
		if (encoding != null && encoding.getValue().toLowerCase().contains("gzip")) {
			in = new GZIPInputStream(in);
		} else if (encoding != null && encoding.getValue().toLowerCase().contains("deflate")) {
			in = new InflaterInputStream(in);
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			// Always decoded as UTF-8; any charset in Content-Type is not consulted.
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
