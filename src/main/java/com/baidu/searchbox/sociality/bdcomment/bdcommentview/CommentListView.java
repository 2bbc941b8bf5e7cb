/*
 * Shows a topic's comments in a list and pages them in from CommentApi, logging view and publish
 * statistics along the way. init builds the adapter and footer, and installs an internal scroll
 * listener. configure then supplies the topic, source, toolbar and callbacks, and must run before
 * onCreate, because loadComments only sends paging parameters when a topic id is set. Each
 * response returns through CommentLoadCallback to onCommentLoaded. That method appends the
 * comments to commentList, which is shared with the adapter, and drives the footer, the listeners
 * and the total count. The lifecycle hooks onResume, onPause and onDestroy log shows and views and
 * detach the footer.
 */
package com.baidu.searchbox.sociality.bdcomment.bdcommentview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.R;
import com.baidu.searchbox.feed.widget.feedflow.FeedFooterView;
import com.baidu.searchbox.sociality.bdcomment.BDCommentDetailWindow;
import com.baidu.searchbox.sociality.bdcomment.CommentDialogManager;
import com.baidu.searchbox.sociality.bdcomment.CommentApi;
import com.baidu.searchbox.sociality.bdcomment.CommentStatistics;
import com.baidu.searchbox.sociality.bdcomment.CommonCommentAdapter;
import com.baidu.searchbox.sociality.bdcomment.data.Comment;
import com.baidu.searchbox.sociality.bdcomment.data.CommentPage;
import com.baidu.searchbox.sociality.bdcomment.data.ToolCommentShowEvent;
import com.baidu.ubc.Flow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
* 描述:  全局公用评论控件  (需要整合的业务要实现 DataLoadListener接口)
*/
@SuppressWarnings("all")
public class CommentListView extends CommonNaListView {
    /**
     * Optional hooks; configure replaces each one only when it is given a non-null value, so
     * passing null keeps the previous listener.
     */
    public CommentStateCallback stateCallback;
    public TotalCountListener totalCountListener;
    public String ubcKey;
    public String ubcValue;
    public CommonCommentAdapter adapter = null;
    /**
     * Start offset sent with the next request, taken from the start value of the last page that
     * held comments.
     */
    public int startIndex;
    public String mTopicId = null;
    public String mSource;
    public com.baidu.browser.bottombar.CommonToolBar mToolBar;
    public int mHeight = 0;
    public int windowHeight = 0;
    public DataLoadListener dataLoadListener = null;
    public BDCommentCallback bdCommentCallback = null;
    public interface CommentStateCallback{
        void onRefresh();

        void onVisibilityChanged(boolean needShow);
    }
    /**
     * 用于为需要整合的业务实现 .
     */
    public interface DataLoadListener{
        /**
         * 数据返回
         */
        void onCommentsLoaded(int resultCode, CommentPage page);
    }

    /**
     * Total reported by the server. uploadCommentNum sets it to -1 after logging once, and from
     * then on onCommentLoaded stops updating it and totalCount.
     */
    public int serverTotalCount = 0;
    //重新计算的评论数据量
    public int totalCount = 0;
    /**
     * A page whose topic list has at least this many entries is marked finished and sets
     * hasReplies.
     */
    public int minCountForMore = 3;
    public int pageSize = 20;

    /**
     * Every loaded comment across pages, in arrival order; the same list is handed to the adapter
     * on each successful page.
     */
    public List<Comment> commentList = new ArrayList<>();
    public String nextPageToken;
    public String moduleName = "comment_module";
    public boolean isLoading = false;

    public boolean hasMore = true;
    public AbsListView.OnScrollListener scrollListener;
    public LoadStateListener loadStateListener = null;
    /**
     * Always installed on the superclass by init; it forwards scrolls to the caller's listener
     * stored in scrollListener.
     */
    public AbsListView.OnScrollListener internalScrollListener = new CommentListScrollListener(this);
    public String emptyMsg = "";
    public String toolbarPlaceholderList = "";
    public String publishPlaceholder = "";
    public String toolbarPlaceholderDetail = "";
    public String loginStatus = "0";
    public boolean showed;
    public boolean hasReplies;
    public Flow commentFlow;
    public FeedFooterView footerView;
    public String mLogid = "";
    public String mNid = "";
    /**
     * Counts onShown calls and is sent with every show, view and comment-number event.
     */
    public int showSequence = 0;
    public CommonCommentAdapter.CommentActionListener itemCallback;
    public Flow mPerformanceFlow;

