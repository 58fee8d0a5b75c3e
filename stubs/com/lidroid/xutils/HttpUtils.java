// Stand-in for xUtils 2 (com.lidroid.xutils): HttpUtils, requests over HttpURLConnection off the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {
	static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "xutils");
		t.setDaemon(true);
		return t;
	});
	private int timeout = 15000;

	public HttpUtils configTimeout(int timeout) {
		this.timeout = timeout;
		return this;
	}

	public HttpUtils configDefaultHttpCacheExpiry(long expiry) {
		// There is no response cache here, so expiry is ignored; xUtils caches GET results for
		// this long.
		return this;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void send(HttpRequest.HttpMethod method, String url, RequestCallBack callBack) {
		POOL.execute(() -> {
			Runnable done;
			try {
				ResponseInfo info = new ResponseInfo();
				// Always a GET: method is ignored, while xUtils sends the request with the given
				// method.
				info.result = new String(get(url, timeout), StandardCharsets.UTF_8);
				done = () -> callBack.onSuccess(info);
			} catch (Exception e) {
				done = () -> callBack.onFailure(new HttpException(e.getMessage(), e), e.getMessage());
			}
			new Handler(Looper.getMainLooper()).post(done);
		});
	}

	/** GET url (unsafe characters percent-encoded); a status of 300 or more is an IOException. */
	static byte[] get(String url, int timeout) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
			int c = b & 0xff;
			if (c > 0x20 && c < 0x7f && "\"<>\\^`{|}".indexOf(c) < 0) sb.append((char) c);
			else sb.append(String.format("%%%02X", c));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(sb.toString()).openConnection();
		try {
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			int code = conn.getResponseCode();
			if (code >= 300) throw new IOException("HTTP " + code + " " + conn.getResponseMessage());
			return read(conn.getInputStream());
		} finally {
			conn.disconnect();
		}
	}

	static byte[] read(InputStream in) throws IOException {
		try (InputStream is = in) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = is.read(buf)) > 0;) out.write(buf, 0, n);
			return out.toByteArray();
		}
	}
}
