package com.baidu.android.ext.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.R;

/**
 * The app's alert dialog: a title with an optional icon, a message or a custom view, and up to
 * three buttons, laid out by searchbox_alert_dialog. A DialogBuilder creates the dialog, fills its
 * views and shows it; the dialog keeps its builder.
 */
public class BaseDialog extends Dialog {
    /** True while the dialog is drawn in day colours. */
    public boolean dayMode = true;
    public DialogBuilder mBuilder;

    /** Called when the dialog is dismissed. */
    public interface DismissListener extends DialogInterface.OnDismissListener {
    }

    public BaseDialog(Context context) {
        this(context, R.style.NoTitleDialog);
    }

    /** init runs here, so the content view exists before a builder looks up its views. */
    public BaseDialog(Context context, int theme) {
        super(context, theme);
        init();
    }

    protected void init() {
        setContentView(R.layout.searchbox_alert_dialog);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
    }

    /** Hook for subclasses; a button calls it before the dialog is dismissed. */
    protected void onButtonClick(int which) {
    }

    public void setBuilder(DialogBuilder builder) {
        mBuilder = builder;
    }

    public DialogBuilder getBuilder() {
        return mBuilder;
    }

    /** Day (true) or night colours for the views that the dialog fills after this call. */
    public void setDayMode(boolean dayMode) {
        this.dayMode = dayMode;
    }

    /** Replaces the message of a dialog that its builder made, also while it is shown. */
    public void setMessage(String message) {
        if (mBuilder != null) {
            mBuilder.setMessage(message);
        }
    }

    /** Creates the dialog, fills its views as the setters are called and shows it. */
    public static class DialogBuilder {
        public static final int CANCEL_TEXT_ID = R.string.dialog_negative_title_cancel;
        public static final int CANCEL_TEXT = CANCEL_TEXT_ID;
        public static final int DEFAULT_CANCEL_TEXT = CANCEL_TEXT_ID;
        public static final int DEFAULT_NEGATIVE_TEXT = CANCEL_TEXT_ID;

        public final Context mContext;
        public final BaseDialog dialog;
        public int buttonHeight;

        public final ViewGroup root;
        public final TextView mTitle;
        public final ImageView mIcon;
        public final LinearLayout mMessageContent;
        public final TextView mMessage;
        public final FrameLayout mCustomPanel;
        public final LinearLayout mButtonPanel;
        public final TextView mPositiveButton;
        public final TextView mNegativeButton;
        public final TextView mNeutralButton;

        private boolean mCancelable = true;
        private boolean mCanceledOnTouchOutside;
        private DialogInterface.OnCancelListener mCancelListener;
        private DialogInterface.OnDismissListener mDismissListener;

        public DialogBuilder(Context context) {
            mContext = context;
            dialog = onCreateDialog(context);
            dialog.setBuilder(this);
            root = (ViewGroup) dialog.getWindow().getDecorView();
            mTitle = (TextView) root.findViewById(R.id.dialog_title);
            mIcon = (ImageView) root.findViewById(R.id.dialog_icon);
            mMessageContent = (LinearLayout) root.findViewById(R.id.dialog_message_content);
            mMessage = (TextView) root.findViewById(R.id.dialog_message);
            mCustomPanel = (FrameLayout) root.findViewById(R.id.dialog_customPanel);
            mButtonPanel = (LinearLayout) root.findViewById(R.id.btn_panel);
            mPositiveButton = (TextView) root.findViewById(R.id.positive_button);
            mNegativeButton = (TextView) root.findViewById(R.id.negative_button);
            mNeutralButton = (TextView) root.findViewById(R.id.neutral_button);
            buttonHeight = context.getResources().getDimensionPixelSize(R.dimen.dialog_btns_height);
        }

        /** Runs inside the constructor, before the builder's fields are set. */
        protected BaseDialog onCreateDialog(Context context) {
            return createDialog(context);
        }

