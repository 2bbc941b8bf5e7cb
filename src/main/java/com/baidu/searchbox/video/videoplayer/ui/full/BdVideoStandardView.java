/*
 * A play-end view whose content is a single replay ImageTextView built in createContentView.
 * Clicks on it go to the base class's onItemClickListener when one is set. The lifecycle hooks
 * only set this view's own visibility, and onStateChanged passes its state straight to the replay
 * button's visibility.
 */
package com.baidu.searchbox.video.videoplayer.ui.full;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.searchbox.video.R;
import com.baidu.searchbox.video.videoplayer.ui.BaseVideoPlayEndUI;
import com.baidu.searchbox.video.videoplayer.widget.ImageTextView;

/**
 * Play-end view that shows a replay button.
 */
public class BdVideoStandardView extends BaseVideoPlayEndUI implements View.OnClickListener {

    public ImageTextView replayButton;

    /**
     * Only stored and returned; nothing in this view reads it to change the layout.
     */
    public boolean sharePanelShown;

    public BdVideoStandardView(Context context) {
        super(context);
    }

    public BdVideoStandardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BdVideoStandardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View createContentView(Context context) {
        // replayButton stays null until the base class calls this, so onStateChanged depends on
        // the content view having been created first.
        replayButton = new ImageTextView(context);
        replayButton.setIconAndText(R.drawable.new_player_replay_button_selector,
                R.string.player_common_replay);
        replayButton.setItemBackground(R.drawable.video_player_quick_share_item);
        replayButton.setOnClickListener(this);
        return replayButton;
    }

    @Override
    public void setupLayout() {
        setVisibility(View.INVISIBLE);
    }

    @Override
    public void bindData() {
        setVisibility(View.INVISIBLE);
    }

    @Override
    public void onShow() {
        setVisibility(View.INVISIBLE);
    }

    @Override
    public void onHide() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void setShowSharePanel(boolean isShow) {
        sharePanelShown = isShow;
    }

    @Override
    public boolean isShowSharePanel() {
        return sharePanelShown;
    }

    @Override
    public void onStateChanged(int state) {
        // The state goes directly to setVisibility, so it must be View.VISIBLE, View.INVISIBLE or
        // View.GONE.
        replayButton.setVisibility(state);
    }

    @Override
    public void onClick(View view) {
        // Passes the clicked view along; a missing listener makes the click a no-op.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view);
        }
    }
}
