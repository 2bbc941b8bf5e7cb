/*
 * Shows a comment's reply thread in a full-screen popup window. It inflates a pull-back layout
 * holding a title bar, a scroll-to-load reply list, a bottom toolbar (input, like, share) and two
 * overlay menus, then loads the first page of replies each time it is shown. CommentAdapter
 * inflates rows and hands each one to bindCommentItem, which fills the avatar, name, verification
 * icon and like state, plus a spanned content line that may start with a reply-to prefix whose
 * icon and tag are drawn by EmotionImageSpan and RoundBackgroundSpan. Shared fields such as
 * commentData, status, hasChange and the like views captured during binding tie the toolbar
 * actions to the list. Callers set ids and share info before showAt; dismiss ends the statistics
 * flow and reports the first replies and the change flag to the CommentLoadListener.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.ScaleAnimation;
import android.widget.AbsoluteLayout;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.ext.widget.PopupWindow;
import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.account.SocialCrypto;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.feature.CommentMonitor;
import com.baidu.searchbox.feature.CommentStats;
import com.baidu.searchbox.collector.AiFeatureManager;
import com.baidu.searchbox.feed.widget.feedflow.FeedFooterView;
import com.baidu.searchbox.lib.ShareUtils;
import com.baidu.searchbox.ng.browser.explore.BdExplorePopView;
import com.baidu.searchbox.schemedispatch.united.UnitedSchemeDispatcher;
import com.baidu.searchbox.share.social.share.SocialShare;
import com.baidu.searchbox.sociality.bdcomment.data.Comment;
import com.baidu.searchbox.sociality.bdcomment.emotion.tracking.EmotionSwitch;
import com.baidu.searchbox.sociality.bdcomment.emotion.utils.EmotionManager;
import com.baidu.searchbox.sociality.bdcomment.emotion.utils.EmotionUtils;
import com.baidu.searchbox.sociality.bdcomment.span.EmotionSpanBuilder.VipIconHelper;
import com.baidu.searchbox.socialshare.BaiduShareContent;
import com.baidu.searchbox.timeformat.RelativeTimeFormatter;
import com.baidu.searchbox.ui.BdShimmerView;
import com.baidu.searchbox.ui.pullrefresh.PullToRefreshListView;
import com.baidu.searchbox.util.ClipboardHelper;
import com.baidu.searchbox.util.ClipboardUtils;
import com.baidu.searchbox.util.JsonUtils;
import com.baidu.ubc.Flow;
import com.facebook.drawee.view.SimpleDraweeView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, as the selection-menu listener for the copy/report bubble, and
 * as the pull-back callback, so drag gestures, bubble actions and toolbar taps all land in methods
 * of this one class.
 */
public class BDCommentDetailWindow extends PopupWindow implements View.OnClickListener, BdExplorePopView.PopupWindowListener, BDCommentDetailPullBackLayout.PullBackCallback {
    public static final boolean DEBUG = AppContextHolder.DEBUG;

    public Context mContext;
    public BDCommentDetailPullBackLayout pullBackLayout;
    public PullToRefreshListView refreshListView;
    public RelativeLayout titleBar;
    public LinearLayout toolBar;
    public ImageView closeButton;
    public ImageView shareButton;
    public ImageView likeButton;
    public TextView inputButton;
    public View errorView;
    public LinearLayout emptyView;
    public TextView emptyReplyText;
    public TextView replyButton;
    public ImageView emptyIcon;
    public BdShimmerView mLoadingView;
    public TextView titleText;
    public FrameLayout popupListLayout;
    public View emptyLayout;
    public LinearLayout toolbarContainer;
    public RelativeLayout innerLayout;
    public TextView emptyTextView;
    public ListView listView;
    public FeedFooterView footerView;
    public ImageView likeIcon;
    public TextView likeCount;

    public ClipboardHelper mClipboard;
    public EmotionManager emotionHelper;
    public HashMap<String, Integer> smileyMap;

    public CommentAdapter commentAdapter;
    public String topicId;
    public String replyId;
    public String shareUrl;
    public String iconUrl;
    public String source;
    /**
     * Starts as an empty string rather than null because it is passed as-is into every statistics
     * call and into the comment dialog parameters.
     */
    public String logId = "";
    public String mNid = "";
    /**
     * Reset to 1 by every loadComments call, since each load fetches the first page again.
     */
    public int pageIndex;

    public String mPlaceholder;
    public BdExplorePopView mPopupWindow;
    public BDCommentCardShareView cardShareView;
    public BoxAccountManager mAccountManager;

    /**
     * Text size in dp for reply content; 0 means unset, in which case rows keep the layout's own
     * size and reply-to icons use the view's text size.
     */
    public int contentTextSize;

    public Flow ubcFlow;
    public Comment commentData;
    public CommentLoadListener detailListener;
    /**
     * Highest adapter position handed out by getView so far, reported as the viewed count when the
     * window is pulled away.
     */
    public int lastPosition = 0;

    public float y = 0;
    public float x = 0;
    /**
     * Drives the like, share and retry buttons: NORMOL allows the action, NONET shows a
     * bad-network toast, and EMPTY shows a nothing-to-act-on toast or closes the window.
     */
    public CommentDetailStatus status = CommentDetailStatus.NORMOL;
    /**
     * Set when a like or a new reply changes the thread; passed to the listener on dismiss so the
     * caller knows whether to refresh its copy.
     */
    public boolean hasChange = false;
    public boolean refreshing;
    /**
     * Login state captured once at construction ("1" logged in, "0" not); it is not updated if the
     * user logs in while the window is open.
     */
    public String loginFlag = "0";

    public boolean canDismiss = true;

    //v认证类型
    public final String vTypeNone = "0";
    public final String vTypeRed = "1";//红
    public final String vTypeBlue = "2";//蓝
    public final String vTypeYellow = "3";//黄
    /**
     * These five codes are matched in bindCommentItem against both the commenter's type and the
     * reply-to target's type; any other value, including "0", hides the icon or adds no flag.
     */
    public final String vTypeAuth = "10";

    /**
     * Every constructor stores the context before init, because init reads resources, inflates
     * views and casts this context to an Activity later in showAt.
     */
    public BDCommentDetailWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public BDCommentDetailWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public BDCommentDetailWindow(Context context) {
        super(context);
        mContext = context;
        init();
    }

    /**
     * Both ids feed the first-page query in loadComments, and topicId is also tagged on every
     * statistics event, so set them before showAt.
     */
    public void setTopicIds(String topicId, String replyId) {
        this.topicId = topicId;
        this.replyId = replyId;
    }

    public void setLogId(String id) {
        this.logId = id;
    }

    public void setNid(String nid) {
        this.mNid = nid;
    }

    public void setShareInfo(String url, String icon) {
        shareUrl = url;
        iconUrl = icon;
    }

    /**
     * Applying the hint at once means a later draft update can still fall back to this text when
     * the draft is cleared.
     */
    public void setPlaceholder(String placeholder) {
        mPlaceholder = placeholder;
        refreshInputHint();
    }

    /**
     * 初始化弹窗参数、内容、监听
     */
    private void init() {
        // Builds the whole view tree once; showAt only reloads data, so repeated show calls reuse
        // these views and listeners.
        emotionHelper = EmotionManager.getInstance();

        // Only the logged-in case is checked, so loginFlag stays "0" otherwise.
        if (CommentDialogManager.isLogin()) {
            loginFlag = "1";
        }

        // Full-screen, transparent and focusable, with the soft keyboard told not to resize or pan
        // the window, so the comment input dialog opens without shifting the list.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);

        mAccountManager = BoxAccountManagerFactory.getBoxAccountManager(mContext);
        // Inflated with the application context, while the other views use mContext; the root is
        // the pull-back layout whose drag callbacks are the onPull methods below.
        pullBackLayout = (BDCommentDetailPullBackLayout) LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.bdcomment_detail_layout,null);
        pullBackLayout.setBackgroundColor(mContext.getResources().getColor(R.color.black));
        // Black background with alpha 0 starts fully transparent; mutate gives this drawable its
        // own state, so changing the alpha does not alter other drawables loaded from the same
        // color.
        pullBackLayout.getBackground().mutate().setAlpha(0);
        setContentView(pullBackLayout);
        pullBackLayout.setCallback(this);
        // DetailWindowTouchListener gets this window so it can decide whether the pull-back layout
        // may take a touch gesture.
        pullBackLayout.setInterceptCallback(new DetailWindowTouchListener(this));
        setAnimationStyle(R.style.comment_detail_anim);

