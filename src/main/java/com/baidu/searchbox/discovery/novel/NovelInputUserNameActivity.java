/*
 * Hosts a single dialog fragment that collects a novel nickname and then sends the user on to a
 * comment screen. Each time the fragment resumes it reads the stored name. If a name exists, it
 * starts a comment activity and finishes. Otherwise it hides the dialog, overlays a loading view
 * and runs a UserNameTask. The task callback, text watcher, button listeners and message handler
 * are separate classes that reach the fragment's private state through the static ...Of accessors.
 * Cancelling or dismissing the dialog finishes the host activity, unless finishOnDismiss has been
 * cleared first.
 */
package com.baidu.searchbox.discovery.novel;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.android.ext.widget.LoadingView;
import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.AppConfig;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.task.UserNameTask;
import com.baidu.searchbox.util.Utility;

import java.lang.reflect.Field;

/**
 * 添加用户昵称
 */
public class NovelInputUserNameActivity extends BaseActivity {

    /**
     * Gates the debug log lines in onCancel and onDismiss.
     */
    public static final boolean DEBUG = AppConfig.DEBUG;

    /**
     * Replaces any fragment already registered under the tag, such as one restored after
     * recreation, so only one dialog exists. Without a fragment manager or transaction nothing can
     * be shown, so the activity finishes at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager fm = getSupportFragmentManager();
        boolean commit = false;
        if (fm != null) {
            FragmentTransaction ft = fm.beginTransaction();
            if (ft != null) {
                String tag = "NovelInputUserNameActivity";
                Fragment prev = fm.findFragmentByTag(tag);
                if (prev != null) {
                    // The cast assumes anything under this tag is a UsernameDialogFragment.
                    // dismissAllowingStateLoss closes its dialog even after state has been saved.
                    UsernameDialogFragment dialogFragment = (UsernameDialogFragment)prev;
                    dialogFragment.dismissAllowingStateLoss();
                    ft.remove(prev);
                }
                UsernameDialogFragment usernameDialogFragment = new UsernameDialogFragment();
                ft.add(usernameDialogFragment, tag);
                commit = true;
                // Committing with state loss allowed means a commit after onSaveInstanceState does
                // not throw.
                ft.commitAllowingStateLoss();
            }
        }
        if (!commit) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Holds the dialog's views and flow state. mContext is set in onCreate, and every later method
     * relies on it and on getActivity() being non-null.
     */
    public static class UsernameDialogFragment extends DialogFragment {

        private Context mContext;
        private String username = "";

        /**
         * Cleared through setFinishOnDismissOf when a dismissal should leave the activity open.
         */
        private boolean finishOnDismiss = true;

        /**
         * Read from the host intent in onCreate. It stays false, and groupId stays 0, when the
         * intent carries no extras.
         */
        private boolean sendComment;

        private long groupId;

        private TextView mTipTextView;
        private EditText mEditText;
        private Drawable errorIcon;
        private View mLoadingView;

        /**
         * Built around this fragment so the handler class can call back into it; other classes
         * reach it through getHandlerOf.
         */
        private Handler mHandler = new UserNameMessageHandler(this);

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setStyle(DialogFragment.STYLE_NORMAL, R.style.phone_numbers_selector_dialog);
            setCancelable(true);
            mContext = getActivity();
            init();
            // Extras come from the activity's intent, not from fragment arguments.
            // key_send_comment is only read when getExtras is non-null.
            Intent intent = getActivity().getIntent();
            if (intent != null) {
                Bundle args = intent.getExtras();
                if (args != null) {
                    groupId = args.getLong("gid");
                    sendComment = intent.getBooleanExtra("key_send_comment", false);
                }
            }
        }

        private void init() {
            errorIcon = mContext.getResources().getDrawable(R.drawable.novel_input_error);
        }


