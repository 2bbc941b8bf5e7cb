/*
 * Shows a vertical stack of single-line TextViews that cycle through pages of guide tips with
 * horizontal slide animations. The constructor stores the height first, then builds one TextView
 * per item from an integer resource, spacing them by a fraction of that height. setTipsList cuts
 * the tips into pages of itemCount lines, stores each page joined by newlines, and shows the
 * current page. showNextPage advances the page modulo the page count and restarts the slides. When
 * there are fewer than two pages of tips, each item slides in once; otherwise each item gets a set
 * that slides in and later slides out.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit.a;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.mms.voicesearch.voice.utils.SkinManager;
import com.baidu.resource.R;

import java.util.ArrayList;

/**
 * 面板语音半屏引导词动画
 * 
 */
public class HalfScreenTipsAnimationView extends LinearLayout {
    /**
     * 每个子控件的动画延迟常量
     */
    public static final long[] ITEM_DELAYS_MS = { 200L, 400L, 600L, 800L, 1000L };

    /**
     * Replaced in initItemViews by the integer resource, so the 3 only holds until construction
     * finishes; it also sets the page size used by splitTipsIntoPages.
     */
    public int itemCount = 3; // 动画子件个数

    /**
     * Multiplied by the height given to the constructor; a 400 px view gives (int)(400*0.07) = 28
     * px above every item except the first.
     */
    public float topMarginRatio = 0.07f;// 子控件之间高度间距

    public TextView[] itemViews = null; // 动画子view

    /**
     * 1 slides in from the left and out to the right, any other nonzero value mirrors that, and 0
     * makes createItemAnimationSet return an empty set; showNextPage reuses the stored value.
     */
    public int direction = 1; // 动画方向

    public ArrayList<String> tipsList = null;

    /**
     * Kept within range by splitTipsIntoPages, which resets it to 0 when it is past the last page.
     */
    public int currentPageIndex;// 当前显示的tips对应的索引

    /**
     * Each entry holds one page of tips joined by newlines; stays null until a list with at least
     * one full page is set, and is not cleared when a shorter list arrives.
     */
    public String[] pages;// 页分割数组

    /**
     * Changed only through the static accessors below; nothing in this class resets it.
     */
    public int animationEndCount = 0;// 动画结束一遍的动画个数

    /**
     * Same rule as animationEndCount: only the static accessors touch it.
     */
    public int pageEndCount = 0;

    public String skinKeyPrefix = "SmallUpScreenSkin/SmallUpScreenRootView/SmallUpScreenView/GuideWordsView/";// 皮肤key前缀

    /**
     * Must be assigned before initItemViews runs, because item spacing is derived from it; the
     * constructor keeps that order.
     */
    public int height = 0;

    public HalfScreenTipsAnimationView(Context context, int viewHeight) {
        super(context);
        height = viewHeight;
        initView(context);
    }

    // 以下静态方法供动画监听器读写计数与子view
    public static int incrementAnimationEndCount(HalfScreenTipsAnimationView view) {
        // Post-increment: the value before the increase is returned, so the first call returns 0
        // and leaves the count at 1.
        return view.animationEndCount++;
    }

    public static int getItemCount(HalfScreenTipsAnimationView view) {
        return view.itemCount;
    }

    public static int getAnimationEndCount(HalfScreenTipsAnimationView view) {
        return view.animationEndCount;
    }

    public static int incrementPageEndCount(HalfScreenTipsAnimationView view) {
        // Also returns the count as it was before the increment.
        return view.pageEndCount++;
    }

    public static int getPageEndCount(HalfScreenTipsAnimationView view) {
        return view.pageEndCount;
    }

    public static ArrayList getTipsList(HalfScreenTipsAnimationView view) {
        return view.tipsList;
    }

    public static TextView[] getItemViews(HalfScreenTipsAnimationView view) {
        return view.itemViews;
    }

