/*
 * Builds and shows a full-window text dialog with a title, a message and up to two buttons. A
 * DialogBuilder creates the dialog, whose constructor inflates the layout, then wraps the window's
 * decor view in DialogViews so its setters can fill in text and wire the buttons. The create
 * method copies the cancel flag and the listeners held in DialogViews onto the dialog, and show
 * styles the views before displaying it. While attached to a window the dialog is subscribed to
 * night mode changes, and it unsubscribes on detach. Most methods first consult the static
 * Interceptable hook, and a non-null answer replaces the method's own work.
 */
package com.baidu.searchbox.push.notification;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class MessageAppTextDialog extends Dialog {
    /**
     * Hook checked at the start of most methods; when it is null, each method runs its own body.
     */
    public static Interceptable $ic;
    public static final boolean DEBUG = AppConfig.isDebug();
    /**
     * Set by setBuilder, both from the builder's constructor and again in create, so it points
     * back to the builder that made this dialog.
     */
    public DialogBuilder builder;

    /**
     * Returns the field directly without consulting the hook; it is null until setBuilder has run.
     */
    public static DialogBuilder getBuilder(MessageAppTextDialog dialog) {
        return dialog.builder;
    }

    protected MessageAppTextDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Runs right after the Dialog constructor, so the layout is already inflated when a
        // builder looks up its views.
        init();
    }

    protected void onButtonClick(int which) {
        Interceptable interceptable = $ic;
        // A non-null hook result means the hook handled the call, so the method returns without
        // doing anything else.
        if (interceptable != null && interceptable.invokeI(37521, this, which) != null) {
            return;
        }
    }

    protected void init() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(37518, this) != null) {
            return;
        }
        setContentView(R.layout.message_app_text_dialog);
        // -1 is MATCH_PARENT for both width and height, so the window fills its parent in both
        // directions instead of wrapping the layout.
        getWindow().setLayout(-1, -1);
    }

    public void setBuilder(DialogBuilder builder) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(37514, this, builder) != null) {
            return;
        }
        this.builder = builder;
    }

    @Override
    public void onAttachedToWindow() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(37520, this) != null) {
            return;
        }
        super.onAttachedToWindow();
        // A new listener is made on each attach and registered with this dialog as its key, the
        // same key onDetachedFromWindow passes to unsubscribe.
        DialogNightModeListener listener = new DialogNightModeListener(this);
        NightModeHelper.subscribe(this, listener);
    }

    @Override
    public void onDetachedFromWindow() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(37522, this) != null) {
            return;
        }
        super.onDetachedFromWindow();
        // Drops the subscription made on attach, so the helper stops notifying a dialog that has
        // left its window.
        NightModeHelper.unsubscribe(this);
    }

    /**
     * Fluent builder: each setter edits the views of the one dialog made in the constructor and
     * returns this, so calls can be chained before show or create.
     */
    public static class DialogBuilder {
        public static Interceptable $ic;
        public final MessageAppTextDialog dialog;
        public Context mContext;
        public final DialogViews views;
        /**
         * Pixel height read from dialog_btns_height; nothing shown here reads it.
         */
        public int buttonsHeight;

        public DialogBuilder(Context context) {
            // createDialog is called from the constructor, so an override runs before this
            // builder's other fields are set, and mContext is still null at that point.
            this.dialog = createDialog(context);
            this.dialog.setBuilder(this);
            // The lookup needs the inflated layout, which the dialog constructor already set
            // through init.
            this.views = new DialogViews((ViewGroup) this.dialog.getWindow().getDecorView());
            this.mContext = context;
            // Must follow the mContext assignment, because it dereferences mContext.
            buttonsHeight = mContext.getResources().getDimensionPixelSize(R.dimen.dialog_btns_height);
        }

        protected MessageAppTextDialog createDialog(Context context) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(37504, this, context);
                if (result != null) {
                    return (MessageAppTextDialog) result.objValue;
                }
            }
            return new MessageAppTextDialog(context, R.style.NoTitleDialog);
        }

        public DialogBuilder setTitle(CharSequence title) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(37500, this, title);
                if (result != null) {
                    return (DialogBuilder) result.objValue;
                }
            }
            // A null title leaves the text from the layout unchanged.
            if (title != null) {
                this.views.mTitle.setText(title);
            }
            return this;
        }

        public DialogBuilder setMessage(String message) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(37509, this, message);
                if (result != null) {
                    return (DialogBuilder) result.objValue;
                }
            }
            // 0 equals View.VISIBLE. The message area is shown even when message is null, and in
            // that case the view keeps whatever text it had.
            if (this.views.messageContent.getVisibility() != 0) {
                this.views.messageContent.setVisibility(View.VISIBLE);
            }
            if (message != null) {
                this.views.messageView.setText(message);
            }
            return this;
        }

        public DialogBuilder setPositiveButton(int textId, OnClickListener listener) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeIL(37507, this, textId, listener);
                if (result != null) {
                    return (DialogBuilder) result.objValue;
                }
            }
            // Resolves the string resource with the builder's context and delegates to the
            // CharSequence overload, so both paths share the hide-on-empty rule.
            return setPositiveButton(this.mContext.getText(textId), listener);
        }

        public DialogBuilder setPositiveButton(CharSequence text, OnClickListener listener) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeLL(37505, this, text, listener);
                if (result != null) {
                    return (DialogBuilder) result.objValue;
                }
            }
            // Null or zero-length text hides the button and leaves any earlier click listener
            // attached. Otherwise the text is set, and a new PositiveClickListener, given this
            // builder and the caller's listener, replaces the old one.
            if (TextUtils.isEmpty(text)) {
                this.views.positiveButton.setVisibility(View.GONE);
            } else {
                this.views.positiveButton.setVisibility(View.VISIBLE);
                this.views.positiveButton.setText(text);
                this.views.positiveButton.setOnClickListener(new PositiveClickListener(this, listener));
            }
            return this;
        }

        public DialogBuilder setNegativeButton(int textId, OnClickListener listener) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeIL(37508, this, textId, listener);
                if (result != null) {
                    return (DialogBuilder) result.objValue;
                }
            }
            // Same delegation as the positive int overload.
            return setNegativeButton(this.mContext.getText(textId), listener);
        }

        public DialogBuilder setNegativeButton(CharSequence text, OnClickListener listener) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeLL(37506, this, text, listener);
                if (result != null) {
                    return (DialogBuilder) result.objValue;
                }
            }
            // Mirrors the positive button: empty text hides the button, and other text shows it
            // with a new NegativeClickListener.
            if (TextUtils.isEmpty(text)) {
                this.views.negativeButton.setVisibility(View.GONE);
            } else {
                this.views.negativeButton.setVisibility(View.VISIBLE);
                this.views.negativeButton.setText(text);
                this.views.negativeButton.setOnClickListener(new NegativeClickListener(this, listener));
            }
            return this;
        }

        public MessageAppTextDialog create() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(37502, this);
                if (result != null) {
                    return (MessageAppTextDialog) result.objValue;
                }
            }
            // Unboxes the Boolean held in DialogViews, which starts as true.
            this.dialog.setCancelable(this.views.cancelable);
            // A cancelable dialog still ignores taps outside it, so only routes such as the back
            // key can cancel it.
            if (this.views.cancelable) {
                this.dialog.setCanceledOnTouchOutside(false);
            }
            // These three listeners are passed as they are, so a null field clears any listener
            // set earlier on the dialog.
            this.dialog.setOnCancelListener(this.views.cancelListener);
            this.dialog.setOnDismissListener(this.views.mOnDismissListener);
            this.dialog.setOnShowListener(this.views.mOnShowListener);
            // Unlike the other listeners, the key listener is replaced only when one is set.
            if (this.views.keyListener != null) {
                this.dialog.setOnKeyListener(this.views.keyListener);
            }
            // Relinks the builder, repeating what the constructor did.
            this.dialog.setBuilder(this);
            return this.dialog;
        }

        public MessageAppTextDialog show() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(37503, this);
                if (result != null) {
                    return (MessageAppTextDialog) result.objValue;
                }
            }
            // Styling runs before create, so a caller who uses create directly skips
            // applyNightTheme, and the views keep whatever colors they had.
            applyNightTheme();
            MessageAppTextDialog dialog = create();
            // Any exception from show is caught and printed only when DEBUG is true. The dialog is
            // returned either way, so callers cannot tell from the result whether it appeared.
            try {
                dialog.show();
            } catch (Exception e) {
                if (MessageAppTextDialog.DEBUG) {
                    e.printStackTrace();
                }
            }
            return dialog;
        }

        public void applyNightTheme() {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeV(37501, this) != null) {
                return;
            }
            // Backgrounds and colors all come from mContext's resources. The positive button takes
            // the right-side selector and the negative button the left-side one.
            views.alertDialogRoot.setBackground(mContext.getResources().getDrawable(R.drawable.dialog_bg_white));
            views.positiveButton.setBackground(mContext.getResources().getDrawable(R.drawable.alertdialog_button_day_bg_right_selector));
            views.negativeButton.setBackground(mContext.getResources().getDrawable(R.drawable.alertdialog_button_day_bg_left_selector));
            views.negativeButton.setTextColor(mContext.getResources().getColor(R.color.push_dialog_btn_cancel_text));
            views.positiveButton.setTextColor(mContext.getResources().getColor(R.color.push_dialog_btn_action_text));
            // The title and message views are styled only when their lookups found them.
            if (views.mTitle != null) {
                views.mTitle.setTextColor(mContext.getResources().getColor(R.color.push_dialog_title));
            }
            if (views.messageView != null) {
                views.messageView.setTextColor(mContext.getResources().getColor(R.color.push_dialog_content));
            }
            // Both dividers get the same color.
            views.divider1.setBackgroundColor(mContext.getResources().getColor(R.color.push_dialog_divider));
            views.divider2.setBackgroundColor(mContext.getResources().getColor(R.color.push_dialog_divider));
        }
    }

    /**
     * Holds the views found in the dialog's decor view, together with the cancel flag and
     * listeners that create copies onto the dialog.
     */
    public static class DialogViews {
        public static Interceptable $ic;
        /**
         * Defaults to true, so create makes the dialog cancelable unless this is changed first.
         */
        public Boolean cancelable = Boolean.valueOf(true);
        /**
         * Null by default; create passes it to setOnCancelListener as is.
         */
        public DialogInterface.OnCancelListener cancelListener;
        public ViewGroup contentView;
        public View divider1;
        public View divider2;
        /**
         * Null by default, in which case create leaves the dialog's key listener alone.
         */
        public DialogInterface.OnKeyListener keyListener;
        public RelativeLayout alertDialogRoot;
        public LinearLayout buttonPanel;
        public TextView mTitle;
        public DialogInterface.OnDismissListener mOnDismissListener;
        public DialogInterface.OnShowListener mOnShowListener;
        public TextView messageView;
        public LinearLayout messageContent;
        public TextView negativeButton;
        public TextView positiveButton;
        public LinearLayout titlePanel;

        /**
         * Each field is found by id under the given root; a view the layout lacks stays null.
         */
        public DialogViews(ViewGroup contentView) {
            this.contentView = contentView;
            this.titlePanel = (LinearLayout) this.contentView.findViewById(R.id.title_panel);
            this.mTitle = (TextView) this.contentView.findViewById(R.id.dialog_title);
            this.messageView = (TextView) this.contentView.findViewById(R.id.dialog_message);
            this.messageContent = (LinearLayout) this.contentView.findViewById(R.id.dialog_message_content);
            this.positiveButton = (TextView) this.contentView.findViewById(R.id.positive_button);
            this.negativeButton = (TextView) this.contentView.findViewById(R.id.negative_button);
            this.alertDialogRoot = (RelativeLayout) this.contentView.findViewById(R.id.searchbox_alert_dialog);
            this.buttonPanel = (LinearLayout) this.contentView.findViewById(R.id.btn_panel);
            this.divider1 = this.contentView.findViewById(R.id.divider1);
            this.divider2 = this.contentView.findViewById(R.id.divider2);
        }
    }
}
