/*
 * Handles the user name dialog's status messages on its looper. Codes 0 to 6 come from the
 * response callback and the submit listener. It first decides whether the dialog can still be
 * updated. If so, it changes the fragment's button, edit text, tip view and dialog for each code.
 * Otherwise it can only show a toast for the failure codes.
 */
package com.baidu.searchbox.discovery.novel;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.story.NovelUtility;

public class UserNameMessageHandler extends Handler {
    public final NovelInputUserNameActivity.UsernameDialogFragment dialogFragment;

    public UserNameMessageHandler(NovelInputUserNameActivity.UsernameDialogFragment fragment) {
        this.dialogFragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // True only when the fragment's views can be touched. It selects between the toast-only
        // branch and the dialog-updating switch below.
        boolean attach;
        String tips;
        int status = msg.what;
        String name = null;
        if (msg.obj instanceof String) {
            name = (String) msg.obj;
        }
        // The fragment must be added and its dialog must exist and be showing (hidden while the
        // name is looked up counts). Otherwise the view calls below would act on a detached or
        // dismissed dialog.
        if (!this.dialogFragment.isAdded() || this.dialogFragment.getDialog() == null
                || !NovelInputUserNameActivity.UsernameDialogFragment.isDialogShowingOf(this.dialogFragment)) {
            attach = false;
        } else {
            attach = true;
        }
        // The dialog is gone, so the status can only be reported as a toast
        if (!attach) {
            switch (status) {
                // Codes 3 and 4 share the error tip here, and code 0 falls to default with a null
                // tip, so a late success shows nothing.
                case 1:
                    tips = AppContextHolder.getAppContext().getResources().getString(R.string.novel_comment_tip_repeat);
                    break;
                case 2:
                    tips = AppContextHolder.getAppContext().getResources().getString(R.string.novel_comment_tip_yellow);
                    break;
                case 3:
                    tips = AppContextHolder.getAppContext().getResources().getString(R.string.novel_comment_tip_error);
                    break;
                case 4:
                    tips = AppContextHolder.getAppContext().getResources().getString(R.string.novel_comment_tip_error);
                    break;
                // A null name, as sent by the response callback for status 5, gives the name-error
                // tip. A 9-character name such as "abcdefghi" gives the too-long tip.
                case 5:
                    if (name == null || name.length() <= 8) {
                        tips = AppContextHolder.getAppContext().getResources().getString(R.string.novel_comment_tip_name_error);
                        break;
                    } else {
                        tips = AppContextHolder.getAppContext().getResources().getString(R.string.novel_comment_tip_too_long);
                        break;
                    }
                case 6:
                    tips = AppContextHolder.getAppContext().getResources().getString(R.string.novel_net_error);
                    break;
                default:
                    tips = null;
                    break;
            }
            if (tips != null) {
                ToastBuilder.makeText(AppContextHolder.getAppContext(), tips).setDuration(3).showToast();
                return;
            }
            return;
        }
        switch (status) {
            // Success with a name saves it, marks the button state 0 and dismisses the dialog
            // before finishing the activity. A result is set first only when the fragment is in
            // send-comment mode.
            case 0:
                if (NovelInputUserNameActivity.DEBUG) {
                    Log.d("NovelInputUserNameActivity", "status = success and name = " + name);
                }
                if (!TextUtils.isEmpty(name)) {
                    NovelUtility.saveNovelUserName(NovelInputUserNameActivity.UsernameDialogFragment.getContextOf(this.dialogFragment), name);
                    NovelInputUserNameActivity.UsernameDialogFragment.setUsernameOf(this.dialogFragment, name);
                    NovelInputUserNameActivity.UsernameDialogFragment.updateButtonStateOf(this.dialogFragment, 0);
                    this.dialogFragment.getDialog().dismiss();
                    if (NovelInputUserNameActivity.UsernameDialogFragment.isSendCommentOf(this.dialogFragment)) {
                        this.dialogFragment.getActivity().setResult(-1);
                    }
                    this.dialogFragment.getActivity().finish();
                    return;
                }
                // An empty name, including a null name that the callback turned into "", re-shows
                // the dialog after hiding the loading view. Any exception while doing so is only
                // printed.
                try {
                    NovelInputUserNameActivity.UsernameDialogFragment.hideLoadingViewOf(this.dialogFragment);
                    this.dialogFragment.getDialog().show();
                    NovelInputUserNameActivity.UsernameDialogFragment.postDismissOf(this.dialogFragment);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Codes 1 to 3 differ only in the tip string. Each puts the button in state 0,
            // re-enables the edit text that the submit listener disabled, and paints the tip in
            // the error colour.
            case 1:
                if (NovelInputUserNameActivity.DEBUG) {
                    Log.d("NovelInputUserNameActivity", "status = repeat ");
                }
                NovelInputUserNameActivity.UsernameDialogFragment.updateButtonStateOf(this.dialogFragment, 0);
                NovelInputUserNameActivity.UsernameDialogFragment.updateEditTextIconOf(this.dialogFragment);
                // The edit text and tip view are null-checked because the fragment may not have
                // created them yet.
                if (NovelInputUserNameActivity.UsernameDialogFragment.getEditTextOf(this.dialogFragment) != null) {
                    NovelInputUserNameActivity.UsernameDialogFragment.getEditTextOf(this.dialogFragment).setEnabled(true);
                }
                if (NovelInputUserNameActivity.UsernameDialogFragment.getTipTextViewOf(this.dialogFragment) != null) {
                    NovelInputUserNameActivity.UsernameDialogFragment.getTipTextViewOf(this.dialogFragment).setText(NovelInputUserNameActivity.UsernameDialogFragment.getContextOf(this.dialogFragment).getResources().getString(R.string.novel_comment_tip_repeat));
                    NovelInputUserNameActivity.UsernameDialogFragment.getTipTextViewOf(this.dialogFragment).setTextColor(NovelInputUserNameActivity.UsernameDialogFragment.getContextOf(this.dialogFragment).getResources().getColor(R.color.novel_input_tip_error_color));
                    return;
                }
                return;
            case 2:
                if (NovelInputUserNameActivity.DEBUG) {
                    Log.d("NovelInputUserNameActivity", "status = yellow ");
                }
                NovelInputUserNameActivity.UsernameDialogFragment.updateButtonStateOf(this.dialogFragment, 0);
                if (NovelInputUserNameActivity.UsernameDialogFragment.getEditTextOf(this.dialogFragment) != null) {
                    NovelInputUserNameActivity.UsernameDialogFragment.getEditTextOf(this.dialogFragment).setEnabled(true);
                }
                NovelInputUserNameActivity.UsernameDialogFragment.updateEditTextIconOf(this.dialogFragment);
                if (NovelInputUserNameActivity.UsernameDialogFragment.getTipTextViewOf(this.dialogFragment) != null) {
                    NovelInputUserNameActivity.UsernameDialogFragment.getTipTextViewOf(this.dialogFragment).setText(NovelInputUserNameActivity.UsernameDialogFragment.getContextOf(this.dialogFragment).getResources().getString(R.string.novel_comment_tip_yellow));
                    NovelInputUserNameActivity.UsernameDialogFragment.getTipTextViewOf(this.dialogFragment).setTextColor(NovelInputUserNameActivity.UsernameDialogFragment.getContextOf(this.dialogFragment).getResources().getColor(R.color.novel_input_tip_error_color));
                    return;
                }
                return;
            case 3:
                if (NovelInputUserNameActivity.DEBUG) {
                    Log.d("NovelInputUserNameActivity", "status = error ");
                }
                NovelInputUserNameActivity.UsernameDialogFragment.updateButtonStateOf(this.dialogFragment, 0);
                if (NovelInputUserNameActivity.UsernameDialogFragment.getEditTextOf(this.dialogFragment) != null) {
                    NovelInputUserNameActivity.UsernameDialogFragment.getEditTextOf(this.dialogFragment).setEnabled(true);
                }
                NovelInputUserNameActivity.UsernameDialogFragment.updateEditTextIconOf(this.dialogFragment);
                if (NovelInputUserNameActivity.UsernameDialogFragment.getTipTextViewOf(this.dialogFragment) != null) {
                    NovelInputUserNameActivity.UsernameDialogFragment.getTipTextViewOf(this.dialogFragment).setText(NovelInputUserNameActivity.UsernameDialogFragment.getContextOf(this.dialogFragment).getResources().getString(R.string.novel_comment_tip_error));
                    NovelInputUserNameActivity.UsernameDialogFragment.getTipTextViewOf(this.dialogFragment).setTextColor(NovelInputUserNameActivity.UsernameDialogFragment.getContextOf(this.dialogFragment).getResources().getColor(R.color.novel_input_tip_error_color));
                    return;
                }
                return;
            // This code only refreshes the edit text icon. The button and edit text stay as they
            // were left at submit time.
            case 4:
                if (NovelInputUserNameActivity.DEBUG) {
                    Log.d("NovelInputUserNameActivity", "status = uid null ");
                }
                NovelInputUserNameActivity.UsernameDialogFragment.updateEditTextIconOf(this.dialogFragment);
                return;
            // Unlike codes 1 to 3, this case leaves the button state and the edit text's enabled
            // state unchanged.
            case 5:
                if (NovelInputUserNameActivity.DEBUG) {
                    Log.d("NovelInputUserNameActivity", "status = format error ");
                }
                if (NovelInputUserNameActivity.UsernameDialogFragment.getTipTextViewOf(this.dialogFragment) != null) {
                    // The same 8-character threshold as the toast branch, so both branches choose
                    // the same tip for the same name.
                    if (name == null || name.length() <= 8) {
                        NovelInputUserNameActivity.UsernameDialogFragment.getTipTextViewOf(this.dialogFragment).setText(NovelInputUserNameActivity.UsernameDialogFragment.getContextOf(this.dialogFragment).getResources().getString(R.string.novel_comment_tip_name_error));
                    } else {
                        NovelInputUserNameActivity.UsernameDialogFragment.getTipTextViewOf(this.dialogFragment).setText(NovelInputUserNameActivity.UsernameDialogFragment.getContextOf(this.dialogFragment).getResources().getString(R.string.novel_comment_tip_too_long));
                    }
                    NovelInputUserNameActivity.UsernameDialogFragment.getTipTextViewOf(this.dialogFragment).setTextColor(NovelInputUserNameActivity.UsernameDialogFragment.getContextOf(this.dialogFragment).getResources().getColor(R.color.novel_input_tip_error_color));
                }
                NovelInputUserNameActivity.UsernameDialogFragment.updateEditTextIconOf(this.dialogFragment);
                return;
            // A network failure hides the loading view and shows a toast. It then dismisses the
            // dialog and finishes the activity, so the user must start over.
            case 6:
                NovelInputUserNameActivity.UsernameDialogFragment.hideLoadingViewOf(this.dialogFragment);
                ToastBuilder.makeText(NovelInputUserNameActivity.UsernameDialogFragment.getContextOf(this.dialogFragment), R.string.novel_net_error).showToast();
                this.dialogFragment.getDialog().dismiss();
                this.dialogFragment.getActivity().finish();
                return;
            default:
                return;
        }
    }
}