    /**
     * 创建滑动动画
     * 
     * @param from
     *            动画起始坐标x (相对于自身坐标)
     * @param to
     *            动画结束坐标x (相对于自身坐标)
     * @param duration
     *            动画时间(ms)
     * @param delay
     *            动画延时(ms)
     */
    private TranslateAnimation createSlideAnimation(float from, float to, long duration, long delay) {
        // Both x values are fractions of the view's own width, so -1 starts one full width to the
        // left and 1 one full width to the right; y stays 0 throughout.
        TranslateAnimation slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, from,
                Animation.RELATIVE_TO_SELF, to, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        slideAnimation.setDuration(duration);
        slideAnimation.setStartOffset(delay);
        return slideAnimation;
    }

    /**
     * 启动所有子view的平移动画
     */
    private void startAllItemsTranslateAnimation(int delay, int hiddenDirection) {
        AppLogger.i("HalfScreenTipsAnimationView", "startAllItemsTranslateAnimation");

        // With no tips nothing animates and the items keep their current state.
        if (tipsList == null || tipsList.size() == 0) {
            return;
        }
        // Fewer than two pages, e.g. itemCount 3 with 5 tips: each of the first min(size,
        // itemCount) items slides in once; 6 or more tips use the in-and-out sets instead.
        if (tipsList.size() < itemCount * 2) {
            int length = tipsList.size() < itemCount ? tipsList.size() : itemCount;
            for (int i = 0; i < length; i++) {
                startItemTranslateAnimation(i, hiddenDirection);
            }
        } else {
            // 提示词至少够两页时，以滑入滑出的动画组轮播
            if (delay == 0 && itemCount > 0) {
                // Only reached when delay is 0 and at least one item exists; every caller in this
                // class passes 0.
                for (int i = 0; i < itemCount; i++) {
                    startItemSlideAnimation(i, hiddenDirection);
                }
            }
        }
    }

    private void initView(final Context context) {
        setOrientation(LinearLayout.VERTICAL);
        initItemViews();
    }

