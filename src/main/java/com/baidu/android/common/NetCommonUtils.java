package com.baidu.android.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;

import com.baidu.performance.SpeedStats;
import com.baidu.searchbox.R;
import com.baidu.searchbox.database.OemConfig;
import com.baidu.searchbox.ui.DownloadCheckBox;

import java.io.IOException;

/**
 * Controls the data-usage warning dialog. Its state lives in static fields shared by all
 * activities.
 */
public final class NetCommonUtils {

    /** 用户是否已确认流量弹层. */
    public static boolean sConfirmed = false;
    /** 是否需要弹层. */
    public static boolean sNeedPopDialog = true;
    /**
     * Mirrors the dialog checkbox. If it is true when the user confirms, the dialog is suppressed
     * permanently.
     */
    public static boolean sCheckBoxChecked;

    /**
     * At most one dialog is tracked; the dismiss, confirm and cancel paths reset it to null.
     */
    public static AlertDialog sDialog = null;

    /**
     * 设置对话框.
     * @param dialog 对话框
     * @return 对话框
     */
    public static AlertDialog setDialog(final AlertDialog dialog) {
        sDialog = dialog;
        return sDialog;
    }

    /**
     * 获得弹出对话框.
     * @return 弹出对话框
     */
    public static AlertDialog getDialog() {
        return sDialog;
    }

    /**
     * 显示数据流对话框.
     * @param activity 上下文
     */
    private static void showDialog(final Context activity) {
        // The cast requires the context to be an Activity.
        sDialog = new AlertDialog.Builder(activity).show();
        sDialog.setOwnerActivity((Activity) activity);
    }

    /**
     * 初始化对话框信息.
     * @param activity 上下文
     * @param listener 取消和确认的Listener
     * @return 提示对话框
     */
    private static AlertDialog createDialog(final Context activity,
            final DialogInterface.OnClickListener listener) {
        // A dialog still showing is reused for the same activity or when it has no owner. One
        // owned by another activity is dismissed and that activity finished before a new dialog is
        // shown.
        if (sDialog == null) {
            showDialog(activity);
        } else {
            if (!sDialog.isShowing()) {
                // no showing
                showDialog(activity);
            } else {
                if (sDialog.getOwnerActivity() != null
                        && (!sDialog.getOwnerActivity().equals(activity))) {
                    // in foreground
                    sDialog.setOnDismissListener(null);
                    sDialog.dismiss();
                    sDialog.getOwnerActivity().finish();
                    showDialog(activity);
                }
            }
        }
        sDialog.setContentView(R.layout.dataflow_dialog);

        sDialog.setCanceledOnTouchOutside(false);
        // 监控对话框是否展示和消失
        sDialog.setOnDismissListener(new DialogDismissListener());

        // 点击确定,直接发起请求
        final Button okBtn = (Button) sDialog.findViewById(R.id.btn_ok);
        final DownloadCheckBox checkbox = (DownloadCheckBox) sDialog
                .findViewById(R.id.dataflowdialog_checkbox);
        // The checkbox starts from the OEM default each time, not from the user's last toggle.
        sCheckBoxChecked = OemConfig.getInstance(activity).isDataFlowDialogCheckChoose();
        checkbox.setChecked(sCheckBoxChecked);
        okBtn.setOnClickListener(new ConfirmClickListener(listener));

        // 点击取消
        final Button cancelBtn = (Button) sDialog.findViewById(R.id.btn_cancel);
        cancelBtn.setOnClickListener(new CancelClickListener(activity));
        sDialog.setOnKeyListener(new BackKeyListener());
        checkbox.setOnClickListener(new CheckBoxClickListener(checkbox));
        return sDialog;
    }

    /**
     * 记录流量提示窗口的选择结果.
     */
    public static void rememberChoice(final Context context) {
        // Only a checked box saves the opt-out. Either way, confirmation holds in this process
        // until resetConfirmed.
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(
                context).edit();
        if (sCheckBoxChecked) {
            editor.putBoolean("need_pop_money_dialog", false);
            editor.commit();
        }
        sConfirmed = true;
    }

