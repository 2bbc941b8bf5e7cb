/*
 * Screen template for an image-text live room. initViews inflates either a video banner or an
 * image banner and builds one presenter per screen region, plus those from a StarDialog used as
 * the fullscreen overlay, and collects them all in presenters. setModel and onExit both run
 * bindPresenters, which hands each presenter this template and the LiveRepository; only the
 * setModel path also registers them with the LifeCycle. Fullscreen either switches the screen
 * orientation or shows the StarDialog, depending on the room's category flag. Configuration
 * changes and key events are routed through that state, and release clears the presenter list and
 * dismisses the dialog after the base teardown.
 */
package com.baidu.searchbox.liveshow.presenter.template;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.liveshow.model.LiveMessage;
import com.baidu.searchbox.liveshow.model.LiveRoom;
import com.baidu.searchbox.liveshow.presenter.LiveRepository;
import com.baidu.searchbox.liveshow.presenter.account.BasePresenter;
import com.baidu.searchbox.liveshow.presenter.account.LiveBannerPresenter;
import com.baidu.searchbox.liveshow.presenter.account.LiveMessagePresenter;
import com.baidu.searchbox.liveshow.presenter.account.ViewerCountPresenter;
import com.baidu.searchbox.liveshow.presenter.account.HeartPresenter;
import com.baidu.searchbox.liveshow.presenter.account.HostFollowPresenter;
import com.baidu.searchbox.liveshow.presenter.account.VideoPresenter;
import com.baidu.searchbox.liveshow.presenter.chat.LiveTabsPresenter;
import com.baidu.searchbox.liveshow.presenter.widget.LiveVideoView;
import com.baidu.searchbox.liveshow.presenter.widget.StarDialog;
import com.baidu.searchbox.liveshow.utils.LiveShowUtils;
import com.baidu.searchbox.liveshow.utils.ViewResourceHelper;
import com.baidu.searchbox.liveshow.view.LiveActivity;
import com.baidu.searchbox.video.play.VideoPlayUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageTextTemplate extends BaseLiveTemplate {


    /**
     * The repository handed to every presenter in bindPresenters, together with this template.
     */
    public LiveRepository livePresenter;

    public VideoPresenter videoPresenter;

    public HostFollowPresenter hostPresenter;
    public LiveTabsPresenter tabPresenter;
    public HeartPresenter heartPresenter;
    public ViewerCountPresenter tagPresenter;
    public LiveMessagePresenter toolPresenter;

    /**
     * Holds every presenter created in initViews, in creation order. bindPresenters walks it, and
     * release clears it and sets it to null.
     */
    public List<BasePresenter> presenters = new ArrayList<BasePresenter>();

    public View imageLayout;
    public View videoLayout;

    public View hostLayout;
    public View tagLayout;
    public View tabLayout;
    public View viewPager;
    public View heartImage;
    public View heartLayout;

    /**
     * Set by bindPresenters once the room has status 3 and a non-empty playback list, and never
     * reset here. While true, setFullscreenState neither shows nor hides the dialog.
     */
    public boolean hasBannerItems = false;

    /**
     * Built at most once in initViews. Its presenters join the list, and isFullscreenShowing reads
     * its shown state.
     */
    public StarDialog fullscreenDialog;


    public ImageTextTemplate(LiveRepository livePresenter) {
        this.livePresenter = livePresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.liveshow_template_image_text;
    }

    @Override
    public void initViews() {
        // With no model, or a room that is not dual mode, nothing is inflated and no presenter is
        // created, so presenters stays empty and the presenter fields stay null.
        if (model == null || !model.isDualMode()) {
            return;
        }
        // The anchorName value "1" inflates the video banner stub and keeps the presenter in
        // videoPresenter. Any other value inflates the image banner, whose presenter is kept only
        // in the list.
        if ("1".equals(model.anchorName)) {
            ((ViewStub) mContainer.findViewById(R.id.liveshow_banner_video_view_stub)).inflate();
            videoLayout = mContainer.findViewById(R.id.liveshow_banner_video_layout);
            videoPresenter = (VideoPresenter) BasePresenter.create(VideoPresenter.class, videoLayout);
            presenters.add(videoPresenter);
        } else {
            ((ViewStub) mContainer.findViewById(R.id.liveshow_banner_image_view_stub)).inflate();
            imageLayout = mContainer.findViewById(R.id.liveshow_banner_image_layout);
            presenters.add(BasePresenter.create(LiveBannerPresenter.class, imageLayout));
        }
        hostLayout = mContainer.findViewById(R.id.liveshow_host_layout);
        hostPresenter = (HostFollowPresenter) BasePresenter.create(HostFollowPresenter.class, hostLayout);
        presenters.add(hostPresenter);

        tagLayout = mContainer.findViewById(R.id.liveshow_tag_layout);
        tagPresenter = (ViewerCountPresenter) BasePresenter.create(ViewerCountPresenter.class, tagLayout);
        presenters.add(tagPresenter);

        tabLayout = mContainer.findViewById(R.id.liveshow_tab_layout);
        viewPager = mContainer.findViewById(R.id.id_stickynavlayout_viewpager);
        tabPresenter = (LiveTabsPresenter) BasePresenter.create(LiveTabsPresenter.class, tabLayout, viewPager);
        presenters.add(tabPresenter);
        // The cast requires the hosting activity to be a LiveActivity; the tab presenter receives
        // that activity's tool bar.
        tabPresenter.setBottomBar(((LiveActivity) activity).getToolBar());

        heartLayout = mContainer.findViewById(R.id.heart_layout);
        heartImage = mContainer.findViewById(R.id.liveshow_heart_img);
        heartPresenter = (HeartPresenter) BasePresenter.create(HeartPresenter.class, heartLayout, heartImage);
        presenters.add(heartPresenter);

        // Created without a view. It takes the LiveActivity from mContext and is later installed
        // by bindPresenters as the activity's tool item click listener.
        toolPresenter = (LiveMessagePresenter) BasePresenter.create(LiveMessagePresenter.class);
        toolPresenter.setLiveActivity((LiveActivity) mContext);
        presenters.add(toolPresenter);

        // The null check keeps a repeated initViews call from building a second dialog and adding
        // its presenters twice.
        if (fullscreenDialog == null && model != null) {
            fullscreenDialog = new StarDialog(mContext, model.isReplayEnabled());
            presenters.addAll(fullscreenDialog.createPresenters());
        }
    }
    @Override
    public void updateUI() {
        super.updateUI();
        ViewResourceHelper.setChildBackgroundColor(mContainer, R.id.liveshow_tab_driver, R.color.liveshow_tab_bottom_driver);
        ViewResourceHelper.setChildBackgroundColor(mContainer, R.id.liveshow_tab_driver, R.color.liveshow_tab_bottom_driver);
        ViewResourceHelper.setBackgroundColor(mContainer,R.color.liveshow_template_bg);
        ViewResourceHelper.setImageResource((ImageView) heartImage, R.drawable.liveshow_heart_btn_selector);
    }

    @Override
    public void setModel(final LiveRoom model) {
        super.setModel(model);
        bindPresenters(model, false);
    }

    @Override
    public void onExit(final LiveRoom model) {
        super.onExit(model);
        if (fullscreenDialog != null) {
            fullscreenDialog.hide();
        }
        // The overlay is hidden first, then bindPresenters runs with unbind true, which passes the
        // data to the presenters again without adding them as lifecycle observers a second time.
        bindPresenters(model, true);
    }

    /**
     * The anchor check, the controller and the playback check read this.model, not the argument.
     * On every call the tool bar is shown, and for anchorName "1" portrait orientation is
     * requested.
     */
    private void bindPresenters(final LiveRoom model, boolean unbind) {
        ((LiveActivity)mContext).setOnCommonToolItemClickListener(toolPresenter);
        ((LiveActivity)mContext).setToolBarVisible(true);
        ((LiveActivity)mContext).showToolBar();
        if ("1".equals(this.model.anchorName)) {
            activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (presenters != null && presenters.size() > 0) {
            for (int i = 0; i < presenters.size(); i++) {
                if (!unbind) {
                    lifeCycle.addObserver(presenters.get(i));
                }
                presenters.get(i).setData(this, livePresenter);
            }
        }
        if (fullscreenDialog != null) {
            fullscreenDialog.setController(this, this.model);
        }
        // Example: status 3 with two playbacks sets hasBannerItems, while status 3 with an empty
        // list leaves it unchanged.
        if (this.model.status == 3 && this.model.playbacks.size() > 0) {
            hasBannerItems = true;
        }
    }

    @Override
    public void release() {
        // super.release removes this template from the LifeCycle and runs destroy before the list
        // is cleared; after that, presenters is null.
        super.release();
        presenters.clear();
        presenters = null;
        if (fullscreenDialog != null) {
            fullscreenDialog.dismiss();
            fullscreenDialog = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape shows the overlay and hides the tool bar, and portrait reverses both, so
        // rotating the device drives the same state that toggleFullscreen sets.
        setFullscreenState(LiveShowUtils.isLandscape());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        super.onKeyDown(keyCode, event);
        // Keys are consumed only while the fullscreen dialog shows. For status 3 the key is
        // consumed when VideoPlayUtil.isPlayerStateReady(keyCode) holds. Otherwise Back runs
        // toggleFullscreen, which toggles fullscreen or orientation, instead of leaving the page.
        if (isFullscreenShowing()) {
            if (model != null && model.status == 3) {
                if (VideoPlayUtil.isPlayerStateReady(keyCode)) {
                    return true;
                }
            } else {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    toggleFullscreen();
                    return true;
                }
            }
        }
        // Unconsumed keys fall through to the caller.
        return false;
    }

    /**
     * The dialog is shown or hidden only while hasBannerItems is false. The heart views change
     * only for rooms whose cdnUrl is "1", and the tool bar is toggled in every case.
     */
    private void setFullscreenState(boolean state) {
        if (state) {
            if (!hasBannerItems && fullscreenDialog != null) {
                fullscreenDialog.show();
            }
            if (model != null && "1".equals(model.cdnUrl)) {
                heartImage.setVisibility(View.GONE);
                heartLayout.setVisibility(View.GONE);
            }
            ((LiveActivity) mContext).dismissToolBar();
        } else {
            if (!hasBannerItems && fullscreenDialog != null) {
                fullscreenDialog.hide();
            }
            if (model != null && "1".equals(model.cdnUrl)) {
                heartImage.setVisibility(View.VISIBLE);
                heartLayout.setVisibility(View.VISIBLE);
            }
            ((LiveActivity) mContext).showToolBar();
        }
    }

    public boolean isFullscreenShowing() {
        // This is false whenever no dialog was built, and otherwise follows the dialog's getShown.
        return fullscreenDialog != null && fullscreenDialog.getShown();
    }

    @Override
    public void toggleFullscreen() {
        // A room without a category makes the toggle do nothing.
        if (model == null || model.category == null) {
            return;
        }
        // Flag "1" toggles the screen orientation instead of the fullscreen dialog
        if (TextUtils.equals(model.category.categoryStatus, "1")) {
            final int orientation = mContext.getResources().getConfiguration().orientation;
            switch (orientation) {
                case Configuration.ORIENTATION_LANDSCAPE:
                    activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                case Configuration.ORIENTATION_PORTRAIT:
                    activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                default:
                    break;
            }
        } else {
            // The new state is the opposite of the dialog's current one. Example with
            // hasBannerItems false: the dialog is hidden, so isFullscreen is true,
            // setFullscreenState shows the dialog and the video presenter goes fullscreen.
            boolean isFullscreen = !isFullscreenShowing();
            setFullscreenState(isFullscreen);
            if (videoPresenter != null) {
                videoPresenter.setFullScreen(isFullscreen);
            }
        }
    }

    @Override
    public void bindVideo(final LiveVideoView.VideoSource videoSource, final LiveRoom.VideoItem videoItem) {
        // videoPresenter is assigned only for the video banner, that is, when initViews saw
        // anchorName "1".
        videoPresenter.play(videoSource, videoItem);
    }

    @Override
    public void setPlaybackIndex(int index) {
        videoPresenter.setPlaybackIndex(index);
    }

    @Override
    public void setSelectedPlaybackIndex(int index) {
        tabPresenter.setPlaybackPosition(index);
    }

    @Override
    public void showUserCard(String uid, String name) {
        if (fullscreenDialog != null) {
            fullscreenDialog.setUserInfo(uid, name);
        }
    }

    @Override
    public void shareRoom() {
        View decorView;
        // While the overlay is showing, its window, not the activity's, supplies the view passed
        // to share.
        if (isFullscreenShowing()) {
            decorView = fullscreenDialog.getWindow().getDecorView();
        } else {
            decorView = activity.getWindow().getDecorView();
        }
        LiveShowUtils.share(model, decorView, activity);
    }

    @Override
    public void showListItem(int position, LiveMessage liveMessage) {
        if (toolPresenter != null) {
            toolPresenter.showMessageDialog(position, liveMessage);
        }
    }

    @Override
    public void selectDefaultTab() {
        if (tabPresenter != null) {
            tabPresenter.selectDefaultTab();
        }
    }

    @Override
    public void finish() {
        activity.finish();
    }

    @Override
    public void setLoginRequired(boolean required) {
        parentPresenter.login(required);
    }

    @Override
    public void setMuted(boolean muted) {
        if (fullscreenDialog != null) {
            fullscreenDialog.setMuted(muted);
        }
    }

    /**
     * This sets the dialog's visibility directly, without the tool bar and heart changes that
     * setFullscreenState makes.
     */
    @Override
    public void setFullscreen(boolean isFullscreen) {
        if (fullscreenDialog != null) {
            fullscreenDialog.setDialogVisible(isFullscreen);
        }
    }

    @Override
    public void setControlsVisible(boolean visible) {
        if (fullscreenDialog != null) {
            fullscreenDialog.setControlsVisible(visible);
        }
    }

    @Override
    public boolean areControlsVisible() {
        return fullscreenDialog != null ? fullscreenDialog.getControlsVisible() : false;
    }

    @Override
    public void applyMute(boolean muted, boolean withDialog) {
        if (videoPresenter != null) {
            videoPresenter.applyMute(muted, withDialog);
        }
        if (fullscreenDialog != null && withDialog) {
            fullscreenDialog.setMuted(muted);
        }
    }

    @Override
    public void pausePlayback() {
        // tabPresenter is assigned only when initViews ran for a dual-mode room.
        tabPresenter.stopAudio();
    }

}
