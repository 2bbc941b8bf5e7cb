package com.baidu.searchbox.downloads.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Stack;

public class DateCategoriesStrip extends ViewGroup{
    public static final String TAG = DateCategoriesStrip.class.getSimpleName();
    public static final boolean DEBUG = AppContextHolder.DEBUG & true;
    public int measuredWidth;
    public int measuredHeight;
    public ArrayList<DateCategory> dateCategories = new ArrayList<DateCategory>();
    public Stack<View> recycledViews = new Stack<View>();

    public static class DateCategory{
        public String dayText;
        public String yearMonthText;
        public int top;
        public long dateMillis;

        public DateCategory(int top, long dateMillis){
            this.top = top;
            this.dateMillis = dateMillis;
        }

        public String getDayText() {
            if(dayText == null){
                dayText = new SimpleDateFormat("dd").format(new Date(dateMillis));
            }
            return dayText;
        }

        public String getYearMonthText() {
            if(yearMonthText == null){
                yearMonthText = new SimpleDateFormat("yyyy-MM").format(new Date(dateMillis));
            }
            return yearMonthText;
        }

        @Override
        public String toString() {
            return "mTop:" + top + "\nmDateSecondMillion："+ dateMillis + "\nmDateStr:"+getDayText()+"\nmYearMonthStr:"+getYearMonthText();
        }

    }

    public DateCategoriesStrip(Context context) {
        super(context);
    }

    public DateCategoriesStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DateCategoriesStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b){
        if(DEBUG){
            Log.d(TAG, "------------------onLayout");
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(DEBUG){
            Log.d(TAG, "------------------onMeasure");
        }
        measuredWidth = widthMeasureSpec;
        measuredHeight = heightMeasureSpec;
        if(dateCategories.size() > 0 && getChildCount() == 0) {
            layoutItems();
        }
    }

    private View obtainItemView(){
        View resultView = null;
        if(recycledViews.size() > 0){
            resultView = recycledViews.pop();
        }
        return resultView != null? resultView :((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.date_categories_item, null);
    }

    /**
     * 回收父容器中的view
     */
    private void recycleView(View view){
        recycledViews.push(view);
    }

    public void setDateList(List<DateCategory> list){
        dateCategories.clear();
        dateCategories.addAll(list);
    }

    /**
     * 重新布局所有的View
     */
    public void layoutItems(){
        for(int i = 0;i < getChildCount();i ++){
            recycleView(getChildAt(i));
        }
        removeAllViews();
        if(dateCategories.size() == 0){
            return;
        }
        int lastTop = Integer.MIN_VALUE;
        for(int i = dateCategories.size() - 1;i >= 0;i --){
            DateCategory category = dateCategories.get(i);
            View view = obtainItemView();
            TextView tvDay = (TextView) view.findViewById(R.id.txt_date);
            tvDay.setTextColor(getResources().getColor(R.color.download_picture_txt_date));
            tvDay.setText(category.getDayText());
            TextView tvMonth = (TextView) view.findViewById(R.id.txt_year_month);
            tvMonth.setText(category.getYearMonthText());
            LayoutParams viewlp = view.getLayoutParams();
            if(viewlp == null){
                viewlp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            viewlp.width = getWidth();
            view.measure(
                    ViewGroup.getChildMeasureSpec(measuredWidth, 0, viewlp.width)
                    ,viewlp.height > 0? MeasureSpec.makeMeasureSpec(viewlp.height, View.MeasureSpec.EXACTLY): MeasureSpec.makeMeasureSpec(0, 0));
            int top = category.top;
            if(top < getTop()){
                top = getTop();
            }
            if(lastTop != Integer.MIN_VALUE && view.getMeasuredHeight() + top > lastTop){
                top = lastTop - view.getMeasuredHeight();
            }
            addView(view, 0);
            lastTop = top;
            view.layout(view.getLeft(), top, view.getLeft() + view.getMeasuredWidth(), top + view.getMeasuredHeight());
        }
        postInvalidate();
    }
}
