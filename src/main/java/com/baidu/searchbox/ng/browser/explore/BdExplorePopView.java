package com.baidu.searchbox.ng.browser.explore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.searchbox.R;

/**
 * The bubble shown over selected text (layout browser_copy_search_view): copy it, or search for
 * it. Its host places it at (popX, popY) and hands it the selected content.
 */
public class BdExplorePopView extends LinearLayout implements View.OnClickListener {

    /** Takes the choice made in the bubble, with the selected content. */
    public interface PopupWindowListener {
        void doSelectionCopy(String selectContent);

        void doSelectionSearch(String searchContent);
    }

    private PopupWindowListener mListener;
    private String mContent;
    private int mPopX;
    private int mPopY;

    public BdExplorePopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View copy = findViewById(R.id.btn_wv_copy);
        if (copy != null) {
            copy.setOnClickListener(this);
        }
        View search = findViewById(R.id.btn_wv_search);
        if (search != null) {
            search.setOnClickListener(this);
        }
    }

    public void setEventListener(PopupWindowListener listener) {
        mListener = listener;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public int getPopX() {
        return mPopX;
    }

    public void setPopX(int popX) {
        mPopX = popX;
    }

    public int getPopY() {
        return mPopY;
    }

    public void setPopY(int popY) {
        mPopY = popY;
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) {
            return;
        }
        if (v.getId() == R.id.btn_wv_copy) {
            mListener.doSelectionCopy(mContent);
        } else if (v.getId() == R.id.btn_wv_search) {
            mListener.doSelectionSearch(mContent);
        }
    }
}
