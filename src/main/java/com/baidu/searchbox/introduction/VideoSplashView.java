/*
 * Shows a full-screen splash video from a cached local file, with an optional countdown and skip
 * button, and reports why the user left it. isShowable checks the item with SplashDataManager,
 * resolves the video file and records the show. createView must run next, since it sets the
 * listener, the views and the countdown. The countdown runs on mUiHandler: message 1 is a 250 ms
 * refresh tick and message 0 is posted when time is up. quitWithSource calls the listener's
 * onEnter and sends statistics with a numeric source (1 for the skip tap, 4 for back). release
 * stops the handler messages and the player and detaches the view.
 */
package com.baidu.searchbox.introduction;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.domestic.DomesticServiceManager;
import com.baidu.searchbox.introduction.IntroductionSlipBuilder.IntroCallback;
import com.baidu.searchbox.introduction.SplashDataManager.SplashDataItem;
import com.baidu.searchbox.video.pageplay.BdVideoPlayerProxy;
import com.baidu.searchbox.video.videoplayer.stats.PlayerEventListener;
import com.baidu.searchbox.video.videoplayer.vplayer.AbsVPlayer;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoSplashView extends IntroductionBuilder implements View.OnClickListener {
    public static Interceptable $ic;
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public static final String TAG = VideoSplashView.class.getSimpleName();
    public IntroCallback listener;
    public View bottomView;
    public View clickView;
    /**
     * Wall-clock start of the countdown, set in createView; refreshCountdown measures elapsed time
     * against it.
     */
    public long countdownStartTime = 0;
    public boolean countdownable = true;
    public RelativeLayout skipClickView;
    public FrameLayout mVideoHolder;
    public SplashDataItem splashItem;
    public BdVideoPlayerProxy mBdVideoPlayerProxy;
    /**
     * Display time in milliseconds; createView replaces the 15000 default with the item's remain
     * value.
     */
    public long remainMillis = 15000;
    public FrameLayout rootView;
    public TextView skipButton;
    public LinearLayout skipContainer;
    public TextView countdownText;
    public TextView adLabelView;
    /**
     * Bound to the main looper, so the countdown messages and the UI updates they trigger run on
     * the UI thread.
     */
    public Handler mUiHandler = new CountdownHandler(this, Looper.getMainLooper());
    /**
     * Set only in debug builds, so accessPlayStartTime returns null otherwise.
     */
    public Long playStartTime;
    public File videoFile;

    // Static access points used by the handler, player callback and touch listener classes.
    public static void accessRefreshCountdown(VideoSplashView view) {
        view.refreshCountdown();
    }

    public static void accessQuitWithSource(VideoSplashView view, int source) {
        view.quitWithSource(source);
    }

    public static Long accessPlayStartTime(VideoSplashView view) {
        return view.playStartTime;
    }

    public static void accessCancelCountdown(VideoSplashView view) {
        view.cancelCountdown();
    }

    public static View accessBottomView(VideoSplashView view) {
        return view.bottomView;
    }

    public static SplashDataItem accessSplashItem(VideoSplashView view) {
        return view.splashItem;
    }

    /**
     * The argument must be a SplashDataItem, or the cast throws ClassCastException.
     */
    public VideoSplashView(Object param) {
        this.splashItem = (SplashDataItem) param;
    }

    private void initConfig() {
        Interceptable interceptable = $ic;
        // The first builder parameter is taken as the callback; with no parameters listener stays
        // null, and quitWithSource then does nothing.
        if ((interceptable == null || interceptable.invokeV(24814, this) == null) && this.params.size() > 0) {
            this.listener = (IntroCallback) this.params.get(0);
        }
    }

    @Override
    public boolean isShowable() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(24804, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // videoFile is assigned only on this path, and preparePlayVideo2 depends on it being
        // non-null.
        if (SplashDataManager.isShowable(this.splashItem)) {
            this.videoFile = SplashDataManager.getSplashSourceFile(this.splashItem.actId, this.splashItem.sourceUrl);
            if (this.videoFile != null) {
                if (!this.videoFile.exists()) {
                    // A missing file is reported only for items that have already been shown
                    // (curRate above zero).
                    if (this.splashItem.curRate > 0) {
                        Md5Utils.logStat(this.splashItem.toString(), "010238");
                    }
                    if (DEBUG) {
                        Log.d(TAG, TAG + " showable() video file is not exist");
                    }
                } else {
                    // Records a show each time it returns true, so repeated calls count repeated
                    // shows.
                    SplashDataManager.recordSplashShow(this.splashItem, "updateVideoSplashCurRateThread");
                    if (DEBUG) {
                        Log.d(TAG, TAG + " showable() return true");
                    }
                    return true;
                }
            }
        } else if (DEBUG) {
            Log.d(TAG, TAG + " showable() judgeIsShowable(mSplashDataItem) false");
        }
        return false;
    }

    @Override
    public View createView() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(24805, this);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        long startTime = DEBUG ? SystemClock.elapsedRealtime() : 0;
        if (this.mInflater != null) {
            // Sets the listener here, so quitting before createView has run has no effect.
            initConfig();
            this.rootView = (FrameLayout) this.mInflater.inflate(R.layout.introduction_video_splash, this.parentView, false);
            this.skipButton = (TextView) this.rootView.findViewById(R.id.video_btn_skip);
            this.countdownText = (TextView) this.rootView.findViewById(R.id.video_splash_countdown);
            this.adLabelView = (TextView) this.rootView.findViewById(R.id.video_ad_label);
            this.mVideoHolder = (FrameLayout) this.rootView.findViewById(R.id.video_splash_view_fl);
            this.clickView = this.rootView.findViewById(R.id.video_splash_view_click);
            this.clickView.setOnTouchListener(this.touchListener);
            this.bottomView = this.rootView.findViewById(R.id.video_splash_view_bs);
            this.skipContainer = (LinearLayout) this.rootView.findViewById(R.id.video_splash_countdown_skip);
            this.skipClickView = (RelativeLayout) this.rootView.findViewById(R.id.video_splash_countdown_skip_click);
            this.skipClickView.setOnClickListener(this);
            // Source size 2 means full screen: the logo strip is hidden and the content margins
            // are set to zero.
            if (this.splashItem.sourceSize == 2) {
                RelativeLayout contentLayout = (RelativeLayout) this.rootView.findViewById(R.id.video_splash_view_rl);
                RelativeLayout logoView = (RelativeLayout) this.rootView.findViewById(R.id.video_logo_view);
                logoView.setVisibility(View.GONE);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                contentLayout.setLayoutParams(layoutParams);
                if (DEBUG) {
                    Log.d(TAG, TAG + " buildView() full screen display mSplashDataItem.sourceSize: " + this.splashItem.sourceSize);
                }
            }
            // remain is in seconds and is capped at two minutes: remain 30 gives 30000 ms, and
            // remain 200 gives min(200000, 120000) = 120000 ms.
            this.remainMillis = Math.min(this.splashItem.remain * 1000, 120000L);
            // A negative result falls back to a fixed 2000 ms.
            if (this.remainMillis < 0) {
                this.remainMillis = 2000;
            }
            // The countdown text and the skip button are shown independently, and either one makes
            // their shared container visible.
            if (this.splashItem.isCountDownable()) {
                this.skipContainer.setVisibility(View.VISIBLE);
                this.countdownText.setVisibility(View.VISIBLE);
            }
            if (this.splashItem.skip) {
                this.skipContainer.setVisibility(View.VISIBLE);
                this.skipButton.setVisibility(View.VISIBLE);
            }
            // Without a countdown, a single message 0 ends the splash after remainMillis;
            // otherwise refresh ticks start every 250 ms.
            if (!this.countdownable) {
                this.mUiHandler.sendEmptyMessageDelayed(0, this.remainMillis);
                if (DEBUG) {
                    Log.d(TAG, "no countdown, remain=" + this.remainMillis);
                }
            } else {
                this.countdownStartTime = System.currentTimeMillis();
                // The first label uses plain division, so 5000 ms shows "5".
                this.countdownText.setText(String.valueOf(this.remainMillis / 1000));
                this.mUiHandler.sendEmptyMessageDelayed(1, 250);
                if (DEBUG) {
                    Log.d(TAG, "countdownable, remain=" + this.remainMillis);
                }
            }
            if (!TextUtils.isEmpty(this.splashItem.labelName)) {
                this.adLabelView.setVisibility(View.VISIBLE);
                this.adLabelView.setText(this.splashItem.labelName);
            }
        }
        if (DEBUG) {
            Log.d(TAG, TAG + " buildView() cost time: " + (SystemClock.elapsedRealtime() - startTime));
        }
        return this.rootView;
    }

    private void refreshCountdown() {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeV(24806, this) == null) && this.countdownText != null) {
            // With remainMillis 5000 and 1200 ms elapsed, remain is 3800 and the label shows 3800
            // / 1000 + 1 = 4; it reads 1 until the last millisecond.
            long remain = this.remainMillis - (System.currentTimeMillis() - this.countdownStartTime);
            if (remain > 0) {
                this.countdownText.setText(String.valueOf((remain / 1000) + 1));
                this.mUiHandler.sendEmptyMessageDelayed(1, 250);
            } else {
                // Time is up, so message 0 is posted right away instead of another tick.
                this.mUiHandler.sendEmptyMessage(0);
            }
            this.countdownText.invalidate();
        }
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        // Only the skip area is handled; the skip source is 1.
        if ((interceptable == null || interceptable.invokeL(24817, this, v) == null) && v == this.skipClickView) {
            cancelCountdown();
            quitWithSource(1);
        }
    }

    private void cancelCountdown() {
        Interceptable interceptable = $ic;
        // Both message kinds are removed, so no tick or timeout fires after a skip, back press or
        // release.
        if ((interceptable == null || interceptable.invokeV(24807, this) == null) && this.mUiHandler != null) {
            this.mUiHandler.removeMessages(0);
            this.mUiHandler.removeMessages(1);
        }
    }

    public void handleBackPress() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(24808, this) == null) {
            if (DEBUG) {
                Log.v(TAG, TAG + " pressBackQuit source:4");
            }
            cancelCountdown();
            quitWithSource(4);
        }
    }

    private void quitWithSource(int source) {
        Interceptable interceptable = $ic;
        // Needs the listener set by createView; bottomView is shown again before the callback.
        if ((interceptable == null || interceptable.invokeI(24816, this, source) == null) && this.listener != null) {
            if (this.bottomView != null) {
                this.bottomView.setVisibility(View.VISIBLE);
            }
            // Passes the root view to the callback, which decides what to do next.
            this.listener.onEnter(this.rootView);
            if (this.splashItem != null) {
                // Login state as "1" or "0", used by both reports.
                String status = BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext()).isLogin() ? "1" : "0";
                // The extra JSON report goes out only for items flagged realtj.
                if (this.splashItem.isRealtj()) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("key", this.splashItem.key);
                        jsonObject.put("quitsource", String.valueOf(source));
                        jsonObject.put("is_login", status);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DomesticServiceManager.getInstance().reportVmgdb("0020100268m", jsonObject);
                }
                // Always logs key, login state and quit source, in that order.
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add(this.splashItem.key);
                arrayList.add(status);
                arrayList.add(String.valueOf(source));
                StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "010237", arrayList);
            }
        }
    }

    @Override
    public void release() {
        Interceptable interceptable = $ic;
        // Does nothing before createView has built rootView.
        if ((interceptable == null || interceptable.invokeV(24818, this) == null) && this.rootView != null) {
            cancelCountdown();
            destroyShortVideo();
            ViewParent parent = this.rootView.getParent();
            // The view is removed only if it is still attached to a ViewGroup.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(this.rootView);
                if (DEBUG) {
                    Log.d(TAG, "release()");
                }
            }
        }
    }

    private void initPlayer() {
        Interceptable interceptable = $ic;
        // Creates the player once and reuses it until destroyShortVideo clears it.
        if ((interceptable == null || interceptable.invokeV(24815, this) == null) && this.mBdVideoPlayerProxy == null) {
            this.mBdVideoPlayerProxy = new BdVideoPlayerProxy(this.mContext, AbsVPlayer.VPType.VP_AD);
            this.mBdVideoPlayerProxy.setSourceType(3);
            this.mBdVideoPlayerProxy.setCheckNetBeforePlay(false);
            this.mBdVideoPlayerProxy.setVideoViewHolder(this.mVideoHolder);
            this.mBdVideoPlayerProxy.setPlayerCallback(this.playerCallback);
        }
    }

    public void preparePlayVideo2() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(24801, this) == null) {
            if (this.bottomView != null) {
                this.bottomView.setVisibility(View.VISIBLE);
            }
            if (DEBUG) {
                this.playStartTime = Long.valueOf(SystemClock.elapsedRealtime());
            }
            initPlayer();
            HashMap<Integer, String> hashMap = new HashMap<>();
            // Requires videoFile from a successful isShowable call; a null file throws
            // NullPointerException here.
            Uri parse = Uri.parse(this.videoFile.getAbsolutePath());
            // The player gets a map with the single key 0, holding the file's path.
            hashMap.put(Integer.valueOf(0), parse.getPath());
            if (DEBUG) {
                Log.d(TAG, TAG + " preparePlayVideo() video mVideoSplashFile：" + " " + this.videoFile.getAbsolutePath());
                Log.d(TAG, TAG + " preparePlayVideo() video videoUri.getPath()：" + " " + parse.getPath());
            }
            if (this.mBdVideoPlayerProxy != null) {
                this.mBdVideoPlayerProxy.setDataSource(hashMap);
                this.mBdVideoPlayerProxy.play();
            }
        }
    }

    private void destroyShortVideo() {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeV(24812, this) == null) && this.mBdVideoPlayerProxy != null) {
            this.mBdVideoPlayerProxy.goBackOrForground(false);
            this.mBdVideoPlayerProxy.end();
            this.mBdVideoPlayerProxy.setVideoViewHolder(null);
            // Clearing the reference lets a later initPlayer build a fresh player.
            this.mBdVideoPlayerProxy = null;
        }
    }

    /**
     * Created with the instance, so it already exists when initPlayer registers it with the
     * player.
     */
    public PlayerEventListener playerCallback = new SplashPlayerCallback(this);
    /**
     * Attached to the click area in createView.
     */
    public View.OnTouchListener touchListener = new SplashTouchListener(this);
}
