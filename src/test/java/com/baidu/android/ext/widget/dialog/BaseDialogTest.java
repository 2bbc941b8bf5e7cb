package com.baidu.android.ext.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseDialogTest {

    @Test
    public void buttonsNotifyListenerWithTheirWhichAndDismiss() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        final int[] which = {0};
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int w) {
                which[0] = w;
            }
        };
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(activity)
                .setTitle("Delete")
                .setMessage("Delete this item?")
                .setPositiveButton("OK", listener)
                .setNegativeButton("Cancel", listener)
                .setNeutralButton("", null);
        BaseDialog dialog = builder.show();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, builder.mNeutralButton.getVisibility());
        assertEquals(View.VISIBLE, builder.mMessageContent.getVisibility());

        builder.mNegativeButton.performClick();
        assertEquals(DialogInterface.BUTTON_NEGATIVE, which[0]);
        assertFalse(dialog.isShowing());

        builder.show();
        builder.mPositiveButton.performClick();
        assertEquals(DialogInterface.BUTTON_POSITIVE, which[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void commonDialogBuilderKeepsItsTypeThroughTheChain() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        CommonDialog dialog = new CommonDialog.DialogBuilder(activity).setTitle("t").setMessage("m")
                .setPositiveButton("OK", null).create();
        assertTrue(dialog.getBuilder().ifOnlyOneBtnGetIt() == dialog.getBuilder().mPositiveButton);
    }

    @Test
    public void closeButtonBuilderMakesTheDialogWithTheCloseIcon() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        assertTrue(new CloseButtonDialog.CloseButtonDialogBuilder(activity).dialog instanceof CloseButtonDialog);
    }
}
