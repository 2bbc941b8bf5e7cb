/*
 * Handles taps on the explore screen's tag views, telling category tags from word tags by the
 * holder stored in the view's tag. A category tap selects that category, may reload its words and
 * updates the title buttons. A word tap toggles that word as the choice for the current category,
 * updates the status view and may start loading results. The word adapter, the category adapter
 * and the per-category item and state lists are kept in step, and the chosen words are saved after
 * every word tap.
 */
package com.baidu.searchbox.discovery.novel;

import android.util.Log;
import android.view.View;

import com.baidu.searchbox.discovery.novel.NovelExploreActivity.SelectableTagHolder;
import com.baidu.searchbox.discovery.novel.NovelExploreActivity.TagViewHolder;

public class ExploreItemClickListener implements View.OnClickListener {

    public final NovelExploreActivity activity;


    public ExploreItemClickListener(NovelExploreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while the panel is showing or hiding, results are loading, or tags are
        // being cleared, so the selection never changes during a transition.
        if (!(NovelExploreActivity.isPanelShowing(this.activity) || NovelExploreActivity.isPanelHiding(this.activity) || NovelExploreActivity.isLoading(this.activity) ||
                NovelExploreActivity.isTagClearing(this.activity))) {
            if (NovelExploreActivity.DEBUG) {
                Log.d("NovelExploreActivity", "mItemOnClickListener onClick(View)");
            }
            final Object tag = v.getTag();
            int nextPosition;
            SelectableTagHolder holder;
            if (tag instanceof TagViewHolder) {
                if (!(NovelExploreActivity.isCategoryClickDisabled(this.activity))) {
                    nextPosition = ((TagViewHolder) tag).position;
                    NovelExploreActivity.selectTag(this.activity, nextPosition);
                    // The word list and state views are refreshed only when loadWordTags returns
                    // true; the title buttons are updated either way.
                    if (NovelExploreActivity.loadWordTags(this.activity, false)) {
                        NovelExploreActivity.getWordAdapter(this.activity).notifyDataSetChanged();
                        NovelExploreActivity.updateStateViews(this.activity);
                    }
                    NovelExploreActivity.updateTitleButtons(this.activity);
                }
            } else if (tag instanceof SelectableTagHolder && !NovelExploreActivity.isWordClickDisabled(this.activity)) {
                holder = (SelectableTagHolder) tag;

                if (holder.isSelected) {
                    // The current category must be a valid index into both the items list and the
                    // states list. For example, 1 passes with three of each, while -1 or 3 fails.
                    // On failure nothing is toggled, but the words are still saved below.
                    if (NovelExploreActivity.getCurrentCategory(this.activity) >= 0 && NovelExploreActivity.getCurrentCategory(this.activity) < NovelExploreActivity.getCategoryItems(this.activity).size() && NovelExploreActivity.getCurrentCategory(this.activity) < NovelExploreActivity.getCategoryStates(this.activity).size()) {
                        NovelExploreActivity.getWordAdapter(this.activity).clearSelection();
                        NovelExploreActivity.getWordAdapter(this.activity).notifyDataSetChanged();
                        // Clearing resets the category's text to null and its selected index to
                        // -1, undoing what the select branch below sets.
                        NovelExploreActivity.getCategoryItems(this.activity).get(NovelExploreActivity.getCurrentCategory(this.activity)).text = null;
                        NovelExploreActivity.getCategoryStates(this.activity).get(NovelExploreActivity.getCurrentCategory(this.activity)).selectedIndex = -1;
                        NovelExploreActivity.getCategoryAdapter(this.activity).notifyDataSetChanged();
                        // Status 4 is set only when getSelectedCount returns 0; otherwise the
                        // status is 2.
                        if (NovelExploreActivity.getSelectedCount(this.activity) == 0) {
                            NovelExploreActivity.getStatusView(this.activity).setStatus(4);
                        } else {
                            NovelExploreActivity.getStatusView(this.activity).setStatus(2);
                        }
                    }
                } else if (NovelExploreActivity.getCurrentCategory(this.activity) >= 0 && NovelExploreActivity.getCurrentCategory(this.activity) < NovelExploreActivity.getCategoryItems(this.activity).size() && NovelExploreActivity.getCurrentCategory(this.activity) < NovelExploreActivity.getCategoryStates(this.activity).size()) {
                    NovelExploreActivity.getWordAdapter(this.activity).setSelection(holder.position);
                    NovelExploreActivity.getWordAdapter(this.activity).notifyDataSetChanged();
                    // The category item takes the word's visible text and the state takes the
                    // word's position, and then the category adapter is told to redraw.
                    NovelExploreActivity.getCategoryItems(this.activity).get(NovelExploreActivity.getCurrentCategory(this.activity)).text = holder.textView.getText().toString();
                    NovelExploreActivity.getCategoryStates(this.activity).get(NovelExploreActivity.getCurrentCategory(this.activity)).selectedIndex = holder.position;
                    NovelExploreActivity.getCategoryAdapter(this.activity).notifyDataSetChanged();
                    NovelExploreActivity.getStatusView(this.activity).setStatus(2);
                    // The reload flag is cleared before the load starts, and results are marked as
                    // loading after it.
                    if (NovelExploreActivity.shouldLoadResult(this.activity)) {
                        NovelExploreActivity.setShouldReload(this.activity, false);
                        NovelExploreActivity.loadResult(this.activity);
                        NovelExploreActivity.setResultLoading(this.activity, true);
                    }
                }
                // Runs on both word paths, even when the index check above failed.
                NovelExploreActivity.saveSelectedWords(this.activity);
                NovelExploreActivity.updateTitleButtons(this.activity);
            }
        }
    }
}