    public CommentListView(Context context) {
        super(context);
        init(context);
    }

    public void setTopicId(String topicId){
        mTopicId = topicId;
    }
    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommentListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public Context mContext;

    /**
     * 初始化
     * @param context
     */
    private void init(Context context) {
        // At construction mToolBar is still null, so the adapter gets a toolbar height of 0; only
        // a later init call, such as the one made by attachToActivity, can pass a real height.
        mContext = context;
        createItemCallback();
        int toolBarHeight = 0;
        if (null != mToolBar) {
            toolBarHeight = mToolBar.getHeight();
        }
        adapter = new CommonCommentAdapter(context, mTopicId, itemCallback, this, toolBarHeight);
        footerView = new FeedFooterView(mContext);
        footerView.setVisibility(View.GONE);
        addFooterView(footerView);
        setAdapter(adapter);
        setBackgroundColor(mContext.getResources().getColor(R.color.white));
        setDivider(mContext.getResources().getDrawable(R.drawable.transparent_drawable));
        // super is called because this class's own setOnScrollListener only records the caller's
        // listener and does not install it.
        super.setOnScrollListener(internalScrollListener);
    }



    /**
     * 作用用于绑定activity 需要传入activity
     * @param activity
     */
    public void attachToActivity(Activity activity) {
        // Re-runs init with the activity, which builds a new adapter and a new footer and adds
        // that footer to the list.
        mContext = activity;
        init(activity);
    }

    /**
     * @param toolBar
     * @param topicId
     * @param source
     * @param loadListener
     * @param height
     */
    public void configure(String topicId, String source, String moduleName,
                                   com.baidu.browser.bottombar.CommonToolBar toolBar, DataLoadListener loadListener, BDCommentCallback callback, int height, CommentStateCallback stateCallback, TotalCountListener totalCountListener){
        mHeight = height;
        mTopicId = topicId;
        mSource = source;
        this.moduleName = moduleName;
        mToolBar = toolBar;
        if (null != loadListener) {
            dataLoadListener = loadListener;
        }
        if(null != callback) {
            bdCommentCallback = callback;
        }
        if (null != stateCallback){
            this.stateCallback = stateCallback;
        }

        if (null != totalCountListener){
            this.totalCountListener = totalCountListener;
        }


        // Pushes the new settings into the adapter that init created; the adapter's topic id was
        // fixed when it was built, so it is updated here.
        if (null != adapter) {
            adapter.setTopicId(mTopicId);
            adapter.setHeight(height);
            adapter.setSource(mSource);
            adapter.setStatModule(moduleName);
            if (null != this.stateCallback) {
                adapter.setCommentListener(this.stateCallback);
            }
        }
    }
    public void setWindowHeight(int windowHeight) {
        this.windowHeight = windowHeight;
        if (null != adapter) {
            adapter.setWindowHeight(windowHeight);
        }
    }

    public void setFlowParams(Flow flow) {
        mPerformanceFlow = flow;
    }

    public void setUbcParams(String key, String value) {
        ubcKey = key;
        ubcValue = value;
        if (null != adapter){
            adapter.setAuthorInfo(key,value);
        }
    }

    /**
     *初始化计算数据
     */
    public void onCreate(){
        // Starts the first request; configure should already have set mTopicId, or the request
        // carries no parameters.
        loadInitial();
    }

    /**
     * 设置数据list用于更新
     * @param commentList
     */
    public void setDataList(List<Comment> commentList){
        adapter.setDataList(commentList);
    }


    public void setCommentListStateListener(LoadStateListener listener) {
        loadStateListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Stores the caller's listener instead of registering it, so the internal listener stays
        // the one the list actually calls.
        scrollListener = l;

    }

    /** The caller's listener, to which CommentListScrollListener hands each scroll on. */
    public static AbsListView.OnScrollListener getScrollListener(CommentListView view) {
        return view.scrollListener;
    }

    public void loadComments() {
        // Reset to false in onCommentLoaded, which the load callback is expected to reach on both
        // success and failure.
        isLoading = true;
        HashMap<String, String> param = new HashMap<>();

        // With an empty topic id the map stays empty and the request goes out without topic,
        // start, num or order.
        if (!TextUtils.isEmpty(mTopicId)) {
            param.put("topic_id", mTopicId);
            param.put("start", "" + startIndex);
            param.put("num", "" + pageSize);
            param.put("order", "9");
        }
        // The application context is used for the request, while the callback holds this view so
        // the result can return to onCommentLoaded.
        CommentApi.loadTopicComments(mContext.getApplicationContext(), true, param, new CommentLoadCallback(this), mPerformanceFlow);
    }

