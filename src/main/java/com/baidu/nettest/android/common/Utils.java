/*
 * Static helpers for the network test code: turning a packed IPv4 int into an InetAddress, reading
 * a whole stream into bytes or text, percent-encoding query values, building an HTTP client with
 * fixed timeouts, and opening gzip-compressed response bodies.
 */
package com.baidu.nettest.android.common;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.android.common.net.ProxyHttpClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public final class Utils {

	public static final boolean DEBUG = Constants.DEBUG;

	private Utils() {
	}

    /**
     * Takes the lowest byte as the first octet, so 0x0100A8C0 gives bytes C0, A8, 00, 01, which is
     * 192.168.0.1.
     */
    public static InetAddress intToInetAddress(int hostAddress) {
        byte[] addressBytes = { (byte)(0xff & hostAddress),
                (byte)(0xff & (hostAddress >> 8)),
                (byte)(0xff & (hostAddress >> 16)),
                (byte)(0xff & (hostAddress >> 24)) };
        try {
            return InetAddress.getByAddress(addressBytes);
        } catch (UnknownHostException e) {
            // The array always holds four bytes, a valid IPv4 length, so this catch is not
            // expected to run.
            throw new AssertionError();
        }
    }

	/**
	 * Decodes with the platform default charset and drops a leading U+FEFF byte order mark;
	 * returns null only when the stream is null.
	 */
	public static String getStringFromInput(InputStream in) {
		String data = null;
		byte[] buffer = getByteFromInputStream(in);
		if (buffer != null) {
			data = new String(buffer);
			if (data != null) {
				if (data.startsWith("\ufeff")) {
					data = data.substring(1);
				}
			}
		}
		return data;
	}

	/**
	 * Reads 1024-byte chunks until end of stream. An IOException ends the loop just like end of
	 * stream, so the bytes read before the failure are still returned. The input stream is left
	 * open.
	 */
	public static byte[] getByteFromInputStream(InputStream in) {
		if (in != null) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int count = 0;
			while (true) {
				try {
					count = in.read(buffer, 0, buffer.length);
				} catch (IOException e) {
					count = -1;
					if (DEBUG) {
						e.printStackTrace();
					}
				}
				if (count == -1) {
					break;
				}
				out.write(buffer, 0, count);
			}
			buffer = out.toByteArray();

			try {
				out.close();
			} catch (IOException e) {
				if (DEBUG) {
					e.printStackTrace();
				}
			}

			return buffer;
		}
		return null;
	}

	/**
	 * Only the text after the first '?' is encoded, so "a?x=b c" becomes "a?x=b%20c"; a URL with
	 * no '?' comes back unchanged.
	 */
	public static String encodeUrl(String url) {
		int index = url.indexOf("?");
		if (index != -1 && (index + 1) <= url.length()) {
			String input = url.substring(0, index + 1);
			url = input + urlEncode(url.substring(index + 1));
		}
		return url;
	}

	/**
	 * A pair is encoded only if its '=' is not the first character and it has no '%', which is
	 * taken to mean it is already encoded. Only the value after the first '=' is encoded. Since
	 * split drops trailing empty strings, "a=1&" comes back as "a=1".
	 */
	private static String urlEncode(final String input) {
		String output = input;
		if (TextUtils.isEmpty(input)) {
			output = "";
		} else {
			StringBuffer buffer = new StringBuffer(input.length() * 2);

			String[] subInput = input.split("&");
			final int length = subInput.length;
			for (int i = 0; i < length; i++) {
				String subStr = subInput[i];
				int pos = subStr.indexOf("=");
				if (pos > 0 && subStr.indexOf("%") < 0) {
					String v = subStr.substring(pos + 1);
					buffer.append(subStr.substring(0, pos));
					buffer.append('=');
					buffer.append(Uri.encode(v));
				} else {
					buffer.append(subStr);
				}

				if (i < length - 1) {
					buffer.append('&');
				}
			}
			output = buffer.toString().trim();
		}
		return output;
	}

	/**
	 * Connect timeout is 30 seconds and socket read timeout is 50 seconds.
	 */
	public static ProxyHttpClient createHttpClient(Context context) {
        ProxyHttpClient client = new ProxyHttpClient(context);
        final HttpParams params = client.getParams();
        HttpConnectionParams.setConnectionTimeout(params, 30000);
        HttpConnectionParams.setSoTimeout(params, 50000);
		return client;
	}

	/**
	 * Returns null when Content-Encoding is absent or does not mention gzip, case-insensitively,
	 * so the caller must read the plain content itself.
	 */
	public static InputStream getGzipInputStream(HttpEntity entity)
			throws IOException {
		Header encoding = entity.getContentEncoding();
		if (encoding != null) {
			if (encoding.getValue().toLowerCase().indexOf("gzip") != -1) {
				return new GZIPInputStream(entity.getContent());
			}
		}
		return null;
	}

}
