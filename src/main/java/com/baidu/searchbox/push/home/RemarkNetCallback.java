/*
 * Receives the result of the remark network load started by LoadRemarkTask. On success it ignores
 * the response text, reads the remark manager's name map and passes it to the adapter with the
 * flag true. On failure it only logs, and only when DEBUG is set.
 */
package com.baidu.searchbox.push.home;

import android.util.Log;

import com.baidu.searchbox.sociality.data.DataCallback;

import java.util.Map;

public class RemarkNetCallback implements DataCallback {
    public final LoadRemarkTask outer;

    public RemarkNetCallback(LoadRemarkTask outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(String result) {
        Map<String, String> remark = MessageAggregateState.getRemarkManager(outer.state).getNameMap();
        // The adapter is used without a null check, and the remarks come from the manager's map
        // rather than from result.
        MessageAggregateState.getAdapter(outer.state).setRemarks(remark, true);
    }

    @Override
    public void onFailor(int responeCode, String result) {
        if (MessageAggregateState.DEBUG)
            Log.d("MessageAggregateState", "loadAllRemarkByNet err :" + result);
    }
}
