/*
 * Ping test target, type "2": parses a host and optional ping options, reducing the options to a
 * single "-c N". It then runs the system ping with an argument array and records its stdout when
 * ping exits with status 0.
 */
package com.baidu.nettest.android.data.targetinfo;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.nettest.android.data.testresult.PingTestRes;
import com.baidu.nettest.android.data.testresult.TestRes;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class PingTargetInfo implements TargetInfo {

	public static final String TEST_TYPE = "2";
	
	public String host;
	public String param;

	@Override
	public void parseTargetInfo(Context context, JSONObject targetJson)
			throws JSONException {
		host = targetJson.getString("host");
		// optString returns "" for a missing "param", which takes the "-c 4" default.
		param = targetJson.optString("param");
		if (TextUtils.isEmpty(param)) {
			param = "-c 4";
		} else {
			param = param.trim();
			if (!TextUtils.isEmpty(param)) {
				// only a "-c" count of at most 16 is accepted
				boolean valid = false;
				// Splits on single spaces, so "-i 1 -c 8" becomes "-c 8", while "-c 20", "-c x"
				// and "-c" alone all fall back to "-c 4". "-c  8" (two spaces) yields an empty
				// token after "-c", fails to parse and also falls back.
				String[] arr = param.split(" ");
				for (int i = 0; i < arr.length; i++) {
					if (TextUtils.equals("-c", arr[i])) {
						if ((i + 1) < arr.length) {
							try {
								int count = Integer.parseInt(arr[i + 1]);
								if (count <= 16) {
									valid = true;
									param = "-c " + count;
								}
							} catch (NumberFormatException e) {
								valid = false;
							}
						}
						// Only the first "-c" token is examined; the loop stops there whether or
						// not it was valid.
						break;
					}
				}
				if (!valid) {
					param = "-c 4";
				}
			} else {
				param = "-c 4";
			}
		}
	}

	@Override
	public String getTestType() {
		return TEST_TYPE;
	}

	@Override
	public TestRes execute() {
		Process process = null;
		PingTestRes res = null;
		// An empty host, or one starting with '-', is refused with a null result, so the host
		// cannot be read as a ping option.
		if (TextUtils.isEmpty(host) || host.startsWith("-")) {
			return res;
		}
		try {
			// The command is passed as an array, so no shell parses it. For example, param "-c 4"
			// and host "h" give {"ping", "-c", "4", "h"}.
			String[] options = param.split(" ");
			String[] command = new String[options.length + 2];
			command[0] = "ping";
			System.arraycopy(options, 0, command, 1, options.length);
			command[command.length - 1] = host;
			process = Runtime.getRuntime().exec(command);
			// Output is read only after ping exits; a non-zero exit yields null. Output lines are
			// joined without separators.
			if (process.waitFor() == 0) {
				InputStream in = process.getInputStream();
				BufferedReader br = new BufferedReader(new InputStreamReader(in));
				StringBuffer sb = new StringBuffer();
				String temp = null;
				while ((temp = br.readLine()) != null) {
					sb.append(temp);
				}
				res = new PingTestRes();
				res.setPingInfo(sb.toString());
				res.setHost(host);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} finally {
			if (process != null) {
				// Runs on every path so the child process is released even after an exception.
				process.destroy();
			}
		}
		return res;
	}
	
	@Override
	public String toString() {
		return "TargetInfo [host=" + host + ", param=" + param + "]";
	}
}
