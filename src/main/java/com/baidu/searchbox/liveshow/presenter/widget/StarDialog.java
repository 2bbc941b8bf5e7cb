/*
 * Runs a fullscreen live-room dialog whose buttons and gestures drive a LiveView controller. The
 * constructor inflates the portrait or landscape layout and wires back, gesture, window-layout and
 * dismiss listeners; createPresenters then finds the child views and builds the presenters,
 * keyboard monitor and slide helper, so the view fields and touchHelper stay null until it runs.
 * setController must also come first for clicks and goBack, which call into the controller. Shown
 * controls hide themselves through handler message 1 five seconds later. Each method first offers
 * its call to the static $ic hook and skips its own body when the hook returns a non-null result.
 */
package com.baidu.searchbox.liveshow.presenter.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.liveshow.model.LiveRoom;
import com.baidu.searchbox.liveshow.presenter.LiveView;
import com.baidu.searchbox.liveshow.presenter.account.AccountCardPresenter;
import com.baidu.searchbox.liveshow.presenter.account.BasePresenter;
import com.baidu.searchbox.liveshow.presenter.account.ChatPresenter;
import com.baidu.searchbox.liveshow.presenter.account.HeartPresenter;
import com.baidu.searchbox.liveshow.presenter.account.HostFollowPresenter;
import com.baidu.searchbox.liveshow.presenter.account.ResolutionPresenter;
import com.baidu.searchbox.liveshow.presenter.account.ViewerCountPresenter;
import com.baidu.searchbox.liveshow.utils.LiveUbc;
import com.baidu.searchbox.liveshow.utils.SlideSwipeHelper;
import com.baidu.searchbox.liveshow.utils.SoftKeyboardMonitor;
import com.baidu.searchbox.liveshow.utils.ViewResourceHelper;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

public class StarDialog extends RoomDialog implements View.OnClickListener {
    public static Interceptable $ic;
    public static final String TAG = StarDialog.class.getSimpleName();
    public Context mContext;
    public ViewerCountPresenter tagPresenter;
    public AccountCardPresenter userPresenter;
    public SlideSwipeHelper touchHelper;
    public SoftKeyboardMonitor dialogHelper;
    /**
     * True between show() and hide(); goBack reads it to choose between leaving fullscreen and
     * finishing.
     */
    public boolean shown;
    public ChatPresenter chatPresenter;
    public ResolutionPresenter resolutionPresenter;
    public View bottomBarView;
    public View userLayerView;
    public Handler mHandler;
    public View topBarView;
    public View item;
    public View hostLayout;
    public LiveView controller;
    public View listView;
    public View mContentView;
    public LiveRoom liveRoom;
    /**
     * Built in the field initializer, so it already exists when the constructor passes it to
     * setCallback.
     */
    public BaseRoomDialog.RoomCallback backListener = new BackTouchListener(this);
    public GestureDetector mGestureDetector;
    public View muteButton;
    /**
     * Starts true, so the first setControlsVisible(true) only schedules the timer and skips the
     * child loop.
     */
    public boolean controlsVisible;
    public View shareButton;
    public View resolutionButton;
    public View backButton;
    public View hideChatView;
    public View tagLayout;
    public View showInputButton;
    public View heartLayout;
    public View inputWrapView;
    /**
     * Chat-hidden state set by setChatHidden, separate from the slide helper's own content-hidden
     * state.
     */
    public boolean hidden;

    /**
     * These static accessors let the separate listener classes, such as ControlVisibilityListener,
     * read and act on this dialog's state.
     */
    public static ChatPresenter getChatPresenter(StarDialog starDialog) {
        return starDialog.chatPresenter;
    }

    public static boolean isHidden(StarDialog starDialog) {
        return starDialog.hidden;
    }

    public static View getContentView(StarDialog starDialog) {
        return starDialog.mContentView;
    }

    public static boolean isShown(StarDialog starDialog) {
        return starDialog.shown;
    }

    public static SlideSwipeHelper getTouchHelper(StarDialog starDialog) {
        return starDialog.touchHelper;
    }

    public static View getBottomBarView(StarDialog starDialog) {
        return starDialog.bottomBarView;
    }

    public static View getBackButton(StarDialog starDialog) {
        return starDialog.backButton;
    }

