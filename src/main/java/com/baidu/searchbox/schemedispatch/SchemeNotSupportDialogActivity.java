/*
 * Hosts a dialog telling the user that a scheme needs a newer app version. On creation the
 * activity dismisses and removes any fragment already tagged scheme_not_support, then adds a new
 * SchemeNotSupportDialogFragment under the same tag in the same transaction, so this activity
 * shows at most one such dialog. The fragment builds a BaseDialog with a title, a message and two
 * buttons, and each button listener receives the fragment and its activity.
 */
package com.baidu.searchbox.schemedispatch;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class SchemeNotSupportDialogActivity extends BaseActivity {
    // Hot-fix hook: when set, it may take over the calls below.
    public static Interceptable $ic;

    @Override // android.support.v4.app.FragmentActivity, android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(41881, this, savedInstanceState) != null) {
            return;
        }
        super.onCreate(savedInstanceState);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment schemeNotSupport = getSupportFragmentManager().findFragmentByTag("scheme_not_support");
        if (schemeNotSupport != null) {
            ((SchemeNotSupportDialogFragment) schemeNotSupport).dismissAllowingStateLoss();
            transaction.remove(schemeNotSupport);
        }
        transaction.add(new SchemeNotSupportDialogFragment(), "scheme_not_support");
        // This commit does not throw if the activity's state has already been saved, but the
        // transaction may then be lost.
        transaction.commitAllowingStateLoss();
    }

    public static class SchemeNotSupportDialogFragment extends DialogFragment {
        public static Interceptable $ic;

        @Override // android.support.v4.app.DialogFragment
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult interceptResult = interceptable.invokeL(41877, this, savedInstanceState);
                if (interceptResult != null) {
                    return (Dialog) interceptResult.objValue;
                }
            }
            FragmentActivity activity = getActivity();
            // Returns null while the fragment has no host activity, because the builder needs one.
            if (activity == null) {
                return null;
            }
            BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(activity);
            builder.setTitle(R.string.bdbox_scheme_version_not_match_tip).setMessage(R.string.bdbox_scheme_version_not_match).setPositiveButton(R.string.bdbox_scheme_version_not_match_update, new OpenSettingsClickListener(this, activity)).setNegativeButton(R.string.bdbox_scheme_version_not_match_cancel, new FinishOnClickListener(this, activity));
            Dialog dialog = builder.create();
            // The key listener is attached to the dialog itself, separately from the two buttons.
            dialog.setOnKeyListener(new BackKeyListener(this, activity));
            return dialog;
        }
    }
}