        /** Overridden by builders of other dialog types or themes. */
        protected BaseDialog createDialog(Context context) {
            return new BaseDialog(context, R.style.NoTitleDialog);
        }

        public DialogBuilder setTitle(int titleId) {
            return setTitle(mContext.getText(titleId));
        }

        public DialogBuilder setTitle(CharSequence title) {
            if (mTitle != null) {
                mTitle.setText(title);
            }
            return this;
        }

        public DialogBuilder setTitleText(CharSequence title) {
            return setTitle(title);
        }

        public DialogBuilder setTitleRes(int titleId) {
            return setTitle(titleId);
        }

        public DialogBuilder setIcon(int iconId) {
            return setIcon(mContext.getResources().getDrawable(iconId));
        }

        public DialogBuilder setIcon(Drawable icon) {
            if (mIcon != null) {
                mIcon.setImageDrawable(icon);
                mIcon.setVisibility(icon != null ? View.VISIBLE : View.GONE);
            }
            return this;
        }

        /** An empty message hides the message area. */
        public DialogBuilder setMessage(CharSequence message) {
            if (mMessage != null) {
                mMessage.setText(message);
                mMessageContent.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
            }
            return this;
        }

        public DialogBuilder setMessage(String message) {
            return setMessage((CharSequence) message);
        }

        public DialogBuilder setMessage(int messageId) {
            return setMessage(mContext.getText(messageId));
        }

        public DialogBuilder setMessageText(CharSequence message) {
            return setMessage(message);
        }

        public DialogBuilder setMessageText(int messageId) {
            return setMessage(messageId);
        }

        /** A message string resource that may hold styled (rich) text. */
        public DialogBuilder setRichMessage(int messageId) {
            return setMessage(mContext.getText(messageId));
        }

        public DialogBuilder setMessageColor(int color) {
            if (mMessage != null) {
                mMessage.setTextColor(color);
            }
            return this;
        }

        public DialogBuilder setMessageGravity(int gravity) {
            if (mMessage != null) {
                mMessage.setGravity(gravity);
            }
            return this;
        }

        /** Fixes the height of the message area, in pixels; a longer message scrolls. */
        public DialogBuilder setMessageHeight(int height) {
            if (mMessageContent != null) {
                ViewGroup.LayoutParams params = mMessageContent.getLayoutParams();
                params.height = height;
                mMessageContent.setLayoutParams(params);
            }
            return this;
        }

        /** Shows view in place of the message, with the given padding around it. */
        public DialogBuilder setView(View view, int left, int top, int right, int bottom) {
            if (mCustomPanel != null) {
                mCustomPanel.setPadding(left, top, right, bottom);
            }
            return setView(view);
        }

        /** Shows view in place of the message. */
        public DialogBuilder setView(View view) {
            if (mCustomPanel != null) {
                mCustomPanel.removeAllViews();
                if (view != null) {
                    if (view.getParent() instanceof ViewGroup) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    mCustomPanel.addView(view);
                    mCustomPanel.setVisibility(View.VISIBLE);
                    mMessageContent.setVisibility(View.GONE);
                }
            }
            return this;
        }

        public DialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(mContext.getText(textId), listener);
        }

        /** Null or empty text hides the button; a click notifies the dialog, calls listener, then dismisses it. */
        public DialogBuilder setPositiveButton(CharSequence text, final DialogInterface.OnClickListener listener) {
            return setButton(mPositiveButton, text, DialogInterface.BUTTON_POSITIVE, listener);
        }

