/*
 * Holds the resolved address and the resolution time of a name lookup. toJson adds them as "ip"
 * and "time" to the fields TestRes.toJson writes, and the object reports the DNS target's test
 * type.
 */
package com.baidu.nettest.android.data.testresult;

import com.baidu.nettest.android.data.targetinfo.DnsTargetInfo;

import org.json.JSONException;
import org.json.JSONObject;

/** A name resolution: the address found and the time it took in milliseconds. */
public class DnsTestRes extends TestRes {
    private String conIp;
    private long spendTime;

    public void setConIp(String conIp) {
        this.conIp = conIp;
    }

    public void setSpendTime(long spendTime) {
        this.spendTime = spendTime;
    }

    @Override
    public String getTestType() {
        return DnsTargetInfo.TEST_TYPE;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("ip", conIp);
        json.put("time", spendTime);
        return json;
    }
}
