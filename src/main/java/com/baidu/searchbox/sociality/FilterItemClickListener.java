/*
 * Handles a tap on one option in a filter list. It logs a statistics event named after the
 * adapter's filter type, then updates the adapter's selected positions. Single-choice lists keep
 * only the tapped position, while multi-choice lists treat position 0 as an exclusive entry.
 */
package com.baidu.searchbox.sociality;

import android.view.View;

import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.AppContextHolder;

public class FilterItemClickListener implements View.OnClickListener {
    public final FilterActivity.FilterAdapter adapter;
    /**
     * Index of the tapped row; in multi-choice mode, index 0 is the exclusive entry.
     */
    public final int position;
    public final FilterItemView itemView;

    public FilterItemClickListener(FilterActivity.FilterAdapter adapter, int position, FilterItemView item) {
        this.adapter = adapter;
        this.position = position;
        this.itemView = item;
    }

    /**
     * 多选模式下，选择第 0 项“不限”会清除其他选项，其他选项全部取消时恢复为“不限”；
     * 单选模式下只保留当前点击的一项。
     * @param v
     */
    @Override
    public void onClick(View v) {
        // The filter type is logged before any selection change, and types without a case log
        // nothing.
        switch (adapter.filterType) {
            case gender:
                StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "018828", "gender");
                break;
            case age:
                StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "018828", "age");
                break;
            case contell:
                StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "018828", "constellation");
                break;
            default:
                break;
        }
        if (FilterActivity.FilterAdapter.isMultiChoice(adapter)) {
            if (position == 0) {
                adapter.selectedPositions.clear();
                adapter.selectedPositions.add(0);
                adapter.notifyDataSetChanged();
            } else {
                // The tapped item is toggled from its view's current checked flag, and 0 is
                // dropped if present, so a selection of just 0 becomes just 3 after tapping 3.
                // notifyDataSetChanged runs only when 0 is added or dropped, because the tapped
                // view is updated directly.
                boolean newState = !itemView.isChecked();
                itemView.setChecked(newState);
                if (newState) {
                    adapter.selectedPositions.add(position);
                } else {
                    adapter.selectedPositions.remove(position);
                }
                if (adapter.selectedPositions.contains(0)) {
                    adapter.selectedPositions.remove(0);
                    adapter.notifyDataSetChanged();
                }
                if (adapter.selectedPositions.size() == 0) {
                    adapter.selectedPositions.add(0);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            adapter.selectedPositions.clear();
            adapter.selectedPositions.add(position);
            adapter.notifyDataSetChanged();
        }
    }
}
