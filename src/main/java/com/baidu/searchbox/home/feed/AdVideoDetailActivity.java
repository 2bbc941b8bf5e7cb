package com.baidu.searchbox.home.feed;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.browser.BrowserType;
import com.baidu.browser.menu.CommonMenuItem;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.video.VideoPlayer2;
import com.baidu.searchbox.lib.ShareUtils;
import com.baidu.searchbox.lightbrowser.LightBrowserActivity;
import com.baidu.searchbox.ui.NetworkErrorView;
import com.baidu.searchbox.video.play.VideoPlayConfig;
import com.baidu.searchbox.video.videoplayer.vplayer.AbsVPlayer;
import com.facebook.drawee.view.SimpleDraweeView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * The landing page of a feed video ad (scheme "video" of the united scheme module): the ad's
 * video on top (its poster with a play button until it plays), its action button, and the ad's
 * landing page below. The scheme's "params" extra is JSON: lpUrl (the landing page), videoUrl,
 * title, poster, btnText, btnUrl (the button's command) and extraInfo (handed on with the ad
 * logs).
 */
public class AdVideoDetailActivity extends LightBrowserActivity {
    public String mBtnUrl;
    public String mBtnText;
    public String mAdExtInfo;
    public String mPosterUrl;
    public boolean mIsFirstInit = true;
    public final HashMap<Integer, String> mVideoInfo = new HashMap<>();
    public FrameLayout mVideoHolder;
    public SimpleDraweeView mPosterView;
    public ImageView mPlayIcon;
    public Button mActionButton;
    public VideoPlayer2 mVideoPlayer;
    public AdVideoLoadStateListener mAdLoadStateListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        parseParams();
        super.onCreate(savedInstanceState);
        mAdLoadStateListener = new AdVideoLoadStateListener(this);
        setOnCommonToolItemClickListener(new AdVideoBottomBarListener(this));
        setOnCommonMenuItemClickListener(new AdVideoMenuItemListener(this));
        View errorView = mLightBrowserView.getStateView().getViewForState(
                com.baidu.searchbox.ui.BdMultiStateView.ViewState.ERROR);
        if (errorView instanceof NetworkErrorView) {
            ((NetworkErrorView) errorView).setReloadClickListener(new AdVideoReloadClickListener(this));
        }
        initUI();
    }

    private void parseParams() {
        String params = getIntent() != null ? getIntent().getStringExtra("params") : null;
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(params);
            String lpUrl = json.optString("lpUrl");
            if (!TextUtils.isEmpty(lpUrl)) {
                getIntent().putExtra("bdsb_light_start_url", lpUrl);
            }
            mVideoInfo.put(0, json.optString("videoUrl"));
            mVideoInfo.put(1, json.optString("title"));
            mPosterUrl = json.optString("poster");
            mVideoInfo.put(107, mPosterUrl);
            mBtnText = json.optString("btnText");
            mBtnUrl = json.optString("btnUrl");
            mAdExtInfo = json.optString("extraInfo");
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected LinearLayout initBrowserLayout() {
        LinearLayout layout = super.initBrowserLayout();
        FrameLayout header = new FrameLayout(this);
        header.setId(R.id.ad_video_detail_root);
        header.setOnClickListener(new AdVideoActionClickListener(this));
        int height = getResources().getDisplayMetrics().widthPixels * 9 / 16;
        mPosterView = new SimpleDraweeView(this);
        mPosterView.setId(R.id.tab_video_img);
        mPosterView.setOnClickListener(new AdVideoActionClickListener(this));
        header.addView(mPosterView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        mVideoHolder = new FrameLayout(this);
        mVideoHolder.setOnClickListener(new AdVideoRetryClickListener(this));
        header.addView(mVideoHolder, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        mPlayIcon = new ImageView(this);
        mPlayIcon.setId(R.id.tab_video_image_video_icon);
        mPlayIcon.setImageResource(R.drawable.feed_video_play);
        mPlayIcon.setOnClickListener(new AdVideoActionClickListener(this));
        header.addView(mPlayIcon, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ImageView close = new ImageView(this);
        close.setImageResource(R.drawable.common_tool_bar_item_close_normal);
        close.setOnClickListener(new AdVideoCloseClickListener(this));
        header.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        ImageView more = new ImageView(this);
        more.setImageResource(R.drawable.ad_video_detail_more_icon);
        more.setOnClickListener(new AdVideoMenuClickListener(this));
        header.addView(more, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        mActionButton = new Button(this);
        mActionButton.setId(R.id.ad_video_detail_btn);
        mActionButton.setOnClickListener(new AdVideoActionClickListener(this));
        layout.addView(header, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        layout.addView(mActionButton, 1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /** Shows the poster, the play button and the action button; on Wi-Fi the video starts. */
    public void initUI() {
        if (mPosterView != null && !TextUtils.isEmpty(mPosterUrl)) {
            mPosterView.setImageURI(android.net.Uri.parse(mPosterUrl));
        }
        if (mPlayIcon != null) {
            mPlayIcon.setVisibility(TextUtils.isEmpty(mVideoInfo.get(0)) ? View.GONE : View.VISIBLE);
        }
        if (mActionButton != null) {
            mActionButton.setText(mBtnText);
            mActionButton.setVisibility(TextUtils.isEmpty(mBtnUrl) ? View.GONE : View.VISIBLE);
        }
        if (mIsFirstInit && NetworkUtils.isWifiNetworkConnected(this) && mVideoHolder != null) {
            mVideoHolder.post(new AdVideoPlayTask(this));
        }
        mIsFirstInit = false;
    }

    /**
     * Plays the ad's video in the header. On a mobile network the user is asked first, unless video
     * on mobile data was already allowed.
     */
    public void play() {
        if (TextUtils.isEmpty(mVideoInfo.get(0)) || mVideoHolder == null) {
            return;
        }
        if (NetworkUtils.isMobileNetworkConnected(this) && !VideoPlayConfig.isVideoActive()) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.video_dialog_2g3g_title)
                    .setMessage(R.string.video_dialog_2g3g_message)
                    .setPositiveButton(R.string.download_confirm, new AdVideoPlayClickListener(this))
                    .setNegativeButton(R.string.dialog_nagtive_button_text, new AdVideoDialogDismissListener(this))
                    .show();
            return;
        }
        if (mVideoPlayer == null) {
            mVideoPlayer = FeedState.getFeedContext().createVideoPlayer(this, AbsVPlayer.VPType.VP_AD);
        }
        if (mVideoPlayer == null) {
            return;
        }
        mPlayIcon.setVisibility(View.GONE);
        mVideoPlayer.setVideoViewHolder(mVideoHolder);
        mVideoPlayer.setDataSource(mVideoInfo);
        mVideoPlayer.play();
    }

    /** Menu items: share (4) shares the page, copy url (10) copies its link. */
    public boolean onItemClick(CommonMenuItem item) {
        switch (item.getItemId()) {
            case 4:
                onShareClick();
                return true;
            case 10:
                ShareUtils.createBrowserShortUrl(this, getUrl(), getAppId(), BrowserType.LIGHT,
                        "light_common", new AdVideoCopyListener(this));
                return true;
            default:
                return false;
        }
    }

    public void onShareClick() {
        showShareDialog();
    }

    @Override
    public void onLoadSuccess() {
        super.onLoadSuccess();
        mAdLoadStateListener.onLoadSuccess();
    }

    @Override
    public void onLoadFailure() {
        super.onLoadFailure();
        mAdLoadStateListener.onLoadFailure();
    }

    @Override
    protected void onDestroy() {
        if (mVideoPlayer != null) {
            mVideoPlayer.end();
            mVideoPlayer = null;
        }
        super.onDestroy();
    }
}