    public void onCommentLoaded(int status, CommentPage page) {
        String uploadRdShowVal = null;
        // Chooses the statistics value: status -1 gives "2"; status -2, or status 0 with no page
        // or a next cursor of "-1", gives "1"; any other case logs nothing.
        if (status == -1) {
            uploadRdShowVal = "2";
        } else if ((status == 0 && (page == null || TextUtils.equals("-1", page.getNextCursor()))) || status == -2) {
            uploadRdShowVal = "1";
        }
        if (!TextUtils.isEmpty(uploadRdShowVal)) {
            CommentStatistics.logRdEvent(mSource, uploadRdShowVal);
        }
        if (null != page) {
            // For example, a page with 3 topics and minCountForMore at 3 is marked finished and
            // sets hasReplies, while a page with 2 is marked unfinished.
            if (null != page.getTopicList() && page.getTopicList().size() >= minCountForMore) {
                page.setFinished(true);
                hasReplies = true;
            } else {
                page.setFinished(false);
            }
        }

        // The load listener hears only responses that arrive while commentList is still empty,
        // which is before the first page with comments is appended.
        if (null != dataLoadListener && null != commentList && commentList.size() == 0) {
            dataLoadListener.onCommentsLoaded(status, page);
        }

        isLoading = false;
        if (status == 0) {
            // Skipped once uploadCommentNum has set serverTotalCount to -1, so later pages no
            // longer change the totals.
            if (page != null && serverTotalCount != -1) {
                serverTotalCount = page.getTotalCount();
                setTotalCommentCount(page.getTotalCount());
            }
            if (page != null && page.getCommentList() != null && page.getCommentList().size() > 0) {
                commentList.addAll(page.getCommentList());
                // The next request reuses the start value the server returned, not a count kept on
                // the client.
                startIndex = page.getStart();
                setDataList(commentList);
                if (null != adapter) {
                    nextPageToken = page.getErrorText();
                    if (page.isHasMore() || page.getCommentList().size() == 0) {
                        adapter.setHasMore(false);
                    }
                    adapter.notifyDataSetChanged();
                }
                // This branch sets hasMore to false, shows the "no more" text in the footer and
                // reports state 1 to the load-state listener; the other branch keeps paging open
                // and reports state 2.
                if (page.isHasMore() || page.getCommentList().size() == 0) {
                    hasMore = false;
                    footerView.setState(2, true);
                    TextView moreText = (TextView) footerView.findViewById(R.id.time_line_text);
                    moreText.setText(R.string.common_comment_nomore);
                    // In the "comment_list" module a short list, for example 4 comments, hides the
                    // footer; with 5 or more it is shown.
                    if(TextUtils.equals(moduleName,"comment_list") && commentList.size()<5) {
                        footerView.setVisibility(View.GONE);
                    } else {
                        footerView.setVisibility(View.VISIBLE);
                    }
                    if (null != loadStateListener) {
                        loadStateListener.onLoadStateChanged(1);
                    }
                } else {
                    hasMore = true;
                    footerView.setState(-1, true);
                    footerView.setVisibility(View.VISIBLE);
                    if (null != loadStateListener) {
                        loadStateListener.onLoadStateChanged(2);
                    }
                }
                // The footer is added back only for the "comment_module" module and only when the
                // list holds no footer at that moment.
                if (getFooterViewsCount() == 0 && footerView != null && TextUtils.equals(moduleName,"comment_module")) {
                    addFooterView(footerView);
                }
                if (commentList.size() > 0 && commentList.size() == 0) {
                    return;
                }
            } else {
                // A successful response with no comments removes the footer entirely.
                if (null != footerView) {
                    removeFooterView(footerView);
                }
            }
            // Placeholder and empty-state texts are copied from the attachment whether or not the
            // page held comments.
            if (null != page && null != page.getAttachment()) {
                emptyMsg = page.getAttachment().emptyMsg;
                toolbarPlaceholderList = page.getAttachment().toolbarPlaceholderList;
                publishPlaceholder = page.getAttachment().commentBoxPlaceholderList;
                toolbarPlaceholderDetail = page.getAttachment().toolbarPlaceholderDetail;
            }

            if (null != adapter) {
                adapter.setPageTitle(toolbarPlaceholderDetail);
            }
        } else if (null != footerView && getFooterViewsCount() > 0) {
            footerView.setState(3, true);
            footerView.setVisibility(View.VISIBLE);
            if (null != loadStateListener && null != commentList && commentList.size() == 0) {
                loadStateListener.onLoadStateChanged(3);
            }
        }
    }

