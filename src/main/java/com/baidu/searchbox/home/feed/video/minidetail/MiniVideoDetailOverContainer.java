/*
 * Overlay for the mini-video detail page. It inflates a layout showing author avatar and name,
 * video title, topic, follow state and an optional image. Clicks on six of these views go to one
 * OverContainerClickListener. It also detects double-tap "praise" gestures: onDispatchTouch
 * watches each gesture, and a single-finger ACTION_UP that stayed within touch slop is passed to
 * handlePraiseTap. handlePraiseTap fires onPraise when the tap follows the previous one closely in
 * time and position. onTouchEvent sets mIsTouching, which handlePraiseTap needs for a tap to count
 * toward a double tap.
 */
package com.baidu.searchbox.home.feed.video.minidetail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 微视频详情页的覆盖层，显示作者信息，接收点赞
 */
public class MiniVideoDetailOverContainer extends FrameLayout implements
        MiniVideoDetailDispatchFrameLayout.OnDispatchTouchListener {

    private SimpleDraweeView mAuthorAvatar;
    private View mFollowAddView;
    private View mFollowDeleteView;
    private View mFollowLoadingView;

    private SimpleDraweeView mTurnMoreImage;

    private TextView mAuthorName;
    TextView mVideoTitle;
    private TextView mTopicTitle;

    /**
     * Set by any event reaching onTouchEvent and cleared after each ACTION_UP in onDispatchTouch.
     */
    private boolean mIsTouching;
    /**
     * Position of the previous tap, compared against the next one in handlePraiseTap.
     */
    private float mLastTouchX;
    private float mLastTouchY;
    /**
     * Zero means no pending first tap: curTime - 0 is far above 400, so the next tap cannot
     * praise.
     */
    private long mLastClickTime = 0L;
    /**
     * Maximum gap in milliseconds between two taps that still count as a double tap.
     */
    private long mDoubleClickInterval = 400L;

    /**
     * Static, so every instance shares it; each init overwrites the 200 default with 60dp in
     * pixels, and the last instance created wins.
     */
    private static float mTapSlopDistance = 200F;

    /**
     * Also static; an ACTION_UP within this many pixels of its ACTION_DOWN on both axes counts as
     * a tap.
     */
    private static int mScaledTouchSlop;
    private float mDownX;
    private float mDownY;
    /**
     * Set when a second finger goes down during the current gesture.
     */
    private boolean mHasSecondPointer;

    public enum ButtonType {
        TYPE_BJH,
        TYPE_MENU,
        TYPE_FOLLOW_ADD,
        TYPE_FOLLOW_DELETE,
        TYPE_TURN_MORE
    }

    public interface OnButtonClickListener {
        void onButtonClick(ButtonType btnType);
    }

    public OnButtonClickListener mButtonClickListener;

    public interface OnPraiseClickListener {
        void onPraise(float xLoc, float yLoc);
    }

    private OnPraiseClickListener mPraiseClickListener;

    public MiniVideoDetailOverContainer(Context context) {
        // A layoutId of 0 makes init inflate the default overlay layout.
        this(context, 0);
    }

    public MiniVideoDetailOverContainer(Context context, int layoutId) {
        super(context);
        init(context, layoutId);
    }

    public MiniVideoDetailOverContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, 0);
    }

    public MiniVideoDetailOverContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, 0);
    }

    private void init(Context context, int layoutId) {
        ViewConfiguration conf = ViewConfiguration.get(context.getApplicationContext());
        mScaledTouchSlop = conf.getScaledTouchSlop();

        // Replaces the shared 200px default with 60dp converted for this display.
        mTapSlopDistance = DisplayUtils.dip2px(context, 60.0F);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated directly into this container; a custom layout must provide every id looked up
        // below, otherwise findViewById returns null and the setOnClickListener calls throw.
        inflater.inflate(layoutId != 0 ? layoutId : R.layout.mini_video_detail_item_over_info, this);

        mAuthorAvatar = (SimpleDraweeView)this.findViewById(R.id.author_avatar);
        mAuthorName = (TextView)findViewById(R.id.author_name);
        mFollowAddView = findViewById(R.id.video_detail_author_add_attention);
        mFollowDeleteView = findViewById(R.id.video_detail_author_delete_attention);
        mFollowLoadingView = findViewById(R.id.video_detail_author_loading);
        mTurnMoreImage = (SimpleDraweeView)findViewById(R.id.turn_more_img);

        mVideoTitle = (TextView)findViewById(R.id.video_title);
        mTopicTitle = (TextView)findViewById(R.id.topic_title);

        // One listener instance is shared by the topic, avatar, name, both follow buttons and the
        // image.
        OverContainerClickListener clickListener = new OverContainerClickListener(this);
        mTopicTitle.setOnClickListener(clickListener);
        mAuthorAvatar.setOnClickListener(clickListener);
        mAuthorName.setOnClickListener(clickListener);
        mFollowAddView.setOnClickListener(clickListener);
        mFollowDeleteView.setOnClickListener(clickListener);
        mTurnMoreImage.setOnClickListener(clickListener);
    }

    /**
     * 设置关注状态
     *
     * @param state 1、2：显示加载中；3：显示关注按钮；4：显示取消关注按钮；其他：全部隐藏
     */
    public void setFollowState(int state) {
        // States 1 and 2 both show the loading view but set different backgrounds: 1 uses the
        // follow selector and 2 the unfollow selector.
        switch (state) {
            case 2:
                mFollowLoadingView.setVisibility(VISIBLE);
                Drawable drawable = getResources().getDrawable(R.drawable.mini_video_unfollow_btn_selector);
                mFollowLoadingView.setBackgroundDrawable(drawable);

                mFollowAddView.setVisibility(GONE);
                mFollowDeleteView.setVisibility(GONE);
                break;
            case 3:
                mFollowAddView.setVisibility(VISIBLE);

                mFollowLoadingView.setVisibility(GONE);
                mFollowDeleteView.setVisibility(GONE);
                break;
            case 1:
                mFollowLoadingView.setVisibility(VISIBLE);
                Drawable followDrawable = getResources().getDrawable(R.drawable.mini_video_follow_btn_selector);
                mFollowLoadingView.setBackgroundDrawable(followDrawable);
                mFollowAddView.setVisibility(GONE);
                mFollowDeleteView.setVisibility(GONE);
                break;
            case 4:
                mFollowDeleteView.setVisibility(VISIBLE);

                mFollowLoadingView.setVisibility(GONE);
                mFollowAddView.setVisibility(GONE);
                break;
            default:
                mFollowDeleteView.setVisibility(GONE);
                mFollowLoadingView.setVisibility(GONE);
                mFollowAddView.setVisibility(GONE);
                break;
        }
    }

    public void setTurnMoreImage(int width, int height, String url) {
        // A non-positive width or height, or a null or empty url, hides the image instead of
        // loading it.
        if (width <= 0 || height <= 0 || TextUtils.isEmpty(url)) {
            mTurnMoreImage.setVisibility(GONE);
        } else {
            // 重新设置图片大小
            mTurnMoreImage.getLayoutParams().width = width;
            mTurnMoreImage.getLayoutParams().height = height;
            mTurnMoreImage.setImageURI(url);
            mTurnMoreImage.setVisibility(VISIBLE);
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        mButtonClickListener = listener;
    }

    /**
     * 更新视频作者、文字描述、头像
     */
    public void bindVideoInfo(String name, String headImage, String abstr) {
        // Null hides the avatar. An empty string clears the image but leaves its visibility
        // unchanged. Any other value shows the avatar and loads it as a Uri.
        if (headImage == null) {
            mAuthorAvatar.setVisibility(GONE);
        } else if (TextUtils.isEmpty(headImage)) {
            mAuthorAvatar.setImageURI((String) null);
        } else {
            mAuthorAvatar.setVisibility(VISIBLE);
            // 设置头像
            mAuthorAvatar.setImageURI(Uri.parse(headImage));
        }
        if (!TextUtils.isEmpty(abstr)) {
            mVideoTitle.setVisibility(VISIBLE);
            mVideoTitle.setText(abstr);
        } else {
            // INVISIBLE rather than GONE, so the title and name keep their space when empty.
            mVideoTitle.setVisibility(INVISIBLE);
        }
        if (!TextUtils.isEmpty(name)) {
            mAuthorName.setVisibility(VISIBLE);
            mAuthorName.setText(name);
        } else {
            mAuthorName.setVisibility(INVISIBLE);
        }
    }

    /**
     * 记录事件到达了覆盖层本身
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mIsTouching = true;
        return super.onTouchEvent(event);
    }

    public String getDispatchTouchEventListenerTag() {
        return "MiniVideoDetailOverContainer";
    }

    @Override
    public boolean onDispatchTouch(ViewGroup container, MotionEvent ev) {
        // Masking removes the pointer-index bits, so ACTION_POINTER_DOWN for any finger matches
        // its case.
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        float x = ev.getX();
        float y = ev.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // Each new gesture starts as single-finger.
                mHasSecondPointer = false;
                mDownX = x;
                mDownY = y;
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                mHasSecondPointer = true;
                break;
            }
            case MotionEvent.ACTION_UP: {
                // 点赞逻辑
                if (mHasSecondPointer) {
                    // 有多于一个手指按下时，将连击时间清零，避免发生多手指连击的点赞效果。
                    mLastClickTime = 0;
                } else if (!mHasSecondPointer && Math.abs(x - mDownX) < mScaledTouchSlop
                        && Math.abs(y - mDownY) < mScaledTouchSlop) {
                    handlePraiseTap(ev);
                }
                // Cleared after every ACTION_UP, so the next tap only counts if that gesture
                // reaches onTouchEvent again.
                mIsTouching = false;
                break;
            }
        }
        return false;
    }

    private void handlePraiseTap(MotionEvent ev) {
        // If no event reached onTouchEvent in this gesture, the chain is reset and this tap can
        // only act as a first tap.
        if (!mIsTouching) {
            mLastClickTime = 0;
        } else {
            long curTime = System.currentTimeMillis();
            // Example: a tap at t=1000 and a second at t=1300 within 60dp of it praise, because
            // 300 < 400. A third tap at t=1600 also praises, since the stored time is now 1300.
            if ((curTime - mLastClickTime < mDoubleClickInterval)
                    && Math.abs(ev.getX() - mLastTouchX) < mTapSlopDistance
                    && Math.abs(ev.getY() - mLastTouchY) < mTapSlopDistance) {
                if (mPraiseClickListener != null) {
                    mPraiseClickListener.onPraise(ev.getX(), ev.getY());
                }
            }
            // Stored whether or not a praise fired, so each tap is timed against the one just
            // before it.
            mLastClickTime = curTime;
        }
        // The position is recorded even when the chain was reset, giving the next tap a reference
        // point.
        mLastTouchX = ev.getX();
        mLastTouchY = ev.getY();
    }

    public void setOnPraiseClickListener(OnPraiseClickListener listener) {
        mPraiseClickListener = listener;
    }
}
