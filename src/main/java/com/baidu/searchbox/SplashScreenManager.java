/*
 * Shows a full-screen splash overlay in its own window while the app's splash pipeline activities
 * are on top, and removes it when they leave or after ten seconds. showSplash checks the current
 * task and that the code runs in the application's default process, then starts a dedicated
 * handler thread, schedules the top-activity checker and posts the view-building task there. The
 * view is built on that thread and given a timed dismiss; dismissSplash posts the removal task,
 * which quits the thread and clears the shared fields. Helper task classes reach the fields
 * through the public static accessors.
 */
package com.baidu.searchbox;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.splash.SplashResources;

import java.util.ArrayList;
import java.util.List;

public final class SplashScreenManager {
    public static final String TAG = SplashScreenManager.class.getSimpleName();
    public Context mContext;
    /**
     * Volatile because showSplash sets it on the caller's thread while dismissSplash, called from
     * the checker and the timed task, clears it on the splash thread.
     */
    public volatile boolean mIsShowing;
    public ImageView splashImage;
    public Handler splashHandler;
    public RelativeLayout splashContainer;
    public ShimmerTextView loadingText;
    public HandlerThread splashThread;
    /**
     * Created and started on the first showSplash only; the removal task does not clear it.
     */
    public TopActivityChecker topActivityChecker;

    /**
     * Polls on the splash handler whether a pipeline activity is still on top, 1200 ms apart; each
     * round runs TopActivityCheckTask, which either schedules the next round or stops and
     * dismisses the splash.
     */
    static class TopActivityChecker {
        public final SplashScreenManager outer;
        public Handler checkHandler;
        /**
         * One runnable instance is reused so that removeCallbacks can find and drop a pending
         * round before a new one is posted.
         */
        public Runnable checkRunnable = new TopActivityCheckTask(this);

        /**
         * Setting the handler to null here is how the check task stops further rounds, since
         * scheduleCheck then does nothing.
         */
        public static Handler setCheckHandler(TopActivityChecker checker, Handler handler) {
            checker.checkHandler = handler;
            return handler;
        }

        public static void startCheck(TopActivityChecker checker) {
            checker.scheduleCheck();
        }

        public static Runnable getCheckRunnable(TopActivityChecker checker) {
            return checker.checkRunnable;
        }

        public static Handler getCheckHandler(TopActivityChecker checker) {
            return checker.checkHandler;
        }

        public TopActivityChecker(SplashScreenManager outer, Handler handler) {
            this.outer = outer;
            this.checkHandler = handler;
        }

        private void scheduleCheck() {
            // Removing first keeps at most one round pending, so a repeated call restarts the 1200
            // ms delay instead of stacking rounds.
            if (checkHandler != null) {
                Log.d(TAG, "launch a task check ...");
                checkHandler.removeCallbacks(checkRunnable);
                checkHandler.postDelayed(checkRunnable, 1200);
            }
        }
    }

    public interface SplashManagerProvider {
        SplashScreenManager getSplashManager();
    }

    /**
     * Text view that sweeps a dark band across its text: a gradient shader is made once the width
     * is known, and each draw shifts it and schedules the next frame.
     */
    class ShimmerTextView extends TextView {
        public Matrix mShaderMatrix;
        public int mWidth = 0;
        public LinearGradient gradientShader;
        public int shimmerOffset = 0;
        public int shimmerStep = 0;

        public ShimmerTextView(Context context) {
            super(context);
            // Step is 5 dp in pixels truncated to int, e.g. 15 at density 3.0.
            shimmerStep = (int) (5F * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (mShaderMatrix != null) {
                // Each frame moves the band by width / step pixels, e.g. a 300 px view at step 15
                // moves 20 px; past twice the width it wraps to minus the width, so the band
                // enters again from the left.
                shimmerOffset += mWidth / shimmerStep;
                if (shimmerOffset > 2 * mWidth) {
                    shimmerOffset = -mWidth;
                }
                mShaderMatrix.setTranslate(shimmerOffset, 0.0f);
                gradientShader.setLocalMatrix(mShaderMatrix);
                // Schedules the next frame 40 ms later, about 25 frames a second, for as long as
                // the view keeps drawing.
                postInvalidateDelayed(40);
            }
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // Runs only for the first non-zero width; later size changes keep the first gradient.
            // The gradient spans from minus the width to 0, translucent black at its ends and
            // opaque black in the middle, and is set on the paint so it colours the text.
            if (mWidth == 0) {
                mWidth = getMeasuredWidth();
                if (mWidth > 0) {
                    gradientShader = new LinearGradient(-mWidth, 0, 0, 0, new int[] { 0x60000000,
                            0xFF000000, 0x60000000 }, new float[] { 0.0f, 0.5f, 1.0f },
                            Shader.TileMode.CLAMP);
                    getPaint().setShader(gradientShader);
                    mShaderMatrix = new Matrix();
                }
            }
        }
    }

