/*
 * On a click, reports an event with the JSON {"type":"2"} through the domestic service manager,
 * then records the frame view statistic "79".
 */
package com.baidu.browser.framework;

import android.view.View;

import com.baidu.searchbox.domestic.DomesticServiceManager;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageVoiceClickListener implements View.OnClickListener {
    // Runtime patch hook; a non-null result from it replaces the method body.
    public static Interceptable $ic;
    public final BdFrameView frameView;

    public ImageVoiceClickListener(BdFrameView frameView) {
        this.frameView = frameView;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(8974, this, view) != null) {
            return;
        }
        // Putting a constant string key and value does not fail in practice; the catch only
        // satisfies the checked JSONException.
        JSONObject value = new JSONObject();
        try {
            value.put("type", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DomesticServiceManager.getInstance().reportVmgdb("0020100272q", value);
        frameView.imageOrVoiceClickStatistic("79");
    }
}
