/*
 * Drives the login screens through Robolectric activity lifecycles and checks how they start and
 * what their buttons do. The quick share screen should finish at once when there are no shared
 * accounts. The sign-in screen should keep the component it must return to. The portrait screen
 * should offer both photo sources and cancel when saved without a choice.
 */
package com.baidu.android.app.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.searchbox.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The passport web pages: quick share login, WeChat sign-in and the portrait page. */
@RunWith(RobolectricTestRunner.class)
public class LoginWebScreensTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Releasing the account manager factory gives each test a new manager, so account state
        // from an earlier test does not reach these screens.
        BoxAccountManagerFactory.release();
    }

    @Test
    public void quickShareLoginClosesWithoutSharedAccounts() {
        // setup() runs create, start and resume; with no shared accounts, the activity is expected
        // to have called finish by then.
        QuickShareLoginActivity activity = Robolectric.buildActivity(QuickShareLoginActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void weixinLoginRemembersWhereToReturn() {
        ComponentName back = new ComponentName(app, "com.baidu.searchbox.MainActivity");
        // The extras ask the screen to load the web sign-in and name the component to return to.
        // The activity is expected to keep that component where the static getLoginComponent reads
        // it.
        Intent intent = new Intent(app, WXSsoLoginActivity.class)
                .putExtra("extra_load_weixin", true).putExtra("extra_login_component", back);
        Robolectric.buildActivity(WXSsoLoginActivity.class, intent).setup();
        assertEquals(back, WXSsoLoginActivity.getLoginComponent());
    }

    @Test
    public void portraitSettingOffersCameraAndAlbum() {
        PortraitSettingActivity activity = Robolectric.buildActivity(PortraitSettingActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(hasText(root, activity.getString(R.string.portrait_setting_by_take_photo)));
        assertTrue(hasText(root, activity.getString(R.string.portrait_setting_by_pick_photo)));
    }

    @Test
    public void portraitSaveWithoutSelectionCancels() {
        PortraitSettingActivity activity = Robolectric.buildActivity(PortraitSettingActivity.class).setup().get();
        // The right text zone of the title bar is the save action. With no photo chosen, the
        // screen should finish with RESULT_CANCELED.
        activity.mActionBar.findViewById(R.id.titlebar_right_txtzone1).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    /**
     * Searches the view tree depth first for a TextView whose text equals the string, so the check
     * passes wherever the option sits in the layout.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
