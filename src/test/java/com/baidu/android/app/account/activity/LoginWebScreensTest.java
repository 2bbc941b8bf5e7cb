package com.baidu.android.app.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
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
        BoxAccountManagerFactory.release();
    }

    @Test
    public void quickShareLoginClosesWithoutSharedAccounts() {
        QuickShareLoginActivity activity = Robolectric.buildActivity(QuickShareLoginActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void weixinLoginRemembersWhereToReturnAndShowsTheOfflineView() {
        ComponentName back = new ComponentName(app, "com.baidu.searchbox.MainActivity");
        Intent intent = new Intent(app, WXSsoLoginActivity.class)
                .putExtra("extra_load_weixin", true).putExtra("extra_login_component", back);
        WXSsoLoginActivity activity = Robolectric.buildActivity(WXSsoLoginActivity.class, intent).setup().get();
        assertEquals(back, WXSsoLoginActivity.getLoginComponent());
        // The passport page cannot be reached: its no-network view says so and offers a reload.
        assertLaidOut(find(activity.getWindow().getDecorView(), activity.getString(R.string.net_error)));
        assertLaidOut(activity.findViewById(R.id.empty_btn_reload));
    }

    @Test
    public void portraitSettingOffersCameraAndAlbum() {
        // A narrow screen, as the test's text measures only a pixel a letter.
        RuntimeEnvironment.setQualifiers("w100dp");
        PortraitSettingActivity activity = Robolectric.buildActivity(PortraitSettingActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        assertLaidOut(find(root, activity.getString(R.string.portrait_setting_by_take_photo)));
        assertLaidOut(find(root, activity.getString(R.string.portrait_setting_by_pick_photo)));
        // The title bar's left "cancel" zone ends before the centred title starts.
        Rect zone = new Rect(), title = new Rect();
        activity.mActionBar.findViewById(R.id.titlebar_left_zones).getGlobalVisibleRect(zone);
        activity.mActionBar.findViewById(R.id.title_text_center).getGlobalVisibleRect(title);
        assertTrue(zone.right <= title.left);
    }

    @Test
    public void portraitSaveWithoutSelectionCancels() {
        PortraitSettingActivity activity = Robolectric.buildActivity(PortraitSettingActivity.class).setup().get();
        activity.mActionBar.findViewById(R.id.titlebar_right_txtzone1).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    private static void assertLaidOut(View view) {
        // A view cut to nothing by its parents has no visible part.
        assertTrue(view.isShown() && view.getGlobalVisibleRect(new Rect()));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
