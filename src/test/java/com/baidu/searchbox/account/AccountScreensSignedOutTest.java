/*
 * Opens each account screen with no signed-in user and checks its reaction: some screens finish at
 * once with a cancelled result and a toast, others send the user to BoxLoginActivity or
 * CodeScannerActivity. Before each test the account manager is released so it is rebuilt from the
 * test's empty session. Toasts are read from the windows the window manager holds, and started
 * activities from the application's shadow queue, which each read empties one intent at a time.
 */
package com.baidu.searchbox.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.account.BoxLoginActivity;
import com.baidu.searchbox.CodeScannerActivity;
import com.baidu.searchbox.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/** The account screens as a user who is not signed in meets them. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensSignedOutTest {

    private Application app;

    @Before
    public void signedOut() {
        app = RuntimeEnvironment.getApplication();
        // The manager is a process singleton; a fresh one reads this test's (empty) session.
        BoxAccountManagerFactory.release();
    }

    /** The text of the toast window that is showing (toasts here are windows of their own). */
    private String toastText() {
        // Shadow.extract gives the Robolectric shadow of the window manager, whose getViews lists
        // the windows added so far, toast windows among them.
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        List<View> views = windows.getViews();
        // Searching from the end finds the most recently added window holding a normal_toast_text
        // view; null means no such toast is showing.
        for (int i = views.size() - 1; i >= 0; i--) {
            TextView text = views.get(i).findViewById(R.id.normal_toast_text);
            if (text != null) {
                return text.getText().toString();
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void modifyPwdTellsTheUserToSignInAndCancels() {
        Intent intent = new Intent(app, ModifyPwdActivity.class).putExtra("extra_bar_title", "Set password");
        // Only create() runs because the screen finishes inside onCreate; the title check shows
        // the bar still took the extra_bar_title value before that.
        ModifyPwdActivity activity = Robolectric.buildActivity(ModifyPwdActivity.class, intent).create().get();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals(app.getString(R.string.account_error_unlogin), toastText());
        assertEquals("Set password", activity.getBdActionBar().getTitle());
    }

    @Test
    public void bindWidgetWithoutAnActionReportsAParameterError() {
        // With no EXTRA_BIND_WIDGET_ACTION the screen reports a parameter error rather than the
        // sign-in message.
        BindWidgetActivity activity = Robolectric.buildActivity(BindWidgetActivity.class).create().get();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals(app.getString(R.string.account_param_error), toastText());
    }

    @Test
    public void bindWidgetWithAnActionStillNeedsASignedInUser() {
        // A valid action still meets the sign-in check, as the unlogin toast below shows.
        Intent intent = new Intent(app, BindWidgetActivity.class)
                .putExtra("EXTRA_BIND_WIDGET_ACTION", com.baidu.sapi2.utils.enums.BindWidgetAction.BIND_MOBILE);
        BindWidgetActivity activity = Robolectric.buildActivity(BindWidgetActivity.class, intent).create().get();
        assertTrue(activity.isFinishing());
        assertEquals(app.getString(R.string.account_error_unlogin), toastText());
    }

    @Test
    public void operationRecordTellsTheUserToSignIn() {
        OperationRecordActivity activity = Robolectric.buildActivity(OperationRecordActivity.class).create().get();
        assertTrue(activity.isFinishing());
        assertEquals(app.getString(R.string.account_error_unlogin), toastText());
        assertEquals(app.getString(R.string.account_operation_title), activity.getBdActionBar().getTitle());
    }

    @Test
    public void qrLoginFromThePcAsksForSignInFirst() {
        Intent intent = new Intent(app, QrLoginActivity.class).putExtra("lp", "pc").putExtra("sign", "s1");
        // With lp set to pc, setup alone starts BoxLoginActivity, read here from the application's
        // queue of started intents.
        QrLoginActivity activity = Robolectric.buildActivity(QrLoginActivity.class, intent).setup().get();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(BoxLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(app.getString(R.string.login_qrcode_title), activity.getBdActionBar().getTitle());
    }

    @Test
    public void qrLoginCancelButtonClosesTheScreen() {
        Intent intent = new Intent(app, QrLoginActivity.class).putExtra("lp", "app");
        QrLoginActivity activity = Robolectric.buildActivity(QrLoginActivity.class, intent).setup().get();
        // Only the pc platform starts a login flow.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        activity.findViewById(R.id.login_cancel_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void accountSettingsSendsASignedOutUserToTheLoginPage() {
        AccountSettingsActivity activity = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
        AccountSettingsActivity.SettingsFragment fragment = activity.settingsFragment;
        assertEquals(app.getString(R.string.login_settings_title), activity.getTitleText());
        // onPreferenceClick on the record row returns true and, for a signed-out user, starts the
        // login page instead of opening anything else.
        assertTrue(fragment.onPreferenceClick(fragment.recordPref));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(BoxLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void qrLoginSettingsHidesTheAccountRowAndOpensTheScanner() {
        QrLoginSettingsActivity activity = Robolectric.buildActivity(QrLoginSettingsActivity.class).setup().get();
        // The account info row is gone for a signed-out user, and the login button starts the
        // scanner with the string extra from set to 10.
        assertEquals(View.GONE, activity.findViewById(R.id.login_info).getVisibility());
        activity.findViewById(R.id.login_btn).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CodeScannerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10", next.getStringExtra("from"));
    }
}
