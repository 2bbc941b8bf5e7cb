package com.baidu.nettest.android.data.testresult;

import com.baidu.nettest.android.data.targetinfo.PingTargetInfo;

import org.json.JSONException;
import org.json.JSONObject;

/** A ping run: what ping printed. */
public class PingTestRes extends TestRes {
    private String pingInfo;

    public void setPingInfo(String pingInfo) {
        this.pingInfo = pingInfo;
    }

    @Override
    public String getTestType() {
        return PingTargetInfo.TEST_TYPE;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("ping", pingInfo);
        return json;
    }
}