        /**
         * Inflates the layout and attaches UserNameTextWatcher to the input field.
         * userNameEditText and mEditText are the same view, found by the same id, and the former
         * is handed to the submit listener. A dialog the fragment already holds is returned
         * unchanged; otherwise a BaseDialog is built whose positive button submits and whose
         * negative button clears.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            View contentView = LayoutInflater.from(mContext)
                    .inflate(R.layout.novel_input_name, null);
            final EditText userNameEditText = (EditText)contentView.findViewById(R.id.input_text);
            mTipTextView = (TextView)contentView.findViewById(R.id.tip_text);
            mEditText = (EditText)contentView.findViewById(R.id.input_text);
            mEditText.addTextChangedListener(new UserNameTextWatcher(this));
            Dialog dialog = getDialog();
            if (dialog == null) {
                dialog = new BaseDialog.DialogBuilder(mContext)
                    .setTitle(R.string.novel_input_name)
                    .setPositiveButton(R.string.novel_positive_button_text, new SubmitNameClickListener(this, userNameEditText))
                    .setNegativeButton(R.string.dialog_nagtive_button_text, new ClearNameClickListener(this))
                    .setView(contentView)
                    .create();
            }
            return dialog;

        }

        /**
         * State 0 enables the button with the normal colour and removes the error icon. State 1
         * disables it with the tip colour and removes the icon. State 2 shows the "pushing" label,
         * disables the button and leaves any icon in place. Other values, or a dialog that is not
         * a BaseDialog, change nothing.
         */
        private void updateButtonState(int state) {
            Dialog dialog = getDialog();
            if (dialog != null && dialog instanceof BaseDialog) {
                BaseDialog baseDialog = (BaseDialog)dialog;
                BaseDialog.DialogBuilder builder = baseDialog.getBuilder();
                switch (state) {
                    case 0:
                        builder.setPositiveBtnText(getString(R.string.dialog_positive_button_text));
                        builder.setPositiveEnable(true);
                        mEditText.setCompoundDrawables(null, null, null, null);
                        builder.setPositiveTextColor(R.color.novel_input_username_positive_normal);
                        break;
                    case 1:
                        builder.setPositiveBtnText(getString(R.string.dialog_positive_button_text));
                        builder.setPositiveEnable(false);
                        builder.setPositiveTextColor(R.color.novel_input_tip_normal_color);
                        mEditText.setCompoundDrawables(null, null, null, null);
                        break;
                    case 2://正在提交
                        builder.setPositiveBtnText(getString(R.string.novel_comment_pushing));
                        builder.setPositiveEnable(false);
                        builder.setPositiveTextColor(R.color.novel_input_username_positive_normal);
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void onResume() {
            super.onResume();

            // 已有用户名时直接打开评论页，否则隐藏对话框并提交请求
            String username = NovelUtility.getNovelUserName(mContext);
            // This runs on every resume, so the stored name is checked again whenever the user
            // returns.
            if (TextUtils.isEmpty(username)) {
                // hide keeps the dialog object so it can be shown again later. The empty stored
                // name is passed to the task, and UserNameResponseCallback handles the outcome.
                getDialog().hide();
                showLoadingView();
                submitUsername(username);
                // With an empty field the submit button starts in state 1, disabled.
                if (mEditText != null && TextUtils.isEmpty(mEditText.getText())) {
                    updateButtonState(1);
                }
            } else {
                openCommentActivity(username);
                // Dismissing before finish triggers onDismiss, which may also call finish when
                // finishOnDismiss is true.
                getDialog().dismiss();
                getActivity().finish();
            }
        }

        /**
         * Posts to a Handler on the calling thread's looper, so ShowInputMethodRunnable runs after
         * the current message completes.
         */
        private void postDismiss() {
            new Handler().post(new ShowInputMethodRunnable(this));
        }

        /**
         * setCompoundDrawables draws using the drawable's bounds, so they are set to its intrinsic
         * size first. The icon goes in the right-hand slot, and a null icon clears that slot.
         */
        private void updateEditTextIcon() {
            if (errorIcon != null) {
                errorIcon.setBounds(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight());
            }
            mEditText.setCompoundDrawables(null, null, errorIcon, null);
        }

        /**
         * Matches the whole string: 1 to 8 characters, each a letter, digit, underscore or
         * character from U+4E00 to U+9FA5. For example, "novel_01" (8 characters) passes, while
         * "novel_001" (9 characters), "" and "a b" fail; null returns false.
         */
        private boolean isValidUsername(String username) {
            return username != null ? username.matches("[\u4e00-\u9fa5_a-zA-Z0-9_]{1,8}") : false;
        }

        private void openCommentActivity(String username) {
            Intent intent = null;
            // key_from 1 opens the comment list. Any other value, including a missing extra that
            // reads as the default -1, opens the write screen.
            if (getActivity().getIntent().getIntExtra("key_from", -1) == 1) {
                intent = new Intent(mContext, DiscoveryNovelCommentActivity.class);
            } else {
                intent = new Intent(mContext, DiscoveryNovelWriteCommentActivity.class);
            }
            intent.putExtra("username", username);
            intent.putExtra("gid", groupId);
            Utility.startActivitySafely(mContext, intent);
        }

        /**
         * Creates a new task for each call; the result returns through a UserNameResponseCallback
         * bound to this fragment.
         */
        private void submitUsername(String username) {
            UserNameTask task = new UserNameTask();
            task.setUsername(username);
            task.setCallback(new UserNameResponseCallback(this));
            task.execute();
        }

        private void showLoadingView() {
            // Creates a single LoadingView lazily and reuses it on later calls.
            if (mLoadingView == null) {
                mLoadingView = new LoadingView(getActivity());
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity= Gravity.CENTER;
            // A view can have only one parent and addView throws otherwise, so it is detached from
            // any earlier parent first.
            ViewGroup oldParent = (ViewGroup)mLoadingView.getParent();
            if (oldParent != null) {
                oldParent.removeView(mLoadingView);
            }
            // Added, centred, to the activity's decor view so it appears over the window while the
            // dialog is hidden.
            ViewGroup rootView = (ViewGroup) getActivity().getWindow().getDecorView();
            rootView.addView(mLoadingView, params);
            if (mLoadingView instanceof LoadingView) {
                ((LoadingView)mLoadingView).show();
            }

        }

        /**
         * Only dismisses the view; it stays attached until the next showLoadingView detaches and
         * re-adds it.
         */
        private void hideLoadingView() {
            if (mLoadingView != null && mLoadingView instanceof LoadingView) {
                 ((LoadingView)mLoadingView).dismiss();
            }
        }

        /**
         * Writes the private mShowing flag declared on the superclass of the dialog's runtime
         * class. If that class lacks the field or access fails, the error is printed and the flag
         * is left unchanged.
         */
        private void setDialogShowing(boolean isShowing) {
            try {
                Field field = getDialog().getClass().getSuperclass().getDeclaredField("mShowing");
                field.setAccessible(true);
                field.set(getDialog(), isShowing);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The flag that setDialogShowing writes, or the dialog on screen: hide() leaves the flag
         * set, so a hidden dialog still counts as showing (Dialog.isShowing is false while its
         * window is hidden), and a submitted name clears it while the dialog stays up.
         */
        private boolean isDialogShowing() {
            try {
                // Looked up on Dialog itself, unlike setDialogShowing, which uses the runtime
                // class's superclass.
                Field field = Dialog.class.getDeclaredField("mShowing");
                field.setAccessible(true);
                return field.getBoolean(getDialog()) || getDialog().isShowing();
            } catch (Exception e) {
                // If reflection fails, only the window state is reported.
                return getDialog().isShowing();
            }
        }

        /**
         * Cancelling dismisses and finishes the activity regardless of finishOnDismiss.
         */
        @Override
        public void onCancel(DialogInterface dialog) {
            if (DEBUG) Log.d("NovelInputUserNameActivity", "onCancel");
            super.onCancel(dialog);
            getDialog().dismiss();
            getActivity().finish();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            if (DEBUG) Log.d("NovelInputUserNameActivity", "onDismiss");
            super.onDismiss(dialog);
            if (finishOnDismiss) {
                FragmentActivity activity = getActivity();
                // The activity is null-checked because the fragment may already be detached when
                // the dismissal arrives.
                if (activity != null) {
                    activity.finish();
                }
            }
        }

        /**
         * These static accessors let the separate listener, watcher, handler and callback classes
         * reach this fragment's private fields and methods. Each one only reads, writes or calls
         * through on the given owner.
         */
        public static void setFinishOnDismissOf(UsernameDialogFragment owner, boolean value) {
            owner.finishOnDismiss = value;
        }

        public static boolean isDialogShowingOf(UsernameDialogFragment owner) {
            return owner.isDialogShowing();
        }

        public static void setDialogShowingOf(UsernameDialogFragment owner, boolean a0) {
            owner.setDialogShowing(a0);
        }

        public static Context getContextOf(UsernameDialogFragment owner) {
            return owner.mContext;
        }

        public static EditText getEditTextOf(UsernameDialogFragment owner) {
            return owner.mEditText;
        }

        public static boolean isValidUsernameOf(UsernameDialogFragment owner, String a0) {
            return owner.isValidUsername(a0);
        }

        public static void submitUsernameOf(UsernameDialogFragment owner, String a0) {
            owner.submitUsername(a0);
        }

        public static void updateButtonStateOf(UsernameDialogFragment owner, int a0) {
            owner.updateButtonState(a0);
        }

        public static Handler getHandlerOf(UsernameDialogFragment owner) {
            return owner.mHandler;
        }

        public static TextView getTipTextViewOf(UsernameDialogFragment owner) {
            return owner.mTipTextView;
        }

        public static void setUsernameOf(UsernameDialogFragment owner, String value) {
            owner.username = value;
        }

        public static boolean isSendCommentOf(UsernameDialogFragment owner) {
            return owner.sendComment;
        }

        public static void hideLoadingViewOf(UsernameDialogFragment owner) {
            owner.hideLoadingView();
        }

        public static void postDismissOf(UsernameDialogFragment owner) {
            owner.postDismiss();
        }

        public static void updateEditTextIconOf(UsernameDialogFragment owner) {
            owner.updateEditTextIcon();
        }
    }
}
