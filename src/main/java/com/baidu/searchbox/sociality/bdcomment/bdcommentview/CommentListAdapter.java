/*
 * Feeds a paged list of topic comments to the loop-scrolling list as one sub-adapter. getItemCount
 * and getViewType turn listState and the size of comments into status, footer and comment rows,
 * and createViewHolder plus each holder's bindPosition turn those rows into views. loadComments
 * sends a page request built from startIndex and pageSize, and handleCommentResponse folds a
 * returned page into comments, startIndex, listState, counts and placeholder texts before asking
 * the current LoopScrollHelper delegate to redraw. Comment rows get listener objects that hold
 * this adapter, which keeps the pressed or long-pressed comment in shared fields and opens the
 * popups and dialogs. onPrepare, onScrollIdle, onResume and onPause start and finish a statistics
 * flow and log exposure, with showReported and commentShown keeping events from repeating; init
 * must run first, since every view and resource lookup goes through mContext.
 */
package com.baidu.searchbox.sociality.bdcomment.bdcommentview;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.ext.widget.PopupWindow;
import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.browser.bottombar.CommonToolBar;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.account.AccountUtils;
import com.baidu.searchbox.feature.CommentMonitor;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.widget.feedflow.FeedFooterView;
import com.baidu.searchbox.home.feed.videodetail.LoopScrollHelper;
import com.baidu.searchbox.share.social.share.SocialShare;
import com.baidu.searchbox.sociality.bdcomment.BDCommentCardShareView;
import com.baidu.searchbox.sociality.bdcomment.BDCommentDetailWindow;
import com.baidu.searchbox.sociality.bdcomment.CommentApi;
import com.baidu.searchbox.sociality.bdcomment.CommentDialogManager;
import com.baidu.searchbox.sociality.bdcomment.CommentLoadListener;
import com.baidu.searchbox.sociality.bdcomment.CommentStatistics;
import com.baidu.searchbox.sociality.bdcomment.data.Comment;
import com.baidu.searchbox.sociality.bdcomment.data.CommentContent;
import com.baidu.searchbox.sociality.bdcomment.data.CommentPage;
import com.baidu.searchbox.sociality.bdcomment.dynamic.CommentDynamicConfig;
import com.baidu.searchbox.sociality.bdcomment.emotion.tracking.EmotionSwitch;
import com.baidu.searchbox.sociality.bdcomment.emotion.utils.EmotionManager;
import com.baidu.searchbox.sociality.bdcomment.emotion.utils.EmotionUtils;
import com.baidu.searchbox.sociality.bdcomment.span.EmotionSpanBuilder;
import com.baidu.searchbox.sociality.bdcomment.span.LinkTouchListener;
import com.baidu.searchbox.timeformat.RelativeTimeFormatter;
import com.baidu.ubc.Flow;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentListAdapter implements LoopScrollHelper.SubAdapter {
    /**
     * View type ids handed to the delegate. They are static but not final, so they cannot serve as
     * switch labels and createViewHolder compares them with ==. VIEW_TYPES holds the values they
     * had when the class was loaded, so reassigning one of these fields later would not change
     * that array.
     */
    public static int TYPE_EMPTY = 5000;
    public static int TYPE_FOOTER = 5001;
    public static int TYPE_ITEM = 5002;

    public static int[] VIEW_TYPES = new int[]{TYPE_EMPTY, TYPE_FOOTER, TYPE_ITEM};
    public LayoutInflater mInflater;
    /**
     * Topic whose comments are listed: null until the first load, set by loadComments, reset to ""
     * by resetState. loadMore refuses to page without it, and each status view receives the value
     * current when it is created.
     */
    public String mTopicId = null;
    public String logId = "";
    public String mNid = "";
    public Activity mContext;
    /**
     * Set by loadComments and cleared by handleCommentResponse; loadMore does nothing while it is
     * true, so recycle callbacks cannot start a second page request before the first one has
     * answered.
     */
    public boolean isLoading = false;
    /**
     * -1 means nothing loaded since resetState, and getItemCount then reports zero rows; any other
     * value is one of the STATE_ constants below.
     */
    public int listState = -1;
    /**
     * Instance fields, but final with constant initializers, so Java treats them as compile-time
     * constants and the holders can use them as case labels when switching on listState. They must
     * stay final constants for those switches to compile.
     */
    public final int STATE_NO_DATA = 0;
    public final int STATE_FAV_LIST = 1;
    public final int STATE_HAS_MORE = 2;
    public final int STATE_NO_MORE = 3;
    /**
     * Like the STATE_ constants, these final string constants serve as case labels in the string
     * switches on a comment's VType and auth type.
     */
    public final String VTYPE_NONE = "0";
    public final String VTYPE_RED = "1";
    public final String VTYPE_BLUE = "2";
    public final String VTYPE_YELLOW = "3";
    public final String VTYPE_AUTH = "10";

    /**
     * Set by the first onPrepare and cleared by resetState; it limits the comment_num event to the
     * first exposure and gates the viewShowCount increment in onResume and the comment_view event
     * in onPause.
     */
    public boolean commentShown;//是否曝光入口
    /**
     * -1 is a marker written by onPrepare once the count has been reported; handleCommentResponse
     * only overwrites commentCount and displayCount while it is not -1, and resetState sets it
     * back to 0.
     */
    public int commentCount;//评论数
    public int displayCount;//展示的评论数

    /**
     * Row i of this adapter is comments.get(i) for every comment row, and the footer sits at index
     * comments.size(). Pages are appended in arrival order and only resetState empties the list.
     */
    public List<Comment> comments = new ArrayList<Comment>();//内容
    /**
     * Sent as the "start" parameter of the next request; after each non-empty page it is replaced
     * by resultPage.getStart(), and resetState returns it to 0.
     */
    public int startIndex;//分页：开始

    public String commentTitle;//评论组件标题
    public String topicTitle = "";
    public String topicTag = "";//话题词
    public String placeholderText = "";//占位符
    public String topicSlog = "";
    public int topPaddingDp = 7;//首条评论顶部间距，单位dp
    public EmotionSpanBuilder emotionHelper;

    public boolean favTagFlag;//评论前标签
    public List<CommentContent> favTagList;//评论前标签内容
    public String encryptedUid = "";//当前用户加密uid

    //评论详情
    public BDCommentDetailWindow detailWindow;
    /**
     * Replaced on every addDetailListener call, so it always belongs to the most recent detail
     * window and the position that window was opened for.
     */
    public CommentLoadListener detailCallback;
    public boolean detailShowing;

    /**
     * Counts comments bound for the first time, judged by Comment.isExposed; it is fed to
     * CommentMonitor on each new exposure, logged as comment_view in onPause and zeroed by
     * resetState.
     */
    public int commentShowCount;//评论曝光数，用于统计
    /**
     * 0 means the size is not known yet: getTextSize fills it lazily, setTextSize2 overrides it,
     * and bindCommentItem applies it to the content only when it is nonzero. childTextSize is
     * recomputed as textSize minus 2 for every reply.
     */
    public int textSize = 0;
    public int childTextSize = 0;
    public PopupWindow commentPopup;
    public View commentPopupView;
    public boolean popupShowing;
    public PopupWindow copyPopup;//复制
    public View copyPopupView;
    public boolean copyPopupShowing;

    /**
     * showCommentPopup builds and positions its popup only against this view, so it must be set
     * before that method is called.
     */
    public View anchorView;//adapter中popup锚定view
    public BDCommentCardShareView cardShareView;//adapter中卡片分享
    public String mSource = "video";

    /**
     * Written by showCommentPopup; the share, copy and report listeners of that popup are built
     * with the adapter alone, so these fields are the only place the tapped comment and its index
     * are kept. copyIndex and copyComment play the same part for showCopyPopup.
     */
    public int pressedIndex;//点击评论时的index
    public Comment pressedComment;//点击的评论
    public int copyIndex;//长按时的index
    public Comment copyComment;//长按时的评论
    public boolean dividerEnabled = true;
    /**
     * Raised by each onPrepare and by onResume once commentShown is set, reset by resetState, and
     * sent with every logCommentEvent call.
     */
    public int viewShowCount = 0;
    public CommonToolBar bottomBar;
    public boolean isCommentInputShowed;
    /**
     * Window y coordinate of the view a popup was last shown against, recomputed each time a popup
     * is positioned.
     */
    public int anchorY;//锚定view y坐标
    /**
     * Display size in pixels, 0 until the first popup caches it; later popups reuse the cached
     * values.
     */
    public int displayHeight = 0;
    public int displayWidth = 0;
    /**
     * Non-null only between beginStatFlow and endStatFlow.
     */
    public Flow statFlow;
    public int pageSize = 20;//每页数量
    /**
     * Threshold on the size of the page's topic list: with 3 or more entries the page is marked
     * finished, and that flag becomes favTagFlag when the list turns out to be empty.
     */
    public int minReplyCount = 3;
    public String pageName = "comment_module";

    /**
     * One instance per adapter, added to the anchor or content view's tree observer every time a
     * popup opens.
     */
    public ViewTreeObserver.OnScrollChangedListener scrollListener = new ScrollDismissListener(this);
    public CommentStatusView.CommentStatusListener statusListener = new CommentDialogListener(this);

    public String loginFlag = "0";//发表评论入口来源，统计用
    /**
     * True from onPrepare until onScrollIdle or resetState; while it is true another onPrepare
     * skips the show events, and onResume restarts the flow and logs show again.
     */
    public boolean showReported;//是否上报show

    /**
     * Stores the activity, the statistics source tag and the optional toolbar, and looks up the
     * inflater. Views, resources and statistics all read these fields, so it has to run before
     * rows are created.
     */
    public void init(Activity context, String source, CommonToolBar toolBar) {
        mContext = context;
        mSource = source;
        bottomBar = toolBar;
        mInflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * Every state change reaches the list through the delegate current at the moment of the call;
     * when there is none the update is dropped and the list keeps its old rows until some later
     * refresh.
     */
    public void refreshAdapter() {
        if (LoopScrollHelper.getCurrentDelegate() != null) {
            LoopScrollHelper.getCurrentDelegate().notifyDataSetChanged();
        }
    }

    /**
     * 通知底层插入Item数据更新
     *
     * @param position Item索引位置
     */
    public void notifyItemAdded(int position) {
        // Passes this adapter together with the row index to the delegate; as in refreshAdapter,
        // nothing happens when no delegate is current.
        if (LoopScrollHelper.getCurrentDelegate() != null) {
            LoopScrollHelper.getCurrentDelegate().insertItem(this, position);
        }
    }

    /**
     * 通知底层删除Item数据更新
     *
     * @param position Item索引位置
     */
    public void notifyItemRemoved(int position) {
        if (LoopScrollHelper.getCurrentDelegate() != null) {
            LoopScrollHelper.getCurrentDelegate().removeItem(this, position);
        }
    }

    /**
     * One row per comment plus a trailing footer, or a single status row when there is nothing to
     * list. Examples: STATE_NO_DATA with no comments gives 1; STATE_NO_DATA after 4 loaded
     * comments gives 5, keeping them and adding the footer; STATE_FAV_LIST gives 1 whatever the
     * list holds; STATE_HAS_MORE or STATE_NO_MORE with 20 comments gives 21; -1 gives 0. Changes
     * here must stay in step with getViewType.
     */
    @Override
    public int getItemCount() {
        int count = 1;
        if (listState == STATE_NO_DATA) {
            if (comments.size() == 0) {
                count = 1;
            } else {
                count = comments.size() + 1;
            }
        } else if (listState == STATE_FAV_LIST) {
            count = 1;
        } else if (listState == STATE_HAS_MORE) {
            count = comments.size() + 1;
        } else if (listState == STATE_NO_MORE) {
            count = comments.size() + 1;
        } else {
            count = 0;
        }

        return count;
    }

    @Override
    public int[] getViewTypes() {
        return VIEW_TYPES;
    }

    /**
     * Puts the footer exactly at position comments.size() and comment rows below it, or the status
     * row when nothing is listed. With 3 comments in STATE_HAS_MORE, positions 0 to 2 are
     * TYPE_ITEM and 3 is TYPE_FOOTER. Because TYPE_ITEM only occurs below comments.size(),
     * CommentViewHolder.bindPosition can index comments without a bounds check.
     */
    @Override
    public int getViewType(int position) {
        int type;
        if (listState == STATE_NO_DATA) {
            if (comments.size() == 0) {
                type = TYPE_EMPTY;
            } else {
                if (position == comments.size()) {
                    type = TYPE_FOOTER;
                } else {
                    type = TYPE_ITEM;
                }
            }
        } else if (listState == STATE_FAV_LIST) {
            type = TYPE_EMPTY;
        } else if (listState == STATE_HAS_MORE) {
            if (position == comments.size()) {//loading位置
                type = TYPE_FOOTER;
            } else {
                type = TYPE_ITEM;
            }
        } else if (listState == STATE_NO_MORE) {
            if (position == comments.size()) {
                type = TYPE_FOOTER;
            } else {
                type = TYPE_ITEM;
            }
        } else {
            type = TYPE_EMPTY;
        }

        return type;
    }

    /**
     * Builds one holder per view type. The delegate may reuse a holder for any position of the
     * same type, so everything that depends on the position is set later in bindPosition, not
     * here.
     */
    @Override
    public LoopScrollHelper.ItemViewHolder createViewHolder(int type) {
        LoopScrollHelper.ItemViewHolder holder;

        if (TYPE_EMPTY == type) {
            // The listener and topic id are handed over once, at creation, so the status view
            // keeps the topic id current at that moment; the dimension resource gives the status
            // row its minimum height.
            CommentStatusView emptyView = new CommentStatusView(mContext);
            emptyView.bind(statusListener, mTopicId);
            emptyView.setCommentInfo("comment_list", "atlas", logId, mNid);
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            emptyView.setMinimumHeight(mContext.getResources().getDimensionPixelSize(R.dimen.comment_empty_view_height));
            emptyView.setLayoutParams(lp);

            holder = new StatusViewHolder(emptyView);
        } else if (TYPE_FOOTER == type) {
            FeedFooterView footerView = new FeedFooterView(mContext);

            RecyclerView.LayoutParams milp = new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(milp);

            holder = new FooterViewHolder(footerView);
        } else {

            // Recreated if missing, though this still depends on mContext from init.
            if (mInflater == null) {
                mInflater = (LayoutInflater) mContext.getSystemService(
                        Activity.LAYOUT_INFLATER_SERVICE);
            }
            // 通过inflate方法将xml文件实例化
            View rowView = mInflater.inflate(R.layout.common_comment_list_item, null, false);
            rowView.setBackgroundColor(mContext.getResources().getColor(R.color.bdcomment_commentList_bg_color));

            holder = new CommentViewHolder(rowView);
        }

        return holder;
    }

    /**
     * Each holder type binds itself, reading adapter state through the inner-class reference.
     */
    @Override
    public void bindItem(LoopScrollHelper.ItemViewHolder holder, int position) {
        holder.bindPosition(position);
    }

    /**
     * Counts every exposure in viewShowCount, but logs show, tag show and the first-time
     * comment_num only when showReported is false, then marks commentCount with -1 so later
     * responses stop overwriting it. It then opens a new statistics flow, may play the toolbar's
     * comment hint, and starts CommentMonitor timing.
     */
    @Override
    public void onPrepare() {

        viewShowCount++;
        if (!showReported) {
            logCommentEvent("show", "");
            if (favTagFlag) {
                CommentStatistics.logCommentTagEvent("video", "show", mTopicId, logId, mNid);
            }
            if (!commentShown) {
                logCommentEvent("comment_num", "" + commentCount);
            }
            commentCount = -1;
        }
        commentShown = true;
        showReported = true;
        beginStatFlow();
        // The hint plays at most once until resetState clears isCommentInputShowed, and only when
        // a toolbar was given and the dynamic config allows the comment box for "video" on this
        // topic.
        if (!isCommentInputShowed && bottomBar != null && CommentDynamicConfig.shouldShowCommentBox("video", "", mTopicId)) {
            bottomBar.playCommentHintAnimation();
            isCommentInputShowed = true;
        }

        CommentMonitor.getInstance(mContext).startTiming(System.currentTimeMillis());
    }

    /**
     * Ends an exposure: clearing showReported lets the next onPrepare log show again, and the
     * statistics flow and monitor timing are closed here.
     */
    @Override
    public void onScrollIdle() {
        showReported = false;
        endStatFlow();
        CommentMonitor.getInstance(mContext).stopTiming();
    }

    /**
     * Paging is driven by the delegate's recycle callback: each call may start the next page
     * through loadMore.
     */
    @Override
    public void onRecycle() {
        loadMore();
    }

    public void clearPending() {

    }

    /**
     * Requests the next page only when a topic is set, no request is in flight and listState is
     * STATE_HAS_MORE; it logs the pull_down click before sending. In every other state, including
     * STATE_NO_MORE and -1, it does nothing.
     */
    private void loadMore() {
        if (!TextUtils.isEmpty(mTopicId) && !isLoading && listState == STATE_HAS_MORE) {
            logClick("pull_down", "");
            loadComments(mTopicId);
        }
    }

    /**
     * Converts the feed font size from pixels to dip once and caches it; for example 48 px at
     * density 3 gives 16. Because 0 marks "not computed", a conversion that yields 0 is repeated
     * on the next call.
     */
    public int getTextSize() {
        if (textSize == 0) {
            textSize = com.baidu.searchbox.common.util.DisplayUtils.px2dip(mContext, FeedState.getFontSizePixels());
        }
        return textSize;
    }

    /**
     * Overrides the cached size and pushes it to an open detail window; list rows pick it up on
     * their next bind.
     */
    public void setTextSize2(int v) {
        textSize = v;
        if (detailWindow != null) {
            detailWindow.setContentTextSize(v, true);
        }
    }

    /**
     * 绑定评论数据
     */
    private void bindCommentItem(final int position, final CommentViewHolder holder) {

        // Runs on every bind of a comment row: it refreshes login-dependent state, fills each
        // view, and attaches new listener objects carrying this position and comment, replacing
        // those left from the row's previous use.
        BoxAccountManager accountManager = BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext());
        // The encrypted uid is refreshed on each bind while logged in and cleared otherwise. It
        // decides below whether the action reads delete or reply.
        if (accountManager.isLogin()) {
            encryptedUid = AccountUtils.SocialCrypto.getSocialEncryption(accountManager.getSession("BoxAccount_uid"), "baiduuid_");
        } else {
            encryptedUid = "";
        }
        // Created once and then shared by all rows and their replies.
        if (emotionHelper == null) {
            emotionHelper = new EmotionSpanBuilder(mContext);
        }
        // For an index out of range or a null entry, the row keeps whatever the previous bind left
        // in its views.
        if (comments != null && comments.size() > position && comments.get(position) != null) {
            final Comment comment = comments.get(position);
            if (comment != null) {
                String avatar = comment.getAvatar();
                if (!TextUtils.isEmpty(avatar)) {
                    Uri uri = Uri.parse(avatar);
                    holder.avatarView.setImageURI(uri);
                } else {
                    holder.avatarView.setImageURI((Uri) null);
                }

                // The last non-empty source wins: getUName, then getSourceText, then
                // userInfo.userId. With uname "A", source text "B" and no user info, the row shows
                // "B".
                String commentUName = "";
                if (!TextUtils.isEmpty(comment.getUName())) {
                    commentUName = comment.getUName();
                }
                if (!TextUtils.isEmpty(comment.getSourceText())) {
                    commentUName = comment.getSourceText();
                }
                if (comment.getUserInfo() != null && !TextUtils.isEmpty(comment.getUserInfo().userId)) {
                    commentUName = comment.getUserInfo().userId;
                }
                holder.userNameView.setText(commentUName);

                // Trimmed only when non-empty.
                String content = comment.getContent();
                if (!TextUtils.isEmpty(content)) {
                    content = comment.getContent().trim();
                }

                if (EmotionSwitch.isEmotionEnabled()) {//针对表情添加开关判断
                    SpannableString spannableString = EmotionManager.getInstance().buildText(EmotionUtils.EmotionType.EMOTION_CLASSIC_TYPE, mContext, content.toString(), holder.contentView);
                    holder.contentView.setText(spannableString);
                } else {
                    holder.contentView.setText(content.toString());
                }
                holder.contentView.setTextColor(mContext.getResources().getColor(R.color.comment_item_content_color_selector));
                // The long-press listener gets this row's holder; tapping the content and tapping
                // the whole row both go through an OpenCommentDetailClickListener built with the
                // same position and comment.
                holder.contentView.setOnLongClickListener(new CommentLongClickListener(this, comment, position, holder));

                holder.contentView.setOnClickListener(new OpenCommentDetailClickListener(this, position, comment, holder));
                // On a row's first bind textSize may still be 0; getTextSize, called while binding
                // replies below, fills it, so the content size applies from the following bind.
                if (textSize != 0) {
                    holder.contentView.setTextSize(textSize);
                }
                // Every branch sets both the drawable and the visibility, because a reused row may
                // still show the icon of its previous comment; "0" and unknown values hide it.
                switch (comment.getVType()) {
                    case VTYPE_RED:
                        holder.starIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.comment_list_vip_r_outline_icon));
                        holder.starIcon.setVisibility(View.VISIBLE);
                        break;
                    case VTYPE_BLUE:
                        holder.starIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.comment_list_vip_b_outline_icon));
                        holder.starIcon.setVisibility(View.VISIBLE);
                        break;
                    case VTYPE_YELLOW:
                        holder.starIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.comment_list_vip_y_outline_icon));
                        holder.starIcon.setVisibility(View.VISIBLE);
                        break;
                    case VTYPE_AUTH:
                        holder.starIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.comment_list_vip_auth_outline_icon));
                        holder.starIcon.setVisibility(View.VISIBLE);
                        break;
                    default:
                        holder.starIcon.setVisibility(View.GONE);
                        break;
                }

                if (comment.isPinned()) {
                    holder.authorView.setVisibility(View.VISIBLE);
                } else {
                    holder.authorView.setVisibility(View.GONE);
                }

                // Only extra info equal to "1" selects the liked icon and text colours; anything
                // else, including empty, selects the unliked ones.
                if (!TextUtils.isEmpty(comment.getExtraInfo()) && "1".equals(comment.getExtraInfo())) {
                    holder.praiseIconView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.comment_item_like_icon_selector));
                    holder.praiseNumView.setTextColor(mContext.getResources().getColorStateList(R.color.comment_item_like_text_color_selector));
                } else {
                    holder.praiseIconView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.comment_item_unlike_icon_selector));
                    holder.praiseNumView.setTextColor(mContext.getResources().getColorStateList(R.color.comment_item_unlike_text_color_selector));
                }
                // Zero shows the plain like label; any other value is formatted by the comment
                // with the ten-thousand unit string passed in.
                if (comment.getReplyCount() == 0) {
                    holder.praiseNumView.setText(mContext.getResources().getString(R.string.common_comment_like));
                } else {
                    holder.praiseNumView.setText(comment.formatReplyCount(mContext.getResources().getString(R.string.common_comment_ten_thousand)));
                }
                //事件绑定
                holder.itemView.setOnClickListener(new OpenCommentDetailClickListener(this, position, comment, holder));
                //点击头像
                holder.avatarView.setOnClickListener(new UserNameClickListener(this, comment));

                holder.userNameView.setOnClickListener(new UserNameClickListener(this, comment));

                //回复/删除
                if (comment.getCommentId() != null && TextUtils.equals(comment.getCommentId(), encryptedUid)) {
                    holder.replyView.setText(mContext.getResources().getString(R.string.common_comment_del));
                } else {
                    holder.replyView.setText(mContext.getResources().getString(R.string.common_comment_reply));
                }
                holder.replyView.setOnClickListener(new ReplyClickListener(this, comment, position));

                //点赞
                holder.praiseLayout.setOnClickListener(new PraiseClickListener(this, comment, holder, position));

                //更多按钮
                holder.moreLayout.setOnClickListener(new MoreClickListener(this, comment, position));

                //子评论
                if (comment.getReplies() != null && comment.getReplies().size() > 0) {
                    holder.childLayout.setVisibility(View.VISIBLE);
                    if (holder.childLayout != null) {
                        holder.childLayout.removeAllViews();
                    }
                    //评论拼接
                    for (int j = 0; j < comment.getReplies().size(); j++) {
                        final Comment childComment = comment.getReplies().get(j);
                        bindChildComment(comment, childComment, holder, emotionHelper, position);
                    }
                    //查看回复更多显示,大于2条
                    if (comment.getPosition() > 2) {
                        TextView moreView = new TextView(mContext);
                        Drawable mDrawable = mContext.getResources().getDrawable(R.drawable.comment_list_right_icon);
                        mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                        LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        moreView.setLayoutParams(lps);
                        moreView.setCompoundDrawables(null, null, mDrawable, null);
                        moreView.setTextSize(11);
                        moreView.setTextColor(mContext.getResources().getColor(R.color.bdcomment_statistics_text_color));
                        moreView.setText("查看全部" + comment.getPosition() + "条评论 ");
                        moreView.setPadding(com.baidu.searchbox.common.util.DisplayUtils.dip2px(mContext, 10), com.baidu.searchbox.common.util.DisplayUtils.dip2px(mContext, 10), 0, 0);
                        moreView.setGravity(Gravity.CENTER_VERTICAL);
                        moreView.setOnClickListener(new ChildMoreClickListener(this, position, comment, moreView));
                        holder.childLayout.addView(moreView);
                    }
                } else {
                    holder.childLayout.setVisibility(View.GONE);
                }

                // The timestamp is in seconds and the formatter takes milliseconds, so 60 becomes
                // 60000.
                holder.timeView.setText(RelativeTimeFormatter.formatRelativeTime(mContext, comment.getTimestamp() * 1000));
                // The divider is hidden only on the last row and only when dividers are turned
                // off; INVISIBLE keeps its space, so the row height does not change. Every other
                // row is set back to VISIBLE for reused holders.
                if (!isDividerEnabled() && position == comments.size() - 1) {
                    holder.dividerView.setVisibility(View.INVISIBLE);
                } else {
                    holder.dividerView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 评论列表中的cell中是否添加分割view
     */
    public boolean isDividerEnabled() {
        return dividerEnabled;
    }

    /**
     * Static, so one timestamp is shared by every adapter instance and a click in one list counts
     * against a click in another.
     */
    public static long sLastClickTime = 0;

    /**
     * True when at most 500 ms have passed since the previous call. The time is stored on every
     * call, fast ones included, so calls at 1000, 1400 and 1800 ms return false, true, true: each
     * is within 500 ms of the call before it.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean isClickFast = (now - sLastClickTime <= 500);
        sLastClickTime = now;
        return isClickFast;
    }

    public boolean isDetailShowing() {
        return detailShowing;
    }

    /**
     * detailShowing is cleared only when a window exists to dismiss.
     */
    public void dismissDetail() {
        if (detailWindow != null) {
            detailWindow.dismiss();
            detailShowing = false;
        }
    }

    /**
     * Only closes the shared comment dialog; comments and counters stay as they are.
     */
    public void clearCachedData() {
        CommentDialogManager.dismissDialog();
    }

    /**
     * 为评论详情窗口设置回调
     */
    public void addDetailListener(final int position, BDCommentDetailWindow window) {
        // The listener is built with the position given here, so updates from the window apply to
        // the row the detail was opened from, even if the list changes meanwhile.
        detailCallback = new CommentListUpdater(this, position);
        window.setListener(detailCallback);
    }


    /**
     * The statistics helpers below add page name, source, topic, log id and nid, so callers pass
     * only what is specific to the event.
     */
    public void logClick(String type, String idType) {
        CommentStatistics.logCommentValueEvent(pageName, mSource, type, idType, mTopicId, logId, mNid);
    }

    public void logPublishEvent(String eventId) {
        CommentStatistics.logCommentLoginEvent(pageName, loginFlag, mSource, eventId, mTopicId, logId, mNid);
    }

    /**
     * Also sends viewShowCount, so every show, comment_num and comment_view event carries the
     * current exposure count.
     */
    private void logCommentEvent(String eventId, String ext) {
        CommentStatistics.logCommentNumEvent(pageName, mSource, eventId, mTopicId, ext, viewShowCount, logId, mNid);
    }

    /**
     * 绑定子评论数据
     */
    public void bindChildComment(Comment parentComment, final Comment childComment, CommentViewHolder holder, EmotionSpanBuilder emotionHelper, int position) {
        com.baidu.searchbox.common.util.DisplayUtils.dip2px(mContext, 14);
        com.baidu.searchbox.common.util.DisplayUtils.dip2px(mContext, 14);
        // Inflates one reply line into childLayout as a single text,
        // "replier[Vn]作者回复target[Vn]作者：content", where each marker appears only when its condition
        // holds, and lets the emotion builder style it. Lines are appended in call order, so the
        // caller clears childLayout before the first reply.
        if (childComment != null) {
            String commentContent = "";
            if (mInflater == null) {
                mInflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            }
            TextView textView = (TextView) mInflater.inflate(R.layout.common_childcomment_list_item, holder.childLayout, false);

            // Same precedence as the top-level name: getUName, then getSourceText, then
            // userInfo.userId, the last non-empty one winning.
            String replyUName = "";
            if (!TextUtils.isEmpty(childComment.getUName())) {
                replyUName = childComment.getUName();
            }
            if (!TextUtils.isEmpty(childComment.getSourceText())) {
                replyUName = childComment.getSourceText();
            }
            if (childComment.getUserInfo() != null && !TextUtils.isEmpty(childComment.getUserInfo().userId)) {
                replyUName = childComment.getUserInfo().userId;
            }
            String replyUNameText;
            //是否黄V、红V、蓝V
            switch (childComment.getVType()) {
                case VTYPE_RED:
                    replyUNameText = replyUName + "[V1]";
                    break;
                case VTYPE_BLUE:
                    replyUNameText = replyUName + "[V2]";
                    break;
                case VTYPE_YELLOW:
                    replyUNameText = replyUName + "[V3]";
                    break;
                case VTYPE_AUTH:
                    replyUNameText = replyUName + "[V4]";
                    break;

                default:
                    replyUNameText = replyUName;
                    break;
            }
            // Target of the reply: userInfo.userTag, else getTag, else getQuoteContent; when all
            // are empty there is no target and the "回复" part is dropped.
            String replyName = "";
            if (childComment.getUserInfo() != null && !TextUtils.isEmpty(childComment.getUserInfo().userTag)) {
                replyName = childComment.getUserInfo().userTag;
            } else {
                if (!TextUtils.isEmpty(childComment.getTag())) {
                    replyName = childComment.getTag();
                } else if (!TextUtils.isEmpty(childComment.getQuoteContent())) {
                    replyName = childComment.getQuoteContent();
                }
            }
            String replyNameText = "";
            if (!TextUtils.isEmpty(replyName)) {
                //是否黄V、红V、蓝V
                switch (childComment.getAuthType()) {
                    case VTYPE_RED:
                        replyNameText = replyName + "[V1]";
                        break;
                    case VTYPE_BLUE:
                        replyNameText = replyName + "[V2]";
                        break;
                    case VTYPE_YELLOW:
                        replyNameText = replyName + "[V3]";
                        break;
                    case VTYPE_AUTH:
                        replyNameText = replyName + "[V4]";
                        break;
                    default:
                        replyNameText = replyName;
                        break;
                }
                if (childComment.isDeleted()) {
                    replyNameText = replyNameText + "作者";
                }
            }
            //是否为作者
            if (childComment.isPinned()) {
                replyUNameText = replyUNameText + "作者";
            }
            // For example, replier "Tom" with VType "1", pinned, replying to "Ann" with no auth
            // type gives "Tom[V1]作者回复Ann：hi"; without a target it is "Tom[V1]作者：hi".
            if (!TextUtils.isEmpty(replyNameText)) {//针对被回复人兼容老接口
                commentContent = replyUNameText + "回复" + replyNameText + "：" + childComment.getContent();
            } else {
                commentContent = replyUNameText + "：" + childComment.getContent();
            }
            // Names are measured without their markers and the marker lengths go along separately:
            // authorLen and replyLen are 2 and vTypeLen is 4, the same as each of "[V1]" to
            // "[V4]". For "Tom" replying to "Ann" the builder gets 3 and 3.
            int authorLen = "作者".length();
            int replyLen = "回复".length();
            int vTypeLen = "[VV]".length();
            int replyNameLen = replyName.length();
            int replyUNameLen = replyUName.length();
            // Replies use the main size minus 2, so 16 gives 14; the same value converted to
            // pixels is passed for both size arguments of the builder.
            childTextSize = getTextSize() - 2;
            textView.setTextSize(childTextSize);
            CharSequence text = emotionHelper.buildCommentText(childComment, commentContent, replyUNameLen, replyNameLen, childComment.isVerifiedVType(childComment), childComment.isVerifiedAuthType(childComment), com.baidu.searchbox.common.util.DisplayUtils.dip2px(mContext, childTextSize), com.baidu.searchbox.common.util.DisplayUtils.dip2px(mContext, childTextSize), childComment.isPinned(), childComment.isDeleted(), authorLen, replyLen, vTypeLen, childTextSize, textView);
            // Touches go to the shared LinkTouchListener; a click is built with the parent comment
            // and the row position, so tapping a reply acts on its parent comment.
            textView.setOnTouchListener(LinkTouchListener.getInstance());
            textView.setTextColor(mContext.getResources().getColor(R.color.comment_item_content_color_selector));
            textView.setText(text);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setOnClickListener(new CommentAreaClickListener(this, position, parentComment, textView));

            holder.childLayout.addView(textView);
        }


    }

    /**
     * Each showing flag is cleared only when its popup was actually open.
     */
    public void dismissPopups() {
        if (commentPopup != null && commentPopup.isShowing()) {
            commentPopup.dismiss();
            popupShowing = false;
        }
        if (copyPopup != null && copyPopup.isShowing()) {
            copyPopup.dismiss();
            copyPopupShowing = false;
        }
    }

    /**
     * 展示举报/删除、分享、复制popupwindow
     */
    public void showCommentPopup(int index, Comment comment, boolean isSelf) {
        // Opens the menu with report or delete, share and copy for one comment. Display height is
        // cached on the first call, the click is logged, and the tapped index and comment are
        // stored for the popup's listeners; anchorView must already be set.
        if (displayHeight == 0) {
            displayHeight = com.baidu.searchbox.common.util.DisplayUtils.getDisplayHeight(mContext);
        }

        logClick("bubble_clk", "top_right");

        pressedIndex = index;
        pressedComment = comment;
        // Built once; later calls reuse the same view but reset listeners, texts and icons every
        // time, since isSelf can differ between comments.
        if (commentPopup == null && anchorView != null) {
            commentPopupView = LayoutInflater.from(mContext).inflate(R.layout.common_comment_list_popup, null);
            commentPopup = new PopupWindow(commentPopupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (commentPopup != null && anchorView != null) {
            commentPopup.setContentView(commentPopupView);
            commentPopup.setOnDismissListener(new PopupDismissListener(this));
            commentPopup.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, android.R.color.transparent)));
            commentPopup.setFocusable(false);
            commentPopup.setOutsideTouchable(true);
            commentPopup.setAnimationStyle(0);
            LinearLayout ll = (LinearLayout) commentPopupView.findViewById(R.id.common_comment_list_linear);
            ll.setBackground(mContext.getResources().getDrawable(R.drawable.common_comment_pop_bg));

            int textColor = mContext.getResources().getColor(R.color.bdcomment_pupup_bg_text_color);

            TextView reportView = (TextView) commentPopupView.findViewById(R.id.common_comment_tv_first);
            reportView.setBackground(mContext.getResources().getDrawable(R.drawable.comment_popup_action_bg_selector));
            reportView.setTextColor(textColor);

            TextView shareView = (TextView) commentPopupView.findViewById(R.id.common_comment_tv_share);
            shareView.setBackground(mContext.getResources().getDrawable(R.drawable.comment_popup_action_bg_selector));
            shareView.setTextColor(textColor);

            TextView copyView = (TextView) commentPopupView.findViewById(R.id.common_comment_tv_copy);
            copyView.setBackground(mContext.getResources().getDrawable(R.drawable.comment_popup_action_bg_selector));
            copyView.setTextColor(textColor);

            int dividercolor = mContext.getResources().getColor(R.color.comment_popup_item_divider);
            commentPopupView.findViewById(R.id.common_comment_item_pop_divider_up_id).setBackgroundColor(dividercolor);
            commentPopupView.findViewById(R.id.common_comment_item_pop_divider_below_id).setBackgroundColor(dividercolor);


            //是否是自己的评论
            if (isSelf) {//可删除
                reportView.setText("删除");
                Drawable mDrawable = mContext.getResources().getDrawable(R.drawable.comment_list_del_icon);
                mDrawable.setBounds(0, 0, com.baidu.searchbox.common.util.DisplayUtils.dip2px(mContext, 16), com.baidu.searchbox.common.util.DisplayUtils.dip2px(mContext, 16));
                reportView.setCompoundDrawables(mDrawable, null, null, null);
            } else {//可举报
                reportView.setText("举报");
                Drawable mDrawable = mContext.getResources().getDrawable(R.drawable.comment_list_report_icon);
                mDrawable.setBounds(0, 0, com.baidu.searchbox.common.util.DisplayUtils.dip2px(mContext, 16), com.baidu.searchbox.common.util.DisplayUtils.dip2px(mContext, 16));
                reportView.setCompoundDrawables(mDrawable, null, null, null);
            }
            Drawable mDrawable = mContext.getResources().getDrawable(R.drawable.comment_list_share_icon);
            mDrawable.setBounds(0, 0, com.baidu.searchbox.common.util.DisplayUtils.dip2px(mContext, 16), com.baidu.searchbox.common.util.DisplayUtils.dip2px(mContext, 16));
            shareView.setCompoundDrawables(mDrawable, null, null, null);

            mDrawable = mContext.getResources().getDrawable(R.drawable.comment_list_copy_icon);
            mDrawable.setBounds(0, 0, com.baidu.searchbox.common.util.DisplayUtils.dip2px(mContext, 16), com.baidu.searchbox.common.util.DisplayUtils.dip2px(mContext, 16));
            copyView.setCompoundDrawables(mDrawable, null, null, null);
            //绑定点击事件
            commentPopupView.findViewById(R.id.common_comment_tv_first).setOnClickListener(new TopReportClickListener(this, isSelf));
            commentPopupView.findViewById(R.id.common_comment_tv_share).setOnClickListener(new ShareClickListener(this));
            commentPopupView.findViewById(R.id.common_comment_tv_copy).setOnClickListener(new CopyClickListener(this));


        }

        // The scroll listener is registered on every call.
        if (anchorView != null) {
            anchorView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        }

        // The flag is set even when the popup is already open; position is computed only for a
        // popup that is not yet showing.
        popupShowing = true;
        if (!commentPopup.isShowing()) {

            int[] location = new int[2];
            anchorView.getLocationInWindow(location);
            anchorY = location[1];
            int popupHeight = com.baidu.searchbox.common.util.DisplayUtils.dip2px(mContext, 118);
            int popupWidth = com.baidu.searchbox.common.util.DisplayUtils.dip2px(mContext, 124);
            // The popup is 118 by 124 dp and its right edge lands 12 dp past the anchor's x. At
            // density 2 with the anchor at (600, 1800) on a 2000 px display, 1800 + 236 + 60 =
            // 2096 is over 2000, so it goes above at y 1800 − 236 − 24 = 1540 and x 600 − 248 + 24
            // = 376; otherwise it goes 18 dp below the anchor.
            if (displayHeight < anchorY + popupHeight + com.baidu.searchbox.common.util.DisplayUtils.dip2px(mContext, 30)) {
                commentPopup.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0] - popupWidth + com.baidu.searchbox.common.util.DisplayUtils.dip2px(mContext, 12), location[1] - popupHeight - com.baidu.searchbox.common.util.DisplayUtils.dip2px(mContext, 12));
            } else {
                commentPopup.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0] - popupWidth + com.baidu.searchbox.common.util.DisplayUtils.dip2px(mContext, 12), location[1] + com.baidu.searchbox.common.util.DisplayUtils.dip2px(mContext, 18));
            }

        }

    }

    /**
     * 长按展示复制popup
     */
    void showCopyPopup(final int index, Comment comment, boolean isSelf, View contentView) {
        // Long-press bar with copy and report or delete for one comment. Display size is cached,
        // the index and comment are stored for the listeners, and the bar is placed above or below
        // the long-pressed view, which is then tinted; the dismiss listener receives that same
        // view.
        if (displayHeight == 0) {
            displayHeight = com.baidu.searchbox.common.util.DisplayUtils.getDisplayHeight(mContext);
        }
        if (displayWidth == 0) {
            displayWidth = com.baidu.searchbox.common.util.DisplayUtils.getDisplayWidth(mContext);
        }
        copyIndex = index;
        copyComment = comment;
        // Built once, then reconfigured on each call because isSelf and the pressed view change.
        if (copyPopup == null) {
            copyPopupView = LayoutInflater.from(mContext).inflate(R.layout.comment_copy_search_view, null);
            copyPopup = new PopupWindow(copyPopupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (copyPopup != null) {
            copyPopup.setContentView(copyPopupView);
            copyPopup.setOnDismissListener(new PopupDismissAnchorListener(this, contentView));
            copyPopup.setFocusable(false);
            copyPopup.setOutsideTouchable(true);
            copyPopup.setAnimationStyle(0);
            TextView copyView = (TextView) copyPopupView.findViewById(R.id.btn_wv_copy);
            copyView.setTextColor(mContext.getResources().getColor(R.color.bdcomment_long_click_text_color));
            TextView handleView = (TextView) copyPopupView.findViewById(R.id.btn_wv_handle);
            handleView.setTextColor(mContext.getResources().getColor(R.color.bdcomment_long_click_text_color));

            //是否是自己的评论
            if (isSelf) {
                handleView.setText(R.string.common_comment_del);
            } else {
                handleView.setText(R.string.common_comment_report);
            }
            //绑定点击事件
            copyPopupView.findViewById(R.id.btn_wv_handle).setOnClickListener(new LongPressReportClickListener(this, isSelf));
            copyPopupView.findViewById(R.id.btn_wv_copy).setOnClickListener(new LongPressCopyClickListener(this));

            if (contentView != null) {
                contentView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
            }

            copyPopupShowing = true;
            if (!copyPopup.isShowing()) {

                int[] location = new int[2];
                contentView.getLocationInWindow(location);
                // paddingHight is the part of the display outside the delegate's visible area: a
                // 2000 px display with 1700 px visible gives 300. Without a current delegate it
                // stays 0.
                int paddingHight = 0;
                int bottom = 0;
                if (LoopScrollHelper.getCurrentDelegate() != null) {
                    bottom = LoopScrollHelper.getCurrentDelegate().getVisibleHeight();
                    paddingHight = displayHeight - bottom;
                }
                anchorY = location[1];
                int popupHeight = com.baidu.searchbox.common.util.DisplayUtils.dip2px(mContext, 52);
                int height = contentView.getHeight();

                // The bar goes above when that leaves room. At density 3 with anchorY 600: 600 −
                // 156 − 90 − 300 = 54 > 0, so it is drawn at y 600 − 156 − 36 = 408 with the
                // downward background; otherwise it sits 3 dp below the view's bottom with the
                // upward one.
                if (anchorY - popupHeight - com.baidu.searchbox.common.util.DisplayUtils.dip2px(mContext, 30) - paddingHight > 0) {
                    copyPopup.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.browser_select_menu_down_bg));//copyPopup上部内容
                    // x is 76 dp left of the screen centre: 1080 px wide at density 3 gives 540
                    // px, 180 dp, 104 dp, then 312 px.
                    copyPopup.showAtLocation(contentView, Gravity.NO_GRAVITY, com.baidu.searchbox.common.util.DisplayUtils.dip2px(mContext, com.baidu.searchbox.common.util.DisplayUtils.px2dip(mContext, displayWidth / 2) - 76), anchorY - popupHeight - com.baidu.searchbox.common.util.DisplayUtils.dip2px(mContext, 12));
                } else {
                    copyPopup.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.browser_select_menu_up_bg));//copyPopup下部内容
                    copyPopup.showAtLocation(contentView, Gravity.NO_GRAVITY, com.baidu.searchbox.common.util.DisplayUtils.dip2px(mContext, com.baidu.searchbox.common.util.DisplayUtils.px2dip(mContext, displayWidth / 2) - 76), height + anchorY + com.baidu.searchbox.common.util.DisplayUtils.dip2px(mContext, 3));
                }

                contentView.setBackgroundColor(mContext.getResources().getColor(R.color.comment_item_content_long_pressed));

            }

        }
    }

    /**
     * @param topRight 是否是右上删除
     */
    public void showDeleteDialog(int position, Comment comment, boolean topRight, boolean isSelf) {
        // The log id type is "top_right" when called from the top-right menu, else "long_press"
        // when the comment is the user's own, else empty. The negative button has no listener; the
        // positive one carries the comment and its position.
        if (topRight) {
            logClick("bubble_delete", "top_right");
        } else if (isSelf) {
            logClick("bubble_delete", "long_press");
        } else {
            logClick("bubble_delete", "");
        }
        new BaseDialog.DialogBuilder(mContext)
                .setTitle(R.string.comment_detail_remove_title)
                .setMessage(mContext.getResources().getString(R.string.comment_detail_remove_content))
                .setNegativeButton(R.string.add_black_list_alert_negative, null)
                .setPositiveButton(R.string.add_black_list_alert_positive, new DeleteConfirmClickListener(this, comment, position))
                .show();
    }

    /**
     * 评论列表请求
     */
    public void loadComments(String topicId) {

        // An empty id is ignored and leaves all state untouched. Each request asks for pageSize
        // comments from startIndex with order "9", and isLoading stays true until
        // handleCommentResponse runs.
        if (!TextUtils.isEmpty(topicId)) {
            mTopicId = topicId;
            isLoading = true;
            Map<String, String> params = new HashMap<>();
            if (!TextUtils.isEmpty(mTopicId)) {
                params.put("topic_id", mTopicId);
                params.put("start", startIndex + "");
                params.put("num", pageSize + "");
                params.put("order", "9");
            }

            CommentApi.loadTopicComments(mContext, true, params, new CommentListAdapterLoadCallback(this), null);
        }
    }

    /**
     * Missing keys set mNid or logId to null.
     */
    public void updateStatInfo(HashMap<String, String> statInfo) {
        if (statInfo != null) {
            String nid = statInfo.get("NID");
            String logid = statInfo.get("logid");
            mNid = nid;
            logId = logid;
        }
    }

    /**
     * Applies one load result. Status -1 and -2 count as failures and 0 as success; a next cursor
     * of "-1" ends the list whatever the status.
     */
    void handleCommentResponse(int statusCode, CommentPage resultPage) {
        // Report codes: "2" for status -1; "1" for -2, or for 0 with no page or a "-1" cursor.
        if (statusCode == -1) {
            CommentStatistics.logRdEvent(mSource, "2");
        } else if ((statusCode == 0 && (resultPage == null || TextUtils.equals("-1", resultPage.getNextCursor()))) || statusCode == -2) {
            CommentStatistics.logRdEvent(mSource, "1");
        }
        // Cleared before any check, so even a dropped response lets loadMore run again.
        isLoading = false;
        // A "-1" cursor switches to STATE_NO_DATA but keeps loaded comments, so they stay listed
        // with the footer below them.
        if (resultPage != null && TextUtils.equals("-1", resultPage.getNextCursor())) {
            listState = STATE_NO_DATA;
            refreshAdapter();
        } else if (resultPage == null || TextUtils.equals(mTopicId, resultPage.getTopicId())) {
            // On failure the list goes to STATE_NO_DATA; when nothing was loaded yet the
            // delegate's selected tag is also cleared with null.
            if (statusCode == -1 || statusCode == -2) {
                listState = STATE_NO_DATA;
                if (comments.size() > 0) {
                    refreshAdapter();
                } else {
                    refreshAdapter();
                    if (LoopScrollHelper.getCurrentDelegate() != null) {
                        LoopScrollHelper.getCurrentDelegate().onTagSelected(null);
                    }
                }
            } else if (statusCode == 0) {
                if (resultPage != null) {
                    // With minReplyCount 3, a topic list of 3 entries marks the page finished and
                    // one of 2 does not.
                    if (resultPage.getTopicList() != null && resultPage.getTopicList().size() >= minReplyCount) {
                        resultPage.setFinished(true);
                    } else {
                        resultPage.setFinished(false);
                    }
                    if (resultPage != null && resultPage.getAttachment() != null) {
                        topicTitle = resultPage.getAttachment().emptyMsg;
                        topicTag = resultPage.getAttachment().toolbarPlaceholderList;
                        placeholderText = resultPage.getAttachment().commentBoxPlaceholderList;
                        topicSlog = resultPage.getAttachment().toolbarPlaceholderDetail;
                    }
                    // Skipped once onPrepare has written -1, so only responses before the first
                    // exposure update the counts shown by the delegate.
                    if (commentCount != -1) {
                        commentCount = resultPage.getTotalCount();
                        displayCount = resultPage.getTotalCount();
                        notifyCountChanged();
                    }
                    if (resultPage.getAttachment() != null) {
                        commentTitle = resultPage.getAttachment().toolbarPlaceholderDetail;
                    }
                }

                // An empty list means this is the first page: its comments seed the list, or, when
                // it has none, the list switches to the tag view.
                if (comments != null && comments.size() == 0) {
                    if (resultPage != null && resultPage.getCommentList() != null && resultPage.getCommentList().size() != 0) {//加载评论
                        comments.addAll(resultPage.getCommentList());
                        startIndex = resultPage.getStart();

                        if (resultPage.isHasMore()) {
                            listState = STATE_NO_MORE;
                        } else {
                            listState = STATE_HAS_MORE;
                        }
                    } else {//加载列表无评论
                        // The tag view takes the page's finished flag and topic list, which
                        // StatusViewHolder shows in STATE_FAV_LIST.
                        listState = STATE_FAV_LIST;
                        if (resultPage != null) {
                            favTagFlag = resultPage.isFinished();
                            favTagList = resultPage.getTopicList();
                        }
                    }
                    refreshAdapter();
                    // The toolbar tag is pushed to the delegate only after the first page.
                    if (LoopScrollHelper.getCurrentDelegate() != null) {
                        LoopScrollHelper.getCurrentDelegate().onTagSelected(topicTag);
                    }


                } else {//分页请求
                    if (resultPage != null && resultPage.getCommentList() != null && resultPage.getCommentList().size() != 0) {
                        comments.addAll(resultPage.getCommentList());
                        startIndex = resultPage.getStart();

                        if (resultPage.isHasMore() || resultPage.getCommentList().size() == 0) {
                            listState = STATE_NO_MORE;
                        } else {
                            listState = STATE_HAS_MORE;
                        }
                    } else {
                        // An empty follow-up page sets STATE_NO_MORE, which stops loadMore.
                        listState = STATE_NO_MORE;
                    }
                    refreshAdapter();
                }
            }
        }

    }

    /**
     * Sends displayCount, not commentCount; the two are only set together in
     * handleCommentResponse.
     */
    public void notifyCountChanged() {
        if (LoopScrollHelper.getCurrentDelegate() != null) {
            LoopScrollHelper.getCurrentDelegate().notifyCountChanged(displayCount);
        }
    }

    /**
     * 发送评论回复，唤起评论发送框
     */
    public void submitReply(Activity context, String topicId, String parentId, boolean isTopic, int index, Map<String, String> params) {
        // Does nothing without a toolbar. Otherwise it hides the share panel, logs the publish
        // call, and opens the comment dialog with the topic, parent id, name of the comment being
        // replied to and placeholder, plus statistics fields. ReplySubmitCallback gets topicId,
        // isTopic and index to handle the result.
        if (bottomBar != null) {
            SocialShare.getInstance(mContext).hide();
            if (CommentDialogManager.isLogin()) {
                loginFlag = "1";
            }
            logPublishEvent("publish_call");
            // isDetail is simply !isTopic: mode 1 for a reply to a comment, 0 for the topic
            // itself.
            boolean isDetail = true;
            if (!isTopic) {
                isDetail = true;
            } else {
                isDetail = false;
            }
            String slog = "";
            if (!TextUtils.isEmpty(placeholderText)) {
                slog = placeholderText;
            }
            String rename = "";
            // -1 means no comment is targeted; otherwise the index must be in range, so index 2
            // needs at least 3 comments.
            if (index != -1 && comments.size() >= index + 1 && comments.get(index) != null) {
                rename = comments.get(index).getUName();
            }
            Map<String, String> values = new HashMap<>();
            values.put("topic_id", topicId);
            values.put("parent_id", parentId);
            values.put("rename", rename);
            values.put("placeholder", slog);
            values.put("slog", "");
            values.put("page", pageName);
            values.put("source", loginFlag);
            values.put("value", mSource);
            values.put("logid", logId);
            values.put("NID", mNid);
            // Only tagcontent is copied from params; other entries are ignored.
            if (params != null && params.containsKey("tagcontent")) {
                values.put("tagcontent", params.get("tagcontent"));
            }
            CommentDialogManager.showDialogWithParams(context, isDetail ? 1 : 0, values,
                    new ReplySubmitCallback(this, topicId, isTopic, index));
        }
    }

    /**
     * Prepares for a new topic: exposure counters, paging start, topic and comments are cleared,
     * listState -1 makes the list report zero rows, and the open flow is finished. commentCount
     * returns to 0, so responses update counts again until the next onPrepare; the dialog is
     * closed and all drafts dropped.
     */
    public void resetState() {
        showReported = false;
        isCommentInputShowed = false;
        viewShowCount = 0;
        startIndex = 0;
        commentShowCount = 0;
        commentShown = false;
        endStatFlow();
        commentCount = 0;
        mTopicId = "";
        listState = -1;
        if (comments != null && comments.size() > 0) {
            comments.clear();
        }
        CommentDialogManager.dismissDialog();
        CommentDialogManager.clearAllDrafts();

    }

    /**
     * Picks up an exposure interrupted by onPause: a new flow and a show event only if
     * showReported is still set, and viewShowCount grows once comments have been shown.
     */
    public void onResume() {
        if (showReported) {
            beginStatFlow();
        }
        if (commentShown) {
            viewShowCount++;


        }

        if (showReported) {
            logCommentEvent("show", "");
            if (favTagFlag) {
                CommentStatistics.logCommentTagEvent("video", "show", mTopicId, logId, mNid);
            }
        }

    }

    /**
     * Closes the flow and, once comments have been shown, reports how many were exposed.
     */
    public void onPause() {
        endStatFlow();
        if (commentShown) {
            logCommentEvent("comment_view", "" + commentShowCount);
        }
    }

    /**
     * Stores a new flow in statFlow.
     */
    private void beginStatFlow() {
        statFlow = CommentStatistics.createCommentFlow();
    }

    /**
     * Nulls the field after finishing, so a second call does nothing.
     */
    private void endStatFlow() {
        if (statFlow != null) {
            CommentStatistics.finishCommentFlow(statFlow, pageName, mSource, mTopicId, logId, mNid);
            statFlow = null;
        }
    }

    /**
     * Appends to a URL that already has a query string: "a?x=1", topic "t" and comment "c" give
     * "a?x=1&thread_id=t&reply_id=c". An empty URL yields "".
     */
    public String buildReplyUrl(String url, String topicId, String commentId) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return url + "&thread_id=" + topicId + "&reply_id=" + commentId;

    }

    /**
     * Reads the colours and backgrounds again on every bind, so reused rows follow the current
     * resources and do not keep values set when they were created.
     */
    public void bindCommentStyle(CommentViewHolder holder) {
        holder.itemLayout.setBackgroundColor(mContext.getResources().getColor(R.color.bdcomment_ll_commentlistitem_bg_color));
        holder.contentView.setBackgroundColor(mContext.getResources().getColor(R.color.comment_item_content_long_nopressed));
        holder.contentView.setTextColor(mContext.getResources().getColor(R.color.comment_item_content_color_selector));
        holder.timeView.setTextColor(mContext.getResources().getColor(R.color.bdcomment_item_time_interval_text_color));
        holder.dotView.setTextColor(mContext.getResources().getColor(R.color.bdcomment_item_time_interval_text_color));
        holder.userNameView.setTextColor(mContext.getResources().getColor(R.color.comment_item_user_name_color_selector));
        holder.replyView.setTextColor(mContext.getResources().getColor(R.color.comment_item_relay_text_color_selector));
        holder.praiseNumView.setTextColor(mContext.getResources().getColor(R.color.bdcomment_tv_commentlistitem_praisenum_text_color));
        holder.authorView.setBackground(mContext.getResources().getDrawable(R.drawable.comment_list_author_bg_shape));
        holder.authorView.setTextColor(mContext.getResources().getColor(R.color.bdcomment_tv_commentlistitem_author_text_color));
        holder.childLayout.setBackgroundColor(mContext.getResources().getColor(R.color.bdcomment_ll_commentlistitem_childlist_bg_color));
        holder.dividerView.setBackgroundColor(mContext.getResources().getColor(R.color.bdcomment_view_devider_color));
    }

    /**
     * applyStyle(true) runs on every bind so the footer follows the current resources.
     */
    public void bindFooter(FooterViewHolder holder) {
        if (holder.footerView != null) {
            holder.footerView.applyStyle(true);
        }
    }

    /**
     * Refreshes the status view's colours on every bind.
     */
    public void bindStatus(StatusViewHolder holder) {
        if (holder.statusView != null) {
            holder.statusView.updateTheme();
        }
    }

    /**
     * Inner class, so its constructor reads the adapter's mContext; it looks up each child view
     * once and sets its first colours.
     */
    class CommentViewHolder extends LoopScrollHelper.ItemViewHolder {
        public RelativeLayout itemLayout;
        public TextView contentView;
        public TextView timeView;
        public TextView dotView;
        public TextView userNameView;
        public TextView replyView;
        public LinearLayout childLayout;
        public SimpleDraweeView avatarView;
        public ImageView moreIconView;
        public ImageView praiseIconView;
        public TextView praiseNumView;
        public ImageView starIcon;
        public TextView authorView;
        public LinearLayout praiseLayout;
        public LinearLayout moreLayout;
        public View dividerView;


        public CommentViewHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_commentitem);
            itemLayout.setBackgroundColor(mContext.getResources().getColor(R.color.bdcomment_ll_commentlistitem_bg_color));
            contentView = (TextView) itemView.findViewById(R.id.tv_commentlistitem_content);
            contentView.setTextColor(mContext.getResources().getColor(R.color.comment_item_content_color_selector));
            timeView = (TextView) itemView.findViewById(R.id.tv_commentlistitem_time);
            timeView.setTextColor(mContext.getResources().getColor(R.color.bdcomment_item_time_interval_text_color));
            dotView = (TextView) itemView.findViewById(R.id.tv_commentlistitem_dot);
            dotView.setTextColor(mContext.getResources().getColor(R.color.bdcomment_item_time_interval_text_color));
            userNameView = (TextView) itemView.findViewById(R.id.tv_commentlistitem_username);
            userNameView.setTextColor(mContext.getResources().getColor(R.color.comment_item_user_name_color_selector));
            replyView = (TextView) itemView.findViewById(R.id.tv_commentlistitem_reply);
            replyView.setTextColor(mContext.getResources().getColor(R.color.comment_item_relay_text_color_selector));
            avatarView = (SimpleDraweeView) itemView.findViewById(R.id.iv_commentlistitem_usericon);
            moreIconView = (ImageView) itemView.findViewById(R.id.iv_commentlistitem_moreicon);
            moreIconView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.comment_item_more_selector));
            praiseIconView = (ImageView) itemView.findViewById(R.id.iv_commentlistitem_praiseicon);
            praiseIconView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bdcomment_detail_unlike));
            praiseNumView = (TextView) itemView.findViewById(R.id.tv_commentlistitem_praisenum);
            praiseNumView.setTextColor(mContext.getResources().getColor(R.color.bdcomment_tv_commentlistitem_praisenum_text_color));
            starIcon = (ImageView) itemView.findViewById(R.id.iv_commentlistitem_star);
            authorView = (TextView) itemView.findViewById(R.id.tv_commentlistitem_author);
            authorView.setBackground(mContext.getResources().getDrawable(R.drawable.comment_list_author_bg_shape));
            authorView.setTextColor(mContext.getResources().getColor(R.color.bdcomment_tv_commentlistitem_author_text_color));
            praiseLayout = (LinearLayout) itemView.findViewById(R.id.ll_commentlistitem_praise);
            moreLayout = (LinearLayout) itemView.findViewById(R.id.ll_more);
            childLayout = (LinearLayout) itemView.findViewById(R.id.ll_commentlistitem_childlist);//评论子列表

            childLayout.setBackgroundColor(mContext.getResources().getColor(R.color.bdcomment_ll_commentlistitem_childlist_bg_color));
            dividerView = itemView.findViewById(R.id.view_devider);//分隔线
            dividerView.setBackgroundColor(mContext.getResources().getColor(R.color.bdcomment_view_devider_color));

        }

        /**
         * Applies styles, counts the comment as exposed once per Comment object, binds its data,
         * then sets the top padding. A comment already marked exposed is not counted again when
         * its row scrolls back.
         */
        @Override
        public void bindPosition(int position) {
            bindCommentStyle(this);
            Comment comment = comments.get(position);
            if (comment != null) {
                if (!comment.isExposed()) {//曝光数
                    comment.setExposed(true);
                    commentShowCount++;
                    CommentMonitor.getInstance(mContext).putIfTracked("comment_show_num", commentShowCount);
                }
            }

            bindCommentItem(position, this);

            int left = itemView.getPaddingLeft();
            int top = itemView.getPaddingTop();
            int right = itemView.getPaddingRight();
            int bottom = itemView.getPaddingBottom();
            // The first row gets topPaddingDp, 7 dp or 21 px at density 3; every other row is
            // reset to 0, since a reused holder may have been row 0.
            if (position == 0) {
                itemView.setPadding(left, com.baidu.searchbox.common.util.DisplayUtils.dip2px(mContext, topPaddingDp), right, bottom);
            } else {
                itemView.setPadding(left, 0, right, bottom);
            }
        }
    }

    /**
     * Footer row; its appearance depends only on listState and, when nothing more can be loaded,
     * on pageName and the comment count.
     */
    class FooterViewHolder extends LoopScrollHelper.ItemViewHolder {
        public FeedFooterView footerView;
        /**
         * Explicit outer reference, kept because RetryClickListener is built with the holder
         * alone.
         */
        public final CommentListAdapter adapter = CommentListAdapter.this;

        public FooterViewHolder(View view) {
            super(view);
            footerView = (FeedFooterView) view;
        }

        /**
         * A new retry listener is set on every bind. Each of the three footer states passes its
         * own code to setState; any other listState leaves the footer as it was.
         */
        @Override
        public void bindPosition(int position) {
            bindFooter(this);
            footerView.setOnClickListener(new RetryClickListener(this));
            switch (listState) {
                case STATE_NO_DATA:
                    footerView.setState(3, true);
                    footerView.setVisibility(View.VISIBLE);
                    break;
                case STATE_HAS_MORE:
                    footerView.setState(-1, true);
                    footerView.setVisibility(View.VISIBLE);
                    break;
                case STATE_NO_MORE:
                    footerView.setState(2, true);
                    ((TextView) footerView.findViewById(R.id.time_line_text)).setText(mContext.getResources().getString(R.string.common_comment_nomore));
                    if (TextUtils.equals(pageName, "comment_list") && comments.size() < 5) {//评论列表中，如果评论不足5条，则不显示没有更多状态
                        footerView.setVisibility(View.GONE);
                    } else {
                        footerView.setVisibility(View.VISIBLE);
                    }

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Status row for the tag view, the error case and the initial state; the loading indicator is
     * hidden when the holder is created.
     */
    class StatusViewHolder extends LoopScrollHelper.ItemViewHolder {
        public CommentStatusView statusView;

        public StatusViewHolder(View view) {
            super(view);
            statusView = (CommentStatusView) view;
            statusView.hideLoading();
        }

        /**
         * STATE_FAV_LIST hands the tag flag and list to the view, STATE_NO_DATA shows the error,
         * and other states leave the view unchanged.
         */
        @Override
        public void bindPosition(int position) {
            bindStatus(this);
            switch (listState) {
                case STATE_FAV_LIST:
                    statusView.setFavTagFlag(favTagFlag);
                    statusView.setFavTagModel(favTagList);
                    statusView.updateContentState();

                    break;
                case STATE_NO_DATA:
                    statusView.showError();
                default:
                    break;
            }
        }


    }
}
