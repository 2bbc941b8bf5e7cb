/*
 * Rebuilds the displayed suggestion list in place: showSuggestions clears the output list and
 * refills it from a high-priority and a regular list. With no high-priority items, up to ten
 * regular items are copied. Otherwise the leading DownloadItem/LocalSuggestionItem entries of the
 * high list come first, then the non-network items among the first two or three regular items,
 * then the remaining high items that do not repeat those regular items, with network ones held
 * back and appended last grouped by suggestion key. setQuery does nothing beyond the interceptor
 * check, and setVisibleState only records the flag.
 */
package com.baidu.searchbox.ui;

import android.content.Context;

import com.baidu.searchbox.database.DownloadItem;
import com.baidu.searchbox.database.LocalSuggestionItem;
import com.baidu.searchbox.database.SuggestionItem;
import com.baidu.searchbox.search.SuggestionSearchManager;
import com.baidu.searchbox.search.appsearch.SearchResultCloseable;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

/**
 * 负责重新组织搜索建议列表
 */
public class SuggestionResultBuilder implements SearchSuggestionListener {
    public static Interceptable $ic;

    /**
     * Written only by setVisibleState in this class.
     */
    public boolean dirty;

    @Override
    public void setQuery(String newQuery) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7185, this, newQuery) != null) {
            return;
        }
    }

    @Override
    public void showSuggestions(Context context, List<SuggestionItem> within, List<SuggestionItem> high, List<SuggestionItem> normal) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] os = new Object[5];
            os[0] = context;
            os[1] = within;
            os[2] = high;
            os[3] = normal;
            if (interceptable.invokeCommon(7179, this, os) != null) {
                return;
            }
        }
        // The output list is mutated in place and cleared first so repeated calls do not pile up
        // old entries.
        within.clear();
        fillSuggestions(within, high, normal);
    }

    @Override
    public void setVisibleState(boolean visible) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(7183, this, visible) != null) {
            return;
        }
        dirty = visible;
    }

    private void fillSuggestions(List<SuggestionItem> within, List<SuggestionItem> high, List<SuggestionItem> regular) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLL(7182, this, within, high, regular) != null) {
            return;
        }
        int highCount = high.size();
        if (highCount == 0) {//高优先级列表为空
            // Example: 15 regular items and none high gives the first 10 regular items.
            int normalCount = Math.min(10, regular.size());
            for (int index = 0 ; index < normalCount ; index++) {
                within.add(regular.get(index));
            }
        } else {
            // index is kept outside the loop so it ends at the first high item that is neither
            // DownloadItem nor LocalSuggestionItem; the later loop resumes there. For [Download,
            // Local, X, Y] it ends at 2; if all match, it equals highCount and the later loop adds
            // nothing.
            int index, count;

            //放入高优先级列表开头的 DownloadItem 及 LocalSuggestionItem
            for (index = 0 ; index < highCount ; index++) {
                if ( (high.get(index) instanceof DownloadItem) || (high.get(index) instanceof LocalSuggestionItem) ) {
                    within.add(high.get(index));
                } else {
                    break;
                }
            }
            int maxWeight = 3;
            int screenDensity = Utility.getScreenDensity();
            // At densities 120 and 160 only two regular slots are considered instead of three.
            if (screenDensity == 120 || screenDensity == 160) {
                maxWeight = 2;
            }
            // Network suggestions inside this window are skipped, not replaced: regular [net,
            // local, local] with maxWeight 3 adds just two items.
            count = Math.min(maxWeight, regular.size());
            for (int regularIndex = 0 ; regularIndex < count ; regularIndex++) {
                if (!(regular.get(regularIndex).isNetSuggestion())) {
                    within.add(regular.get(regularIndex));
                }
            }
            List<SuggestionItem> bufferedNetItems = new ArrayList<SuggestionItem>();
            for (int i = index ; i < high.size() ; i++) {
                SuggestionItem item = high.get(i);
                // isDuplicate compares against the same first-maxWeight slice of the regular list
                // that was just offered above.
                if (!isDuplicate(regular, item)) {//不和低优先级的重复
                    if (!(item.isNetSuggestion())) {
                        within.add(item);
                    } else {
                        bufferedNetItems.add(item);
                    }
                }
            }
            // Buffered network items go after all other entries.
            addKeywordGroups(within, bufferedNetItems);
        }
    }

    //同关键字的项分到一组
    private void addKeywordGroups(List<SuggestionItem> within, List<SuggestionItem> bufferedNetItems) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(7184, this, within, bufferedNetItems) != null) {
            return;
        }
        // Priority provider names come first so their groups lead; remaining keys follow in
        // first-seen order, ignoring case. Example: providers [A], buffered keys [b, a, B, c] give
        // names [A, b, c] and output order a, then b and B, then c.
        ArrayList<String> serializedNames = new ArrayList<String>();
        for (String providerName : SuggestionSearchManager.PRIORITY_PROVIDERS) {
            serializedNames.add(providerName);
        }
        for (SuggestionItem itemInCache : bufferedNetItems) {
            // Every buffered network item must be a SearchResultCloseable or this cast throws
            // ClassCastException.
            String name = ((SearchResultCloseable) itemInCache).getSuggestionKey();
            if (!containsIgnoreCase(serializedNames, name)) {
                serializedNames.add(name);
            }
        }
        for (String item : serializedNames) {
            addItemsForKeyword(within, bufferedNetItems, item);
        }
    }

    /**
     * Case-insensitive membership test; a null name matches only a null entry.
     */
    private static boolean containsIgnoreCase(List<String> names, String name) {
        for (String n : names) {
            if (n == null ? name == null : n.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    private void addItemsForKeyword(List<SuggestionItem> within, List<SuggestionItem> bufferedNetItems, String item) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLL(7181, this, within, bufferedNetItems, item) != null) {
            return;
        }
        // Appends every buffered item whose key equals this name ignoring case, in buffered order.
        for (SuggestionItem temp : bufferedNetItems) {
            String keyword = ((SearchResultCloseable) temp).getSuggestionKey();
            if (item.equalsIgnoreCase(keyword)) {
                within.add((SearchResultCloseable) temp);
            }
        }
    }


    /**
     * Counts an item as a repeat when a non-network entry in the list's first maxWeight positions
     * has the same type and equal text1 and text2 ignoring case; entries with null text never
     * match.
     */
    private boolean isDuplicate(List<SuggestionItem> list, SuggestionItem item) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(7180, this, list, item);
            if (result != null) {
                return result.booleanValue;
            }
        }
        boolean isDuplication = false;

        String textLeft = item.getText1();
        String textRight = item.getText2();
        int itemType = item.getType();

        //以下为判断重复项是否在一定范围内
        int maxWeight = 3;
        int screenDensity = Utility.getScreenDensity();
        if (screenDensity == 120 || screenDensity == 160) {
            maxWeight = 2;
        }
        // Only the first maxWeight entries are compared, matching the slice of regular items added
        // in fillSuggestions.
        if (list.size() > maxWeight) {//如果列表长度大于该范围， 则将列表进行裁剪
            // subList is a view of the caller's list; it is only read here, never modified.
            list = list.subList(0, maxWeight);
            for (SuggestionItem temp : list) {
                if (!(temp.isNetSuggestion()) && temp.getText1() != null && temp.getType() == itemType && temp.getText1().equalsIgnoreCase(textLeft)
                        && temp.getText2() != null && temp.getText2().equalsIgnoreCase(textRight)) {
                    isDuplication = true;
                }
            }
        } else {
            for (SuggestionItem temp : list) {
                if (temp != null && !temp.isNetSuggestion() && temp.getText1() != null &&
                        temp.getType() == itemType && temp.getText1().equalsIgnoreCase(textLeft) &&
                        temp.getText2() != null && temp.getText2().equalsIgnoreCase(textRight) ) {

                    isDuplication = true;
                }
            }
        }
        // The loops keep going after a match; only the boolean outcome matters.
        return isDuplication;
    }


}
