/*
 * DNS test target, type "1": parses a "host" from the command JSON, then times one name lookup and
 * reports the address it resolved to.
 */
package com.baidu.nettest.android.data.targetinfo;

import android.content.Context;

import com.baidu.nettest.android.data.testresult.DnsTestRes;
import com.baidu.nettest.android.data.testresult.TestRes;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.json.JSONException;
import org.json.JSONObject;

public class DnsTargetInfo implements TargetInfo {
	public static final String TEST_TYPE = "1";

	public String host;

	@Override
	public void parseTargetInfo(Context context, JSONObject targetJson)
			throws JSONException {
		this.host = targetJson.getString("host");
	}

	@Override
	public String getTestType() {
		return TEST_TYPE;
	}

	@Override
	public TestRes execute() {
		// Wall-clock time around getByName; InetAddress may answer from its lookup cache, which
		// gives a near-zero time.
		long time = System.currentTimeMillis();
		DnsTestRes res = null;
		try {
			InetAddress addr = InetAddress.getByName(this.host);
			String conIp = addr.getHostAddress();
			time = System.currentTimeMillis() - time;
			// create test res
			res = new DnsTestRes();
			res.setConIp(conIp);
			res.setSpendTime(time);
			res.setHost(host);
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		return res;
	}
	
	@Override
	public String toString() {
		return "TargetInfo [host=" + host + "]";
	}

}
