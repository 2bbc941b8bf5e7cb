/*
 * Launches IntroductionMaskActivity on click with a hand-built JSON payload: template id 2, an
 * image link, and an action whose command is itself a JSON string. The reward and login-reward
 * listeners fill the same "introduction_data" extra, but they use other template ids and build
 * their payloads through model objects.
 */
package com.baidu.searchbox.developer.ui;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.introduction.ui.IntroductionMaskActivity;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class IntroductionDemoClickListener implements View.OnClickListener {
    // set by the Titan hotfix runtime; a patch may take over the calls below
    public static Interceptable $ic;
    public final DebugPanelView owner;

    public IntroductionDemoClickListener(DebugPanelView owner2) {
        this.owner = owner2;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(46679, this, view) != null) {
            return;
        }
        // The clicked view's context is used both to build the intent and to start it.
        Intent intent = new Intent(view.getContext(), IntroductionMaskActivity.class);
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("tplid", 2);
            jsonData.put("img_url", "http://img.hb.aicdn.com/f0f25dcae3edfcd11235cf2680e2da2d1be804ee2c831-DP9aN3_fw658");
            JSONObject jsonAction = new JSONObject();
            // The command is stored as a string value, not as a nested object, so its quotes are
            // escaped. It wraps an intent URI that targets LightBrowserActivity.
            jsonAction.put("cmd", "{\"mode\":\"0\",\"intent\":\"intent:#Intent;component=com.baidu.searchbox/.lightbrowser.LightBrowserActivity;S.bdsb_light_start_url=http%3A%2F%2Fimage.example%2Fsearch%2Fwiseindex%3Ftn%3Dwiseindex%26fr%3Dmeitu;B.bdsb_append_param=true;end\",\"min_v\":\"24576000\"}");
            jsonData.put("action", jsonAction);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // The payload is passed as a String extra, so the object is serialised first.
        intent.putExtra("introduction_data", jsonData.toString());
        Utility.startActivitySafely(view.getContext(), intent);
    }
}
