/*
 * Flattens a feed list by replacing each combination-layout model with its child items, in place.
 * The caller's list is never modified; a copy is built and returned, and a null input yields an
 * empty list.
 */
package com.baidu.searchbox.feed.tab.model;

import android.util.SparseArray;

import com.baidu.searchbox.feed.FeedLayout;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemDataMulti;

import java.util.ArrayList;
import java.util.List;

public class CombinationExpander {

    public static List<FeedBaseModel> expandCombinations(List<FeedBaseModel> feeds) {
        List<FeedBaseModel> nfeeds = feeds == null ? new ArrayList<FeedBaseModel>() : new ArrayList<>(feeds);
        SparseArray<FeedBaseModel> combos = new SparseArray<>();
        // First pass records each combination model under its position in the copy, keeping
        // positions in ascending order in the SparseArray.
        int pos = 0;
        for (FeedBaseModel f : nfeeds) {
            if (FeedLayout.COMBINATION == FeedLayout.getLayout(f.templateId)) {
                combos.put(pos, f);
            }
            pos++;
        }
        // Expanding from the highest position down keeps the smaller recorded positions valid. For
        // combos at 1 and 3, each with 2 children: replacing 3 first grows the list, but position
        // 1 is untouched, so it can be expanded next.
        for (int i = combos.size() - 1; i >= 0; i--) {
            int index = combos.keyAt(i);
            FeedBaseModel combo = combos.valueAt(i);
            if (combo != null && combo.itemData != null && combo.itemData instanceof FeedItemDataMulti) {
                FeedItemDataMulti data = (FeedItemDataMulti) combo.itemData;
                // A combination with no child list stays in the result unchanged.
                if (data != null && data.items != null) {
                    for (FeedBaseModel item : data.items) {
                        // Children inherit the combination's channel id, so expanded items still
                        // report the channel they were shown in.
                        item.channelId = combo.channelId;
                    }
                    nfeeds.remove(index);
                    nfeeds.addAll(index, data.items);
                }
            }
        }
        return nfeeds;
    }

}
