/*
 * A FrameLayout that swaps card views either at once or with one of three animations. The first is
 * a flip that brings a card up from behind the front one, or sends it back. The second is a
 * horizontal slide, and the third is a morph that fades a new card in over a sized background
 * view. switchCard is the entry point: it picks a path from the type code and the reversal flag,
 * which records whether a flip has brought the back card forward. State lives in public fields
 * mirrored by static accessors, and the per-frame and end-of-animation work is handed to listener
 * objects built with this switcher. Each animated path sets animating and refuses to start while
 * it is set.
 */
package com.baidu.searchbox.echoshow.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.DisplayUtils;

public class TtsCardSwitcher extends FrameLayout {

    public View backView;// 当前在背后的View
    public View frontView;// 当前在前面的View

    /**
     * Limits copied into the instance fields by init and exposed through the static getters below.
     */
    private final static float MAX_ROTATION_X = 120.0F;
    private final static float MIN_SCALE_Y = 0.2F;
    private final static float MIN_SCALE_X = 0.9F;

    /**
     * Specs used each time a card is attached and the whole layout is re-measured.
     */
    public int measureWidthSpec;
    public int measureHeightSpec;

    public float maxRotationX;
    public float minScaleY;
    public float minScaleX;
    public int screenWidth;
    /**
     * Screen width minus the left and right card margins; with a 1080 px screen and 40 px margins
     * this is 1000.
     */
    public int cardWidth;

    /**
     * True once a flip has moved the back card forward; switchCard reads it to decide which
     * animation can run.
     */
    public boolean reversal = false;
    public SwitchListener animListener;
    /**
     * Only assigned by morphCard; animateCard will not start while it is running.
     */
    public ValueAnimator transitionAnimator;
    /**
     * Set to true by each animated path; within this class it is cleared only on early exits, so
     * otherwise it stays set until setAnimating clears it.
     */
    public boolean animating;
    public Context mContext;

    /**
     * currentCardView and newCardView are set by morphCard and read back through the static
     * getters.
     */
    public View currentCardView;
    public View newCardView;
    public View cardBackground;

    public TtsCardSwitcher(Context context) {
        this(context, null);
    }

