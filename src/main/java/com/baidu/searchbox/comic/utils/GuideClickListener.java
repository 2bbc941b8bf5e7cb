/*
 * Hides the channel guide overlay built by ComicHelper.showChannelGuide and logs which button
 * dismissed it.
 */
package com.baidu.searchbox.comic.utils;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

public final class GuideClickListener implements View.OnClickListener {
    // Hook set by the Titan runtime; when it returns a result, that result replaces the method body.
    public static Interceptable $ic;
    /**
     * The overlay root to hide. One instance of this listener serves both the ok and close
     * buttons.
     */
    public final View guideView;

    public GuideClickListener(View guideView) {
        this.guideView = guideView;
    }

    @Override
    public void onClick(View v) {
        String type;
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(44318, this, v) == null) {
            this.guideView.setVisibility(View.GONE);
            // Any tap hides the overlay first. Only the ok and close ids map to a stat value,
            // "iknow" or "close", sent as event "438" on page "channelguide". Any other id logs
            // nothing.
            switch (v.getId()) {
                case R.id.ok:
                    type = "iknow";
                    break;
                case R.id.close:
                    type = "close";
                    break;
                default:
                    type = null;
                    break;
            }
            if (!TextUtils.isEmpty(type)) {
                ComicHelper.logChannelStat("438", null, "channelguide", type);
            }
        }
    }
}
