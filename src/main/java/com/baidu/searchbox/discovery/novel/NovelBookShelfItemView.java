/*
 * Renders one bookshelf row (cover, up to four text lines, badges, download controls and a
 * limited-free countdown) and forwards row taps to an ItemClickListener. setData is the main entry
 * point. It copies fields from a NovelBookShelfItemInfo into the child views, then calls
 * updateUiState, which maps a download status and segment flag to buttonMode. updateUiState hands
 * that mode to setMode, whose bits pick which entries of mButtonViews are shown. The countdown
 * state (mDeadline, mCountdownRunnable) is shared by setData, startCountdown and the attach and
 * detach callbacks, which drop a pending tick on detach and restart it on reattach. init looks up
 * the child views, so every other method depends on it having run.
 */
package com.baidu.searchbox.discovery.novel;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfManager;
import com.baidu.searchbox.discovery.novel.view.NovelTemplateImageCover;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.StoryUtils;
import com.baidu.searchbox.ui.DownloadCheckBox;
import com.baidu.searchbox.ui.SearchBoxDrawables;

public class NovelBookShelfItemView extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;

    /** 正常 没有缓存到本地 */
    private static final int BUTTON_MODE_NORMAL = 416;
    /** 正在下载 */
    private static final int BUTTON_MODE_DOWNLOADING = 370;
    /** 下载失败 重试 */
    private static final int BUTTON_MODE_FAIL = 371;
    /** 分段下载中 */
    private static final int BUTTON_MODE_SEGMENT_DOWNLOADING = 352;

    public TextView pauseButton;
    public TextView resumeButton;
    public TextView retryButton;
    public TextView cancelButton;
    public ViewGroup mContainer;
    public View mDivider;
    public View checkBoxLayout;
    public DownloadCheckBox checkBox;

    public TextView newBadge;//更新 标签
    public TextView lineOne;//第一行
    public TextView lineTwo;//第二行
    public TextView lineTwoContent;//第二行内容
    public TextView lineThree;//第三行
    public TextView lineFour;//第四行
    public TextView tempFreeText;//限免文案
    public ItemClickListener itemClickListener;
    public ViewGroup itemRoot;
    public NovelTemplateImageCover coverView;
    public TextView offlineMark;
    public TextView recommendMark;

    public ProgressBar mProgressBar;
    public NovelBookShelfItemInfo itemData;
    /**
     * Last mode chosen by updateUiState; setShowCheckBox can hide its views without changing this
     * field, so the mode can be re-applied later.
     */
    public int buttonMode = BUTTON_MODE_NORMAL;

    /**
     * Pixel width of the edit-mode slide, read from novel_dimens_32dp in init.
     */
    public int swipeOffset;
    public boolean inEditState;

    /** 限免相关 */
    /** 倒计时回调 */
    public CountdownCallback mCallback = null;
    /** 限免截止时间 */
    public long mDeadline = -1;
    /**
     * Tick posted by startCountdown; null when none is scheduled, which onAttachedToWindow uses as
     * its cue to restart the countdown.
     */
    public Runnable mCountdownRunnable;

    /** 布局View列表 */
    public View[] mButtonViews;

    /**
     * Pause, resume and retry share this listener, while cancel uses cancelClickListener (see the
     * wiring in init).
     */
    public View.OnClickListener buttonClickListener = new ItemActionClickListener(this);

    public View.OnClickListener cancelClickListener = new ItemCancelClickListener(this);

    public NovelBookShelfItemView(Context context) {
        super(context);
        init(context);
    }

    public NovelBookShelfItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NovelBookShelfItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Inflating with attachToRoot true returns the root passed in, so itemRoot is this layout
        // holding the inflated children.
        itemRoot = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.novel_bookshelf_item_layout, this, true);
        mContainer = (RelativeLayout) itemRoot.findViewById(R.id.container);

        coverView = (NovelTemplateImageCover) itemRoot.findViewById(R.id.novel_cover);
        coverView.setInnerDefaultImage(SearchBoxDrawables.getStubDrawable(getContext()));

        lineOne = (TextView) itemRoot.findViewById(R.id.novel_line_one);
        lineTwo = (TextView) itemRoot.findViewById(R.id.novel_line_two);
        lineTwoContent = (TextView) itemRoot.findViewById(R.id.novel_line_two_content);
        lineThree = (TextView) itemRoot.findViewById(R.id.novel_line_three);
        lineFour = (TextView) itemRoot.findViewById(R.id.novel_line_four);
        tempFreeText = (TextView) itemRoot.findViewById(R.id.novel_temp_free_text);
        newBadge = (TextView) itemRoot.findViewById(R.id.novel_new);
        setTextBold(newBadge);

        checkBoxLayout = itemRoot.findViewById(R.id.checkbox_layout);

        checkBox = (DownloadCheckBox) itemRoot.findViewById(R.id.checkbox);
        offlineMark = (TextView) itemRoot.findViewById(R.id.offline_mark);
        recommendMark = (TextView) itemRoot.findViewById(R.id.recommend_mark);

        // Taps on the whole row go to onClick and onLongClick, which forward them to
        // itemClickListener.
        itemRoot.setOnClickListener(this);
        itemRoot.setOnLongClickListener(this);

        mProgressBar = (ProgressBar) itemRoot.findViewById(R.id.downloading_progressbar);
        pauseButton = (TextView) itemRoot.findViewById(R.id.pause_btn);
        resumeButton = (TextView) itemRoot.findViewById(R.id.resume_btn);
        retryButton = (TextView) itemRoot.findViewById(R.id.retry_btn);
        cancelButton = (TextView) itemRoot.findViewById(R.id.cancel_btn);
        mDivider = itemRoot.findViewById(R.id.divider);

        pauseButton.setOnClickListener(buttonClickListener);
        retryButton.setOnClickListener(buttonClickListener);
        cancelButton.setOnClickListener(cancelClickListener);
        resumeButton.setOnClickListener(buttonClickListener);

        // Order matters: setMode maps index 0 to bit 128 down to index 7 at bit 1, so reordering
        // this array changes what every BUTTON_MODE constant shows.
        mButtonViews = new View[] {lineOne, mProgressBar, lineThree, lineFour, pauseButton, resumeButton, cancelButton, retryButton};
        swipeOffset = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_32dp);
        // Applies colors and drawables once, so a new row starts with the current resource values.
        onNightModeChanged();
    }

    public void setTextBold(TextView textView) {
        if (textView != null) {
                textView.getPaint().setFakeBoldText(true);
        }
    }

    public long getGid() {
        // 0 stands for no bound data.
        return itemData != null ? itemData.getGid() : 0;
    }
    //编辑状态滑动动画
    public void setSwipeProgress(float swipeProgress) {
        // Outside edit state the call does nothing. Progress p fades the checkbox as p squared and
        // shifts the row by swipeOffset times (p - 1): p = 0 sits swipeOffset pixels to the left,
        // p = 0.5 gives alpha 0.25 and half that shift, and p = 1 rests at 0.
        if (inEditState) {
            checkBox.setAlpha(swipeProgress * swipeProgress);
            this.setTranslationX(swipeOffset * swipeProgress - swipeOffset);
        }
    }

    private void setNew(boolean showNew) {
        newBadge.setVisibility(showNew ? VISIBLE : GONE);
    }

    /**
     * Overloads View.setOnClickListener with the item-level listener type; the row's own View
     * listener stays this view, as set in init.
     */
    public void setOnClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setShowCheckBox(boolean show) {
        checkBoxLayout.setVisibility(show ? VISIBLE : GONE);
        // While the checkbox shows, any download layout is swapped for the normal one with
        // placeholder texts. buttonMode itself is kept, so hiding the checkbox re-applies the
        // stored mode's visibility.
        if (show) {
            if (buttonMode != BUTTON_MODE_NORMAL) {
                setMode(BUTTON_MODE_NORMAL);
                lineTwo.setText(R.string.novel_newest);
                lineThree.setText(R.string.novel_no_updatetime);
                lineFour.setText("");
            }
        } else {
            if (buttonMode != BUTTON_MODE_NORMAL) {
                setMode(buttonMode);
            }
        }
        // In checkbox mode both marks are hidden; they return only through setData or updateMarks.
        if (show) {
            offlineMark.setVisibility(GONE);
            recommendMark.setVisibility(GONE);
        }
    }

    public void setCheckBoxSelected(boolean selected) {
        checkBox.setChecked(selected);
    }

    public boolean isCheckBoxChecked() {
        return checkBox.isChecked();
    }

    public boolean isRecommendVisible() {
        return recommendMark != null && recommendMark.getVisibility() == View.VISIBLE;
    }

    public void setData(final NovelBookShelfItemInfo novelItemData) {
        // A null argument leaves the view and its previous data unchanged.
        if (novelItemData != null) {

            itemData = novelItemData;
            // Stored so the countdown runnable can reach it through getItemCallback.
            mCallback = itemData.getListener();
            if (DEBUG && itemData.getGid() > 0 && itemData.getUrl() != null) {
                Log.i("NovelBookShelfItemView","gid = " + itemData.getGid() + "   corverurl = " + itemData.getUrl());
            }

            // 阅读类型4、5使用txt封面
            if (itemData.getReadType() == 4
                    || itemData.getReadType() == 5) {
                coverView.reset();
                coverView.setInnerDefaultImage(R.drawable.novel_bookshelf_txt_cover);
                lineTwo.setText(R.string.novel_txt_src);
            } else {
                coverView.setImageUrl(itemData.getUrl());
                if (TextUtils.isEmpty(itemData.getUrl())) {
                    coverView.reset();
                }
                // The newest label and its content change only when the data has a second line;
                // otherwise the earlier text remains.
                if (itemData.getLineTwo() != null) {
                    lineTwo.setText(R.string.novel_newest);
                    lineTwoContent.setText(itemData.getLineTwo());
                }
            }

            // Null lines keep whatever text the view already had, so a reused row can call clear
            // first to avoid showing stale text.
            if (itemData.getLineOne() != null) {
                lineOne.setText(itemData.getLineOne());
            }

            if (itemData.getLineThree() != null) {
                lineThree.setText(itemData.getLineThree());
            }

            if (itemData.getLineFour() != null) {
                lineFour.setText(itemData.getLineFour());
            }

            //update icon
            if (!inEditState) {
                // The update badge changes only outside edit state; in edit state it keeps its
                // last visibility.
                boolean needFloat   = itemData.getNeedFloat();
                setNew(needFloat);
            }

            offlineMark.setVisibility(itemData.getShowOfflineMark() ? VISIBLE : GONE);

            // A progress of -1 in the data becomes 0 on the bar.
            mProgressBar.setProgress(itemData.getDownloadProgress() != -1 ? itemData.getDownloadProgress() : 0);

            // Applies the download mode after the texts are set, since setMode may hide lineOne,
            // lineThree or lineFour.
            updateUiState(itemData.getDownloadStatus(), itemData.getDownloadFlag());

            /** 限免状态更新 */
            long newDeadline = NovelShelfManager.getInstance().getFreeBookTime(itemData.getGid());
            /** 截止时间变更时重新开始倒计时 */
            if (mDeadline != newDeadline) {
                // getHandler returns null while the view is detached, so removal here happens only
                // when the view is attached.
                Handler handler = getHandler();
                if (mCountdownRunnable != null && handler != null) {
                    //终止之前的倒计时任务
                    handler.removeCallbacks(mCountdownRunnable);
                    mCountdownRunnable = null;
                }
                mDeadline = newDeadline;
                long duration = mDeadline - System.currentTimeMillis();
                // A positive remaining time starts a countdown whose first tick lands one second
                // past the current minute boundary. With 125,500 ms left, whole minutes are 2 and
                // seconds are 125 - 120 + 1 = 6, so the first tick fires after 6000 ms.
                if (duration > 0) {
                    //更新限免文案
                    long beginTickSecond  = duration / (60 * 1000); //毫秒精度到分
                    long remainingSeconds = (duration / 1000 - (beginTickSecond * 60) + 1); //计算剩余秒数
                    startCountdown(1000 * remainingSeconds, mDeadline);
                } else {
                    // For an expired or absent deadline, the text is refreshed with -1 and no tick
                    // is scheduled.
                    updateTempFreeText(-1);
                }
            }

            // Runs last because it can override the offlineMark visibility set above.
            updateMarks();
        }
    }

    public void updateMarks() {
        // The recommendation mark wins over the offline mark only for books with no download id (0
        // or less) that NovelShelfManager lists as recommended.
        if (itemData != null) {
            //未下载且为推荐书籍时显示推荐标签
            if (itemData.getDownloadId() <= 0
                    && NovelShelfManager.getInstance().isRecommended(itemData.getGid())) {
                recommendMark.setVisibility(VISIBLE);
                offlineMark.setVisibility(GONE);
            } else {
                recommendMark.setVisibility(GONE);
                offlineMark.setVisibility(itemData.getShowOfflineMark() ? VISIBLE : GONE);
            }
        }
    }

    public void setInEditState(boolean inEditState) {
        // Only stores the flag; setData and setSwipeProgress read it later.
        this.inEditState = inEditState;
    }

    public void updateUiState(int status, int segmentFlag) {
        // Status codes 0 to 3 follow the case labels: success, running, pause and fail. Any other
        // value resets the row to the normal layout with the selector background.
        switch (status) {
            case 0: // STATUS_SUCCESS
                if (itemData == null) {
                    return;
                }
                // A success with no download id keeps the normal mode and leaves the background as
                // it was.
                if (itemData.getDownloadId() <= 0) {
                    //老版书籍
                    buttonMode = BUTTON_MODE_NORMAL;

                    StoryUtils.printLog("NovelBookShelfItemView", "switchUIState", " Download  STATUS_SUCCESS 老版文件");
                    setEnabled(true);
                    break;
                }
                // For a finished download the segment flag decides. Flags 4 and -1 return to
                // normal. Flags 1 to 3 pin the bar at 100 and disable the row. Any other flag
                // re-applies the current buttonMode unchanged.
                switch (segmentFlag) {
                    case 4: // STATUS_SEGMENT_SUCCESS
                        StoryUtils.printLog("NovelBookShelfItemView", "switchUIState", " Download  STATUS_SUCCESS seg STATUS_SEGMENT_SUCCESS");
                        buttonMode = BUTTON_MODE_NORMAL;
                        setBackground(getResources().getDrawable(R.drawable.novel_item_button_selector));
                        setEnabled(true);
                        setMode(buttonMode);
                        return;
                    case -1: // STATUS_SEGMENT_FAIL
                        StoryUtils.printLog("NovelBookShelfItemView", "switchUIState", " Download  STATUS_SUCCESS seg STATUS_SEGMENT_FAIL");
                        buttonMode = BUTTON_MODE_NORMAL;
                        setBackground(getResources().getDrawable(R.drawable.novel_item_button_selector));
                        setEnabled(true);
                        setMode(buttonMode);
                        return;
                    case 1:
                    case 2:
                    case 3:
                        StoryUtils.printLog("NovelBookShelfItemView", "switchUIState", " Download  STATUS_SUCCESS seg STATUS_SEGMENT_INIT");
                        buttonMode = BUTTON_MODE_SEGMENT_DOWNLOADING;
                        mProgressBar.setProgress(100);
                        setBackground(getResources().getDrawable(R.drawable.novel_downloading_item_bg));
                        setEnabled(false);
                        setMode(buttonMode);
                        return;
                    default:
                        setMode(buttonMode);
                        return;
                }
            // Running and paused share the downloading layout; the row is disabled so its own
            // click listener does not fire.
            case 1: // STATUS_RUNNING
                StoryUtils.printLog("NovelBookShelfItemView", "switchUIState", " Download  STATUS_RUNNING ");
                buttonMode = BUTTON_MODE_DOWNLOADING;
                setBackground(getResources().getDrawable(R.drawable.novel_downloading_item_bg));
                setEnabled(false);
                break;
            case 2: // STATUS_PAUSE
                StoryUtils.printLog("NovelBookShelfItemView", "switchUIState", " Download  STATUS_PAUSE ");
                buttonMode = BUTTON_MODE_DOWNLOADING;
                setBackground(getResources().getDrawable(R.drawable.novel_downloading_item_bg));
                setEnabled(false);
                break;
            case 3: // STATUS_FAIL
                StoryUtils.printLog("NovelBookShelfItemView", "switchUIState", " Download  STATUS_FAIL ");
                buttonMode = BUTTON_MODE_FAIL;
                setBackground(getResources().getDrawable(R.drawable.novel_downloading_item_bg));
                setEnabled(false);
                break;
            default:
                buttonMode = BUTTON_MODE_NORMAL;
                setBackground(getResources().getDrawable(R.drawable.novel_item_button_selector));
                setEnabled(true);
                break;
        }
        // Reached by every path that breaks out of the switch; the segment cases return after
        // their own setMode call.
        setMode(buttonMode);
    }

    private void setMode(int mode) {
        // Walks the views from index 0 with mask 1 << (count - 1). With eight views, index 0 tests
        // 128 and index 7 tests 1, so mode 416 shows indexes 0 and 2 (lineOne, lineThree) and
        // hides the rest. Bits above the view count have no effect.
        final int count = mButtonViews.length;

        int visibility;
        int bit = (1 << (count - 1));
        for (int index = 0; index < count; index++) {
            View view = mButtonViews[index];
            visibility = (mode & (bit >> index)) == 0 ? View.GONE : View.VISIBLE;
            if (visibility == View.GONE) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public void clear() {
        // Resets the texts and the badge; cover, marks, mode and countdown are left as they are.
        lineOne.setText(null);
        lineTwo.setText(null);
        lineTwoContent.setText(null);
        lineThree.setText(null);
        lineFour.setText(null);
        setNew(false);
    }

    public void setLineThree(String text) {
        lineThree.setText(text);
    }

    public void setProgress(int progress) {
        // Skipped while the bar is not shown, for example in normal mode, where setMode hides it.
        if (mProgressBar != null && mProgressBar.isShown()) {
            mProgressBar.setProgress(progress);
        }
    }

    public void setLineFour(String text) {
        lineFour.setText(text);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts a countdown that was stopped on detach; a deadline passed meanwhile hides the text.
        if (mCountdownRunnable == null && itemData != null && mDeadline > 0) {
            long duration = mDeadline - System.currentTimeMillis();
            // Same first-tick formula as in setData, so the tick again lands just past a minute
            // boundary.
            startCountdown(1000 * (duration / 1000 - (duration / (60 * 1000)) * 60 + 1), mDeadline);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the pending tick and nulling the field lets onAttachedToWindow restart the
        // countdown later.
        Handler handler = getHandler();
        if (mCountdownRunnable != null && handler != null) {
            handler.removeCallbacks(mCountdownRunnable);
            mCountdownRunnable = null;
        }
    }

    //限免倒计时处理
    public interface CountdownCallback {
        /**
         * 倒计时结束
         */
        void onCountdownEnd(long gid);

        /**
         * 一次tick
         */
        void onCountdownTick(long gid);
    }

    @Override
    public boolean onLongClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemLongClick(this, itemData);
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // itemData is still null here if setData was never called.
            itemClickListener.onItemClick(this, itemData);
        }
    }

    /**
     * Re-reads every color and drawable from resources, so the views reflect the current resource
     * set after a theme switch.
     */
    public void onNightModeChanged() {
        NovelLog.d("Night","NovelBookShelfItemViewonNightModeChanged");
        if (itemRoot != null) {
            itemRoot.setBackgroundColor(getResources().getColor(R.color.novel_color_ffffff));
        }
        if (mContainer != null) {
            mContainer.setBackground(getResources().getDrawable(R.drawable.novel_item_button_selector));
        }
        if (cancelButton != null) {
            cancelButton.setTextColor(getResources().getColor(R.color.novel_color_b1b1b1));
        }
        if (retryButton != null) {
            retryButton.setTextColor(getResources().getColor(R.color.novel_color_f1840f));
        }
        if (resumeButton != null) {
            resumeButton.setTextColor(getResources().getColor(R.color.novel_color_76b316));
        }
        if (pauseButton != null) {
            pauseButton.setTextColor(getResources().getColor(R.color.novel_color_b1b1b1));
        }
        if (lineOne != null) {
            lineOne.setTextColor(getResources().getColor(R.color.novel_color_000000_bookname));
        }
        if (lineTwo != null) {
            lineTwo.setTextColor(getResources().getColor(R.color.novel_color_666666_line));
        }
        if (lineThree != null) {
            lineThree.setTextColor(getResources().getColor(R.color.novel_color_999999_shelf));
        }
        if (lineFour != null) {
            lineFour.setTextColor(getResources().getColor(R.color.novel_color_999999_shelf));
        }
        if (lineTwoContent != null) {
            lineTwoContent.setTextColor(getResources().getColor(R.color.novel_color_666666_line));
        }
        if (newBadge != null){
            newBadge.setTextColor(getResources().getColor(R.color.novel_color_ffffff_new));
            newBadge.setBackgroundDrawable(getResources().getDrawable(R.drawable.novel_update_rect_bg));
        }
        if (offlineMark != null) {
            offlineMark.setTextColor(getResources().getColor(R.color.novel_color_dcc0af));
        }
        if (recommendMark != null) {
            recommendMark.setTextColor(getResources().getColor(R.color.novel_color_dcc0af_recommand));
        }
        if (tempFreeText != null) {
            tempFreeText.setTextColor(getResources().getColor(R.color.novel_color_f46903));
        }
        if (mDivider != null) {
            mDivider.setBackgroundColor(getResources().getColor(R.color.novel_color_eeeeee));
        }
        if (checkBox != null) {
            checkBox.setSelectDrawable(getResources().getDrawable(R.drawable.novel_auto_buy_check_bg));
            checkBox.setUnSelectDrawable(getResources().getDrawable(R.drawable.novel_auto_buy_uncheck_bg));
        }
        checkBox.invalidate();
    }

    void updateTempFreeText(long endTime) {
        // An empty tip from NovelUtility switches the cover banner to none and hides the text;
        // otherwise the banner becomes temp_free and the tip is shown.
        if (coverView == null || tempFreeText == null) {
            return;
        }
        String remainTimeTip = NovelUtility.getTempFreeRemainText(endTime);
        if (!TextUtils.isEmpty(remainTimeTip)) {
            coverView.setBannerState("temp_free");
            tempFreeText.setVisibility(VISIBLE);
            tempFreeText.setText(remainTimeTip);
        } else {
            coverView.setBannerState("none");
            tempFreeText.setVisibility(GONE);
        }
    }

    /**
     * 倒计时控制方法
     *
     * @param firstDelay 第一次触发的延时
     * @param deadline   限免截止时间
     */
    private void startCountdown(long firstDelay, long deadline) {
        // Reads itemData for the log, so this expects setData to have bound data first.
        NovelLog.d("NovelBookShelfItemView", "限免倒计时更新 name = " + itemData.getLineOne() + " firstDelay = " + firstDelay);
        //先更新一次
        updateTempFreeText(deadline);
        //未到截止时间则继续倒计时
        if (deadline > System.currentTimeMillis()) {
            // The runnable holds this view and the deadline; it is posted only while the deadline
            // is still ahead, so an expired countdown ends after one text refresh.
            mCountdownRunnable = new CountdownTickRunnable(this, deadline);
            postDelayed(mCountdownRunnable, firstDelay);
        }
    }

    /**
     * Receives row taps and long presses together with the bound data, which is null before
     * setData runs.
     */
    public static interface ItemClickListener {
        public void onItemClick(NovelBookShelfItemView itemView, NovelBookShelfItemInfo itemData);
        public void onItemLongClick(NovelBookShelfItemView itemView, NovelBookShelfItemInfo itemData);
    }

    // Accessors used by the listeners and runnables of this package.
    public static NovelBookShelfItemInfo getItemData(NovelBookShelfItemView owner) {
        return owner.itemData;
    }

    public static long getDeadline(NovelBookShelfItemView owner) {
        // -1 until setData first reads a deadline.
        return owner.mDeadline;
    }

    // Accessors used by the listeners and runnables of this package.
    public static void startCountdownOf(NovelBookShelfItemView owner, long a0, long a1) {
        owner.startCountdown(a0, a1);
    }

    public static CountdownCallback getItemCallback(NovelBookShelfItemView view) {
        return view.mCallback;
    }
}
