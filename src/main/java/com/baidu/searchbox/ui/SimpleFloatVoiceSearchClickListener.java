/*
 * Launches a voice search from the floating search box's voice button. It picks an entry-source
 * name from the layout's uiId and adds a fast-search-bar tag when the device enables that bar. It
 * then builds request parameters that include the layout's current URL, passes them to the voice
 * search manager, and reports leaving the search box.
 */
package com.baidu.searchbox.ui;

import android.content.Context;
import android.view.View;

import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.searchbox.speech.VoiceRequestParams;
import com.baidu.searchbox.util.DeviceCapability;
import com.baidu.titan.runtime.Interceptable;

public class SimpleFloatVoiceSearchClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final SimpleFloatSearchBoxLayout layout;
    public SimpleFloatVoiceSearchClickListener(SimpleFloatSearchBoxLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7375, this, v) != null) {
            return;
        }
        Context context = layout.getContext();

        // Voice entry source depends on the current UI
        String className;
        // Example: uiId 2 yields app_sug_voice, and any value other than 1, 2 or 3 falls back to
        // the notification fast-search source.
        switch (layout.uiId) {
            case 1:
                className = "app_home_voice";
                break;
            case 2:
                className = "app_sug_voice";
                break;
            case 3:
                className = "app_browser_voice";
                break;
            default:
                className = "app_notification_fastsearch_voice";
                break;
        }
        // When the fast search bar is disabled the tag is null.
        String layoutTag = DeviceCapability.isFastSearchBarEnabled() ? "fastsearch_bar" : null;
        VoiceSearchManager.getInstance().startWeakEntryVoiceSearch(context,
                VoiceRequestParams.buildParamsWithUserAgent(context, className, layoutTag,
                        layout.getCurrentUrl(), false));
        layout.reportSearchExit();
    }
}
