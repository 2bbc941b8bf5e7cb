/*
 * Click handler that opens the personal video home screen from the video home activity, sets slide
 * animations for the switch and records a statistics event.
 */
package com.baidu.searchbox.video;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.searchbox.VideoPersonalHomeActivity;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.util.Utility;

public class PersonalHomeClickListener implements View.OnClickListener {

    public final VideoHomeActivity homeActivity;

    public PersonalHomeClickListener(VideoHomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(homeActivity, VideoPersonalHomeActivity.class);
        Utility.startActivitySafely(homeActivity, intent);
        // Set right after the launch attempt: the new screen slides in from the right, and the
        // reverse pair slides it back out to the right on return.
        BaseActivity.setNextPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        StatisticsHelper.onEvent(homeActivity.getApplicationContext(), "017908");
    }
}