    public TtsCardSwitcher(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TtsCardSwitcher(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    private void init() {
        // (1 << 30) - 1 is the largest size a MeasureSpec can hold, so the width is capped but
        // practically unbounded.
        measureWidthSpec = MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.AT_MOST);
        // UNSPECIFIED lets each child report its natural height, which the animations later read
        // from getMeasuredHeight.
        measureHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        screenWidth = DisplayUtils.getDisplayWidth(mContext);
        cardWidth = screenWidth - mContext.getResources().getDimensionPixelSize(R.dimen
                .card_margin_left) - mContext.getResources().getDimensionPixelSize(R.dimen
                .card_margin_right);
        maxRotationX = MAX_ROTATION_X;
        minScaleY = MIN_SCALE_Y;
        minScaleX = MIN_SCALE_X;

    }

    // 返回当前的显示状态
    public boolean getReversalState() {
        return reversal;
    }

    // 设置切换动画的监听器
    public void setAnimListener(SwitchListener animListener) {
        this.animListener = animListener;
    }

    /**
     * type 显示哪张类型的卡片
     * card 显示的卡片的view
     * switchOrientation 是否翻转方向
     */
    public void switchCard(int type, View card, boolean switchOrientation, boolean doNow) {
        // Without a front card nothing can be animated, so any type falls back to a plain
        // replacement.
        if (frontView == null) {
            type = 0;
        }

        switch (type) {
            case 0:
                // addView throws for a view that already has a parent, so such a card is ignored.
                if (card == null || card.getParent() != null) {
                    return;
                }
                if (animListener != null) {
                    animListener.onCardSwitchStart();
                }
                // Clears every child, but backView keeps whatever reference it held.
                removeAllViews();
                addView(card);
                frontView = card;
                if (animListener != null) {
                    animListener.onCardSwitchEnd(frontView);
                }
                break;

            case 1:
                // Type 1 flips only from the normal state and type 2 only from the reversed state;
                // otherwise the call does nothing.
                if (!reversal) {
                    animateCard(card, true, 0, doNow);
                }
                break;

            case 2:
                if (reversal) {
                    animateCard(card, false, 0, doNow);
                }
                break;

            case 3:
                // Types 3 and 4 flip back when reversed, passing the type along; otherwise they
                // slide, leftward for 3 and rightward for 4.
                if (reversal) {
                    animateCard(card, false, type, false);
                } else {
                    slideCard(card, type);
                }
                break;

            case 4:
                if (reversal) {
                    animateCard(card, false, type, false);
                } else {
                    slideCard(card, type);
                }
                break;
            case 5:
                // Type 5 flips back only when both switchOrientation and reversal are true; in
                // every other case it morphs, even when reversed.
                if (switchOrientation && reversal) {
                    animateCard(card, false, type, false);

                } else {
                    morphCard(card, 400, 400);
                }
                break;
            case 6:
                if (reversal) {
                    animateCard(card, false, type, false);

                } else {
                    // Type 6 ignores switchOrientation and uses a shorter grow phase, 283 out of
                    // 717 ms.
                    morphCard(card, 283, 434);
                }
                break;

        }

    }

    // 使用翻转动画方式加入新卡片
    private void animateCard(final View card, final boolean isToReversal, final int targetType,
            boolean doNow) {
        // Refuses to start while another switch or a morph transition is in progress, or when
        // there is no front card to animate.
        if (animating
                || (transitionAnimator != null && transitionAnimator.isRunning())
                || frontView == null) {
            return;
        }
        animating = true;

        // Entering the reversed state needs a new card placed behind; leaving it reuses the
        // existing backView.
        if (!reversal) {
            if (card == null) {
                animating = false;
                return;
            }
            prepareBackView(card, 1);
        }

        final float insertTranslationY = getResources().getDimension(R.dimen
                .insert_card_front_translation_y);

        ObjectAnimator frontAlpha;
        ObjectAnimator frontTranslationY;
        ObjectAnimator frontScaleX;
        ObjectAnimator frontScaleY;

        final AnimatorSet flipAnim = new AnimatorSet();
        // 方向为正时，frontView淡出、平移并缩小
        if (isToReversal) {
            frontAlpha = ObjectAnimator.ofFloat(frontView, "alpha", new float[]{1.0F, 0.15F});
            // A single value gives only the end point, so the animation starts from the view's
            // current translation or scale.
            frontTranslationY = ObjectAnimator.ofFloat(frontView, "translationY", new float[]{
                    insertTranslationY});
            frontScaleX = ObjectAnimator.ofFloat(frontView, "scaleX", new float[]{0.9F});
            frontScaleY = ObjectAnimator.ofFloat(frontView, "scaleY", new float[]{0.9F});
        } else {// 方向为反时frontView复原
            frontAlpha = ObjectAnimator.ofFloat(frontView, "alpha", new float[]{0.15F, 1.0F});
            frontTranslationY = ObjectAnimator.ofFloat(frontView, "translationY", new float[]{
                    0.0F});
            frontScaleX = ObjectAnimator.ofFloat(frontView, "scaleX", new float[]{1.0F});
            frontScaleY = ObjectAnimator.ofFloat(frontView, "scaleY", new float[]{1.0F});
        }

        int alphaDuration;
        int flipDuration;
        // doNow keeps the same end state but gives it 1 ms durations, so the switch is effectively
        // instant.
        if (doNow) {
            alphaDuration = 1;
            flipDuration = 1;
        } else {
            alphaDuration = 317;
            flipDuration = 350;
        }
        frontAlpha.setDuration(alphaDuration);
        frontTranslationY.setDuration(alphaDuration);
        frontScaleX.setDuration(alphaDuration);
        frontScaleY.setDuration(alphaDuration);

        // The pivot is the bottom centre of the back card; the width comes from cardWidth, not
        // from the measured width.
        final int backViewHeight = backView.getMeasuredHeight();
        final int backViewWidth = cardWidth;
        backView.setPivotX(backViewWidth / 2);
        backView.setPivotY(backViewHeight);

        //背后卡片翻转的动画
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(flipDuration);
        animator.setInterpolator(new LinearInterpolator());
        // The frame-by-frame flip of the back card is computed by the update listener from linear
        // 0 to 1 progress and the card height.
        animator.addUpdateListener(new CardFlipUpdateListener(this, isToReversal, backViewHeight));
        // Overrides the value set above, so the alpha fade runs for flipDuration (350 ms) while
        // translation and scale run for 317 ms.
        frontAlpha.setDuration(flipDuration);
        // Each animator is chained with frontAlpha or frontTranslationY, so all five start
        // together and the set ends with the longest one.
        flipAnim.play(frontTranslationY).with(frontAlpha);
        flipAnim.play(frontScaleX).with(frontAlpha);
        flipAnim.play(frontScaleY).with(frontTranslationY);
        flipAnim.play(animator).with(frontAlpha);
        // The listener is attached to the whole set, so its callbacks follow the set's start and
        // end, not those of each child.
        flipAnim.addListener(new SwitchAnimListener(this, isToReversal, targetType, card));
        flipAnim.start();
    }

    /**
     * 添加新卡片并向左或向右滑动
     */
    private void slideCard(View card, int targetType) {
        if (animating || frontView == null || card == null) {
            return;
        }
        animating = true;
        // 根据前后卡片的前进或者后退，滑动方向不同
        int direction = targetType == 4 ? 1 : -1;

        // Index 0 places the incoming card below the front card in drawing order.
        prepareBackView(card, 0);
        // 在卡片左右两边的空白宽度
        int sideSpace = (screenWidth - cardWidth) / 2;
        AnimatorSet slideAnim = new AnimatorSet();
        ObjectAnimator frontTranslationX = ObjectAnimator.ofFloat(frontView, "translationX",
                new float[]{0, direction * (screenWidth - sideSpace)});
        frontTranslationX.setDuration(650L);
        frontTranslationX.setInterpolator(new FastOutSlowInInterpolator());
        ObjectAnimator frontAlpha = ObjectAnimator.ofFloat(frontView, "alpha", new float[]{1.0F,
                0.2F});
        frontAlpha.setDuration(650L);

        ObjectAnimator backTranslationX = ObjectAnimator.ofFloat(backView, "translationX",
                new float[]{-direction * (sideSpace + cardWidth), 0});
        backTranslationX.setDuration(650L);
        backTranslationX.setInterpolator(new FastOutSlowInInterpolator());

        slideAnim.addListener(new FadeAnimListener(this, card));
        slideAnim.play(frontTranslationX).with(frontAlpha);
        slideAnim.play(backTranslationX).with(frontAlpha);

        slideAnim.start();
    }

    //卡片变形动画
    private void morphCard(View card, int newHeight, int oldHeight) {
        if (animating) {
            return;
        }
        if (card == null) {
            return;
        }
        animating = true;

        // In the normal state the new card goes under the front card at index 0; when reversed it
        // goes at index 1 and backView is the card being replaced.
        if (!reversal) {
            attachCard(card, 0);

            currentCardView = frontView;
            newCardView = card;
        } else {
            attachCard(card, 1);

            currentCardView = backView;
            newCardView = card;
        }

        // The card being replaced can be null, for example backView before any flip, in which case
        // the morph is abandoned.
        if (currentCardView == null || newCardView == null) {
            animating = false;
            return;
        }
        // The transition lasts newHeight + oldHeight ms, so scaleRate is the share of 0 to 1
        // progress covered by the first newHeight ms, e.g. 400 / 800 = 0.5 or 283 / 717 ≈ 0.395.
        float scaleRate = (float) newHeight / (newHeight + oldHeight);

        int currentViewHeight = currentCardView.getMeasuredHeight();
        int newViewHeight = newCardView.getMeasuredHeight();
        // A zero height would make targetViewRate a division by zero, so the morph is abandoned.
        if (currentViewHeight == 0) {
            animating = false;
            return;
        }
        // Ratio of the new card's height to the old one, e.g. 300 / 600 = 0.5.
        float targetViewRate = (float) newViewHeight / currentViewHeight;

        FrameLayout.LayoutParams originParams = (FrameLayout.LayoutParams) currentCardView
                .getLayoutParams();
        int originTop = originParams.topMargin;
        int originLeft = originParams.leftMargin;
        int originRight = originParams.rightMargin;
        int originBottom = originParams.bottomMargin;
        int originGravity = originParams.gravity;

        // A plain view with the card background, sized to the old card's width and height and
        // given its margins and gravity, so it starts out covering exactly the same area.
        cardBackground = new View(mContext);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(cardWidth,
                currentViewHeight);
        params.setMargins(originLeft, originTop, originRight, originBottom);
        params.gravity = originGravity;
        cardBackground.setLayoutParams(params);
        cardBackground.setBackgroundResource(R.drawable.smart_card_bg);

        // Inserted at the same index as the new card, which pushes the card up one place so the
        // background draws just beneath it.
        if (reversal) {
            attachCard(cardBackground, 1);
        } else {
            attachCard(cardBackground, 0);
        }
        // The new card starts fully transparent but visible, ready to be faded in by the update
        // listener.
        newCardView.setAlpha(0.0F);
        newCardView.setVisibility(View.VISIBLE);
        // Pivot Y at 0 keeps the background's top edge fixed under any vertical scale.
        cardBackground.setPivotY(0);

        transitionAnimator = ValueAnimator.ofFloat(0, 1);
        transitionAnimator.setDuration(newHeight + oldHeight);
        transitionAnimator.setInterpolator(new LinearInterpolator());
        transitionAnimator.addUpdateListener(new SwitchScaleUpdateListener(this, scaleRate,
                targetViewRate));

        transitionAnimator.addListener(new SlideAnimListener(this, card));
        if (!transitionAnimator.isRunning()) {
            transitionAnimator.start();
        }

    }

    // 准备背景View
    private void prepareBackView(View card, int index) {
        // backView is reassigned even when card is null; attachCard skips a null card.
        attachCard(card, index);
        backView = card;
        if (backView != null) {
            backView.setVisibility(View.VISIBLE);
        }
    }

    // 添加view
    private void attachCard(View card, int index) {
        if (card != null) {
            // Detaching first also allows a card already in this layout to be moved to a new
            // index.
            if (card.getParent() != null) {
                ((ViewGroup) (card.getParent())).removeView(card);
            }
            addView(card, index);
            // Re-measures the whole layout right away, so the height of the newly added card can
            // be read before the next layout pass.
            measure(measureWidthSpec, measureHeightSpec);
        }
    }

    // 替换frontView和backView，使得frontView真正位于前面
    private void swapViews() {
        // Swaps only the two references; child order in the layout is unchanged.
        View temp = frontView;
        frontView = backView;
        backView = temp;
    }

    //处理动画进度区间不为0~1的情况
    private float normalizeProgress(float progress, float previous, float next) {
        // Maps progress in [previous, next] onto [0, 1] and clamps it outside that range. For
        // progress 0.6 between 0.5 and 0.75 this gives 0.1 / 0.25 = 0.4, while 0.3 would give a
        // negative value and returns 0. When the two bounds are equal, 0 is returned.
        float result = 0.0f;
        if (next != previous) {
            float distance = next - previous;
            float dp = progress - previous;
            result = dp / distance;
            if (result < 0.0F) {
                result = 0.0F;
            } else if (result > 1.0F) {
                result = 1.0F;
            }
        }

        return result;
    }

    /**
     * switch动画切换的回调
     */
    public interface SwitchListener {
        void onCardSwitchStart();
        void onCardSwitchEnd(View currentCard);
    }

    /**
     * Static accessors give code outside this class access to the switcher's state and private
     * helpers; each setter returns the value it stored.
     */
    public static float getMaxRotationX(TtsCardSwitcher switcher) {
        return switcher.maxRotationX;
    }

    public static float computeProgress(TtsCardSwitcher switcher, float progress, float previous,
            float next) {
        return switcher.normalizeProgress(progress, previous, next);
    }

    public static View setBackView(TtsCardSwitcher switcher, View view) {
        switcher.backView = view;
        return view;
    }

    public static View getBackView(TtsCardSwitcher switcher) {
        return switcher.backView;
    }

    public static View setFrontView(TtsCardSwitcher switcher, View view) {
        switcher.frontView = view;
        return view;
    }

    public static boolean setReversal(TtsCardSwitcher switcher, boolean reversal) {
        switcher.reversal = reversal;
        return reversal;
    }

    public static float getMinScaleY(TtsCardSwitcher switcher) {
        return switcher.minScaleY;
    }

    public static boolean setAnimating(TtsCardSwitcher switcher, boolean animating) {
        switcher.animating = animating;
        return animating;
    }

    public static float getMinScaleX(TtsCardSwitcher switcher) {
        return switcher.minScaleX;
    }

    public static SwitchListener getAnimListener(TtsCardSwitcher switcher) {
        return switcher.animListener;
    }

    public static View getFrontView(TtsCardSwitcher switcher) {
        return switcher.frontView;
    }

    /**
     * The only way outside this class to reach the private swapViews.
     */
    public static void swapCards(TtsCardSwitcher switcher) {
        switcher.swapViews();
    }

    public static View getCardBackground(TtsCardSwitcher switcher) {
        return switcher.cardBackground;
    }

    public static View getCurrentCardView(TtsCardSwitcher switcher) {
        return switcher.currentCardView;
    }

    public static View getNewCardView(TtsCardSwitcher switcher) {
        return switcher.newCardView;
    }

    public static boolean isReversal(TtsCardSwitcher switcher) {
        return switcher.reversal;
    }
}
