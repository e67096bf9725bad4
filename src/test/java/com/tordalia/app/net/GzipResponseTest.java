/*
 * Checks that GzipResponse turns an HTTP response into its body text, whether the body is plain or
 * compressed with gzip or deflate as named by Content-Encoding. The bytes are decoded as UTF-8, so
 * Chinese text survives. An error status must raise HttpResponseException instead. Responses are
 * built in memory with BasicHttpResponse, so no server is involved.
 */
package com.tordalia.app.net;

import static org.junit.Assert.assertEquals;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpResponseException;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpResponse;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPOutputStream;

/** The servers' replies may come compressed (the request asks for gzip, deflate) and carry Chinese text. */
public class GzipResponseTest {
	/**
	 * Holds non-ASCII text, so decoding with any other charset would change the string and fail
	 * the comparison.
	 */
	private static final String BODY = "{\"result\":0,\"resultNote\":\"成功\"}";

	private static BasicHttpResponse response(int status, String encoding, byte[] body) {
		BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, status, "");
		response.setEntity(new ByteArrayEntity(body));
		// A null encoding means no Content-Encoding header at all, which is the plain case.
		if (encoding != null) {
			response.setHeader("Content-Encoding", encoding);
		}
		return response;
	}

	private static byte[] compress(boolean gzip) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// DeflaterOutputStream writes zlib-wrapped data. Closing the stream in try-with-resources
		// writes the trailer before the bytes are taken.
		try (OutputStream out = gzip ? new GZIPOutputStream(bytes) : new DeflaterOutputStream(bytes)) {
			out.write(BODY.getBytes(StandardCharsets.UTF_8));
		}
		return bytes.toByteArray();
	}

	@Test
	public void readsPlainGzipAndDeflateBodiesAsUtf8() throws Exception {
		GzipResponse handler = new GzipResponse();
		assertEquals(BODY, handler.handleResponse(response(200, null, BODY.getBytes(StandardCharsets.UTF_8))));
		assertEquals(BODY, handler.handleResponse(response(200, "gzip", compress(true))));
		assertEquals(BODY, handler.handleResponse(response(200, "deflate", compress(false))));
	}

	@Test(expected = HttpResponseException.class)
	public void failsOnAnErrorStatus() throws Exception {
		// An empty body with status 502 must still throw, not come back as empty text.
		new GzipResponse().handleResponse(response(502, null, new byte[0]));
	}
}