    /**
     * 判断是否需要流量提示弹层，需要则弹出，否则直接回调.
     * @param activity Activity上下文
     * @param callback 回调对象
     * @param bundle Bundle 参数传递对象
     */
    public static void showDialogIfNeeded(final Activity activity,
            final FlowCallback callback, final Bundle bundle) {
        // The callback runs at once when no dialog is needed; otherwise it runs only after the
        // user confirms.
        if (!shouldShowDialog(activity)) {
            SpeedStats.getInstance().setOemDataFlow(false);
            callback.proceed(bundle);
        } else {
            SpeedStats.getInstance().setOemDataFlow(true);
            createDialog(activity, new ContinueClickListener(
                    activity, callback, bundle));
        }
    }

    /**
     * 判断是否要提示流量警告.
     * @param context 上下文
     * @return True 需要弹出流量提示;False 不需要
     */
    public static boolean shouldShowDialog(final Context context) {
        // The dialog is needed only if OEM config enables it, the user has not opted out, and it
        // has not been confirmed in this process.
        boolean result = false;

        if (OemConfig.getInstance(context).isShowDataFlowDialog()) {
            // Once the preference reads false, it is never read again in this process.
            if (sNeedPopDialog) {
                final SharedPreferences sharedPref = PreferenceManager
                        .getDefaultSharedPreferences(context);
                sNeedPopDialog = sharedPref.getBoolean(
                        "need_pop_money_dialog", true);
            }

            if (sNeedPopDialog && !sConfirmed) {
                result = true;
            }
        }

        return result;
    }

    /**
     * 判断用户是否点击提醒弹层.
     * @param context
     *            上下文
     * @throws IOException
     *             接口调用异常
     */
    public static void ensureDialogConfirmed(final Context context) throws IOException {
        // Lets network code refuse work before confirmation. A null context skips the check.
        if (context != null && shouldShowDialog(context)) {
            throw new IOException("user has not confirmed flow pop dialog!");
        }
    }

    /**
     * 重置用户的确认状态.
     */
    public static void resetConfirmed() {
        synchronized (NetCommonUtils.class) {
            sConfirmed = false;
        }
    }

    /**
     * 关闭弹出对话框.
     */
    public static void dismissDialog() {
        // The reference is cleared only while the dialog is showing; a hidden dialog keeps its
        // reference.
        if (sDialog != null && sDialog.isShowing()) {
            sDialog.dismiss();
            sDialog = null;
        }
    }

    /** The start-up callback waiting for the dialog; null once told or released. */
    private static PermissionCallback sPermissionCallback;
    private static boolean sCheckingPermissions;

    /**
     * Runs the start-up checks: shows the data-usage dialog when it is needed and tells the
     * callback once it is passed (at once when no dialog is needed).
     */
    public static void checkPermissions(final Activity activity, final PermissionCallback callback,
            final Bundle savedInstanceState) {
        sPermissionCallback = callback;
        sCheckingPermissions = true;
        showDialogIfNeeded(activity, new FlowCallback() {
            @Override
            public void proceed(Bundle bundle) {
                sCheckingPermissions = false;
                PermissionCallback pending = sPermissionCallback;
                sPermissionCallback = null;
                if (pending != null) {
                    pending.onPermissionsChecked(bundle);
                }
            }
        }, savedInstanceState);
    }

    /** True while the start-up checks wait for the user. */
    public static boolean isCheckingPermissions(final Activity activity) {
        return sCheckingPermissions;
    }

    /** Background mode: the user has not passed the data-usage dialog yet. */
    public static boolean isBackgroundMode(final Context context) {
        return shouldShowDialog(context);
    }

    /** True when the device has a connection and the user lets the app use it. */
    public static boolean isNetworkAvailable(final Context context) {
        return !shouldShowDialog(context)
                && com.baidu.searchbox.common.util.NetworkUtils.isNetworkConnected(context);
    }

    /** Refuses a request (IOException) while the user has not passed the dialog. */
    public static void prepareConnection(final Context context) throws IOException {
        ensureDialogConfirmed(context);
    }

    public static void releaseCallback() {
        sPermissionCallback = null;
    }

    public static void releaseDialog() {
        dismissDialog();
    }
}
