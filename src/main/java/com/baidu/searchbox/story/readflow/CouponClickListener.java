/*
 * Click handler for the read-flow coupon image: it closes the reader menu if open, uploads the
 * accumulated read time, runs the server-supplied command when present, then logs a click event.
 */
package com.baidu.searchbox.story.readflow;

import android.view.View;

import com.baidu.android.readersdk.ReaderManager;
import com.baidu.searchbox.util.Utility;
import com.baidu.ubc.UBC;

import org.json.JSONObject;

public class CouponClickListener implements View.OnClickListener{

    public final ReadFlowCouponView owner;
    public final ReadTimeActInfo info;
    public final JSONObject cmd;

    public CouponClickListener(ReadFlowCouponView owner, ReadTimeActInfo info, JSONObject cmd){
        this.owner = owner;
        this.info = info;
        this.cmd = cmd;
    }

    @Override
    public void onClick(View v) {
        if (ReaderManager.getInstance(ReadFlowCouponView.getContext(owner)).isMenuShow()) {
            ReaderManager.getInstance(ReadFlowCouponView.getContext(owner)).hideMenu();
        }
        // The false flag and the syncThreshold of the same ReadTimeActInfo that bound the view go
        // to the recorder before the command runs.
        ReadFlowRecorder.getInstance().uploadReadSum(false, info.syncThreshold);

        if (cmd != null) {
            Utility.invokeCommand(cmd);
        }
        final JSONObject log = new JSONObject();
        try {
            log.put("from", "novel");
            log.put("page", "duration_operating");
            log.put("source", "duration_button");
            log.put("type", "click");
        } catch (Throwable t) {
            t.printStackTrace();
        }
        UBC.onEvent("14", log.toString());

    }
}
