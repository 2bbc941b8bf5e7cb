/*
 * Shows the video player in a floating window added directly to the system WindowManager. init
 * builds a single shared WindowManager.LayoutParams that is not focusable, anchored top-left and
 * centred at a default size, and creates the drag root and tip view from the current tracked
 * Activity. showBayWin sizes that params to the player's aspect ratio and adds the root, and
 * attachView puts the player view inside the root and records its BayWinView child. moveView and
 * updateLayout change the same params in place and push them to the window. hideBayWin removes the
 * root, forgets the controls and detaches the tip view.
 */
package com.baidu.searchbox.video.videoplayer.control;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.baidu.searchbox.video.videoplayer.utils.PlayerDimens;
import com.baidu.searchbox.video.videoplayer.utils.BdScreenUtils;
import com.baidu.searchbox.video.videoplayer.ui.baywin.BayWinDragLayout;
import com.baidu.searchbox.video.videoplayer.ui.baywin.BayWinView;
import com.baidu.searchbox.video.videoplayer.ui.half.BaywinPlayingTipView;
import com.baidu.searchbox.video.videoplayer.utils.BdVideoLog;
import com.baidu.searchbox.video.videoplayer.utils.PlayerUtils;
import com.baidu.searchbox.video.videoplayer.vplayer.ActivityTracker;
import com.baidu.searchbox.video.videoplayer.vplayer.VPlayerManager;

/**
 * 浮层控制器，负责浮层视频的添加，初始化等工作
 */
public class BayWindowController {

    /**
     * Height is derived as width / mScale. updateLayoutSize replaces it with the player's
     * width/height whenever that ratio is positive, and otherwise the last value is kept.
     */
    public float mScale = 9 * 1.0f / 16;

    /**
     * Cached value; only getOrientation(true) or setOrientation changes it.
     */
    public int orientation;

    // 浮层显示的容器布局
    public BayWinDragLayout bayWindowRoot;

    /**
     * Handed out by getBayContainer and detached from its parent in hideBayWin.
     */
    public BaywinPlayingTipView bayContainer;

    // 浮层控件的view
    public BayWinView bayControls;

    /**
     * Taken from the application context so it does not depend on the current Activity.
     */
    public WindowManager windowManager;

    /**
     * One instance is shared by showBayWin, moveView and updateLayout, which all mutate it in
     * place.
     */
    public WindowManager.LayoutParams layoutParams;

    public BayWindowController() {
        // Requires ActivityTracker to already have a current Activity, because init reads its
        // display metrics and uses it to build both views.
        this.init();
    }

    private void init() {
        windowManager = (WindowManager) ActivityTracker.getInstance()
                .getAppContext().getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // Below KITKAT the window type is TYPE_PHONE, and from KITKAT on it is TYPE_TOAST.
        if (isOldAndroid()) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // Touches outside the window reach windows behind it, and the window never takes key
        // focus.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.width = PlayerDimens.defaultWidth;
        layoutParams.height = PlayerDimens.defaultHeight;
        // Centres the window, for example a 1080 display and width 600 give x = 240.
        layoutParams.x = (getDisplayWidth() - layoutParams.width) / 2;
        layoutParams.y = (getDisplayHeight() - layoutParams.height) / 2;
        bayWindowRoot = new BayWinDragLayout(ActivityTracker.getInstance().getCurrentActivity(), this);
        bayContainer = new BaywinPlayingTipView(ActivityTracker.getInstance().getCurrentActivity());
        BdVideoLog.d("VideoBayControl", "width: " + layoutParams.width +
                " height: " + layoutParams.height +
                "def width:" + PlayerDimens.defaultWidth +
                " density: " + BdScreenUtils.density);
    }

