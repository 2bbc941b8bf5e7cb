package com.baidu.searchbox.account.userinfo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PortraitAlertDialogTest {

    /** The portrait prompt is one box: picture, title, tip and a worded button, with the close mark at its corner. */
    @Test
    public void promptShowsItsContent() {
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        PortraitAlertDialog dialog = new PortraitAlertDialog(top, R.style.MyDialog);
        dialog.setTopContent(dialog.getTitle("account_head_icon_profile"));
        dialog.setBottomContent(dialog.getTips("account_head_icon_profile"));
        dialog.show();
        ShadowLooper.idleMainLooper();
        for (int id : new int[] {R.id.portrait, R.id.text_top, R.id.text_bottom, R.id.set_portrait, R.id.close_dialog}) {
            View view = dialog.findViewById(id);
            assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        }
        assertEquals(top.getString(R.string.account_set_portrait_button),
                ((TextView) dialog.findViewById(R.id.set_portrait)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.text_top)).getText().length() > 0);
        View close = dialog.findViewById(R.id.close_dialog);
        assertTrue(close.getWidth() < dialog.findViewById(R.id.dialog_bgd).getWidth() / 4);
        close.performClick();
        assertTrue(!dialog.isShowing());
    }
}
