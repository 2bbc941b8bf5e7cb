/*
 * Shows or removes a full-screen, non-cancelable loading dialog with a message on top of an
 * activity. showProcessingDialog posts to the UI thread, dismisses and removes any dialog already
 * registered under the fixed fragment tag, and, when asked to show, adds a fresh ProcessingDialog
 * built with the activity and message; the transaction is committed with state loss allowed and
 * run at once. The dialog inflates a host layout, styles it with host resources, and finishes the
 * host activity when the back key is released. Most methods first consult the static $ic hook and
 * skip their own body when it returns a non-null result.
 */
package com.baidu.searchbox.aps.center.ui.detail;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.searchbox.aps.base.utils.CommonUtils;
import com.baidu.searchbox.aps.base.utils.ResourceUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class DialogHelper {
    /**
     * Static hook shared by the class; while it is null, each guarded method simply runs its own
     * body.
     */
    public static Interceptable $ic;

    public static class ProcessingDialog extends DialogFragment {
        public static Interceptable $ic;
        /**
         * Set by the one-argument constructor and preferred over getActivity(), so the back-key
         * handler can still reach the activity passed in; null when the fragment was built with
         * the no-argument constructor.
         */
        public Activity activity;
        public String message;

        /**
         * Public no-argument constructor that Android uses when it re-creates a fragment; the
         * activity field then stays null and getHostActivity falls back to getActivity().
         */
        public ProcessingDialog() {
        }

        public ProcessingDialog(Activity activity) {
            this.activity = activity;
        }

        /**
         * Static accessor the anonymous key listener uses to reach the activity; it may return
         * null when neither source is set, so callers check before use.
         */
        static Activity getHostActivity(ProcessingDialog dialog) {
            return dialog.activity != null ? dialog.activity : dialog.getActivity();
        }

        /**
         * Must be called before the view is created: onCreateView copies the message into the
         * TextView once, and later calls do not update it.
         */
        public void setMessage(String msg) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(39735, this, msg) == null) {
                this.message = msg;
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(39738, this, savedInstanceState) == null) {
                super.onCreate(savedInstanceState);
                // Style 1 matches DialogFragment.STYLE_NO_TITLE; with the translucent theme the
                // loading layout shows over the activity without a title bar.
                setStyle(1, android.R.style.Theme_Translucent_NoTitleBar);
                // Not cancelable, so back and outside touches do not dismiss it; back is handled
                // by the key listener set in onResume.
                setCancelable(false);
            }
        }

        @Override
        public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeLLL(39739, this, inflater, container, savedInstanceState);
                if (result != null) {
                    return (View) result.objValue;
                }
            }
            // attachToRoot is false because the dialog fragment attaches the returned view to its
            // dialog window itself.
            View view = inflater.inflate(ResourceUtils.getHostLayoutId("aps_center_plugin_loading_layout"), container, false);
            if (view instanceof LinearLayout) {
                ((LinearLayout) view).setGravity(Gravity.CENTER);
            }
            // Each lookup assumes the host layout has the named id; a missing id makes
            // findViewById return null and the chained call throws.
            view.findViewById(ResourceUtils.getHostIdId("aps_center_loading_layout")).setBackground(ResourceUtils.getHostDrawable("aps_center_loading_bg"));
            ((ProgressBar) view.findViewById(ResourceUtils.getHostIdId("aps_center_loading_bar"))).setIndeterminateDrawable(ResourceUtils.getHostDrawable("aps_center_loading_progress"));
            ((TextView) view.findViewById(ResourceUtils.getHostIdId("aps_center_message"))).setTextColor(ResourceUtils.getHostColor("aps_center_plugin_loading_txt_color"));
            ((TextView) view.findViewById(ResourceUtils.getHostIdId("aps_center_message"))).setText(this.message);
            return view;
        }

        @Override
        public void onResume() {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeV(39740, this) == null) {
                super.onResume();
                // Set here rather than in onCreateView because getDialog() exists by the time the
                // fragment resumes; each resume replaces the previous listener.
                getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                    public static Interceptable $ic;

                    // Finishes the host activity when the back key is released.
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        Interceptable interceptable = $ic;
                        if (interceptable != null) {
                            Object[] args = new Object[4];
                            args[0] = dialog;
                            args[1] = keyCode;
                            args[2] = event;
                            InterceptResult result = interceptable.invokeCommon(39732, this, args);
                            if (result != null) {
                                return result.booleanValue;
                            }
                        }
                        // Codes 4 and 1 match KeyEvent.KEYCODE_BACK and ACTION_UP, so only a
                        // released back key passes; other keys and the back press-down return
                        // false and go through the dialog's normal handling.
                        if (keyCode != 4 || event.getAction() != 1) {
                            return false;
                        }
                        if (ProcessingDialog.getHostActivity(ProcessingDialog.this) != null) {
                            ProcessingDialog.getHostActivity(ProcessingDialog.this).finish();
                        }
                        // Returning true marks the back release as handled.
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Pass isShow false to just remove a showing dialog; with true any existing one is replaced,
     * not stacked. activity must be non-null, since it is dereferenced on the UI thread.
     */
    public static void showProcessingDialog(final Activity activity, final boolean isShow, final String message) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(39743, null, new Object[]{activity, isShow, message}) == null) {
            // Fragment transactions must run on the main thread, so callers may invoke this from
            // any thread.
            CommonUtils.runOnUiThread(new Runnable() {
                public static Interceptable $ic;

                @Override
                public void run() {
                    Interceptable interceptable = $ic;
                    if (interceptable == null || interceptable.invokeV(39730, this) == null) {
                        FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
                        // The same tag string is used to add the dialog below; both must match for
                        // later calls to find and replace it.
                        Fragment prev = activity.getFragmentManager().findFragmentByTag("com.baidu.searchbox.plugins.kernels.KernelPluginView.ProcessingDialog");
                        if (prev != null) {
                            ((ProcessingDialog) prev).dismissAllowingStateLoss();
                            ft.remove(prev);
                        }
                        if (isShow) {
                            ProcessingDialog dialogFragment = new ProcessingDialog(activity);
                            dialogFragment.setMessage(message);
                            ft.add(dialogFragment, "com.baidu.searchbox.plugins.kernels.KernelPluginView.ProcessingDialog");
                            // Allowing state loss avoids an IllegalStateException when this runs
                            // after the activity saved its state, at the cost of the change not
                            // being restored.
                            ft.commitAllowingStateLoss();
                            // Runs the commit now instead of later, so a following call finds the
                            // new dialog by its tag instead of missing it and adding a second one.
                            activity.getFragmentManager().executePendingTransactions();
                            return;
                        }
                        // Hide path: commits only the removal above, or an empty transaction when
                        // no dialog was showing.
                        ft.commitAllowingStateLoss();
                        activity.getFragmentManager().executePendingTransactions();
                    }
                }
            });
        }
    }
}
