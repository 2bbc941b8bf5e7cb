/*
 * Shows the full comment list for one topic, driven by intent extras. onCreate copies the extras
 * into fields and builds three listener objects that each receive this activity. It then
 * configures the CommentListView with the topic id, the toolbar and those listeners, and overlays
 * a status view that shows loading while the list is hidden. Lifecycle calls are forwarded to the
 * list view; onResume may show an interaction guide once, and onPause writes the current comment
 * count back into the feed report store. Many fields are public so the separate listener classes
 * can read and change them.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.feed.data.ReportManager;
import com.baidu.searchbox.feed.model.DislikeState;
import com.baidu.searchbox.lightbrowser.NativeBottomNavigationActivity;
import com.baidu.searchbox.sociality.bdcomment.bdcommentview.CommentListView;
import com.baidu.searchbox.sociality.bdcomment.bdcommentview.CommentStatusView;
import com.baidu.searchbox.sociality.bdcomment.data.CommentData;
import com.baidu.searchbox.sociality.bdcomment.data.CommentInputGuideInvokeEvent;
import com.baidu.searchbox.sociality.bdcomment.data.CommentParamsBuilder;
import com.baidu.searchbox.sociality.bdcomment.guide.BaseGuideDialog;
import com.baidu.searchbox.sociality.bdcomment.guide.InteractiveGuideManager;
import com.baidu.searchbox.ui.BdActionBar;
import com.baidu.searchbox.util.Utility;

public class CommonNACommentListActivity extends NativeBottomNavigationActivity {
    /**
     * Passed to commentListView.configure; nothing in this class changes it from 0.
     */
    public int height = 0;
    public RelativeLayout containerLayout;
    public String mTopicId = "", mNid = "";
    public String logId = "";
    public String shareTitle = "";
    public String iconUrl = "";
    public BdActionBar mTitleBar;
    public CommentListView commentListView;
    public CommentData commentParams;
    public boolean statisticsSent = false;
    public String clientFrom;
    public CommentStatusView commentStatusView; //页面状态
    /**
     * Built as a field initializer, so it already exists when setupCommentStatusView binds it
     * during onCreate.
     */
    public CommentStatusView.CommentStatusListener statusViewListener = new CommentStatusActionListener(CommonNACommentListActivity.this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: initIntent fills mTopicId, mNid and logId, and the three
        // init*Callback calls create the listeners, all before initView passes them to configure.
        // Reordering would hand configure empty ids or null listeners.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_commentlist_layout);
        containerLayout = (RelativeLayout) findViewById(R.id.rl_commentlist_container);
        containerLayout.setBackgroundColor(getResources().getColor(R.color.bdcomment_all_bg_color));
        mTitleBar = getBdActionBar();
        mTitleBar.setTitle(getString(R.string.novel_all_comment));
        showActionBar(true);
        initIntent();
        initDataLoadListener();
        initCommentCallback();
        initCommentStateCallback();
        initView();
        if (commentListView != null) {
            commentListView.setShowed(true);
        }
        // Sticky subscription, so an input-guide event posted before this activity existed is
        // still delivered to the subscriber.
        RxBus.subscribeSticky(this, CommentInputGuideInvokeEvent.class, new InputGuideEventSubscriber(this));
        setEnableSliding(true);
    }

    private void initIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getString returns null for a missing key, so these fields can lose their ""
            // defaults and become null.
            mTopicId = bundle.getString("topic_id");
            mNid = bundle.getString("nid");
            logId = bundle.getString("log_id");
            shareTitle = bundle.getString("share_title");
            iconUrl = bundle.getString("iconUrl");

            iconUrl = bundle.getString("iconUrl");
            commentParams = CommentData.fromBundle(bundle);

            clientFrom = bundle.getString("clientFrom");
            // clientFrom "2" only stores guide parameters here, while "1" makes
            // sendEnterStatistics show the guide on resume; other values do neither.
            if (clientFrom != null && clientFrom.equals("2")) {
                InteractiveGuideManager.setGuideParams(commentParams);
            }
        }
    }

    private void sendEnterStatistics() {
        // onResume runs many times, but statisticsSent limits the guide to the first resume of
        // this activity instance.
        if (clientFrom != null && clientFrom.equals("1") && !statisticsSent) {
            statisticsSent = true;
            CommentParamsBuilder builder = new CommentParamsBuilder(this);
            if (commentParams != null) {
                // When extras produced a CommentData, its author, third-party id, type and follow
                // fields feed the guide; the return skips the fallback below.
                InteractiveGuideManager.showGuide(builder.setType("comment").setGuidId(commentParams.authorId)
                        .setGuidType(commentParams.mType)
                        .setNid(commentParams.mNid)
                        .setFrom("social")
                        .setFollowId(commentParams.thirdId)
                        .setFollowType(commentParams.mType)
                        .setFollowSfrom(commentParams.followSfrom)
                        .setFollowSource(commentParams.followSource)
                        .setTopicId(mTopicId)
                        .setUbcData(new BaseGuideDialog.CommentEventListener("",
                                commentParams.mNid,
                                mTopicId,
                                commentParams.logId,
                                "social", "atlas", "comment")));

                return;
            }
            // Fallback with no CommentData: every follow and guide id is empty, mNid comes from
            // the extras, and the log id is read from the list view.
            InteractiveGuideManager.showGuide(builder.setType("comment").setGuidId("").setGuidType("").setNid(mNid).setFrom("social")
                    .setFollowId("").setFollowType("").setFollowSfrom("").setFollowSource("").setTopicId(mTopicId).
                            setUbcData(new BaseGuideDialog.CommentEventListener("", mNid, mTopicId,
                                    commentListView != null ? commentListView.getLogid() : "",
                                    "social", "atlas", "comment")));
        }
    }

    private void initView() {
        // Looks up the container again and replaces the background color set in onCreate with the
        // comment-list color.
        containerLayout = (RelativeLayout) findViewById(R.id.rl_commentlist_container);
        commentListView = (CommentListView) findViewById(R.id.commentList);
        containerLayout.setBackgroundColor(getResources().getColor(R.color.bdcomment_commentList_bg_color));
        commentListView.setBackgroundColor(getResources().getColor(R.color.bdcomment_commentList_bg_color));
        commentListView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        // The list view is configured with the "atlas" source and "comment_list" page labels, the
        // toolbar and the listeners created earlier in onCreate.
        commentListView.configure(mTopicId, "atlas", "comment_list", mToolBar, dataLoadListener, commentCallback, height, commentStateCallback, null);

        // Must run after commentListView is found, because setupCommentStatusView hides that list.
        setupCommentStatusView(); // 配置页面状态
        setupToolBarShare();

        // 设置分享信息
        commentListView.setUbcParams(shareTitle, iconUrl);
        commentListView.setNid(mNid);
        commentListView.setLogid(logId);
        commentListView.onCreate();
    }

    @Override
    protected int getToolBarStyle() {
        return 7;
    }

    @Override
    protected int getToolBarMenuStyle() {
        return 6;
    }

    @Override
    protected void onResume() {
        // Performance tracking starts before super.onResume, and onPause uploads it before
        // super.onPause, so the measured span is bracketed by the list view's own resume and pause
        // calls.
        if (commentListView != null) {
            commentListView.startPerformanceFlow();
            commentListView.onResume();
        }
        super.onResume();
        // Runs after super.onResume, so the guide is requested once the activity is resumed.
        sendEnterStatistics();
    }

    @Override
    protected void onPause() {
        if (commentListView != null) {
            commentListView.uploadPerformance();
            commentListView.onPause();
        }
        // The feed report item is keyed by mNid and "comment". A total of -1 or a missing list
        // view is stored as 0; a total of 12 is stored as the string "12".
        DislikeState model = ReportManager.getInstanceFor("feed").findItem(mNid, "comment");
        int commentCount = (commentListView != null && commentListView.getTotalCommentCount() != -1)
                ? commentListView.getTotalCommentCount() : 0;
        if (model != null) {
            model.count = "" + commentCount;
            ReportManager.getInstanceFor("feed").addItem(model);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases any comment dialogs tied to this activity before the list view is torn down.
        CommentDialogManager.release(this);
        commentListView.onDestroy();

        super.onDestroy();
    }

    public CommentListView.DataLoadListener dataLoadListener;

    /**
     * Each listener built by the init* methods holds this activity and works through its public
     * fields.
     */
    private void initDataLoadListener() {
        dataLoadListener = new CommentListDataListener(this);
    }

    public CommentListView.BDCommentCallback commentCallback;

    private void initCommentCallback() {
        commentCallback = new CommentListTipListener(this);
    }

    public CommentListView.CommentStateCallback commentStateCallback;

    private void initCommentStateCallback() {
        commentStateCallback = new CommentListStateListener(this);
    }

    private void setupToolBarShare() {
        // The share entry is hidden when present; other toolbar clicks go to
        // BottomBarMenuListener.
        View menuItem = mToolBar.findViewById(R.id.common_tool_item_share);
        if (menuItem != null) {
            menuItem.setVisibility(View.GONE);
        }
        setOnCommonToolItemClickListener(new BottomBarMenuListener(this));
    }

    /**
     * 设置页面状态
     */
    private void setupCommentStatusView() {
        // The status view is added to the container, centered, and left showing loading while the
        // list is set to GONE. Making the list visible again is left to the listeners.
        commentStatusView = new CommentStatusView(this);
        commentStatusView.bind(statusViewListener, mTopicId);
        commentStatusView.setCommentInfo("comment_list", "atlas", logId, mNid);
        containerLayout.addView(commentStatusView);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        commentStatusView.setLayoutParams(params);
        commentStatusView.setVisibility(View.VISIBLE);
        commentStatusView.showLoading();
        commentListView.setVisibility(View.GONE);
    }

    /**
     * Copies the caller's bundle into the intent's extras, so it must carry the keys initIntent
     * reads. The slide transitions are registered after the start request.
     */
    public static void launch(Context context, Bundle args) {
        Intent intent = new Intent(context, CommonNACommentListActivity.class);
        intent.putExtras(args);
        Utility.startActivitySafely(context, intent);
        BaseActivity.setNextPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // When the orientation changes, the guide fragment is removed for the new orientation.
        InteractiveGuideManager.removeGuideFragment(this, newConfig.orientation);
    }
}
