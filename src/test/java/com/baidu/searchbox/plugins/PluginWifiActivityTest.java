/*
 * Robolectric test that PluginWifiActivity, started with the wifimgr_start_main_from extra set to
 * shortcut and the wifi plugin not installed, finishes itself and shows the wifi plugin failure
 * hint as a SingleToast.
 */
package com.baidu.searchbox.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.android.ext.widget.toast.SingleToast;
import com.baidu.searchbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PluginWifiActivityTest {

    @Test
    public void wifiEntryStartsThePlugin_notInstalledShowsTheFailHintAndCloses() {
        // Clearing the static toast reference first means the not-null check below can only pass
        // on a toast shown during this run, not one left by an earlier test.
        SingleToast.currentToast = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PluginWifiActivity.class)
                .putExtra("wifimgr_start_main_from", "shortcut");
        PluginWifiActivity activity = Robolectric.buildActivity(PluginWifiActivity.class, intent).setup().get();
        // Idling the main looper lets work the activity posted during setup run before the
        // finishing state and the toast are checked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertNotNull(SingleToast.currentToast);
        // The toast's private mView field is read by reflection, and its normal_toast_text view
        // supplies the text compared with the wifi_plugin_fail_hint string.
        View toast = ReflectionHelpers.getField(SingleToast.currentToast.get(), "mView");
        assertEquals(activity.getString(R.string.wifi_plugin_fail_hint),
                ((TextView) toast.findViewById(R.id.normal_toast_text)).getText().toString());
    }
}
