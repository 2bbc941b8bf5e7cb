/*
 * Shows a full-screen comment list as a popup over an activity, with a title bar, a close button,
 * a bottom tool bar and a status view that takes the list's place while it loads, is empty or
 * fails. The constructor builds everything in a fixed order: the window and inflated layout, the
 * tool bar, the list (which is handed the tool bar), the status view and the close button, then an
 * RxBus subscription. Separate listener classes hold the popup and reach its views through the
 * static accessors, so load results switch visibility between the list and the status view.
 * showFrom resumes the list, and dismiss, reached from the close button or a finished pull-back,
 * unsubscribes, pauses the list and reports the final comment count.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.app.event.RxBus;
import com.baidu.browser.bottombar.CommonToolBar;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.AppForegroundEvents;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.sociality.bdcomment.bdcommentview.CommentListView;
import com.baidu.searchbox.sociality.bdcomment.bdcommentview.CommentStatusView;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.titan.runtime.Interceptable;

public class CommentDetailPopup extends PopupWindow implements View.OnClickListener, BDCommentDetailPullBackLayout.PullBackCallback {
    /**
     * When this hook is set, each guarded method first hands its call to it and runs its own body
     * only if the hook returns null.
     */
    public static Interceptable $ic;
    public Activity mActivity;
    public BDCommentDetailPullBackLayout detailLayout = null;
    public CommentListView commentList = null;
    public CommonToolBar mToolBar = null;
    /**
     * Window height in pixels, derived in setScreenRatio; it stays 0 until that call.
     */
    public int mHeight = 0;
    public float screenRatio;
    public ImageView closeButton = null;
    public RelativeLayout commentListContainer = null;
    public CommentParams params = null;
    public View titleBaseline = null;
    public TextView titleText = null;
    public RelativeLayout titleBar = null;
    /**
     * isDragging, dragOffset and mTouchSlop are exposed through the static accessors below for the
     * helper classes that take this popup.
     */
    public boolean isDragging = false;
    public CountListener countListener = null;
    public CommentStatusView statusView = null;
    public float dragOffset = 0.0f;
    public int mTouchSlop = 0;
    /**
     * Field initializers run after super() and before the constructor body, so these listeners
     * already exist when init hands them to the status view and the list.
     */
    public CommentStatusView.CommentStatusListener statusListener = new CommentStatusListenerImpl(this);
    public CommentListView.DataLoadListener commentListDataListener = new CommentListDataHandler(this);
    public CommentListView.BDCommentCallback emptyListener = new CommentListEmptyHandler(this);
    public CommentListView.CommentStateCallback loadListener = new CommentListViewListener(this);

    /**
     * Identifiers read by initCommentList and initStatusView, so a non-null params object must be
     * passed to the constructor.
     */
    public static class CommentParams {
        public static Interceptable $ic;
        public String mLogid;
        public String mNid;
        public String mSource;
        public String mTopicId;
        public String pageFrom;
        public String pageId;
        public String pageTag;
    }

    /**
     * Static accessors for classes that hold a popup reference, such as CommentListDataHandler.
     * The setters return the value they stored, so they can be used inside expressions.
     */
    public static float setDragOffset(CommentDetailPopup popup, float dragOffset) {
        popup.dragOffset = dragOffset;
        return dragOffset;
    }

    public static Activity getActivity(CommentDetailPopup popup) {
        return popup.mActivity;
    }

    public static boolean setDragging(CommentDetailPopup popup, boolean dragging) {
        popup.isDragging = dragging;
        return dragging;
    }

    public static CommentParams getParams(CommentDetailPopup popup) {
        return popup.params;
    }

    public static CommonToolBar getToolBar(CommentDetailPopup popup) {
        return popup.mToolBar;
    }

    public static CommentListView getCommentList(CommentDetailPopup popup) {
        return popup.commentList;
    }

    public static CommentStatusView getStatusView(CommentDetailPopup popup) {
        return popup.statusView;
    }

    public static BDCommentDetailPullBackLayout getDetailLayout(CommentDetailPopup popup) {
        return popup.detailLayout;
    }

    public static float getDragOffset(CommentDetailPopup popup) {
        return popup.dragOffset;
    }

    public static boolean isDragging(CommentDetailPopup popup) {
        return popup.isDragging;
    }

    public static int getTouchSlop(CommentDetailPopup popup) {
        return popup.mTouchSlop;
    }

    /**
     * Called from dismiss with the list's total comment count, which CommentListDataHandler sets
     * from each loaded page.
     */
    public interface CountListener {
        void onCommentCountChanged(int count);
    }

    public CommentDetailPopup(Context context, CommentParams params) {
        super(context);
        // The context is cast to Activity, so a context that is not an activity throws
        // ClassCastException here.
        this.mActivity = (Activity) context;
        this.params = params;
        // Touch slop is the distance in pixels a finger must move before the motion counts as a
        // drag.
        this.mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        init();
    }

    private void init() {
        Interceptable interceptable = $ic;
        // The order matters. initWindow creates detailLayout, which every later step searches. The
        // tool bar must exist before the list is configured with it, and the list must exist
        // before initStatusView hides it.
        if (interceptable == null || interceptable.invokeV(46190, this) == null) {
            initWindow();
            initToolBar();
            initCommentList();
            initStatusView();
            initCloseButton();
            registerEvents();
        }
    }

    private void registerEvents() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(46175, this) == null) {
            // The popup itself is the subscriber key, which is what unregisterEvents removes in
            // dismiss.
            RxBus.subscribeSticky(this, AppForegroundEvents.TicketListCallback.class, new CommentPageStateAction(this));
        }
    }

    private void unregisterEvents() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(46176, this) == null) {
            RxBus.unregister(this);
        }
    }

    private void initStatusView() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(46177, this) == null) {
            this.commentListContainer = (RelativeLayout) this.detailLayout.findViewById(R.id.rl_commentlist_container);
            this.commentListContainer.setBackgroundColor(this.mActivity.getResources().getColor(R.color.bdcomment_list_container_background));
            this.statusView = new CommentStatusView(this.mActivity);
            this.statusView.bind(this.statusListener, this.params.mTopicId);
            this.statusView.setCommentInfo(this.params.mSource, this.params.pageId, this.params.mLogid, this.params.mNid);
            this.commentListContainer.addView(this.statusView);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Rule 13 is RelativeLayout.CENTER_IN_PARENT, so the status view is centred in the
            // list container.
            layoutParams.addRule(13);
            this.statusView.setLayoutParams(layoutParams);
            this.statusView.setVisibility(View.VISIBLE);
            // The popup starts in the loading state with the list hidden. CommentListDataHandler
            // reverses this once a page arrives.
            this.statusView.showLoading();
            this.commentList.setVisibility(View.GONE);
        }
    }

    private void initCloseButton() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(46178, this) == null) {
            this.closeButton = (ImageView) this.detailLayout.findViewById(R.id.bdcomment_list_tool_close);
            this.closeButton.setBackground(this.mActivity.getResources().getDrawable(R.drawable.bdcomment_detail_close_selector));
            this.closeButton.setOnClickListener(this);
        }
    }

    private void initCommentList() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(46179, this) == null) {
            this.commentList = (CommentListView) this.detailLayout.findViewById(R.id.commentList);
            this.commentList.attachToActivity(this.mActivity);
            this.commentList.setSelector(new ColorDrawable(0));
            // configure receives the tool bar built in initToolBar, along with the data, empty and
            // state listeners from the fields, so list events come back to this popup.
            this.commentList.configure(this.params.mTopicId, this.params.mSource, "comment_list", this.mToolBar, this.commentListDataListener, this.emptyListener, 0, this.loadListener, null);
            this.commentList.setUbcParams(this.params.pageFrom, this.params.pageTag);
            this.commentList.setLogid(this.params.mLogid);
            this.commentList.setNid(this.params.mNid);
            // onCreate runs at construction, but onResume runs only in showFrom and is paired with
            // onPause in dismiss.
            this.commentList.onCreate();
            this.commentList.setShowed(true);
        }
    }

    private void initToolBar() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(46180, this) == null) {
            // The tool bar is created in code, added to the inflated container, and matched to the
            // current night-mode setting.
            this.mToolBar = new CommonToolBar(this.mActivity, 7);
            ((FrameLayout) this.detailLayout.findViewById(R.id.bdcomment_list_tool_bar_container)).addView(this.mToolBar);
            this.mToolBar.setNightEnable(NightModeHelper.isNightMode());
            this.mToolBar.setItemVisible(1, false);
            this.mToolBar.setItemVisible(9, false);
            this.mToolBar.setItemClickListener(new CommentBottomBarListener(this));
        }
    }

    private void initWindow() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(46181, this) == null) {
            // 48 is SOFT_INPUT_ADJUST_NOTHING. Width and height -1 are MATCH_PARENT, so the window
            // fills the screen until setScreenRatio sets a height.
            setSoftInputMode(48);
            setBackgroundDrawable(new ColorDrawable(0));
            setWidth(-1);
            setHeight(-1);
            setOutsideTouchable(false);
            setFocusable(true);
            setAnimationStyle(R.style.comment_detail_anim);
            // The layout is inflated with the application context and no parent. mutate gives it
            // its own background drawable, so setting alpha to 0 does not change other users of
            // the same resource.
            this.detailLayout = (BDCommentDetailPullBackLayout) LayoutInflater.from(this.mActivity.getApplicationContext()).inflate(R.layout.bdcomment_list_layout, null);
            this.detailLayout.getBackground().mutate().setAlpha(0);
            this.detailLayout.sethasTopShadow(false);
            setContentView(this.detailLayout);
            // The layout reports pull-back progress to this popup's PullBackCallback methods and
            // gets a CommentPullBackTouchListener as its intercept callback.
            this.detailLayout.setCallback(this);
            this.detailLayout.setInterceptCallback(new CommentPullBackTouchListener(this));
            this.titleBar = (RelativeLayout) this.detailLayout.findViewById(R.id.bdcomment_list_title_bar);
            this.titleBar.setBackground(this.mActivity.getResources().getDrawable(R.drawable.bdcomment_list_popup_bg));
            this.titleText = (TextView) this.detailLayout.findViewById(R.id.top_bar_text);
            this.titleText.setTextColor(this.mActivity.getResources().getColor(R.color.comment_list_top_bar_text_color));
            this.titleBaseline = this.detailLayout.findViewById(R.id.bdcomment_list_title_bar_baseline);
            this.titleBaseline.setBackgroundColor(this.mActivity.getResources().getColor(R.color.comment_list_top_bar_baseline));
        }
    }

    public void setCountListener(CountListener countListener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(46167, this, countListener) == null) {
            this.countListener = countListener;
        }
    }

    public void setScreenRatio(float screenRatio) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[2];
            args[0] = screenRatio;
            if (interceptable.invokeCommon(46169, this, args) != null) {
                return;
            }
        }
        this.screenRatio = screenRatio;
        // The height is the display height divided by the ratio. For example, 2000 px with a ratio
        // of 2.0 gives 1000. A result below 1 truncates to 0, and the window then keeps the
        // MATCH_PARENT height set in initWindow.
        this.mHeight = (int) (DisplayUtils.getDisplayHeight(this.mActivity) / screenRatio);
        if (this.mHeight != 0) {
            setHeight(this.mHeight);
        }
        // The list is given the computed height even when it is 0.
        this.commentList.setWindowHeight(this.mHeight);
    }

    public void showFrom(View anchor) {
        Interceptable interceptable = $ic;
        // The isShowing check stops a second call from showing the window again and resuming the
        // list twice.
        if (interceptable == null || interceptable.invokeL(46171, this, anchor) == null) {
            if (!isShowing()) {
                // 81 is Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL. The anchor only supplies the
                // window token.
                showAtLocation(anchor, 81, 0, 0);
                if (this.commentList != null) {
                    this.commentList.startPerformanceFlow();
                    this.commentList.onResume();
                }
            }
        }
    }

    @Override // android.widget.PopupWindow
    public void dismiss() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(46184, this) == null) {
            // The window is closed first, then events are unsubscribed, the list's performance
            // data is uploaded and the list paused, and finally the listener receives the count.
            super.dismiss();
            unregisterEvents();
            if (this.commentList != null) {
                this.commentList.uploadPerformance();
                this.commentList.onPause();
            }
            if (this.countListener != null) {
                this.countListener.onCommentCountChanged(this.commentList.getTotalCommentCount());
            }
        }
    }

    @Override // com.baidu.searchbox.sociality.bdcomment.BDCommentDetailPullBackLayout.PullBackCallback
    public void onPullStart() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(46172, this) == null) {
        }
    }

    @Override // com.baidu.searchbox.sociality.bdcomment.BDCommentDetailPullBackLayout.PullBackCallback
    public void onPull(float offset) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[2];
            args[0] = offset;
            if (interceptable.invokeCommon(46193, this, args) != null) {
                return;
            }
        }
    }

    @Override // com.baidu.searchbox.sociality.bdcomment.BDCommentDetailPullBackLayout.PullBackCallback
    public void onPullCancel() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(46173, this) == null) {
        }
    }

    @Override // com.baidu.searchbox.sociality.bdcomment.BDCommentDetailPullBackLayout.PullBackCallback
    public void onPullComplete() {
        Interceptable interceptable = $ic;
        // A completed pull-back closes the popup the same way as the close button.
        if (interceptable == null || interceptable.invokeV(46174, this) == null) {
            dismiss();
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(46192, this, v) == null) {
            // Only the close button's id is handled; clicks from any other view are ignored.
            switch (v.getId()) {
                case R.id.bdcomment_list_tool_close:
                    dismiss();
                    break;
            }
        }
    }
}
