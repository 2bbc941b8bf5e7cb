/*
 * Full-screen in-app notice dialog with a title, an image and two buttons. The Builder creates the
 * dialog, links itself to it, and looks up the dialog's views once. Its setters fill those views,
 * and show() themes, configures and displays the dialog. DialogViews holds the view references
 * plus the cancel, key, dismiss and show settings that buildDialog copies onto the dialog. While
 * the dialog is attached to a window it is subscribed to night-mode changes, which call back into
 * the builder through getBuilder.
 */
package com.baidu.searchbox.push.notification;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.ui.BdBaseImageView;

public class NoticeAppDialog extends Dialog {

    public static final boolean DEBUG = AppConfig.isDebug();
    public Builder mBuilder;

    /**
     * init runs inside the constructor, so the content view exists before any Builder looks up
     * views in the decor view.
     */
    protected NoticeAppDialog(Context context, int themeId) {
        super(context, themeId);
        init();
    }

    /**
     * Empty hook, called by both button listeners before the dialog is dismissed. Subclasses may
     * override it.
     */
    protected void onButtonClick(int which) {
    }

    protected void init() {
        setContentView(R.layout.message_app_img_dialog);
        Window window = getWindow();
        // Stretches the window to fill the screen in both directions. The layout itself draws the
        // visible dialog box.
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setBuilder(Builder builder) {
        mBuilder = builder;
    }

    /**
     * This returns null until a Builder has attached itself. NightModeListener checks for that
     * null.
     */
    public static Builder getBuilder(NoticeAppDialog dialog) {
        return dialog.mBuilder;
    }


    /**
     * Each Builder owns exactly one dialog, created in its constructor. show() or buildDialog()
     * return that same instance every time.
     */
    public static class Builder {

        public Context mContext;
        public final NoticeAppDialog dialog;
        public final DialogViews views;
        public int buttonsHeight;

        /**
         * createDialog is called before mContext is assigned, so an override must use its context
         * parameter, not mContext. The views are found after the dialog is created because its
         * constructor is what inflates the layout.
         */
        public Builder(Context context) {
            dialog = createDialog(context);
            dialog.setBuilder(this);
            views = new DialogViews((ViewGroup) dialog.getWindow().getDecorView());
            mContext = context;
            buttonsHeight = mContext.getResources().getDimensionPixelSize(R.dimen.dialog_btns_height);
        }

        /**
         * Override point for subclasses that need a different dialog class or theme.
         */
        protected NoticeAppDialog createDialog(Context context) {
            return new NoticeAppDialog(context, R.style.NoTitleDialog);
        }

        /**
         * A null title keeps the layout's default text, while an empty one clears it.
         */
        public Builder setTitle(CharSequence title) {
            if (title != null) {
                views.mTitle.setText(title);
            }
            return this;
        }

        /**
         * This reveals the message content area even when the bitmap is null, so a null bitmap
         * shows the area with whatever image it already holds.
         */
        public Builder setImage(Bitmap bitmap) {
            if (views.messageContent.getVisibility() != View.VISIBLE) {
                views.messageContent.setVisibility(View.VISIBLE);
            }
            if (bitmap != null) {
                views.image.setImageBitmap(bitmap);
            }
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(mContext.getText(textId), listener);
        }

        /**
         * Empty or null text hides the button instead of showing a blank one. The listener is then
         * ignored.
         */
        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            if (TextUtils.isEmpty(text)) {
                views.positiveButton.setVisibility(View.GONE);
            } else {
                views.positiveButton.setVisibility(View.VISIBLE);
                views.positiveButton.setText(text);
                views.positiveButton.setOnClickListener(new PositiveButtonListener(this, listener));
            }
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(mContext.getText(textId), listener);
        }

        /**
         * Same rules as the positive button: empty text hides it, otherwise NegativeButtonListener
         * wraps the caller's listener.
         */
        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            if (TextUtils.isEmpty(text)) {
                views.negativeButton.setVisibility(View.GONE);
            } else {
                views.negativeButton.setVisibility(View.VISIBLE);
                views.negativeButton.setText(text);
                views.negativeButton.setOnClickListener(new NegativeButtonListener(this, listener));
            }
            return this;
        }

