package com.baidu.searchbox.introduction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.baidu.searchbox.AboutActivity;
import com.baidu.searchbox.MainActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.config.DefaultPrefs;
import com.baidu.searchbox.ui.Workspace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class IntroductionSlipBuilderTest {

    /** Records what the introduction tells its host. */
    static class Host implements IntroductionSlipBuilder.IntroCallback {
        final ArrayList<View> entered = new ArrayList<View>();

        @Override
        public void onEnter(View v) {
            entered.add(v);
        }

        @Override
        public void onProtocolClick() {
        }

        @Override
        public void onPrivacyClick() {
        }

        @Override
        public void onAnimationDone() {
        }
    }

    @Test
    public void entranceOnTheLastScreenEntersTheApp() {
        Context context = RuntimeEnvironment.getApplication();
        Host host = new Host();
        ArrayList<Object> params = new ArrayList<Object>();
        params.add(host);
        params.add(Boolean.TRUE);
        IntroductionSlipBuilder builder = new IntroductionSlipBuilder()
                .setContext(context);
        builder.setInflater(LayoutInflater.from(context));
        builder.setParams(params);
        builder.parentView = new FrameLayout(context);

        View root = builder.createView();

        Workspace workspace = (Workspace) root.findViewById(R.id.workspace);
        assertEquals(1, workspace.getChildCount());
        assertEquals(0, workspace.getCurrentScreen());
        assertEquals(View.VISIBLE, root.findViewById(R.id.introduction_service_protocol).getVisibility());
        View entrance = root.findViewById(R.id.introduction_entrance);
        entrance.performClick();
        assertEquals(1, host.entered.size());
        assertSame(entrance, host.entered.get(0));
    }

    /** Back on a video splash ends it once; its countdown does not end it a second time. */
    @Test
    public void backOnAVideoSplashEntersTheAppOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Host host = new Host();
        ArrayList<Object> params = new ArrayList<Object>();
        params.add(host);
        SplashDataManager.SplashDataItem item = new SplashDataManager.SplashDataItem();
        item.remain = 1;
        VideoSplashView splash = new VideoSplashView(item).setContext(context);
        splash.setInflater(LayoutInflater.from(context));
        splash.setParams(params);
        splash.parentView = new FrameLayout(context);
        splash.createView();

        splash.handleBackPress();
        // The countdown reads the wall clock, so its second runs out for real.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(1, host.entered.size());
    }

    /**
     * The launcher shows a stored video splash (splash.dat and its video in the splash folder) with
     * its skip button, countdown and ad label over the video; a tap on Skip ends it and the home
     * starts, without opening the splash's own command.
     */
    @Test
    public void aStoredVideoSplashIsSkippedByATap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = SplashDataManager.getSplashDir();
        // A tap on the video itself would open this command.
        String command = new JSONObject().put("mode", "0").put("intent", "intent:#Intent;end")
                .put("class", AboutActivity.class.getName()).toString();
        JSONObject item = new JSONObject().put("act_id", "a1").put("sourceType", 2)
                .put("sourceUrl", "http://127.0.0.1/s/a1.mp4").put("sum", "").put("remain", 30)
                .put("skip", true).put("rate", 0).put("startTime", 0).put("endTime", 4102444800L)
                .put("labelName", "Ad").put("command", command);
        try (FileWriter out = new FileWriter(new File(dir, "splash.dat"))) {
            out.write(new JSONArray().put(item).toString());
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a1.mp4"))) {
            out.write(new byte[16]);
        }
        // On wifi (Robolectric's network has no type name).
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        String launchState = DefaultPrefs.getInstance().getString("KEY_LAUNCH_STATE", null);
        int version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        DefaultPrefs.getInstance().putString("KEY_LAUNCH_STATE",
                "{\"versioncode\":" + version + ",\"data\":{\"state\":2}}");
        try {
            MainActivity home = Robolectric.buildActivity(MainActivity.class,
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
            assertTrue(home.introductionManager.getIntroduction() instanceof VideoSplashView);
            View decor = home.getWindow().getDecorView();
            decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 480, 800);
            TextView skip = home.findViewById(R.id.video_btn_skip);
            TextView countdown = home.findViewById(R.id.video_splash_countdown);
            TextView label = home.findViewById(R.id.video_ad_label);
            int seconds = Integer.parseInt(countdown.getText().toString());
            assertTrue(seconds > 0 && seconds <= 30);
            assertEquals("Ad", label.getText().toString());
            for (View v : new View[] {skip, countdown, label, home.findViewById(R.id.video_splash_view_fl)}) {
                assertTrue(v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
            }
            int[] at = new int[2];
            skip.getLocationInWindow(at);
            float x = at[0] + skip.getWidth() / 2f;
            float y = at[1] + skip.getHeight() / 2f;
            decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            decor.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(home.introductionManager != null && home.introductionManager.isShowing());
            assertNull(home.findViewById(R.id.video_splash_view_fl));
            for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
                assertFalse(String.valueOf(i), AboutActivity.class.getName().equals(
                        i.getComponent() == null ? null : i.getComponent().getClassName()));
            }
        } finally {
            SplashDataManager.clearSplashData();
            if (launchState == null) {
                DefaultPrefs.getInstance().remove("KEY_LAUNCH_STATE");
            } else {
                DefaultPrefs.getInstance().putString("KEY_LAUNCH_STATE", launchState);
            }
        }
    }
}