    /**
     * 应用或者从皮肤key获取TextView 文本字体颜色
     */
    private void applyTipsTextColor(String skinKey, String color) {
        // An explicit color wins; otherwise the skin manager is asked, using the key built from
        // skinKeyPrefix.
        if (TextUtils.isEmpty(color)) {
            String childTipsTextColorKey = skinKeyPrefix + "setTipsTextColor";
            color = SkinManager.getInstance().getSkinColorWithKey(skinKey, childTipsTextColorKey);
        }
        int colorCode = 0;
        try {
            // Still empty after the skin lookup means the color resource default is used.
            if (TextUtils.isEmpty(color)) {
                colorCode = getResources().getColor(R.color.mms_voice_half_screen_tips_color);
            } else {
                // parseColor throws IllegalArgumentException on an unknown string; the catch
                // returns early, leaving every item's color as it was.
                colorCode = Color.parseColor(color);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return;
        }

        setChildTipsTextColor(colorCode);
    }

    /**
     * 平移单个子view
     */
    private void startItemSlideAnimation(int index, int direction) {
        // ITEM_DELAYS_MS has only five entries, so items with index 5 or more are not animated.
        if (index >= ITEM_DELAYS_MS.length) {
            return;
        }
        AnimationSet animationSet = createItemAnimationSet(direction, ITEM_DELAYS_MS[index]);
        itemViews[index].startAnimation(animationSet);
        animationSet.setAnimationListener(new PageFlipAnimationListener(this));
    }

    private void startItemTranslateAnimation(final int index, final int direction) {
        if (index >= ITEM_DELAYS_MS.length) {
            return;
        }
        TranslateAnimation slideAnimation;
        if (direction == 1) {
            // The ITEM_DELAYS_MS value is passed as the duration with no start offset, so all
            // items start together and the third item takes 600 ms against 200 ms for the first.
            slideAnimation = createSlideAnimation(-1f, 0f, ITEM_DELAYS_MS[index], 0);
        } else {
            slideAnimation = createSlideAnimation(1f, 0f, ITEM_DELAYS_MS[index], 0);
        }

        // The listener receives the item's index along with this view.
        slideAnimation.setAnimationListener(new ItemAnimationListener(this, index));
        itemViews[index].startAnimation(slideAnimation);
    }

    /**
     * 初始化子view
     */
    private void initItemViews() {
        // The array size follows the resource; index 0 is written below without a check, so the
        // resource must be at least 1.
        itemCount = loadItemCount();
        itemViews = new TextView[itemCount];
        int itemSpacing = (int) (height * topMarginRatio);

        TextView view = getNewAnimationTextView();
        // The first item gets no top margin, so the stack starts at the top edge.
        LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        addView(view, lp);
        itemViews[0] = view;

        for (int index = 1; index < itemCount; index++) {
            LayoutParams lp1 = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            lp1.topMargin = itemSpacing;
            view = getNewAnimationTextView();
            addView(view, lp1);
            itemViews[index] = view;

        }
    }

    private int loadItemCount() {
        Resources res = getResources();
        return res.getInteger(R.integer.mms_voice_small_up_screen_tips_count);
    }

    /**
     * 根据方向以及 delay 创建animation 动画方向
     */
    private AnimationSet createItemAnimationSet(int direction, long delay) {
        // true makes the children share the set's interpolator; setFillAfter keeps the final
        // transform, so items stay slid out after the set ends.
        AnimationSet as = new AnimationSet(true);
        as.setFillAfter(true);
        if (direction != 0) {
            TranslateAnimation slideInAnimation;
            if (direction == 1) {
                slideInAnimation = createSlideAnimation(-1f, 0f, delay, 0);
            } else {
                slideInAnimation = createSlideAnimation(1f, 0f, delay, 0);
            }

            slideInAnimation.setAnimationListener(new GuideSaveAnimationListener(this));
            TranslateAnimation slideOutAnimation;
            if (direction == 1) {
                // The slide-out waits for a 6000 ms offset: with the 200 ms entry for index 0, the
                // item enters over 200 ms and starts leaving at 6000 ms, exiting on the side
                // opposite its entry.
                slideOutAnimation = createSlideAnimation(0f, 1f, delay, 6000);
            } else {
                slideOutAnimation = createSlideAnimation(0f, -1f, delay, 6000);
            }
            as.addAnimation(slideInAnimation);
            as.addAnimation(slideOutAnimation);
        }
        return as;
    }

    private void splitTipsIntoPages() {
        if (tipsList != null) {
            // Page size is itemCount, or the half-screen resource when itemCount is 0, or 2 when
            // that value is not positive.
            int CHILD_TIPS_COUNT_PER_PAGE = 0;
            if (itemCount == 0) {
                CHILD_TIPS_COUNT_PER_PAGE = getResources().getInteger(R.integer.mms_voice_half_screen_tips_count);
            } else {
                CHILD_TIPS_COUNT_PER_PAGE = itemCount;
            }

            if (CHILD_TIPS_COUNT_PER_PAGE <= 0) {
                CHILD_TIPS_COUNT_PER_PAGE = 2;
            }
            int tipsSize = tipsList.size();
            // Fewer tips than one page leaves pages and the shown text from any earlier list
            // unchanged.
            if (tipsList == null || tipsSize < CHILD_TIPS_COUNT_PER_PAGE) {
                AppLogger.d("HalfScreenTipsAnimationView", "tips is null or little.");
                return;
            }
            // Integer division drops a partial last page: 7 tips at 3 per page give 2 pages, and
            // the seventh tip is never stored.
            int pageSize = tipsSize / CHILD_TIPS_COUNT_PER_PAGE;
            if (pageSize <= 0) {
                return;
            }
            pages = new String[pageSize];
            String[] showTips = new String[pageSize];
            String showTipsTemp = "";
            String separate = "";
            int pageNum = 0;
            for (int i = 0; i < tipsSize; i++) {
                showTipsTemp += tipsList.get(i);
                // Pages are stored newline-joined and split on '\n' again, since each item shows
                // a single line.
                separate += tipsList.get(i);
                // True for the last index of each page: with 3 per page, i = 2, 5 and 8 close
                // pages 0, 1 and 2.
                if (i % CHILD_TIPS_COUNT_PER_PAGE == CHILD_TIPS_COUNT_PER_PAGE - 1) {
                    // 一页的最后一个提示词，保存该页
                    if (pageNum < showTips.length) {
                        showTips[pageNum] = showTipsTemp;
                    }
                    if (pageNum < pages.length) {
                        pages[pageNum] = separate;
                    }
                    pageNum++;
                    showTipsTemp = "";
                    separate = "";
                } else {
                    showTipsTemp += "\n";
                    separate += "\n";
                }
            }
            // Pulls a page index left over from an earlier, longer list back into range before the
            // page is shown.
            if (currentPageIndex >= pages.length) {
                currentPageIndex = 0;
            }
            if (currentPageIndex < pages.length) {
                setText(pages[currentPageIndex].split("\n"));
            }
        }
    }

    /**
     * 获取新的TextView
     */
    private TextView getNewAnimationTextView() {
        // Created invisible and single-line, with font padding off and centered text sized in
        // pixels from the dimension resource.
        TextView textView = new TextView(getContext(), null);
        textView.setIncludeFontPadding(false);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.mms_voice_small_up_screen_tips_text_size));
        textView.setTextColor(getResources().getColor(R.color.mms_voice_half_screen_tips_color));
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setSingleLine(true);
        textView.setVisibility(INVISIBLE);
        return textView;
    }


    /**
     * 清除所有子 TextView 的动画
     */
    public void clearItemAnimations() {
        // Clearing also drops the transform kept by setFillAfter, returning each item to its
        // laid-out position.
        if (itemViews != null && itemViews.length > 0) {
            for (TextView itemView : itemViews) {
                itemView.clearAnimation();
            }
        }
    }

    /**
     * 根据皮肤key, 通过颜色改变半屏 textView 字体颜色
     */
    public void applySkinTextColor(String skinKey) {
        applyTipsTextColor(skinKey, null);
    }

    /**
     * 从左往右平移所有子view
     */
    public void startLeftToRightAnimation() {
        AppLogger.i("HalfScreenTipsAnimationView", "startLeftToRightAnimation");
        direction = 1;
        // The delay of 0 lets the two-page branch start the in-and-out sets.
        startAllItemsTranslateAnimation(0, 1);
    }

    /**
     * 平移动画起始，显示下一页的提示词
     */
    public void showNextPage() {
        if (pages != null) {
            // Wraps around: with 3 pages and index 2, page 0 is shown and becomes the current
            // page.
            setText(pages[(currentPageIndex + 1) % pages.length].split("\n"));
            int index = (currentPageIndex + 1) % pages.length;
            setCurrentPageIndex(index >= pages.length ? 0 : index);
            // Restarts with the last stored direction, which is not necessarily left-to-right.
            startAllItemsTranslateAnimation(0, direction);
        }
    }

    /**
     * 获取当前提示词的页
     */
    public int getCurrentPageIndex() {
        return currentPageIndex;
    }

    /**
     * 设置子view的text字体颜色
     */
    public void setChildTipsTextColor(int colorCode) {
        // A zero color code is ignored, so a parsed fully transparent black is never applied.
        if (colorCode != 0 && itemViews != null) {
            for (TextView it : itemViews) {
                it.setTextColor(colorCode);
            }
        }
    }

    /**
     * 设置当前热词页
     */
    public void setCurrentPageIndex(int currentPageIndex) {
        this.currentPageIndex = currentPageIndex;
    }

    /**
     * 设置文本
     */
    public void setText(String[] text) {
        if (text == null || itemViews == null) {
            return;
        }
        int textLength = text.length;
        int viewLength = itemViews.length;
        // Writes min(text count, item count) items: extra strings are dropped and extra items keep
        // their old text.
        int length = textLength - viewLength > 0 ? viewLength : textLength;
        for (int i = 0; i < length; i++) {
            if (itemViews[i] != null) {
                itemViews[i].setText(text[i]);
            }
        }
    }

    /**
     * 设置提示词源
     */
    public void setTipsList(ArrayList<String> tipsList) {
        // The list is kept by reference and the pages are rebuilt from it at once.
        this.tipsList = tipsList;
        // Nothing else is reset here. Both end counters keep their values, and currentPageIndex
        // keeps its value unless it is past the last page.
        splitTipsIntoPages();
    }
}
