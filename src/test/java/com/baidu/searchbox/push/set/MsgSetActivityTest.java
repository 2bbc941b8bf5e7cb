package com.baidu.searchbox.push.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MsgSetActivityTest {

    private static MsgSetActivity open(Bundle bundle) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MsgSetActivity.startMsgSetActivity(host, bundle);
        Intent intent = shadowOf(host).getNextStartedActivity();
        MsgSetActivity activity = Robolectric.buildActivity(MsgSetActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The settings page is chosen by its type: 2 opens a service's page, 0 the global message settings. */
    @Test
    public void typeChoosesTheSettingsPage() {
        Bundle service = new Bundle();
        service.putString(MsgSetConstants.ChatKeys.KEY_APPID, "7");
        service.putBoolean(MsgSetConstants.ChatKeys.KEY_CHECK_MESSAGE, false);
        service.putBoolean(MsgSetConstants.ChatKeys.KEY_SHOW_CLEAR, false);
        service.putInt(MsgSetConstants.ChatKeys.KEY_TYPE, 2);
        MsgSetActivity servicePage = open(service);
        assertTrue(servicePage.mPage instanceof ServiceSettingPage);
        assertEquals(servicePage.getString(servicePage.mPage.getTitleId()),
                String.valueOf(servicePage.getBdActionBar().getTitle()));

        Bundle global = new Bundle();
        global.putInt(MsgSetConstants.ChatKeys.KEY_TYPE, 0);
        MsgSetActivity globalPage = open(global);
        assertTrue(globalPage.mPage instanceof GlobalImSetState);
        assertEquals(globalPage.getString(globalPage.mPage.getTitleId()),
                String.valueOf(globalPage.getBdActionBar().getTitle()));
        // Its rows are laid out with their titles, the receive switch beside its own.
        View receiveRow = globalPage.findViewById(R.id.rl_msg_state_normal);
        assertTrue(receiveRow.getWidth() > 0 && receiveRow.getHeight() > 0);
        assertEquals(globalPage.getString(R.string.message_setting_receive_new_msg),
                ((TextView) globalPage.findViewById(R.id.title1)).getText().toString());
        assertTrue(globalPage.findViewById(R.id.swb_receive_new_msg).getWidth() > 0);
    }

    /** Type 6 opens the aggregated news settings: its clear row is one row, not a block over the page. */
    @Test
    public void aggregateNewsPageShowsItsClearRow() {
        Bundle news = new Bundle();
        news.putInt(MsgSetConstants.ChatKeys.KEY_TYPE, 6);
        MsgSetActivity page = open(news);
        assertTrue(page.mPage instanceof AggregateNewsMsgSetPage);
        View clear = page.findViewById(R.id.clear_msg);
        assertTrue(clear.isShown() && clear.getHeight() > 0
                && clear.getHeight() < page.getWindow().getDecorView().getHeight() / 4);
        assertTrue(((TextView) page.findViewById(R.id.tv1)).getText().length() > 0);
    }
}
