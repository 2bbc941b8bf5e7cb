/*
 * Shows a scanned link's display text above open, copy and share buttons. Each button's listener
 * holds this view and can read the link back through getUriTextView.
 */
package com.baidu.searchbox.qrcode.result.ui;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.searchbox.Result;

/**
 * A scanned link: the link with open, copy and share buttons.
 */
public class UriResultView extends BaseChildResultView {

    private TextView mUriTextView;

    public UriResultView(Context context, Result result) {
        super(context);
        mResult = result;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        mUriTextView = new TextView(context);
        // The parsed result's display text is shown, and the listeners can read it back from this
        // view.
        mUriTextView.setText(result.getParsedResult().getDisplayResult());
        root.addView(mUriTextView);
        UriResultViewTag tag = null;
        root.addView(PlainTextResultView.button(context, "open", new UriBrowseClickListener(this, tag)));
        root.addView(PlainTextResultView.button(context, "copy", new UriCopyClickListener(this, tag)));
        root.addView(PlainTextResultView.button(context, "share", new UriShareClickListener(this, tag)));
        addView(root);
    }

    /**
     * A static accessor, so the click listeners can reach the private link field.
     */
    public static TextView getUriTextView(UriResultView view) {
        return view.mUriTextView;
    }
}
