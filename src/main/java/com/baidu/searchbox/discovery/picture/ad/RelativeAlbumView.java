/*
 * Shows related-album cells from an adapter in a grid, two per row in portrait and three per row
 * in landscape, and runs an autoplay countdown over them. onMeasure sizes the cells from the
 * shorter display side, gets the cell views from the adapter and adds them; onLayout then places
 * each child by its index. toggleCountdown looks up the mask views by id, starts a blinking
 * background and a timer, and when the timer ends it launches the first adapter item with a play
 * flag. resetViews drops the children and cached views so they are rebuilt.
 */
package com.baidu.searchbox.discovery.picture.ad;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.DataSetObserver;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.discovery.picture.PictureBrowseActivity;
import com.baidu.searchbox.discovery.picture.browse.RelativeAlbumAdapter;
import com.baidu.searchbox.feed.model.FeedItem;
import com.baidu.searchbox.util.Utility;

import java.util.ArrayList;

import org.json.JSONObject;

public class RelativeAlbumView extends ViewGroup {
    // 左右两边留白
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int horizontalSpace;
    private int verticalSpace;
    // 单个格子的高度、宽度
    private int cellWidth;
    private int cellHeight;
    private int imageHeight;
    private int textViewHeight;
    // 数据
    private ArrayList<FeedItem> items;
    // 倒计时的时间
    private TextView mTextView;
    private boolean needRefresh = false;
    private PlayCountdownTimer countdownTimer = null;
    private DataSetObserver mDataSetObserver;
    private BaseAdapter adapter;

    private ValueAnimator blinkAnimator = null;
    private View maskStrokeView;
    private View maskImageView;
    private View stopView;

    private Context mContext;

    public RelativeAlbumView(Context context, ArrayList<FeedItem> list) {
        this(context, null, list);
    }

    public RelativeAlbumView(Context context, AttributeSet attrs, ArrayList<FeedItem> list) {
        this(context, attrs, 0, list);
    }

    public RelativeAlbumView(Context context, AttributeSet attrs, int defStyle,
            ArrayList<FeedItem> list) {
        super(context, attrs, defStyle);
        mContext = context;
        initFromContext(context, list);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int totalWidth = 0;
        int totalHeight = 0;
        if (adapter == null || adapter.getCount() == 0) {
            setMeasuredDimension(totalWidth, totalHeight);
            return;
        }
        // The shorter display side sets the cell size, so cells are as wide in landscape as in
        // portrait; e.g. side 1080, paddings 30 each and space 20 give (1080-30-30-20)/2 = 500
        // wide and 333 high for the image, plus textViewHeight.
        int width = DisplayUtils.getDisplayWidth(getContext());
        int height = DisplayUtils.getDisplayHeight(getContext());
        int col = 2;
        int row = 1;
        int maxWidth = Math.min(height, width);
        cellWidth = (maxWidth - paddingLeft - paddingRight - horizontalSpace) / 2;
        imageHeight = (int) (cellWidth / 1.5);
        cellHeight = imageHeight + textViewHeight;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            col = 3;
            row = 0;
        }

        int count = adapter.getCount();
        // Ceiling division: 5 items in 3 columns gives 1 + 1 = 2 rows.
        int rowNum = (count / col) + (count % col == 0 ? 0 : 1);
        // row is only a flag here: 0 marks landscape, where the width fits the three columns,
        // while portrait takes the full display width.
        if (row != 0) {
            // 竖屏时占满屏幕宽度
            totalWidth = width;
            totalHeight = cellHeight * rowNum + (rowNum - 1) * verticalSpace;
        } else {
            totalWidth = cellWidth * col + (col - 1) * horizontalSpace + paddingLeft + paddingRight;
            totalHeight = cellHeight * rowNum + (rowNum - 1) * verticalSpace;
        }