        // Each entry of smiley_array maps to the icon VipIconHelper returns for that entry's
        // index, so order in the array decides which icon a key gets.
        smileyMap = new HashMap<>(mContext.getResources().getStringArray(R.array.smiley_array).length);
        for(int i = 0; i < mContext.getResources().getStringArray(R.array.smiley_array).length; i++){
            smileyMap.put(mContext.getResources().getStringArray(R.array.smiley_array)[i], VipIconHelper.getVipIconId(i));
        }

        titleBar = (RelativeLayout) pullBackLayout.findViewById(R.id.bdcomment_detail_title_bar);
        titleBar.setBackground(mContext.getResources().getDrawable(R.drawable.comment_detail_title_bar_bg));
        titleText = (TextView) pullBackLayout.findViewById(R.id.bdcomment_detail_title_id);
        titleText.setTextColor(mContext.getResources().getColor(R.color.bdcomment_detail_title_text_color));
        closeButton = (ImageView) pullBackLayout.findViewById(R.id.bdcomment_detail_tool_close);
        closeButton.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bdcomment_detail_close_selector));
        closeButton.setOnClickListener(this);
        likeButton = (ImageView) pullBackLayout.findViewById(R.id.bdcomment_detail_like);
        likeButton.setImageDrawable(mContext.getResources().getDrawable(R.drawable.comment_detail_toolbar_unlike_selector));
        likeButton.setOnClickListener(this);

        //没有网络时展示的error界面
        errorView = pullBackLayout.findViewById(R.id.chapter_error);
        // The retry button on the offline error view is forced visible and routed to onClick,
        // where NONET triggers another loadComments.
        TextView textViewBtn = (TextView) errorView.findViewById(R.id.emptyview_btn);
        textViewBtn.setVisibility(View.VISIBLE);
        textViewBtn.setOnClickListener(this);

        // 开始加载时候的loading
        mLoadingView = new BdShimmerView(mContext);
        mLoadingView.setType(1);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The shimmer loader is centered in the inner layout and starts animating right away; only
        // the offline branch of loadComments dismisses it here.
        RelativeLayout relativeLayout = (RelativeLayout) pullBackLayout.findViewById(R.id.bdcomment_inner_layout);
        relativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.bdcomment_detail_main_bg_color));
        relativeLayout.addView(mLoadingView, lp);
        mLoadingView.show();
        mLoadingView.startLoading();

        //没有评论时的空布局
        emptyView = (LinearLayout) LinearLayout.inflate(mContext, R.layout.bdcomment_detail_empty, null);
        emptyView.setBackgroundColor(mContext.getResources().getColor(R.color.bdcomment_detail_main_bg_color));
        replyButton = (TextView) emptyView.findViewById(R.id.chapter_empty_reply_btn);
        replyButton.setBackground(mContext.getResources().getDrawable(R.drawable.title_button_selector));
        replyButton.setTextColor(mContext.getResources().getColor(R.color.bdcomment_chapter_empty_reply_btn_text_color));
        replyButton.setOnClickListener(this);
        emptyReplyText = (TextView) emptyView.findViewById(R.id.chapter_empty_text);
        emptyReplyText.setTextColor(mContext.getResources().getColor(R.color.bdcomment_chapter_empty_text_color));
        emptyReplyText.setOnClickListener(this);
        emptyIcon = (ImageView) emptyView.findViewById(R.id.chapter_empty_img);
        emptyIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.comment_list_nocomment_icon));
        emptyIcon.setOnClickListener(this);
        // Fixed pixel padding, not dp, so the empty header's height varies with screen density.
        emptyView.setPadding(0, 108, 0, 108);

        shareButton = (ImageView) pullBackLayout.findViewById(R.id.bdcomment_detail_share);
        shareButton.setImageDrawable(mContext.getResources().getDrawable(R.drawable.comment_detail_toolbar_share_selector));
        shareButton.setOnClickListener(this);
        inputButton = (TextView) pullBackLayout.findViewById(R.id.bdcomment_detail_tool_input);
        inputButton.setBackground(mContext.getResources().getDrawable(R.drawable.common_tool_bar_item_comment_input_bg_normal));
        inputButton.setTextColor(mContext.getResources().getColor(R.color.comment_detail_tool_input_txt));
        inputButton.setOnClickListener(this);

        toolBar = (LinearLayout) pullBackLayout.findViewById(R.id.bdcomment_detail_tool_bar);
        toolBar.setBackground(mContext.getResources().getDrawable(R.drawable.comment_detail_tool_bar_bg));
        mClipboard = ClipboardUtils.getInstance(mContext);

        //评论列表内容部分
        refreshListView = (PullToRefreshListView) pullBackLayout.findViewById(R.id.comment_detail_List);
        refreshListView.setBackgroundColor(mContext.getResources().getColor(R.color.bdcomment_detail_main_bg_color));
        // Pull-to-refresh and pull-up loading are off; only reaching the list end triggers
        // LoadMoreListener, which loads further pages.
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setPullRefreshEnabled(false);
        refreshListView.setScrollLoadEnabled(true);
        refreshListView.getFooterLoadingLayout().setHeaderBackgroundColor(mContext.getResources().getColor(R.color.white));
        refreshListView.setOnRefreshListener(new LoadMoreListener(this));
        // The inner ListView is what the adapter, header and footer views attach to; the pull
        // wrapper only adds the load-more footer.
        listView = refreshListView.getRefreshableView();
        listView.setDividerHeight(0);
        listView.setBackgroundColor(mContext.getResources().getColor(R.color.bdcomment_detail_main_bg_color));
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        listView.setHeaderDividersEnabled(false);
        // The divider height is set twice; the final setDivider plus height 1 is what takes
        // effect.
        commentAdapter = new CommentAdapter();
        listView.setAdapter(commentAdapter);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setDivider(mContext.getResources().getDrawable(R.drawable.comment_detail_list_divider_line));
        listView.setDividerHeight(1);
        // Kept hidden until a load completes, so the loader or the error view is what the user
        // sees first.
        refreshListView.setVisibility(View.GONE);

        //评论条件弹窗初始化
        mPopupWindow = (BdExplorePopView) LayoutInflater.from(mContext).inflate(R.layout.browser_copy_search_view, null);
        // Routes the bubble's copy and search buttons to doSelectionCopy and doSelectionSearch;
        // the search button is relabelled as a report action below.
        mPopupWindow.setEventListener(this);
        TextView btnSearch = (TextView) mPopupWindow.findViewById(R.id.btn_wv_search);
        btnSearch.setText(mContext.getResources().getString(R.string.common_comment_report));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.NO_GRAVITY);
        // Both overlay menus live inside the pull-back layout and are placed by setting their X/Y,
        // so their coordinates are relative to this window's content.
        pullBackLayout.addView(mPopupWindow, params);
        mPopupWindow.setVisibility(View.INVISIBLE);

        //举报、分享、复制弹窗
        popupListLayout = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.common_comment_list_popup, null);
        // Shares the same layout params object as the bubble above; both start INVISIBLE and are
        // shown only when bindPopupMenu or showPopWindow position them.
        pullBackLayout.addView(popupListLayout, params);
        popupListLayout.setVisibility(View.INVISIBLE);

        //加载全部评论后底部的footerView
        footerView = new FeedFooterView(mContext);
        // The no-more footer is attached up front; addCommentFromJson adds or removes it again as
        // replies are posted.
        footerView.setState(2, true);
        TextView noMoreTextView = (TextView) footerView.findViewById(R.id.time_line_text);
        noMoreTextView.setText(mContext.getResources().getString(R.string.common_comment_nomore));
        listView.addFooterView(footerView);
    }

    public void showAt(View view, String source) {
        // Loading starts before the window is shown, so the request and the show animation run
        // together.
        loadComments();
        Rect rect = new Rect();
        ((Activity) mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int windowHeight = rect.height();
        // MATCH_PARENT reads as -1, so a fresh window always takes the branch below: with a 1920
        // px visible frame the height becomes 1920; a height above the frame is also cut down to
        // it.
        int currentHeight = getHeight();

        //弹窗显示完整
        if (currentHeight <= 0 || currentHeight > windowHeight) {
            setHeight(windowHeight);
        }

        // Anchored to the bottom center, so a height smaller than the frame leaves the gap at the
        // top.
        showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        this.source = source;

        // The flow is created after showing and is ended in dismiss; dismissing before any showAt
        // passes a null flow to finishCommentFlow.
        ubcFlow = CommentStatistics.createCommentFlow();
        CommentStatistics.logCommentDetailEvent(source, "show", "", topicId, logId, mNid);
    }

    /**
     * 显示弹窗口
     */
    public void showPopWindow() {
        // Reads the coordinates stored earlier by positionPopupMenu; an AbsoluteLayout parent
        // needs layout params changed and a relayout, any other parent just takes a translation.
        if (null != mPopupWindow) {
            int x = mPopupWindow.getPopX();
            int y = mPopupWindow.getPopY();
            ViewGroup.LayoutParams lp = mPopupWindow.getLayoutParams();
            if (lp instanceof AbsoluteLayout.LayoutParams) {
                ((AbsoluteLayout.LayoutParams) lp).x = x;
                ((AbsoluteLayout.LayoutParams) lp).y = y;
                mPopupWindow.requestLayout();
            } else {
                mPopupWindow.setX(x);
                mPopupWindow.setY(y);
            }
            mPopupWindow.setVisibility(View.VISIBLE);
        }
    }

    public void hidePopWindow() {
        if (null != mPopupWindow) {
            // Uses GONE, while positionPopupMenu reads the bubble's width and height, which are
            // only current after it has been laid out at least once.
            mPopupWindow.setVisibility(View.GONE);
        }
    }

    public void hidePopupList() {
        if (null != popupListLayout) {
            popupListLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 根据点击的view坐标，计算PopupWindow的位置
     */
    public void positionPopupMenu(View anchorView, boolean canDelete) {
        // Places the bubble centered horizontally on the anchor, above it when there is room and
        // below it otherwise; the result is stored with setPopX/setPopY for showPopWindow.
        int heightOffset = 0;
        // For the user's own reply the report button and its separator are hidden, leaving only
        // copy in the bubble.
        if (canDelete) {
            mPopupWindow.findViewById(R.id.select_separator_one).setVisibility(View.GONE);
            mPopupWindow.findViewById(R.id.btn_wv_search).setVisibility(View.GONE);
        } else {
            mPopupWindow.findViewById(R.id.select_separator_one).setVisibility(View.VISIBLE);
            mPopupWindow.findViewById(R.id.btn_wv_search).setVisibility(View.VISIBLE);
        }

        // Example: anchor Y 500 and bubble height 120 gives 380 > 0, so the down-pointing
        // background is used and pop Y is 380.
        if (anchorView.getY() - mPopupWindow.getHeight() > 0) {
            mPopupWindow.setBackgroundResource(R.drawable.browser_select_menu_down_bg);
            mPopupWindow.setPopX((int) anchorView.getX() + anchorView.getWidth() / 2 - mPopupWindow.getWidth() / 2);
            mPopupWindow.setPopY((int) anchorView.getY() - mPopupWindow.getHeight());
        } else {
            if (null != pullBackLayout && pullBackLayout.getHeight() > 0) {
                // Overlap with the toolbar if the bubble sits under the anchor: toolbar Y 1000,
                // anchor bottom 950, bubble 120 gives 120 - 50 = 70, so heightOffset is 80 and pop
                // Y becomes 870; a negative overlap leaves the offset at 0.
                int spaceInLen = (int) (mPopupWindow.getHeight() - (toolBar.getY() - (anchorView.getY() + anchorView.getHeight())));
                if (spaceInLen > 0) {
                    heightOffset = 10 + spaceInLen;
                }
            }
            mPopupWindow.setBackgroundResource(R.drawable.browser_select_menu_up_bg);
            mPopupWindow.setPopX((int) anchorView.getX() + anchorView.getWidth() / 2 - mPopupWindow.getWidth() / 2);
            mPopupWindow.setPopY((int) anchorView.getY() + anchorView.getHeight() - heightOffset);
        }
    }

    /**
     * 举报（删除）、分享、复制弹窗
     */
    void bindPopupMenu(View areaView, final View selectedItem, final boolean canDelete) {
        // Styles the report/delete, share and copy menu, positions it next to the tapped row only
        // when it is hidden, and wires its three actions for the given row.
        LinearLayout zone = (LinearLayout) areaView.findViewById(R.id.common_comment_list_linear);
        zone.setBackground(mContext.getResources().getDrawable(R.drawable.common_comment_pop_bg));

        int textColor = mContext.getResources().getColor(R.color.bdcomment_pupup_bg_text_color);
        TextView reportView = (TextView) areaView.findViewById(R.id.common_comment_tv_first);
        reportView.setBackground(mContext.getResources().getDrawable(R.drawable.comment_popup_action_bg_selector));
        reportView.setTextColor(textColor);
        TextView shareView = (TextView) areaView.findViewById(R.id.common_comment_tv_share);
        shareView.setBackground(mContext.getResources().getDrawable(R.drawable.comment_popup_action_bg_selector));
        shareView.setTextColor(textColor);
        TextView copyView = (TextView) areaView.findViewById(R.id.common_comment_tv_copy);
        copyView.setBackground(mContext.getResources().getDrawable(R.drawable.comment_popup_action_bg_selector));
        copyView.setTextColor(textColor);

        int lineColorId = mContext.getResources().getColor(R.color.comment_popup_item_divider);
        areaView.findViewById(R.id.common_comment_item_pop_divider_up_id).setBackgroundColor(lineColorId);
        areaView.findViewById(R.id.common_comment_item_pop_divider_below_id).setBackgroundColor(lineColorId);

        // The first item reads delete with a delete icon for the user's own reply and report
        // otherwise; all icons are set to 16 dp squares.
        if (canDelete) {
            reportView.setText("删除");
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.comment_list_del_icon);
            drawable.setBounds(0, 0, DisplayUtils.dip2px(mContext, 16), DisplayUtils.dip2px(mContext, 16));
            reportView.setCompoundDrawables(drawable, null, null, null);
        } else {
            reportView.setText("举报");
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.comment_list_report_icon);
            drawable.setBounds(0, 0, DisplayUtils.dip2px(mContext, 16), DisplayUtils.dip2px(mContext, 16));
            reportView.setCompoundDrawables(drawable, null, null, null);
        }
        Drawable shareDrawable = mContext.getResources().getDrawable(R.drawable.comment_list_share_icon);
        shareDrawable.setBounds(0, 0, DisplayUtils.dip2px(mContext, 16), DisplayUtils.dip2px(mContext, 16));
        shareView.setCompoundDrawables(shareDrawable, null, null, null);
        Drawable copyDrawable = mContext.getResources().getDrawable(R.drawable.comment_list_copy_icon);
        copyDrawable.setBounds(0, 0, DisplayUtils.dip2px(mContext, 16), DisplayUtils.dip2px(mContext, 16));
        copyView.setCompoundDrawables(copyDrawable, null, null, null);

        // A menu that is already visible keeps its place, so reopening it on another row without
        // hiding it first leaves it where it was.
        if (areaView.getVisibility() == View.INVISIBLE || areaView.getVisibility() == View.GONE) {
            int[] viewLocal = new int[2];
            selectedItem.getLocationInWindow(viewLocal);
            int intalong = viewLocal[1];
            int inWide = viewLocal[0];

            int popWindowHeight = DisplayUtils.dip2px(mContext, 118);
            int popWindowWidth = DisplayUtils.dip2px(mContext, 124);
            int bottomHeight = DisplayUtils.dip2px(mContext, 30);

            // Example at density 3: menu 354 px, bottom margin 90 px; a row at Y 1900 in a 2000 px
            // window gives 1900 + 354 + 90 > 2000, so the menu is pinned at Y 2000 - 354 = 1646
            // instead of 4 dp below the row.
            if (getHeight() < intalong + popWindowHeight + bottomHeight) {
                areaView.setY(getHeight() - popWindowHeight);
                areaView.setX(inWide + selectedItem.getWidth() - areaView.getWidth() + DisplayUtils.dip2px(mContext, 15));
            } else {
                areaView.setY(intalong + selectedItem.getHeight() + DisplayUtils.dip2px(mContext, 4));
                areaView.setX(inWide + selectedItem.getWidth() - areaView.getWidth() + DisplayUtils.dip2px(mContext, 15));
            }
        }

        // New listeners are made on every call so each one carries the current canDelete value.
        reportView.setOnClickListener(new DetailReportClickListener(this, canDelete));
        shareView.setOnClickListener(new DetailShareClickListener(this));
        copyView.setOnClickListener(new DetailCopyClickListener(this));
    }

    private void loadComments() {
        // First-page query: 20 replies from offset 0 for the topic and reply ids set through
        // setTopicIds; the reply outcome arrives through DetailLoadCallback bound to this window.
        Map<String, String> queries = new HashMap<>();
        queries.put("topic_id", topicId);
        queries.put("reply_id", replyId);
        queries.put("start", "0");
        queries.put("num", "20");
        queries.put("order", "9");
        pageIndex = 1;
        // The network check happens before any request, so offline the loader is stopped and the
        // error view replaces the list without a call.
        if (NetworkUtils.isNetworkConnected(mContext)) {
            status = CommentDetailStatus.NORMOL;
            CommentApi.loadReplies(mContext, true, queries, new DetailLoadCallback(this));
        } else {
            // The error view's button, title and image are refilled on every offline load, since
            // the same view is reused.
            mLoadingView.dismiss();
            status = CommentDetailStatus.NONET;
            errorView.setVisibility(View.VISIBLE);
            refreshListView.setVisibility(View.GONE);
            TextView textViewBtn = (TextView) errorView.findViewById(R.id.emptyview_btn);
            textViewBtn.setText(mContext.getResources().getString(R.string.magicbox_on_empty_reload));
            TextView errorViewText = (TextView) errorView.findViewById(R.id.emptyview_title);
            errorViewText.setText(mContext.getResources().getString(R.string.common_emptyview_detail_text));
            ImageView errorViewBg = (ImageView) errorView.findViewById(R.id.emptyview_image);
            errorViewBg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.empty_icon_network));
        }
    }

    void bindCommentItem(View view, Comment data, CommentViewHolder holder) {
        // isFirst is true only when the caller passes a null holder, which getView never does;
        // that path also records the like views the toolbar's like button updates and shows the
        // more zone.
        boolean isFirst = false;
        if (holder == null) {
            holder = new CommentViewHolder();
            holder.avatarView = (SimpleDraweeView) view.findViewById(R.id.bdcomment_item_avatar);
            holder.nameView = (TextView) view.findViewById(R.id.bdcomment_item_name);
            holder.nameView.setTextColor(mContext.getResources().getColor(R.color.comment_item_user_name_color_selector));
            holder.vipIcon = (ImageView) view.findViewById(R.id.bdcomment_item_v);
            holder.authorTag = (TextView) view.findViewById(R.id.bdcomment_item_author);
            holder.authorTag.setBackground(mContext.getResources().getDrawable(R.drawable.comment_list_author_bg_shape));
            holder.authorTag.setTextColor(mContext.getResources().getColor(R.color.bdcomment_item_author_text_color));
            holder.likeLayout = (LinearLayout) view.findViewById(R.id.bdcomment_item_like);
            holder.likeIconView = (ImageView) view.findViewById(R.id.bdcomment_item_like_icon);
            holder.likeIconView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bdcomment_detail_like));
            holder.likeTextView = (TextView) view.findViewById(R.id.bdcomment_item_like_txt);
            holder.likeTextView.setTextColor(mContext.getResources().getColor(R.color.bdcomment_item_like_txt_color));
            holder.contentView = (TextView) view.findViewById(R.id.bdcomment_item_content);
            holder.contentView.setBackground(mContext.getResources().getDrawable(R.drawable.comment_detail_item_content_bg));
            holder.contentView.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.timeView = (TextView) view.findViewById(R.id.bdcomment_item_time_interval);
            holder.timeView.setTextColor(mContext.getResources().getColor(R.color.bdcomment_item_time_interval_text_color));
            holder.dotView = (TextView) view.findViewById(R.id.bdcomment_item_dot);
            holder.dotView.setTextColor(mContext.getResources().getColor(R.color.bdcomment_item_time_interval_text_color));
            holder.replyView = (TextView) view.findViewById(R.id.bdcomment_item_reply);
            holder.replyView.setTextColor(mContext.getResources().getColor(R.color.comment_item_relay_text_color_selector));
            holder.moreZone = (RelativeLayout) view.findViewById(R.id.select_more_zone);
            holder.moreIcon = (ImageView) view.findViewById(R.id.iv_commentlistitem_moreicon);
            holder.moreIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.comment_item_more_selector));
            isFirst = true;
            likeIcon = holder.likeIconView;
            likeCount = holder.likeTextView;
        }

        // Looks the content view up again and applies the size in dp, so rows rebound after
        // setContentTextSize pick up the new size.
        if (0 != contentTextSize) {
            TextView contentView = (TextView) view.findViewById(R.id.bdcomment_item_content);
            contentView.setTextSize(contentTextSize);
        }

        boolean canDelete = false;
        // Ownership test: the current account uid is encrypted and compared with the comment id;
        // an empty result means no account, and the row is then never deletable.
        String key = SocialCrypto.getSocialEncryption(mAccountManager.getSession("BoxAccount_uid"), "baiduuid_");
        if (!TextUtils.isEmpty(key)) {
            canDelete = TextUtils.equals(key, data.getCommentId());
        }

        //头像
        if (data.getUserInfo() != null && !TextUtils.isEmpty(data.getUserInfo().mAvatar)) {
            // The star user's avatar wins over the plain avatar field; with neither present the
            // view keeps whatever image the recycled row had.
            holder.avatarView.setImageURI(Uri.parse(data.getUserInfo().mAvatar));
        } else if (!TextUtils.isEmpty(data.getAvatar())) {
            holder.avatarView.setImageURI(Uri.parse(data.getAvatar()));
        }
        //用户名
        if (data.getUserInfo() != null && !TextUtils.isEmpty(data.getUserInfo().userId)) {
            holder.nameView.setText(data.getUserInfo().userId);
        } else if (!TextUtils.isEmpty(data.getSourceText())) {
            holder.nameView.setText(data.getSourceText());
        } else if (!TextUtils.isEmpty(data.getUName())) {
            holder.nameView.setText(data.getUName());
        }
        //显示v图标
        switch (data.getVType()) {
            case vTypeRed:
                holder.vipIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.comment_list_vip_r_outline_icon));
                holder.vipIcon.setVisibility(View.VISIBLE);
                break;
            case vTypeBlue:
                holder.vipIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.comment_list_vip_b_outline_icon));
                holder.vipIcon.setVisibility(View.VISIBLE);
                break;
            case vTypeAuth:
                holder.vipIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.comment_list_vip_auth_outline_icon));
                holder.vipIcon.setVisibility(View.VISIBLE);
                break;
            case vTypeYellow:
                holder.vipIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.comment_list_vip_y_outline_icon));
                holder.vipIcon.setVisibility(View.VISIBLE);
                break;
            case vTypeNone:
            default:
                holder.vipIcon.setVisibility(View.GONE);
                break;
        }
        // The author tag follows isPinned, which addCommentFromJson fills from the author flag in
        // the response.
        if (data.isPinned()) {
            holder.authorTag.setVisibility(View.VISIBLE);
        } else {
            holder.authorTag.setVisibility(View.GONE);
        }

        // "1" in the extra info marks the reply as liked by this user; the reply count is what the
        // like label shows, and a liked reply with count 0 shows "1" rather than the plain like
        // text.
        if ("1".equals(data.getExtraInfo())) {
            holder.likeIconView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.comment_item_like_icon_selector));
            if (data.getReplyCount() != 0) {
                holder.likeTextView.setText(data.formatReplyCount(mContext.getResources().getString(R.string.common_comment_ten_thousand)));
            } else {
                holder.likeTextView.setText("1");
            }
            holder.likeTextView.setTextColor(mContext.getResources().getColorStateList(R.color.comment_item_like_text_color_selector));
        } else {
            holder.likeIconView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.comment_item_unlike_icon_selector));
            if (data.getReplyCount() != 0) {
                holder.likeTextView.setText(data.formatReplyCount(mContext.getResources().getString(R.string.common_comment_ten_thousand)));
            } else {
                holder.likeTextView.setText(mContext.getResources().getString(R.string.common_comment_like));
            }
            holder.likeTextView.setTextColor(mContext.getResources().getColorStateList(R.color.comment_item_unlike_text_color_selector));
        }

        if (!TextUtils.isEmpty(data.getContent())) {
            CharSequence contentBuilder;
            // Plain content is used only when there is no tag, no quote and no star tag; otherwise
            // a reply-to prefix naming the target is built first.
            if (TextUtils.isEmpty(data.getTag()) && TextUtils.isEmpty(data.getQuoteContent()) && (data.getUserInfo() == null || TextUtils.isEmpty(data.getUserInfo().userTag))) {
                if (EmotionSwitch.isEmotionEnabled()) {
                    SpannableString spannableString = emotionHelper.buildText(EmotionUtils.EmotionType.EMOTION_CLASSIC_TYPE, mContext, data.getContent(), holder.contentView);
                    contentBuilder = new SpannableStringBuilder(spannableString);
                } else {
                    contentBuilder = new SpannableStringBuilder(data.getContent());
                }
            } else {
                String name;
                // Target name precedence is star tag, then tag, then quoted content.
                if (data.getUserInfo() != null && !TextUtils.isEmpty(data.getUserInfo().userTag)) {
                    name = data.getUserInfo().userTag;
                } else if (!TextUtils.isEmpty(data.getTag())) {
                    name = data.getTag();
                } else {
                    name = data.getQuoteContent();
                }

                String replyedFlag = "";
                // The extra label is added only when isDeleted is true, which addCommentFromJson
                // fills from the flag saying the replied-to user is the author.
                if (data.isDeleted()) {
                    replyedFlag = mContext.getResources().getString(R.string.common_comment_author);
                }

                String vTypeFlag = "";
                // Maps the target's type code to a bracketed flag that is later replaced by an
                // icon; the none code and unknown codes leave the flag empty.
                switch (data.getAuthType()) {
                    case vTypeRed:
                        vTypeFlag = "[V1]";
                        break;
                    case vTypeBlue:
                        vTypeFlag = "[V2]";
                        break;
                    case vTypeYellow:
                        vTypeFlag = "[V3]";
                        break;
                    case vTypeAuth:
                        vTypeFlag = "[V4]";
                        break;
                }
                // The two characters before %s shift every span by 2: for name "Tom" and flag
                // "[V2]", the name color covers 2 to 5, the icon 5 to 9 and the label starts at 9.
                contentBuilder = new SpannableStringBuilder(String.format("回复%s：", name + vTypeFlag + replyedFlag));
                ((SpannableStringBuilder)contentBuilder).setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.comment_user_name_text_color)), 2, name.length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                // Emotion parsing is applied only to the content after the prefix, so the flag
                // text is never turned into an emotion image here.
                if (EmotionSwitch.isEmotionEnabled()) {
                    SpannableString content = emotionHelper.buildText(EmotionUtils.EmotionType.EMOTION_CLASSIC_TYPE, mContext, data.getContent(), holder.contentView);
                    ((SpannableStringBuilder) contentBuilder).append(content);
                } else {
                    ((SpannableStringBuilder) contentBuilder).append(data.getContent());
                }

                // The placeholder text "[V1]".."[V4]" is replaced by an icon. The flag must be a
                // key of smileyMap, and the icon is drawn as a contentTextSize-dp square, or at the
                // view's own text size when contentTextSize is not set.
                if (!TextUtils.isEmpty(vTypeFlag)) {
                    int iconId = smileyMap.get(vTypeFlag);
                    Drawable drawable = mContext.getResources().getDrawable(iconId);
                    // Example: contentTextSize 16 at density 3 gives a 48 px icon; with size 0 the
                    // content view's current pixel text size is used instead.
                    int iconSize = 0 != contentTextSize ? DisplayUtils.dip2px(mContext, contentTextSize) : (int) holder.contentView.getTextSize();
                    drawable.setBounds(0, 0, iconSize, iconSize);
                    ((SpannableStringBuilder)contentBuilder).setSpan(new EmotionImageSpan(drawable), name.length() + 2, name.length() + 2 + vTypeFlag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // The label gets an outlined rounded box in a fixed gray with radius 8, its text
                // drawn two dp below contentTextSize.
                if (!TextUtils.isEmpty(replyedFlag)) {
                    ((SpannableStringBuilder)contentBuilder).setSpan(new RoundBackgroundSpan(0xFF666666, 8, contentTextSize - 2), name.length() + 2 + vTypeFlag.length(), name.length() + 2 + vTypeFlag.length() + replyedFlag.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
            // Background and color are reset on each bind because recycled rows may carry state
            // from another comment.
            holder.contentView.setBackground(mContext.getResources().getDrawable(R.drawable.comment_detail_item_content_bg));
            holder.contentView.setTextColor(mContext.getResources().getColor(R.color.comment_item_content_color));
            holder.contentView.setText(contentBuilder);
        }

        // Timestamps are in seconds and are multiplied to milliseconds for the formatter; 0 shows
        // the just-now text.
        if (data.getTimestamp() != 0) {
            long time = data.getTimestamp() * 1000;
            String relativeTime = RelativeTimeFormatter.formatRelativeTime(mContext, time);
            holder.timeView.setText(relativeTime);
        } else {
            holder.timeView.setText(mContext.getResources().getString(R.string.common_comment_just_now));
        }

        // The same button deletes the user's own reply and replies to anyone else's;
        // DetailReplyClickListener gets canDelete to pick the action.
        if (canDelete) {
            holder.replyView.setText(mContext.getResources().getString(R.string.common_comment_del));
        } else {
            holder.replyView.setText(mContext.getResources().getString(R.string.common_comment_reply));
        }

        // Listeners are replaced on every bind so they always refer to the row's current comment
        // and holder.
        holder.avatarView.setOnClickListener(new DetailUserNameClickListener(this, data));
        holder.nameView.setOnClickListener(new UserInfoClickListener(this, data));
        holder.replyView.setOnClickListener(new DetailReplyClickListener(this, canDelete, isFirst, data));
        holder.likeLayout.setOnClickListener(new DetailLikeClickListener(this, data, holder, isFirst));
        holder.contentView.setOnLongClickListener(new DetailLongClickListener(this, data, view, canDelete));

        // Only a row bound without a holder shows the more button; list rows hide it.
        if (isFirst) {
            holder.moreZone.setVisibility(View.VISIBLE);
            holder.moreZone.setOnClickListener(new MoreIconClickListener(this, view, canDelete));
        } else {
            holder.moreZone.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPullStart() {
    }

    @Override
    public void onPull(float percent) {
        // Any drag closes both overlays, since they are positioned for the unmoved layout.
        hidePopWindow();
        hidePopupList();
    }

    @Override
    public void onPullCancel() {

    }

    @Override
    public void onPullComplete() {
        // Logs the pull-down close and how far the list was viewed before dismissing.
        CommentStatistics.logCommentDetailEvent(source, "clk", "pull_down", topicId, logId, mNid);
        CommentStatistics.logCommentNumEvent("comment_detail", source, "comment_view", topicId, String.valueOf(lastPosition), 0, logId, mNid);
        dismiss();
    }

    @Override
    public void doSelectionCopy(String url) {
        // The argument is a JSON string whose content field is copied; an empty argument skips
        // copying but still hides the bubble and logs the event.
        if (!TextUtils.isEmpty(url)) {
            JSONObject json = JsonUtils.parseJsonObject(url);
            String copyContent = json.optString("content");
            mClipboard.setText(copyContent);
            ToastBuilder.makeText(AppContextHolder.getApplication(), R.string.privilege_copy_to_clip).show();
        }
        // The bubble is hidden before logging, so it closes even if statistics fail.
        doSelectionCancel();
        CommentStatistics.logCommentValueEvent("comment_detail", source, "bubble_copy", "long_press", topicId, logId, mNid);
    }

    @Override
    public void doSelectionSearch(String content) {
        // Builds a report page URL from the reply id in the JSON argument and the topic id, then
        // opens it in the in-app browser through a URL-encoded scheme URI.
        String url = "https://comment.example/api/comment/v1/page/report?reply_id=" + JsonUtils.parseJsonObject(content).optString("replyid") + "&thread_id=" + topicId + "&appid=APP_ID_PLACEHOLDER&append=0&newbrowser=1";
        try {
            String report = "exampleapp://v1/easybrowse/open?url=";
            // Encoding or dispatch failures are swallowed and only printed in debug builds; the
            // bubble is hidden and the event logged either way.
            Uri uri = Uri.parse(report + URLEncoder.encode(url, "utf-8"));
            UnitedSchemeDispatcher.dispatch(mContext, uri, "inside");
        } catch (Exception ex) {
            if (DEBUG) {
                ex.printStackTrace();
            }
        }
        doSelectionCancel();
        CommentStatistics.logCommentValueEvent("comment_detail", source, "bubble_report", "long_press", topicId, logId, mNid);
    }

    public void doSelectionCancel() {
        hidePopWindow();
    }

    @Override
    public void dismiss() {
        // Any open comment input dialog is closed first, then the window, then the statistics flow
        // started in showAt is finished.
        CommentDialogManager.dismissDialog();
        super.dismiss();
        CommentStatistics.finishCommentFlow(ubcFlow, "comment_detail", source, topicId, logId, mNid);
        // The listener is told only when comment data has loaded; it gets the liked state, up to
        // the first two replies, the position and hasChange.
        if (detailListener != null && null != commentData) {
            List<Comment> subItems;
            // subList is a view backed by items, so the listener sees later changes to those first
            // entries.
            if (commentAdapter.getCount() > 2) {
                subItems = commentAdapter.items.subList(0, 2);
            } else {
                subItems = commentAdapter.items;
            }
            detailListener.onCommentsLoaded("1".equals(commentData.getExtraInfo()), subItems, commentData.getPosition(), hasChange);
        }
    }

    @Override
    public void onClick(View v) {
        // Toolbar, empty-view and retry taps share this switch; each branch checks status or
        // commentData before acting.
        switch (v.getId()) {
            case R.id.bdcomment_detail_tool_close:
                CommentStatistics.logCommentDetailEvent(source, "clk", "X", topicId, logId, mNid);
                dismiss();
                break;
            case R.id.chapter_empty_img:
            case R.id.chapter_empty_text:
            case R.id.chapter_empty_reply_btn:
                // No break here: tapping the empty image, text or button logs its own event and
                // then falls through to open the input dialog like the input bar.
                CommentStatistics.logCommentValueEvent("comment_detail", source, "icon_without_comment_clk", "", topicId, logId, mNid);
            case R.id.bdcomment_detail_tool_input:
                // Without loaded comment data no dialog opens, but the publish-call event and the
                // monitor reset below still run.
                if (null != commentData) {
                    SocialShare.getInstance(mContext).hide();
                    String uName = "";
                    if (commentData.getUserInfo() != null && !TextUtils.isEmpty(commentData.getUserInfo().userId)) {
                        uName = commentData.getUserInfo().userId;
                    } else if (!TextUtils.isEmpty(commentData.getSourceText())) {
                        uName = commentData.getSourceText();
                    } else if (!TextUtils.isEmpty(commentData.getUName())) {
                        uName = commentData.getUName();
                    }
                    Map<String, String> params = new HashMap<>();
                    params.put("logid", logId);
                    params.put("NID", mNid);
                    params.put("topic_id", commentData.getTopicId());
                    params.put("parent_id", commentData.getReplyId());
                    params.put("rename", uName);
                    params.put("placeholder", "");
                    params.put("slog", "");
                    params.put("page", "comment_detail");
                    // The comment dialog's source parameter carries the login flag, while value
                    // carries the entry source.
                    params.put("source", loginFlag);
                    params.put("value", source);

                    CommentDialogManager.showDialogWithParams((Activity) mContext, 1, params, new WindowTextCallback(this));
                }
                CommentStatistics.logCommentLoginEvent("comment_detail", loginFlag, source, "publish_call", topicId, logId, mNid);
                CommentMonitor.getInstance(mContext).putIfTracked("is_comment", 0L);
                break;
            case R.id.bdcomment_detail_like:
                // Liking works only in NORMOL state and only once; a second tap shows an
                // already-liked toast.
                if (status == CommentDetailStatus.NORMOL) {
                    if (null == commentData) {
                        break;
                    }
                    if (!"1".equals(commentData.getExtraInfo())) {
                        likeButton.setImageDrawable(mContext.getResources().getDrawable(R.drawable.comment_detail_toolbar_like_selector));
                        ScaleAnimation likeAnim = new ScaleAnimation(1.5f, 1f, 1.5f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                        likeAnim.setDuration(500);
                        likeButton.startAnimation(likeAnim);

                        Map<String, String> queries = new HashMap<>();
                        queries.put("topic_id", commentData.getTopicId());
                        queries.put("reply_id", commentData.getReplyId());
                        queries.put("type", "1");
                        // Fire-and-forget request with a null callback; the UI below changes at
                        // once whether or not the request succeeds.
                        CommentApi.loadReplyByType(mContext, true, queries, null);

                        // Updates the like views captured in bindCommentItem and bumps the count,
                        // so with a count of 9 the label shows 10 and extra info becomes "1".
                        likeIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.comment_item_like_icon_selector));
                        commentData.setReplyCount(commentData.getReplyCount() + 1);
                        commentData.setExtraInfo("1");
                        likeCount.setText(commentData.formatReplyCount(mContext.getResources().getString(R.string.common_comment_ten_thousand)));
                        likeCount.setTextColor(mContext.getResources().getColorStateList(R.color.comment_item_like_text_color_selector));
                        hasChange = true;
                        CommentMonitor monitor = CommentMonitor.getInstance(mContext);
                        monitor.increment("like_num", 1);
                        CommentStats.getInstance(mContext).accumulate("like_total_num", 1L);
                        AiFeatureManager.getInstance().reportModule(CommentStats.getInstance(mContext));
                    } else {
                        ToastBuilder.makeText(AppContextHolder.getApplication(), R.string.comment_detail_liked).show();
                    }
                } else if (status == CommentDetailStatus.NONET) {
                    ToastBuilder.makeText(AppContextHolder.getApplication(), R.string.feed_toast_bad_net).show();
                } else if (status == CommentDetailStatus.EMPTY){
                    ToastBuilder.makeText(AppContextHolder.getApplication(), R.string.common_comment_dismiss_like).show();
                }
                CommentStatistics.logCommentValueEvent("comment_detail", source, "praise_clk", "bottom_bar", topicId, logId, mNid);
                break;
            case R.id.bdcomment_detail_share:
                // Sharing needs loaded data in NORMOL state; the name follows the same precedence
                // as the row name but falls back to the user name even when it is empty.
                if (status == CommentDetailStatus.NORMOL && null != commentData) {
                    CommentDialogManager.dismissDialog();
                    String userName = "";
                    if (commentData.getUserInfo() != null && !TextUtils.isEmpty(commentData.getUserInfo().userId)) {
                        userName = commentData.getUserInfo().userId;
                    } else if (!TextUtils.isEmpty(commentData.getSourceText())) {
                        userName = commentData.getSourceText();
                    } else {
                        userName = commentData.getUName();
                    }
                    // The card view is created once and reused for later shares.
                    if (cardShareView == null) {
                        cardShareView = new BDCommentCardShareView(mContext);
                    }
                    BaiduShareContent shareContent = new BaiduShareContent();
                    String shareExtends = userName + mContext.getResources().getString(R.string.common_comment_whose_comment) + commentData.getContent();
                    // Example: a 130-character text keeps its first 100 characters plus "...",
                    // giving 103 characters.
                    if(shareExtends.length() > 100)
                        shareExtends=shareExtends.substring(0, 100) + "...";

                    // The card must be bound before getShareImage so the image reflects this
                    // comment.
                    cardShareView.bindComment(shareUrl, commentData);
                    shareContent.setShareInfo(shareExtends, shareUrl, cardShareView.getShareImage(), commentData.buildShareUrl(),
                            BaiduShareContent.ShareTypeEnum.SHARETYPE_IMAGE.getCode(), "all",
                            null, iconUrl, null, null, "feed_detail", null, null, null);
                    ShareUtils.shareSync(mContext, null, shareContent, null);
                    CommentMonitor monitor = CommentMonitor.getInstance(mContext);
                    monitor.increment("share_num", 1);
                    CommentStats.getInstance(mContext).accumulate("share_total_num", 1L);
                    AiFeatureManager.getInstance().reportModule(CommentStats.getInstance(mContext));
                } else if (status == CommentDetailStatus.NONET){
                    ToastBuilder.makeText(AppContextHolder.getApplication(), R.string.feed_toast_bad_net).show();
                } else if (status == CommentDetailStatus.EMPTY){
                    ToastBuilder.makeText(AppContextHolder.getApplication(), R.string.common_comment_dismiss_share).show();
                }
                break;
            case R.id.emptyview_btn: {
                // In EMPTY state the button closes the window; offline it retries the load, and in
                // NORMOL it does nothing.
                if (status == CommentDetailStatus.EMPTY) {
                    dismiss();
                } else if (status == CommentDetailStatus.NONET) {
                    loadComments();
                }
                break;
            }
            default:
                break;
        }
    }

    public void showRemoveDialog(boolean canDelete, final Comment data) {
        // The negative button has no listener; the positive one runs DeleteCommentListener with
        // the comment and canDelete.
        new BaseDialog.DialogBuilder(mContext).setTitle(R.string.comment_detail_remove_title)
                .setMessage(mContext.getResources().getString(R.string.comment_detail_remove_content))
                .setNegativeButton(R.string.add_black_list_alert_negative, null)
                .setPositiveButton(R.string.add_black_list_alert_positive, new DeleteCommentListener(this, data , canDelete)).show();
    }

    public void setDraftText(SpannableString draft) {
        if (null != inputButton) {
            // An empty or null draft restores the placeholder hint instead of showing nothing.
            if (draft == null || draft.length() == 0) {
                refreshInputHint();
            } else if (mContext != null && mContext.getResources() != null) {
                String draftHead = mContext.getResources().getString(R.string.common_menu_comment_drafthead);
                // A draft is shown when the input is empty, does not already show a draft head, or
                // the new draft carries the head itself; if the draft head string is empty nothing
                // is changed.
                if (!TextUtils.isEmpty(draftHead) && (TextUtils.isEmpty(inputButton.getText().toString())
                        || !inputButton.getText().toString().contains(draftHead) || draft.toString().contains(draftHead))) {
                    inputButton.setPadding(20, 0, 0, 0);
                    inputButton.setText(draft);
                }
            }
        }
    }

    public void setListener(CommentLoadListener listener) {
        this.detailListener = listener;
    }

    public void refreshInputHint() {
        if (inputButton != null) {
            // Padding is raw pixels, matching the draft path, so hint and draft text line up.
            inputButton.setPadding(20, 0, 0, 0);
            if (!TextUtils.isEmpty(mPlaceholder)) {
                inputButton.setText(mPlaceholder);
            } else {
                inputButton.setText(mContext.getResources().getText(R.string.comment_detail_reply));
            }
        }
    }

    public void addCommentFromJson(String json) {
        try {
            JSONObject jsonObject = JsonUtils.parseJsonObject(json);
            // Only a response whose code is the string "0" adds a row; a missing code throws
            // JSONException, which is caught and ignored.
            if ("0".equals((String) jsonObject.get("code"))) {
                Comment comment = new Comment();
                comment.setAvatar(jsonObject.optString("avatar"));
                comment.setContent(jsonObject.optString("content"));
                comment.setUserName(jsonObject.optString("uname"));
                comment.setCommentId(jsonObject.optString("uk"));
                comment.setReplyId(jsonObject.optString("reply_id"));
                comment.setQuoteContent(jsonObject.optString("reply_to_uname"));
                // Depends on commentData from the first load; the topic id is copied from it
                // rather than read from the response.
                comment.setTopicId(commentData.getTopicId());
                comment.setTimestamp(System.currentTimeMillis() / 1000);
                comment.setPinned(jsonObject.optBoolean("_bjh_is_author"));
                comment.setSourceText(jsonObject.optString("_bjh_uname"));
                comment.setDeleted(jsonObject.optBoolean("_bjh_replyed_is_author"));
                comment.setTag(jsonObject.optString("_bjh_replyed_uname"));
                comment.setVType(jsonObject.optString("vtype"));
                comment.setAuthType(jsonObject.optString("reply_to_vtype"));
                JSONObject starObject = jsonObject.optJSONObject("_star");
                if (null != starObject) {
                    // UserInfo is an inner class, so it needs this comment instance to be created.
                    Comment.UserInfo m = comment.new UserInfo();
                    m.mType = starObject.optString("type");
                    m.userId = starObject.optString("uname");
                    m.userName = starObject.optString("mr_id");
                    m.mAvatar = starObject.optString("avatar");
                    m.userPortrait = starObject.optString("replyed_type");
                    m.userTag = starObject.optString("replyed_uname");
                    m.userDesc = starObject.optString("replyed_avatar");
                    comment.setUserInfo(m);
                }
                // Replaces the id read from the response with the encrypted uid, which makes the
                // ownership check in bindCommentItem mark the new reply as deletable.
                comment.setCommentId(SocialCrypto.getSocialEncryption(mAccountManager.getSession("BoxAccount_uid"), "baiduuid_"));
                List<Comment> commentList = new ArrayList<>();
                commentList.add(comment);
                // pushToTop puts the new reply above the existing ones.
                commentAdapter.addComments(commentList, false, true);
                commentData.setPosition(commentData.getPosition() + 1);
                hasChange = true;
                // Position counts replies; once it reaches 4 (for example 3 becomes 4 here) the
                // no-more footer is added when only one footer is attached, and below 4 an extra
                // footer is removed.
                if (commentData.getPosition() >= 4) {
                    if (listView.getFooterViewsCount() == 1) {
                        listView.addFooterView(footerView);
                    }
                } else if (listView.getFooterViewsCount() > 1) {
                    listView.removeFooterView(footerView);
                }
            }
        } catch (JSONException ex) {
            if (DEBUG) {
                ex.printStackTrace();
            }
        }
    }

    public void setContentTextSize(int sizeDP, boolean apply) {
        contentTextSize = sizeDP;
        // With apply set, the list view's tag is cast to a TextView and resized, then all rows
        // rebind at the new size; without apply only the stored size changes.
        if (apply && null != listView  && null != commentAdapter) {
            TextView textView = (TextView) listView.getTag();
            textView.setTextSize(sizeDP);
            commentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Load states of the window; NORMOL is the default and also the state while a load is running.
     */
    public enum CommentDetailStatus {
        NORMOL,
        NONET,
        EMPTY
    }

    /**
     * Backs the reply list; items is read directly by dismiss for the first two replies.
     */
    public class CommentAdapter extends BaseAdapter {
        public ArrayList<Comment> items = new ArrayList<>();

        /**
         * A null list is ignored entirely; cleanPrevious empties the list first, and pushToTop
         * prepends by appending the old items to the passed list.
         */
        public void addComments(List<Comment> comments, boolean cleanPrevious, boolean pushToTop) {
            if (comments != null) {
                if (cleanPrevious) {
                    items.clear();
                }
                // The empty-state header is removed once a non-empty batch arrives into an empty
                // list.
                if (items.isEmpty() && !comments.isEmpty()) {
                    listView.removeHeaderView(emptyView);
                }
                if(comments!=null) {
                    // When pushToTop is set the caller's list becomes the adapter's backing list,
                    // so the caller must not reuse it and it must be an ArrayList.
                    if (pushToTop) {
                        comments.addAll(items);
                        items = (ArrayList)comments;
                    } else
                        items.addAll(comments);
                }
                notifyDataSetChanged();
            }
        }

        /**
         * Removal uses equals via contains/remove, and the list is refreshed even when the comment
         * was not found.
         */
        public void removeComment(Comment comment){
            if (comment != null) {
                if (items.contains(comment)) {
                    items.remove(comment);
                }
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        public Comment getComment(int position) {
            return items == null ? null : items.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getComment(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CommentViewHolder holder;
            // New rows are inflated and their views cached in a holder stored as the tag; recycled
            // rows reuse that holder, so bindCommentItem never takes its null-holder path from
            // here.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.bdcomment_detail_list_item, null);
                holder = new CommentViewHolder();
                holder.avatarView = (SimpleDraweeView) convertView.findViewById(R.id.bdcomment_item_avatar);
                holder.nameView = (TextView) convertView.findViewById(R.id.bdcomment_item_name);
                holder.nameView.setTextColor(mContext.getResources().getColor(R.color.comment_item_user_name_color_selector));
                holder.vipIcon = (ImageView) convertView.findViewById(R.id.bdcomment_item_v);
                holder.authorTag = (TextView) convertView.findViewById(R.id.bdcomment_item_author);
                holder.authorTag.setBackground(mContext.getResources().getDrawable(R.drawable.comment_list_author_bg_shape));
                holder.authorTag.setTextColor(mContext.getResources().getColor(R.color.bdcomment_item_author_text_color));
                holder.likeLayout = (LinearLayout) convertView.findViewById(R.id.bdcomment_item_like);
                holder.likeIconView = (ImageView) convertView.findViewById(R.id.bdcomment_item_like_icon);
                holder.likeIconView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bdcomment_detail_like));
                holder.likeTextView = (TextView) convertView.findViewById(R.id.bdcomment_item_like_txt);
                holder.likeTextView.setTextColor(mContext.getResources().getColor(R.color.bdcomment_item_like_txt_color));
                holder.contentView = (TextView) convertView.findViewById(R.id.bdcomment_item_content);
                holder.contentView.setBackground(mContext.getResources().getDrawable(R.drawable.comment_detail_item_content_bg));
                holder.contentView.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.timeView = (TextView) convertView.findViewById(R.id.bdcomment_item_time_interval);
                holder.timeView.setTextColor(mContext.getResources().getColor(R.color.bdcomment_item_time_interval_text_color));
                holder.dotView = (TextView) convertView.findViewById(R.id.bdcomment_item_dot);
                holder.dotView.setTextColor(mContext.getResources().getColor(R.color.bdcomment_item_time_interval_text_color));
                holder.replyView = (TextView) convertView.findViewById(R.id.bdcomment_item_reply);
                holder.replyView.setTextColor(mContext.getResources().getColor(R.color.comment_item_relay_text_color_selector));
                holder.moreZone = (RelativeLayout) convertView.findViewById(R.id.select_more_zone);
                holder.moreIcon = (ImageView) convertView.findViewById(R.id.iv_commentlistitem_moreicon);
                holder.moreIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.comment_item_more_selector));
                convertView.setTag(holder);
            } else {
                holder = (CommentViewHolder) convertView.getTag();
            }
            // Every row, new or recycled, is fully rebound, which is why bindCommentItem resets
            // backgrounds, colors and visibilities.
            bindCommentItem(convertView, getComment(position), holder);

            // Example: scrolling shows positions 0 to 7, then back to 3; lastPosition stays 7.
            if (position > lastPosition) {
                lastPosition = position;
            }

            return convertView;
        }
    }

    /**
     * Caches row child views so recycled rows skip findViewById; filled either in getView or in
     * bindCommentItem's null-holder path.
     */
    public class CommentViewHolder {
        public SimpleDraweeView avatarView;
        public TextView nameView;
        public ImageView vipIcon;
        public TextView authorTag;
        public LinearLayout likeLayout;
        public ImageView likeIconView;
        public TextView likeTextView;
        public TextView contentView;
        public TextView timeView;
        public TextView replyView;
        public TextView dotView;
        public RelativeLayout moreZone;
        public ImageView moreIcon;
    }

    /**
     * Image span that centers its drawable on the middle of the line's text instead of the
     * baseline.
     */
    public class EmotionImageSpan extends ImageSpan {
        public EmotionImageSpan(Drawable b) {
            super(b);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            // getFontMetricsInt() may not return the one we used to measure the size,
            // especially when the fontMetrics passed in is null,
            // but it's not crucial for us and ok for now.
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Example: baseline 100, ascent -40, descent 10 gives 110 + 60 = 170, halved to 85; a
            // 48 px icon then starts at 85 - 24 = 61 and ends at 109.
            int transY = y + fm.descent + y + fm.ascent;
            transY = transY / 2 - b.getBounds().bottom / 2; // make it centered vertically

            canvas.save();
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Replaces its text range with the same text inside an outlined rounded rectangle, drawn at
     * its own text size.
     */
    public class RoundBackgroundSpan extends ReplacementSpan {
        public int mSize;
        public int mColor;
        public int radius;

        public int textSizeDp;

        public RoundBackgroundSpan(int color, int radius, int textSizeDp) {
            super();
            mColor = color;
            this.radius = radius;
            this.textSizeDp = textSizeDp;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // Width is measured with the incoming paint plus padding of the radius on both sides:
            // 30 px of text with radius 8 gives 46.
            mSize = (int) (paint.measureText(text, start, end) + radius * 2);
            return mSize;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            // 画笔颜色
            paint.setColor(mColor);

            // 设置空心
            paint.setStyle(Paint.Style.STROKE);

            // 设置矩形边框的宽度
            paint.setStrokeWidth(1);

            // 画圆角矩形轮廓，由paint设置它的样式
            canvas.drawRoundRect(new RectF(x + 4, y + paint.ascent() + 1, x + mSize - 4, y + paint.descent()), radius, radius, paint);

            TextPaint tp = createTextPaint(paint);

            // 设置线宽
            tp.setStrokeWidth(1);
            //不加粗
            tp.setFakeBoldText(false);
            //填充
            tp.setStyle(Paint.Style.FILL);

            // 画圆角矩形中的文本，也由画笔设置它的样式
            Paint.FontMetricsInt fmi = tp.getFontMetricsInt();

            // The box is inset 4 px on each side and the text starts radius + 5 px in; the shared
            // paint's color and style are changed above, and the copy used here switches back to
            // fill.
            canvas.drawText(text, start, end, x + radius + 5, y, tp);
        }

        /**
         * The copy keeps the paint's color and typeface but takes its own size, textSizeDp
         * converted to pixels.
         */
        private TextPaint createTextPaint(Paint mPaint) {
            TextPaint tp = new TextPaint(mPaint);
            tp.setTextSize(DisplayUtils.dip2px(mContext, textSizeDp));
            return tp;
        }
    }
}
