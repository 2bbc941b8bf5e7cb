/*
 * Starts the star home page on a fixed start URL and feeds a StarInfo into the listener the
 * activity exposes, as the page would. It then reads the title bar's group button and the online
 * tip view.
 */
package com.baidu.searchbox.sociality.star.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.baidu.searchbox.R;
import com.baidu.searchbox.sociality.star.model.StarInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StarHomePageActivityTest {

    private static final String HOME = "https://mbd.baidu.com/webpage?type=star&action=home&star_id=55";

    /** The group button stays off until the page reports its star; then it turns on. */
    @Test
    public void starInfoEnablesGroupButton() {
        Intent intent = new Intent().putExtra("bdsb_light_start_url", HOME);
        StarHomePageActivity activity = Robolectric.buildActivity(StarHomePageActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.mTitleBar.findViewById(R.id.titlebar_right_imgzone1).isEnabled());

        StarInfo info = new StarInfo();
        info.mGid = "1688";
        info.mStarName = "star";
        // Delivering the info copies mGid onto the activity and enables the button. The star name
        // is set too, though only the gid is checked.
        activity.getOnGetStarInfoListener().onGetStarInfo(info);

        assertEquals("1688", activity.mGid);
        assertTrue(activity.mTitleBar.findViewById(R.id.titlebar_right_imgzone1).isEnabled());
    }

    /** A star with people online shows the count as a tip on the title bar's frame. */
    @Test
    public void onlineCountShowsItsTipOnTheTitleBar() {
        Intent intent = new Intent().putExtra("bdsb_light_start_url", HOME);
        StarHomePageActivity activity = Robolectric.buildActivity(StarHomePageActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        StarInfo info = new StarInfo();
        info.mGid = "1688";
        info.mStarName = "star";
        // onlineNum 12 gives the tip text "12" followed by star_online_num_tip_txt.
        info.onlineNum = 12;
        activity.getOnGetStarInfoListener().onGetStarInfo(info);
        // A second idle runs work the listener posted, such as adding and laying out the tip,
        // before its size is checked.
        ShadowLooper.idleMainLooper();

        // The tip is a child of the action bar's root frame layout rather than of the title bar
        // itself.
        assertEquals(R.id.actionbar_root_frame_layout, ((android.view.View) activity.mOnlineTipView.getParent()).getId());
        android.widget.TextView tip = activity.mOnlineTipView.findViewById(R.id.online_num_txt);
        assertEquals("12" + activity.getString(R.string.star_online_num_tip_txt), tip.getText().toString());
        assertTrue(tip.getWidth() > 0 && tip.getHeight() > 0);
    }
}
