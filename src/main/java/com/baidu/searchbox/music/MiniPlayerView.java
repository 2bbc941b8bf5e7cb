/*
 * A singleton bar view that shows playback controls for whichever player is on top of
 * EchoScheduler's stack, moves itself between parent layouts, and copies its title, play state and
 * button states into a TtsNotification panel. setMode inflates the layout through init on first
 * use, then binds TTSAdapter or MusicAdapter, which report back through the MusicPlayerView
 * methods. Clicks, broadcasts handled by MusicActionReceiver, and headset and network changes each
 * look up the current player with EchoScheduler.getTopPlayer before acting. refreshGuideTip drives
 * the voice guide area; guideTipResult stops the same tip from being redrawn, and delayed tasks on
 * mHandler swap the tip texts. release tears down adapters, schedulers, receivers and the SDK,
 * then clears sInstance so the next getInstance builds a new view.
 */
package com.baidu.searchbox.music;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.app.event.RxBus;
import com.baidu.android.ext.widget.dialog.BoxActivityDialog;
import com.baidu.browser.core.permission.PermissionChecker;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.ActivityTracker;
import com.baidu.searchbox.appframework.AppStateEvents;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.downloads.ext.DownloadState;
import com.baidu.searchbox.echoshow.DcsSdkManager;
import com.baidu.searchbox.echoshow.animation.CardSwitchController;
import com.baidu.searchbox.echoshow.animation.VoiceAnimView;
import com.baidu.searchbox.echoshow.dueros.model.BoxBasePayload;
import com.baidu.searchbox.echoshow.headset.HeadsetAudioController;
import com.baidu.searchbox.echoshow.headset.HeadsetListener;
import com.baidu.searchbox.echoshow.schedu.ElementKey;
import com.baidu.searchbox.echoshow.schedu.ElementManager;
import com.baidu.searchbox.echoshow.schedu.ScheduleHost;
import com.baidu.searchbox.echoshow.schedu.TrackLogger;
import com.baidu.searchbox.echoshow.screen.InstructHintType;
import com.baidu.searchbox.echoshow.screen.VoiceSpeechMiniView;
import com.baidu.searchbox.echoshow.screen.VoiceSpeechScreenPresenter;
import com.baidu.searchbox.echoshow.tts.EchoshowTTSAdapter;
import com.baidu.searchbox.echoshow.ui.EchoGuideController;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.event.WeakCallbackHolder;
import com.baidu.searchbox.feed.template.interfaces.ProgressCallback;
import com.baidu.searchbox.feed.tts.ui.FeedTTSDispatcher;
import com.baidu.searchbox.feed.tts.ui.TtsNotification;
import com.baidu.searchbox.home.feed.minibar.MiniBarHelper;
import com.baidu.searchbox.home.feed.widget.HomeFeedView;
import com.baidu.searchbox.music.MusicConstant.GuideShowOrigin;
import com.baidu.searchbox.music.MusicConstant.GuideTipUIResult;
import com.baidu.searchbox.music.adapter.AbstractMusicAdapter;
import com.baidu.searchbox.music.adapter.AdapterCallback;
import com.baidu.searchbox.music.adapter.EchoScheduler;
import com.baidu.searchbox.music.adapter.MusicAdapter;
import com.baidu.searchbox.music.adapter.TTSAdapter;
import com.baidu.searchbox.music.ubc.MusicUbcReporter;
import com.baidu.searchbox.widget.QuintEaseOutInterpolator;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.ui.SelectorImageButton;
import com.baidu.searchbox.util.PreferenceUtils2;
import com.baidu.searchbox.util.Utility;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;

// 迷你播放条（单例）：
// 1.可以添加到任意父布局中，show()/hide()控制显示
// 2.对外暴露setMode接口，切换不同的播放adapter
// 3.显示语音引导、耳机状态提示及通知栏浮层

