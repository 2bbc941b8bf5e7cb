/*
 * Shows a tip bubble with text beside an anchor view, placed inside the window's
 * android.R.id.content container. A Builder fills one BubbleManager through private setters, then
 * showIfPossible checks text, anchor and root, inflates the bubble layout if none is held, adds
 * the optional masks and the bubble to the root and posts a BubbleLayoutTask to the anchor.
 * computeDirection, computeArrowPosition and animateAlphaTranslation work from the measured sizes
 * of bubble, anchor and root. dismiss removes the added views, cancels the animation and pending
 * code-0 messages, notifies the listener, then nulls every held view so the next showing inflates
 * fresh views.
 */
package com.baidu.searchbox.feed.bubble;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.feed.R;
import com.baidu.searchbox.feed.bubble.ui.ArrowView;

import java.lang.ref.WeakReference;

/**
 * Serves as the click listener for the bubble and both masks, so a tap on any of them reaches
 * onClick.
 */
public class BubbleManager implements View.OnClickListener {
    public static final boolean DEBUG = com.baidu.searchbox.config.AppConfig.isDebug();

    private static final String TAG = "BubbleManager";

    /**
     * A queued message keeps its handler alive, so the manager is held only weakly and can still
     * be collected; a cleared reference makes the message a no-op.
     */
    static class DismissHandler extends Handler {

        public final WeakReference<BubbleManager> managerRef;

        public DismissHandler(BubbleManager manager){
            super();
            managerRef = new WeakReference<BubbleManager>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            // Code 0 is the only message handled, and dismiss removes pending code-0 messages so
            // one cannot fire after the bubble is gone.
            if(msg.what == 0){
                BubbleManager manager = managerRef.get();
                if(manager != null){
                    if(DEBUG){
                        Log.d(TAG, "bubble dismiss after overtime");
                    }
                    manager.dismiss();
                }
            }
        }
    }

    /**
     * The android.R.id.content container found from the anchor in setAnchor; the bubble and masks
     * are added to it and positions are measured relative to it.
     */
    public ViewGroup rootView;
    public View bubbleView;
    /**
     * Moved horizontally by computeArrowPosition so the arrow lines up with the anchor's centre.
     */
    public View positionedView;
    public View arrowUp;
    public View arrowDown;
    public TextView bubbleText;
    public View anchorView;
    public View fullscreenMask;
    public View touchMask;
    public int mTextColor;
    public boolean mIsShowing;
    public CharSequence text;
    /**
     * Display time in milliseconds; setTimeout maps zero or negative values back to this 7000.
     */
    public int timeout = 7000;
    /**
     * Zero means unset: inflateViews then substitutes the bubble_background resource colour.
     */
    public int backgroundColor;
    /**
     * Vertical gap between anchor and bubble in dip, converted to pixels each time it is used.
     */
    public float offsetDip = 2;
    public boolean fullscreenMaskEnabled;
    public boolean touchMaskEnabled;
    public boolean interactiveFlag;
    public boolean dismissOnClick = true;
    public BubbleListener listener;
    public float xOffset;
    public DismissHandler dismissHandler;
    /**
     * Caps the text width; converted to pixels in show.
     */
    public float maxWidthDip = 216;

    /**
     * Instances come only from builder(), so all configuration goes through the Builder.
     */
    private BubbleManager(){}

    public static Builder builder(){
        return new Builder();
    }

    public static class Builder{
        public BubbleManager mBubbleManager;
        private Builder(){
            mBubbleManager = new BubbleManager();
        }

        public Builder text(CharSequence s){
            mBubbleManager.setText(s);
            return this;
        }

        public Builder anchor(View view){
            mBubbleManager.setAnchor(view);
            return this;
        }

        public Builder backgroundColor(int color){
            mBubbleManager.setBackground(color);
            return this;
        }

        public Builder timeout(int timeout){
            mBubbleManager.setTimeout(timeout);
            return this;
        }

