/*
 * Footer view for the detail page's related list that shows one of two sections at a time: a
 * load-more container, holding either a static layout or an animated loading view, or a jump
 * container with a text label. The constructor inflates the layout, looks up each child, measures
 * the load-more container once to cache its height, and then applies colors and drawables. Callers
 * switch sections with showLoading, showJumpText or hideLoadMoreView. Each of these sets the
 * visibility of both containers, so the last one called decides what is shown.
 */
package com.baidu.searchbox.home.feed.videodetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.feed.widget.feedflow.FeedFooterView;

public class VideoDetailLoadMoreView extends RelativeLayout {
    public RelativeLayout loadMoreAnimView;
    public RelativeLayout loadMoreContainer;
    public LinearLayout loadMoreLayout;
    public LinearLayout jumpContainer;
    public TextView loadMoreText;
    public TextView jumpText;
    public ImageView loadMoreIcon;
    public FeedFooterView loadingView;
    /**
     * Natural height of the load-more container, measured once in the constructor and never
     * refreshed afterwards.
     */
    public int loadMoreHeight;
    public View loadMoreDivider;
    public View jumpDivider;

    public VideoDetailLoadMoreView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.video_detail_load_more, this);
        jumpContainer = (LinearLayout) findViewById(R.id.video_detail_jump_container);
        jumpText = (TextView) findViewById(R.id.video_detail_jump_text);

        loadMoreContainer = (RelativeLayout) findViewById(R.id.video_detail_load_more_container);
        loadMoreLayout = (LinearLayout) findViewById(R.id.video_detail_load_more);
        loadMoreAnimView = (RelativeLayout) findViewById(R.id.video_detail_load_more_animview);

        loadingView = (FeedFooterView) findViewById(R.id.video_detail_load_more_loading);

        // The animated area starts invisible until showLoading picks a style that uses it.
        loadMoreAnimView.setVisibility(View.INVISIBLE);
        loadMoreText = (TextView) findViewById(R.id.video_detail_load_more_text);
        loadMoreIcon = (ImageView) findViewById(R.id.video_detail_load_more_icon);
        jumpDivider = findViewById(R.id.video_detail_jump_divider);
        loadMoreDivider = findViewById(R.id.video_detail_load_more_divider);

        // A MeasureSpec of 0 means UNSPECIFIED with size 0, so the container reports the height
        // its content wants before any layout pass has run.
        loadMoreContainer.measure(0, 0);
        loadMoreHeight = loadMoreContainer.getMeasuredHeight();


        // Called last because applyTheme dereferences the looked-up children without null checks.
        applyTheme();
    }

    public void hideLoadMoreView() {
        if (loadMoreContainer != null) {
            loadMoreContainer.setVisibility(View.GONE);
        }
        if (jumpContainer != null) {
            jumpContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The index picks the inner style through setLoadingStyle; an index other than 0, 1 or 2 shows
     * the container but leaves the inner views as they were.
     */
    public void showLoading(int index) {
        if (loadMoreContainer != null) {
            loadMoreContainer.setVisibility(View.VISIBLE);
            setLoadingStyle(index);
        }
        if (jumpContainer != null) {
            jumpContainer.setVisibility(View.GONE);
        }
    }

    public void showJumpText(String text) {
        if (loadMoreContainer != null) {
            loadMoreContainer.setVisibility(View.GONE);
        }
        if (jumpContainer != null) {
            jumpContainer.setVisibility(View.VISIBLE);
        }
        if (jumpText != null) {
            // Concatenating with an empty string turns a null argument into the text null instead
            // of throwing.
            jumpText.setText("" + text);
        }
    }

    public int getloadMoreViewHeight() {
        return loadMoreHeight;
    }

    /**
     * Changes nothing unless all three inner views exist. Indexes 0 and 1 both hide the static
     * layout and show the animation, and differ only in the state passed to loadingView (1 or 3).
     * Index 2 does the reverse: it shows the static layout and removes the animated area from
     * layout.
     */
    private void setLoadingStyle(int index) {
        if ((loadMoreLayout != null) && (loadMoreAnimView != null) && (loadingView != null)) {
            switch (index) {
                case 0:
                    loadMoreLayout.setVisibility(View.INVISIBLE);
                    loadMoreAnimView.setVisibility(View.VISIBLE);
                    loadingView.setState(1, true);
                    return;
                case 1:
                    loadMoreLayout.setVisibility(View.INVISIBLE);
                    loadMoreAnimView.setVisibility(View.VISIBLE);
                    loadingView.setState(3, true);
                    return;
                case 2:
                    loadMoreLayout.setVisibility(View.VISIBLE);
                    loadMoreAnimView.setVisibility(View.GONE);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Reloads the backgrounds, the icon and the text colors from resources on each call. None of
     * the views is null-checked, so every constructor lookup must have succeeded first.
     */
    public void applyTheme() {
        loadMoreLayout.setBackground(getResources().getDrawable(R.drawable.feed_item_bg_cu));
        loadingView.setBackground(getResources().getDrawable(R.drawable.feed_item_bg_cu));
        loadMoreIcon.setImageDrawable(getResources().getDrawable(R.drawable.video_detail_relate_load_more));
        loadMoreText.setTextColor(getResources().getColor(R.color.emptyview_subtitle_text_color));
        jumpDivider.setBackgroundColor(getResources().getColor(R.color.feed_item_bg_cu_pressed));
        jumpText.setBackground(getResources().getDrawable(R.drawable.feed_item_bg_cu));
        jumpText.setTextColor(getResources().getColor(R.color.video_detail_jump_textcolor));
        loadMoreDivider.setBackgroundColor(getResources().getColor(R.color.feed_item_bg_cu_pressed));

    }
}