    public SplashScreenManager(Context context) {
        mContext = context;
    }

    /**
     * These static accessors give the separate task classes access to the manager's context,
     * views, handler and thread.
     */
    public static Context getContext(SplashScreenManager manager) {
        return manager.mContext;
    }

    public static Handler setSplashHandler(SplashScreenManager manager, Handler handler) {
        manager.splashHandler = handler;
        return handler;
    }

    public static HandlerThread setSplashThread(SplashScreenManager manager, HandlerThread thread) {
        manager.splashThread = thread;
        return thread;
    }

    public static ImageView setSplashImage(SplashScreenManager manager, ImageView image) {
        manager.splashImage = image;
        return image;
    }

    public static RelativeLayout setSplashContainer(SplashScreenManager manager, RelativeLayout container) {
        manager.splashContainer = container;
        return container;
    }

    public static ShimmerTextView setLoadingText(SplashScreenManager manager, ShimmerTextView text) {
        manager.loadingText = text;
        return text;
    }

    public static void showSplashText(SplashScreenManager manager, String text) {
        manager.buildSplashView(text);
    }

    /**
     * The periodic check passes true, so it only asks whether a pipeline activity is still on top.
     */
    public static boolean isSplashActivityOnTop(SplashScreenManager manager, boolean flag) {
        return manager.checkSplashPipeline(flag);
    }

    public static RelativeLayout getSplashContainer(SplashScreenManager manager) {
        return manager.splashContainer;
    }

    public static HandlerThread getSplashThread(SplashScreenManager manager) {
        return manager.splashThread;
    }

    /**
     * Does nothing when already showing, when the current task is not made of pipeline activities,
     * or outside the default process. Thread, handler and checker are created lazily and reused
     * while they exist; the view itself is built later on the splash thread.
     */
    public void showSplash() {
        if (!mIsShowing && checkSplashPipeline(false) && isSplashProcess()) {
            if (splashThread == null) {
                splashThread = new HandlerThread("splash-thread");
                splashThread.start();
            }
            if (splashHandler == null) {
                splashHandler = new Handler(splashThread.getLooper());
            }
            if (topActivityChecker == null) {
                topActivityChecker = new TopActivityChecker(this, splashHandler);
                topActivityChecker.scheduleCheck();
            }
            // Front of the queue puts the build ahead of any check or dismiss already waiting on
            // that handler.
            splashHandler.postAtFrontOfQueue(new SetLoadingTextTask(this));
            // Set right after posting, so a second call before the view appears already returns
            // early.
            mIsShowing = true;
        }
    }

    // True once both the top and the base activity of the current task are splash pipeline
    // activities; a true flag treats the base activity as already matched.
    private boolean checkSplashPipeline(boolean flag) {
        boolean flag1 = false;
        ActivityManager manager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first task is read; on newer Android versions getRunningTasks may report only
        // the caller's own tasks.
        List<ActivityManager.RunningTaskInfo> runningTasks = manager.getRunningTasks(1);
        // With no task reported the result stays false.
        if (!runningTasks.isEmpty()) {
            ActivityManager.RunningTaskInfo runningTaskInfo = runningTasks.get(0);
            // toShortString gives the form {package/class}, the same shape getSplashActivities
            // builds, so plain string equality works.
            String s = runningTaskInfo.topActivity.toShortString();
            String s2 = runningTaskInfo.baseActivity.toShortString();
            List<String> list = getSplashActivities(mContext);
            boolean isToShort = false;
            // Starting from flag lets the loop finish as soon as the top matches when the base
            // check is skipped.
            boolean isBaseShort = flag;
            for (String name : list) {
                if (!isToShort && TextUtils.equals(s, name)) {
                    isToShort = true;
                }
                if (!isBaseShort && TextUtils.equals(s2, name)) {
                    isBaseShort = true;
                }
                // Stops as soon as both have matched, e.g. with list [A, B], top A and base B, it
                // breaks while handling B.
                if (isToShort && isBaseShort) {
                    flag1 = true;
                    break;
                }
            }
            if (!flag1) {
                Log.d(TAG, "Splash Check Pipe line : " + flag1);
                return flag1;
            }
        }

        Log.d(TAG, "Splash Check Pipe line : " + flag1);
        return flag1;
    }

