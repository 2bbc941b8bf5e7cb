package com.baidu.searchbox.update;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.baidu.searchbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogActivityTest {

    @Test
    public void updateWithHtmlShowsTheDialogOnce_withoutHtmlThePageCloses() {
        Application app = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(UpdateChecker.class, "sInstance", null);
        UpdateChecker checker = UpdateChecker.getInstance(app);
        UpdateInfo info = new UpdateInfo();
        info.setHtml("<html><body>Version 2 is out</body></html>");
        // As the update response handler keeps it: the current info and the info under its id.
        UpdateChecker.setUpdateInfoOf(checker, info);
        UpdateChecker.getUpdateInfoMapOf(checker).put(7L, info);

        // UpdateChecker.startUpdateDialogActivity builds the intent the way the app does.
        checker.startUpdateDialogActivity(app, 7L);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        UpdateDialogActivity activity = Robolectric.buildActivity(UpdateDialogActivity.class, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        UpdateDialogActivity.UpdateDialogFragment dialog = (UpdateDialogActivity.UpdateDialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag(
                        "com.baidu.searchbox.update.UpdateDialogActivity.UpdateDialog");
        assertNotNull(dialog);
        assertTrue(dialog.getShowsDialog());
        // The page's web view under its close button, both laid out with a size.
        View web = dialog.getView().findViewById(R.id.webview);
        assertTrue(web.getWidth() > 0 && web.getHeight() > 0);
        assertTrue(dialog.getView().findViewById(R.id.close).getHeight() > 0);
        assertNull(checker.getUpdateInfoById(7L));

        ReflectionHelpers.setField(checker, "mUpdateInfo", null);
        UpdateDialogActivity again = Robolectric.buildActivity(UpdateDialogActivity.class, intent).setup().get();
        assertTrue(again.isFinishing());
    }

    /** The update stored under the started id is shown, though the checker holds no current one. */
    @Test
    public void theUpdateOfTheStartedIdIsShownWithoutACurrentUpdate() {
        Application app = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(UpdateChecker.class, "sInstance", null);
        UpdateChecker checker = UpdateChecker.getInstance(app);
        UpdateInfo info = new UpdateInfo();
        info.setHtml("<html><body>Version 3 is out</body></html>");
        UpdateChecker.getUpdateInfoMapOf(checker).put(8L, info);

        checker.startUpdateDialogActivity(app, 8L);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        UpdateDialogActivity activity = Robolectric.buildActivity(UpdateDialogActivity.class, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
    }
}
