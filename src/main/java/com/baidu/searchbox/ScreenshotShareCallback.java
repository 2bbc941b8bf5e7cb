/*
 * Rx callback for screenshot share events. call forwards each payload to handleShareInfo, which
 * launches the screenshot share activity with the payload's path. In debug builds with the
 * bug-report switch on, it first launches an issue report activity with the same path.
 */
package com.baidu.searchbox;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.baidu.searchbox.icafebugreport.IcafeIssueActivity;
import com.baidu.searchbox.socialshare.ShareEvent;
import com.baidu.searchbox.socialshare.screenshortshare.SystemScreenshotShareActivity;
import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class ScreenshotShareCallback implements Action1<ShareEvent.Payload> {

    // Hotfix hook; when set it may take over the methods below.
    public static Interceptable $ic;
    public final MainActivity activity;

    public ScreenshotShareCallback(final MainActivity activity) {
        this.activity = activity;
    }

    /**
     * 实现call方法，处理Rxjava的回调结果
     *
     * @param o 回调参数
     */
    @Override
    public void call(ShareEvent.Payload o) {
        // The hook is checked inside handleShareInfo, not here.
        handleShareInfo(o);
    }

    /**
     * Takes over from call. The hook is consulted once here, keyed to this method.
     */
    public void handleShareInfo(final ShareEvent.Payload shareInfo) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(9521, this, shareInfo) == null) {
            if (MainActivity.DEBUG) {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
                // The switch is read from the default shared preferences and defaults to false.
                // Reporting stays off until the key is set, and outside debug builds the switch is
                // never read.
                boolean data = sharedPreferences.getBoolean("KEY_ICAFE_BUG_REPORT", false);
                if (data) {
                    IcafeIssueActivity.launch(activity, shareInfo.payloadPath);
                }
            }
            // The share screen is launched whenever the hook does not take over, after the report
            // activity when both start.
            SystemScreenshotShareActivity.launchScreenshotShare(activity, shareInfo.payloadPath);
        }
    }
}