    public void setBDCommentCallback(BDCommentCallback callback) {
        bdCommentCallback = callback;
    }

    private void loadInitial() {
        // Puts the footer into state 1 before the first request goes out.
        footerView.setState(1, true);
        loadComments();
    }

    /**
     * 前端监听到下拉刷新操作时可调用此方法，会自动进行重新请求
     */
    public void onPullDownRefresh() {
        CommentStatistics.logCommentValueEvent(moduleName, mSource, "pull_down", "", mTopicId, getLogid(), getNid());
        loadComments();
    }

    public void onResume() {
        // A show is logged on resume only after setShowed(true) has been called.
        if (showed) {
            onShown();
        }
    }

    public void onPause(){
         uploadViewLog();
    }

    public void onDestroy() {
        cleanupOnDestroy();
    }

    @SuppressWarnings("unused")
    public void publishComment(final Activity aty, final String topicId, final String parentId, final boolean isFirstLevel, final int position, boolean isDetail, com.baidu.browser.bottombar.CommonToolBar toolBar, Map<String, String> extraParams) {
        // loginStatus becomes "1" here once the user is logged in; no other line sets it back to
        // "0".
        if (CommentDialogManager.isLogin()) {
            loginStatus = "1";
        }
        CommentStatistics.logCommentLoginEvent(moduleName, loginStatus, mSource, "publish_call", mTopicId, getLogid(), getNid());
        int requestCode = 0;
        // Request code 0 is used for a first-level comment and 1 for a reply.
        if (!isFirstLevel) {
            requestCode = 1;
        }
        String publishPlaceHolder = "";
        if (!TextUtils.isEmpty(this.publishPlaceholder)) {
            publishPlaceHolder = this.publishPlaceholder;
        }
        String reName = "";
        // The reply target's name is looked up only when position is inside the list; for example,
        // position 2 needs at least 3 comments.
        if (commentList.size() >= position + 1 && commentList.get(position) != null) {
            reName = commentList.get(position).getUName();
        }
        HashMap<String, String> paramNum = new HashMap<>();
        paramNum.put("logid", getLogid());
        paramNum.put("NID", getNid());
        paramNum.put("topic_id", topicId);
        paramNum.put("parent_id", parentId);
        paramNum.put("rename", reName);
        paramNum.put("placeholder", publishPlaceHolder);
        paramNum.put("slog", "");
        // The page, source and value keys are sent only when module name, login status and source
        // are all non-empty.
        if (!TextUtils.isEmpty(moduleName) && !TextUtils.isEmpty(loginStatus) && !TextUtils.isEmpty(mSource)) {
            paramNum.put("page", moduleName);
            paramNum.put("source", loginStatus);
            paramNum.put("value", mSource);
        }
        if (extraParams != null && extraParams.containsKey("tagcontent")) {
            paramNum.put("tagcontent", extraParams.get("tagcontent"));
        }

        // CommentPostCallback receives the position, the level and the toolbar so that it can
        // update the list after the dialog posts.
        CommentDialogManager.showDialogWithParams(aty, requestCode, paramNum, new CommentPostCallback(this, position, isDetail, topicId, isFirstLevel, toolBar));
    }

    public void showToolCommentShow(final int position) {
        // Unregisters the event for the current context's class, or for null when there is no
        // context, then scrolls after a 100 ms delay.
        RxBus.unregisterInternal(new ToolCommentShowEvent().setClazzOfInvoker(mContext == null ? null : mContext.getClass()));
        postDelayed(new ScrollToPositionRunnable(this, position), 100);
    }

    private void createItemCallback() {
        itemCallback = new CommentItemClickListener(this);
    }

    public void refreshAdapter() {
        if (null != adapter) {
            adapter.dismissDetailWindow();
        }
    }

    public void releaseAdapter() {
        if (null != adapter) {
            adapter.dismissPopups();
        }
    }

    public BDCommentDetailWindow getDetaiWindow() {
        return null != adapter ? adapter.getDetailWindow() : null;
    }

    public void updateCommentAt(int position) {
        // The adapter receives the position through setTextSizeDip, then the whole list is
        // redrawn.
        adapter.setTextSizeDip(position);
        adapter.notifyDataSetChanged();
    }

    public void startPerformanceFlow() {
        commentFlow = CommentStatistics.createCommentFlow();
    }

