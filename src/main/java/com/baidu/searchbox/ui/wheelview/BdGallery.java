package com.baidu.searchbox.ui.wheelview;

import android.content.Context;
import android.widget.NumberPicker;

/**
 * A number wheel (position 0 is its lowest value). When a scroll of the wheel comes to rest, its
 * selection-settled listener and its item-selected listener hear of the item it stopped on.
 */
public class BdGallery extends NumberPicker implements BdAdapterView<Integer> {
    /** Told when the wheel has come to rest on an item. */
    public interface OnSelectionSettledListener {
        void onSelectionSettled(BdGallery parent);
    }

    private OnSelectionSettledListener mSettledListener;
    private BdAdapterView.OnItemSelectedListener mItemSelectedListener;

    public BdGallery(Context context) {
        super(context);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    notifySettled();
                }
            }
        });
    }

    public void setOnSelectionSettledListener(OnSelectionSettledListener listener) {
        mSettledListener = listener;
    }

    public void setOnItemSelectedListener(BdAdapterView.OnItemSelectedListener listener) {
        mItemSelectedListener = listener;
    }

    @Override
    public int getSelectedItemPosition() {
        return getValue() - getMinValue();
    }

    /** Hands the item the wheel rests on to its listeners. */
    void notifySettled() {
        if (mSettledListener != null) {
            mSettledListener.onSelectionSettled(this);
        }
        if (mItemSelectedListener != null) {
            int position = getSelectedItemPosition();
            mItemSelectedListener.onItemSelected(this, this, position, position);
        }
    }
}