        public Builder offsetDip(float dip){
            mBubbleManager.setOffsetDip(dip);
            return this;
        }

        public Builder listener(BubbleListener listener){
            mBubbleManager.setListener(listener);
            return this;
        }

        public Builder fullscreenMask(boolean enabled){
            mBubbleManager.setFullscreenMaskEnabled(enabled);
            return this;
        }

        public Builder touchMask(boolean enabled){
            mBubbleManager.setTouchMaskEnabled(enabled);
            return this;
        }

        public Builder interactive(boolean flag){
            mBubbleManager.setInteractiveFlag(flag);
            return this;
        }

        public Builder dismissOnClick(boolean flag){
            mBubbleManager.setDismissOnClick(flag);
            return this;
        }

        public Builder xOffset(float offset){
            mBubbleManager.setXOffset(offset);
            return this;
        }

        public Builder maxWidth(float maxWidthDip){
            mBubbleManager.setMaxWidth(maxWidthDip);
            return this;
        }

        /**
         * Returns the instance the Builder has been changing all along, so further calls on the
         * same Builder still alter this manager.
         */
        public BubbleManager build(){
            return mBubbleManager;
        }
    }

    /**
     * Does nothing unless a showing is in progress and the views exist, so repeated calls are
     * harmless.
     */
    public void dismiss(){
        if(mIsShowing && rootView != null && bubbleView != null){
            if(animator != null && animator.isRunning()){
                animator.cancel();
            }

            if(fullscreenMaskEnabled && fullscreenMask != null){
                rootView.removeView(fullscreenMask);
            }
            if(touchMaskEnabled && touchMask != null){
                rootView.removeView(touchMask);
            }
            // Masks go first, then the bubble; each removal mirrors an addView in show.
            rootView.removeView(bubbleView);

            mIsShowing = false;
            if(dismissHandler != null){
                dismissHandler.removeMessages(0);
            }
            // The listener is called before clearReferences, which nulls it.
            if(listener != null){
                listener.onDismiss();
            }
            if(DEBUG){
                Log.d(TAG, "---------dismissBubble-------- ");
            }
            // After this canShow fails because text, anchor and root are null, so showing again
            // needs text and anchor set anew, for example through the Builder that made this
            // instance.
            clearReferences();
        }
    }

    private void clearReferences(){
        rootView = null;
        bubbleView = null;
        positionedView = null;
        bubbleText = null;
        anchorView = null;
        listener = null;
        dismissHandler = null;
        arrowUp = null;
        arrowDown = null;
        fullscreenMask = null;
        touchMask = null;
        animator = null;
        text = null;
    }

    public boolean isDismissed(){
        return !mIsShowing;
    }

    /**
     * onShow fires right after the views are added, while positioning still waits on the posted
     * layout task.
     */
    public void showIfPossible(){
        if(canShow() && isDismissed()){
            show();
            if(listener != null){
                listener.onShow();
            }
            if(DEBUG){
                Log.d(TAG, "---------showBubble---------,"
                        + " anchorView -->" + anchorView.getClass().getSimpleName());
            }
        }
    }

    /**
     * Empty text, a null anchor, or an anchor whose window has no content container all block
     * showing.
     */
    private boolean canShow(){
        return !TextUtils.isEmpty(text) && anchorView != null && rootView != null;
    }

    private void show(){
        inflateViews();

        // Masks are added before the bubble so the bubble is drawn above them.
        if(fullscreenMaskEnabled && fullscreenMask != null){
            detachFromParent(fullscreenMask);
            rootView.addView(fullscreenMask);
        }
        if(touchMaskEnabled && touchMask != null){
            detachFromParent(touchMask);
            rootView.addView(touchMask);
        }

        detachFromParent(bubbleView);
        // addView throws if the child already has a parent, hence the detach beforehand.
        rootView.addView(bubbleView);

        // An INVISIBLE view is still measured and laid out, so its size is known before it is
        // placed.
        bubbleView.setVisibility(View.INVISIBLE);

        // With click-to-dismiss off, links inside the text get their own touch handling instead.
        if(!dismissOnClick){
            setupLinkMovement();
        }
        bubbleText.setText(text);
        int maxWidth = DisplayUtils.dip2px(anchorView.getContext(), maxWidthDip);
        bubbleText.setMaxWidth(maxWidth);
        
        // Posting defers the work until after the pending layout pass, when the measured sizes
        // used by the position methods exist.
        anchorView.post(new BubbleLayoutTask(this));
    }

