/*
 * A dialog whose custom body holds a message line and an optional clickable sub-message with a
 * small icon, all taken from resource ids on its builder. SafeDialogBuilder collects the ids and
 * the sub-message listener, supplies SafeDialog through createDialog, and attaches itself to the
 * dialog after super.create(). createContentView inflates the layout and updateViews fills it from
 * the builder. A click on the sub-message goes through DialogClickListener back to the builder's
 * listener.
 */
package com.baidu.searchbox.safeurl;

import com.baidu.android.ext.widget.dialog.MultiButtonDialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.android.ext.widget.dialog.CustomContentDialog;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.ui.SelectorTextView;
import com.baidu.searchbox.ui.util.DrawableTintUtil;

public class SafeDialog extends CustomContentDialog {

    public View mView;

    protected SafeDialog(Context context) {
        super(context);
    }

    /**
     * Set by SafeDialogBuilder.create(). While it is null, updateViews leaves the inflated views
     * unfilled.
     */
    public SafeDialogBuilder builder;

    public static SafeDialogBuilder getBuilder(SafeDialog dialog) {
        return dialog.builder;
    }

    public void setBuilder(SafeDialogBuilder builder) {
        this.builder = builder;
    }

    public TextView contentView;
    public SelectorTextView subContentView;

    @Override
    protected View createContentView(ViewGroup customRoot) {
        // Inflated with attachToRoot false, so customRoot only supplies layout params and the view
        // is not attached here.
        mView = LayoutInflater.from(mContext).inflate(
                R.layout.view_safe_dialog, customRoot, false);

        contentView = (TextView) mView.findViewById(R.id.safe_dialog_content);
        contentView.setTextColor(getContext().getResources().getColor(R.color.safe_dialog_message));
        subContentView = (SelectorTextView) mView.findViewById(R.id.safe_dialog_sub_content);
        subContentView.setTextColor(
                getContext().getResources().getColor(R.color.safe_dialog_btn_blue));

        updateViews();

        return mView;
    }

    private void updateViews() {
        // updateViews is called only from createContentView. If the content is built before the
        // builder is attached, nothing is filled in.
        if (builder != null) {
            // messageRes has no > 0 check. It must be set through setMessageRes or setMessageText,
            // because getText throws Resources.NotFoundException for an id of 0.
            contentView.setText(mContext.getText(builder.messageRes));
            // Resource ids are positive, so the field default 0 means no sub-message. The view is
            // then GONE and takes no layout space.
            if (builder.subMessageRes > 0) {
                subContentView.setVisibility(View.VISIBLE);
                subContentView.setText(mContext.getText(builder.subMessageRes));
                subContentView.setOnClickListener(new DialogClickListener(this));
            } else {
                subContentView.setVisibility(View.GONE);
            }

            // The icon is applied even when the sub-message view is GONE, where it is not visible.
            if (builder.iconRes > 0) {
                Drawable drawable = mContext.getResources().getDrawable(
                        builder.iconRes);

                DrawableTintUtil.applyTint(getContext(), drawable);
                // setCompoundDrawables uses the drawable's own bounds, unlike
                // setCompoundDrawablesWithIntrinsicBounds, so they are set here to a 12dp square,
                // e.g. 36x36 px at density 3.
                drawable.setBounds(0, 0, DisplayUtils.dip2px(mContext, 12.0f),
                        DisplayUtils.dip2px(mContext, 12.0f));

                subContentView.setCompoundDrawables(drawable, null, null, null);
            }
        }
    }


    public static class SafeDialogBuilder extends CustomContentDialog.Builder {
        public int iconRes;
        public int messageRes;
        public int subMessageRes;
        public ViewClickListener subClickListener;

        public SafeDialogBuilder(Context context) {
            super(context);
        }

        @Override
        protected BaseDialog createDialog(Context context) {
            return new SafeDialog(context);
        }

        /**
         * Routes the base builder's rich-message setter through setMessage. setMessage calls
         * super.setRichMessage and not this override, so there is no loop.
         */
        @Override
        public BaseDialog.DialogBuilder setRichMessage(int richContentRes) {
            return setMessage(richContentRes);
        }

        public SafeDialogBuilder setMessage(int richContentRes) {
            super.setRichMessage(richContentRes);
            return this;
        }

        /**
         * Stores the id in messageRes for updateViews to render. The base builder's setMessageText
         * is not called.
         */
        @Override
        public com.baidu.android.ext.widget.dialog.BaseDialog.DialogBuilder setMessageText(int messageRes) {
            return setMessageRes(messageRes);
        }

        public SafeDialogBuilder setMessageRes(int messageRes) {
            this.messageRes = messageRes;
            return this;
        }

        /**
         * The listener is reached only from the sub-message view, which gets a click listener only
         * when richSubMessageRes > 0.
         */
        public SafeDialogBuilder setSubMessage(int richSubMessageRes,
                                               ViewClickListener listener) {
            subMessageRes = richSubMessageRes;
            subClickListener = listener;
            return this;
        }

        @Override
        public SafeDialogBuilder addButton(MultiButtonDialog.ButtonItem item) {
            super.addButton(item);
            return this;
        }

        public SafeDialogBuilder setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        /**
         * The cast relies on createDialog above returning a SafeDialog.
         */
        @Override
        public BaseDialog create() {
            SafeDialog dialog = (SafeDialog) super.create();

            // Gives the dialog the resource ids and listener that updateViews reads.
            dialog.setBuilder(this);

            return dialog;
        }

    }
}