        ((RelativeAlbumAdapter) adapter).setSize(cellWidth, imageHeight);
        count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View cellView = getChildAt(i);
            // The child at index i is reused as is, and the adapter only rebinds it when it is
            // missing or needRefresh is set.
            if (cellView == null || needRefresh) {
                cellView = adapter.getView(i, cellView, this);
                cellView.setFocusable(true);
                cellView.setClickable(true);
            }
            if (cellView != null) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cellWidth, cellHeight);
                cellView.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
                // addViewInLayout attaches the view without requesting a new layout pass, and only
                // when the view has no parent, so repeated measures don't add it twice.
                if (cellView.getParent() == null) {
                    addViewInLayout(cellView, -1, params, true);
                }
            }
        }
        setMeasuredDimension(totalWidth, totalHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        boolean isPortrait = getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        for (int i = 0; i < count; i++) {
            View cellView = getChildAt(i);
            int left = 0;
            int top = 0;
            if (isPortrait) {
                // Index i maps to column i % 2 and row i / 2; e.g. i = 3 gives column 1, row 1, so
                // left = paddingLeft + cellWidth + horizontalSpace.
                left = paddingLeft + (i % 2) * (cellWidth + horizontalSpace);
                top = paddingTop + (i / 2) * (cellHeight + verticalSpace);
            } else {
                left = paddingLeft + (i % 3) * (cellWidth + horizontalSpace);
                top = paddingTop + (i / 3) * (cellHeight + verticalSpace);
            }
            if (cellView != null) {
                cellView.layout(left, top, left + cellWidth, top + cellHeight);
            }
        }

    }

    private void initFromContext(Context context, ArrayList<FeedItem> list) {
        horizontalSpace = (int) context.getResources().getDimension(
                R.dimen.relative_album_horizontal_space);
        verticalSpace = (int) context.getResources().getDimension(
                R.dimen.relative_album_vertical_space);
        paddingLeft = (int) context.getResources()
                .getDimension(R.dimen.relative_album_padding_left);
        // Right padding always mirrors the left one.
        paddingRight = paddingLeft;
        textViewHeight = (int) context.getResources().getDimension(
                R.dimen.relative_album_textview_height);

        // mContext must already be set by the constructor here. This adapter has no data observer
        // registered; only setAdapter registers one.
        adapter = new RelativeAlbumAdapter(mContext, list);
    }

    /**
     * Set the view's adapter.
     *
     * @param adapter The adapter used to bind data to this view
     */
    public void setAdapter(BaseAdapter adapter) {
        // The observer is removed from the old adapter first, so only the current adapter notifies
        // this view.
        if (this.adapter != null && mDataSetObserver != null) {
            this.adapter.unregisterDataSetObserver(mDataSetObserver);
        }
        this.adapter = adapter;
        if (this.adapter != null) {
            mDataSetObserver = new RelativeDataObserver(this);
            this.adapter.registerDataSetObserver(mDataSetObserver);
        }
    }

    void setNeedRefresh(boolean needRefresh) {
        // While true, every measure pass rebinds all existing children through getView.
        this.needRefresh = needRefresh;
    }

    public void setData(ArrayList<FeedItem> list) {
        // The list is only stored in items; the adapter is just told that its data changed.
        items = list;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setContextId(String contextId) {
        if (adapter != null) {
            ((RelativeAlbumAdapter)adapter).setNid(contextId);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The parent is cast to View and scrolled back to the origin, so the regridded cells start
        // from the top-left after rotation.
        View scrollParent = (View) getParent();
        scrollParent.scrollTo(0, 0);
    }

    private void initView() {
        // Each view is looked up once among the children and cached until resetViews clears it.
        if (maskStrokeView == null) {
            maskStrokeView = findViewById(R.id.relative_mask_img_stroke);
        }
        if (maskImageView == null) {
            maskImageView = findViewById(R.id.relative_mask_img);
        }
        if (mTextView == null) {
            mTextView = (TextView) findViewById(R.id.relative_album_time);
        }
        if (stopView == null) {
            stopView = findViewById(R.id.relative_album_stop);
        }
    }

    private void setMaskedVisibility(int visibility) {
        initView();
        maskStrokeView.setVisibility(visibility);
        maskImageView.setVisibility(visibility);
        mTextView.setVisibility(visibility);
        stopView.setVisibility(visibility);
        // A new stop listener is set on every call, whether the masks are shown or hidden.
        stopView.setOnClickListener(new StopClickListener(RelativeAlbumView.this));
    }

    /**
     * 显示或隐藏自动播放倒计时
     *
     * @param show 是否开始倒计时
     */
    public void toggleCountdown(boolean show) {
        initView();
        if (mTextView == null) {
            return;
        }
        // 开启闪烁
        startBlinkAnimation(show);
        if (show) {
            setMaskedVisibility(View.VISIBLE);
            // With a 1000 ms interval, onTick divides by 1000 with integer division, so 5100 ms
            // first shows 5 and then counts down.
            final int millisInFuture = 5100;
            final int countDownInterval = 1000;
            countdownTimer = new PlayCountdownTimer(mTextView, millisInFuture, countDownInterval);
            countdownTimer.start();
        } else {
            setMaskedVisibility(View.GONE);
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
            // This cancels a view Animation on the mask image, which is separate from the
            // ValueAnimator ended above.
            if (maskImageView.getAnimation() != null) {
                maskImageView.getAnimation().cancel();
            }
        }
    }

    private void startBlinkAnimation(boolean start) {
        // The first call builds and starts the animator on maskImageView whatever the start flag
        // says; later calls end it and, when start is true, restart it from the beginning.
        if (blinkAnimator == null) {
            blinkAnimator = ObjectAnimator.ofInt(maskImageView, "backgroundColor",
                    new int[] {
                            0x7F000000, 0xCC000000
                    });
            blinkAnimator.setDuration(1000);
            // ArgbEvaluator blends the two colors channel by channel, so only the alpha changes
            // here; 5 reverse repeats of 1000 ms give six passes, about 6 s.
            blinkAnimator.setEvaluator(new ArgbEvaluator());
            blinkAnimator.setRepeatCount(5);
            blinkAnimator.setRepeatMode(ValueAnimator.REVERSE);
            blinkAnimator.start();
        } else {
            if (start) {
                blinkAnimator.end();
                blinkAnimator.start();
            } else {
                blinkAnimator.end();
            }
        }
    }

    class PlayCountdownTimer extends CountDownTimer {

        TextView mTextView;

        public PlayCountdownTimer(TextView mTextView, long millisInFuture, long countDownInterval) {
            // The masks are made visible and the text is set to 5 as soon as the timer is built,
            // before start is called.
            super(millisInFuture, countDownInterval);

            this.mTextView = mTextView;
            setMaskedVisibility(View.VISIBLE);
            this.mTextView.setText(String.format(getResources().getString(R.string.pic_play_time),
                    5));

        }

        @Override
        public void onFinish() {
            // 垂壁面板已经被销毁，取消本次跳转
            if (mContext != null
                    && ((PictureBrowseActivity) mContext)
                            .isFinishing()) {
                return;
            }
            // The launch happens only while the countdown text is still visible.
            if (mTextView.getVisibility() == View.VISIBLE) {
                if (adapter != null
                        && adapter.getItem(0) != null
                        && adapter.getItem(0) instanceof FeedItem) {
                    try {
                        // 停掉动画
                        toggleCountdown(false);
                        FeedItem item =
                                (FeedItem) adapter.getItem(0);
                        // The item's cmd is JSON whose intent field is an intent URI; it is
                        // parsed, gets key_play set to true, is written back into the JSON, and
                        // the whole command is invoked before the click is reported.
                        JSONObject json = new JSONObject(item.cmd);
                        Intent intent = Intent.parseUri(json.getString("intent"), Intent.URI_INTENT_SCHEME);
                        intent.putExtra("key_play", true);
                        json.put("intent", intent.toUri(Intent.URI_INTENT_SCHEME));
                        Utility.invokeCommand(mContext, json.toString());

                        ((RelativeAlbumAdapter)adapter).reportItemClick(item);
                    } catch (Exception e) {
                        ToastBuilder.makeText(
                                mContext.getApplicationContext(),
                                R.string.picture_browse_relative_failed).setDuration(2).showToast();
                        e.printStackTrace();
                    }
                } else {
                    ToastBuilder.makeText(mContext.getApplicationContext(),
                            R.string.picture_browse_relative_failed).setDuration(2).showToast();
                }
                // clean
                setMaskedVisibility(View.GONE);
            }
            // Clearing the field ends this timer's use of the text view.
            mTextView = null;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division turns the remaining milliseconds into whole seconds for the label.
            mTextView.setText(String.format(getResources().getString(R.string.pic_play_time),
                    millisUntilFinished / 1000));
        }

    } // com.baidu.searchbox.discovery.picture.ad.PlayCountdownTimer

    public void setPlayPosition(long position) {
        // Exposure is reported only when the adapter is a RelativeAlbumAdapter.
        if (adapter instanceof RelativeAlbumAdapter) {
            ((RelativeAlbumAdapter)adapter).reportExposure(position);
        }
    }

    public void onNightModeChanged(boolean isNightMode) {
        resetViews();
    }

    private void resetViews() {
        if (adapter != null) {
            // With no children, getChildAt returns null on the next measure, so every cell is
            // recreated through getView. The cached mask views and the animator are cleared so
            // they are looked up or rebuilt again.
            removeAllViews();
            maskStrokeView = null;
            maskImageView = null;
            mTextView = null;
            stopView = null;
            blinkAnimator = null;
            invalidate();
        }
    }

}
