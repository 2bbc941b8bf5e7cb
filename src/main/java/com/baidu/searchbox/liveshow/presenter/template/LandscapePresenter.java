/*
 * Builds a live-room template whose layout holds a video area driven by a VideoPresenter, plus a
 * StarDialog that contributes more presenters to a shared subPresenters list. Setting or exiting a
 * room requests landscape when the model's category status is "1" and portrait otherwise, gives
 * every sub-presenter this template and parentPresenter2, and hands the model to the dialog. Mute,
 * fullscreen, control visibility and user-card calls go to the dialog when it exists, while
 * playback goes to the video presenter. initViews fills the list, so a model set before it reaches
 * no sub-presenter.
 */
package com.baidu.searchbox.liveshow.presenter.template;

import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.searchbox.liveshow.model.LiveRoom;
import com.baidu.searchbox.liveshow.presenter.account.BasePresenter;
import com.baidu.searchbox.liveshow.presenter.account.VideoPresenter;
import com.baidu.searchbox.liveshow.presenter.LiveRepository;
import com.baidu.searchbox.liveshow.presenter.widget.LiveVideoView;
import com.baidu.searchbox.liveshow.presenter.widget.StarDialog;
import com.baidu.searchbox.liveshow.utils.LiveShowUtils;
import com.baidu.searchbox.liveshow.view.LiveActivity;

import java.util.ArrayList;
import java.util.List;

public class LandscapePresenter extends BaseLiveTemplate {
    public View bannerVideoLayout;

    public VideoPresenter videoPresenter;

    /**
     * Holds the video presenter first, then the dialog's presenters; release clears it and sets it
     * to null.
     */
    public List<BasePresenter> subPresenters = new ArrayList<>();
    public StarDialog bannerWidget;
    public LiveRepository parentPresenter2;

    public LandscapePresenter(LiveRepository parentPresenter2) {
        super();
        this.parentPresenter2 = parentPresenter2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.liveshow_template_star_land;
    }

    @Override
    public void initViews() {
        bannerVideoLayout = mContainer.findViewById(R.id.liveshow_banner_video_layout);

        videoPresenter = (VideoPresenter) BasePresenter.create(VideoPresenter.class, bannerVideoLayout);
        subPresenters.add(videoPresenter);

        // The dialog is built once, but a repeated initViews still creates and adds another
        // VideoPresenter.
        if (bannerWidget == null) {
            // Same "1" test that updateOrientation uses, so the dialog's mode matches the
            // requested orientation; with no model yet the dialog is built with false.
            boolean landscape = model != null && model.category != null && "1".equals(model.category.categoryStatus);
            bannerWidget = new StarDialog(mContext, landscape);
            subPresenters.addAll(bannerWidget.createPresenters());
        }
    }

    @Override
    public void setModel(LiveRoom liveRoom) {
        super.setModel(liveRoom);
        // false means each sub-presenter is also registered as a lifecycle observer.
        updateOrientation(liveRoom, false);
    }

    @Override
    public void onExit(LiveRoom liveRoom) {
        super.onExit(liveRoom);
        // true skips observer registration but still re-sends data to each sub-presenter and the
        // model to the dialog.
        updateOrientation(liveRoom, true);
    }

    private void updateOrientation(LiveRoom liveRoom, boolean unloading) {
        // The field model, not the liveRoom argument, decides whether anything happens.
        if (model != null) {
            ((LiveActivity) mContext).dismissToolBar();
            if (model.category != null && "1".equals(model.category.categoryStatus)) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            if (subPresenters != null && subPresenters.size() > 0) {
                for (int i = 0; i < subPresenters.size(); i++) {
                    if (!unloading) {
                        lifeCycle.addObserver(subPresenters.get(i));
                    }
                    subPresenters.get(i).setData(this, parentPresenter2);
                }
            }

            bannerWidget.setController(this, model);
        }
    }

    @Override
    public void release() {
        super.release();

        subPresenters.clear();
        // Once null, updateOrientation skips its loop because of the null check on the list.
        subPresenters = null;

        if (bannerWidget != null) {
            // After this the guarded forwarding methods below do nothing.
            bannerWidget.dismiss();
            bannerWidget = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void bindVideo(LiveVideoView.VideoSource info, LiveRoom.VideoItem item) {
        videoPresenter.play(info, item);
    }

    @Override
    public void showUserCard(String uid, String name) {
        if (bannerWidget != null) {
            bannerWidget.setUserInfo(uid, name);
        }
    }

    @Override
    public void shareRoom() {
        LiveShowUtils.share(model, bannerWidget.getWindow().getDecorView(), activity);
    }

    @Override
    public void finish() {
        activity.finish();
    }

    @Override
    public void setLoginRequired(boolean required) {
        // Login goes through the inherited parentPresenter, not parentPresenter2.
        parentPresenter.login(required);
    }

    @Override
    public void setMuted(boolean mute) {
        if (bannerWidget != null) {
            bannerWidget.setMuted(mute);
        }
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
        if (bannerWidget != null) {
            bannerWidget.setDialogVisible(fullscreen);
        }
    }

    @Override
    public void setControlsVisible(boolean visible) {
        if (bannerWidget != null) {
            bannerWidget.setControlsVisible(visible);
        }
    }

    @Override
    public boolean areControlsVisible() {
        // Reports false when no dialog exists.
        return bannerWidget != null ? bannerWidget.getControlsVisible() : false;
    }

    @Override
    public void applyMute(boolean muted, boolean fromController) {
        videoPresenter.applyMute(muted, fromController);
    }
}
