/*
 * Reports that the item at a given position was selected or deselected.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit.setting;

public interface IndexSelectionListener {
    void onItemSelected(int position);

    void onItemDeselected(int position);
}