    public static View getHideChatView(StarDialog starDialog) {
        return starDialog.hideChatView;
    }

    /**
     * Exposes the private goBack to listener classes such as the back-touch listener.
     */
    public static void triggerBack(StarDialog starDialog) {
        starDialog.goBack();
    }

    public static boolean isControlsVisible(StarDialog starDialog) {
        return starDialog.controlsVisible;
    }

    public StarDialog(Context context, boolean landscape) {
        super(context, R.style.Dialog_Fullscreen, null);
        // Uses getContext() because mContext is not assigned until the next line.
        this.mGestureDetector = new GestureDetector(getContext(), new DialogGestureListener(this));
        this.mContext = context;
        if (landscape) {
            this.mContentView = View.inflate(this.mContext, R.layout.liveshow_template_star_dialog_land, null);
        } else {
            this.mContentView = View.inflate(this.mContext, R.layout.liveshow_template_star_dialog, null);
        }
        setContentView(this.mContentView);
        // The dialog cannot be cancelled by back or outside touch; back is routed through
        // backListener instead.
        setCancelable(false);
        setCallback(this.backListener);
        setGestureDetector(this.mGestureDetector);
        initWindowListeners();
        initHandler();
        this.controlsVisible = true;
    }

    /**
     * The casts need the mute, back, share and heart views to be ImageViews; it runs last in
     * createPresenters, after all of them are assigned.
     */
    private void updateUI() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(28548, this) == null) {
            ViewResourceHelper.setImageResource((ImageView) this.muteButton, R.drawable.liveshow_video_mute_selector);
            ViewResourceHelper.setViewBackgroundRes(this.bottomBarView, R.drawable.liveshow_video_bottom_bar_bg);
            ViewResourceHelper.setImageResource((ImageView) this.backButton, R.drawable.liveshow_back_selector);
            ViewResourceHelper.setImageResource((ImageView) this.shareButton, R.drawable.liveshow_btn_invoke_share);
            ViewResourceHelper.setImageResource((ImageView) this.item, R.drawable.liveshow_heart_btn_land_selector);
        }
    }

    private void initHandler() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(28516, this) == null) {
            // DialogMessageHandler receives the delayed message 1 that setControlsVisible posts.
            this.mHandler = new Handler(new DialogMessageHandler(this));
        }
    }

    /**
     * Does nothing while the slide helper reports its content hidden, so touchHelper must already
     * exist.
     */
    public void setControlsVisible(boolean visible) {
        Interceptable interceptable = $ic;
        // Each visible call removes and reposts message 1, so repeated calls push the hide back: a
        // call at 0 s and another at 3 s hide at 8 s.
        if ((interceptable == null || interceptable.invokeZ(28537, this, visible) == null) && !this.touchHelper.isContentHidden()) {
            if (visible) {
                // Message 1 hides the controls again after five seconds.
                this.mHandler.removeMessages(1);
                this.mHandler.sendEmptyMessageDelayed(1, 5000);
            } else if (this.resolutionPresenter != null) {
                this.resolutionPresenter.hide();
            }
            // Children change only on a real state change; the chat list, the input wrapper and
            // GONE children (8) are skipped, so removed views stay removed. Others become VISIBLE
            // (0) or INVISIBLE (4) and are enabled to match.
            if (visible != this.controlsVisible) {
                // Requires the inflated root to be a ViewGroup.
                ViewGroup parent = (ViewGroup) this.mContentView;
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    if (!(child == null || child.getId() == R.id.listView || child.getId() == R.id.input_wrap || child.getVisibility() == 8)) {
                        child.setVisibility(visible ? 0 : 4);
                        child.setEnabled(visible);
                    }
                }
                this.controlsVisible = visible;
            }
        }
    }

    /**
     * Same value as isControlsVisible, but goes through the $ic hook first.
     */
    public boolean getControlsVisible() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(28517, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        return this.controlsVisible;
    }

    private void initWindowListeners() {
        Interceptable interceptable = $ic;
        // Only an Activity context gives a decor view; with any other context, no layout or
        // dismiss listener is installed.
        if ((interceptable == null || interceptable.invokeV(28518, this) == null) && this.mContext != null && (this.mContext instanceof Activity)) {
            View decorView = ((Activity) this.mContext).getWindow().getDecorView();
            DialogLayoutListener listener = new DialogLayoutListener(this, decorView);
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
            // The dismiss listener gets the same decor view and layout listener instance that were
            // registered just above.
            setOnDismissListener(new DialogDismissListener(this, decorView, listener));
        }
    }

    public void setController(LiveView controller, LiveRoom liveRoom) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(28514, this, controller, liveRoom) == null) {
            this.controller = controller;
            this.liveRoom = liveRoom;
        }
    }

    /**
     * Needs setContentView from the constructor, because every lookup goes through findViewById.
     * Each view is fetched before the presenter or helper that uses it is built. Six presenters
     * are returned, in order: host, viewer count, chat, heart, resolution and account card.
     */
    public List<BasePresenter> createPresenters() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(28519, this);
            if (invokeV != null) {
                return (List) invokeV.objValue;
            }
        }
        List<BasePresenter> presenters = new ArrayList();
        this.hostLayout = findViewById(R.id.liveshow_live_host_layout);
        HostFollowPresenter hostFollowPresenter = (HostFollowPresenter) BasePresenter.create(HostFollowPresenter.class, this.hostLayout);
        hostFollowPresenter.setFullScreen(true);
        presenters.add(hostFollowPresenter);
        this.tagLayout = findViewById(R.id.liveshow_tag_layout);
        this.tagPresenter = (ViewerCountPresenter) BasePresenter.create(ViewerCountPresenter.class, this.tagLayout);
        presenters.add(this.tagPresenter);
        this.hideChatView = findViewById(R.id.hide_chat);
        this.listView = findViewById(R.id.listView);
        this.showInputButton = findViewById(R.id.liveshow_show_input);
        this.inputWrapView = findViewById(R.id.input_wrap);
        this.chatPresenter = (ChatPresenter) BasePresenter.create(ChatPresenter.class, this.mContentView, this.listView, this.showInputButton);
        presenters.add(this.chatPresenter);
        this.topBarView = findViewById(R.id.liveshow_video_top_bar_layout);
        this.bottomBarView = findViewById(R.id.liveshow_video_bottom_bar_layout);
        this.heartLayout = findViewById(R.id.heart_layout);
        this.item = findViewById(R.id.liveshow_heart_img);
        presenters.add((HeartPresenter) BasePresenter.create(HeartPresenter.class, this.heartLayout, this.item));
        this.resolutionButton = findViewById(R.id.liveshow_video_resolution_btn);
        this.resolutionPresenter = (ResolutionPresenter) BasePresenter.create(ResolutionPresenter.class, this.resolutionButton);
        presenters.add(this.resolutionPresenter);
        // The user layer is inflated on its own, not found in the content view, and handed to the
        // account card presenter.
        this.userLayerView = View.inflate(getContext(), R.layout.liveshow_account_user_layer_layout, null);
        this.userPresenter = (AccountCardPresenter) BasePresenter.create(AccountCardPresenter.class, this.mContentView, this.userLayerView);
        presenters.add(this.userPresenter);
        this.shareButton = findViewById(R.id.btn_share);
        // This dialog handles the share, back and mute clicks itself through onClick.
        this.shareButton.setOnClickListener(this);
        this.backButton = findViewById(R.id.back);
        this.backButton.setOnClickListener(this);
        this.muteButton = findViewById(R.id.liveshow_video_mute_btn);
        this.muteButton.setOnClickListener(this);
        // Watches the keyboard over the input wrapper and reports keyboard state to
        // ShowStateListener.
        this.dialogHelper = new SoftKeyboardMonitor(this.mContentView, this.inputWrapView);
        this.dialogHelper.setKeyboardListener(new ShowStateListener(this));
        this.touchHelper = new SlideSwipeHelper(this.mContentView);
        // These views are the ones the slide helper moves; ControlVisibilityListener decides which
        // of them to skip.
        this.touchHelper.setTargetViews(this.topBarView, this.listView, this.heartLayout, this.item, this.hideChatView, this.showInputButton, this.shareButton);
        this.touchHelper.setListener(new ControlVisibilityListener(this));
        updateUI();
        return presenters;
    }

    /**
     * Maps true to show() and false to hide(), so the show and hide side effects always apply.
     */
    public void setDialogVisible(boolean show) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(28536, this, show) == null) {
            if (show) {
                show();
            } else {
                hide();
            }
        }
    }

    public boolean getShown() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(28520, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        return this.shown;
    }

    /**
     * Setting shown and calling setControlsVisible(true) after super.show() makes every show start
     * with visible controls and a fresh five-second timer.
     */
    @Override
    public void show() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(28547, this) == null) {
            super.show();
            this.shown = true;
            setControlsVisible(true);
            if (AppContextHolder.DEBUG) {
                Log.d(TAG, "show");
            }
        }
    }

    /**
     * Uses hide, not dismiss, so the dialog keeps its views and can be shown again. The soft
     * keyboard is closed along with it.
     */
    @Override
    public void hide() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(28539, this) == null) {
            super.hide();
            SoftKeyboardMonitor.hideKeyboard(this.mContentView);
            this.shown = false;
            if (AppContextHolder.DEBUG) {
                Log.d(TAG, "hide");
            }
        }
    }

    /**
     * Ignored while the slide helper has the content hidden. The top bar, bottom bar and heart
     * layout change directly, without touching controlsVisible. For example, setChatHidden(true)
     * makes them INVISIBLE (4), and the top and bottom bars are also disabled.
     */
    public void setChatHidden(boolean hidden) {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeZ(28535, this, hidden) == null) && !this.touchHelper.isContentHidden()) {
            this.hidden = hidden;
            int visibility = hidden ? 4 : 0;
            // A GONE heart layout stays GONE rather than being brought back.
            if (this.heartLayout.getVisibility() != 8) {
                this.heartLayout.setVisibility(visibility);
            }
            this.topBarView.setVisibility(visibility);
            this.bottomBarView.setVisibility(visibility);
            this.topBarView.setEnabled(!hidden);
            this.bottomBarView.setEnabled(!hidden);
            // Unhiding also restarts the auto-hide timer through setControlsVisible(true).
            if (!hidden) {
                setControlsVisible(true);
            }
        }
    }

    public void setUserInfo(String uk, String account) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(28525, this, uk, account) == null) {
            // Passes uk and account unchanged to the account card presenter.
            this.userPresenter.show(uk, account);
        }
    }

    /**
     * Back leaves the room or fullscreen and reports a "quit" click. Share and mute each ask the
     * controller to keep the controls visible after acting.
     */
    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(28542, this, v) == null) {
            switch (v.getId()) {
                case R.id.back:
                    goBack();
                    LiveUbc.getInstance().reportClick("quit");
                    return;
                case R.id.btn_share:
                    this.controller.shareRoom();
                    LiveUbc.getInstance().reportLoginSource();
                    this.controller.setControlsVisible(true);
                    return;
                case R.id.liveshow_video_mute_btn:
                    // The selected state is the mute state: it is flipped first, then the new
                    // value goes to the controller.
                    this.muteButton.setSelected(!this.muteButton.isSelected());
                    this.controller.applyMute(this.muteButton.isSelected(), true);
                    this.controller.setControlsVisible(true);
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(28543, this) == null) {
            // Releases the keyboard monitor only if createPresenters made one, then drops the
            // controller reference.
            super.onDetachedFromWindow();
            if (this.dialogHelper != null) {
                this.dialogHelper.release();
            }
            this.controller = null;
        }
    }

    /**
     * Only syncs the button's selected state and does not call applyMute, unlike a mute click.
     * Nothing changes when the state already matches.
     */
    public void setMuted(boolean muted) {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeZ(28532, this, muted) == null) && this.muteButton.isSelected() != muted) {
            this.muteButton.setSelected(!this.muteButton.isSelected());
        }
    }

    /**
     * A shown dialog in a dual-mode room asks the controller to toggle fullscreen. In every other
     * case, including a hidden dialog, the controller finishes.
     */
    private void goBack() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(28521, this) == null) {
            if (AppContextHolder.DEBUG) {
                Log.d(TAG, "back");
            }
            if (getShown() && this.liveRoom.isDualMode()) {
                this.controller.toggleFullscreen();
            } else {
                this.controller.finish();
            }
        }
    }
}
