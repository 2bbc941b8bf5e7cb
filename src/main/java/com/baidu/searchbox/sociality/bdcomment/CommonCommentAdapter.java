/*
 * Backs a list of comments: each row shows the commenter's avatar, name, badge, content with
 * emotion spans, like state and count, relative time, and nested reply lines with an optional
 * "view all" footer. getView inflates or recycles a row, records how far the user has scrolled for
 * monitoring, and hands off to bindViewHolder, which fills the row and calls bindChildComment once
 * per reply. Taps and long presses go to separate listener objects built with this adapter, the
 * row position and the comment. Those listeners can open a menu popup or a copy popup, which share
 * the display and window height fields for placement and are closed through dismissPopups.
 * Statistics go out through sendStat, which reads the module, source, topic, extra and nid fields
 * set beforehand.
 */
package com.baidu.searchbox.sociality.bdcomment;

import static com.baidu.searchbox.common.util.DisplayUtils.dip2px;
import static com.baidu.searchbox.common.util.DisplayUtils.getDisplayHeight;
import static com.baidu.searchbox.common.util.DisplayUtils.getDisplayWidth;
import static com.baidu.searchbox.common.util.DisplayUtils.px2dip;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.ext.widget.PopupWindow;
import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.AppGlobals;
import com.baidu.searchbox.R;
import com.baidu.searchbox.account.SocialCrypto;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.feature.CommentMonitor;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.sociality.bdcomment.bdcommentview.CommentListView;
import com.baidu.searchbox.sociality.bdcomment.data.Comment;
import com.baidu.searchbox.sociality.bdcomment.emotion.tracking.EmotionSwitch;
import com.baidu.searchbox.sociality.bdcomment.emotion.utils.EmotionManager;
import com.baidu.searchbox.sociality.bdcomment.emotion.utils.EmotionUtils;
import com.baidu.searchbox.sociality.bdcomment.span.EmotionSpanBuilder;
import com.baidu.searchbox.sociality.bdcomment.span.LinkTouchListener;
import com.baidu.searchbox.timeformat.RelativeTimeFormatter;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class CommonCommentAdapter extends BaseAdapter {

    /**
     * Hook checked at the start of every method except the constructors. When it is set and its
     * invoke call returns a non-null InterceptResult, the method returns that result's value (or
     * returns at once if it is void) and skips its own body. When the hook is null the body runs
     * as written.
     */
    public static Interceptable $ic;
    /**
     * Message of the RuntimeException that bindViewHolder throws in debug builds when a position
     * is past the end of dataList; release builds return quietly instead.
     */
    private static final String DEBUG_EXCEPTION = "CommonCommentAdapter getView IndexOutOfBoundsException";
    public Context mContext;
    /**
     * Returns the same list object the adapter reads from, not a copy, so changes made through it
     * show up in getCount, getItem and the next bind.
     */
    public List<Comment> getList() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(47056, this);
            if (invokeV != null) {
                return (List) invokeV.objValue;
            }
        }
        return this.dataList;
    }

    /**
     * getCount calls size() on this list with no null check, so callers must pass a non-null list.
     */
    public void setDataList(List<Comment> dataList) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(47075, this, dataList) != null) {
            return;
        }
        this.dataList = dataList;
    }



    /**
     * Listener passed to the constructor and kept in actionListener; the adapter code shown here
     * does not call it.
     */
    public interface CommentActionListener {
        void onCommentSelected(int i);
    }

    /**
     * Must be set by the caller before showMenuPopup. The menu popup is only built, filled and
     * placed while this view is non-null, and its window location decides where the popup appears.
     */
    public View anchorView;
    /**
     * Position of the row whose menu popup is open, stored with bubbleComment so that the popup's
     * click listeners, which only receive this adapter, can tell which comment to act on.
     */
    public int bubblePosition = 0;


    public CommentListView.CommentStateCallback commentListener;

    /**
     * Position and comment targeted by the long-press copy popup, set in showCopyPopup for the
     * listeners attached to that popup.
     */
    public int copyPosition = 0;
    public boolean copyShowing = false;
    public View copyView;
    public Comment bubbleComment;
    public BDCommentCardShareView shareView;

    public Comment copyComment;
    public String authorId;
    public String iconUrl;
    /**
     * Cached screen size in pixels, read lazily on first use; zero means it has not been read yet.
     */
    public int displayHeight;
    public int displayWidth;
    /**
     * Height of the hosting window. Zero means no correction; otherwise displayHeight minus this
     * value is added to window y coordinates before a popup is placed.
     */
    public int windowHeight = 0;
    public CommentActionListener actionListener;

    /**
     * Window y of the view the latest popup is anchored to, already including the windowHeight
     * offset in the menu case.
     */
    public int anchorY;
    /**
     * Encrypted id of the logged-in user, recomputed on every bind; it stays empty while logged
     * out, so no comment id matches it.
     */
    public String encryptedUid = "";

    public List<Comment> dataList = new ArrayList<>();


    /**
     * When false, the last row hides its divider, because no further page will follow it.
     */
    public boolean hasMore = true;
    public BDCommentDetailWindow detailWindow;

    public int listMode;
    public int mHeight;
    /**
     * Highest row position reported to the comment monitor so far; it only grows, so each new
     * maximum is sent once.
     */
    public int shownCount = 0;

    public LayoutInflater mInflater;

    /**
     * Set when a popup is shown and cleared by dismissPopups, and only when that method finds the
     * popup still showing.
     */
    public boolean menuShowing = false;
    public PopupWindow menuPopup;

    public PopupWindow copyPopup;
    public Handler mHandler;

    public String mSource;


    public EmotionManager emotionManager;
    public CommentLoadListener detailWindowListener;
    public View popupView;
    public EmotionSpanBuilder spanBuilder;
    public String mTopicId;
    public String mNid = "";
    public String statExtra = "";
    /**
     * Content text size in dip; zero means "not yet computed" and makes getTextSizeDip derive it
     * from the feed font size. childTextSize is recomputed from it for each reply line.
     */
    public int textSizeDip = 0;
    public int childTextSize = 0;
    /**
     * Shared by every adapter instance, so one fast-click window covers all comment lists at once.
     */
    public static long sLastClickTime = 0L;

    public String pageTitle;
    public String statModule = "comment_module";

    /**
     * String values of a comment's V type. The switches in bindViewHolder and bindChildComment
     * compare against the same literals ("1", "2", "3", "10"), with "0" and anything else falling
     * to the default branch.
     */
    public final String typeNone = "0";
    public final String typeRed = "1";
    public final String typeBlue = "2";
    public final String typeYellow = "3";
    public final String typeAuth = "10";

    /**
     * One listener instance, added to the tree observer of each popup anchor, so a scroll while a
     * popup is open is delivered to ScrollChangedListener with this adapter.
     */
    public ViewTreeObserver.OnScrollChangedListener scrollListener = new ScrollChangedListener(this);
    public CommentListView listView;

    /**
     * Cache of a row's child views, stored as the row's tag in getView and read back in
     * bindViewHolder, so findViewById runs only when a row is first inflated.
     */
    static class ViewHolder {
        public static Interceptable $ic;
        public TextView authorTag;
        public TextView timeView;
        public TextView contentView;
        public TextView dotView;
        public RelativeLayout itemLayout;
        public SimpleDraweeView avatarView;
        public ImageView moreIcon;
        public LinearLayout moreLayout;
        public ImageView praiseIcon;
        public LinearLayout childContainer;
        public TextView praiseCount;
        public TextView replyView;
        public TextView userNameView;
        public ImageView vipIcon;
        public LinearLayout praiseLayout;
        public View dividerView;




        public ViewHolder() {
        }
    }

    /**
     * The LayoutInflater is fetched from the context at once. The span builder is only made when
     * the context is non-null, and bindViewHolder creates it later if it is still missing.
     */
    public CommonCommentAdapter(Context context, String topicId, CommentActionListener listener, CommentListView listView, int style) {
        this.mHandler = new CommentHandler(this);
        this.mContext = context;
        this.mTopicId = topicId;
        this.listView = listView;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.actionListener = listener;
        this.listMode = style;
        if (this.mContext != null) {
            this.spanBuilder = new EmotionSpanBuilder(this.mContext);
        }
        this.emotionManager = EmotionManager.getInstance();
    }

    public void setCommentListener(CommentListView.CommentStateCallback listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(47028, this, listener) != null) {
            return;
        }
        this.commentListener = listener;
    }

    public void setSource(String source) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(47078, this, source) != null) {
            return;
        }
        this.mSource = source;
    }

    public void setAuthorInfo(String id, String icon) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(47048, this, id, icon) != null) {
            return;
        }
        this.authorId = id;
        this.iconUrl = icon;
    }

    public void setStatModule(String module) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(47083, this, module) != null) {
            return;
        }
        this.statModule = module;
    }

    public void setHeight(int height) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(47076, this, height) != null) {
            return;
        }
        this.mHeight = height;
    }

    public void setWindowHeight(int height) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(47080, this, height) != null) {
            return;
        }
        this.windowHeight = height;
    }

    /**
     * Row count is the size of dataList; the footer line inside a row is not a separate list item.
     */
    @Override
    public int getCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(47053, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeI = interceptable.invokeI(47054, this, position);
            if (invokeI != null) {
                return invokeI.objValue;
            }
        }
        return dataList.get(position);
    }

    /**
     * Ids are just positions, so they change when rows are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeI = interceptable.invokeI(47055, this, position);
            if (invokeI != null) {
                return invokeI.longValue;
            }
        }
        return position;
    }

    public void setTopicId(String topicId) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(47079, this, topicId) != null) {
            return;
        }
        this.mTopicId = topicId;
    }

    /**
     * Computed once from FeedState's font size in pixels and converted to dip. A stored zero,
     * whether from the start or set through setTextSizeDip(0), triggers a new conversion on the
     * next call.
     */
    public int getTextSizeDip() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(47039, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        if (this.textSizeDip == 0) {
            this.textSizeDip = px2dip(this.mContext, FeedState.getFontSizePixels());
        }
        return this.textSizeDip;
    }

    public void setPageTitle(String title) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(47084, this, title) != null) {
            return;
        }
        this.pageTitle = title;
    }

    /**
     * Also pushes the new size to an open detail window so its text matches the list; rows pick it
     * up on their next bind.
     */
    public void setTextSizeDip(int textSizeDip2) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(47071, this, textSizeDip2) != null) {
            return;
        }
        this.textSizeDip = textSizeDip2;
        if (this.detailWindow != null) {
            this.detailWindow.setContentTextSize(this.textSizeDip, true);
        }
    }

    /**
     * Rows are inflated only when the list has no view to recycle. The visibility check below runs
     * on every call, and binding always happens last.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] objArr = new Object[4];
            objArr[0] = position;
            objArr[1] = convertView;
            objArr[2] = parent;
            InterceptResult invokeCommon = interceptable.invokeCommon(47057, this, objArr);
            if (invokeCommon != null) {
                return (View) invokeCommon.objValue;
            }
        }
        if (convertView == null) {
            convertView = this.mInflater.inflate(R.layout.common_comment_list_item, parent, false);
            final ViewHolder holder = new ViewHolder();
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_commentitem);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_commentlistitem_content);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_commentlistitem_time);
            holder.dotView = (TextView) convertView.findViewById(R.id.tv_commentlistitem_dot);
            holder.userNameView = (TextView) convertView.findViewById(R.id.tv_commentlistitem_username);
            holder.replyView = (TextView) convertView.findViewById(R.id.tv_commentlistitem_reply);
            holder.avatarView = (SimpleDraweeView) convertView.findViewById(R.id.iv_commentlistitem_usericon);
            holder.moreIcon = (ImageView) convertView.findViewById(R.id.iv_commentlistitem_moreicon);
            holder.praiseIcon = (ImageView) convertView.findViewById(R.id.iv_commentlistitem_praiseicon);
            holder.praiseCount = (TextView) convertView.findViewById(R.id.tv_commentlistitem_praisenum);
            holder.vipIcon = (ImageView) convertView.findViewById(R.id.iv_commentlistitem_star);
            holder.authorTag = (TextView) convertView.findViewById(R.id.tv_commentlistitem_author);
            holder.praiseLayout = (LinearLayout) convertView.findViewById(R.id.ll_commentlistitem_praise);
            holder.moreLayout = (LinearLayout) convertView.findViewById(R.id.ll_more);
            holder.childContainer = (LinearLayout) convertView.findViewById(R.id.ll_commentlistitem_childlist);
            holder.dividerView = convertView.findViewById(R.id.view_devider);

            // Applies the theme colors and drawables once at inflation; bindViewHolder applies the
            // same set again on each bind.
            holder.itemLayout.setBackgroundColor(mContext.getResources().getColor(R.color.bdcomment_ll_commentlistitem_bg_color));
            holder.contentView.setTextColor(mContext.getResources().getColor(R.color.comment_item_content_color_selector));
            holder.timeView.setTextColor(mContext.getResources().getColor(R.color.bdcomment_item_time_interval_text_color));
            holder.dotView.setTextColor(mContext.getResources().getColor(R.color.bdcomment_item_time_interval_text_color));
            holder.userNameView.setTextColor(mContext.getResources().getColor(R.color.comment_item_user_name_color_selector));
            holder.replyView.setTextColor(mContext.getResources().getColor(R.color.comment_item_relay_text_color_selector));
            holder.moreIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.comment_item_more_selector));
            holder.praiseIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bdcomment_detail_unlike));
            holder.praiseCount.setTextColor(mContext.getResources().getColor(R.color.bdcomment_tv_commentlistitem_praisenum_text_color));
            holder.authorTag.setBackground(mContext.getResources().getDrawable(R.drawable.comment_list_author_bg_shape));
            holder.authorTag.setTextColor(mContext.getResources().getColor(R.color.bdcomment_tv_commentlistitem_author_text_color));
            holder.childContainer.setBackgroundColor(mContext.getResources().getColor(R.color.bdcomment_ll_commentlistitem_childlist_bg_color));
            holder.dividerView.setBackgroundColor(mContext.getResources().getColor(R.color.bdcomment_view_devider_color));

            convertView.setTag(holder);
        }

        // Reports scrolling depth. Example: first visible position 3 and position 5 give
        // shownPosition 2, so child 1 (the row for position 4) is measured; if its window y is
        // below displayHeight and 5 is above shownCount, shownCount becomes 5 and is sent as
        // "comment_show_num".
        if (listView != null) {
            int shownPosition = position - listView.getFirstVisiblePosition();
            if (shownPosition <= listView.getChildCount() && shownPosition >= 1 && listView.getChildAt(shownPosition - 1) != null) {
                if (this.displayHeight == 0) {
                    this.displayHeight = getDisplayHeight(this.mContext);
                }
                int[] location = new int[2];
                listView.getChildAt(shownPosition - 1).getLocationInWindow(location);
                if (location[1] < displayHeight && position > shownCount) {
                    shownCount = position;
                    CommentMonitor.getInstance(mContext).putIfTracked("comment_show_num", shownCount);
                }
            }
        }
        bindViewHolder(position, convertView);
        return convertView;
    }

    /**
     * Fills a row from dataList.get(position). It first re-applies colors, since a recycled view
     * may still carry another row's state, and it returns early when the position is out of range
     * or the comment is null.
     */
    private void bindViewHolder(final int position, final View convertView) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeIL(47047, this, position, convertView) != null) {
            return;
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();

        // Re-applied on every bind so that a recycled row, and its content view's long-press
        // highlight in particular, goes back to the default look.
        holder.itemLayout.setBackgroundColor(mContext.getResources().getColor(R.color.bdcomment_ll_commentlistitem_bg_color));
        holder.contentView.setBackgroundColor(mContext.getResources().getColor(R.color.comment_item_content_long_nopressed));
        holder.contentView.setTextColor(mContext.getResources().getColor(R.color.comment_item_content_color_selector));
        holder.timeView.setTextColor(mContext.getResources().getColor(R.color.bdcomment_item_time_interval_text_color));
        holder.dotView.setTextColor(mContext.getResources().getColor(R.color.bdcomment_item_time_interval_text_color));
        holder.userNameView.setTextColor(mContext.getResources().getColor(R.color.comment_item_user_name_color_selector));
        holder.replyView.setTextColor(mContext.getResources().getColor(R.color.comment_item_relay_text_color_selector));
        holder.moreIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.comment_item_more_selector));
        holder.praiseIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bdcomment_detail_unlike));
        holder.praiseCount.setTextColor(mContext.getResources().getColor(R.color.bdcomment_tv_commentlistitem_praisenum_text_color));
        holder.authorTag.setBackground(mContext.getResources().getDrawable(R.drawable.comment_list_author_bg_shape));
        holder.authorTag.setTextColor(mContext.getResources().getColor(R.color.bdcomment_tv_commentlistitem_author_text_color));
        holder.childContainer.setBackgroundColor(mContext.getResources().getColor(R.color.bdcomment_ll_commentlistitem_childlist_bg_color));
        holder.dividerView.setBackgroundColor(mContext.getResources().getColor(R.color.bdcomment_view_devider_color));

        // The login state is read on each bind, so a login or logout takes effect on the next
        // redraw without any reset call.
        BoxAccountManager accountManager = BoxAccountManagerFactory.getBoxAccountManager(AppGlobals.getAppContext());
        // encryptedUid is refreshed while logged in and cleared otherwise. It is compared with
        // comment ids below to choose between the reply label and the delete label.
        if (accountManager.isLogin()) {
            this.encryptedUid = SocialCrypto.getSocialEncryption(accountManager.getSession("BoxAccount_uid"), "baiduuid_");
        } else {
            this.encryptedUid = "";
        }
        if (this.spanBuilder == null) {
            this.spanBuilder = new EmotionSpanBuilder(this.mContext);
        }
        // A stale position after the list shrank is fatal only in debug builds; release builds
        // leave the recycled row with whatever it showed before.
        if (this.dataList != null) {
            if (this.dataList.size() <= position) {
                if (AppGlobals.DEBUG) {
                    throw new RuntimeException(DEBUG_EXCEPTION);
                }
                return;
            }
            Comment comment = this.dataList.get(position);
            if (comment != null) {
                // Passing a null Uri clears the image, so a recycled row does not keep the
                // previous commenter's avatar.
                String avatarUrl = comment.getAvatar();
                if (!TextUtils.isEmpty(avatarUrl)) {
                    holder.avatarView.setImageURI(Uri.parse(avatarUrl));
                } else {
                    holder.avatarView.setImageURI((Uri) null);
                }
                // Later sources override earlier ones: userInfo.userId wins over sourceText, which
                // wins over uName, and an empty string is shown when all three are empty.
                String userName = "";
                if (!TextUtils.isEmpty(comment.getUName())) {
                    userName = comment.getUName();
                }
                if (!TextUtils.isEmpty(comment.getSourceText())) {
                    userName = comment.getSourceText();
                }
                if (!(comment.getUserInfo() == null || TextUtils.isEmpty(comment.getUserInfo().userId))) {
                    userName = comment.getUserInfo().userId;
                }
                holder.userNameView.setText(userName);
                // Trimmed only when non-empty, so a null content is passed on as null rather than
                // dereferenced.
                String content = comment.getContent();
                if (!TextUtils.isEmpty(content)) {
                    content = comment.getContent().trim();
                }
                holder.contentView.setText(content);

                holder.contentView.setTextColor(mContext.getResources().getColor(R.color.comment_item_content_color_selector));
                holder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getTextSizeDip());
                // With emotions enabled, the content is replaced by a SpannableString built for
                // the classic emotion set, sized against the content view; otherwise the plain
                // text set above stays.
                if (EmotionSwitch.isEmotionEnabled()) {
                    SpannableString spanStr = this.emotionManager.buildText(EmotionUtils.EmotionType.EMOTION_CLASSIC_TYPE, this.mContext, content, holder.contentView);
                    holder.contentView.setText(spanStr);
                } else {
                    holder.contentView.setText(content);
                }
                // New listeners are built on every bind, so each captures the comment and position
                // currently shown instead of those of an earlier row that used this view.
                holder.contentView.setOnLongClickListener(new CommentLongClickListener(this, comment, position));
                holder.contentView.setOnClickListener(new DetailClickListener(this, position, comment));
                // A switch on a String throws NullPointerException when the value is null, so
                // getVType() must return non-null. The four known types pick a badge drawable, and
                // any other value hides the badge.
                switch(comment.getVType()) {
                    default:
                        holder.vipIcon.setVisibility(View.GONE);
                        break;
                    case "1":
                        holder.vipIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.comment_list_vip_r_outline_icon));
                        holder.vipIcon.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                        holder.vipIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.comment_list_vip_b_outline_icon));
                        holder.vipIcon.setVisibility(View.VISIBLE);
                        break;
                    case "3":
                        holder.vipIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.comment_list_vip_y_outline_icon));
                        holder.vipIcon.setVisibility(View.VISIBLE);
                        break;
                    case "10":
                        holder.vipIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.comment_list_vip_auth_outline_icon));
                        holder.vipIcon.setVisibility(View.VISIBLE);
                        break;
                }

                // Pinned comments show the author tag; all others hide it, which also clears the
                // tag left on a recycled row.
                if (comment.isPinned()) {
                    holder.authorTag.setVisibility(View.VISIBLE);
                } else {
                    holder.authorTag.setVisibility(View.GONE);
                }

                // Only an extra info of exactly "1" shows the liked icon and color; empty, null or
                // any other value shows the unliked style.
                if (TextUtils.isEmpty(comment.getExtraInfo())) {
                    holder.praiseIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.comment_item_unlike_icon_selector));
                    holder.praiseCount.setTextColor(mContext.getResources().getColorStateList(R.color.comment_item_unlike_text_color_selector));
                } else if ("1".equals(comment.getExtraInfo())) {
                    holder.praiseIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.comment_item_like_icon_selector));
                    holder.praiseCount.setTextColor(mContext.getResources().getColorStateList(R.color.comment_item_like_text_color_selector));
                } else {
                    holder.praiseIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.comment_item_unlike_icon_selector));
                    holder.praiseCount.setTextColor(mContext.getResources().getColorStateList(R.color.comment_item_unlike_text_color_selector));
                }

                // Zero shows the plain "like" label. Other counts go through formatReplyCount with
                // the ten-thousand unit string, so large numbers can be shortened with that unit.
                if (comment.getReplyCount() == 0) {
                    holder.praiseCount.setText(this.mContext.getResources().getString(R.string.common_comment_like));
                } else {
                    holder.praiseCount.setText(comment.formatReplyCount(this.mContext.getResources().getString(R.string.common_comment_ten_thousand)));
                }
                convertView.setOnClickListener(new ItemClickListener(this, position, comment));
                holder.avatarView.setOnClickListener(new UserNameClickListener(this, comment));
                holder.userNameView.setOnClickListener(new CommentUserClickListener(this, comment));
                // A null comment id always gets the reply label; the delete label needs an exact,
                // non-null match with encryptedUid.
                if (comment.getCommentId() == null || !TextUtils.equals(comment.getCommentId(), this.encryptedUid)) {
                    holder.replyView.setText(this.mContext.getResources().getString(R.string.common_comment_reply));
                } else {
                    holder.replyView.setText(this.mContext.getResources().getString(R.string.common_comment_del));
                }
                holder.replyView.setOnClickListener(new ReplyClickListener(this, comment, position));
                holder.praiseLayout.setOnClickListener(new LikeClickListener(this, comment, holder, position));
                holder.moreLayout.setOnClickListener(new MoreClickListener(this, comment, position));
                final Comment finalComment2 = comment;
                // A null or empty reply list hides the container. Otherwise it is cleared and
                // rebuilt, because a recycled container still holds the previous row's reply
                // lines.
                if (comment.getReplies() == null || comment.getReplies().size() <= 0) {
                    holder.childContainer.setVisibility(View.GONE);
                } else {
                    holder.childContainer.setVisibility(View.VISIBLE);
                    if (holder.childContainer != null) {
                        holder.childContainer.removeAllViews();
                    }
                    for (int i = 0; i < comment.getReplies().size(); i++) {
                        bindChildComment(finalComment2, finalComment2.getReplies().get(i), holder, this.spanBuilder, position);
                    }
                    // The footer row is added only when getPosition() is above 2. Its text shows
                    // that number, and tapping it goes to ViewAllRepliesClickListener.
                    if(comment.getPosition() > 2) {
                        // Footer line with a right arrow drawn at its natural size, placed after
                        // the reply lines and showing getPosition() as the count.
                        TextView textView = new TextView(mContext);
                        Drawable rightIcon = mContext.getResources().getDrawable(R.drawable.comment_list_right_icon);
                        rightIcon.setBounds(0, 0, rightIcon.getMinimumWidth(), rightIcon.getMinimumHeight());
                        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        textView.setCompoundDrawables(null, null, rightIcon, null);
                        textView.setTextSize(11);
                        textView.setTextColor(mContext.getResources().getColor(R.color.bdcomment_statistics_text_color));
                        textView.setText("查看全部" + comment.getPosition() + "条评论 ");
                        textView.setPadding(dip2px(mContext, 10.0f), dip2px(mContext, 10.0f),0,0);
                        textView.setGravity(Gravity.CENTER_VERTICAL);
                        textView.setOnClickListener(new ViewAllRepliesClickListener(this, position, finalComment2));
                        holder.childContainer.addView(textView);
                    }
                }
                // The timestamp is stored in seconds and is multiplied by 1000 for the formatter,
                // which takes milliseconds; for example, 1700000000 becomes 1700000000000.
                holder.timeView.setText(RelativeTimeFormatter.formatRelativeTime(this.mContext, comment.getTimestamp().longValue() * 1000L));
                // Hides the divider only on the final row when no more pages will load; INVISIBLE
                // keeps the row's height the same as when the divider is shown.
                if (!isHasMore() && position == this.dataList.size() - 1) {
                    holder.dividerView.setVisibility(View.INVISIBLE);
                } else {
                    holder.dividerView.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * Clears the comment draft for the hosting activity. mContext must be an Activity; a failed
     * cast or any error from clearDraft is caught and printed rather than thrown.
     */
    public void finishActivity(){
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(47040, this) != null) {
            return;
        }
        try {
            CommentDialogManager.clearDraft((Activity) this.mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read by bindViewHolder to decide the last row's divider; callers should set it through
     * setHasMore before the final page is bound.
     */
    public boolean isHasMore() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(47041, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        return this.hasMore;
    }

    public void setHasMore(boolean hasMoreData) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(47060, this, hasMoreData) != null) {
            return;
        }
        this.hasMore = hasMoreData;
    }

    /**
     * Inflates one reply line into holder.childContainer. A null reply adds nothing. Tapping the
     * line goes to DetailReplyClickListener with the parent comment, not the reply.
     */
    public void bindChildComment(Comment comment, Comment replyComment, ViewHolder holder, EmotionSpanBuilder spanBuilder2, final int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] objArr = new Object[6];
            objArr[0] = comment;
            objArr[1] = replyComment;
            objArr[2] = holder;
            objArr[3] = spanBuilder2;
            objArr[4] = position;
            if (interceptable.invokeCommon(47034, this, objArr) != null) {
                return;
            }
        }
        dip2px(this.mContext, 14.0f);
        dip2px(this.mContext, 14.0f);
        // Inflated with the container as parent for layout params but not attached; it is added
        // explicitly at the end, so a null reply adds nothing.
        if (replyComment != null) {
            TextView textView = (TextView) this.mInflater.inflate(R.layout.common_childcomment_list_item, holder.childContainer, false);
            // Same name priority as the parent row: userInfo.userId over sourceText over uName.
            String userName = "";
            if (!TextUtils.isEmpty(replyComment.getUName())) {
                userName = replyComment.getUName();
            }
            if (!TextUtils.isEmpty(replyComment.getSourceText())) {
                userName = replyComment.getSourceText();
            }
            if (!(replyComment.getUserInfo() == null || TextUtils.isEmpty(replyComment.getUserInfo().userId))) {
                userName = replyComment.getUserInfo().userId;
            }
            String userNameWithTag;
            // Each appended tag ("[V1]" through "[V4]") is four characters long, the same length
            // as "[VV]" passed to the span builder, so the builder can find the tag by length
            // alone. Type "10" maps to "[V4]".
            switch (replyComment.getVType()) {
                default:
                    userNameWithTag = userName;
                    break;
                case "1":
                    userNameWithTag = userName + "[V1]";
                    break;
                case "2":
                    userNameWithTag = userName + "[V2]";
                    break;
                case "3":
                    userNameWithTag = userName + "[V3]";
                    break;
                case "10":
                    userNameWithTag = userName + "[V4]";
                    break;
            }

            // Name of the person being replied to: userInfo.userTag wins over tag, which wins over
            // quoteContent. An empty result drops the whole "reply to" part of the line.
            String relayPerson = "";
            if (!TextUtils.isEmpty(replyComment.getQuoteContent())) {
                relayPerson = replyComment.getQuoteContent();
            }
            if (!TextUtils.isEmpty(replyComment.getTag())) {
                relayPerson = replyComment.getTag();
            }
            if (!(replyComment.getUserInfo() == null || TextUtils.isEmpty(replyComment.getUserInfo().userTag))) {
                relayPerson = replyComment.getUserInfo().userTag;
            }

            String relayPersonWithTag;
            if (!TextUtils.isEmpty(relayPerson)) {
                //如果后接的名字不为空，就让名字后面接v
                switch (replyComment.getAuthType()) {
                    default:
                        relayPersonWithTag = relayPerson;
                        break;
                    case "1":
                        relayPersonWithTag = relayPerson + "[V1]";
                        break;
                    case "2":
                        relayPersonWithTag = relayPerson + "[V2]";
                        break;
                    case "3":
                        relayPersonWithTag = relayPerson + "[V3]";
                        break;
                    case "10":
                        relayPersonWithTag = relayPerson + "[V4]";
                        break;
                }
                // isDeleted adds the author suffix to the replied-to name, while isPinned below
                // adds it to the replier's name; the span builder receives both flags to style
                // each suffix.
                if (replyComment.isDeleted()) {
                    relayPersonWithTag = relayPersonWithTag + "作者";
                }
            } else {
                relayPersonWithTag = "";
            }
            if (replyComment.isPinned()) {
                userNameWithTag = userNameWithTag + "作者";
            }
            // Example: userName "A" with V type "1", relayPerson "B" with auth type "2", neither
            // flag set, content "hi" gives "A[V1]回复B[V2]：hi". With no relayPerson it is
            // "A[V1]：hi".
            String contentStr = "";
            if (!TextUtils.isEmpty(relayPersonWithTag)) {
                contentStr = userNameWithTag + "回复" + relayPersonWithTag + "：" + replyComment.getContent();
            } else {
                contentStr = userNameWithTag + "：" + replyComment.getContent();
            }
            // lengths of the plain names, without the appended tags
            int namelength = userName.length();
            int relayPersonLength = relayPerson.length();
            // Replies use a font two dip smaller than the main content; for example, a content
            // size of 16 gives 14.
            this.childTextSize = getTextSizeDip() - 2;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.childTextSize);

            // The builder receives the plain name lengths and the lengths of the author suffix
            // (2), the reply word (2) and the tag (4), so it can work out each segment's offset in
            // contentStr. The two dip2px values give the badge size in pixels for the reply font
            // size.
            CharSequence builder = spanBuilder2.buildCommentText(replyComment, contentStr, namelength, relayPersonLength, replyComment.isVerifiedVType(replyComment), replyComment.isVerifiedAuthType(replyComment), dip2px(this.mContext, this.childTextSize), dip2px(this.mContext, this.childTextSize), replyComment.isPinned(), replyComment.isDeleted(), "作者".length(), "回复".length(), "[VV]".length(), this.childTextSize, textView);
            // A single shared touch listener lets links inside the spans receive taps, while the
            // click listener below handles taps elsewhere on the line.
            textView.setOnTouchListener(LinkTouchListener.getInstance());
            textView.setTextColor(mContext.getResources().getColor(R.color.comment_item_content_color_selector));
            textView.setText(builder);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            // The listener gets the parent comment and the parent's row position, so tapping any
            // reply line acts on the top-level comment.
            textView.setOnClickListener(new ReplyClickListener(this, comment, position));
            holder.childContainer.addView(textView);
        }
    }

    /**
     * Re-binds a row in place by passing its current child view as the recycled view. The child
     * index is the position minus the first visible position, so the call updates what is on
     * screen only while the row is visible.
     */
    public void refreshItem(final int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(47072, this, position) != null) {
            return;
        }
        if (!(this.dataList == null || this.listView == null)) {
            getView(position, this.listView.getChildAt(position - this.listView.getFirstVisiblePosition()), listView);
        }
    }

    private void prepareMenu() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(47042, this) != null) {
            return;
        }
    }
    /**
     * Shows the more-actions popup for a comment. It records the target in bubblePosition and
     * bubbleComment, fills the three actions (delete or report, share, copy), and places the popup
     * above or below anchorView depending on the space left on screen.
     */
    public void showMenuPopup(final int position, final Comment comment, final boolean isSelf) {

        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] objArr = new Object[4];
            objArr[0] = position;
            objArr[1] = comment;
            objArr[2] = isSelf;
            if (interceptable.invokeCommon(47025, this, objArr) != null) {
                return;
            }
        }
        if (this.displayHeight == 0) {
            this.displayHeight = getDisplayHeight(this.mContext);
        }
        // The "bubble_clk" statistic is sent before any view work, so it is counted even when
        // anchorView is null.
        sendStat("bubble_clk", "top_right");
        this.bubblePosition = position;
        this.bubbleComment = comment;
        // The popup and its view are created once and then reused; every call re-applies listeners
        // and styling, so theme changes and the current isSelf value take effect.
        if (this.menuPopup == null && this.anchorView != null) {
            this.popupView = LayoutInflater.from(this.mContext).inflate(R.layout.common_comment_list_popup, null);
            this.menuPopup = new PopupWindow(this.popupView, -2, -2);
        }
        if (this.menuPopup != null && this.anchorView != null) {
            prepareMenu();
            this.menuPopup.setContentView(this.popupView);
            this.menuPopup.setOnDismissListener(new PopupDismissListener(this));
            this.menuPopup.setBackgroundDrawable(new ColorDrawable(0));
            this.menuPopup.setFocusable(true);
            this.menuPopup.setOutsideTouchable(true);
            this.menuPopup.setAnimationStyle(0);

            LinearLayout linearLayout = (LinearLayout) this.popupView.findViewById(R.id.common_comment_list_linear);
            linearLayout.setBackground(this.mContext.getResources().getDrawable(R.drawable.common_comment_pop_bg));
            int popTextColor = this.mContext.getResources().getColor(R.color.bdcomment_pupup_bg_text_color);
            TextView viewFirst  = (TextView) this.popupView.findViewById(R.id.common_comment_tv_first);
            viewFirst.setBackground(this.mContext.getResources().getDrawable(R.drawable.comment_popup_action_bg_selector));
            viewFirst.setTextColor(popTextColor);

            TextView viewShare = (TextView) this.popupView.findViewById(R.id.common_comment_tv_share);
            viewShare.setBackground(this.mContext.getResources().getDrawable(R.drawable.comment_popup_action_bg_selector));
            viewShare.setTextColor(popTextColor);

            TextView viewCopy = (TextView) this.popupView.findViewById(R.id.common_comment_tv_copy);
            viewCopy.setBackground(this.mContext.getResources().getDrawable(R.drawable.comment_popup_action_bg_selector));
            viewCopy.setTextColor(popTextColor);

            int popDividerColor = this.mContext.getResources().getColor(R.color.comment_popup_item_divider);
            View viewDividerUp = popupView.findViewById(R.id.common_comment_item_pop_divider_up_id);
            viewDividerUp.setBackgroundColor(popDividerColor);
            View viewDividerDown = popupView.findViewById(R.id.common_comment_item_pop_divider_below_id);
            viewDividerDown.setBackgroundColor(popDividerColor);

            // The first action reads "删除" for the user's own comment and "举报" for other comments;
            // ReportClickListener receives the same flag to choose between the two behaviors.
            if (isSelf) {
                viewFirst.setText("删除");
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.comment_list_del_icon);
                drawable.setBounds(0, 0, dip2px(mContext, 16.0f), dip2px(mContext, 16.0f));
                viewFirst.setCompoundDrawables(drawable, null, null, null);
            } else {
                viewFirst.setText("举报");
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.comment_list_report_icon);
                drawable.setBounds(0, 0, dip2px(mContext, 16.0f), dip2px(mContext, 16.0f));
                viewFirst.setCompoundDrawables(drawable, null, null, null);
            }

            Drawable drawableShare = mContext.getResources().getDrawable(R.drawable.comment_list_share_icon);
            drawableShare.setBounds(0, 0, dip2px(mContext, 16.0f), dip2px(mContext, 16.0f));
            viewShare.setCompoundDrawables(drawableShare, null, null, null);

            Drawable drawableCopy = mContext.getResources().getDrawable(R.drawable.comment_list_copy_icon);
            drawableCopy.setBounds(0, 0, dip2px(mContext, 16.0f), dip2px(mContext, 16.0f));
            viewCopy.setCompoundDrawables(drawableCopy, null, null, null);

            this.popupView.findViewById(R.id.common_comment_tv_first).setOnClickListener(new ReportClickListener(this, isSelf));
            this.popupView.findViewById(R.id.common_comment_tv_share).setOnClickListener(new ShareClickListener(this));
            this.popupView.findViewById(R.id.common_comment_tv_copy).setOnClickListener(new CopyClickListener(this));
        }
        // Registering on the anchor's tree observer sends scroll changes to the shared
        // scrollListener while the popup is open.
        if (this.anchorView != null) {
            this.anchorView.getViewTreeObserver().addOnScrollChangedListener(this.scrollListener);
        }
        this.menuShowing = true;
        // Placed only when not already showing, so a repeated tap does not move an open popup. The
        // anchor's window y is shifted by displayHeight minus windowHeight whenever windowHeight
        // is set.
        if (!this.menuPopup.isShowing()) {
            int[] location = new int[2];
            this.anchorView.getLocationInWindow(location);
            this.anchorY = location[1];
            int dip2px = dip2px(this.mContext, 118.0f);
            int dip2px2 = dip2px(this.mContext, 124.0f);
            int dYOffset = 0;
            if (this.windowHeight != 0) {
                dYOffset = this.displayHeight - this.windowHeight;
            }
            this.anchorY += dYOffset;
            // Example at density 3: displayHeight 2000, windowHeight 1800 gives an offset of 200;
            // an anchor at y 1600 gives anchorY 1800, and 1800 + 354 + 90 exceeds 2000, so the
            // popup goes above at y 1800 - 354 - 36 = 1410. Otherwise it would go below at anchorY
            // + 54.
            if (this.displayHeight < (this.anchorY + dip2px) + dip2px(this.mContext, 30.0f)) {
                this.menuPopup.showAtLocation(((BaseActivity) this.mContext).getWindow().getDecorView(), 0, (location[0] - dip2px2) + dip2px(this.mContext, 12.0f), (location[1] + dYOffset) - dip2px - dip2px(this.mContext, 12.0f));
                return;
            }
            this.menuPopup.showAtLocation(((BaseActivity) this.mContext).getWindow().getDecorView(), 0, (location[0] - dip2px2) + dip2px(this.mContext, 12.0f), location[1] + dYOffset + dip2px(this.mContext, 18.0f));
        }
    }

    /**
     * Sends a "bubble_delete" statistic and then asks for confirmation. Only the positive button
     * deletes, through DeleteClickListener with the comment and position; the negative button only
     * closes the dialog.
     */
    public void showDeleteDialog(int position, Comment comment, boolean isSelf, boolean isFromMenu) {

        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] objArr = new Object[5];
            objArr[0] = position;
            objArr[1] = comment;
            objArr[2] = isSelf;
            objArr[3] = isFromMenu;
            if (interceptable.invokeCommon(47027, this, objArr) != null) {
                return;
            }
        }
        // isSelf is checked first, so a call with both flags true is logged as "top_right"; only a
        // call with isSelf false and isFromMenu true is logged as "long_press".
        if (isSelf) {
            sendStat("bubble_delete", "top_right");
        } else if (isFromMenu) {
            sendStat("bubble_delete", "long_press");
        } else {
            sendStat("bubble_delete", "");
        }
        new BaseDialog.DialogBuilder(this.mContext).setTitle(R.string.comment_detail_remove_title).setMessage(this.mContext.getResources().getString(R.string.comment_detail_remove_content)).setNegativeButton(R.string.add_black_list_alert_negative, null).setPositiveButton(R.string.add_black_list_alert_positive, new DeleteClickListener(this, comment, position)).show();
    }

    /**
     * Closes whichever popup is showing. The showing flags are cleared only for popups that were
     * actually open, so a popup dismissed some other way keeps its flag until the next call.
     */
    public void dismissPopups() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(47036, this) != null) {
            return;
        }
        if (this.menuPopup != null && this.menuPopup.isShowing()) {
            this.menuPopup.dismiss();
            this.menuShowing = false;
        }
        if (this.copyPopup != null && this.copyPopup.isShowing()) {
            this.copyPopup.dismiss();
            this.copyShowing = false;
        }
    }

    /**
     * True when less than or equal to 500 ms has passed since the previous call. Every call
     * updates the timestamp: calls at 1000, 1400 and 2000 ms return true (400 ms) and then false
     * (600 ms).
     */
    public static boolean isFastClick() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(47061, null);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        long time = System.currentTimeMillis();
        boolean isFastClick = time - sLastClickTime <= 500L;
        sLastClickTime = time;
        return isFastClick;
    }

    /**
     * Each call makes a new callback bound to this position and replaces the one kept in
     * detailWindowListener.
     */
    public void bindDetailWindow(int position, BDCommentDetailWindow detailWindowView) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeIL(47024, this, position, detailWindowView) != null) {
            return;
        }
        this.detailWindowListener = new CommentListCallbackImpl(this, position);
        detailWindowView.setListener(this.detailWindowListener);
    }

    public void dismissDetailWindow() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(47043, this) != null) {
            return;
        }
        if (this.detailWindow != null) {
            this.detailWindow.dismiss();
        }
    }

    /**
     * Shows the long-press copy popup for a comment's content view v, offering copy plus delete
     * for the user's own comment or report for others. It stores copyPosition and copyComment for
     * the popup's listeners and highlights v while the popup is open.
     */
    public void showCopyPopup(int position, Comment comment, boolean isSelf, View v) {

        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] objArr = new Object[5];
            objArr[0] = position;
            objArr[1] = comment;
            objArr[2] = isSelf;
            objArr[3] = v;
            if (interceptable.invokeCommon(47026, this, objArr) != null) {
                return;
            }
        }
        if (this.displayHeight == 0) {
            this.displayHeight = getDisplayHeight(this.mContext);
        }
        if (this.displayWidth == 0) {
            this.displayWidth = getDisplayWidth(this.mContext);
        }
        this.copyPosition = position;
        this.copyComment = comment;
        // Created once and reused; its dismiss listener is replaced on every call with one that
        // holds the current view v.
        if (this.copyPopup == null) {
            this.copyView = LayoutInflater.from(this.mContext).inflate(R.layout.comment_copy_search_view, null);
            this.copyPopup = new PopupWindow(this.copyView, -2, -2);
        }
        if (this.copyPopup != null) {
            this.copyPopup.setContentView(this.copyView);
            this.copyPopup.setOnDismissListener(new PressedPopupDismissListener(this, v));
            this.copyPopup.setFocusable(true);
            this.copyPopup.setOutsideTouchable(true);
            this.copyPopup.setBackgroundDrawable(new ColorDrawable(0));
            this.copyPopup.setAnimationStyle(0);

            TextView viewCopy = (TextView) this.copyView.findViewById(R.id.btn_wv_copy);
            viewCopy.setTextColor(this.mContext.getResources().getColor(R.color.bdcomment_long_click_text_color));
            TextView viewHandle = (TextView) this.copyView.findViewById(R.id.btn_wv_handle);
            viewHandle.setTextColor(this.mContext.getResources().getColor(R.color.bdcomment_long_click_text_color));
            if (isSelf) {
                viewHandle.setText("删除");
            } else {
                viewHandle.setText("举报");
            }
            this.copyView.findViewById(R.id.btn_wv_handle).setOnClickListener(new LongPressReportListener(this, isSelf));
            this.copyView.findViewById(R.id.btn_wv_copy).setOnClickListener(new LongPressCopyListener(this));

            // v is checked here, but the placement below calls getLocationInWindow on it, so the
            // caller must pass a non-null view.
            if (v != null) {
                v.getViewTreeObserver().addOnScrollChangedListener(this.scrollListener);
            }
            this.copyShowing = true;
            if (!this.copyPopup.isShowing()) {
                int[] location = new int[2];
                v.getLocationInWindow(location);
                this.anchorY = location[1];
                int height = dip2px(this.mContext, 52.0f);
                // The background set here replaces the transparent one set above, but only when
                // the popup is not already showing.
                this.copyPopup.setBackgroundDrawable(this.mContext.getResources().getDrawable(R.drawable.browser_select_menu_down_bg));
                int dYOffset = 0;
                if (this.windowHeight != 0) {
                    dYOffset = this.displayHeight - this.windowHeight;
                }
                // Horizontally it sits 76 dip left of the screen's middle. Example at density 3
                // with width 1080: 540 px is 180 dip, minus 76 is 104 dip, which is 312 px.
                // Vertically its top is 52 plus 12 dip above v's offset-corrected window y.
                this.copyPopup.showAtLocation(((BaseActivity) this.mContext).getWindow().getDecorView(), 0, dip2px(this.mContext, px2dip(this.mContext, this.displayWidth / 2) - 76), (location[1] + dYOffset) - height - dip2px(this.mContext, 12.0f));
                // Highlights the pressed content; bindViewHolder resets this background on the
                // next bind.
                v.setBackgroundColor(this.mContext.getResources().getColor(R.color.comment_item_content_long_pressed));
            }
        }
    }

    /**
     * Logs one event that combines the type and value with the module, source, topic id, extra and
     * nid fields, so the setters for those fields must run before events are sent.
     */
    public void sendStat(String type, String value) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(47049, this, type, value) != null) {
            return;
        }
        CommentStatistics.logCommentValueEvent(this.statModule, this.mSource, type, value, this.mTopicId, this.statExtra, this.mNid);
    }

    /**
     * Returns the detailWindow field; bindDetailWindow only attaches a listener to the window it
     * is given and does not store that window here.
     */
    public BDCommentDetailWindow getDetailWindow() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(47044, this);
            if (invokeV != null) {
                return (BDCommentDetailWindow) invokeV.objValue;
            }
        }
        return this.detailWindow;
    }

    public void setStatExtra(String statExtra2) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(47082, this, statExtra2) != null) {
            return;
        }
        this.statExtra = statExtra2;
    }

    public void setNid(String nid) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(47077, this, nid) != null) {
            return;
        }
        this.mNid = nid;
    }
}