    public void uploadPerformance() {
        if (null != commentFlow) {
            CommentStatistics.finishCommentFlow(commentFlow, moduleName, mSource, mTopicId, mLogid, mNid);
        }
    }

    public void onShown() {
        // Each call raises showSequence, so repeated shows are numbered 1, 2, 3 and so on.
        showSequence++;
        CommentStatistics.logCommentNumEvent(moduleName, mSource, "show", mTopicId, "1", showSequence, getLogid(), getNid());
        uploadShowLog();
    }

    public void uploadShowLog() {
        // The tag show event is logged only after some page has reached minCountForMore topics.
        if (hasReplies) {
            CommentStatistics.logCommentTagEvent(mSource, "show", mTopicId, mLogid, mNid);
        }
    }

    public void uploadViewLog() {
        // Logs "0" when nothing has loaded; otherwise it logs the adapter's shownCount plus one,
        // so a shownCount of 4 is sent as "5".
        if (null != commentList && commentList.size() == 0) {
            CommentStatistics.logCommentNumEvent(moduleName, mSource, "comment_view", mTopicId, "0", showSequence, getLogid(), getNid());
        } else if (adapter != null) {
            CommentStatistics.logCommentNumEvent(moduleName, mSource, "comment_view", mTopicId, (adapter.shownCount + 1) + "", showSequence, getLogid(), getNid());
        }
    }

    /**
     * Logs once: a non-zero clickCount is sent as it is, zero falls back to serverTotalCount, and
     * the -1 set afterwards blocks further calls.
     */
    public void uploadCommentNum(int clickCount) {
        if (serverTotalCount != -1) {
            if (clickCount != 0) {
                CommentStatistics.logCommentNumEvent(moduleName, mSource, "comment_num", mTopicId, clickCount + "", showSequence, getLogid(), getNid());
            } else {
                CommentStatistics.logCommentNumEvent(moduleName, mSource, "comment_num", mTopicId, serverTotalCount + "", showSequence, getLogid(), getNid());
            }
            serverTotalCount = -1;
        }
    }

    public List<Comment> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<Comment> list) {
        commentList = list;
    }

    public int getTotalCommentCount(){
        return totalCount;
    }

    /**
     * Every change, including those from onCommentLoaded, is passed on to totalCountListener.
     */
    public void setTotalCommentCount(int totalCount){
        this.totalCount = totalCount;
        if (null != totalCountListener ){
            totalCountListener.onTotalCountChanged(totalCount);
        }
    }

    public void setShowed(boolean showed) {
            this.showed = showed;
    }

    /**
     * 释放销毁footerView
     */
    public void cleanupOnDestroy() {
        // The loading animation is reset only when a footer is still attached.
        if (footerView != null && getFooterViewsCount() > 0) {
            removeFooterView(footerView);
            footerView.resetLoadingAnim();
        }
    }

    public String getEmptyMsg() {
        return emptyMsg;
    }

    public String getToolbarPlaceholderList() {
        return toolbarPlaceholderList;
    }
    public String getToolbarPlaceholderDetail() {
        return toolbarPlaceholderDetail;
    }

    public String buildReplyUrl(String threadId, String topicId, String replyId)
    {
        // An empty threadId gives ""; otherwise threadId "a", topicId "t" and replyId "r" give
        // "a&thread_id=t&reply_id=r".
        return TextUtils.isEmpty(threadId) ? "" : threadId + "&thread_id=" + topicId + "&reply_id=" + replyId;
    }

    public String getLogid() {
        return mLogid;
    }

    public void setLogid(String logId) {
        mLogid = logId;
        if (null != adapter) {
            adapter.setStatExtra(mLogid);
        }
    }

    public String getNid() {
        return mNid;
    }

    public void setNid(String nid) {
        mNid = nid;
        if (null != adapter) {
            adapter.setNid(mNid);
        }
    }

    public void refreshAll() {
        // Redraws the rows and re-applies the footer style, for example after a display mode
        // change.
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
        if (null != footerView) {
            footerView.applyStyle(true);
        }
    }
    public interface TotalCountListener{

        void onTotalCountChanged(int totalCount);
    }
    public interface LoadStateListener {

        /**
         * 加载状态回调
         * @param status
         */
        void onLoadStateChanged(int status);
    }


    /**
     * 评论模块规定的一些回调
     */
    public interface BDCommentCallback {
        /**
         * @param id 新回复的id
         */
        void onReplyPosted(String id);
    }
}
