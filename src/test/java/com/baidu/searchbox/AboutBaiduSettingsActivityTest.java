/*
 * Opens the about settings screen and finds its preference fragment by the tag Settings. It checks
 * that the service protocol and privacy policy entries each carry an intent with the matching URL
 * and title extras.
 */
package com.baidu.searchbox;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutBaiduSettingsActivityTest {

    @Test
    public void theProtocolAndPolicyEntriesOpenTheirPages() {
        AboutBaiduSettingsActivity activity =
                Robolectric.buildActivity(AboutBaiduSettingsActivity.class).setup().get();
        // The preference fields are read straight off the fragment, so renaming them or the
        // Settings tag breaks this check.
        AboutBaiduSettingsActivity.AboutPreferenceFragment fragment = (AboutBaiduSettingsActivity.AboutPreferenceFragment)
                activity.getSupportFragmentManager().findFragmentByTag("Settings");

        Intent protocol = fragment.serviceProtocolPref.getIntent();
        assertEquals(SettingsCommonActivity.class.getName(), protocol.getComponent().getClassName());
        assertEquals(AppConfig.getServiceProtocolUrl(), protocol.getStringExtra("load_url"));
        assertEquals(activity.getString(R.string.service_protocal), protocol.getStringExtra("title"));

        // For the policy entry only the extras are checked, not the target class.
        Intent policy = fragment.privacyPolicyPref.getIntent();
        assertEquals(AppConfig.getPrivacyPolicyUrl(), policy.getStringExtra("load_url"));
        assertEquals(activity.getString(R.string.privacy_policy_statement), policy.getStringExtra("title"));
    }
}
