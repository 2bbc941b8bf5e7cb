package com.baidu.android.ext.widget.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.common.res.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ToastBuilderTest {

    @After
    public void tearDown() {
        ToastUtils.cancel();
    }

    @Test
    public void activityToastShowsTextAndHidesAfterItsDuration() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ToastBuilder.makeText(activity, "saved").setDuration(3).show();
        ShadowLooper.idleMainLooper();

        View toast = ToastUtils.getCurrentView();
        assertEquals("saved", ((TextView) toast.findViewById(R.id.normal_toast_text)).getText().toString());
        assertTrue(toast.getParent() != null);

        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals(toast, ToastUtils.getCurrentView());
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertNull(ToastUtils.getCurrentView());
    }

    @Test
    public void clickableToastRunsCallbackAndDismisses() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        final int[] clicks = {0};
        ToastBuilder.makeText(activity, "downloading").setButtonText("open")
                .setClickCallback(new ToastBuilder.ToastClickCallback() {
                    @Override
                    public void onToastClick() {
                        clicks[0]++;
                    }
                }).showClickableToast();
        ShadowLooper.idleMainLooper();

        View toast = ToastUtils.getCurrentView();
        assertEquals("open", ((TextView) toast.findViewById(R.id.clickable_toast_check_text)).getText().toString());
        toast.findViewById(R.id.clickable_toast_click_area).performClick();
        assertEquals(1, clicks[0]);
        assertNull(ToastUtils.getCurrentView());
    }

    @Test
    public void secondActivityToastKeepsItsWholeDuration() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ToastBuilder.makeText(activity, "saved").setDuration(3).show();
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        ToastBuilder.makeText(activity, "copied").setDuration(3).show();
        ShadowLooper.idleMainLooper();

        View toast = ToastUtils.getCurrentView();
        assertEquals("copied", ((TextView) toast.findViewById(R.id.normal_toast_text)).getText().toString());
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals(toast, ToastUtils.getCurrentView());
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertNull(ToastUtils.getCurrentView());
    }

    @Test
    public void secondAppToastReplacesTheOneShowing() {
        Context app = RuntimeEnvironment.getApplication();
        ToastBuilder.makeText(app, "saved").show();
        ToastBuilder.makeText(app, "copied").show();
        ShadowLooper.idleMainLooper();

        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        assertEquals(1, windows.getViews().size());
        assertEquals("copied", ((TextView) windows.getViews().get(0)
                .findViewById(R.id.normal_toast_text)).getText().toString());
        ToastBuilder.cancel();
    }
}
