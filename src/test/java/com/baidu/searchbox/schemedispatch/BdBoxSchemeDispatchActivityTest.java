package com.baidu.searchbox.schemedispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.CodeScannerActivity;
import com.baidu.searchbox.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BdBoxSchemeDispatchActivityTest {

    @Before
    public void setUp() {
        new AppContextHolder(RuntimeEnvironment.getApplication());
    }

    @Test
    public void utilsSchemeNeedingANewerVersionOpensTheNotSupportedScreenAndFinishes() {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("bdbox://utils?minver=99.0.0.0&action=sendIntent&params=x"));
        BdBoxSchemeDispatchActivity activity = Robolectric.buildActivity(BdBoxSchemeDispatchActivity.class, intent)
                .create().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SchemeNotSupportDialogActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNewIntentIsDispatchedInsteadOfTheFirstOne() {
        Intent first = new Intent(Intent.ACTION_VIEW, Uri.parse("bdbox://unknown"));
        Intent second = new Intent(Intent.ACTION_VIEW, Uri.parse("bdbox://imagesearch?k=new"));
        BdBoxSchemeDispatchActivity activity = Robolectric.buildActivity(BdBoxSchemeDispatchActivity.class, first)
                .create().newIntent(second).get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(CodeScannerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("new", next.getStringExtra("k"));
    }

    @Test
    public void notSupportedScreenShowsTheUpdateDialog() {
        SchemeNotSupportDialogActivity activity = Robolectric.buildActivity(SchemeNotSupportDialogActivity.class)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("scheme_not_support");
        assertNotNull(fragment);
        Dialog dialog = fragment.getDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        String tip = activity.getString(R.string.bdbox_scheme_version_not_match_tip);
        assertTrue(containsText(dialog.getWindow().getDecorView(), tip));
    }

    private static boolean containsText(android.view.View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (containsText(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
