/*
 * Renders the bottom bar of a tab video feed item and runs the actions it offers. The left side
 * holds an author avatar and name. The right side holds up to three action labels and an optional
 * overflow button. bindItem copies fields from a DownloadAdItemData, hides every child, then shows
 * the author and the labels that come before the last "split" label. Labels after the split go
 * into a dropdown menu that the overflow button opens. onMeasure and onLayout place the children
 * by hand and record tap rectangles, which the single-tap handler tests to pick the author link, a
 * label slot or the menu. Actions change the shared FeedInteractionInfo, queue DislikeState
 * records with ReportManager, send vote requests and log UBC events.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.data.ReportManager;
import com.baidu.searchbox.feed.model.DislikeState;
import com.baidu.searchbox.feed.model.DownloadAdItemData;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedInteractionInfo;
import com.baidu.searchbox.feed.report.ReliabilityStatsManager;
import com.baidu.searchbox.feed.report.ReportEvent;
import com.baidu.searchbox.feed.util.FeedSessionManager;
import com.baidu.searchbox.feed.util.FeedUtil;
import com.baidu.searchbox.feed.widget.menu.DropdownItem;
import com.baidu.searchbox.feed.widget.menu.DropdownMenu;
import com.baidu.searchbox.feed.widget.dropdown.DropdownPopupWindow;
import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.http.cookie.CookieManager;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Places its children itself. The overflow button and the action labels are right-aligned, working
 * leftwards from the right edge. The avatar and name are left-aligned, and every child is centred
 * vertically.
 */
public class TabVideoLabelView extends FrameLayout implements View.OnTouchListener {

    public ImageView moreImage;
    public SimpleDraweeView authorAvatar;
    public TextView authorText;
    public TextView leftText;

    public TextView middleText;
    public TextView rightText;

    /**
     * Image-load settings for the avatar; its imageType stays TYPE_TAB_VIDEO except during the
     * load in bindItem.
     */
    public FeedTemplateImpl.FeedImageHolder avatarConfig;
    /**
     * Interaction state of the bound item (comment, like, degrade, favourite, share). Labels and
     * menu entries read it, and votes and favours change it.
     */
    public FeedInteractionInfo itemData;
    public FeedBaseModel item;

    /**
     * Tap rectangles in this view's own coordinates; onLayout fills them and
     * GestureListener.onSingleTapUp reads them.
     */
    public RectF authorBounds;
    public RectF moreBounds;
    /**
     * Three slots filled from children 3, 4 and 5 through index % 3; the tap handler maps slots 0,
     * 1 and 2 to rightText, middleText and leftText.
     */
    public RectF actionBounds[];

    /**
     * The most recently shown overflow menu, kept so dismissMenu and the vote handlers can close
     * it.
     */
    public DropdownMenu popupMenu;
    /**
     * Labels of the bound item in their given order. Entries before the last "split" label go on
     * the bar and entries after it go into the overflow menu.
     */
    public List<DownloadAdItemData.LabelModel> actions;

    public DislikeListener dislikeListener;
    public ReportListener reportListener;

    public String authorSource;
    /**
     * Command run when the author area is tapped; while it is empty, author taps do nothing.
     */
    public String authorUrl;

    /**
     * Item id, channel id and list position, copied in bindItem and sent with each report.
     */
    public String mNid;
    public String mTabId;
    public int mPosition;

    /**
     * Index of the last "split" label in actions, or -1 when there is none; updateActionViews
     * recomputes it on every call.
     */
    public int splitIndex = -1;

    public GestureDetector mGestureDetector;

    /**
     * Every constructor runs init, so the child views and tap rectangles exist before any bind or
     * layout pass.
     */
    public TabVideoLabelView(Context context) {
        super(context);
        init(context);
    }

    public TabVideoLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TabVideoLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setDislikeListener(DislikeListener listener) {
        this.dislikeListener = listener;
    }

    public void setReportListener(ReportListener listener) {
        this.reportListener = listener;
    }

    /**
     * Closes the overflow menu only when one exists and is showing, so calling it before any menu
     * was opened has no effect.
     */
    public void dismissMenu() {
        if (popupMenu != null && popupMenu.isShowing()) {
            popupMenu.dismiss();
        }
    }

    private void init(Context context) {
        // Inflates straight into this view. The order of the children matters: measuring, layout
        // and label binding treat every child from index 3 on as an action label.
        LayoutInflater.from(context).inflate(FeedResources.LayoutRes.feed_tab_video_label_view, this, true);
        moreImage = (ImageView) findViewById(FeedResources.IdRes.tab_video_more_image);
        authorAvatar = (SimpleDraweeView) findViewById(FeedResources.IdRes.tab_video_author_image);
        authorText = (TextView) findViewById(FeedResources.IdRes.tab_video_author_text);
        leftText = (TextView) findViewById(FeedResources.IdRes.tab_video_left_text);
        middleText = (TextView) findViewById(FeedResources.IdRes.tab_video_middle_text);
        rightText = (TextView) findViewById(FeedResources.IdRes.tab_video_right_text);
        avatarConfig = new FeedTemplateImpl.FeedImageHolder();
        avatarConfig.imageView = authorAvatar;
        avatarConfig.imageType = FeedTemplateImpl.FeedImageHolder.TYPE_TAB_VIDEO;

        authorBounds = new RectF();
        moreBounds = new RectF();
        // Filled with empty rectangles so the tap handler can call contains on all three slots
        // before the first layout; an empty RectF contains no point.
        actionBounds = new RectF[3];
        for (int i = 0; i < 3; i++) {
            actionBounds[i] = new RectF();
        }
        mGestureDetector = new GestureDetector(getContext(), new GestureListener());
        // Every touch on the bar is passed to the GestureDetector through onTouch.
        this.setOnTouchListener(this);
    }

