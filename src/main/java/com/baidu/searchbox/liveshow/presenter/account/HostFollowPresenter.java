/*
 * Shows the host's avatar and name and runs a follow button with three states: normal, loading
 * spinner and followed. The starting state comes from the room's notice flag, where "1" means
 * followed. A tap on the button sets followInProgress, which blocks further taps. It then shows
 * the spinner and starts either fetchRoomByName to follow or fetchRoomById to unfollow, and the
 * results arrive on the main thread at FollowResultSubscriber or UnfollowResultSubscriber. Those
 * subscribers can set the final state through applyFollowState. Each room change also registers a
 * sticky RxBus subscriber for FollowChangedEvent, and setFullScreen decides whether an avatar tap
 * opens the host's user card.
 */
package com.baidu.searchbox.liveshow.presenter.account;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.R;
import com.baidu.searchbox.liveshow.model.LiveRoom;
import com.baidu.searchbox.liveshow.presenter.LiveDataSource;
import com.baidu.searchbox.liveshow.presenter.LiveView;
import com.baidu.searchbox.liveshow.utils.LiveUbc;
import com.baidu.searchbox.liveshow.utils.ViewResourceHelper;
import com.facebook.drawee.view.SimpleDraweeView;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 主播信息组件，包含头像、名称、关注按钮等。
 */
public class HostFollowPresenter extends BasePresenter implements View.OnClickListener {
    /**
     * Values understood by setFollowState; any other value only stops the spinner and leaves the
     * text and selection as they were.
     */
    static final int STATE_NORMAL = 0;
    static final int STATE_LOADING = 1;
    static final int STATE_FOLLOWED = 2;

    public View rootView;
    public SimpleDraweeView avatarView;
    public TextView nameView;
    public View followButton;
    public TextView followText;
    public View followLoadingView;

    public boolean fullScreen;
    /**
     * Set when a follow or unfollow request starts; while it is true, taps on the follow button do
     * nothing.
     */
    public boolean followInProgress;
    /**
     * One RotateAnimation, created on first use and reused for every loading state.
     */
    public Animation loadingAnimation;

    // 供同包的订阅者更新关注状态
    public static void applyFollowState(HostFollowPresenter presenter, int state) {
        presenter.setFollowState(state);
    }

    @Override
    protected void bindViews(View... views) {
        // Only the first view is used; the avatar, name, button, label and spinner are looked up
        // by id inside it.
        if (views == null || views.length == 0) {
            return;
        }

        rootView = views[0];

        avatarView = (SimpleDraweeView) rootView.findViewById(R.id.liveshow_host_avatar_iv);
        nameView = (TextView) rootView.findViewById(R.id.liveshow_host_name_iv);
        followButton = rootView.findViewById(R.id.liveshow_host_follow_btn);
        followText = (TextView) rootView.findViewById(R.id.liveshow_host_follow_tv);
        followLoadingView = rootView.findViewById(R.id.liveshow_following);

        followButton.setOnClickListener(this);
        avatarView.setOnClickListener(this);
    }

    @Override
    public void updateUI() {
        super.updateUI();

        ViewResourceHelper.setTextColor(nameView, R.color.liveshow_host_name);
        ViewResourceHelper.setTextColor(followText, R.color.liveshow_host_follow);
        ViewResourceHelper.setViewBackgroundRes(followButton, R.drawable.liveshow_follow_button_selector);
        ViewResourceHelper.setImageResource((ImageView) followLoadingView, R.drawable.liveshow_follow_loading);
    }

