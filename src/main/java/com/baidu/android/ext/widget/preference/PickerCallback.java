package com.baidu.android.ext.widget.preference;

/**
 * For picker callback.
 */
public interface PickerCallback {

    /**
     * Select a item by index.
     * 
     * @param index
     *            The index.
     */
    void onIndexSelected(final int index);

    /**
     * Called when the selection is cleared.
     */
    void onSelectionCleared();

}