    private void setupLinkMovement(){
        Resources resources = com.baidu.searchbox.AppContextProvider.getAppContext().getResources();
        // Link colour and a transparent highlight keep a tapped link from showing a coloured
        // block.
        bubbleText.setLinkTextColor(resources.getColorStateList(R.color.home_tab_bubble_tips_text_color));
        bubbleText.setHighlightColor(Color.TRANSPARENT);

        com.baidu.searchbox.feed.widget2.TextLinkMovement movementMethod =
                new com.baidu.searchbox.feed.widget2.TextLinkMovement();
        movementMethod.setListener(new LinkTextTouchListener(this,resources));
        bubbleText.setMovementMethod(movementMethod);
    }

    /**
     * Removes the view from any current parent so it can be added to the root again.
     */
    private void detachFromParent(View view){
        if(view != null && view.getParent() != null){
            ViewGroup group = (ViewGroup) view.getParent();
            group.removeView(view);
        }
    }

    public ObjectAnimator animator;

    /**
     * Cancels a running animation first, then fades the child from 0 to 1 alpha while moving
     * translationY from yFrom to yTo over 300 ms.
     */
    void animateAlphaTranslation(View child, float yFrom, float yTo){
        if(animator != null && animator.isRunning()){
            animator.cancel();
        }

        animator = ObjectAnimator.ofPropertyValuesHolder(child,
                PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f),
                PropertyValuesHolder.ofFloat("translationY", yFrom, yTo))
                .setDuration(300);
        animator.start();
    }

    //ArrowUp 1, ArrowDown 2, Unknown 0
    int[] computeArrowPosition(int direction){
        // Returns the bubble's top-left in root coordinates for the given direction; 1 places it
        // above the anchor, 2 below, and for 0 both y values stay 0.
        int[] anchorLocation = new int[2];
        anchorView.getLocationOnScreen(anchorLocation);
        int[] rootLocation = new int[2];
        rootView.getLocationOnScreen(rootLocation);
        int[] position = new int[2];

        // x is the anchor's horizontal centre relative to the root.
        position[0] = (anchorLocation[0] - rootLocation[0]) + anchorView.getMeasuredWidth() / 2;
        if(direction == 1){
            position[1] = (anchorLocation[1] - rootLocation[1])
                    - DisplayUtils.dip2px(anchorView.getContext(), offsetDip);
        }else if(direction == 2){
            position[1] = (anchorLocation[1] - rootLocation[1]) + anchorView.getMeasuredHeight()
                    + DisplayUtils.dip2px(anchorView.getContext(), offsetDip);
        }

        // Example: anchor centre 500, bubble 300 wide, so the clamped left edge is 350.
        int[] bubblePosition = clampPosition(position, direction);

        // Half the wider arrow; with 20 px arrows this is 10, so positionedView x becomes 500 -
        // 350 - 10 = 140 plus xOffset, centring the arrow on the anchor.
        int translation = Math.max(arrowDown.getMeasuredWidth() / 2, arrowUp.getMeasuredWidth() / 2);
        positionedView.setX(position[0] - bubblePosition[0] - translation + xOffset);

        return bubblePosition;
    }

    /**
     * Picks the bubble's left edge so it stays on screen: a 15 dip margin at either edge, else
     * centred on the anchor x.
     */
    private int[] clampPosition(int[] position, int direction){
        int anchorX = position[0];
        int[] newPosition = new int[2];
        int bubbleWidth = bubbleView.getMeasuredWidth();
        int rootWidth = rootView.getMeasuredWidth();
        // Example: bubble 300 px, anchor x 100, so 150 >= 100 and the bubble snaps to the left
        // margin; with root 1080 and anchor x 1000, 150 >= 80 snaps it to the right margin.
        if(bubbleWidth / 2 >= anchorX){
            //靠近屏幕左侧边缘
           newPosition[0] = DisplayUtils.dip2px(rootView.getContext(), 15);
        }else if(bubbleWidth / 2 >= rootWidth - anchorX){
            //靠近屏幕右侧边缘
            newPosition[0] = rootWidth - bubbleWidth - DisplayUtils.dip2px(rootView.getContext(), 15);
        }else{
            //屏幕中间区域
            newPosition[0] = position[0] - bubbleView.getMeasuredWidth() / 2;
        }

        // Above the anchor the top is the gap point minus the bubble height; below it the top is
        // the gap point itself.
        if(direction == 1){
            //ArrowUp
            newPosition[1] = position[1] - bubbleView.getMeasuredHeight();
        }else if(direction == 2){
            //ArrowDown
            newPosition[1] = position[1];
        }

        return newPosition;
    }

    /**
     * Runs only when no bubble view is held, which after clearReferences means every showing.
     */
    private void inflateViews(){
        if(bubbleView == null){
            // Passing the root with attachToRoot false gives layout params suited to the root
            // without adding the view yet; show adds it.
            bubbleView = LayoutInflater.from(anchorView.getContext())
                    .inflate(R.layout.bubble_tip, rootView, false);
            bubbleText = (TextView) bubbleView.findViewById(R.id.bubble_text);
            arrowUp = bubbleView.findViewById(R.id.bubble_arrow_up);
            arrowDown = bubbleView.findViewById(R.id.bubble_arrow_down);

            bubbleView.setOnClickListener(this);

            mTextColor = rootView.getContext().getResources().getColor(R.color.white_text);
            // The colour is applied to the text background and both arrows so bubble and arrows
            // match.
            if(backgroundColor == 0){
                backgroundColor = rootView.getContext().getResources().getColor(R.color.bubble_background);
            }
            bubbleText.setTextColor(mTextColor);
            if(bubbleText.getBackground() instanceof GradientDrawable){
                ((GradientDrawable) bubbleText.getBackground()).setColor(backgroundColor);
            }
            if(arrowUp instanceof ArrowView){
                ((ArrowView) arrowUp).setArrowViewColor(backgroundColor);
            }
            if(arrowDown instanceof ArrowView){
                ((ArrowView) arrowDown).setArrowViewColor(backgroundColor);
            }

            // Created here on the calling thread, so its messages run on that thread's looper.
            dismissHandler = new DismissHandler(this);

            // A MATCH_PARENT view that takes clicks across the whole content area and routes them
            // to onClick.
            fullscreenMask = new View(anchorView.getContext());
            fullscreenMask.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            fullscreenMask.setOnClickListener(this);

            touchMask = new View(anchorView.getContext());
            touchMask.setOnClickListener(this);
        }
    }

    // ArrowUp 1, ArrowDown 2, Unknown 0
    int computeDirection(){
        // Defaults to above the anchor and switches only when the space above is too small.
        int direction = 1;
        int[] anchorLocation = new int[2];
        anchorView.getLocationOnScreen(anchorLocation);
        int[] rootLocation = new int[2];
        rootView.getLocationOnScreen(rootLocation);
        // anchor position relative to the root view
        int[] position = new int[]{anchorLocation[0] - rootLocation[0], anchorLocation[1] - rootLocation[1]};
        // Example: bubble 120 px high and 2 dip at density 3 gives 126 px needed; anchor top at
        // 100 is too little room above.
        int minimumNeed = bubbleView.getMeasuredHeight() +
                DisplayUtils.dip2px(anchorView.getContext(), offsetDip);
        if(minimumNeed > position[1]){
            // Space below the anchor; with root 2000, anchor 80 high at 100 this is 1820, so the
            // result is 2.
            int remaining = rootView.getMeasuredHeight()
                    - anchorView.getMeasuredHeight() - position[1];
            if(minimumNeed <= remaining){
                direction = 2;
            }else{
                if(DEBUG){
                    Log.d(TAG, "bubble can not show up or down anchor, because no enough space");
                }

                // Neither side fits; 0 leaves the y values unset in the position methods.
                direction = 0;
            }
        }

        return direction;
    }

    @Override
    public void onClick(View v) {
        // Notified before dismiss, which would clear the listener.
        if(listener != null){
            listener.onBubbleClick();
        }
        if(dismissOnClick){
            dismiss();
        }
        if(DEBUG){
            Log.d(TAG, "bubble dismiss after click ");
        }
    }

    /**
     * 气泡显示的文本
     */
    private void setText(CharSequence str) {
        // Empty text is accepted here but makes canShow fail.
        if(DEBUG && TextUtils.isEmpty(str)){
            Log.d(TAG, "str is empty !!!, will show nothing !!!");
        }

        this.text = str;
    }

    /**
     * 气泡所依赖的锚点View
     */
    private void setAnchor(View anchor) {
        if(DEBUG && anchor == null){
            Log.d(TAG, "anchor is null !!!, will show nothing !!!");
        }

        this.anchorView = anchor;
        if (anchorView != null) {
            // The root's content container; in debug builds an anchor outside one throws at once.
            rootView = (ViewGroup) anchorView.getRootView().findViewById(android.R.id.content);
            if (DEBUG && rootView == null) {
                throw new IllegalArgumentException("anchor view must be a child of android.R.id.content");
            }
        }
    }

    /**
     * 气泡背景色
     */
    private void setBackground(int bgColor) {
        this.backgroundColor = bgColor;
    }

    /**
     * 气泡显示时间
     */
    private void setTimeout(int t) {
        // Zero or negative falls back to seven seconds.
        if(t <= 0){
            timeout = 7 * 1000;
        }else{
            timeout = t;
        }
    }

    /**
     * @param dip t(dip) 气泡偏移锚点View的距离
     */
    private void setOffsetDip(float dip) {
        this.offsetDip = dip;
    }

    /**
     * 气泡事件的监听
     */
    private void setListener(BubbleListener listener) {
        this.listener = listener;
    }

    /**
     * 是否全屏触摸不可滑动
     */
    private void setFullscreenMaskEnabled(boolean fullscreenMaskEnabled) {
        this.fullscreenMaskEnabled = fullscreenMaskEnabled;
    }

    /**
     * 是否全屏触摸可穿透允许滑动
     */
    private void setTouchMaskEnabled(boolean touchMaskEnabled) {
        this.touchMaskEnabled = touchMaskEnabled;
    }

    /**
     * 气泡是否可点击
     */
    private void setInteractiveFlag(boolean interactive) {
        this.interactiveFlag = interactive;
    }

    /**
     * 点击是否立即可消失气泡
     */
    private void setDismissOnClick(boolean flag) {
        this.dismissOnClick = flag;
    }

    /**
     * 箭头X轴偏移
     * arrow may offset to right by [offset] px
     */
    private void setXOffset(float offsetTop){
        this.xOffset = offsetTop;
    }

    /**
     * TextView 最大宽度
     */
    private void setMaxWidth(float maxWidthDip){
        this.maxWidthDip = maxWidthDip;
    }

    /**
     * onShow and onDismiss mark the showing's bounds; onBubbleClick fires for clicks on the bubble
     * or either mask.
     */
    public interface BubbleListener {
        void onShow();
        void onDismiss();
        void onBubbleClick();
    }
}
