/*
 * Shows a single-button "not interested" arrow popup with no tags: setTags and setSearchMoreText
 * ignore their input. createContentView inflates a title-only layout whose click goes to
 * SimpleDismissListener. It measures the layout to size the popup and decides whether it sits
 * above or below the anchor. It also records anchorLocation, anchorView, popupHeight and
 * showAbove, which getX and getY then read, so positioning depends on createContentView having run
 * first.
 */
package com.baidu.searchbox.feed.widget.feedback2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedResources.DimenRes;
import com.baidu.searchbox.feed.FeedResources.FeedResourceIds;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedbackTagModel;

import java.util.List;

/**
 * 处理Feed不喜欢面板的UI 和 事件分发
 */
public class SimpleFeedbackPopupView extends ArrowPopupView {

    /**
     * Screen coordinates of the anchor set in createContentView; while null, getX returns 0 and
     * getY starts from 0.
     */
    public int[] anchorLocation;
    public boolean showAbove = false;

    public String title;
    public View anchorView;

    /**
     * Content height plus spacing; getY subtracts it to lift the popup above the anchor.
     */
    public int popupHeight = 0;

    public SimpleFeedbackPopupView(Context context) {
        super(context);
        Context appContext = contextRef.get();
        if (appContext != null && appContext instanceof Activity) {
            Resources resources = appContext.getResources();
            title = resources.getString(FeedResourceIds.feed_news_feedback_not_interest);
        }
    }

    @Override
    public void setTags(List<FeedbackTagModel> tags) {
        if (DEBUG) {
            Log.d(TAG, "SimpleFeedbackPopupView:setTags");
        }
    }

    @Override
    public void setSearchMoreText(String text) {
    }

    @Override
    protected void init() {
        super.init();
        // With a tab bar, its height is removed from the room counted below the anchor in
        // createContentView.
        hasTabBar = true;
    }

    @Override
    public View createContentView(View anchorView, LayoutInflater inflater) {
        View contentView = inflater.inflate(FeedResources.LayoutRes.feed_unlike_pop_simple_button, null);
        if (contentView != null && contentView instanceof LinearLayout) {
            LinearLayout layout = (LinearLayout) contentView;
            TextView titleView = (TextView) layout.findViewById(FeedResources.IdRes.title);
            if (titleView != null) {
                titleView.setText(title);
                titleView.setTextColor(contextRef.get().getResources().getColor(FeedResources.ColorIds.feed_tab_mini_video_title));
                titleView.setOnClickListener(notInterestClickListener);
            }

            final Context context = inflater.getContext();
            // UNSPECIFIED specs give the layout's natural size, which sets the popup width and
            // feeds the above-or-below choice.
            layout.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            int contentHeight = layout.getMeasuredHeight();
            int contentWidth = layout.getMeasuredWidth();
            setPopupWidth(contentWidth);

            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            anchorLocation = location;
            View spaceView = new View(contextRef.get());
            // Both specs of 0 mean UNSPECIFIED with size 0, so the spacer reports its natural
            // width, which is used to centre it on the anchor.
            spaceView.measure(0, 0);
            int paddingLeft = layout.getPaddingLeft();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // Example: anchor x 100, anchor width 40, spacer width 0, padding 10 gives a left
            // margin of 100 + 20 - 10 = 110.
            params.leftMargin = anchorLocation[0]
                    + (anchorView.getWidth() - spaceView.getMeasuredWidth()) / 2
                    - paddingLeft;

            // Spacing and spacer height are both 0 dp, so the spacer takes no vertical room and
            // popupHeight equals contentHeight.
            int spacing = DisplayUtils.dip2px(contextRef.get(), 0);
            params.height = DisplayUtils.dip2px(contextRef.get(), 0);
            params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            spaceView.setLayoutParams(params);


            popupHeight = contentHeight + spacing;
            int screenHeight = DisplayUtils.getDisplayHeight(contextRef.get());

            if (hasTabBar) {
                screenHeight -= context.getResources().getDimensionPixelSize(DimenRes.home_tab_bar_height);
            }
            // Example: screen 1920 minus a 150 tab bar leaves 1770; an anchor at y 1500 with
            // height 60 leaves 210 below; content 300 does not fit, so the popup goes above.
            boolean aboveBackground = contentHeight + spacing < screenHeight - (anchorLocation[1] + anchorView.getHeight());
            if (aboveBackground) {
                showAbove = false;
                // The spacer goes first when the popup sits below the anchor, and last when it
                // sits above.
                layout.addView(spaceView, 0);
            } else {
                showAbove = true;
                layout.addView(spaceView);

            }
            this.anchorView = anchorView;
        } else if (DEBUG) {
            Log.e(TAG, "inflater ContentView error");
        }
        return contentView;
    }

    @Override
    public int getX() {
        // Shifts the popup 12 dp left of the anchor's left edge.
        return anchorLocation != null ? anchorLocation[0] - DisplayUtils.dip2px(contextRef.get(), 12) : 0;
    }

    @Override
    public int getY() {
        int y = anchorLocation == null ? 0 : anchorLocation[1];
        if (anchorView != null) {
            // Above: y = anchorY - popupHeight + anchor top padding + adjust; below: y = anchorY +
            // measured height - bottom padding + adjust.
            if (showAbove) {
                y -= popupHeight;
                y += anchorView.getPaddingTop()
                        + getPixelDimen(DimenRes.feed_arrow_popup_mini_above_adjust);
            } else {
                y += anchorView.getMeasuredHeight() - anchorView.getPaddingBottom()
                        + getPixelDimen(DimenRes.feed_arrow_popup_mini_below_adjust);
            }
        }
        return y;
    }

    @Override
    protected void onDismissAnimation(boolean dismiss) {

    }

    @Override
    public void setFocusable(boolean focusable) {
        // Never get focus.
        super.setFocusable(false);
    }

    @Override
    public int getGravity() {
        return 0;
    }

    @Override
    protected Animation createAnimation(boolean dismiss) {
        return null;
    }

    /**
     * Reads from the application context, so it works without an instance or an Activity.
     */
    private static int getPixelDimen(int dimenId) {
        return FeedState.getAppContext().getResources().getDimensionPixelSize(dimenId);
    }

    private void setPopupWidth(int width) {
        setWidth(width);
    }

    /**
     * Wired to the title view in createContentView; the title is the popup's only button.
     */
    public View.OnClickListener notInterestClickListener = new SimpleDismissListener(this);

}
