/*
 * Builds the bubble in code: a vertical layout of two text views inside a popup window, placed by
 * measuring that layout against the anchor's position in its window. Setters fill the text and the
 * tap target, and an empty title or subtitle hides its line. The anchor serves three roles: it
 * gives the position, it takes the click when nothing else is set, and its message queue is used
 * to show the bubble again after a configuration change.
 */
package com.baidu.searchbox.socialshare.bubble;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.searchbox.util.Utility;

/**
 * The share bubble shown above a toolbar's share item: a title line and a second line (subtitle or
 * content). A tap opens the share intent or the link URL when one is set, else acts as a tap on
 * the share item; the bubble then closes.
 */
public class PopupBubble implements View.OnClickListener {
    private final View mAnchor;
    private final Context mContext;
    private final PopupWindow mPopupWindow;
    private final TextView mTitleView;
    private final TextView mSubtitleView;
    private String mShareIntent;
    private String mLinkUrl;

    public PopupBubble(View anchor) {
        mAnchor = anchor;
        mContext = anchor.getContext();
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 8 dp in pixels: on a density of 2.0 the padding is 16 px.
        int padding = (int) (8 * mContext.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.parseColor("#e6000000"));
        mTitleView = new TextView(mContext);
        mTitleView.setTextColor(Color.WHITE);
        mSubtitleView = new TextView(mContext);
        mSubtitleView.setTextColor(Color.parseColor("#cccccc"));
        layout.addView(mTitleView);
        layout.addView(mSubtitleView);
        layout.setOnClickListener(this);
        mPopupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent background lets the window receive touches outside it, which with
        // setOutsideTouchable close the bubble.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
        mTitleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setSubtitle(String subtitle) {
        mSubtitleView.setText(subtitle);
        mSubtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
    }

    public void setContent(String content) {
        setSubtitle(content);
    }

    public void setShareIntent(String intent) {
        mShareIntent = intent;
    }

    public void setLinkUrl(String linkUrl) {
        mLinkUrl = linkUrl;
    }

    /** Shows the bubble above its anchor, right edges aligned; nothing happens while it shows. */
    public void show() {
        // Without a window token the anchor is not attached and showAtLocation would throw, so a
        // call before the anchor is in a window does nothing.
        if (mPopupWindow.isShowing() || mAnchor.getWindowToken() == null) {
            return;
        }
        View content = mPopupWindow.getContentView();
        // UNSPECIFIED lets the layout take its natural size, which the placement below needs
        // before the window exists.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        mAnchor.getLocationInWindow(location);
        // Example: anchor at x 900, width 100, bubble 300 wide gives x 700; a bubble wider than
        // the anchor's right edge would go negative and is clamped to 0.
        int x = location[0] + mAnchor.getWidth() - content.getMeasuredWidth();
        // The bubble's bottom sits on the anchor's top; near the top of the window y clamps to 0
        // and the bubble may cover the anchor.
        int y = location[1] - content.getMeasuredHeight();
        mPopupWindow.showAtLocation(mAnchor, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void dismiss() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /** The anchor moves with the new configuration, so a showing bubble is placed again. */
    public void onConfigurationChanged(Configuration newConfig) {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            // Posting waits until the anchor has been laid out for the new configuration before
            // measuring and placing again.
            mAnchor.post(new Runnable() {
                @Override
                public void run() {
                    show();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // The share intent wins over the link; with neither set, the tap is passed on as a click
        // on the anchor.
        if (!TextUtils.isEmpty(mShareIntent)) {
            Utility.invokeCommand(mContext, mShareIntent);
        } else if (!TextUtils.isEmpty(mLinkUrl)) {
            Utility.loadUrl(mContext, mLinkUrl, true, false);
        } else {
            mAnchor.performClick();
        }
        dismiss();
    }
}