    /**
     * Lists activities that declare the splash pipeline action, each formatted like
     * ComponentName.toShortString; an empty list makes every pipeline check false. The query runs
     * on each check.
     */
    private List<String> getSplashActivities(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent("com.baidu.searchbox.SPLASH_PIPELINE_ACTION");
        // Restricting to this package keeps other apps' activities out of the list.
        intent.setPackage(context.getPackageName());
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent,
                PackageManager.GET_RESOLVED_FILTER);
        List<String> result = new ArrayList<>();

        if (resolveInfos != null) {
            String packageName = context.getPackageName();
            for (ResolveInfo info : resolveInfos) {
                result.add("{" + packageName + "/" + info.activityInfo.name + "}");
            }
        }

        Log.d(TAG, "Splash support activity is :" + result);
        return result;
    }

    /**
     * Finds this process's name by matching its pid in the running process list, then compares it
     * with the application's default process name; TextUtils.equals counts two nulls as equal.
     */
    private boolean isSplashProcess() {
        boolean flag = false;
        int myPid = Process.myPid();
        ActivityManager manager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        String processName = null;
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == myPid) {
                processName = info.processName;
                break;
            }
        }

        if (TextUtils.equals(processName, getProcessName(mContext))) {
            flag = true;
            Log.d(TAG, "Splash Check Process : " + flag);
        } else {
            Log.d(TAG, "Splash Check Process : " + flag);
        }
        return flag;
    }

    /**
     * Runs on the splash thread through SetLoadingTextTask. Each view is created only if absent,
     * so text passed while a text view already exists is not applied.
     */
    private void buildSplashView(String text) {
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        if (splashContainer == null) {
            splashContainer = new RelativeLayout(mContext);
            splashContainer.setBackgroundColor(Color.WHITE);
        }

        if (splashImage == null) {
            splashImage = new ImageView(mContext);
            splashImage.setImageDrawable(mContext.getResources().getDrawable(
                    SplashResources.SplashDrawables.splash));
        }

        if (loadingText == null) {
            loadingText = new ShimmerTextView(mContext);
            loadingText.setText(text);
            loadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        }

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The image fills the container; the text added afterwards is drawn above it.
        splashContainer.addView(splashImage, lp);

        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Places the text three quarters down the height left after 25 dp and the navigation bar,
        // e.g. 1920 px at density 3.0 with a 144 px bar: (1920 - 75 - 144) * 3 / 4 = 1275 px.
        lp.topMargin = (int) (3.0f
                * (metrics.heightPixels - metrics.density * 25 - getNavigationBarHeight(mContext)) / 4);
        splashContainer.addView(loadingText, lp);

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
        // A full-screen toast-type window, so the overlay sits above the app's activity windows
        // rather than inside one.
        wmParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        wmParams.format = 1;
        wmParams.gravity = Gravity.CENTER;
        wmParams.x = 0;
        wmParams.y = 0;
        wmParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        wm.addView(splashContainer, wmParams);
        // Ten-second cap: the splash goes even if the checker never sees the pipeline leave the
        // top.
        scheduleDismiss(10 * 1000);
    }

    private void scheduleDismiss(long delay) {
        // After removal the handler is null, so nothing is scheduled.
        if (splashHandler != null) {
            splashHandler.postDelayed(new DismissSplashTask(this), delay);
        }
    }

    /**
     * Removal is posted only while the handler exists and the container is still attached to a
     * window; mIsShowing is cleared in every case, before the posted removal has run.
     */
    public void dismissSplash() {
        if (splashHandler != null && splashContainer != null
                && splashContainer.getParent() != null) {
            splashHandler.post(new RemoveSplashTask(this));
        }
        mIsShowing = false;
    }

    /**
     * Reads the platform's navigation_bar_height dimension; when it is missing the lookup throws,
     * is caught and 0 is returned, so the margin uses the height less only 25 dp.
     */
    private int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int height = 0;
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        try {
            height = resources.getDimensionPixelSize(resourceId);
        } catch (Resources.NotFoundException e) {
            Log.d(TAG, "navigation bar res not found.");
        }
        return height;
    }

    /**
     * Returns the application's declared default process name from its ApplicationInfo, or null if
     * the package lookup fails; it reads mContext, not the argument.
     */
    public String getProcessName(Context context) {
        String name = null;

        try {
            ApplicationInfo info = mContext.getPackageManager().getApplicationInfo(
                    mContext.getPackageName(), 0);
            name = info.processName;
        } catch (PackageManager.NameNotFoundException e) {
            // The name stays null.
        }

        Log.d(TAG, "Application name is : " + name);
        return name;
    }
}
