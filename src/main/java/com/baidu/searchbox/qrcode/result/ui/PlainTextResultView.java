/*
 * Shows scanned plain text as selectable text above search, copy and share buttons. Its
 * package-level button factory builds the buttons for all four result views here, and each
 * listener gets this view and can read the text back through getContentTextView.
 */
package com.baidu.searchbox.qrcode.result.ui;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.searchbox.Result;

/**
 * A scanned text: the text with search, copy and share buttons.
 */
public class PlainTextResultView extends BaseChildResultView {

    private TextView mContentTextView;

    public PlainTextResultView(Context context, Result result) {
        super(context);
        mResult = result;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        mContentTextView = new TextView(context);
        mContentTextView.setText(result.getParsedResult().getDisplayResult());
        // The text can be selected, so the user can copy part of it as well as using the copy
        // button, which works on the whole view.
        mContentTextView.setTextIsSelectable(true);
        root.addView(mContentTextView);
        PlainTextResultViewTag tag = null;
        root.addView(button(context, "search", new PlainTextSearchClickListener(this, tag)));
        root.addView(button(context, "copy", new PlainTextCopyClickListener(this, tag)));
        root.addView(button(context, "share", new PlainTextShareClickListener(this, tag)));
        addView(root);
    }

    /**
     * Builds a plain text-view button with 24-pixel padding on every side and the given click
     * listener. The e-mail, link and web-file result views also call it, so a change here changes
     * the buttons in all four.
     */
    static TextView button(Context context, String text, OnClickListener listener) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setPadding(24, 24, 24, 24);
        view.setOnClickListener(listener);
        return view;
    }

    /**
     * A static accessor, so the click listeners can reach the private text field.
     */
    public static TextView getContentTextView(PlainTextResultView view) {
        return view.mContentTextView;
    }
}