        public DialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(mContext.getText(textId), listener);
        }

        public DialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            if (mNegativeButton == null) {
                return this;
            }
            if (TextUtils.isEmpty(text)) {
                mNegativeButton.setVisibility(View.GONE);
            } else {
                mNegativeButton.setVisibility(View.VISIBLE);
                mNegativeButton.setText(text);
                mNegativeButton.setOnClickListener(new NegativeButtonListener(this, listener));
            }
            return this;
        }

        public DialogBuilder setNeutralButton(int textId, DialogInterface.OnClickListener listener) {
            return setNeutralButton(mContext.getText(textId), listener);
        }

        public DialogBuilder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
            if (mNeutralButton == null) {
                return this;
            }
            if (TextUtils.isEmpty(text)) {
                mNeutralButton.setVisibility(View.GONE);
            } else {
                mNeutralButton.setVisibility(View.VISIBLE);
                mNeutralButton.setText(text);
                mNeutralButton.setOnClickListener(new NeutralButtonListener(this, listener));
            }
            return this;
        }

        private DialogBuilder setButton(TextView button, CharSequence text, final int which,
                final DialogInterface.OnClickListener listener) {
            if (button == null) {
                return this;
            }
            if (TextUtils.isEmpty(text)) {
                button.setVisibility(View.GONE);
            } else {
                button.setVisibility(View.VISIBLE);
                button.setText(text);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.onButtonClick(which);
                        if (listener != null) {
                            listener.onClick(dialog, which);
                        }
                        dialog.dismiss();
                    }
                });
            }
            return this;
        }

        public DialogBuilder setPositiveBtnText(CharSequence text) {
            if (mPositiveButton != null) {
                mPositiveButton.setText(text);
            }
            return this;
        }

        public DialogBuilder setPositiveEnable(boolean enable) {
            if (mPositiveButton != null) {
                mPositiveButton.setEnabled(enable);
            }
            return this;
        }

        public DialogBuilder setPositiveTextColor(int color) {
            if (mPositiveButton != null) {
                mPositiveButton.setTextColor(dialog.getContext().getResources().getColor(color));
            }
            return this;
        }

        public DialogBuilder setNegativeTextColor(int color) {
            if (mNegativeButton != null) {
                mNegativeButton.setTextColor(dialog.getContext().getResources().getColor(color));
            }
            return this;
        }

        /** The one visible button, or null when none or more than one is shown. */
        public TextView ifOnlyOneBtnGetIt() {
            TextView only = null;
            for (TextView button : new TextView[]{mPositiveButton, mNegativeButton, mNeutralButton}) {
                if (button != null && button.getVisibility() == View.VISIBLE) {
                    if (only != null) {
                        return null;
                    }
                    only = button;
                }
            }
            return only;
        }

        public DialogBuilder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        /** Whether a touch outside a cancelable dialog cancels it (off by default). */
        public DialogBuilder setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            return this;
        }

        /** Day (true) or night colours for the dialog. */
        public DialogBuilder setDayMode(boolean dayMode) {
            dialog.setDayMode(dayMode);
            return this;
        }

        /** One text colour for all three buttons. */
        public DialogBuilder setButtonTextColor(int color) {
            for (TextView button : new TextView[]{mPositiveButton, mNegativeButton, mNeutralButton}) {
                if (button != null) {
                    button.setTextColor(color);
                }
            }
            return this;
        }

        public DialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            mCancelListener = listener;
            return this;
        }

        public DialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            mDismissListener = listener;
            return this;
        }

        /** Copies the flags and listeners onto the dialog and returns it, not shown. */
        public BaseDialog create() {
            dialog.setCancelable(mCancelable);
            if (mCancelable) {
                dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            }
            dialog.setOnCancelListener(mCancelListener);
            dialog.setOnDismissListener(mDismissListener);
            dialog.setBuilder(this);
            return dialog;
        }

        public BaseDialog build() {
            return create();
        }

        public BaseDialog show() {
            return show(false);
        }

        /** Shows the dialog; with immersive true its window keeps the full-screen flag. */
        public BaseDialog show(boolean immersive) {
            BaseDialog built = create();
            if (immersive) {
                built.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            built.show();
            return built;
        }

        public BaseDialog showDialog() {
            return show();
        }
    }

    /** DialogBuilder under its short name. */
    public static class Builder extends DialogBuilder {
        public Builder(Context context) {
            super(context);
        }
    }
}
