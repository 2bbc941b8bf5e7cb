package com.baidu.searchbox.discovery.novel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.baidu.searchbox.ActionBarBaseActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.data.Comment;
import com.baidu.searchbox.story.task.CommentTask;
import com.baidu.searchbox.story.task.UserNameTask;
import com.baidu.searchbox.ui.BdActionBar;
import com.baidu.searchbox.ui.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * All comments of the book named by the "gid" extra, newest first, a page of 20 at a time (pull
 * up for the next page). A comment can be praised once; the bottom bar opens the write screen.
 * Without a stored user name, the name is asked from the server before the comments load.
 */
public class DiscoveryNovelCommentActivity extends ActionBarBaseActivity {
    /** The server's page size; a shorter page is the last one. */
    private static final int PAGE_SIZE = 20;
    /** CommentTask subtypes: the comment list, and a praise of one comment. */
    private static final int SUBTYPE_LIST = 0;
    private static final int SUBTYPE_PRAISE = 4;

    private BdActionBar mTitleBar;
    private PullToRefreshListView mListView;
    private View mLoadingView;
    private View mErrorView;
    private View mEmptyView;
    private View mBottomBar;
    private CommentListAdapter mCommentAdapter;
    private final CommentHandler mHandler = new CommentHandler(this);
    private final CommentOrderComparator mCommentComparator = new CommentOrderComparator(this);
    private final List<Comment> mCommentList = new ArrayList<Comment>();
    private final Set<String> mLoadedCommentIds = new HashSet<String>();
    private final Set<String> mPraisedCommentIds = new HashSet<String>();
    private long mGid = -1;
    private String mFromAction;
    private String mUserName;
    private int mTotalNum;
    private int mMaxCommentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discovery_novel_comment_layout);
        mTitleBar = getBdActionBar();
        mTitleBar.setTitle(getString(R.string.novel_all_comment));
        Intent intent = getIntent();
        mGid = intent.getLongExtra("gid", -1);
        mFromAction = intent.getStringExtra("fromaction");
        mUserName = intent.getStringExtra("username");
        if (TextUtils.isEmpty(mUserName)) {
            mUserName = NovelUtility.getNovelUserName(this);
        }

        mListView = (PullToRefreshListView) findViewById(R.id.novel_comment_list);
        mListView.setPullRefreshEnabled(false);
        mListView.setScrollLoadEnabled(true);
        mListView.setOnRefreshListener(new CommentRefreshListener(this));
        mCommentAdapter = new CommentListAdapter(this);
        mCommentAdapter.setUserName(mUserName);
        mCommentAdapter.setPraisedIds(mPraisedCommentIds);
        mCommentAdapter.setReplyListener(new CommentPraiseClickListener(this));
        ListView list = mListView.getRefreshableView();
        list.setAdapter(mCommentAdapter);
        mLoadingView = findViewById(R.id.novel_comment_loading);
        mErrorView = findViewById(R.id.novel_comment_error);
        mErrorView.setOnClickListener(new CommentRetryClickListener(this));
        mEmptyView = findViewById(R.id.novel_comment_empty);
        mBottomBar = findViewById(R.id.novel_comment_bottom_bar);
        mBottomBar.setOnClickListener(new WriteCommentClickListener(this));

        if (!TextUtils.isEmpty(mUserName)) {
            loadComments();
        } else {
            requestUserName();
        }
    }

    /** A comment written on the write screen (request 0) shows after a fresh load. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK) {
            mCommentList.clear();
            mLoadedCommentIds.clear();
            loadComments();
        }
    }

    /** Asks the next page; without network the error view shows. */
    private void loadComments() {
        if (mCommentList.isEmpty()) {
            mHandler.sendEmptyMessage(1);
        }
        CommentTask task = new CommentTask(mGid, SUBTYPE_LIST);
        task.setUsername(mUserName);
        task.setFromAction(mFromAction);
        task.setCount(PAGE_SIZE);
        task.setPageNum(mCommentList.size() / PAGE_SIZE + 1);
        task.setCallback(new NovelCommentResponseHandler(this));
        if (!task.execute()) {
            Message msg = Message.obtain();
            msg.what = 2;
            mHandler.sendMessage(msg);
        }
    }

    /** Asks the server for the user's comment name; the comments load when it answers. */
    private void requestUserName() {
        UserNameTask task = new UserNameTask();
        task.setCallback(new CommentResponseCallback(this));
        if (!task.execute()) {
            loadComments();
        }
    }

    private void praiseComment(String commentId) {
        CommentTask task = new CommentTask(mGid, SUBTYPE_PRAISE);
        task.setCommentId(commentId);
        task.setCallback(new ResponseCallback2.ResponseCallbackAdapter());
        task.execute();
    }

    // Accessors used by the handler, callbacks and listeners of this package.
    public static BdActionBar getTitleBar(DiscoveryNovelCommentActivity activity) {
        return activity.mTitleBar;
    }

    public static PullToRefreshListView getListView(DiscoveryNovelCommentActivity activity) {
        return activity.mListView;
    }

    public static PullToRefreshListView getLoadMoreView(DiscoveryNovelCommentActivity activity) {
        return activity.mListView;
    }

    public static View getLoadingView(DiscoveryNovelCommentActivity activity) {
        return activity.mLoadingView;
    }

    public static View getErrorView(DiscoveryNovelCommentActivity activity) {
        return activity.mErrorView;
    }

    public static View getEmptyView(DiscoveryNovelCommentActivity activity) {
        return activity.mEmptyView;
    }

    public static View getBottomBar(DiscoveryNovelCommentActivity activity) {
        return activity.mBottomBar;
    }

    public static CommentListAdapter getCommentAdapter(DiscoveryNovelCommentActivity activity) {
        return activity.mCommentAdapter;
    }

    public static CommentHandler getHandler(DiscoveryNovelCommentActivity activity) {
        return activity.mHandler;
    }

    public static CommentOrderComparator getCommentComparator(DiscoveryNovelCommentActivity activity) {
        return activity.mCommentComparator;
    }

    public static List<Comment> getCommentList(DiscoveryNovelCommentActivity activity) {
        return activity.mCommentList;
    }

    public static Set<String> getLoadedCommentIds(DiscoveryNovelCommentActivity activity) {
        return activity.mLoadedCommentIds;
    }

    public static Set<String> getPraisedCommentIds(DiscoveryNovelCommentActivity activity) {
        return activity.mPraisedCommentIds;
    }

    public static long getGid(DiscoveryNovelCommentActivity activity) {
        return activity.mGid;
    }

    public static String getUserName(DiscoveryNovelCommentActivity activity) {
        return activity.mUserName;
    }

    public static void setUserName(DiscoveryNovelCommentActivity activity, String userName) {
        activity.mUserName = userName;
    }

    public static int getCommentCount(DiscoveryNovelCommentActivity activity) {
        return activity.mTotalNum;
    }

    public static void setTotalNum(DiscoveryNovelCommentActivity activity, int totalNum) {
        activity.mTotalNum = totalNum;
    }

    public static int getMaxCommentId(DiscoveryNovelCommentActivity activity) {
        return activity.mMaxCommentId;
    }

    public static void setMaxCommentId(DiscoveryNovelCommentActivity activity, int maxCommentId) {
        activity.mMaxCommentId = maxCommentId;
    }

    public static void loadComments(DiscoveryNovelCommentActivity activity) {
        activity.loadComments();
    }

    public static void requestUserName(DiscoveryNovelCommentActivity activity) {
        activity.requestUserName();
    }

    public static void praiseComment(DiscoveryNovelCommentActivity activity, String commentId) {
        activity.praiseComment(commentId);
    }

    /** Shows the total in the title. */
    public static void updateCommentCount(DiscoveryNovelCommentActivity activity) {
        activity.runOnUiThread(new CommentTitleRunnable(activity));
    }

    /** New comments arrived: the adapter marks those the user praised in this screen. */
    public static void onCommentsReceived(DiscoveryNovelCommentActivity activity) {
        activity.mCommentAdapter.setPraisedIds(activity.mPraisedCommentIds);
    }

    public static void setHasMore(DiscoveryNovelCommentActivity activity, PullToRefreshListView listView,
            boolean hasMore) {
        activity.runOnUiThread(new CommentHasMoreRunnable(activity, listView, hasMore));
    }

    public static void setLoadMoreVisible(DiscoveryNovelCommentActivity activity, PullToRefreshListView listView,
            boolean visible) {
        activity.runOnUiThread(new CommentScrollLoadRunnable(activity, listView, visible));
    }

    public static void finishLoadMore(DiscoveryNovelCommentActivity activity, PullToRefreshListView listView) {
        activity.runOnUiThread(new CommentStopRefreshRunnable(activity, listView));
    }
}
