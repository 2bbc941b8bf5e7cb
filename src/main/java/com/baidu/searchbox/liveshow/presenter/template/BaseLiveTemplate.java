/*
 * Abstract base for a live-room screen template that subclasses complete with a layout and views.
 * attach inflates the subclass layout into a parent view, registers the template as an observer of
 * the given LifeCycle and stores the collaborators. It then calls initViews, setModel and the
 * lifecycle's updateUI in that order. The LiveView callbacks here are empty, and
 * areControlsVisible returns false, so a subclass overrides only the ones it supports. release
 * undoes attach by removing the observer, then destroy detaches the inflated container and clears
 * the stored references.
 */
package com.baidu.searchbox.liveshow.presenter.template;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.baidu.searchbox.liveshow.framework.LifeCycle;
import com.baidu.searchbox.liveshow.framework.LifeCycleObserver;
import com.baidu.searchbox.liveshow.model.LiveMessage;
import com.baidu.searchbox.liveshow.model.LiveRoom;
import com.baidu.searchbox.liveshow.presenter.LiveView;
import com.baidu.searchbox.liveshow.presenter.LiveViewModel;
import com.baidu.searchbox.liveshow.presenter.widget.LiveVideoView;

public abstract class BaseLiveTemplate extends LifeCycleObserver implements LiveView {
    /**
     * Every field is assigned before initViews and setModel run, because subclasses read
     * mContainer, model, activity and lifeCycle there. inflate is passed attachToRoot false and
     * the view is added explicitly, so mContainer holds the inflated root, not the parent.
     */
    public final void attach(Context context, ViewGroup parent, LifeCycle lifeCycle,
                             LiveViewModel parentPresenter, Activity activity, final LiveRoom model) {
        mContext = context;
        parentView = parent;
        mContainer = (ViewGroup) LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        parentView.addView(mContainer);
        this.lifeCycle = lifeCycle;
        this.lifeCycle.addObserver(this);
        this.parentPresenter = parentPresenter;
        this.activity = activity;
        this.model = model;
        initViews();
        setModel(model);
        this.lifeCycle.updateUI();
    }
    public void onExit(final LiveRoom model) {

    }

    public Context mContext;
    public LiveRoom model;
    public Activity activity;
    public ViewGroup mContainer;
    public LiveViewModel parentPresenter;
    public ViewGroup parentView;
    public LifeCycle lifeCycle;

    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    public void updateUI() {
    }

    /**
     * Subclasses override this to bind their presenters; attach calls it with the same room it has
     * already stored in model.
     */
    public void setModel(final LiveRoom model) {
        this.model = model;
    }

    public void release() {
        if (lifeCycle != null) {
            lifeCycle.removeObserver(this);
        }
        destroy();
    }

    /**
     * This can run after release has nulled lifeCycle. parentView is never cleared, so a second
     * call finds mContainer null and skips removeView.
     */
    public void destroy() {
        if (parentView != null && mContainer != null) {
            parentView.removeView(mContainer);
        }
        lifeCycle = null;
        mContainer = null;
        mContext = null;
        model = null;
        parentPresenter = null;
        activity = null;
    }
    @Override
    public void toggleFullscreen() {

    }

    @Override
    public void bindVideo(LiveVideoView.VideoSource videoSource, LiveRoom.VideoItem videoItem) {

    }

    @Override
    public void setPlaybackIndex(int index) {

    }

    @Override
    public void setSelectedPlaybackIndex(int index) {

    }

    @Override
    public void showUserCard(String uid, String name) {

    }

    @Override
    public void shareRoom() {

    }

    @Override
    public void showListItem(int position, LiveMessage liveMessage) {

    }

    @Override
    public void selectDefaultTab() {

    }

    @Override
    public void finish() {

    }

    @Override
    public void setLoginRequired(boolean required) {

    }

    @Override
    public void setMuted(boolean muted) {

    }

    @Override
    public void setFullscreen(boolean fullscreen) {

    }

    @Override
    public void setControlsVisible(boolean visible) {

    }

    @Override
    public boolean areControlsVisible() {
        return false;
    }

    @Override
    public void pausePlayback() {

    }
}