    @Override
    public void onRoomChanged(LiveRoom room) {
        super.onRoomChanged(room);

        // room.author is used without a null check, unlike the avatar-click path, which checks it.
        rootView.setVisibility(View.VISIBLE);

        avatarView.setImageURI(room.author.avatarUrl);
        nameView.setText(room.author.name);

        // A notice of "1" shows the followed state; anything else, including null, shows the
        // normal state.
        setFollowState("1".equals(room.notice) ? STATE_FOLLOWED : STATE_NORMAL);

        // Runs on every room change, so the subscription is registered again for each new room.
        registerFollowListener();
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.liveshow_host_follow_btn:
                // 关注进行中，连续点击
                if (followInProgress || roomInfo == null) {
                    break;
                }

                followInProgress = true;

                // A notice other than "1" means not yet followed, so the tap follows; otherwise it
                // unfollows.
                if (!"1".equals(roomInfo.notice)) {
                    requestFollow();
                } else {
                    requestUnfollow();
                }
                // Keeps the player controls visible after the interaction.
                first.setControlsVisible(true);
                break;

            case R.id.liveshow_host_avatar_iv:
                // Tapping the avatar shows the host's user card only in full screen and only when the
                // uid is non-empty.
                if (fullScreen && roomInfo != null && roomInfo.author != null && !TextUtils.isEmpty(roomInfo.author.uid)) {
                    first.showUserCard(roomInfo.author.uid, roomInfo.author.name);
                }
                break;
        }
    }

    private void setFollowState(int newState) {
        // With no room loaded, nothing changes, not even a running spinner.
        if (roomInfo == null) {
            return;
        }

        // The spinner is stopped before any state is applied, so leaving the loading state halts
        // the rotation and entering it again starts from zero degrees.
        followLoadingView.clearAnimation();
        if (loadingAnimation != null) {
            loadingAnimation.cancel();
        }

        switch (newState) {
            case STATE_NORMAL:
                followText.setText(R.string.liveshow_follow);

                followText.setVisibility(View.VISIBLE);
                followLoadingView.setVisibility(View.GONE);
                followButton.setSelected(false);
                break;

            case STATE_LOADING:
                followText.setVisibility(View.GONE);
                followLoadingView.setVisibility(View.VISIBLE);
                followLoadingView.startAnimation(createLoadingAnimation());
                followButton.setSelected(false);
                break;

            case STATE_FOLLOWED:
                followText.setText(R.string.liveshow_has_followed);

                followText.setVisibility(View.VISIBLE);
                followLoadingView.setVisibility(View.GONE);
                followButton.setSelected(true);
                break;
        }
    }

    private Animation createLoadingAnimation() {
        if (loadingAnimation == null) {
            // Rotates the spinner from 0 to 360 degrees around its own centre every 500 ms,
            // restarting endlessly until it is cancelled.
            loadingAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            loadingAnimation.setDuration(500);
            loadingAnimation.setRepeatCount(Animation.INFINITE);
            loadingAnimation.setRepeatMode(Animation.RESTART);
        }

        return loadingAnimation;
    }

    private void requestFollow() {
        setFollowState(STATE_LOADING);
        // Both requests pass the room's announcement and chatRule; following uses fetchRoomByName,
        // while unfollowing uses fetchRoomById.
        second.fetchRoomByName(roomInfo.announcement, roomInfo.chatRule)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FollowResultSubscriber(this));

        // The attention click is reported as soon as the request starts, whatever the result.
        LiveUbc.getInstance().reportClick("attention");
    }

    private void requestUnfollow() {
        setFollowState(STATE_LOADING);
        second.fetchRoomById(roomInfo.announcement, roomInfo.chatRule)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UnfollowResultSubscriber(this));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The state is rebuilt from notice, so a configuration change during a pending request
        // replaces the spinner with the normal or followed state.
        setFollowState(roomInfo != null ? ("1".equals(roomInfo.notice) ? STATE_FOLLOWED : STATE_NORMAL) : STATE_NORMAL);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The spinner repeats without end, so it is cancelled here to stop it running after
        // destruction.
        if (loadingAnimation != null) {
            loadingAnimation.cancel();
        }
    }

    private void registerFollowListener() {
        RxBus.subscribeSticky(this, FollowChangedEvent.class, new FollowEventSubscriber(this));
    }

    /**
     * Marker event with no fields; its arrival on the bus is handled by FollowEventSubscriber.
     */
    public static class FollowChangedEvent {
    }
}