    public FrameLayout getBayContainer() {
        return bayContainer;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getOrientation(boolean forceRefresh) {
        if (forceRefresh && ActivityTracker.getInstance().getCurrentActivity() != null) {
            // When no Activity is current, the cached value is returned unchanged.
            orientation = ActivityTracker.getInstance().getCurrentActivity().getResources().getConfiguration().orientation;
        }
        return orientation;
    }

    public int getDisplayWidth() {
        DisplayMetrics dm = ActivityTracker.getInstance().getCurrentActivity().getResources().getDisplayMetrics();
        // A null metrics object yields 0, which makes the centring maths treat the screen as
        // empty.
        return (dm != null) ? dm.widthPixels : 0;
    }

    public int getDisplayHeight() {
        DisplayMetrics dm = ActivityTracker.getInstance().getCurrentActivity().getResources().getDisplayMetrics();
        return (dm != null) ? dm.heightPixels : 0;
    }

    public WindowManager.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public WindowManager.LayoutParams copyLayoutParams() {
        // Only position and size are copied, so type, flags, format and gravity keep LayoutParams
        // defaults.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.x = layoutParams.x;
        params.y = layoutParams.y;
        params.width = layoutParams.width;
        params.height = layoutParams.height;
        return params;
    }

    /**
     * Width stays PlayerDimens.defaultWidth and height follows the player's aspect ratio. For a
     * 1080x608 player the ratio is about 1.776, so a width of 600 gives height 337.
     */
    private void updateLayoutSize() {
        VideoControl vplayer = VPlayerManager.getManager();
        if (vplayer != null && vplayer.getPlayerView() != null
                && vplayer.getPlayerView().getHeight() > 0) {
            float curScale = (float) vplayer.getPlayerView().getWidth() /
                    vplayer.getPlayerView().getHeight();
            if (curScale > 0) {
                mScale = curScale;
            }
            layoutParams.width = PlayerDimens.defaultWidth;
            layoutParams.height = (int) (layoutParams.width / mScale);
        } else {
            layoutParams.width = PlayerDimens.defaultWidth;
            layoutParams.height = PlayerDimens.defaultHeight;
        }
        layoutParams.x = (getDisplayWidth() - layoutParams.width) / 2;
        // The window sits a quarter of the way down the spare height. For a 1920 display and
        // height 337, y = 1583 / 4 = 395.
        layoutParams.y = (getDisplayHeight() - layoutParams.height) / 4;
        BdVideoLog.d("VideoBayControl", "dmWidth:" + getDisplayWidth() + ", dmHeight: " + getDisplayHeight() +
                " width: " + layoutParams.width + "height: " + layoutParams.height +
                " x: " + layoutParams.x + " y: " + layoutParams.y);
    }

    public void attachView(View view) {
        BdVideoLog.d("VideoBayControl", "attachView");
        if (view != null) {
            // This local params object shadows the field, so the player view fills the root
            // without touching the window's params.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            view.setVisibility(View.VISIBLE);
            // Only direct children of the view are searched, and the result is null when none is a
            // BayWinView.
            bayControls = findControlsView(view);
            bayWindowRoot.addView(view, layoutParams);
        }
    }

    /* 找到浮层控制栏的view */
    private BayWinView findControlsView(View view) {
        BayWinView playerControls = null;
        if (view != null && view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            int size = parent.getChildCount();
            for (int i = 0; i < size; i++) {
                View child = parent.getChildAt(i);
                if (child instanceof BayWinView) {
                    // The first matching child wins and the loop stops there.
                    playerControls = (BayWinView) parent.getChildAt(i);
                    break;
                }
            }
        }
        return playerControls;
    }

    public void moveView(View view, float dx, float dy) {
        // dx and dy are absolute positions truncated to int. They are stored even when detached,
        // but showBayWin recomputes x and y through updateLayoutSize.
        layoutParams.x = (int) dx;
        layoutParams.y = (int) dy;
        if (isBayWinAttached()) {
            applyViewLayout(view,
                    layoutParams);
        }
    }

    /**
     * Unlike moveView, this applies with no attach check and relies on applyViewLayout to catch
     * the failure.
     */
    public void updateLayout(View view, WindowManager.LayoutParams newParams) {
        layoutParams.x = newParams.x;
        layoutParams.y = newParams.y;
        layoutParams.width = newParams.width;
        layoutParams.height = newParams.height;
        applyViewLayout(view, layoutParams);
    }

    private void applyViewLayout(View view, WindowManager.LayoutParams layoutParams) {
        BdVideoLog.d("updateViewLayout x " + layoutParams.x +
                " y " + layoutParams.y + " width " + layoutParams.width + " height " + layoutParams.height);
        try {
            // WindowManager throws if the view is not attached, and the exception is caught and
            // printed here.
            windowManager.updateViewLayout(view, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showBayWin() {
        BdVideoLog.d("VideoBayControl", "showBayWin");
        // Resizing first means the window is added at the player's current aspect size.
        updateLayoutSize();

        // The attached check prevents a second addView of the same root, which WindowManager would
        // reject.
        if (bayWindowRoot != null && !PlayerUtils.isViewAttached(bayWindowRoot)) {
            try {
                windowManager.addView(bayWindowRoot, layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void storeAndHideControls() {
        if (bayControls != null) {
            BdVideoLog.d("VideoBayControl", "storeAndHideControls");
            // Visibility is saved before hiding so that restoreControls can bring back the earlier
            // state.
            bayControls.saveVisibility();
            bayControls.hideAll();
        }
    }

    public void restoreControls() {
        if (bayControls != null) {
            BdVideoLog.d("VideoBayControl", "restoreControlsVisibility");
            // Has no effect after hideBayWin until attachView finds the controls again.
            bayControls.restoreVisibility();
        }
    }

    public void hideBayWin() {
        BdVideoLog.d("VideoBayControl", "hideBayWin");
        if (bayWindowRoot != null && PlayerUtils.isViewAttached(bayWindowRoot)) {
            try {
                // Removes the window synchronously, unlike removeView.
                windowManager.removeViewImmediate(bayWindowRoot);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Clearing the controls makes storeAndHideControls and restoreControls do nothing until
        // the next attachView.
        bayControls = null;
        PlayerUtils.detachFromParent(bayContainer);
    }


    public boolean isBayWinAttached() {
        // The root counts as attached only while it has a parent.
        return (bayWindowRoot != null && bayWindowRoot != null
                && bayWindowRoot.getParent() != null);
    }

    public static boolean isOldAndroid() {
        // KITKAT is API level 19.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
    }
}
