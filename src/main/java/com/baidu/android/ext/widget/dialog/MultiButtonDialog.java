/*
 * Replaces the builder's default button bar with a vertical stack of tappable rows, one per
 * ButtonItem added to the Builder. The Builder collects items in order, and create() rebuilds the
 * button panel from them before handing over to the base create(). Each row resolves its colours
 * from resource ids. Its click handler dismisses the built dialog before calling the item's
 * listener with the row view.
 */
package com.baidu.android.ext.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog with a column of buttons under its content, one per ButtonItem. A tap on a button
 * dismisses the dialog and calls the item's listener.
 */
public class MultiButtonDialog extends ExtDialog {

    public MultiButtonDialog(Context context) {
        super(context);
    }

    /** One button: its text and colour, an optional second line with its colour, and its listener. */
    public static class ButtonItem {
        public final CharSequence text;
        public final CharSequence subText;
        public final int textColor;
        public final int subTextColor;
        public final OnButtonClickListener listener;

        /**
         * Short form with no second line; a subTextColor of 0 leaves the second-line colour at its
         * default.
         */
        public ButtonItem(CharSequence text, int textColor, OnButtonClickListener listener) {
            this(text, null, textColor, 0, listener);
        }

        public ButtonItem(CharSequence text, CharSequence subText, int textColor, int subTextColor,
                OnButtonClickListener listener) {
            this.text = text;
            this.subText = subText;
            this.textColor = textColor;
            this.subTextColor = subTextColor;
            this.listener = listener;
        }
    }

    public static class Builder extends BaseDialog.DialogBuilder {
        /**
         * Rows are built in this insertion order; the list is public, so callers may also change
         * it directly before create().
         */
        public final List<ButtonItem> buttons = new ArrayList<>();

        public Builder(Context context) {
            super(context);
        }

        @Override
        protected BaseDialog createDialog(Context context) {
            return new MultiButtonDialog(context);
        }

        public Builder addButton(ButtonItem item) {
            buttons.add(item);
            return this;
        }

        /** Puts one row per added button in place of the two-button bar. */
        @Override
        public BaseDialog create() {
            // With no items, or no button panel, the default buttons stay as they are and only the
            // base create() runs.
            if (!buttons.isEmpty() && mButtonPanel != null) {
                mButtonPanel.removeAllViews();
                mButtonPanel.setOrientation(LinearLayout.VERTICAL);
                ViewGroup.LayoutParams panelParams = mButtonPanel.getLayoutParams();
                // The panel's height becomes WRAP_CONTENT so it grows to hold every row, e.g.
                // three items at buttonHeight each make it three rows tall.
                panelParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mButtonPanel.setLayoutParams(panelParams);
                for (final ButtonItem item : buttons) {
                    mButtonPanel.addView(createButton(item),
                            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, buttonHeight));
                }
            }
            return super.create();
        }

        private View createButton(final ButtonItem item) {
            LinearLayout row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setGravity(Gravity.CENTER);
            TextView text = new TextView(mContext);
            text.setText(item.text);
            // textColor is a colour resource id, not an ARGB value, and is resolved here.
            text.setTextColor(mContext.getResources().getColor(item.textColor));
            row.addView(text);
            if (!TextUtils.isEmpty(item.subText)) {
                TextView sub = new TextView(mContext);
                sub.setText(item.subText);
                // A subTextColor of 0 keeps the TextView's default colour, since 0 is never a
                // valid resource id.
                if (item.subTextColor != 0) {
                    sub.setTextColor(mContext.getResources().getColor(item.subTextColor));
                }
                row.addView(sub);
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed first, then the listener runs with v, which is the
                    // whole row rather than its TextView.
                    dialog.dismiss();
                    if (item.listener != null) {
                        item.listener.onButtonClick(v);
                    }
                }
            });
            return row;
        }
    }
}
