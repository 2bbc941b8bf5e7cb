package com.baidu.browser.abblock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.R;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdBlockWebsiteActivityTest {

    @Before
    public void setUp() throws Exception {
        Fresco.initialize(RuntimeEnvironment.getApplication());
        RuntimeEnvironment.getApplication().getSharedPreferences("plugins", Context.MODE_PRIVATE)
                .edit().putBoolean("ad_blocking_user_action", true).commit();
        BdActiveAdBlock.sInstance = null;
        // The manual rules as ReadRuleTask reads them from the rule cache file.
        BdActiveAdBlock.getInstance().mRulesObj = new JSONObject(
                "{\"old.example\":{\"time\":1000,\"rules\":\"['div.ad']\"},"
                        + "\"new.example\":{\"time\":2000,\"rules\":\"['#banner']\"}}");
    }

    private static AdBlockWebsiteActivity openFromAdBlockSettings() {
        AdBlockSettingActivity settings = Robolectric.buildActivity(AdBlockSettingActivity.class).setup().get();
        Intent next = AdBlockSettingActivityTest.clickRow(settings,
                AdBlockSettingActivityTest.settingsOf(settings), "pref_key_ad_block_manual_filter");
        assertEquals(AdBlockWebsiteActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AdBlockWebsiteActivity.class, next).setup().get();
    }

    @Test
    public void manualFilterEntryListsTheFilteredSitesNewestFirstAndDeletesTheCheckedOne() {
        AdBlockWebsiteActivity activity = openFromAdBlockSettings();
        ListView list = (ListView) activity.findViewById(R.id.ad_block_list_view);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ad_block_filter_tip).getVisibility());
        assertEquals(2, list.getCount());
        assertEquals("new.example", list.getItemAtPosition(0));
        assertEquals("old.example", list.getItemAtPosition(1));

        // Edit mode: check the first row, press delete, confirm in the dialog.
        activity.enterEditMode();
        shadowOf(Looper.getMainLooper()).idle();
        list.setItemChecked(0, true);
        activity.deleteView.performClick();
        ((BaseDialog) ShadowDialog.getLatestDialog()).getBuilder().mPositiveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, list.getCount());
        assertEquals("old.example", list.getItemAtPosition(0));
        assertEquals(1, AdBlockManager.getSortedManualRules().size());
    }

    @Test
    public void selectAllDeletesEveryRuleAlsoThoseBelowTheScreen() throws Exception {
        JSONObject rules = new JSONObject();
        for (int i = 0; i < 40; i++) {
            rules.put("site" + i + ".example", new JSONObject().put("time", i).put("rules", "['div.ad']"));
        }
        BdActiveAdBlock.getInstance().mRulesObj = rules;
        AdBlockWebsiteActivity activity = openFromAdBlockSettings();
        ListView list = (ListView) activity.findViewById(R.id.ad_block_list_view);
        assertEquals(40, list.getCount());

        activity.enterEditMode();
        shadowOf(Looper.getMainLooper()).idle();
        activity.contextActionBar.findViewById(R.id.left_first_view).performClick();
        activity.deleteView.performClick();
        ((BaseDialog) ShadowDialog.getLatestDialog()).getBuilder().mPositiveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, list.getCount());
        assertEquals(0, AdBlockManager.getSortedManualRules().size());
    }
}
