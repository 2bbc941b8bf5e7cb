package com.baidu.searchbox.video.history;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of the video play history list: the video's title and play progress, with a checkbox
 * that shows in edit mode. Outside edit mode a tap plays the entry (HistoryItemClickListener); in
 * edit mode a tap toggles the row's selection. A long press is the list's select toggle.
 */
public class VideoPlayHistoryItemView extends LinearLayout {

    /**
     * Told when a row's check changes and when a row asks for the select toggle.
     */
    public interface ItemSelectListener {
        void onItemCheckChanged(String id, boolean isChecked);

        void onSelectAllToggled();
    }

    private VideoPlayHistoryItem mItem;
    private ItemSelectListener mSelectListener;
    private boolean mEditMode;
    private final CheckBox mCheckBox;
    private final TextView mTitleView;
    private final TextView mProgressView;

    public VideoPlayHistoryItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mCheckBox = new CheckBox(context);
        mCheckBox.setClickable(false);
        mCheckBox.setVisibility(GONE);
        addView(mCheckBox);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        mTitleView = new TextView(context);
        mTitleView.setSingleLine(true);
        mProgressView = new TextView(context);
        mProgressView.setSingleLine(true);
        texts.addView(mTitleView);
        texts.addView(mProgressView);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        final HistoryItemClickListener playListener = new HistoryItemClickListener(this);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEditMode) {
                    setChecked(!mCheckBox.isChecked());
                    if (mSelectListener != null && mItem != null) {
                        mSelectListener.onItemCheckChanged(mItem.getId(), mCheckBox.isChecked());
                    }
                } else {
                    playListener.onClick(v);
                }
            }
        });
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mSelectListener != null) {
                    mSelectListener.onSelectAllToggled();
                }
                return true;
            }
        });
    }

    public static VideoPlayHistoryItem getHistoryItem(VideoPlayHistoryItemView view) {
        return view.mItem;
    }

    public void setSelectListener(ItemSelectListener listener) {
        mSelectListener = listener;
    }

    public void bindData(VideoPlayHistoryItem item) {
        mItem = item;
        mTitleView.setText(item.getTitle());
        mProgressView.setText(item.getPlayProgress());
    }

    public void setEditMode(boolean editMode) {
        mEditMode = editMode;
        mCheckBox.setVisibility(editMode ? VISIBLE : GONE);
    }

    public void setChecked(boolean checked) {
        mCheckBox.setChecked(checked);
    }
}
