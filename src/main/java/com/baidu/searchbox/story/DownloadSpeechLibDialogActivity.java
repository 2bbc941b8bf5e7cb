/*
 * Hosts a non-cancelable dialog about downloading the speech library, chosen by the
 * "download_action" intent extra. The value "pause" shows a dialog with stop and continue buttons,
 * and anything else shows one with install and later buttons. The list of models to download comes
 * from the "models" extra. The static getModels and startDownload methods let other classes, such
 * as the button listeners built with the fragments, read that list and start the private download
 * step.
 */
package com.baidu.searchbox.story;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.plugin.api.InvokeListener;
import com.baidu.searchbox.tts.TtsManager;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;

public class DownloadSpeechLibDialogActivity extends BaseActivity {
    public static Interceptable $ic;
    /**
     * onCreate replaces this with the "models" intent extra; only the first entry is ever
     * downloaded.
     */
    public ArrayList<String> models = new ArrayList<>();

    /**
     * Offers install and later buttons. Each button's listener receives this fragment.
     */
    public static class InstallSpeechLibDialog extends DialogFragment {
        public static Interceptable $ic;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(48425, this, savedInstanceState) == null) {
                super.onCreate(savedInstanceState);
                // Style 0 is DialogFragment's normal style. Turning off cancelable stops the back
                // key and outside touches from dismissing the dialog, so the user must pick a
                // button.
                setStyle(0, R.style.phone_numbers_selector_dialog);
                setCancelable(false);
            }
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult invokeL = interceptable.invokeL(48426, this, savedInstanceState);
                if (invokeL != null) {
                    return (Dialog) invokeL.objValue;
                }
            }
            // getActivity() is used as the builder context, so this must run while the fragment is
            // attached.
            BaseDialog.DialogBuilder dialogBuilder = new BaseDialog.DialogBuilder(getActivity());
            dialogBuilder.setTitle(R.string.download_speech_lib_dialog_title).setMessage(R.string.download_speech_lib_dialog_message)
                    .setPositiveButton(R.string.download_speech_lib_dialog_install, new DialogConfirmListener(this))
                    .setNegativeButton(R.string.download_speech_lib_dialog_later, new DialogFinishListener(this));
            return dialogBuilder.create();
        }
    }

    /**
     * Shown when the activity is started with the "pause" action; offers stop and continue buttons
     * for an ongoing download.
     */
    public static class PauseDownloadDialog extends DialogFragment {
        public static Interceptable $ic;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(48431, this, savedInstanceState) == null) {
                super.onCreate(savedInstanceState);
                setStyle(0, R.style.phone_numbers_selector_dialog);
                setCancelable(false);
            }
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult invokeL = interceptable.invokeL(48432, this, savedInstanceState);
                if (invokeL != null) {
                    return (Dialog) invokeL.objValue;
                }
            }
            BaseDialog.DialogBuilder dialogBuilder = new BaseDialog.DialogBuilder(getActivity());
            dialogBuilder.setTitle(R.string.download_speech_lib_dialog_title).setMessage(R.string.download_speech_lib_pause_download_msg)
                    .setPositiveButton(R.string.download_speech_lib_pause_download_stop, new DialogCancelListener(this))
                    .setNegativeButton(R.string.download_speech_lib_pause_download_continue, new DialogRetryListener(this));
            return dialogBuilder.create();
        }
    }

    public static ArrayList getModels(DownloadSpeechLibDialogActivity x0) {
        return x0.models;
    }

    public static void startDownload(DownloadSpeechLibDialogActivity x0) {
        x0.downloadFirstModel();
    }

    /**
     * Does nothing when the list is empty. Otherwise it starts a download of models.get(0) through
     * TtsManager with a listener bound to this activity, then posts a toast runnable to the UI
     * thread. For example, ["a","b"] downloads only "a".
     */
    private void downloadFirstModel() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(48438, this) == null) {
            SpeechLibInvokeListener speechLibListener = new SpeechLibInvokeListener(this);
            if (this.models.size() != 0) {
                TtsManager.getInstance("12").download("12", this.models.get(0), null, new InvokeListener[]{speechLibListener});
                Utility.runOnUiThread(new StartDownloadToast(this));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(48441, this, savedInstanceState) == null) {
            super.onCreate(savedInstanceState);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // A dialog fragment under the same tag, such as one restored after recreation, is
            // dismissed and removed in the same transaction that adds the new one. This keeps only
            // one dialog visible.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(DownloadSpeechLibDialogActivity.class.getName() + ".DownloadSpeechLibDialog");
            if (fragment != null) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
                transaction.remove(fragment);
            }
            String action = getIntent().getStringExtra("download_action");
            this.models = getIntent().getStringArrayListExtra("models");
            // Only the exact string "pause" selects the pause dialog; a missing or other action
            // shows the install dialog.
            DialogFragment fragment2 = TextUtils.equals(action, "pause") ? new PauseDownloadDialog() : new InstallSpeechLibDialog();
            transaction.add(fragment2, DownloadSpeechLibDialogActivity.class.getName() + ".DownloadSpeechLibDialog");
            // Committing with state loss avoids an IllegalStateException if the activity state was
            // already saved. In that case the added dialog is not kept across a restore.
            transaction.commitAllowingStateLoss();
        }
    }
}
