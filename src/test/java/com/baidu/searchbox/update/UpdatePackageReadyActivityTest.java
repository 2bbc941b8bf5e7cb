/*
 * Opens the update-ready activity with a message and a package path, finds the dialog it shows,
 * and checks that the dialog's visible texts include that message and the update-finished title.
 * Dismissing the dialog must then leave the activity finishing.
 */
package com.baidu.searchbox.update;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.searchbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdatePackageReadyActivityTest {

    /**
     * Walks the view tree depth first and appends the text of each TextView, followed by '|', to
     * out. Because it searches the whole decor view, the check passes however the dialog layout
     * nests its text views.
     */
    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void readyPackageDialogShowsItsMessage_dismissClosesThePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdatePackageReadyActivity.class)
                .putExtra("key_content", "Version 2 is ready to install")
                .putExtra("path", "/sdcard/searchbox.apk");
        UpdatePackageReadyActivity activity = Robolectric.buildActivity(UpdatePackageReadyActivity.class, intent)
                .setup().get();
        // Runs the main-thread work that setup posted, so a dialog shown from that work exists
        // before getLatestDialog reads it.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        StringBuilder shown = new StringBuilder();
        texts(dialog.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.toString().contains("Version 2 is ready to install"));
        assertTrue(shown.toString(), shown.toString().contains(activity.getString(R.string.update_finish_title)));

        // Dismissal callbacks are posted, so the looper is idled before isFinishing is checked.
        dialog.dismiss();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
