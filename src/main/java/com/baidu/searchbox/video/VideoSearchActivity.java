/*
 * Video frame activity for search pages, with a static launcher that builds its start intent and
 * flow hooks that open and close a statistics flow.
 */
package com.baidu.searchbox.video;

import android.content.Context;
import android.content.Intent;

import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.util.Utility;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBC;

public class VideoSearchActivity extends VideoFrameBaseActivity {
    /**
     * Set by startFlow and null until then, which endFlow checks before closing it.
     */
    public Flow mFlow;

    public static void launchVideoSearchActivity(Context context, String url) {
        Intent intent = new Intent(context, VideoSearchActivity.class);
        // The extras carry the start URL, a flag to append parameters, and an action bar colour
        // read from resources at launch time.
        intent.putExtra("bdsb_light_start_url", url);
        intent.putExtra("bdsb_append_param", true);
        intent.putExtra("extra_actionbar_color_id",
                context.getResources().getColor(R.color.video_download_detail_titlebar_bg));
        Utility.startActivitySafely(context, intent);
        BaseActivity.setNextPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    @Override
    protected void startFlow(String from, String source) {
        mFlow = UBC.beginFlow(from);
    }

    @Override
    protected void endFlow() {
        if (mFlow != null) {
            // The flow is closed with the class's simple name, VideoSearchActivity, as its value,
            // recorded together with the duration.
            mFlow.setValueWithDuration(this.getClass().getSimpleName());
            mFlow.end();
        }
    }
}
