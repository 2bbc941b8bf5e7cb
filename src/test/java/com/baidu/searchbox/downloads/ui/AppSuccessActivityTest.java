package com.baidu.searchbox.downloads.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * AppSuccessActivity (opened by DownloadReceiver for a finished app download): it asks whether to
 * open the app's file, and yes hands the file to the viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSuccessActivityTest {

    private static TextView findText(View view, CharSequence text) {
        if (view instanceof TextView && text.toString().equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void yesOpensTheDownloadedAppFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File apk = new File(app.getFilesDir(), "maps.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[16]);
        }
        Intent intent = new Intent(app, AppSuccessActivity.class)
                .putExtra("download_filename", apk.getAbsolutePath())
                .putExtra("download_mimetype", "application/vnd.android.package-archive")
                .putExtra("download_columntitle", "Maps");
        Robolectric.buildActivity(AppSuccessActivity.class, intent).setup();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        View root = dialog.getWindow().getDecorView();
        assertNotNull(findText(root, app.getString(com.baidu.searchbox.R.string.download_apk_finish, "Maps")));
        findText(root, app.getString(com.baidu.searchbox.R.string.yes)).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent view = shadowOf(app).getNextStartedActivity();
        assertNotNull(view);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/vnd.android.package-archive", view.getType());
        assertEquals("maps.apk", view.getData().getLastPathSegment());
    }

    @Test
    public void withoutAFileTheScreenCloses() {
        ActivityController<AppSuccessActivity> controller = Robolectric.buildActivity(AppSuccessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AppSuccessActivity.class)).setup();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void withoutAFileNoOpenDialogIsShown() {
        Robolectric.buildActivity(AppSuccessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AppSuccessActivity.class)).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
