package com.talvevan.task2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One request message on its way to the server: posts the XML (UTF-8, text/xml) and reads the
 * reply text. While it runs it is kept in AppState.accountModel; the loading dialog's back key
 * drops it from there, and CommonUtils then throws its reply away.
 */
public class HttpPostTask {

	static final int CONNECT_TIMEOUT = 15000;
	static final int READ_TIMEOUT = 30000;

	private final String url;
	private final String body;
	private volatile HttpURLConnection connection;
	private volatile boolean aborted = false;

	/** HTTP status of the reply, -1 until one has been read. */
	public int statusCode = -1;
	/** HTTP status text of the reply, "" until one has been read. */
	public String statusText = "";

	public HttpPostTask(String url, String body) {
		this.url = url;
		this.body = body;
	}

	/**
	 * Sends the message and returns the reply body. A reply whose status is not 200 is read as
	 * well; check statusCode. Throws IOException when the server cannot be reached or the
	 * connection breaks.
	 */
	public String execute() throws IOException {
		byte[] data = body.getBytes("UTF-8");
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		connection = conn;
		try {
			if (aborted) {
				throw new IOException("aborted");
			}
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
			conn.setFixedLengthStreamingMode(data.length);
			OutputStream out = conn.getOutputStream();
			try {
				out.write(data);
			} finally {
				out.close();
			}
			statusCode = conn.getResponseCode();
			statusText = conn.getResponseMessage() == null ? "" : conn.getResponseMessage();
			InputStream in = statusCode >= 400 ? conn.getErrorStream() : conn.getInputStream();
			if (in == null) {
				return "";
			}
			try {
				ByteArrayOutputStream reply = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) != -1) {
					reply.write(buffer, 0, n);
				}
				return new String(reply.toByteArray(), "UTF-8");
			} finally {
				in.close();
			}
		} finally {
			conn.disconnect();
			connection = null;
		}
	}

	/** Breaks off the post: a blocked execute() ends with an IOException. */
	public void abort() {
		aborted = true;
		HttpURLConnection conn = connection;
		if (conn != null) {
			conn.disconnect();
		}
	}

	public boolean isAborted() {
		return aborted;
	}
}
