/*
 * Static helpers for the lock screen activity: they set its window flags, start it tagged as
 * launched from the service, broadcast a close request, fit its top bar and pager to the screen
 * shape, check screen state, open a vendor permission editor and parse numbers leniently. Every
 * method first offers its call to the shared $ic hook. When $ic is set and returns a non-null
 * result, that result is returned, or the body is skipped, instead of running the method's own
 * code. The helpers share no state beyond $ic and the debug flag.
 */
package com.baidu.searchbox.lockscreen.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.searchbox.common.util.SystemPropertyUtils;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.lockscreen.LockScreenActivity;
import com.baidu.searchbox.lockscreen.LockScreenService;
import com.baidu.searchbox.lockscreen.LockscreenResources;
import com.baidu.searchbox.lockscreen.template.LockScreenImageLayout;
import com.baidu.searchbox.lockscreen.template.NewsLockScreenBaseView;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.regex.Pattern;

public final class LockScreenUtil {
    public static Interceptable $ic = null;
    private static final String TAG = "LockScreenUtil";
    /**
     * Read once at class load; it gates every log call in this class except the two error logs in
     * shouldOpenMiuiGuide.
     */
    public static boolean GLOBAL_DEBUG = AppConfig.isDebug();

    public static void setWindowLockFlags(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(29501, null, activity) == null) {
            activity.getWindow().addFlags(4718592);
        }
    }

    public static void startLockScreen(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(29494, null, context) == null) {
            Intent intent = new Intent(context, LockScreenActivity.class);
            intent.addFlags(268435456);
            // The extra carries LockScreenService.START_FROM_SERVICE so the started activity can
            // read its launch source from the intent.
            intent.putExtra("start_from", LockScreenService.START_FROM_SERVICE);
            context.startActivity(intent);
        }
    }

    public static void sendCloseLockScreenBroadcast(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(29495, null, context) == null) {
            // Only the action string is set and no extras, so any receiver registered for
            // close_lockscreen_action gets a bare intent.
            context.sendBroadcast(new Intent("close_lockscreen_action"));
        }
    }

    public static void layoutForScreenRatio(LockScreenActivity lockScreenActivity) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(29500, null, lockScreenActivity) == null) {
            int displayWidth = DisplayUtils.getDisplayWidth(null);
            int displayHeight = DisplayUtils.getDisplayHeight(null);
            // Height over width: 2340x1080 gives about 2.17 and takes the tall-screen branch
            // below, while 1920x1080 gives about 1.78 and leaves the guidelines as laid out.
            float ratio = (float) displayHeight / displayWidth;
            if (GLOBAL_DEBUG) {
                Log.i(TAG, "screenWidth：" + displayWidth + ",screenHeight：" + displayHeight + ",ratio:" + ratio);
            }
            // The bar is emptied and its children are added back in a fixed order with new
            // margins; a RelativeLayout draws later children over earlier ones, so the two tip
            // views, added last, sit above the buttons where they overlap.
            lockScreenActivity.barLayout.removeAllViews();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lockScreenActivity.logoView.getLayoutParams();
            // Margins scale with screen width and are truncated to int: at 1080 px wide the logo
            // gets 50, the text 14, the settings button 22 and the notification button 13.
            layoutParams.leftMargin = (int) (displayWidth * 0.0463f);
            lockScreenActivity.barLayout.addView(lockScreenActivity.logoView, layoutParams);
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) lockScreenActivity.logoText.getLayoutParams();
            layoutParams2.leftMargin = (int) (displayWidth * 0.013f);
            lockScreenActivity.barLayout.addView(lockScreenActivity.logoText, layoutParams2);
            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) lockScreenActivity.settingsButton.getLayoutParams();
            layoutParams3.rightMargin = (int) (displayWidth * 0.0204f);
            lockScreenActivity.barLayout.addView(lockScreenActivity.settingsButton, layoutParams3);
            RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) lockScreenActivity.notificationButton.getLayoutParams();
            layoutParams4.rightMargin = (int) (displayWidth * 0.01204f);
            lockScreenActivity.barLayout.addView(lockScreenActivity.notificationButton, layoutParams4);
            lockScreenActivity.barLayout.addView(lockScreenActivity.settingsNewTip, lockScreenActivity.settingsNewTip.getLayoutParams());
            lockScreenActivity.barLayout.addView(lockScreenActivity.notificationNewTip, lockScreenActivity.notificationNewTip.getLayoutParams());
            // Tall screens move the pager between the percent guidelines
            if (ratio >= 1.9f) {
                Guideline topGuideline = (Guideline) lockScreenActivity.findViewById(LockscreenResources.Id2.vertical_vp_top_percent);
                Guideline bottomGuideline = (Guideline) lockScreenActivity.findViewById(LockscreenResources.Id2.vertical_vp_bottom_percent);
                ConstraintLayout.LayoutParams layoutParams5 = (ConstraintLayout.LayoutParams) topGuideline.getLayoutParams();
                // guidePercent places each guideline at a fraction of its parent, here about 36.5%
                // and 77.4%; the params are set back on the views so the new values take effect.
                layoutParams5.guidePercent = 0.36462837f;
                ConstraintLayout.LayoutParams layoutParams6 = (ConstraintLayout.LayoutParams) bottomGuideline.getLayoutParams();
                layoutParams6.guidePercent = 0.7736486f;
                topGuideline.setLayoutParams(layoutParams5);
                bottomGuideline.setLayoutParams(layoutParams6);
                ConstraintLayout.LayoutParams layoutParams7 = (ConstraintLayout.LayoutParams) lockScreenActivity.viewPager.getLayoutParams();
                layoutParams7.topToBottom = topGuideline.getId();
                layoutParams7.bottomToTop = bottomGuideline.getId();
                lockScreenActivity.viewPager.setLayoutParams(layoutParams7);
            }
        }
    }

    public static void playReversalAnim(View view, float f) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(29493, null, new Object[]{view, Float.valueOf(f)}) == null) {
            if (GLOBAL_DEBUG) {
                Log.i(TAG, "doReversalAnim！scale：" + f);
            }
            // Only NewsLockScreenBaseView pages with a non-null image are scaled; any other view,
            // including null, makes the call do nothing.
            if (view instanceof NewsLockScreenBaseView) {
                LockScreenImageLayout lockScreenImage = ((NewsLockScreenBaseView) view).getLockScreenImage();
                if (lockScreenImage != null) {
                    lockScreenImage.applyScale(view, f);
                }
            }
        }
    }

    public static boolean isScreenOn(Context context) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(29496, null, context)) != null) {
            return invokeL.booleanValue;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService("power");
        // From API 20 on, isInteractive() is used; older releases fall back to isScreenOn().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            return powerManager.isInteractive();
        }
        return powerManager.isScreenOn();
    }

    public static void openMiuiPermissionGuide(Context context) {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeL(29497, null, context) == null) && shouldOpenMiuiGuide()) {
            Intent intent = new Intent();
            intent.setAction("miui.intent.action.APP_PERM_EDITOR");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.putExtra("extra_pkgname", context.getPackageName());
            // Checking resolveActivity first keeps startActivity from throwing
            // ActivityNotFoundException when no activity handles this action; MiuiGuideLauncher is
            // posted to the main thread 300 ms after the editor starts, and never when it could
            // not start.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
                new Handler(context.getMainLooper()).postDelayed(new MiuiGuideLauncher(context), 300L);
            }
        }
    }

    /**
     * True on MIUI 8 or later when the incremental build version starts at 1.0 or above,
     * or its part after the first character is at least 8.1.
     */
    private static boolean shouldOpenMiuiGuide() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(29492, null)) != null) {
            return invokeV.booleanValue;
        }
        boolean shouldOpen = false;
        if (SystemPropertyUtils.isMiui()) {
            try {
                // substring(1) drops the first character of the version, so a value like "V9"
                // parses to 9; a rest that is not an integer throws NumberFormatException, caught
                // below.
                if (Integer.parseInt(SystemPropertyUtils.getVersion().substring(1)) >= 8) {
                    String incremental = SystemPropertyUtils.getSystemProperty("ro.build.version.incremental");
                    if (incremental != null) {
                        // Worked cases: "7.8.22" gives "7.8", numeric and at least 1.0, so true;
                        // "V10.2.1" gives "V10", not numeric, so the shifted part "10." is tried,
                        // which parses to 10.0 and also passes.
                        String leadingPart = incremental.substring(0, 3);
                        if (isNumeric(leadingPart) && Float.parseFloat(leadingPart) >= 1.0f) {
                            shouldOpen = true;
                        } else {
                            String shiftedPart = incremental.substring(1, 4);
                            if (isNumeric(shiftedPart) && Float.parseFloat(shiftedPart) >= 8.1) {
                                shouldOpen = true;
                            }
                        }
                    }
                }
            } catch (IndexOutOfBoundsException e) {
                // An incremental string shorter than three characters, or shorter than four when
                // the shifted part is needed, ends here with the result left false.
                Log.e(TAG, "shouldOpenMiuiGuide: version cut failed");
            } catch (NumberFormatException e) {
                // Reached when a cut part passes isNumeric but not parseFloat, such as "+" or
                // "1.2.3"; the result stays false.
                Log.e(TAG, "shouldOpenMiuiGuide: version convert to float failed");
            }
        }
        return shouldOpen;
    }

    public static boolean isNumeric(String str) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(29499, null, str)) != null) {
            return invokeL.booleanValue;
        }
        // Null and empty strings are rejected here because the pattern below would also match an
        // empty string.
        if (str == null || "".equals(str)) {
            return false;
        }
        // Allows one optional leading sign followed by any mix of digits and dots, so "8.1", "-12"
        // and "1.2.3" match while "V10" and "1e5" do not.
        return Pattern.compile("^[-\\+]?[.\\d]*$").matcher(str).matches();
    }

    public static long parseLongSafely(String str) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(29498, null, str)) != null) {
            return invokeL.longValue;
        }
        // Stays 0 for null, empty, non-numeric or out-of-range input: "42" gives 42, while "12a"
        // or "9223372036854775808" (one past Long.MAX_VALUE) give 0, so a real 0 and a failure
        // look the same to the caller.
        long j = 0;
        if (!TextUtils.isEmpty(str)) {
            try {
                j = Long.parseLong(str);
            } catch (NumberFormatException e) {
                if (GLOBAL_DEBUG) {
                    Log.d(TAG, "convert string to long error");
                }
            }
        }
        return j;
    }
}
