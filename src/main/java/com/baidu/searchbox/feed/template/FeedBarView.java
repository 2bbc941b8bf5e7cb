/*
 * Draws a feed item's action bar of like, comment, favourite and share buttons as icon-plus-label
 * pairs, and turns taps on them into requests, navigation and statistics. bind reads the item's
 * interaction info and sets icons, labels and the liked, favored and hasFavor flags; onLayout
 * places the children and records a hit rectangle per action. onTouch dims the pressed group and
 * feeds each event to a GestureDetector, whose single-tap handler checks those rectangles. A like
 * updates the bar at once and then posts to the server; a favourite change comes back through
 * FavorToggleListener, which updates the label, queues a report and animates the icon.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.PageUtility.AppConfig;
import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.data.ReportManager;
import com.baidu.searchbox.feed.model.DislikeState;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedInteractionInfo;
import com.baidu.searchbox.feed.util.FeedUtil;
import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.http.cookie.CookieManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBarView extends FrameLayout implements View.OnTouchListener {

    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;

    /**
     * barPadding is fixed at 0 in init but is still summed into totalHeight, which onMeasure uses
     * as the exact view height.
     */
    public int barPadding;
    public int topPadding;
    public int bottomPadding;
    public int iconSize;
    public int iconGap;
    public int textSize;
    public int totalHeight;
    public int mTextColor;

    public ImageView likeIcon;
    public ImageView commentIcon;
    public ImageView favorIcon;
    public ImageView shareIcon;
    public TextView likeText;
    public TextView shareText;
    public TextView commentText;
    public TextView favorText;

    /**
     * Hit rectangles in this view's own coordinates, filled by onLayout and read by the tap and
     * press handlers; before the first layout they are empty, so no tap matches them.
     */
    public RectF likeArea;
    public RectF commentArea;
    public RectF shareArea;
    public RectF favorArea;

    /**
     * liked, favored and hasFavor mirror the bound item's state and are changed locally on taps,
     * so the bar reacts before any server reply.
     */
    public boolean liked;
    public boolean hasFavor;
    public boolean favored;
    /**
     * The bound item's bar data; set only by bind, which the touch handlers depend on having run
     * with bar data present.
     */
    public FeedInteractionInfo actions;
    public FeedBaseModel feedItem;

    public GestureDetector mGestureDetector;

    public FeedBarView(Context context) {
        this(context, null);
    }

    public FeedBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Builds all eight children once: icons are fixed iconSize squares with CENTER_INSIDE, and
     * labels wrap their content with the text size in raw pixels. Only the comment and share icons
     * and labels get fixed content here; the like and favourite ones are filled by bind. The view
     * starts GONE and becomes visible only when bind sees bar data.
     */
    private void init() {
        iconSize = getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_bar_icon_size);
        iconGap = getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m4);
        barPadding = 0;
        topPadding = getResources().getDimensionPixelOffset(FeedResources.DimenRes.feed_template_m3_bar_top);
        bottomPadding = getResources().getDimensionPixelOffset(FeedResources.DimenRes.feed_template_m3_bar_bottom);
        // The bar's height is the icon row plus the top and bottom margins; onLayout centres each
        // label on its icon inside this height.
        totalHeight = topPadding + bottomPadding + iconSize + barPadding;
        textSize = getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_t2);
        mTextColor = ContextCompat.getColor(getContext(), FeedResources.ColorIds.feed_bar_view_text_color);
        FrameLayout.LayoutParams likeIconParams = new FrameLayout.LayoutParams(iconSize, iconSize);
        likeIcon = new ImageView(getContext());
        likeIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        likeIcon.setLayoutParams(likeIconParams);
        FrameLayout.LayoutParams commentIconParams = new FrameLayout.LayoutParams(iconSize, iconSize);
        commentIcon = new ImageView(getContext());
        commentIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        commentIcon.setLayoutParams(commentIconParams);
        FrameLayout.LayoutParams favorIconParams = new FrameLayout.LayoutParams(iconSize, iconSize);
        favorIcon = new ImageView(getContext());
        favorIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        favorIcon.setLayoutParams(favorIconParams);
        FrameLayout.LayoutParams shareIconParams = new FrameLayout.LayoutParams(iconSize, iconSize);
        shareIcon = new ImageView(getContext());
        shareIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        shareIcon.setLayoutParams(shareIconParams);
        FrameLayout.LayoutParams likeTextParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        likeText = new TextView(getContext());
        likeText.setLayoutParams(likeTextParams);
        likeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        likeText.setTextColor(mTextColor);
        FrameLayout.LayoutParams commentTextParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        commentText = new TextView(getContext());
        commentText.setLayoutParams(commentTextParams);
        commentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        commentText.setTextColor(mTextColor);
        commentText.setText(getContext().getString(FeedResources.FeedResourceIds.feed_comment_text));
        FrameLayout.LayoutParams favorTextParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        favorText = new TextView(getContext());
        favorText.setLayoutParams(favorTextParams);
        favorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        favorText.setTextColor(mTextColor);
        FrameLayout.LayoutParams shareTextParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        shareText = new TextView(getContext());
        shareText.setLayoutParams(shareTextParams);
        shareText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        shareText.setTextColor(mTextColor);
        shareText.setText(getContext().getString(FeedResources.FeedResourceIds.feed_share_text));
        shareIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        shareIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), FeedResources.DrawableIds
                .feed_share_icon));
        commentIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        commentIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), FeedResources.DrawableIds
                .feed_comment_icon));
        // Children are added in like, comment, favourite, share order; onLayout positions them by
        // field, not by index.
        addView(likeIcon);
        addView(likeText);
        addView(commentIcon);
        addView(commentText);
        addView(favorIcon);
        addView(favorText);
        addView(shareIcon);
        addView(shareText);
        likeArea = new RectF();
        commentArea = new RectF();
        favorArea = new RectF();
        shareArea = new RectF();
        mGestureDetector = new GestureDetector(getContext(), new BarGestureListener());
        // The view handles its own touches; onTouch always returns true, so it takes the whole
        // gesture from any parent click handling.
        setOnTouchListener(this);
        setVisibility(GONE);
    }

    private boolean hasBarData(FeedBaseModel feedItem) {
        return feedItem != null && feedItem.itemData != null && feedItem.itemData.bar != null;
    }

    /**
     * Rebinds the bar to an item, hiding it and stopping when there is no bar data. Drawables and
     * colours are fetched again on every call, so resource changes show up on rebind.
     */
    public void bind(FeedBaseModel feedItem) {
        if (hasBarData(feedItem)) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
            return;
        }

        setBackgroundColor(ContextCompat.getColor(getContext(), FeedResources.ColorIds.feed_bar_view_bg_color));
        if (feedItem == null || feedItem.itemData == null || feedItem.itemData.bar == null) {
            return;
        }

        if (commentIcon != null) {
            commentIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), FeedResources.DrawableIds
                    .feed_comment_icon));
        }
        if (shareIcon != null) {
            shareIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), FeedResources.DrawableIds
                    .feed_share_icon));
        }
        mTextColor = ContextCompat.getColor(getContext(), FeedResources.ColorIds.feed_bar_view_text_color);
        likeText.setTextColor(mTextColor);
        shareText.setTextColor(mTextColor);
        favorText.setTextColor(mTextColor);
        commentText.setTextColor(mTextColor);
        this.feedItem = feedItem;
        // From here on the view keeps a reference to the item's interaction info; later local like
        // and favourite changes update the views and flags, not the stored like count.
        actions = feedItem.itemData.bar;
        hasFavor = actions.favourite != null;
        // Without favourite data both favourite views go GONE, and onLayout splits the free space
        // into two parts instead of three.
        if (hasFavor) {
            favorIcon.setVisibility(VISIBLE);
            favorText.setVisibility(VISIBLE);
        } else {
            favorIcon.setVisibility(GONE);
            favorText.setVisibility(GONE);
        }
        // When like data is missing this block is skipped, so the like views and the liked flag
        // keep what an earlier bind set.
        if (actions.like != null) {
            if (actions.like.liked) {
                likeIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), FeedResources.DrawableIds
                        .feed_like_yes_icon));
                likeText.setTextColor(ContextCompat.getColor(getContext(), FeedResources.ColorIds
                        .feed_bar_like_yes_color));
                liked = true;
            } else {
                likeIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), FeedResources.DrawableIds
                        .feed_like_not_icon));
                likeText.setTextColor(mTextColor);
                liked = false;
            }
            likeText.setText(formatCount(actions.like.count, TYPE_LIKE));
        }
        if (actions.comment != null) {
            commentText.setText(formatCount(actions.comment.count, TYPE_COMMENT));
        }
        if (hasFavor) {
            if (!actions.favourite.favored) {
                favorIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), FeedResources.DrawableIds
                        .feed_favor_not_icon));
                favorText.setText(getContext().getString(FeedResources.FeedResourceIds.feed_favor_not));
                favored = false;
            } else {
                favorIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), FeedResources.DrawableIds
                        .feed_favor_yes_icon));
                favorText.setText(getContext().getString(FeedResources.FeedResourceIds.feed_favor_yes));
                favored = true;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always forced to totalHeight exactly, whatever the parent offers; the
        // width spec is passed through unchanged.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(totalHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Layout runs in three passes: the like group from the left padding, the share group
        // backwards from the right padding, then comment and favourite at even fractions of the
        // gap between them.
        int left = getPaddingLeft();
        int right = r - l;
        int top = topPadding;
        likeIcon.layout(left, top, left + likeIcon.getMeasuredWidth(),
                top + likeIcon.getMeasuredHeight());
        left = left + likeIcon.getMeasuredWidth() + iconGap;
        top = topPadding + (likeIcon.getMeasuredHeight() - likeText.getMeasuredHeight()) / 2;
        likeText.layout(left, top, left + likeText.getMeasuredWidth(), top + likeText.getMeasuredHeight());
        // The like hit area runs from the view's left edge to the end of the like label over the
        // full height, so it also covers the left padding.
        likeArea.left = 0;
        likeArea.top = 0;
        likeArea.right = left + likeText.getMeasuredWidth();
        likeArea.bottom = b - t;

        // The share group is placed right to left: the label ends at the right padding, then the
        // icon sits one iconGap before it.
        left = right - getPaddingRight();
        top = topPadding + (shareIcon.getMeasuredHeight() - shareText.getMeasuredHeight()) / 2;
        shareText.layout(left - shareText.getMeasuredWidth(), top, left, top + shareText.getMeasuredHeight());
        left = left - shareText.getMeasuredWidth() - iconGap;
        top = topPadding;
        shareIcon.layout(left - shareIcon.getMeasuredWidth(), top, left , top + shareIcon.getMeasuredHeight());
        left = left - shareIcon.getMeasuredWidth();
        // The share hit area runs from the share icon's left edge to the view's right edge,
        // padding included.
        shareArea.left = left;
        shareArea.top = 0;
        shareArea.right = right;
        shareArea.bottom = b - t;

        // width of one slot between the like and share groups
        left = hasFavor ? (left - getPaddingLeft()) / 3 : (left - getPaddingLeft()) / 2;
        // Example: with the share icon starting at 900 and left padding 30, favourite present
        // gives span (900 - 30) / 3 = 290, so the comment icon starts at 320 and the favourite
        // icon at 610; without favourite span is 435 and the comment icon starts at 465.
        int span = left;
        top = topPadding;
        commentIcon.layout(left + getPaddingLeft(), top, left + getPaddingLeft() + commentIcon.getMeasuredWidth(),
                top + commentIcon.getMeasuredHeight());
        left = left + getPaddingLeft() + iconGap + commentIcon.getMeasuredWidth();
        top = topPadding + (commentIcon.getMeasuredHeight() - commentText.getMeasuredHeight()) / 2;
        commentText.layout(left, top, left + commentText.getMeasuredWidth(), top + commentText.getMeasuredHeight());
        // The comment hit area starts at span, which is the left padding's width before the
        // comment icon, and ends at the end of the comment label.
        commentArea.left = span;
        commentArea.top = 0;
        commentArea.right = left + commentText.getMeasuredWidth();
        commentArea.bottom = b - t;

        if (hasFavor) {
            // This steps back to the comment icon's left edge, span + left padding; adding span
            // again puts the favourite icon at two spans plus the padding.
            left = left - iconGap - commentIcon.getMeasuredWidth();
            top = topPadding;
            favorIcon.layout(left + span, top, left + span + favorIcon.getMeasuredWidth(),
                    top + favorIcon.getMeasuredHeight());
            left = span + left + iconGap + favorIcon.getMeasuredWidth();
            top = topPadding + (favorIcon.getMeasuredHeight() - favorText.getMeasuredHeight()) / 2;
            favorText.layout(left, top, left + favorText.getMeasuredWidth(), top + favorText.getMeasuredHeight());
            // The favourite hit area starts at the favourite icon's left edge and ends at the end
            // of its label.
            favorArea.left = left - iconGap - favorIcon.getMeasuredWidth();
            favorArea.top = 0;
            favorArea.right = left + favorText.getMeasuredWidth();
            favorArea.bottom = b - t;
        }
    }

    private static final int TYPE_LIKE = 0x01;
    private static final int TYPE_COMMENT = 0x02;
    /**
     * Gives the label for a like or comment count. A count of zero or below shows the prompt
     * string for that type, so formatCount(0, TYPE_LIKE) returns the like prompt; any other count,
     * or an unknown type, goes to FeedUtil.formatCount.
     */
    private String formatCount(int count, int type) {
        if (count <= 0) {
            if (type == TYPE_LIKE) {
                return getContext().getString(FeedResources.FeedResourceIds.feed_like_tips);
            } else if (type == TYPE_COMMENT) {
                return getContext().getString(FeedResources.FeedResourceIds.feed_comment_tips);
            }
        }
        String formatCount = FeedUtil.formatCount(getContext(), count);
        return formatCount;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                updatePressState(event, 1);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                updatePressState(event, 2);
                break;
            default:
                break;
        }
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    class BarGestureListener extends GestureDetector.SimpleOnGestureListener {
        final FeedBarView outer = FeedBarView.this;

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (likeArea.contains(e.getX(), e.getY())) {
                // A second like is not sent: an already-liked item only shows a toast, and an item
                // without like data does nothing.
                if (liked) {
                    ToastBuilder.makeText(FeedState.getAppContext(), getContext().getText(FeedResources.FeedResourceIds
                            .feed_liked_tip)).setDuration(2).showToast();
                } else if (actions.like != null) {
                    // requestLike updates the bar before the network call starts, then the icon
                    // does a brief scale pulse around its centre.
                    requestLike();
                    startScaleAnimation(likeIcon, 200, 1.3f, iconSize /2, iconSize  / 2);
                    sendStat(3);
                }
            }
            if (commentArea.contains(e.getX(), e.getY())) {
                if (actions.comment != null) {
                    FeedState.getFeedContext().invokeCommand(getContext(), actions.comment.cmd);
                    sendStat(2);
                }
            }
            if (hasFavor) {
                if (favorArea.contains(e.getX(), e.getY())) {
                    // The favourite toggle is handed to the feed context together with a
                    // FavorToggleListener, so the flag, label and icon change only when that
                    // listener is called.
                    FeedState.getFeedContext().saveFavor(feedItem, new FavorToggleListener());
                    sendStat(1);
                }
            }
            if (shareArea.contains(e.getX(), e.getY())) {
                if (actions.share != null) {
                    FeedState.getFeedContext().openPage(getContext(), actions.share.url, actions.share.iconUrl, actions.share.title);
                    sendStat(0);
                }
            }
            return true;
        }
    }

    class FavorToggleListener implements OnFavorChangeListener {

        @Override
        public void onFavorChanged(boolean favor) {
            // Calls that report the state the bar already shows are ignored, so no animation or
            // report follows them.
            if (favor != favored) {
                updateFavor(favor);
                playFavorAnimation(favorIcon, 200, iconSize / 2, iconSize / 2, favor);
            }
        }
    }

    /**
     * Callback given to the feed context's saveFavor; it receives the favourite state after the
     * toggle.
     */
    public interface OnFavorChangeListener{
        void onFavorChanged(boolean favor);
    }

    /**
     * A new favourite swaps in the filled icon at once and pulses it; a removal fades the icon to
     * half opacity, and FavorAnimationListener swaps in the empty icon when the fade ends.
     */
    void playFavorAnimation(View view, int duration, float pivotX, float pivotY, boolean scalable) {
        if (scalable) {
            if (favorIcon != null) {
                favorIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), FeedResources.DrawableIds
                        .feed_favor_yes_icon));
            }
            startScaleAnimation(view, duration, 1.3f, pivotX, pivotY);
        } else {
            startAlphaAnimation(view, duration, 1.0f, 0.5f, new FavorAnimationListener(view, duration));
        }
    }

    /**
     * Chains the second half of the un-favourite effect: when the first fade ends it sets the
     * empty icon and fades back from 0.5 to 1.0 with no listener, so the chain stops there.
     */
    class FavorAnimationListener implements Animation.AnimationListener {
        View view;
        int duration;
        public FavorAnimationListener(View view, int duration) {
            this.view = view;
            this.duration = duration;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (favorIcon != null) {
                favorIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), FeedResources.DrawableIds
                        .feed_favor_not_icon));
            }
            startAlphaAnimation(view, duration, 0.5f, 1.0f, null);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Does nothing for a null view; fillAfter is false, so the view returns to full opacity once
     * the animation ends.
     */
    void startAlphaAnimation(View view, int duration, float from, float to, Animation.AnimationListener listener) {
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
     * Scales from 1.0 to the target and, with REVERSE and one repeat, back again, so the total
     * time is twice the duration; at 200 ms the icon peaks at 1.3 at 200 ms and is back to normal
     * at 400 ms.
     */
    private void startScaleAnimation(View view, int duration, float to, float pivotX, float pivotY) {
        if (view != null) {
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, to, 1.0f, to, pivotX, pivotY);
            scaleAnimation.setDuration(duration);
            scaleAnimation.setRepeatMode(ScaleAnimation.REVERSE);
            scaleAnimation.setRepeatCount(1);
            scaleAnimation.setFillAfter(false);
            view.startAnimation(scaleAnimation);
        }
    }

    /**
     * Marks the item liked before sending, then posts a form whose single field data holds a JSON
     * object of the item id, type 1 and the like's ext value. The request runs asynchronously with
     * a FavorRequestCallback bound to this view.
     */
    private void requestLike() {
        if (actions.like != null) {
            markLiked();
            String url = FeedState.getFeedContext().processUrl(AppConfig.getLikeUrl());

            JSONObject jso = null;
            try {
                jso = new JSONObject();
                jso.put("nid", feedItem.id);
                jso.put("type", 1 + "");
                jso.put("ext", actions.like.ext);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Map<String, String> postParams = new HashMap<String, String>();
            postParams.put("data", jso.toString());
            FavorRequestCallback callback = new FavorRequestCallback(this);
            // Only https URLs get the feed context's cookie manager; any other URL is posted
            // without one.
            if (url.startsWith("https://")) {
                CookieManager cookieManager = FeedState.getFeedContext().getCookieManager(false, false);
                HttpManager.getDefault(getContext().getApplicationContext())
                        .postFormRequest()
                        .url(url)
                        .cookieManager(cookieManager)
                        .params(postParams)
                        .build()
                        .executeAsyncOnUIBack(callback);
            } else {
                HttpManager.getDefault(getContext().getApplicationContext())
                        .postFormRequest()
                        .url(url)
                        .params(postParams)
                        .build()
                        .executeAsyncOnUIBack(callback);
            }
        }
    }

    /**
     * Shows the count plus one, so a stored count of 5 shows the label for 6, while
     * actions.like.count stays 5. It also queues a state record of status 1, type pro and the new
     * count with the ReportManager for the item's source type.
     */
    private void markLiked() {
        liked = true;
        likeIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), FeedResources.DrawableIds.feed_like_yes_icon));
        likeText.setText(formatCount(actions.like.count + 1, TYPE_LIKE));
        likeText.setTextColor(ContextCompat.getColor(getContext(), FeedResources.ColorIds.feed_bar_like_yes_color));
        DislikeState dislikeState = new DislikeState();
        dislikeState.itemId = feedItem.id;
        dislikeState.status = "1";
        dislikeState.count = String.valueOf(actions.like.count + 1);
        dislikeState.type = "pro";
        dislikeState.consumed = false;
        ReportManager.getInstanceFor(feedItem == null ? "feed" : feedItem.sourceType).addItem(dislikeState);
    }

    /**
     * Changes only the label and the favored flag; the icon is swapped by playFavorAnimation. Each
     * real change queues a favour record keyed by the favourite's key, with status 1 or 0, with
     * the ReportManager for the item's source type.
     */
    void updateFavor(boolean favor) {
        if (favored == favor) {
            return;
        }
        if (favor) {
            favorText.setText(getContext().getString(FeedResources.FeedResourceIds.feed_favor_yes));
            favored = true;
        } else {
            favorText.setText(getContext().getString(FeedResources.FeedResourceIds.feed_favor_not));
            favored = false;
        }
        DislikeState dislikeState = new DislikeState();
        dislikeState.itemId = actions.favourite.key;
        dislikeState.status = favor ? "1" : "0";
        dislikeState.type = "favor";
        dislikeState.consumed = false;
        ReportManager.getInstanceFor(feedItem == null ? "feed" : feedItem.sourceType).addItem(dislikeState);
    }

    /**
     * Sends statistic event 421 with the action id as its value text; an id outside 0 to 3 leaves
     * the value empty. The source is video only when the item's sourceType is exactly video, and
     * feed otherwise.
     */
    private void sendStat(int actionId) {
        String value = "";
        switch (actionId) {
        case 0:
            value = "0";
            break;
        case 1:
            value = "1";
            break;
        case 2:
            value = "2";
            break;
        case 3:
            value = "3";
            break;
        }

        HashMap<String, String> ext = new HashMap<>();
        ext.put("from", "feed");
        ext.put("type", "interact");
        ext.put("page", "atlas");
        ext.put("nid", feedItem.id);
        ext.put("value", value);
        ext.put("ext", feedItem.feedback != null ? feedItem.feedback.ext : "");
        String source = "video".equals(feedItem == null ? "feed" : feedItem.sourceType) ? "video" : "feed";
        FeedState.getFeedContext().onUbcEvent("421", ext, source);
    }

    /**
     * State 1 dims the group under the finger to 0.2 alpha and state 2 restores all eight views to
     * full alpha; any other state does nothing. Comment and share dim only when their data exists
     * and favourite only when hasFavor, while like dims whenever it is touched.
     */
    public void updatePressState(MotionEvent event, int state) {
        if (state == 1) {
            if (likeArea.contains(event.getX(), event.getY())) {
                likeIcon.setAlpha(0.2f);
                likeText.setAlpha(0.2f);
            }
            if (commentArea.contains(event.getX(), event.getY())) {
                if (actions.comment != null) {
                    commentIcon.setAlpha(0.2f);
                    commentText.setAlpha(0.2f);
                }
            }
            if (hasFavor) {
                if (favorArea.contains(event.getX(), event.getY())) {
                    favorIcon.setAlpha(0.2f);
                    favorText.setAlpha(0.2f);
                }
            }
            if (shareArea.contains(event.getX(), event.getY())) {
                if (actions.share != null) {
                    shareIcon.setAlpha(0.2f);
                    shareText.setAlpha(0.2f);
                }
            }
        }
        if (state == 2) {
            likeIcon.setAlpha(1.0f);
            likeText.setAlpha(1.0f);
            commentIcon.setAlpha(1.0f);
            commentText.setAlpha(1.0f);
            favorIcon.setAlpha(1.0f);
            favorText.setAlpha(1.0f);
            shareIcon.setAlpha(1.0f);
            shareText.setAlpha(1.0f);
        }
    }
}
