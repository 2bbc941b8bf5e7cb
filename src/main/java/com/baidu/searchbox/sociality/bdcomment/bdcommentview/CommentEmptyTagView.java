/*
 * Keeps its own copy of the tag list and rebuilds all of its child rows from that copy whenever
 * the tags or the orientation change. Each row is a horizontal LinearLayout whose tag views share
 * the width equally. Every tag view gets the same click listener and stores its CommentContent
 * through setTag.
 */
package com.baidu.searchbox.sociality.bdcomment.bdcommentview;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.sociality.bdcomment.data.CommentContent;

import java.util.ArrayList;
import java.util.List;

/**
 * The suggested comment tags shown on an empty comment list, in rows (three a row upright, five
 * lying); a tapped tag reaches the click callback with its CommentContent as the view's tag.
 */
public class CommentEmptyTagView extends LinearLayout {
    /**
     * Filled by addAll from the caller's list, so later changes to that list do not alter the
     * rows.
     */
    private final List<CommentContent> mTags = new ArrayList<>();
    private View.OnClickListener mClickCallback;
    /**
     * Starts as portrait, so rows hold three tags until onOrientationChanged reports landscape.
     */
    private int mOrientation = Configuration.ORIENTATION_PORTRAIT;

    public CommentEmptyTagView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CommentEmptyTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * The listener is attached only when rows are built, so setting it after setTagModels leaves
     * existing tag views with the old listener.
     */
    public void setClickCallback(View.OnClickListener callback) {
        mClickCallback = callback;
    }

    public void setTagModels(List<CommentContent> tags) {
        mTags.clear();
        // A null list clears all tags and leaves the view empty.
        if (tags != null) {
            mTags.addAll(tags);
        }
        layoutTags();
    }

    public void onOrientationChanged(int orientation) {
        mOrientation = orientation;
        layoutTags();
    }

    private void layoutTags() {
        removeAllViews();
        // Any orientation other than landscape, including undefined, gets three tags a row.
        int perRow = mOrientation == Configuration.ORIENTATION_LANDSCAPE ? 5 : 3;
        LinearLayout row = null;
        for (int i = 0; i < mTags.size(); i++) {
            // A new row starts at each multiple of perRow: seven tags in portrait give rows of 3,
            // 3 and 1. Because i = 0 always opens a row, row is set before the first addView.
            if (i % perRow == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                row.setGravity(Gravity.CENTER_HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            TextView tagView = new TextView(getContext());
            tagView.setText(mTags.get(i).getContent());
            tagView.setTag(mTags.get(i));
            tagView.setOnClickListener(mClickCallback);
            // Width 0 with weight 1 splits a row equally, so a lone tag on the last row spans the
            // whole row.
            row.addView(tagView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
