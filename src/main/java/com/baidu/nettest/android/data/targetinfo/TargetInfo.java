package com.baidu.nettest.android.data.targetinfo;

import android.content.Context;

import com.baidu.nettest.android.data.testresult.TestRes;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One target of a network test command: read from the command's JSON, then measured.
 */
public interface TargetInfo {
    void parseTargetInfo(Context context, JSONObject targetJson) throws JSONException;

    String getTestType();

    /** Runs the test; null when it could not be run. */
    TestRes execute();
}
