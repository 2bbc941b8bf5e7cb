package com.baidu.searchbox.qrcode.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.qrcode.result.IResultViewFactory;
import com.baidu.searchbox.qrcode.result.ui.BaseChildResultView;
import com.google.zxing.searchbox.Result;
import com.google.zxing.searchbox.client.result.EmailAddressParsedResult;
import com.google.zxing.searchbox.client.result.ParsedResult;
import com.google.zxing.searchbox.client.result.ParsedResultType;
import com.google.zxing.searchbox.client.result.URIParsedResult;

/**
 * Shows a scanned code: a title bar with back and share, the parsed text, and the action that
 * fits it (open a link, write an e-mail, or search the text) beside copy. The host's result view
 * factory may supply its own view instead.
 */
public class ResultView extends FragmentView {

    public TextView shareButton;
    private Result result;

    public ResultView(Context context) {
        super(context);
    }

    public ResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResultView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        Context context = getContext();
        result = argument != null ? argument.result : null;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(context);
        TextView back = newButton(context, "<");
        back.setOnClickListener(new ResultBackClickListener(this));
        titleBar.addView(back);
        View space = new View(context);
        titleBar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        shareButton = newButton(context, "share");
        titleBar.addView(shareButton);
        root.addView(titleBar);

        IResultViewFactory factory = argument != null ? argument.resultViewFactory : null;
        BaseChildResultView child = factory != null && result != null ? factory.createResultView(context, result) : null;
        if (child != null) {
            child.mResult = result;
            child.mResultViewCallbackClient = mCallbackClient;
            root.addView(child);
        } else if (result != null) {
            addPlainResult(context, root);
        }
        addView(root);
    }

    private void addPlainResult(Context context, LinearLayout root) {
        final ParsedResult parsed = result.getParsedResult();
        final String text = parsed.getDisplayResult();
        TextView content = new TextView(context);
        content.setText(text);
        content.setTextIsSelectable(true);
        content.setPadding(24, 24, 24, 24);
        root.addView(content);

        final IResultViewCallbackClient client = mCallbackClient;
        new ResultActionBarCallback(this).setClickable(client != null);
        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (client != null) {
                    client.onResultShareClick(v, text);
                }
            }
        });

        TextView action = newButton(context, null);
        final ParsedResultType type = parsed.getType();
        if (type == ParsedResultType.URI) {
            action.setText("open");
        } else if (type == ParsedResultType.EMAIL_ADDRESS) {
            action.setText("e-mail");
        } else {
            action.setText("search");
        }
        action.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (client == null) {
                    return;
                }
                if (type == ParsedResultType.URI) {
                    client.onResultBrowseClick(v, ((URIParsedResult) parsed).getURI());
                } else if (type == ParsedResultType.EMAIL_ADDRESS) {
                    EmailAddressParsedResult email = (EmailAddressParsedResult) parsed;
                    client.onResultEmailClick(v, email.getEmailAddress(), email.getSubject(), email.getBody());
                } else {
                    client.onResultSearchClick(v, text);
                }
            }
        });
        root.addView(action);

        TextView copy = newButton(context, "copy");
        copy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (client != null && client.onResultCopyTextClick(v, text)) {
                    return;
                }
                ClipboardManager clipboard = (ClipboardManager) v.getContext().getSystemService(
                        Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
            }
        });
        root.addView(copy);
    }

    private static TextView newButton(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setPadding(24, 24, 24, 24);
        return view;
    }
}
