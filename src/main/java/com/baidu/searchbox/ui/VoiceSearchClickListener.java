/*
 * Starts a voice search from the float search box. It picks a source tag from the layout's UI id,
 * sets baiduSid in fast search bar mode, and builds request parameters that include the user
 * agent. It then hands those parameters to the voice search manager and reports the UI id.
 */
package com.baidu.searchbox.ui;

import android.content.Context;
import android.view.View;

import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.searchbox.speech.VoiceRequestParams;
import com.baidu.searchbox.util.DeviceCapability;
import com.baidu.titan.runtime.Interceptable;

public class VoiceSearchClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final FloatSearchBoxLayout layout;

    public VoiceSearchClickListener(FloatSearchBoxLayout layout) {
        this.layout = layout;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Hotfix hook: a patch that handles the call replaces this body.
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7214, this, v) != null) {
            return;
        }
        Context context = this.layout.getContext();
        String srcParam;
        // UI ids 1, 2 and 3 select the home, suggestion and browser tags; any other id, such as 0
        // or 4, falls back to the notification fast-search tag.
        switch (FloatSearchBoxLayout.peekUiId(this.layout)) {
            case 1:
                srcParam = "app_home_voice";
                break;
            case 2:
                srcParam = "app_sug_voice";
                break;
            case 3:
                srcParam = "app_browser_voice";
                break;
            default:
                srcParam = "app_notification_fastsearch_voice";
                break;
        }
        // Stays null outside fast search bar mode.
        String baiduSid = null;
        if (DeviceCapability.isFastSearchBarMode()) {
            baiduSid = "fastsearch_bar";
        }
        VoiceSearchManager.getInstance().startWeakEntryVoiceSearch(context, VoiceRequestParams.buildParamsWithUserAgent(context, srcParam, baiduSid, null, false));
        this.layout.reportUiId();
    }
}