public class MiniPlayerView extends RelativeLayout implements View.OnClickListener,
        ScheduleHost, EchoGuideController.StateListener, EchoScheduler.StateListener,
        ProgressCallback, MusicPlayerView {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    private static final String TAG = "MiniPlayerView";
    /**
     * Minimum gap in milliseconds between accepted play/pause, next and previous taps. All three
     * share lastClickTime, so a tap on next 500 ms after a play/pause tap is ignored, while one
     * 900 ms later goes through.
     */
    private static final long DELAY = 800L;
    /**
     * Mode held before any setMode call and again after resetState; passing it to setMode clears
     * the scheduler stack and binds no adapter.
     */
    private static final int MODE_INIT = -1;

    public TextView mTitleTextView;
    /**
     * The application context, not an Activity; code here that needs an Activity calls getActivity
     * instead.
     */
    public Context mContext = AppContextHolder.getAppContext();
    public SelectorImageButton previousButton;
    public SelectorImageButton playPauseButton;
    public SelectorImageButton nextButton;

    /**
     * Set by getInstance and cleared at the end of release, so the first getInstance after a
     * release builds a new, uninflated view.
     */
    public static MiniPlayerView sInstance;

    public SelectorImageButton toFullscreenButton;
    public SelectorImageButton closeButton;
    /**
     * Last state stored by setPlayState or updatePlayState. The close click, syncPlayWithHeadset
     * and the connectivity branch of MusicActionReceiver all read this cached value rather than
     * asking the adapter.
     */
    public MusicPlayState playState = MusicPlayState.STOP;
    public ProgressBar mProgressBar;
    /**
     * True until the first setVisibility(VISIBLE), which attachToParent and show both trigger;
     * resetState sets it back to true.
     */
    public boolean mVisibleOnce = true;
    public Animation slideOutAnimation;
    public Animation slideInAnimation;
    /**
     * Chooses the adapter in setMode. Modes 2 and 4 also choose the full-screen activity and hide
     * the voice guide, and mode 3 uses fixed tab ids in onTabSelected.
     */
    public int mMode = MODE_INIT; // 播控模式
    /**
     * Source value stored by attachToParent; the full-screen click passes it to
     * MusicUbcReporter.getPageSource.
     */
    public int from;
    public long lastClickTime;
    public boolean needShow = false;
    /**
     * Reassigned to EchoScheduler's top player by clicks, broadcasts, headset changes and
     * onStateChanged, so it can differ from the adapter setMode last bound.
     */
    public AdapterCallback adapter;
    /**
     * While true, attachToParent and hideWithAnimation return without doing anything.
     */
    public boolean locked;
    public boolean mSkipAutoShow;
    public boolean reserved = false;
    public RelativeLayout voiceLayout;
    public VoiceSpeechMiniView voiceSpeechView;
    public VoiceAnimView voiceWaveView;
    public LinearLayout noHeadsetLayout;
    public SelectorImageButton noHeadsetIcon;
    public TextView noHeadsetTipView;
    public SelectorImageButton voiceSettingsButton;
    public VoiceSpeechScreenPresenter screenPresenter;
    public TtsNotification floatingPanel;
    public MusicActionReceiver actionReceiver;
    /**
     * Bound to the main looper. Headset tasks, echo-state updates and the 3-second tip text swaps
     * are all posted here. refreshGuideTip and release clear the whole queue.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());
    public EchoGuideController echoGuideController;
    public SettingPanelManager settingPanelManager = new SettingPanelManager();
    public ElementManager uiDirector;
    public HeadsetAudioController echoCallbackManager;
    /**
     * Tip state last drawn by refreshGuideTip. It starts as null, which matches none of the
     * states, so the first refreshGuideTip call always draws a tip.
     */
    public GuideTipUIResult guideTipResult;
    /**
     * Set at the end of init and cleared at the start of release; guards both against running
     * twice and gates onTabSelected.
     */
    public boolean isInit;

    /**
     * Lazily creates the single instance under the class lock. The view is built with the
     * application context, and its layout is not inflated until init runs.
     */
    public static MiniPlayerView getInstance() {
        if (sInstance == null) {
            synchronized (MiniPlayerView.class) {
                if (sInstance == null) {
                    sInstance = new MiniPlayerView();
                }
            }
        }
        return sInstance;
    }

    @Override
    public int getMode() {
        return mMode;
    }

    /**
     * Order matters: the current adapter hears onModeWillChange(old, new) first, then init ensures
     * the views exist, then the new adapter is bound, and onModeChanged(old, new) goes to
     * whichever adapter is bound afterwards. Example switching 1 to 2: TTSAdapter gets
     * onModeWillChange(1, 2), bindMusicAdapter releases TTSAdapter with release(false), and
     * MusicAdapter receives onModeChanged(1, 2).
     */
    @Override
    public void setMode(int mode) {
        if (DEBUG) {
            Log.d(TAG, "——> setMode: " + mode);
        }
        if (adapter != null) {
            adapter.onModeWillChange(mMode, mode);
        }
        // Must run before the binding below, because bindTtsAdapter calls setPlayState, which uses
        // toFullscreenButton and playPauseButton without null checks.
        init();
        int oldMode = mMode;
        mMode = mode;
        // Clears MusicAdapter's player listener before the mode switch; a MusicAdapter bound again
        // below is reattached through addCallback.
        if (adapter != null) {
            if (adapter instanceof MusicAdapter) {
                ((MusicAdapter) adapter).setPlayerListener(null);
            }
        }
        // Creates the notification panel and its broadcast receiver if they are not present yet,
        // whatever the new mode.
        showFloatingPanel();
        // Modes 2, 3 and 5 bind the music adapter and reset the progress bar to 0; mode 1 binds
        // TTS and hides the bar. Any other mode, 4 included, leaves the adapter and the bar
        // untouched.
        switch (mMode) {
            case 1:
                bindTtsAdapter();
                mProgressBar.setVisibility(View.GONE);
                break;
            case 2:
                bindMusicAdapter();
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(0);
                break;
            case 3:
            case 5:
                bindMusicAdapter();
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(0);
                break;
            // MODE_INIT empties the scheduler stack but leaves the adapter field as it was.
            case MODE_INIT:
                EchoScheduler.getInstance().clearStack();
                break;
        }
        if (adapter != null) {
            adapter.onModeChanged(oldMode, mMode);
        }
    }

    /**
     * Releases a different adapter with release(false) before swapping; binding MusicAdapter again
     * while it is already bound skips the release. notifyUi asks the adapter to push its current
     * state back into this view, and both skip buttons are then enabled.
     */
    private void bindMusicAdapter() {
        if (adapter != null && adapter != MusicAdapter.getInstance()) {
            adapter.release(false);
            adapter = null;
        }
        adapter = MusicAdapter.getInstance();
        adapter.addCallback(this);
        adapter.notifyUi();
        setControlState(true, true);
    }

    /**
     * Same swap as bindMusicAdapter. It then forces READY, which sets the default TTS title and
     * disables the skip buttons because setMode has already stored mode 1, and ends by disabling
     * the skip buttons on the panel as well.
     */
    private void bindTtsAdapter() {
        if (adapter != null && adapter != TTSAdapter.getInstance()) {
            adapter.release(false);
            adapter = null;
        }
        adapter = TTSAdapter.getInstance();
        adapter.addCallback(this);
        adapter.notifyUi();
        setPlayState(MusicPlayState.READY);
        setControlState(false, false);
    }

    public int getFrom() {
        return from;
    }

    public MusicPlayState getPlayState() {
        return playState;
    }

    /**
     * If music player is in show state
     */
    public boolean isShowing;

    /**
     * Private so that getInstance is the only way to build the view; no layout is inflated here.
     */
    private MiniPlayerView() {
        super(AppContextHolder.getAppContext());
    }


    public void setNeedShow(boolean needShow) {
        this.needShow = needShow;
    }

    /**
     * Whether the mini player needs to be shown.
     */
    public boolean isNeedShow() {
        return needShow;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replaces only the height spec with miniWidthDp converted to pixels, keeping the parent's
        // measure mode; the width spec is passed through unchanged.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(DisplayUtils.dip2px(
                getContext(),
                miniWidthDp), View.MeasureSpec.getMode(heightMeasureSpec)));
    }

    /**
     * Static and shared; although named as a width, onMeasure uses it as the bar's height.
     * refreshGuideTip sets it to 77 dp while the voice area is hidden and 101 dp while it is
     * shown.
     */
    public static int miniWidthDp = 77;

    /**
     * Runs once, guarded by isInit. The layout is inflated into this view, and findView with true
     * registers this view as the click listener. Views are looked up before initEchoGuide, which
     * wraps voiceSpeechView in the screen presenter.
     */
    private void init() {
        if (isInit) {
            return;
        }
        LayoutInflater.from(mContext).inflate(R.layout.mini_player_view_for_tts, this);
        int paddingDown = DisplayUtils.dip2px(getContext(), 5.0F);
        // 5 dp padding on the sides and bottom, none on top.
        setPadding(paddingDown, 0, paddingDown, paddingDown);
        mTitleTextView = findView(R.id.mini_title, true);
        previousButton = findView(R.id.mini_previous, true);
        playPauseButton = findView(R.id.mini_play_pause, true);
        nextButton = findView(R.id.mini_next, true);
        toFullscreenButton = findView(R.id.mini_to_fullscreen, true);
        closeButton = findView(R.id.mini_close, true);
        mProgressBar = findView(R.id.mini_play_progress, false);
        // Makes the title selected on inflation; onAttachedToWindow also gives it focus.
        mTitleTextView.setSelected(true);
        voiceLayout = findView(R.id.mini_rl_voice, false);
        voiceSpeechView = findView(R.id.mini_play_voicetext, false);
        noHeadsetLayout = findView(R.id.mini_tts_noheadset, true);
        noHeadsetIcon = findView(R.id.mini_tts_noheadset_icon, false);
        noHeadsetTipView = findView(R.id.mini_tts_noheadset_tip, false);
        voiceSettingsButton = findView(R.id.mini_voicesettings, true);
        voiceWaveView = findView(R.id.mini_voice_anim_wave, false);
        initAnimations();
        // The subscription is tied to this view and removed by RxBus.unregister(this) in release.
        RxBus.subscribeStickyMain(this, AppStateEvents.StateEvent.class, new PlayStateUpdateAction(this));
        echoCallbackManager = new HeadsetAudioController();
        // Monitoring starts before initEchoGuide, because initEchoGuide hands the guide controller
        // to registerUiListener, which silently does nothing while echoCallbackManager is null.
        echoCallbackManager.startMonitoring();
        initEchoGuide();
        // The player and the DCS SDK are prepared only on this first init; release undoes both
        // through the adapters and DcsSdkManager.releaseSDK.
        MiniBarHelper.prepareMusicPlayer();
        MiniBarHelper.initDcsSdkAndLogin();
        isInit = true;
    }

    /**
     * Both animations last 300 ms. That matches the 300 ms delays of HideGuideRunnable in
     * attachToParent and HidePlayerRunnable in hideWithAnimation, so those tasks run as the slides
     * finish.
     */
    private void initAnimations() {
        slideInAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_from_bottom_to_top);
        slideInAnimation.setInterpolator(new DecelerateInterpolator());
        slideInAnimation.setDuration(300L);
        slideInAnimation.setAnimationListener(new AnimationVisibilityListener(this));

        slideOutAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_from_top_to_bottom);
        slideOutAnimation.setInterpolator(new QuintEaseOutInterpolator());
        slideOutAnimation.setDuration(300L);
        slideOutAnimation.setAnimationListener(new FadeAnimationListener(this));
    }

    /**
     * addSelf to layout as below:
     * <p/>
     * <pre class="prettyprint">
     * +--------------------------------+
     * |         some views             |
     * |--------------------------------|
     * |     MiniPlayerView             |
     * +--------------------------------+
     * </pre>
     *
     * @param parent  new parent
     * @param params  layout params, may be null
     * @param animate if show the default animation
     * @param index   child index in the parent
     * @param from    source of the player
     */
    public void attachToParent(ViewGroup parent, ViewGroup.LayoutParams params, boolean animate, int index, int from) {
        // locked is checked before init, so a locked bar is neither inflated nor moved. Attaching
        // to the current parent returns early without updating from, visibility or animation.
        // index is the position passed to addView; attachToParentAt passes the child count to
        // append the bar.
        if (locked) {
            return;
        }
        init();
        if (parent != null) {
            if (DEBUG) {
                Log.d(TAG, "addSelf: oldParent : " + getParent() + " : " + parent);
            }
            if (getParent() == parent) {
                return;
            }
            ViewGroup oldParent = (ViewGroup) getParent();
            if (oldParent != null) {
                oldParent.removeView(this);
                // Also removes any other MiniPlayerView left in the old parent. The loop runs
                // backwards so that removeViewAt does not shift the indices still to be visited.
                for (int i = oldParent.getChildCount() - 1; i >= 0; i--) {
                    View v = oldParent.getChildAt(i);
                    if (v != null && (v instanceof MiniPlayerView)) {
                        oldParent.removeViewAt(i);
                    }
                }
            }
            if (params != null) {
                parent.addView(this, index, params);
            } else {
                parent.addView(this, index);
            }
            // Visibility and alpha are reset because hide, the slide-out or updateTabAlpha may
            // have left the view GONE, INVISIBLE or at alpha 0.
            setVisibility(View.VISIBLE);
            setAlpha(1);

            // The animation only plays once init has loaded it, which the init call above ensures.
            if (animate && slideInAnimation != null) {
                startAnimation(slideInAnimation);
                Utility.runOnUiThread(new HideGuideRunnable(this), 300L);
            }
            this.from = from;
            isShowing = true;
        }
    }

    /**
     * A null parent is ignored; otherwise the bar is appended after the parent's existing
     * children.
     */
    public void attachToParentAt(ViewGroup parent, ViewGroup.LayoutParams params, boolean animate,
                                 int from) {
        if (parent != null) {
            attachToParent(parent, params, animate, parent.getChildCount(), from);
        }
    }

    /**
     * 单独新建一个Activity的时候使用，addSelf + show+animation
     *
     * @param activity
     */
    public static void showInActivity(Activity activity, boolean animation, int from) {
        // Attaches the bar to the activity's content frame, pinned to the bottom and lifted by the
        // toolbar height so it sits above the toolbar. show only takes effect once an adapter has
        // been bound.
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = activity.getResources().getDimensionPixelSize(R.dimen.common_tool_bar_height);
        params.gravity = Gravity.BOTTOM;
        getInstance().attachToParentAt(root, params, animation, from);
        getInstance().show();
    }

    /**
     * 添加到指定容器底部并显示
     *
     * @param container
     */
    public static void showInGroup(ViewGroup container, boolean animation, int from) {
        // Unlike showInActivity, no bottom margin is applied, so the bar sits flush with the
        // container's bottom edge.
        if (container == null) {
            return;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        getInstance().attachToParentAt(container, params, animation, from);
        getInstance().show();
    }

    @Override
    public void onClick(View view) {
        // Every click first replaces adapter with the scheduler's top player; if the stack is
        // empty, all buttons are ignored, close included.
        adapter = EchoScheduler.getInstance().getTopPlayer();
        if (adapter == null) {
            return;
        }
        String tabId = null;
        // The feed tab id is only looked up in mode 1; in other modes the reports below receive
        // null.
        if (mMode == 1) {
            tabId = FeedState.getFeedContext().getFeedController().getFeedId();
        }
        final long curTime = System.currentTimeMillis();

        switch (view.getId()) {
            case R.id.mini_play_pause:
                // Throttled by DELAY: a second play/pause tap within 800 ms of any throttled tap
                // is dropped.
                if (curTime - lastClickTime > DELAY) {
                    lastClickTime = curTime;
                    if (DEBUG) {
                        Log.d(TAG, "——> onClick: mPlayState " + playState
                                + " adapterPlayState " + ((AbstractMusicAdapter) adapter).getPlayState());
                    }
                    if (adapter != null) {
                        adapter.playOrPause(1, true);
                    }
                }
                break;
            case R.id.mini_close:
                MusicUbcReporter.reportEvent("close_btn_clk",
                        "minibar", MusicUbcReporter.getSourceName(mMode), tabId, null);
                // Closing while playing asks for confirmation first; in any other state the bar
                // slides out at once.
                if (playState == MusicPlayState.PLAY) {
                    showCloseDialog();
                } else {
                    hideAnimated();
                }
                break;
            case R.id.mini_title:
                break;
            case R.id.mini_to_fullscreen:
                // Reports are sent using the bar's current mode. mMode is then overwritten with
                // the scheduler's top mode: modes 2 and 4 open MusicActivityForTts, any other mode
                // opens SmartTtsPlayerActivity, and the mode is passed in the intent as mode_key.
                MusicAdapter.getInstance().notifyUserEvent(11);
                MusicUbcReporter.reportEvent("player_show",
                        "full", mMode == 1 ? "tts" : MusicUbcReporter.getPageSource(from), tabId, null);
                MusicUbcReporter.reportEvent("toggle_btn_clk",
                        "", MusicUbcReporter.getSourceName(mMode), "full", null);

                mMode = EchoScheduler.getInstance().getTopMode();
                Intent intent;
                if (mMode == 2 || mMode == 4) {
                    intent = new Intent(mContext, MusicActivityForTts.class);
                } else {
                    intent = new Intent(mContext, SmartTtsPlayerActivity.class);
                }
                intent.putExtra("mode_key", mMode);
                Utility.startActivitySafely(mContext, intent);
                break;
            case R.id.mini_next:
                if (curTime - lastClickTime > DELAY) {
                    lastClickTime = curTime;
                    MusicUbcReporter.reportJumpClick(mMode, "minibar", "next");
                    if (adapter != null) {
                        adapter.next();

                    }
                }
                break;
            case R.id.mini_previous:
                if (curTime - lastClickTime > DELAY) {
                    lastClickTime = curTime;
                    MusicUbcReporter.reportJumpClick(mMode, "minibar", "pre");
                    if (adapter != null) {
                        adapter.previous();
                    }
                }
                break;
            // Without a headset, tapping shows the first-use guide with its second argument true.
            // With a headset but no microphone permission, it shows the mic dialog. With both
            // present, the tap does nothing.
            case R.id.mini_tts_noheadset:
                if (!echoGuideController.isHeadsetPlugged()) {
                    echoGuideController.showFirstGuide(getActivity(), true);
                } else if (!PermissionChecker.hasMicPermission(getActivity())) {
                    echoGuideController.showNoMicDialog(getActivity());
                }
                break;
            case R.id.mini_voicesettings:
                // If the panel is already showing, it is hidden and immediately shown again, so a
                // second tap reopens the panel rather than closing it.
                if (settingPanelManager != null) {
                    if (settingPanelManager.isShowing()) {
                        settingPanelManager.hide();
                    }
                    settingPanelManager.show(getActivity(), (ViewGroup) getActivity().getWindow().getDecorView(),
                            R.layout.music_tts_setting_view_white, new VoiceSwitcherSettingListener(this));
                }
                break;
            default:
                if (DEBUG) {
                    Log.d(TAG, "Current Button id = " + view.getId());
                }
        }
    }

    /**
     * Confirming runs StopMusicConfirmListener and cancelling runs CloseLogListener; the bar
     * itself is not hidden here.
     */
    private void showCloseDialog() {
        new BoxActivityDialog.Builder().setTitle(getResources().getString(R.string.music_mini_close_title))
                .setMessage(getResources().getString(R.string.music_mini_close_message))
                .setPositiveButton(R.string.music_mini_close_dialog_ok, new StopMusicConfirmListener(this))
                .setNegativeButton(R.string.music_mini_close_dialog_cancel, new CloseLogListener(this)).show();
    }

    /**
     * Asks before TTS goes on over mobile data: continue runs the positive listener, cancel the
     * negative one.
     */
    public void showMobileDataConfirm(DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {
        new BoxActivityDialog.Builder()
                .setMessage(getResources().getString(R.string.feed_tts_use_mobile_data_text))
                .setPositiveButton(R.string.feed_tts_continue_button_text, positive)
                .setNegativeButton(R.string.feed_tts_cancel_button_text, negative).show();
    }

    /**
     * 显示时清除首次显示标记
     */
    @Override
    public void setVisibility(int visibility) {
        // Every request for VISIBLE clears mVisibleOnce, including those made by attachToParent
        // and show.
        if (visibility == VISIBLE) {
            mVisibleOnce = false;
        }
        super.setVisibility(visibility);
    }

    /**
     * show music floating panel and register the receiver of its actions
     */
    public void showFloatingPanel() {
        // The panel is created only while floatingPanel is null, and the receiver only while
        // actionReceiver is null. The receiver is unregistered in resetState, not in
        // dismissFloatingPanel.
        if (floatingPanel == null) {
            floatingPanel = new TtsNotification(AppContextHolder.getAppContext());
            floatingPanel.show();
            // The same filter also carries the system connectivity broadcast, which
            // MusicActionReceiver uses to pause playback on mobile data.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.baidu.searchbox.intent.action.NOTIFICATION_PREVIOUS");
            intentFilter.addAction("com.baidu.searchbox.intent.action.NOTIFICATION_PLAY");
            intentFilter.addAction("com.baidu.searchbox.intent.action.NOTIFICATION_NEXT");
            intentFilter.addAction("com.baidu.searchbox.intent.action.ACTION_CLOSE");
            intentFilter.addAction("com.baidu.searchbox.intent.action.ACTION_CANCEL");
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            if (actionReceiver == null) {
                actionReceiver = new MusicActionReceiver();
                // Registered on the application context, so delivery does not depend on any
                // Activity.
                AppContextHolder.getAppContext().registerReceiver(actionReceiver, intentFilter);
            }
        }
    }

    /**
     * Nulling the field lets the next showFloatingPanel or setPlayState(PLAY) build a new panel.
     */
    public void dismissFloatingPanel() {
        if (floatingPanel != null) {
            floatingPanel.dismiss();
            floatingPanel = null;
        }
    }

    /**
     * Update music floating panel text
     *
     * @param newText
     */
    private void updatePanelText(String newText) {
        // Does nothing while no panel exists, so a title set while the panel is dismissed never
        // reaches it. Every update shows the panel again.
        if (floatingPanel != null) {
            floatingPanel.setText(newText);
            floatingPanel.show();
        }
    }

    /**
     * update the playstate of music panel
     *
     * @param state
     */
    private void updatePanelPlayState(MusicPlayState state) {
        if (floatingPanel != null) {
            // The panel shows its playing look only for PLAY; PAUSE, LOADING, END and the other
            // states all show as not playing.
            floatingPanel.setPlaying(state == MusicPlayState.PLAY ? true : false);
            floatingPanel.show();
        }
    }

    /**
     * Update whether the previous and next buttons of the panel can be clicked
     *
     * @param previousEnable
     * @param nextEnable
     */
    private void updatePanelButtons(boolean previousEnable, boolean nextEnable) {
        // Mirrors setControlState onto the panel and shows it again; does nothing while no panel
        // exists.
        if (floatingPanel != null) {
            floatingPanel.setPreviousEnabled(previousEnable);
            floatingPanel.setNextEnabled(nextEnable);
            floatingPanel.show();
        }
    }

    /**
     * Update music floating panel play/pause button
     *
     * @param isEnable
     */
    private void updatePanelEnabled(boolean isEnable) {
        // Mirrors setPlayEnabled onto the panel and shows it again; does nothing while no panel
        // exists.
        if (floatingPanel != null) {
            floatingPanel.setPlayPauseEnabled(isEnable);
            floatingPanel.show();
        }
    }

    /**
     * Keep the first three children and add the feed tts view after them.
     */
    public void addFeedTtsView() {
        // With four or more children, only the first three are kept, which drops a tts view added
        // by an earlier call. Example: five children become three, then the new holder makes four;
        // calling again trims back to three before adding.
        if (getChildCount() >= 4) {
            View first = getChildAt(0);
            View second = getChildAt(1);
            View third = getChildAt(2);
            removeAllViews();
            addView(first);
            addView(second);
            addView(third);
        }
        FrameLayout ttsView = FeedTTSDispatcher.getInstance().getVideoHelper().createVideoHolder(this.getContext(), 1, 1);
        // The holder is detached from any earlier parent first, because addView throws
        // IllegalStateException for a child that already has one.
        ViewGroup ttsParent = (ViewGroup) ttsView.getParent();
        if (ttsParent != null) {
            ttsParent.removeView(ttsView);
        }
        addView(ttsView);
    }

    /**
     * The scheduler pushed or popped a player (handed back here when the full player closes), so
     * the bar follows the new top player.
     */
    @Override
    public void onStateChanged(int status) {
        // The status value is ignored; the bar simply re-reads the top player.
        adapter = EchoScheduler.getInstance().getTopPlayer();
    }

    /**
     * play state listener from headset guide controller
     *
     * @param connected connect state of headset
     */
    @Override
    public void onChange(boolean connected) {
        // A connect is handled after 500 ms, a disconnect at once. syncPlayWithHeadset always
        // runs immediately.
        long delay = connected ? 500L : 0L;
        mHandler.postDelayed(new HeadsetGuideRunnable(this, connected), delay);
        syncPlayWithHeadset(connected);
    }

    /**
     * Network change listener from headset guide controller
     */
    @Override
    public void onConnectivityChanged() {
        // The tip is refreshed before the state update is posted. refreshGuideTip may clear every
        // pending callback on mHandler, and this order keeps the new post from being dropped.
        refreshGuideTip(GuideShowOrigin.NETWORK);
        mHandler.postDelayed(new EchoShowStateUpdateRunnable(this), 500L);
        if (NetworkUtils.isNetworkConnected(null)) {
            screenPresenter.clearView();
        } else {
            screenPresenter.showStatus(getActivity().getResources().getString(R.string.echo_net_error));
        }
    }

    /**
     * decide to play or pause music when headset connect state changed.
     *
     * @param connected state
     */
    private void syncPlayWithHeadset(boolean connected) {
        // playOrPause(0, false) is used in both directions, based on the cached playState.
        // Unplugging while in PLAY makes the call, and plugging in while in PAUSE makes it again;
        // STOP, LOADING, READY and END are left alone. An empty scheduler stack ends it early.
        adapter = EchoScheduler.getInstance().getTopPlayer();
        if (adapter == null) {
            return;
        }
        if (connected) {
            if (playState == MusicPlayState.PAUSE) {
                adapter.playOrPause(0, false);
            }
        } else {
            if (playState == MusicPlayState.PLAY) {
                adapter.playOrPause(0, false);
            }
        }
    }

    private void showDefaultGuide() {
        // Confirming switches the playlist through PlaylistSwitchClickListener; cancelling passes
        // a null listener through to MobileDataCancelListener.
        showMobileDataDialog(new PlaylistSwitchClickListener(this), null);
    }

    public boolean isPlaying() {
        return playState == MusicPlayState.PLAY;
    }

    /**
     * 获取是否显示
     *
     * @return true为显示
     */
    public boolean isShow() {
        return isShowing;
    }

    public void markShown() {
        // Sets the flag without touching visibility or parent.
        isShowing = true;
    }

    public boolean isAttachedTo(ViewGroup parent) {
        // Requires both this parent and VISIBLE; an INVISIBLE bar left by a tab fade counts as not
        // attached.
        if (parent != null && getParent() == parent && getVisibility() == VISIBLE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 隐藏，根据animate选择是否显示的动画
     *
     * @param animated
     */
    public void hideWithAnimation(boolean animated) {
        // isShowing is cleared at once, before the view actually disappears. With animation, the
        // view is hidden 300 ms later when the slide-out ends; before init loads the animation, an
        // animated hide changes only the flag. A non-animated hide posts its task with no delay.
        if (locked) {
            return;
        }
        isShowing = false;
        if (animated) {
            if (slideOutAnimation != null) {
                startAnimation(slideOutAnimation);
                Utility.runOnUiThread(new HidePlayerRunnable(this), 300L);
            }
        } else {
            Utility.runOnUiThread(new HidePlayerDelayedRunnable(this));
        }
    }

    public void hideAnimated() {
        hideWithAnimation(true);
    }

    public void release() {
        if (!isInit) {
            return;
        }
        // Cleared first: the adapters released below release this view again through
        // FeedTTSDispatcher.release, and that second call must return here.
        isInit = false;
        // Pending tip swaps and headset tasks are removed, and animations cancelled, before
        // anything is torn down, so none of them runs against released objects.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (slideInAnimation != null) {
            slideInAnimation.cancel();
        }
        if (slideOutAnimation != null) {
            slideOutAnimation.cancel();
        }
        RxBus.unregister(this);

        // Each adapter gets release(true), unlike the release(false) used when swapping adapters
        // in setMode.
        TTSAdapter.getInstance().release(true);
        MusicAdapter.getInstance().release(true);
        EchoshowTTSAdapter.getInstance().release(true);
        // 结束引导控制器
        if (echoGuideController != null) {
            echoGuideController.removeListener(this);
            echoGuideController.unregisterConnectivityReceiver(mContext);
            echoGuideController = null;
        }
        TrackLogger.release();
        // Two different EchoScheduler classes are shut down: the echoshow one is told DuerOS
        // finished and is then released; the music adapter one loses its context and is then
        // released.
        com.baidu.searchbox.echoshow.EchoScheduler.getInstance().onDuerosFinished(mContext);
        com.baidu.searchbox.echoshow.EchoScheduler.release();
        DcsSdkManager.getInstance().releaseSDK();
        EchoScheduler.getInstance().setSchedulerContext(null);
        EchoScheduler.release();
        if (screenPresenter != null) {
            screenPresenter.release();
        }
        if (echoCallbackManager != null) {
            echoCallbackManager.stopMonitoring();
        }
        // Fields are nulled after their release calls, which read them.
        screenPresenter = null;
        adapter = null;

        resetState();
        sInstance = null;
    }

    private void resetState() {
        // Dismisses the panel before unregistering its receiver, then restores the mode, play
        // state and flags a fresh instance starts with. guideTipResult, isShowing and from are not
        // reset here.
        CardSwitchController.getInstance().onDestroy();
        dismissFloatingPanel();
        if (actionReceiver != null) {
            AppContextHolder.getAppContext().unregisterReceiver(actionReceiver);
            actionReceiver = null;
        }
        mVisibleOnce = true;
        playState = MusicPlayState.STOP;
        mMode = MODE_INIT;
        adapter = null;
        needShow = false;
        WeakCallbackHolder holder = new WeakCallbackHolder();
        holder.state = 1;
        RxBus.unregisterInternal(holder);
    }

    void removeSelfFromParent() {
        // Goes through getInstance instead of this.
        ViewGroup parent = (ViewGroup) getInstance().getParent();
        if (parent != null) {
            parent.removeView(getInstance());
        }
    }

    // ---------- MusicPlayerView Implementation ----------

    @Override
    public void setPlayState(MusicPlayState playState) {
        // Stores the state, re-enables full screen, applies the per-state changes, then sets the
        // icon and updates the panel. Buttons disabled here for LOADING or END are enabled again
        // only through setControlState or setPlayEnabled; this method itself re-enables only the
        // full-screen button.
        if (DEBUG) {
            Log.d(TAG, "——> setPlayState: " + playState);
        }
        this.playState = playState;
        toFullscreenButton.setEnabled(true);
        switch (this.playState) {
            case PLAY:
                // Entering PLAY without a panel builds one, asks the top player to refresh the UI,
                // and shows it; this path does not register the broadcast receiver that
                // showFloatingPanel registers.
                if (floatingPanel == null) {
                    floatingPanel = new TtsNotification(AppContextHolder.getAppContext());
                    adapter = EchoScheduler.getInstance().getTopPlayer();
                    if (adapter != null) {
                        adapter.notifyUi();
                    }
                    if (floatingPanel != null) {
                        floatingPanel.show();
                    }
                }
                break;
            case READY:
                // READY changes the title and skip buttons only in mode 1; in other modes it only
                // re-enables full screen and sets the play icon.
                if (mMode == 1) {
                    setTitle(getResources().getString(R.string.music_mini_tts_default_title));
                    previousButton.setEnabled(false);
                    nextButton.setEnabled(false);
                }
                break;
            case LOADING:  // 等待加载
                toFullscreenButton.setEnabled(false);
                playPauseButton.setEnabled(false);
                previousButton.setEnabled(false);
                nextButton.setEnabled(false);
                setTitle(getResources().getString(R.string.feed_tts_loading));
                break;
            case END:
                toFullscreenButton.setEnabled(false);
                previousButton.setEnabled(false);
                playPauseButton.setEnabled(false);
                nextButton.setEnabled(false);
                setTitle(getResources().getString(R.string.feed_tts_read_end));
                break;
            case STOP:
                // After STOP dismisses the panel, the updatePanelPlayState call below finds no
                // panel and does nothing.
                dismissFloatingPanel();
                break;
            default:
                break;
        }
        if (DEBUG) {
            Log.d(TAG, "playstate = " + this.playState);
        }
        Drawable pauseDrawable = getResources().getDrawable(R.drawable.mini_pause_normal);
        Drawable playDrawable = getResources().getDrawable(R.drawable.mini_play_normal);
        playPauseButton.setImageDrawable(this.playState == MusicPlayState.PLAY ? pauseDrawable : playDrawable);
        updatePanelPlayState(this.playState);
    }

    @Override
    public void updatePlayState(MusicPlayState state, boolean isSilent) {
        // Only a non-silent PLAY takes the light path: it stores the state, enables full screen
        // and sets the pause icon, skipping panel creation and panel updates. Example:
        // updatePlayState(PLAY, false) takes the light path, while (PLAY, true) and (PAUSE, false)
        // both go through setPlayState.
        if (isSilent || state != MusicPlayState.PLAY) {
            setPlayState(state);
        } else {
            playState = state;
            toFullscreenButton.setEnabled(true);
            playPauseButton.setImageResource(state == MusicPlayState.PLAY ?
                    R.drawable.mini_pause_normal : R.drawable.mini_play_normal);
        }
    }

    @Override
    public void setControlState(boolean previousEnable, boolean nextEnable) {
        // Null checks let this run before init; the panel is updated in either case.
        if (previousButton != null) {
            previousButton.setEnabled(previousEnable);
        }
        if (nextButton != null) {
            nextButton.setEnabled(nextEnable);
        }
        updatePanelButtons(previousEnable, nextEnable);
    }

    @Override
    public void setPlayEnabled(boolean isEnable) {
        if (DEBUG) {
            Log.d(TAG, "——> setPlayEnabled: " + isEnable);
        }
        // Requires init to have run, since playPauseButton is used without a null check.
        playPauseButton.setEnabled(isEnable);
        updatePanelEnabled(isEnable);
    }

    public void setDownloadEnabled(boolean isEnable) {

    }

    @Override
    public void setTitle(String title) {
        // Requires init; the same text is pushed to the panel, which is then shown again.
        mTitleTextView.setText(title);
        updatePanelText(title);
    }

    @Override
    public void setArtist(String artist) {
    }

    @Override
    public void setAlbum(String album) {

    }

    @Override
    public void setImage(String image) {
    }

    @Override
    public void setDuration(int duration) {

    }

    @Override
    public void setProgress(int duration, int current) {
        // Only current is applied; duration is not used, and a negative position is ignored.
        if (current >= 0) {
            mProgressBar.setProgress(current);
        }
    }

    @Override
    public void setDownloadProgress(int progress) {

    }

    @Override
    public void setPlayMode(int repeatMode) {

    }

    @Override
    public void setDownloadState(DownloadState state) {

    }

    @Override
    public void setDefaultUI(boolean isEnabled) {

    }

    @Override
    public void resetUi() {

    }

    @Override
    public void setTimeProgress(int duration, int allDuration, int type) {

    }

    @Override
    public void onProgress(int position, float positionOffset, int state, String currentTabId, boolean isNext) {
        if (DEBUG) {
            Log.d(TAG, "onPageScrolled: " + position + " ;positionOffset : " + positionOffset + " ;" + currentTabId +
                    " ;currentTabId : " + currentTabId);
        }
        // 0：滑动停止
        if (state == 0) {
            onTabSelected(currentTabId);
        } else {
            updateTabAlpha(position, positionOffset, currentTabId, isNext);
        }
    }

    /**
     * While the feed pager is dragged, the bar fades out when moving from a readable tab to an
     * unreadable one, and in for the reverse; two readable or two unreadable tabs leave it
     * unchanged. In mode 1 readability comes from FeedTTSDispatcher, otherwise only tab ids "1"
     * and "25" count. Example: going forward with offset 0.3 from a readable tab to an unreadable
     * one gives alpha 0.7.
     */
    private void updateTabAlpha(int position, float positionOffset, String currentTabId, boolean isNext) {
        ArrayList<String> tabIds = FeedState.getFeedContext().getCachedIds();
        // 防止下标越界
        if (isNext ? (position + 1 > tabIds.size() - 1) : (position < 0)) {
            return;
        }
        String nextTabId = isNext ? tabIds.get(position + 1) : tabIds.get(position);
        if (DEBUG) {
            Log.d(TAG, "=nextTabID=" + nextTabId);
        }
        boolean isCurrentHomeTab;
        boolean isLastReadable;
        boolean isNextReadable;
        if (mMode == 1) {
            isCurrentHomeTab = FeedTTSDispatcher.getInstance().isChannelReadable(currentTabId);
            isLastReadable = FeedTTSDispatcher.getInstance().isChannelReadable(tabIds.get(position + 1));
            isNextReadable = FeedTTSDispatcher.getInstance().isChannelReadable(nextTabId);
        } else {
            isCurrentHomeTab = TextUtils.equals(currentTabId, "1")
                    || TextUtils.equals(currentTabId, "25");
            isLastReadable = TextUtils.equals(tabIds.get(position + 1), "1")
                    || TextUtils.equals(tabIds.get(position + 1), "25");
            isNextReadable = TextUtils.equals(nextTabId, "1")
                    || TextUtils.equals(nextTabId, "25");
        }
        // Going forward, the tab being left is currentTabId and the target is tabIds[position +
        // 1]. Going back, the tab being left is tabIds[position + 1] and the target is
        // currentTabId.
        boolean isCurrentReadable = isNext ? isCurrentHomeTab : isLastReadable;
        boolean isTargetReadable = isNext ? isNextReadable : isCurrentHomeTab;
        if (isCurrentReadable && !isTargetReadable) {
            float alpha = isNext ? 1 - positionOffset : positionOffset;
            setAlpha(alpha);
            // At full fade-out, the view becomes INVISIBLE rather than GONE, so it keeps its
            // layout space; show later restores alpha 1 and VISIBLE.
            if (alpha == 0) {
                setVisibility(INVISIBLE);
            }
        } else if (!isCurrentReadable && isTargetReadable) {
            setVisibility(VISIBLE);
            float alpha = isNext ? positionOffset : 1 - positionOffset;
            setAlpha(alpha);
        }
    }

    /**
     * Event when user switch tab in feed layout:
     * show the mini player on readable channels, hide it on the others.
     */
    private void onTabSelected(String currentTabId) {
        // Does nothing before init. Mode 3 shows the bar only on tab ids "1" and "25", and every
        // other mode asks FeedTTSDispatcher. show and hide themselves do nothing without a parent
        // or a bound adapter.
        if (DEBUG) {
            Log.d(TAG, "MiniPlayer [onPageSelected] : " + currentTabId);
        }
        if (isInit) {
            if (mMode == 3) {
                if (!TextUtils.equals(currentTabId, "1") && !TextUtils.equals
                        (currentTabId, "25")) {
                    hide();
                } else {
                    show();
                }
            } else if (FeedTTSDispatcher.getInstance().isChannelReadable(currentTabId)) {
                show();
            } else {
                hide();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T findAndBind(View parent, int id,
                                           boolean isBinded) {
        // A null parent searches this view's own tree. With isBinded set, this view becomes the
        // click listener, and a missing id then throws NullPointerException. The unchecked cast
        // fails at the caller's assignment if the view type does not match.
        View child = parent == null ? findViewById(id)
                : parent.findViewById(id);

        if (isBinded) {
            child.setOnClickListener(this);
        }

        return (T) child;
    }

    private <T extends View> T findView(int id, boolean isBinded) {
        return findAndBind(null, id, isBinded);
    }

    /**
     * 显示迷你条，在addSelf后才可以使用
     */
    public void show() {
        // Requires both a parent and a bound adapter. Alpha is restored because a tab fade may
        // have left it at 0. The tip is refreshed with ONRESUME as its origin.
        if (getParent() != null && adapter != null) {
            if (DEBUG) {
                Log.d(TAG, " [MiniPlayer] show ");
            }
            setAlpha(1);
            setVisibility(VISIBLE);
            isShowing = true;
            MiniBarHelper.updateEchoShowState();
            refreshGuideTip(GuideShowOrigin.ONRESUME);
        }
    }

    public void hide() {
        // Unlike hideWithAnimation, this hides at once with GONE, and it needs a parent and an
        // adapter.
        if (getParent() != null && adapter != null) {
            if (DEBUG) {
                Log.d(TAG, " [MiniPlayer] hide ");
            }
            isShowing = false;
            setVisibility(GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // attachToParent calls init before addView, so the views used by updateUI exist when this
        // runs from that path.
        super.onAttachedToWindow();
        if (mTitleTextView != null) {
            mTitleTextView.setFocusable(true);
            mTitleTextView.requestFocus();
        }
        updateUI();
        // Subscribes a new listener on every attach; onDetachedFromWindow removes it.
        NightModeHelper.subscribe(this, new NightModeChangeListener());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NightModeHelper.unsubscribe(this);
    }

    private class NightModeChangeListener implements com.baidu.searchbox.skin.listener.NightModeListener {

        @Override
        public void onNightModeChanged(boolean isNightMode) {
            updateUI();
        }
    }

    /**
     * Reapplies text colour, button drawables, the progress drawable and the play/pause icon from
     * resources; it runs on every attach and every night-mode change.
     */
    private void updateUI() {
        mTitleTextView.setTextColor(getResources().getColor(R.color.white_text));
        previousButton.setImageDrawable(getResources().getDrawable(R.drawable.mini_previous_normal));
        toFullscreenButton.setImageDrawable(getResources().getDrawable(R.drawable.mini_show_fullscreen));
        nextButton.setImageDrawable(getResources().getDrawable(R.drawable.mini_next_normal));
        closeButton.setImageDrawable(getResources().getDrawable(R.drawable.mini_close_normal));
        mProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.music_mini_progressbar));
        Drawable pauseDrawable = getResources().getDrawable(R.drawable.mini_pause_normal);
        Drawable playDrawable = getResources().getDrawable(R.drawable.mini_play_normal);
        playPauseButton.setImageDrawable((playState == MusicPlayState.PLAY ? pauseDrawable : playDrawable));
    }

    public void showMobileDataDialog(DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener) {
        // Any BoxActivityDialog on top is finished first, so at most one such dialog stands at a
        // time. Both listeners are wrapped before being passed to the dialog.
        dismissBoxDialog();
        MusicUbcReporter.reportEvent("tips_box_show", "", "", "", null);
        new BoxActivityDialog.Builder()
                .setTitle(R.string.music_dialog_2g3g_title)
                .setMessage(R.string.music_dialog_2g3g_message)
                .setPositiveButton(R.string.music_confirm, new MobileDataConfirmListener(this, confirmListener))
                .setNegativeButton(R.string.dialog_negative_title_cancel, new MobileDataCancelListener(this, cancelListener)).show();
    }

    public void dismissBoxDialog() {
        // Only the top activity is checked; a BoxActivityDialog further down the stack is neither
        // finished nor reported by isBoxDialogShowing.
        Activity activity = ActivityTracker.getTopActivity();
        if (activity != null) {
            if (activity instanceof BoxActivityDialog) {
                activity.finish();
            }
        }
    }

    public boolean isBoxDialogShowing() {
        Activity activity = ActivityTracker.getTopActivity();
        if (activity != null && activity instanceof BoxActivityDialog) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setPlayDataModel(BoxBasePayload model) {
        // The payload's mini text becomes the title, and the presenter shows the payload for 2000
        // ms.
        setTitle(model.getMiniShowContent());
        if (screenPresenter != null) {
            screenPresenter.showPayload(model, 2000);
        }
    }

    private void initEchoGuide() {
        // 添加语音引导
        screenPresenter = new VoiceSpeechScreenPresenter(voiceSpeechView);
        // The controller is registered both as this view's listener source, through onChange and
        // onConnectivityChanged, and as a headset listener on echoCallbackManager. showFirstGuide
        // is called with false here, whereas the no-headset tap passes true.
        echoGuideController = new EchoGuideController();
        echoGuideController.updateHeadsetState();
        echoGuideController.addListener(this);
        echoGuideController.registerConnectivityReceiver(this.mContext);
        echoGuideController.showFirstGuide(getActivity(), false);
        registerUiListener(echoGuideController);
    }

    public void registerUiListener(HeadsetListener listener) {
        // Does nothing before init creates echoCallbackManager, or while it is null.
        if (echoCallbackManager != null) {
            echoCallbackManager.addListener(listener);
        }
    }

    public void unregisterUiListener(HeadsetListener listener) {
        if (echoCallbackManager != null) {
            echoCallbackManager.removeListener(listener);
        }
    }

    /**
     * Get the top Activity that is not finishing; if there is none,
     * the bottom one of the stack is returned.
     *
     * @return Activity
     */
    public Activity getActivity() {
        // Scans from the end of the tracker's stack and stops at the first live activity that is
        // not finishing. If none qualifies, the loop ends holding the first entry, which may be
        // finishing or null. Example: [A, B finishing] returns A; [A finishing] still returns A. A
        // null or empty stack returns null.
        Activity topActivity = null;
        LinkedList<WeakReference<Activity>> activityStack = ActivityTracker.getActivityStack();
        if (activityStack != null && !activityStack.isEmpty()) {
            for (int i = activityStack.size() - 1; i >= 0; i--) {
                topActivity = activityStack.get(i).get();
                if (topActivity != null && !topActivity.isFinishing()) {
                    break;
                }
            }
        }
        return topActivity;
    }

    void refreshGuideTip(GuideShowOrigin origin) {
        // Holds the helper config's auto-play flag despite its name. Modes 2 and 4, or auto-play
        // off, close the guide area; otherwise one of four tips is chosen.
        boolean isNightEnabled = EchoScheduler.getInstance().getHelperState().getConfig().isAutoPlay();
        boolean needTip = mMode == 2 || mMode == 4;
        if (needTip || !isNightEnabled) {
            // Each branch returns early when its state is already drawn, which also skips the
            // settings-button update at the end. A real change clears every pending mHandler
            // callback before drawing. Example: headset in, permission granted, offline gives
            // NetWorkError; the same conditions again return at once, and reconnecting switches to
            // Normal.
            if (guideTipResult == GuideTipUIResult.NotOpen) {
                return;
            }
            // Removes every pending callback on mHandler, not only guide-tip tasks. A delayed
            // HeadsetGuideRunnable or EchoShowStateUpdateRunnable posted just before a tip-state change is
            // dropped here too.
            mHandler.removeCallbacksAndMessages(null);
            guideTipResult = GuideTipUIResult.NotOpen;
            if (voiceLayout != null) {
                // Height 77 dp with the voice area hidden, 101 dp with it shown; onMeasure applies
                // the new value.
                miniWidthDp = 77;
                voiceLayout.setVisibility(View.GONE);
                noHeadsetLayout.setVisibility(View.GONE);
            }
            if (screenPresenter != null) {
                screenPresenter.resetQueue();
            }
            if (voiceWaveView != null) {
                voiceWaveView.setAnimationState(5);
                voiceWaveView.setVisibility(View.GONE);
            }
        } else {
            if (voiceLayout != null) {
                miniWidthDp = 101;
                voiceLayout.setVisibility(View.VISIBLE);
                noHeadsetLayout.setVisibility(View.VISIBLE);
            }
            // Priority order: no headset, then no permission, then no network, then the connected
            // tip.
            if (echoGuideController.isHeadsetPlugged()) {
                if (com.baidu.searchbox.echoshow.EchoScheduler.getInstance().hasPermission(AppContextHolder.getAppContext())) {
                    if (NetworkUtils.isNetworkConnected(null)) {
                        if (guideTipResult == GuideTipUIResult.Normal) {
                            return;
                        }
                        mHandler.removeCallbacksAndMessages(null);
                        guideTipResult = GuideTipUIResult.Normal;
                        showConnectedTip(origin);
                    } else {
                        if (guideTipResult == GuideTipUIResult.NetWorkError) {
                            return;
                        }
                        mHandler.removeCallbacksAndMessages(null);
                        guideTipResult = GuideTipUIResult.NetWorkError;
                        showNoNetworkTip(origin);
                    }
                } else {
                    if (guideTipResult == GuideTipUIResult.NoPermission) {
                        return;
                    }
                    mHandler.removeCallbacksAndMessages(null);
                    guideTipResult = GuideTipUIResult.NoPermission;
                    showNoPermissionTip(origin);
                }
            } else {
                if (guideTipResult == GuideTipUIResult.NoHeadset) {
                    return;
                }
                mHandler.removeCallbacksAndMessages(null);
                guideTipResult = GuideTipUIResult.NoHeadset;
                showNoHeadsetTip(origin);
            }
        }
        // Reached only when the tip state changed; the settings button is hidden in modes 2 and 4
        // and shown otherwise.
        if (needTip) {
            voiceSettingsButton.setVisibility(View.GONE);
        } else {
            voiceSettingsButton.setVisibility(View.VISIBLE);
        }
    }

    private void showNoHeadsetTip(GuideShowOrigin origin) {
        if (screenPresenter != null) {
            screenPresenter.resetQueue();
            screenPresenter.clearView();
        }
        if (voiceWaveView != null) {
            voiceWaveView.setAnimationState(5);
            voiceWaveView.setVisibility(View.GONE);
        }
        if (noHeadsetLayout != null) {
            noHeadsetLayout.setVisibility(View.VISIBLE);
        }
        if (noHeadsetIcon != null) {
            noHeadsetIcon.setVisibility(View.VISIBLE);
            noHeadsetIcon.setImageResource(R.drawable.tts_player_notconnect_mini);
        }
        if (noHeadsetTipView != null) {
            noHeadsetTipView.setText(R.string.echo_guide_headset_notconnect);
        }
        int GUIDE_BUBBLE_TIME = 5;
        // A count kept in preferences limits the bubble to the first 5 no-headset tips; each one
        // increments the count. Example: a stored 4 shows the bubble and stores 5; after that, a
        // HEADSET origin shows the connect-miss text and schedules a hint 3 s later, and any other
        // origin keeps the plain not-connected text.
        int times = PreferenceUtils2.getInt("prefs_noheadset_bubble_times", 0);
        if (times < GUIDE_BUBBLE_TIME) {
            // 连接耳机提示
            if (noHeadsetTipView != null) {
                noHeadsetTipView.setText(R.string.echo_guide_noheadset_bubble);
            }
            mHandler.postDelayed(new SetNotConnectedTextTask(this), 3000L);
            PreferenceUtils2.setInt("prefs_noheadset_bubble_times", ++times);
        } else if (origin == GuideShowOrigin.HEADSET) {
            if (noHeadsetTipView != null) {
                noHeadsetTipView.setText(R.string.echo_guide_headset_connectmiss);
            }
            mHandler.postDelayed(new ShowNotConnectedHintTask(this), 3000L);
        } else {
            if (noHeadsetTipView != null) {
                noHeadsetTipView.setText(R.string.echo_guide_headset_notconnect);
            }
        }
    }

    /**
     * origin is not used. The permission text is replaced 3 s later by SetNoPermissionTextTask,
     * and only if the tip view exists.
     */
    private void showNoPermissionTip(GuideShowOrigin origin) {
        if (noHeadsetLayout != null) {
            noHeadsetLayout.setVisibility(View.VISIBLE);
        }
        if (noHeadsetIcon != null) {
            noHeadsetIcon.setVisibility(View.VISIBLE);
            noHeadsetIcon.setImageResource(R.drawable.tts_player_nopermission_mini);
        }
        if (noHeadsetTipView != null) {
            noHeadsetTipView.setText(R.string.echo_guide_headset_nopermission);
            mHandler.postDelayed(new SetNoPermissionTextTask(this), 3000L);
        }
    }

    /**
     * Leaves noHeadsetLayout as it is; refreshGuideTip has already made it visible. The same icon
     * as the no-permission tip is used.
     */
    private void showNoNetworkTip(GuideShowOrigin origin) {
        if (voiceWaveView != null) {
            voiceWaveView.setVisibility(View.GONE);
        }
        if (noHeadsetIcon != null) {
            noHeadsetIcon.setVisibility(View.VISIBLE);
            noHeadsetIcon.setImageResource(R.drawable.tts_player_nopermission_mini);
        }
        if (noHeadsetTipView != null) {
            noHeadsetTipView.setText(R.string.echo_guide_headset_nonet);
            mHandler.postDelayed(new SetNoNetworkTextTask(this), 3000L);
        }
    }

    private void showConnectedTip(GuideShowOrigin origin) {
        if (noHeadsetLayout != null) {
            noHeadsetLayout.setVisibility(View.VISIBLE);
        }
        if (noHeadsetIcon != null) {
            noHeadsetIcon.setVisibility(View.GONE);
        }
        // Only a HEADSET origin gets the temporary connect text, swapped after 3 s; other origins
        // show the connected text directly.
        if (origin == GuideShowOrigin.HEADSET) {
            if (noHeadsetTipView != null) {
                noHeadsetTipView.setText(R.string.echo_guide_headset_connect);
                mHandler.postDelayed(new SetConnectedTextTask(this), 3000L);
            }
        } else {
            if (noHeadsetTipView != null) {
                noHeadsetTipView.setText(R.string.echo_guide_headset_connected);
            }
        }
        if (screenPresenter != null) {
            screenPresenter.clearView();
        }
        if (voiceWaveView != null) {
            voiceWaveView.setVisibility(View.VISIBLE);
            voiceWaveView.setAnimationState(0);
        }
        // 首次插入耳机，弹出提示
        if (PreferenceUtils2.getBoolean("prefs_is_first_headset_on", true)) {
            PreferenceUtils2.setBoolean("prefs_is_first_headset_on", false);
            if (screenPresenter != null) {
                screenPresenter.enqueueHint(InstructHintType.FIRST_INSERT_HEADSET, 3000);
            }
        } else {
            if (screenPresenter != null) {
                screenPresenter.enqueueHint(InstructHintType.TURN_ON_TTS_INSERT_HEADSET, 3000);
            }
        }
    }

    @Override
    public ElementManager getUIDirector() {
        // Built once and cached, so the four elements are read only on the first call; later
        // changes to those fields do not reach the manager.
        if (uiDirector == null) {
            uiDirector = new ElementManager();
            uiDirector.setElement(ElementKey.ScreenView, voiceSpeechView);
            uiDirector.setElement(ElementKey.WaveView, voiceWaveView);
            uiDirector.setElement(ElementKey.EchoGuideController, echoGuideController);
            uiDirector.setElement(ElementKey.ScreenController, screenPresenter);
        }
        return uiDirector;
    }

    @Override
    public MusicPlayerView getUICallback() {
        return this;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open settings panel and consumes the key; any other key, or back with no
        // panel open, goes to the default handling.
        boolean hand = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && settingPanelManager != null) {
            if (settingPanelManager.isShowing()) {
                settingPanelManager.hide();
                hand = true;
            }
        }
        if (hand) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public boolean isGuideShowing() {
        // Returns the controller's headset-plugged state, or false once release has nulled the
        // controller.
        return echoGuideController != null ? echoGuideController.isHeadsetPlugged() : false;
    }

    /**
     * Registered without a handler, so onReceive runs on the main thread and uses the outer view's
     * fields directly. An empty scheduler stack makes it ignore every action, close and cancel
     * included.
     */
    private class MusicActionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null || intent == null) {
                return;
            }
            String action = intent.getAction();
            adapter = EchoScheduler.getInstance().getTopPlayer();
            if (adapter == null) {
                return;
            }
            if (TextUtils.equals("com.baidu.searchbox.intent.action.NOTIFICATION_PLAY", action)) {
                if (adapter != null) {
                    // The first argument of playOrPause varies by caller here: 1 for the bar's
                    // button, 0 for headset and network pauses, 3 for this notification action.
                    adapter.playOrPause(3, false);
                }
            } else if (TextUtils.equals("com.baidu.searchbox.intent.action.NOTIFICATION_PREVIOUS", action)) {
                if (adapter != null) {
                    adapter.previous();
                }
            } else if (TextUtils.equals("com.baidu.searchbox.intent.action.NOTIFICATION_NEXT", action)) {
                if (adapter != null) {
                    adapter.next();
                }
            } else if (TextUtils.equals("com.baidu.searchbox.intent.action.ACTION_CLOSE", action)) {
                // Finishes any dialog on top and slides the bar out; the notification panel is not
                // dismissed here.
                dismissBoxDialog();
                hideAnimated();
            } else if (TextUtils.equals("com.baidu.searchbox.intent.action.ACTION_CANCEL", action)) {
                dismissFloatingPanel();
            } else if (!HomeFeedView.isHasConfirmUseMobileData() && TextUtils.equals(ConnectivityManager.CONNECTIVITY_ACTION, action)) {
                if (!HomeFeedView.isHasConfirmUseMobileData()
                        && NetworkUtils.isMobileNetworkConnected(mContext)
                        && playState == MusicPlayState.PLAY) {
                    switch (mMode) {
                        case 1:
                        case 5:
                            if (!isBoxDialogShowing()) {
                                if (adapter != null) {
                                    adapter.playOrPause(0, false);
                                }
                                showDefaultGuide();
                            }
                            break;
                        case 2:
                        case 3:
                            if (adapter != null) {
                                if (MusicAdapter.getInstance().isNotListState()) {
                                    break;
                                }
                                adapter.playOrPause(0, false);
                            }
                            showDefaultGuide();
                            break;
                    }
                }
            } else {
                // Reached for any other action, and for connectivity changes once mobile data is
                // confirmed; both are only logged.
                if (DEBUG) {
                    Log.d(TAG, "action : " + intent.getAction());
                }
            }
        }
    }
}
