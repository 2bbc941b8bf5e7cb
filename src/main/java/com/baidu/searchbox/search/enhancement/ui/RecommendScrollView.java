/*
 * Shows recommendation words as two horizontally scrolling rows of tappable items. Construction
 * inflates the layout, finds the scroll view and the upper and lower row containers, and builds
 * one shared set of item layout params. updateUIForNight then flattens mRows, which the base
 * class's bindData stores, and rebuilds both rows, putting each JSON entry in a row chosen by its
 * "row" field. bindData alone does not rebuild the rows, so items appear only after
 * updateUIForNight has run at least once.
 */
package com.baidu.searchbox.search.enhancement.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.util.Utility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 成行的推荐词 横向滚动排布
 */
public class RecommendScrollView extends RecommendStyleBaseView {
    
    public LinearLayout mUpLayout;
    public LinearLayout mDownLayout;
    public LinearLayout.LayoutParams mItemParams;
    public HorizontalScrollView mScrollView;
    public int mTextColor;
    public boolean mIsNightMode;
    /**
     * Set to true as the last step of init; other code reads and writes it through the static
     * isReady and setReady helpers.
     */
    public boolean mReady;

    public static boolean isReady(RecommendScrollView view) {
        return view.mReady;
    }

    public static boolean setReady(RecommendScrollView view, boolean ready) {
        view.mReady = ready;
        return ready;
    }

    public RecommendScrollView(Context context) {
        super(context);
        init(context);
    }

    public RecommendScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecommendScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Order matters here: the scroll view must be found before bindScrollTouch attaches its
     * listener, and mItemParams must exist before populateRows adds any item.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.recommended_scroll, this);
        mScrollView = (HorizontalScrollView)findViewById(R.id.recommend_horizontal_scroll_view);
        bindScrollTouch();
        mIsNightMode = false;
        mTextColor = context.getResources().getColor(R.color.recommend_scroll_white);
        mUpLayout = (LinearLayout)findViewById(R.id.up_layout);
        mDownLayout = (LinearLayout)findViewById(R.id.down_layout);
        initLayoutParams();
        mReady = true;
    }

    private void bindScrollTouch() {
        mScrollView.setOnTouchListener(new ScrollTouchListener(this));
    }

    /**
     * The night background and the stored text colour are applied only in night mode, and day
     * items keep the inflated defaults. If the JSON is malformed, the item shows no text but still
     * gets a click listener that carries the raw string and its index.
     */
    private View createItemView(String sug, int index) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.recommended_scroll_item, null);
        TextView tv = (TextView)view.findViewById(R.id.recommend_text_view);
        if(mIsNightMode) {
            view.setBackgroundResource(R.drawable.recommend_guide_scroll_item_background_night);
            tv.setTextColor(mTextColor);
        }
        try {
            JSONObject jo = new JSONObject(sug);
            tv.setText(jo.optString("sug"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        view.setOnClickListener(new ScrollItemClickListener(this, sug, index));
        return view;
    }

    /**
     * A single LayoutParams object is shared by every item: wrap-content size, centred, and a 3dp
     * margin on each side, so neighbouring items sit 6dp apart.
     */
    private void initLayoutParams() {
        mItemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mItemParams.gravity = Gravity.CENTER;
        mItemParams.rightMargin = Utility.dip2px(getContext(), 3.0f);
        mItemParams.leftMargin = Utility.dip2px(getContext(), 3.0f);
    }

    /**
     * Flattens all rows into one list so that indexes run across every entry; rows [[a,b],[c]]
     * give a=0, b=1, c=2, whichever visual row each one lands in. mRows must already be set by
     * bindData.
     */
    private void populateRows() {
        List<String> sugs = new ArrayList<String>();
        int count = 0;
        for(List<String> row: mRows) {
            count += row.size();
            sugs.addAll(row);
        }
        if(mUpLayout != null) {
            mUpLayout.removeAllViews();
        }
        if(mDownLayout != null) {
            mDownLayout.removeAllViews();
        }
        // count always equals sugs.size(), because every row was both counted and added.
        for(int i=0; i<count; i++) {
            String data = sugs.get(i);
            try {
                JSONObject sugJo = new JSONObject(data);
                // An entry without a "row" field defaults to 1 and goes in the upper row; any
                // other value sends it to the lower row. A malformed entry is skipped but still
                // uses up its index.
                int row = sugJo.optInt("row", 1);
                if (row == 1) {
                    mUpLayout.addView(createItemView(sugs.get(i), i), mItemParams);
                } else {
                    mDownLayout.addView(createItemView(sugs.get(i), i), mItemParams);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    
    @Override
    public void updateUIForNight(boolean isNightMode) {
        // The flag must be set before repopulating, because createItemView reads it for each item.
        mIsNightMode = isNightMode;
        populateRows();
    }
}
