package com.baidu.searchbox.push.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.push.PushNotificationHelper.PushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NoticeInAppManagerTest {

    private static void assertLaidOut(Dialog dialog, int id, String text) {
        View view = dialog.findViewById(id);
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        if (text != null) {
            assertEquals(text, ((TextView) view).getText().toString());
        }
    }

    /** A notice shown in the app is a box with its title, text (or picture) and one row of Cancel and OK. */
    @Test
    public void noticeDialogsShowTheirContentAndButtonRow() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        PushMessage message = new PushMessage("7", "Storm warning", "Heavy rain tonight", null, null);
        NoticeInAppManager.getInstance().showInAppNotice(message);
        ShadowLooper.idleMainLooper();
        Dialog text = ShadowDialog.getLatestDialog();
        assertTrue(text instanceof MessageAppTextDialog && text.isShowing());
        assertLaidOut(text, R.id.dialog_title, "Storm warning");
        assertLaidOut(text, R.id.dialog_message, "Heavy rain tonight");
        assertLaidOut(text, R.id.divider1, null);
        assertTrue(text.findViewById(R.id.divider1).getHeight() <= 2);
        View ok = text.findViewById(R.id.positive_button);
        View cancel = text.findViewById(R.id.negative_button);
        assertLaidOut(text, R.id.positive_button, home.getString(R.string.message_app_dialog_ok));
        assertLaidOut(text, R.id.negative_button, home.getString(R.string.message_app_dialog_cancel));
        assertEquals(ok.getTop(), cancel.getTop());
        text.dismiss();

        NoticeInAppManager.getInstance().showImageDialog(home, message,
                Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888));
        ShadowLooper.idleMainLooper();
        Dialog image = ShadowDialog.getLatestDialog();
        assertTrue(image instanceof NoticeAppDialog && image.isShowing());
        assertLaidOut(image, R.id.dialog_title, "Storm warning");
        assertLaidOut(image, R.id.dialog_img, null);
        assertEquals(image.findViewById(R.id.positive_button).getTop(),
                image.findViewById(R.id.negative_button).getTop());
        assertLaidOut(image, R.id.positive_button, home.getString(R.string.message_app_dialog_ok));
        image.dismiss();
    }
}
