/*
 * Builds the result screen in onCreate from the Result passed in its view arguments. The host's
 * factory gets the first chance to supply the child view; otherwise the parsed type picks one of
 * the built-in child views. The chosen child is then given the result and this screen's callback
 * client, which its buttons report to. When there is no result, only the title bar is shown.
 */
package com.baidu.searchbox.qrcode.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.qrcode.result.IResultViewFactory;
import com.baidu.searchbox.qrcode.result.ui.AddressBookResultView;
import com.baidu.searchbox.qrcode.result.ui.BaseChildResultView;
import com.baidu.searchbox.qrcode.result.ui.EmailAddressResultView;
import com.baidu.searchbox.qrcode.result.ui.PlainTextResultView;
import com.baidu.searchbox.qrcode.result.ui.UriResultView;
import com.baidu.searchbox.qrcode.result.ui.WebFileResultView;
import com.google.zxing.searchbox.Result;

/**
 * Shows a scanned code: a title bar with back and share, then the result view for the code's
 * kind (link, web file, e-mail, contact card, or plain text). The host's result view factory may
 * supply its own view instead.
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
        // Arguments are set before onCreate, for example by BarcodeView.showView. Without
        // arguments the result is null and no child view is built.
        result = argument != null ? argument.result : null;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(context);
        // The back button's listener holds this screen.
        TextView back = newButton(context, "<");
        back.setOnClickListener(new ResultBackClickListener(this));
        titleBar.addView(back);
        View space = new View(context);
        // A spacer with width 0, height 1 and weight 1 takes all the free width, which pushes the
        // share button to the right end.
        titleBar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        shareButton = newButton(context, "share");
        titleBar.addView(shareButton);
        root.addView(titleBar);

        IResultViewFactory factory = argument != null ? argument.resultViewFactory : null;
        // The factory is asked only when both it and a result exist. It may return null to fall
        // back to the built-in views.
        BaseChildResultView child = factory != null && result != null ? factory.createResultView(context, result) : null;
        if (child == null && result != null) {
            child = createChildResultView(context, result);
        }
        if (child != null) {
            // Set even on a factory-made view, overwriting any result the factory stored, so the
            // child always holds this screen's result and client.
            child.mResult = result;
            child.mResultViewCallbackClient = mCallbackClient;
            root.addView(child);
            // The share text is the same display text the child views show.
            addShareAction(result.getParsedResult().getDisplayResult());
        }
        addView(root);
    }

    /** The result screen's own view for each kind of code; other kinds show as plain text. */
    private static BaseChildResultView createChildResultView(Context context, Result result) {
        // The switch map turns the parsed type's ordinal into the case numbers below.
        switch (ResultTypeSwitchMap.$SwitchMap$com$google$zxing$searchbox$client$result$ParsedResultType[
                result.getParsedResult().getType().ordinal()]) {
            case 1:
                return new UriResultView(context, result);
            case 2:
                return new WebFileResultView(context, result);
            case 3:
                return new EmailAddressResultView(context, result);
            case 4:
                return new AddressBookResultView(context, result);
            // Any type without a case of its own here shows as plain text.
            default:
                return new PlainTextResultView(context, result);
        }
    }

    /**
     * Builds an action-bar callback whose click sends the given text to the client's share
     * handler. It is clickable only when a client exists, and a click does nothing without one.
     */
    private void addShareAction(final String text) {
        // Read once, so later clicks use the client captured when the screen was built.
        final IResultViewCallbackClient client = mCallbackClient;
        ResultActionBarCallback actionBar = new ResultActionBarCallback(this);
        actionBar.setClickable(client != null);
        actionBar.setClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (client != null) {
                    client.onResultShareClick(v, text);
                }
            }
        });
    }

    /**
     * A padded text-view button, the same size as the result views' buttons.
     */
    private static TextView newButton(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setPadding(24, 24, 24, 24);
        return view;
    }
}
