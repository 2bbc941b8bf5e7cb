/*
 * Turns a list of fetched test commands into one JSON report off the main thread. execute runs
 * runCommands on AsyncTask's thread pool and calls the listener back on the main thread with the
 * text or null. TargetInfoFactory turns each command into a TargetInfo, which is executed, and its
 * TestRes is appended in command order, with the location text attached as loc.
 */
package com.baidu.nettest.android;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.baidu.nettest.android.common.Constants;
import com.baidu.nettest.android.data.targetinfo.TargetInfo;
import com.baidu.nettest.android.data.targetinfo.TargetInfoFactory;
import com.baidu.nettest.android.data.testresult.TestRes;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs at most NetTestManager.MAX_TEST_URL_NUM commands off the main thread and hands the results
 * as JSON text ({"loc": ..., "results": [...]}) to the listener; null when no command gave a result.
 */
public class NetTestCommandExecutor {
    private static final String TAG = "NetTestCommandExecutor";

    public interface NetTestCommandExecutorListener {
        void onCommandCompleted(String jsonData);
    }

    private final Context mContext;
    private final String mLocInfo;
    /**
     * Read only when the task finishes, so a listener set after execute but before completion
     * still gets the result. Without a listener, the result is dropped.
     */
    private NetTestCommandExecutorListener mListener;

    public NetTestCommandExecutor(Context context, String locInfo) {
        mContext = context;
        mLocInfo = locInfo;
    }

    public void setNetTestCommandExecutorListener(NetTestCommandExecutorListener listener) {
        mListener = listener;
    }

    public void execute(final List<NetTestCommandGrabber.Command> commands) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                return runCommands(commands);
            }

            @Override
            protected void onPostExecute(String jsonData) {
                if (mListener != null) {
                    mListener.onCommandCompleted(jsonData);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    String runCommands(List<NetTestCommandGrabber.Command> commands) {
        JSONArray results = new JSONArray();
        // Commands beyond NetTestManager.MAX_TEST_URL_NUM are ignored. An empty list runs nothing
        // and returns null.
        int count = Math.min(commands.size(), NetTestManager.MAX_TEST_URL_NUM);
        for (int i = 0; i < count; i++) {
            NetTestCommandGrabber.Command command = commands.get(i);
            try {
                TargetInfo target = TargetInfoFactory.createTargetInfo(mContext, command.type, command.target);
                TestRes res = target != null ? target.execute() : null;
                if (res != null) {
                    results.put(res.toJson());
                }
            } catch (JSONException | RuntimeException e) {
                if (Constants.DEBUG) {
                    Log.e(TAG, "command failed: " + command, e);
                }
            }
        }
        if (results.length() == 0) {
            return null;
        }
        try {
            JSONObject json = new JSONObject();
            // JSONObject.put with a null value removes the key, so a null location leaves loc out
            // of the report.
            json.put("loc", mLocInfo);
            json.put("results", results);
            return json.toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
