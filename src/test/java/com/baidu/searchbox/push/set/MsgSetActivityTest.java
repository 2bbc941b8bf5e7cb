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
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.plugin.api.IMPluginManager;
import com.baidu.searchbox.subscribes.AbstractSiteInfo;
import com.baidu.searchbox.subscribes.SubscribeInfo;
import com.baidu.searchbox.subscribes.SubscribeManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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

    /** An unknown type closes the screen without a page, as Android then destroys it at once. */
    @Test
    public void anUnknownTypeClosesTheSettingsScreenWithoutAPage() {
        Bundle unknown = new Bundle();
        unknown.putInt(MsgSetConstants.ChatKeys.KEY_TYPE, 99);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MsgSetActivity.class).putExtras(unknown);
        ActivityController<MsgSetActivity> controller = Robolectric.buildActivity(MsgSetActivity.class, intent).create();
        assertTrue(controller.get().isFinishing());
        controller.destroy();
        assertTrue(controller.get().isDestroyed());
    }

    @After
    public void clearPendingTransition() {
        BaseActivity.setNextPendingTransition(0, 0, 0, 0);
    }

    /** The IM plugin's settings entries (user 2, group 6, star group 8) open types 1, 4 and 5. */
    private static MsgSetActivity openFromPlugin(int uiType) {
        IMPluginManager.loadSearchBoxUi("{\"key_contactid\":5}", uiType);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MsgSetActivity activity = Robolectric.buildActivity(MsgSetActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void assertShown(MsgSetActivity page, int... ids) {
        for (int id : ids) {
            View view = page.findViewById(id);
            assertTrue(page.getResources().getResourceEntryName(id),
                    view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
            if (view instanceof TextView && !(view instanceof android.widget.CheckBox)) {
                assertTrue(page.getResources().getResourceEntryName(id), ((TextView) view).getText().length() > 0);
            }
        }
    }

    /** Chat, group and star group settings show their header, switch and rows, each labelled, not one block. */
    @Test
    public void pluginSettingsPagesShowTheirRows() {
        MsgSetActivity chat = openFromPlugin(2);
        assertTrue(chat.mPage instanceof ChatSettingPage);
        assertShown(chat, R.id.bd_im_user_card_header, R.id.protrait, R.id.bd_im_user_message_switch,
                R.id.tv1, R.id.tv2, R.id.bd_im_user_clear);

        MsgSetActivity group = openFromPlugin(6);
        assertTrue(group.mPage instanceof StarGroupSettingActivityState);
        assertShown(group, R.id.protrait, R.id.total_number, R.id.gridview_member,
                R.id.tv_nickname_msgsetting_stargroup, R.id.quit_group);

        MsgSetActivity star = openFromPlugin(8);
        assertTrue(star.mPage instanceof GroupSettingPage);
        assertShown(star, R.id.tv1, R.id.gridview_member, R.id.tv3, R.id.txt_group_ercode,
                R.id.tv_nickname_msgsetting_group, R.id.tv4, R.id.cb_disturb, R.id.quit_group);
    }

    /** A stored service's page shows its name, description, both switch rows and the labelled rows. */
    @Test
    public void servicePageShowsTheStoredService() {
        SubscribeInfo info = new SubscribeInfo();
        info.setAppId("12345");
        info.setTitle("Weather");
        info.setDescription("Daily forecasts");
        info.setUrl("http://127.0.0.1/weather");
        SubscribeManager.getInstance().saveSubscribeInfo(info);
        Bundle service = new Bundle();
        service.putInt(MsgSetConstants.ChatKeys.KEY_TYPE, 2);
        service.putString(MsgSetConstants.ChatKeys.KEY_APPID, "12345");
        service.putInt(MsgSetConstants.ChatKeys.KEY_SITE_CATEGORY, AbstractSiteInfo.Category.BAIDUCUID_CATE.ordinal());
        MsgSetActivity page = open(service);
        assertEquals("Weather", ((TextView) page.findViewById(R.id.bd_im_user_card_name)).getText().toString());
        assertEquals("Daily forecasts", ((TextView) page.findViewById(R.id.bd_im_user_info)).getText().toString());
        assertShown(page, R.id.bd_im_user_card_header, R.id.bd_im_user_center, R.id.bd_im_user_message_switch,
                R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5);
    }
}