    /**
     * Reloads the text colours and the overflow icon from resources. It then rebinds the action
     * labels so their icons and colours are reloaded too, but only when actions are bound.
     */
    public void applyTheme() {
        if (authorText != null) {
            authorText.setTextColor(getResources().getColor(FeedResources.ColorIds.black));
        }
        if (leftText != null) {
            leftText.setTextColor(getResources().getColor(FeedResources.ColorIds.black));
        }
        if (middleText != null) {
            middleText.setTextColor(getResources().getColor(FeedResources.ColorIds.black));
        }
        if (rightText != null) {
            rightText.setTextColor(getResources().getColor(FeedResources.ColorIds.black));
        }
        if (moreImage != null) {
            moreImage.setImageDrawable(getResources().getDrawable(FeedResources.DrawableIds.feed_tab_video_more_icon));
        }

        if (actions != null && actions.size() > 0) {
            updateActionViews();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The bar takes exactly the sizes given in the specs, whatever their mode. Children are
        // measured only so onLayout can read their measured widths.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int usedWidth = 0;
        // The overflow button is measured first, so its width with margins is reserved before the
        // author and the labels take theirs.
        if (moreImage.getVisibility() == VISIBLE) {
            measureChildWithMargins(moreImage, widthMeasureSpec, 0, heightMeasureSpec, 0);
            usedWidth += measureWithMargins(moreImage);
        }

        // usedWidth is passed as width already used, so each later child is offered only what is
        // left. With a 1080 px spec, a 60 px overflow button and a 50 px avatar (margins
        // included), the author text gets at most 970 px, less its own margins and the bar's
        // padding.
        measureChildWithMargins(authorAvatar, widthMeasureSpec, usedWidth, heightMeasureSpec, 0);
        usedWidth += measureWithMargins(authorAvatar);
        measureChildWithMargins(authorText, widthMeasureSpec, usedWidth, heightMeasureSpec, 0);
        usedWidth += measureWithMargins(authorText);

        if (actions != null && actions.size() > 0) {
            // Children from index 3 on are the action labels; hidden ones take no width.
            for (int index = 3; index < this.getChildCount(); index++) {
                View child = this.getChildAt(index);
                if (child.getVisibility() == VISIBLE) {
                    measureChildWithMargins(child, widthMeasureSpec, usedWidth, heightMeasureSpec, 0);
                    usedWidth += measureWithMargins(child);
                }
            }
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout places the children first; the calls below then move each child to its final
        // position.
        super.onLayout(changed, left, top, right, bottom);

        // usedRight moves leftwards from the right edge as each right-aligned child is placed.
        int usedRight = right;
        if (moreImage.getVisibility() == VISIBLE) {
            layoutRightAligned(moreImage, left, top, right, bottom);
            usedRight -= getWidthWithMargins(moreImage);
            // The overflow tap area runs from the button's left margin edge to the bar's right
            // end, at full bar height.
            moreBounds.left = usedRight;
            moreBounds.top = 0;
            moreBounds.right = right;
            moreBounds.bottom = bottom - top;
        } else {
            // With the button hidden, an empty rectangle makes every tap miss it.
            moreBounds.setEmpty();
        }
        int usedLeft = 0;
        layoutLeftAligned(authorAvatar, usedLeft, top, usedRight, bottom);
        usedLeft += measureWithMargins(authorAvatar);
        layoutLeftAligned(authorText, usedLeft, top, usedRight, bottom);
        // The name's width is added without its margins, so the author tap area ends at the name's
        // right edge. The tap area starts at x 0 and covers the full height.
        usedLeft += authorText.getMeasuredWidth();
        authorBounds.left = 0;
        authorBounds.top = 0;
        authorBounds.right = usedLeft;
        authorBounds.bottom = bottom - top;
        if (actions != null && actions.size() > 0) {
            // Each visible label is right-aligned against the space the previous one left. For
            // example, with usedRight at 1000 and a label 100 px wide with margins, the label sits
            // against 1000 and usedRight drops to 900.
            for (int index = 3; index < this.getChildCount(); index++) {
                View child = this.getChildAt(index);
                if (child.getVisibility() == VISIBLE) {
                    layoutRightAligned(child, left, top, usedRight, bottom);
                    usedRight -= getWidthWithMargins(child);
                    // index % 3 maps child 3 to slot 0, child 4 to slot 1 and child 5 to slot 2. A
                    // new RectF is made on each pass and covers the label together with its
                    // margins.
                    actionBounds[index % 3] = new RectF();
                    actionBounds[index % 3].left = usedRight;
                    actionBounds[index % 3].top = 0;
                    actionBounds[index % 3].right = usedRight + getWidthWithMargins(child);
                    actionBounds[index % 3].bottom = bottom - top;
                }
            }
        }
    }

    /**
     * Puts the child's right margin edge at right minus left, centred vertically and shifted by
     * topMargin minus bottomMargin. Example: right 1080, left 0, width 60, rightMargin 14 and
     * height 40 in a 120 px bar give l = 1006 and t = 40.
     */
    private void layoutRightAligned(View child, int left, int top, int right, int bottom) {
        int width = child.getMeasuredWidth();
        int height = child.getMeasuredHeight();
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        int l = right - left - width - lp.rightMargin;
        int t = lp.topMargin - lp.bottomMargin + (bottom - top - height) / 2;
        child.layout(l, t, l + width, t + height);
    }

    /**
     * Puts the child at left plus leftMargin, centred vertically the same way as
     * layoutRightAligned; the right argument is not read.
     */
    private void layoutLeftAligned(View child, int left, int top, int right, int bottom) {
        int height = child.getMeasuredHeight();
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        int l = left + lp.leftMargin;
        int t = lp.topMargin - lp.bottomMargin + (bottom - top - height) / 2;
        child.layout(l, t, l + child.getMeasuredWidth(), t + height);
    }

    /**
     * Horizontal space the child needs, margins included, taken from its last measure pass.
     */
    private int measureWithMargins(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
    }

    /**
     * Same sum, but with the laid-out width. onLayout calls it only right after laying out the
     * child, so getWidth already holds the new value.
     */
    private int getWidthWithMargins(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return lp.leftMargin + child.getWidth() + lp.rightMargin;
    }

    /**
     * Returns at once unless the item carries DownloadAdItemData. toLoad is passed on to the image
     * loader; toLoadImage is not read here.
     */
    public void bindItem(FeedBaseModel feedItem, boolean toLoad, boolean toLoadImage) {
        if (feedItem == null || !(feedItem.itemData instanceof DownloadAdItemData)) {
            return;
        }
        this.item = feedItem;
        DownloadAdItemData item = (DownloadAdItemData) feedItem.itemData;

        authorSource = item.authorSource;
        authorUrl = item.authorUrl;
        mNid = feedItem.id;
        mTabId = feedItem.channelId;
        mPosition = feedItem.position;

        authorText.setText(item.mAuthor);
        actions = item.labels;

        // Every child starts hidden and only the steps below make parts visible again, so a reused
        // view shows nothing from an earlier item.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(GONE);
        }

        // The avatar and the name appear only when the item has an avatar URL; an item with a name
        // but no icon shows neither.
        if (!TextUtils.isEmpty(item.authorIcon)) {
            // TYPE_PORTRAIT is set only for this load and then reset, which keeps the holder's
            // default type.
            avatarConfig.imageType = FeedTemplateImpl.FeedImageHolder.TYPE_PORTRAIT;
            FeedTemplateImpl.loadCoverImage(getContext(), item.authorIcon, avatarConfig, toLoad, this.item);
            avatarConfig.imageType = FeedTemplateImpl.FeedImageHolder.TYPE_TAB_VIDEO;
            authorAvatar.setVisibility(VISIBLE);
            authorText.setVisibility(VISIBLE);
        }
        // Must be set before updateActionViews, which reads counts and flags from it.
        itemData = feedItem.itemData.bar;

        if (actions != null && actions.size() > 0) {
            updateActionViews();
        }
    }

    private void updateActionViews() {
        // Finds the last "split" label. Labels are bound only when that split sits at index 1 or
        // later, so a list with no split, or with the split first, binds no label.
        splitIndex = -1;
        for (int i = 0; i < actions.size(); i++) {
            if (actions.get(i).type.equals("split")) {
                splitIndex = i;
            }
        }
        if (splitIndex > 0 && splitIndex < actions.size()) {
            // The overflow button is shown only when labels follow the split, because those labels
            // are what the menu lists.
            if (splitIndex == actions.size() - 1) {
                moreImage.setVisibility(GONE);
            } else {
                moreImage.setVisibility(VISIBLE);
            }
            // labels before the split fill the bar, the one nearest the split on the right
            for (int i = 3; i < this.getChildCount(); i++) {
                // The cast relies on every child from index 3 on being a TextView.
                TextView child = (TextView) this.getChildAt(i);
                // With labels [like, comment, share, split, report], splitIndex is 3. Child 3 gets
                // share (index 2), child 4 gets comment and child 5 gets like. With the split at
                // index 1, only child 3 is bound.
                int index = 3 - i + (splitIndex - 1);
                if (index < 0 || index >= actions.size()) {
                    continue;
                }
                DownloadAdItemData.LabelModel labelModel = actions.get(index);
                // Stops at an earlier "split" label, so only labels after the previous split reach
                // the bar; for example, [a, split, b, split] binds only b.
                if (labelModel.type.equals("split")) {
                    break;
                }
                bindActionView(child, labelModel);
            }
        }
    }

    /**
     * Tags the view with its label so a later tap can find the action again through onActionClick.
     * Comment and the plain types follow the label's mShow bits. Like and degrade ignore mShow and
     * go through bindCountAction. An unknown type leaves the view unchanged.
     */
    private void bindActionView(TextView view, DownloadAdItemData.LabelModel labelModel) {
        view.setTag(labelModel);
        String type = labelModel.type;
        if (type.equals("comment")) {
            bindActionText(view, labelModel.mShow, FeedResources.DrawableIds.feed_tab_video_comment_black_icon,
                    labelModel.mTitle, FeedUtil.formatCount(getContext(), itemData.comment.count));
        } else if (type.equals("favourite")) {
            bindActionText(view, labelModel.mShow, itemData.favourite.favored ?
                    FeedResources.DrawableIds.feed_tab_video_favor_clicked : FeedResources.DrawableIds.feed_tab_video_favor_normal,
                    labelModel.mTitle, "");
        } else if (type.equals("share")) {
            bindActionText(view, labelModel.mShow, FeedResources.DrawableIds.feed_tab_video_share_black_icon,
                    labelModel.mTitle, "");
        } else if (type.equals("like")) {
            bindCountAction(view, itemData.like.liked ?
                            FeedResources.DrawableIds.feed_tab_video_vote_up_clicked :
                            FeedResources.DrawableIds.feed_tab_video_vote_up_normal,
                    FeedUtil.formatCount(getContext(), itemData.like.count), !itemData.like.liked);
        } else if (type.equals("degrade")) {
            bindCountAction(view, itemData.degrade.liked ?
                            FeedResources.DrawableIds.feed_tab_video_vote_down_clicked :
                            FeedResources.DrawableIds.feed_tab_video_vote_down_normal,
                    FeedUtil.formatCount(getContext(), itemData.degrade.count), !itemData.degrade.liked);
        } else if (type.equals("report")) {
            bindActionText(view, labelModel.mShow, FeedResources.DrawableIds.feed_tab_video_report_icon,
                    labelModel.mTitle, "");
        } else if (type.equals("dislike")) {
            bindActionText(view, labelModel.mShow, FeedResources.DrawableIds.feed_tab_video_dislike_icon,
                    labelModel.mTitle, "");
        }
    }

    /**
     * Shows the icon when iconId is non-zero, and the count only when it is non-empty and not "0".
     * A voted label (clickAble false) gets feed_bar_like_yes_color and the others get black.
     */
    private void bindCountAction(TextView view, int iconId, String value, boolean clickAble) {
        boolean toRight = false;
        if (iconId != 0) {
            Drawable drawable = getResources().getDrawable(iconId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            view.setCompoundDrawables(drawable, null, null, null);
            view.setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(value) && !value.equals("0")) {
            view.setText(value);
            view.setVisibility(VISIBLE);
            toRight = true;
        } else {
            view.setText("");
        }
        setTextRightMargin(view, toRight);
        if (clickAble) {
            view.setTextColor(ContextCompat.getColor(getContext(), FeedResources.ColorIds.black));
        } else {
            view.setTextColor(ContextCompat.getColor(getContext(), FeedResources.ColorIds.feed_bar_like_yes_color));
        }
    }

    // mode bits: 1 shows the icon, 2 the title, 4 the count
    private void bindActionText(TextView view, int mode, int iconId, String title, String count) {
        // When both the title and count bits are set and the count is non-empty and not "0", the
        // count replaces the title. For example, mode 7 with title "Comment" and count "12" shows
        // only "12".
        boolean toRight = false;
        applyIcon(view, mode, iconId);
        if ((mode & 2) == 2 &&
                !TextUtils.isEmpty(title)) {
            view.setText(title);
            view.setVisibility(VISIBLE);
            toRight = true;
        }
        if ((mode & 4) == 4 &&
                !TextUtils.isEmpty(count)) {
            if (!count.equals("0")) {
                view.setText(count);
                view.setVisibility(VISIBLE);
                toRight = true;
            }
        }
        setTextRightMargin(view, toRight);
    }

    /**
     * A label with no text has its text cleared and gets an 8 dp right margin; a label with text
     * gets 14 dp. setLayoutParams asks for a new layout, so the labels to its left move as well.
     */
    private void setTextRightMargin(TextView view, boolean toRight) {
        if (!toRight) {
            view.setText("");
            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            lp.rightMargin = com.baidu.searchbox.common.util.DisplayUtils.dip2px(getContext(), 8.0f);
            view.setLayoutParams(lp);
        } else {
            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            lp.rightMargin = com.baidu.searchbox.common.util.DisplayUtils.dip2px(getContext(), 14.0f);
            view.setLayoutParams(lp);
        }
    }

    /**
     * Sets the left compound drawable, sized to its minimum width and height, only when bit 1 is
     * set and an icon id is given. Otherwise the view keeps any icon it had before.
     */
    private void applyIcon(TextView view, int mode, int iconId) {
        if ((mode & 1) == 1 &&
                iconId != 0) {
            Drawable drawable = getResources().getDrawable(iconId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            view.setCompoundDrawables(drawable, null, null, null);
            view.setVisibility(VISIBLE);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch on the bar goes to the GestureDetector, and its return value tells the
        // framework whether the event was used.
        return mGestureDetector.onTouchEvent(event);
    }

    /**
     * Checks the hit areas in a fixed order: author, the three label slots, then the overflow
     * button. The first match handles the tap and returns true; a tap that hits none returns
     * false.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (authorBounds.contains(e.getX(), e.getY())) {
                // Opens the author link and logs it with index -1, which leaves idx out of the
                // report.
                if (!TextUtils.isEmpty(authorUrl)) {
                    FeedState.getFeedContext()
                            .invokeCommand(getContext(), authorUrl);
                    reportVideoAction("author", -1);
                    sendFeedbackLog(getContext(), mNid, authorUrl);
                }
            } else if (actionBounds[0].contains(e.getX(), e.getY())) {
                onActionClick(rightText);
            } else if (actionBounds[1].contains(e.getX(), e.getY())) {
                onActionClick(middleText);
            } else if (actionBounds[2].contains(e.getX(), e.getY())) {
                onActionClick(leftText);
            } else if (moreBounds.contains(e.getX(), e.getY())) {

                // The menu lists the labels after splitIndex. createMenuItem returns null for
                // types it does not know, such as another split, and those are skipped.
                ArrayList<DropdownItem> items = new ArrayList<DropdownItem>();
                for (int i = splitIndex + 1; i < actions.size(); i++) {
                    DownloadAdItemData.LabelModel action = actions.get(i);
                    DropdownItem item = createMenuItem(action);
                    if (item != null) {
                        items.add(item);
                    }
                }
                // The new menu is stored in popupMenu so dismissMenu and the vote handlers can
                // close it.
                popupMenu = DropdownMenu.create(TabVideoLabelView.this.getContext(), items, moreImage).show();
                // The report's idx is splitIndex, the position just before the first menu label.
                reportVideoAction("more", splitIndex);
            } else {
                return false;
            }
            return true;
        }

        /**
         * Double-tap events are reported as handled, and nothing else is done with them.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }
    }

    /**
     * Runs the label that bindActionView stored as the view's tag. A slot whose view was never
     * bound has no tag, so tapping it does nothing.
     */
    private void onActionClick(View view) {
        Object tag = view.getTag();
        if (tag != null && tag instanceof DownloadAdItemData.LabelModel) {
            handleAction((DownloadAdItemData.LabelModel) tag, view);
        }
    }

    /**
     * view is either a label TextView or a LinearLayout whose tag is a
     * DropdownPopupWindow.ViewHolder. The like and degrade branches check which one it is to
     * choose what to update and animate.
     */
    void handleAction(DownloadAdItemData.LabelModel action, final View view) {
        String type = action.type;
        if (type.equals("comment")) {
            // The comment command runs only when it is non-empty. It is still passed to
            // sendFeedbackLog, which logs it when the feed context reports it as invalid.
            String commentCmd = itemData.comment.cmd;
            if (!TextUtils.isEmpty(commentCmd)) {
                FeedState.getFeedContext()
                        .invokeCommand(getContext(), commentCmd);
                reportFeedClick("comment");
                if (reportListener != null && authorAvatar != null) {
                    // The avatar is tagged with the bound item before it is handed to the report
                    // listener.
                    authorAvatar.setTag(item);
                    reportListener.onReport(authorAvatar);
                }
            }
            sendFeedbackLog(getContext(), mNid, commentCmd);
        } else if (type.equals("favourite")) {
            // Favouring is handed to the feed context; FavourCallback receives this view, the
            // tapped view and the label.
            FeedState.getFeedContext().saveFavor(item, new FavourCallback(this, view, action));
        } else if (type.equals("share")) {
            // Share opens a page only when share data with a non-empty URL exists; otherwise
            // nothing happens and nothing is logged.
            if (itemData.share != null && !TextUtils.isEmpty(itemData.share.url)) {
                FeedState.getFeedContext().openPage(getContext(), itemData.share.url,
                        itemData.share.iconUrl, itemData.share.title);
                reportFeedClick("share");
            }
        } else if (type.equals("like")) {
            // Upvote and downvote exclude each other: once either flag is set, both branches only
            // show a toast and close the menu.
            if (itemData.like.liked) {
                ToastBuilder.makeText(getContext(), FeedResources.FeedResourceIds.feed_liked_tip).showToast();
                if (popupMenu != null) {
                    popupMenu.dismiss();
                }
            } else if (itemData.degrade.liked) {
                ToastBuilder.makeText(getContext(), FeedResources.FeedResourceIds.feed_disliked_tip).showToast();
                if (popupMenu != null) {
                    popupMenu.dismiss();
                }
            } else {
                // voteUp changes the view and local state before its request is sent. The icon
                // then pulses, and a DelayedDismissTask is posted to run 500 ms later.
                voteUp(view);
                if (view != null) {
                    if (view instanceof LinearLayout) {
                        if (view.getTag() instanceof DropdownPopupWindow.ViewHolder) {
                            DropdownPopupWindow.ViewHolder vh = (DropdownPopupWindow.ViewHolder) view.getTag();
                            // For a menu row only the icon pulses, pivoting at its left edge and
                            // vertical middle.
                            playPulseAnimation(vh.iconView, 200, 0f, vh.iconView.getMeasuredHeight() / 2);
                        }
                    } else {
                        playPulseAnimation(view, 200, 0f, view.getMeasuredHeight() / 2);
                    }
                }
                view.postDelayed(new DelayedDismissTask(this), 500);
                // idx is the label's position in the full actions list, found with equals.
                reportVideoAction("upvote", indexOfAction(action));
            }
        } else if (type.equals("degrade")) {
            if (itemData.degrade.liked) {
                ToastBuilder.makeText(getContext(), FeedResources.FeedResourceIds.feed_disliked_tip).showToast();
                if (popupMenu != null) {
                    popupMenu.dismiss();
                }
            } else if (itemData.like.liked) {
                ToastBuilder.makeText(getContext(), FeedResources.FeedResourceIds.feed_liked_tip).showToast();
                if (popupMenu != null) {
                    popupMenu.dismiss();
                }
            } else {
                voteDown(view);
                if (view != null) {
                    if (view instanceof LinearLayout) {
                        if (view.getTag() instanceof DropdownPopupWindow.ViewHolder) {
                            DropdownPopupWindow.ViewHolder vh = (DropdownPopupWindow.ViewHolder) view.getTag();
                            playPulseAnimation(vh.iconView, 200, 0f, vh.iconView.getMeasuredHeight() / 2);
                        }
                    } else {
                        playPulseAnimation(view, 200, 0f, view.getMeasuredHeight() / 2);
                    }
                }
                // Same flow as the upvote branch, with DismissPopupTask as the delayed task.
                view.postDelayed(new DismissPopupTask(this), 500);
                reportVideoAction("downvote", indexOfAction(action));
            }
        } else if (type.equals("report")) {
            // Report only logs the tap together with the label's position.
            reportVideoAction("report", indexOfAction(action));
        } else if (type.equals("dislike")) {
            // The dislike action does its work 500 ms later, through LabelDislikeTask.
            postDelayed(new LabelDislikeTask(this, action), 500);
        }
    }

    /**
     * Builds one menu entry for each known label type, with a listener object that receives this
     * view and the label. Like and degrade entries are marked selected when already voted. An
     * unknown type returns null.
     */
    private DropdownItem createMenuItem(DownloadAdItemData.LabelModel action) {
        DropdownItem menuItem = null;
        String type = action.type;
        if (type.equals("comment")) {
            menuItem = new DropdownItem(FeedResources.DrawableIds.feed_tab_video_comment_black_icon,
                    buildPopupTitle(action), new TabVideoLabelDismissListener(this, action));
        } else if (type.equals("favourite")) {
            menuItem = new DropdownItem(itemData.favourite.favored ? FeedResources.DrawableIds.feed_tab_video_favor_clicked
                    : FeedResources.DrawableIds.feed_tab_video_favor_normal,
                    action.mTitle, new TabVideoLabelFavouriteListener(this, action));
        } else if (type.equals("share")) {
            menuItem = new DropdownItem(FeedResources.DrawableIds.feed_tab_video_share_black_icon,
                    action.mTitle, new TabVideoLabelShareListener(this, action));
        } else if (type.equals("like")) {
            menuItem = new DropdownItem(itemData.like.liked ?
                    FeedResources.DrawableIds.feed_tab_video_vote_up_clicked :
                    FeedResources.DrawableIds.feed_tab_video_vote_up_normal,
                    buildPopupTitle(action), new TabVideoLabelSelectListener(this, action));
            menuItem.setSelected(itemData.like.liked);
        } else if (type.equals("degrade")) {
            menuItem = new DropdownItem(itemData.degrade.liked ?
                    FeedResources.DrawableIds.feed_tab_video_vote_down_clicked :
                    FeedResources.DrawableIds.feed_tab_video_vote_down_normal,
                    buildPopupTitle(action), new TabVideoLabelDegradeListener(this, action));
            menuItem.setSelected(itemData.degrade.liked);
        } else if (type.equals("report")) {
            menuItem = new DropdownItem(FeedResources.DrawableIds.feed_tab_video_report_icon,
                    action.mTitle, new LabelPopupDismissListener(this, action));
        } else if (type.equals("dislike")) {
            menuItem = new DropdownItem(FeedResources.DrawableIds.feed_tab_video_dislike_icon,
                    action.mTitle, new LabelPopupCancelListener(this, action));

        }
        return menuItem;
    }

    /**
     * Like and degrade show the count through the feed_video_tab_popup_space string when it is
     * non-zero, else the title. Other labels show the title when bit 2 is set, and comment adds
     * its non-zero count when bit 4 is set. Example: a comment label with mShow 6, title "Comment"
     * and 12 comments gives the title followed by the formatted 12.
     */
    private String buildPopupTitle(DownloadAdItemData.LabelModel action) {
        StringBuilder sb = new StringBuilder();
        String type = action.type;
        if (type.equals("like") || type.equals("degrade")) {
            int count = 0;
            if (type.equals("like")) {
                count = itemData.like.count;
            } else if (type.equals("degrade")) {
                count = itemData.degrade.count;
            }
            if (count != 0) {
                sb.append(getResources().getString(FeedResources.FeedResourceIds.feed_video_tab_popup_space,
                        FeedUtil.formatCount(getContext(), count)));
            } else {
                sb.append(action.mTitle);
            }
        } else {
            if ((action.mShow & 2) == 2) {
                sb.append(action.mTitle);
            }
            if (type.equals("comment")) {
                if ((action.mShow & 4) == 4) {
                    int count = itemData.comment.count;
                    if (count != 0) {
                        sb.append(getResources().getString(FeedResources.FeedResourceIds.feed_video_tab_popup_space,
                                FeedUtil.formatCount(getContext(), count)));
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * Adds the session click token and the network code from getNetType to a report's ext object;
     * a null object is left alone.
     */
    private void appendCommonFields(JSONObject json) throws JSONException {
        if (json != null) {
            json.put("clickID", FeedSessionManager.getInstance().getToken());
            json.put("netType", getNetType());
        }
    }

    /**
     * Sends a feed-page UBC event: "share" goes out as event 300 with the tab in "value", any
     * other type as event 299 with the tab in "tab_id". ext starts from the item's own ext string
     * plus ids and position. If that string does not parse, the JSONException is printed and the
     * event is sent without ext.
     */
    private void reportFeedClick(String value) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("from", "feed");
        params.put("type", value);
        params.put("page", "list");
        params.put("source", "na");

        if (item != null && item.itemData instanceof DownloadAdItemData) {
            DownloadAdItemData data = (DownloadAdItemData) item.itemData;
            if (data != null) {
                String ext = data.ext;
                try {
                    JSONObject json = new JSONObject(ext);
                    appendCommonFields(json);
                    json.put("vid", mNid);
                    json.put("rec_type", data.recType);
                    json.put("tags", data.tags);
                    json.put("authorID", data.authorId);
                    json.put("pos", String.valueOf(mPosition));
                    params.put("ext", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        String source = "feed";
        // The event source is "video" only when the item's sourceType is "video"; a null item
        // counts as "feed".
        if ("video".equals(item == null ? "feed" : item.sourceType)) {
            source = "video";
        }
        if (TextUtils.equals(value, "share")) {
            params.put("value", mTabId);
            FeedState.getFeedContext()
                    .onUbcEvent("300", params, source);
        } else {
            params.put("tab_id", mTabId);
            FeedState.getFeedContext()
                    .onUbcEvent("299", params, source);
        }
    }

    /**
     * Sends UBC event 464 for video actions. idx is added only when index is 0 or more, so -1,
     * whether passed directly or from indexOf on an unknown label, leaves it out.
     */
    void reportVideoAction(String value, int index) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("from", "video");
        params.put("type", value);
        params.put("page", mTabId);
        params.put("source", "na");
        params.put("value", mTabId);
        if (item != null && item.itemData instanceof DownloadAdItemData) {
            DownloadAdItemData data = (DownloadAdItemData) item.itemData;
            if (data != null) {
                String ext = data.ext;
                try {
                    JSONObject json = new JSONObject(ext);
                    appendCommonFields(json);
                    if (index > -1) {
                        json.put("idx", String.valueOf(index));
                    }
                    json.put("vid", mNid);
                    json.put("rec_type", data.recType);
                    json.put("tags", data.tags);
                    json.put("authorID", data.authorId);
                    json.put("pos", String.valueOf(mPosition));
                    // Author taps also carry the item's title and first image.
                    if(TextUtils.equals(value, "author")){
                        json.put("title",data.title);
                        if(data.images !=null && data.images.size()>0)
                        json.put("image",data.images.get(0).image);
                    }
                    params.put("ext", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        String source = "feed";
        if ("video".equals(item == null ? "feed" : item.sourceType)) {
            source = "video";
        }
        FeedState.getFeedContext()
                .onUbcEvent("464", params, source);
    }

    /**
     * Callback type stored by setDislikeListener.
     */
    protected interface DislikeListener {
        void onDislike(View view);
    }

    /**
     * Callback type stored by setReportListener; on comment taps it receives the author avatar
     * tagged with the item.
     */
    protected interface ReportListener {
        void onReport(View view);
    }

    /**
     * Position of the label in actions, found with equals, or -1 when it is absent.
     */
    int indexOfAction(DownloadAdItemData.LabelModel action) {
        return actions.indexOf(action);
    }

    /**
     * Queues a favour record only when the requested state differs from the current flag; it does
     * not change the flag itself. The record is keyed by the favourite key, with status "1" for
     * favoured and "0" otherwise.
     */
    void updateFavor(boolean favor) {
        if (itemData.favourite.favored != favor) {
            DislikeState state = new DislikeState();
            state.itemId = itemData.favourite.key;
            state.status = favor ? "1" : "0";
            state.type = "favor";
            state.consumed = false;
            ReportManager.getInstanceFor(item == null ? "feed" : item.sourceType).addItem(state);
        }
    }

    /**
     * Applies the upvote on screen and in local state first. It then posts the form field data to
     * the processed vote URL: a JSON object holding the item id, type "1" and the like ext. HTTPS
     * URLs also get the feed context's cookie manager, and FavourRequestCallback handles the
     * reply.
     */
    private void voteUp(View v) {
        // With no like data nothing happens, not even the on-screen change.
        if (itemData.like == null) {
            return;
        }
        applyUpVoted(v);

        String url = FeedState.getFeedContext().processUrl(AppConfig.getVoteUrl());
        JSONObject jo = null;
        try {
            jo = new JSONObject();
            jo.put("nid", item.id);
            jo.put("type", "1");
            jo.put("ext", itemData.like.ext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("data", jo.toString());

        FavourRequestCallback callback = new FavourRequestCallback(this);
        if (url.startsWith("https://")) {
            CookieManager cookieManager = FeedState.getFeedContext().getCookieManager(false, false);
            HttpManager.getDefault(this.getContext().getApplicationContext())
                    .postFormRequest()
                    .url(url)
                    .cookieManager(cookieManager)
                    .params(params)
                    .build()
                    .executeAsyncOnUIBack(callback);
        } else {
            HttpManager.getDefault(this.getContext().getApplicationContext())
                    .postFormRequest()
                    .url(url)
                    .params(params)
                    .build()
                    .executeAsyncOnUIBack(callback);
        }
    }

    /**
     * Same request as voteUp, built from the degrade data, with UnfavourRequestCallback handling
     * the reply.
     */
    private void voteDown(View v) {
        if (itemData.degrade == null) {
            return;
        }
        applyDownVoted(v);

        String url = FeedState.getFeedContext().processUrl(AppConfig.getVoteUrl());
        JSONObject jo = null;
        try {
            jo = new JSONObject();
            jo.put("nid", item.id);
            jo.put("type", "1");
            jo.put("ext", itemData.degrade.ext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("data", jo.toString());

        UnfavourRequestCallback callback = new UnfavourRequestCallback(this);
        if (url.startsWith("https://")) {
            CookieManager cookieManager = FeedState.getFeedContext().getCookieManager(false, false);
            HttpManager.getDefault(this.getContext().getApplicationContext())
                    .postFormRequest()
                    .url(url)
                    .cookieManager(cookieManager)
                    .params(params)
                    .build()
                    .executeAsyncOnUIBack(callback);
        } else {
            HttpManager.getDefault(this.getContext().getApplicationContext())
                    .postFormRequest()
                    .url(url)
                    .params(params)
                    .build()
                    .executeAsyncOnUIBack(callback);
        }
    }

    /**
     * Marks the item as upvoted and shows count + 1 without changing the stored count. For
     * example, a count of 99 displays formatCount of 100, and the queued record carries "100". The
     * record has type "pro" and status "1" and goes to the ReportManager for the item's source
     * type.
     */
    private void applyUpVoted(View v) {
        itemData.like.liked = true;
        if (v != null) {
            if (v instanceof LinearLayout) {
                if (v.getTag() instanceof DropdownPopupWindow.ViewHolder) {
                    DropdownPopupWindow.ViewHolder vh = (DropdownPopupWindow.ViewHolder) v.getTag();
                    vh.iconView.setImageDrawable(getResources().getDrawable(FeedResources.DrawableIds.feed_tab_video_vote_up_clicked));
                    vh.titleView.setText(FeedUtil.formatCount(getContext(), itemData.like.count + 1));
                    vh.titleView.setTextColor(ContextCompat.getColor(getContext(), FeedResources.ColorIds.feed_bar_like_yes_color));
                }
            } else {
                TextView textView = (TextView) v;
                Drawable drawable = getResources().getDrawable(FeedResources.DrawableIds.feed_tab_video_vote_up_clicked);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(drawable, null, null, null);
                textView.setText(FeedUtil.formatCount(getContext(), itemData.like.count + 1));
                textView.setTextColor(ContextCompat.getColor(getContext(), FeedResources.ColorIds.feed_bar_like_yes_color));
            }
        }
        DislikeState state = new DislikeState();
        state.itemId = item.id;
        state.status = "1";
        state.count = String.valueOf(itemData.like.count + 1);
        state.type = "pro";
        state.consumed = false;
        ReportManager.getInstanceFor(item == null ? "feed" : item.sourceType).addItem(state);
    }

    /**
     * Mirror of applyUpVoted for the degrade data; the queued record has type "dislike".
     */
    private void applyDownVoted(View v) {
        itemData.degrade.liked = true;
        if (v != null) {
            if (v instanceof LinearLayout) {
                if (v.getTag() instanceof DropdownPopupWindow.ViewHolder) {
                    DropdownPopupWindow.ViewHolder vh = (DropdownPopupWindow.ViewHolder) v.getTag();
                    vh.iconView.setImageDrawable(getResources().getDrawable(FeedResources.DrawableIds.feed_tab_video_vote_down_clicked));
                    vh.titleView.setText(FeedUtil.formatCount(getContext(), itemData.degrade.count + 1));
                    vh.titleView.setTextColor(ContextCompat.getColor(getContext(), FeedResources.ColorIds.feed_bar_like_yes_color));
                }
            } else {
                TextView textView = (TextView) v;
                Drawable drawable = getResources().getDrawable(FeedResources.DrawableIds.feed_tab_video_vote_down_clicked);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(drawable, null, null, null);
                textView.setText(FeedUtil.formatCount(getContext(), itemData.degrade.count + 1));
                textView.setTextColor(ContextCompat.getColor(getContext(), FeedResources.ColorIds.feed_bar_like_yes_color));
            }
        }
        DislikeState state = new DislikeState();
        state.itemId = item.id;
        state.status = "1";
        state.count = String.valueOf(itemData.degrade.count + 1);
        state.type = "dislike";
        state.consumed = false;
        ReportManager.getInstanceFor(item == null ? "feed" : item.sourceType).addItem(state);
    }

    /**
     * Scales the view to 1.4 times and back once, so a 200 ms duration runs 400 ms in all. The
     * pivot values are pixels from the view's top-left. With fill-after off, the view ends at
     * normal size.
     */
    private void playPulseAnimation(View view, int duration, float pivotX, float pivotY) {
        float from = 1.0f;
        float to = 1.4f;
        ScaleAnimation sa = new ScaleAnimation(from, to, from, to, pivotX, pivotY);
        sa.setDuration(duration);
        sa.setRepeatMode(Animation.REVERSE);
        sa.setRepeatCount(1);
        sa.setFillAfter(false);
        view.startAnimation(sa);
    }

    /**
     * Favouring swaps the label to the filled favourite icon, sets the favoured flag and pulses to
     * 1.3 times, using from and to as the pivot point. Unfavouring fades the view from full to
     * half opacity, with a LabelAnimationListener that receives this view, the view and the
     * duration.
     */
    void animateFavor(View view, int duration, float from, float to, boolean favor) {
        if (favor) {
            if (view != null) {
                TextView textView = (TextView) view;
                Drawable drawable = getResources().getDrawable(FeedResources.DrawableIds.feed_tab_video_favor_clicked);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(drawable, null, null, null);
            }
            itemData.favourite.favored = true;
            animateScale(view, duration, 1.3F, from, to);
        } else {
            animateFade(view, duration, 1.0F, 0.5F, new LabelAnimationListener(this, view, duration));
        }
    }

    /**
     * With fill-after off, the view goes back to its own alpha when the animation ends; a null
     * view does nothing.
     */
    void animateFade(View view, int duration, float from, float to, Animation.AnimationListener listener) {
        if (view != null) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(from, to);
            alphaAnimation.setDuration(duration);
            alphaAnimation.setFillAfter(false);
            if (listener != null) {
                alphaAnimation.setAnimationListener(listener);
            }
            view.startAnimation(alphaAnimation);
        }
    }

    /**
     * Scales from 1.0 to scale and back once around the given pixel pivot.
     */
    private void animateScale(View view, int duration, float scale, float pivotX, float pivotY) {
        if (view != null) {
            ScaleAnimation sa = new ScaleAnimation(1.0f, scale, 1.0f, scale, pivotX, pivotY);
            sa.setDuration(duration);
            sa.setRepeatMode(ScaleAnimation.REVERSE);
            sa.setRepeatCount(1);
            sa.setFillAfter(false);
            view.startAnimation(sa);
        }
    }

    /**
     * Maps the network type to "1" for wifi, "2" for 2g, "3" for 3g and "4" for 4g; any other
     * value, including null, gives "0".
     */
    private String getNetType() {
        String type = "0";
        String netType = com.baidu.searchbox.common.util.NetworkUtils.getNetworkType();
        if ("wifi".equals(netType)) {
            type = "1";
        } else if ("2g".equals(netType)) {
            type = "2";
        } else if ("3g".equals(netType)) {
            type = "3";
        } else if ("4g".equals(netType)) {
            type = "4";
        }

        return type;
    }

    /**
     * Records a reliability event only when the feed context says the command is not valid in this
     * context. The event has type 18, carries the item id and the URL, and is submitted with code
     * "333".
     */
    private void sendFeedbackLog(Context context, String nid, String url) {
        if (!FeedState.getFeedContext().isCommandValid(context, url)) {
            ReportEvent event = new ReportEvent();
            event.type = 18;
            event.description = nid;
            event.message = url;
            ReliabilityStatsManager.createStats("feedflow")
                    .addException(event).submitLastException("333").end();
        }
    }
}
