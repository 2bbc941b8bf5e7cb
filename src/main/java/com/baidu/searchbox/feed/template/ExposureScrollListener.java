/*
 * Reports exposure of a horizontal row's entries once scrolling stops. It walks the entries from
 * position 0 through the last visible position and collects the ext value of each entry not yet
 * marked, marking it as it goes. It sends all collected values as one JSON array string, with the
 * feed model id, through the holder. The isChecked mark is stored on the entry objects, so an
 * entry is reported at most once while those objects live.
 */
package com.baidu.searchbox.feed.template;

import android.support.v7.widget.RecyclerView;

import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemsModel;

import java.util.List;

import org.json.JSONArray;

public class ExposureScrollListener extends RecyclerView.OnScrollListener {
    public final FeedHScrollStatsView holder;

    public ExposureScrollListener(FeedHScrollStatsView holder) {
        this.holder = holder;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // 0 is the idle scroll state, so reporting runs once when a scroll settles.
        if (newState == 0) {
            if (holder.presenter.feedModel != null) {
                FeedBaseModel feedModel = holder.getFeedModel();
                if (feedModel.itemData != null && (feedModel.itemData instanceof FeedItemsModel)) {
                    FeedItemsModel itemData = (FeedItemsModel) feedModel.itemData;
                    if (itemData.items != null) {
                        List<FeedItemsModel.FeedItemEntry> rowsEntry = itemData.items;
                        if (rowsEntry.size() > 0) {
                            // The range is inclusive: lastVisible 3 checks entries 0 to 3,
                            // including ones already scrolled past; -1 runs the loop zero times.
                            int lastVisible = holder.layoutManager.findLastVisibleItemPosition();
                            JSONArray statsArray = new JSONArray();
                            for (int i = 0; i < lastVisible + 1; i++) {
                                if (rowsEntry.get(i) != null) {
                                    FeedItemsModel.FeedItemEntry entry = rowsEntry.get(i);
                                    // report each entry only once
                                    if (!entry.isChecked) {
                                        statsArray.put(entry.ext);
                                        entry.isChecked = true;
                                    }
                                }
                            }
                            if (statsArray.length() > 0) {
                                holder.sendUserScrollStat(feedModel.id, statsArray.toString());
                            }
                        }
                    }
                }
            }
        }
    }
}
