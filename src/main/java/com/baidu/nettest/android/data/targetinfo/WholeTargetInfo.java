/*
 * Parses an http(s) target's url into host, port and request path, then measures the target over a
 * raw socket. executeCommand repeats NetTestManager.MAX_TEST_TIMES runs. In each run the
 * subclass's setConnectSpend opens the connection and times it. This class then writes a minimal
 * GET and reads the answer line by line, timing the status line and the end of the stream.
 */
package com.baidu.nettest.android.data.targetinfo;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.nettest.android.NetTestManager;
import com.baidu.nettest.android.data.testresult.HttpTestRes;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An http(s) target: each run connects (timed by the subclass), sends a GET for the url's path
 * and times the first byte and the whole answer.
 */
public abstract class WholeTargetInfo implements TargetInfo {
    public static final String TEST_TYPE = "3";

    public String url;
    public String host;
    public String path;
    public InetSocketAddress socketAddress;

    @Override
    public void parseTargetInfo(Context context, JSONObject targetJson) throws JSONException {
        url = targetJson.getString("url").trim();
        Uri uri = Uri.parse(url);
        host = uri.getHost();
        int port = uri.getPort();
        if (port < 0) {
            port = "https".equals(uri.getScheme()) ? 443 : 80;
        }
        path = TextUtils.isEmpty(uri.getEncodedPath()) ? "/" : uri.getEncodedPath();
        if (uri.getEncodedQuery() != null) {
            path = path + "?" + uri.getEncodedQuery();
        }
        if (host != null) {
            // The address is left unresolved here. A url without a host leaves socketAddress null,
            // and executeCommand then records only host and url.
            socketAddress = InetSocketAddress.createUnresolved(host, port);
        }
    }

    @Override
    public String getTestType() {
        return TEST_TYPE;
    }

    /** Connects to socketAddress and records the connect time in oneRes. */
    public abstract Socket setConnectSpend(OneTestRes oneRes);

    /** Requests the target NetTestManager.MAX_TEST_TIMES times and adds each run to res. */
    public void executeCommand(HttpTestRes res) {
        res.setHost(host);
        res.setUrl(url);
        if (socketAddress == null) {
            return;
        }
        // Rebuilding from the host string makes InetSocketAddress resolve the name now, at test
        // time, instead of keeping the unresolved form from parsing.
        socketAddress = new InetSocketAddress(socketAddress.getHostString(), socketAddress.getPort());
        for (int i = 0; i < NetTestManager.MAX_TEST_TIMES; i++) {
            OneTestRes oneRes = new OneTestRes();
            // The clock starts before connecting, so firstByteSpend and totalSpend include the
            // connect time.
            long start = System.currentTimeMillis();
            Socket socket = setConnectSpend(oneRes);
            try {
                if (socket != null && socket.isConnected()) {
                    OutputStream out = socket.getOutputStream();
                    // Connection: close makes the server end the stream after the answer, which is
                    // what lets the read loop below finish.
                    out.write(("GET " + path + " HTTP/1.1\r\nHost: " + host
                            + "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
                    out.flush();
                    // ISO-8859-1 maps every byte to one char, so any answer can be read without
                    // decoding errors.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "ISO-8859-1"));
                    String statusLine = reader.readLine();
                    oneRes.firstByteSpend = (short) (System.currentTimeMillis() - start);
                    if (statusLine != null) {
                        // For example, "HTTP/1.1 200 OK" gives parts[1] "200"; a line with no
                        // space leaves statusCode at -1.
                        String[] parts = statusLine.split(" ");
                        if (parts.length > 1) {
                            try {
                                oneRes.statusCode = Integer.parseInt(parts[1]);
                            } catch (NumberFormatException e) {
                                oneRes.statusCode = -1;
                            }
                        }
                        while (reader.readLine() != null) {
                            // read the whole answer
                        }
                        oneRes.totalSpend = (short) (System.currentTimeMillis() - start);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // A run is added even when connecting or reading failed, with -1 in the steps it did
            // not reach.
            res.addOneRes(oneRes);
        }
    }

    @Override
    public String toString() {
        return "TargetInfo [url=" + url + "]";
    }
}