        public NoticeAppDialog buildDialog() {
            // cancelable is a Boolean unboxed here, so it must not be set to null.
            dialog.setCancelable(views.cancelable);
            // When the dialog is cancelable, touches outside it are still set not to cancel it, so
            // only the back key cancels it.
            if (views.cancelable) {
                dialog.setCanceledOnTouchOutside(false);
            }
            dialog.setOnCancelListener(views.cancelListener);
            dialog.setOnDismissListener(views.mOnDismissListener);
            dialog.setOnShowListener(views.mOnShowListener);
            // A null key listener leaves any existing key listener in place. The other listeners
            // are passed through even when null.
            if (views.keyListener != null) {
                dialog.setOnKeyListener(views.keyListener);
            }
            dialog.setBuilder(this);
            return dialog;
        }


        /**
         * The theme is applied before building, so colours are set before the window first
         * appears.
         */
        public NoticeAppDialog show() {
            applyTheme();
            NoticeAppDialog dialog = buildDialog();
            try {
                // Any exception from Dialog.show is swallowed, for example when the host
                // activity's window can no longer take a dialog. The stack trace is printed only
                // in debug builds.
                dialog.show();
            } catch (Exception e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
            // The dialog is returned even if showing failed, so callers may hold one that never
            // appeared.
            return dialog;
        }

        /**
         * This is re-run by NightModeListener on each mode change as well as by show(). Only the
         * title has a null check; the buttons, root and both dividers must exist in the layout.
         */
        public void applyTheme() {
            views.dialogRoot.setBackground(mContext.getResources().getDrawable(R.drawable.dialog_bg_white));
            views.positiveButton.setBackground(mContext.getResources().getDrawable(R.drawable.alertdialog_button_day_bg_right_selector));
            views.negativeButton.setBackground(mContext.getResources().getDrawable(R.drawable.alertdialog_button_day_bg_left_selector));
            views.negativeButton.setTextColor(mContext.getResources().getColor(R.color.push_dialog_btn_cancel_text));
            views.positiveButton.setTextColor(mContext.getResources().getColor(R.color.push_dialog_btn_action_text));
            if (views.mTitle != null) {
                views.mTitle.setTextColor(mContext.getResources().getColor(R.color.push_dialog_title));
            }
            views.divider1.setBackgroundColor(mContext.getResources().getColor(R.color.push_dialog_divider));
            views.divider2.setBackgroundColor(mContext.getResources().getColor(R.color.push_dialog_divider));
        }
    }


    /**
     * These references are found once, from the decor view, and are never re-queried.
     */
    public static class DialogViews {
        public ViewGroup root;
        public TextView positiveButton;
        public TextView negativeButton;
        public BdBaseImageView image;
        public TextView mTitle;
        public LinearLayout titlePanel;
        public LinearLayout messageContent;
        public RelativeLayout dialogRoot;
        public LinearLayout buttonPanel;
        public View divider1;
        public View divider2;

        /**
         * This defaults to true, and buildDialog copies it onto the dialog.
         */
        public Boolean cancelable = true;
        public OnCancelListener cancelListener;
        public OnKeyListener keyListener;
        public OnDismissListener mOnDismissListener;
        public OnShowListener mOnShowListener;

        public DialogViews(ViewGroup root) {
            this.root = root;
            titlePanel = (LinearLayout) root.findViewById(R.id.title_panel);
            mTitle = (TextView) root.findViewById(R.id.dialog_title);
            image = (BdBaseImageView) root.findViewById(R.id.dialog_img);
            messageContent = (LinearLayout) root.findViewById(R.id.dialog_message_content);
            positiveButton = (TextView) root.findViewById(R.id.positive_button);
            negativeButton = (TextView) root.findViewById(R.id.negative_button);
            dialogRoot = (RelativeLayout)root.findViewById(R.id.searchbox_alert_dialog);
            buttonPanel = (LinearLayout) root.findViewById(R.id.btn_panel);
            divider1 = root.findViewById(R.id.divider1);
            divider2 = root.findViewById(R.id.divider2);
        }
    }




    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The dialog itself is the subscription key, matching the unsubscribe in
        // onDetachedFromWindow, so callbacks last only while the window is attached.
        NightModeHelper.subscribe(this, new NightModeListener(this));
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NightModeHelper.unsubscribe(this);
    }

}
