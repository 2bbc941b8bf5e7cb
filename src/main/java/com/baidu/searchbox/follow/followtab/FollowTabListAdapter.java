/*
 * Joins three lists into one indexed sequence of FollowTabEntry values: subscription items, app
 * items and detail items. Counts treat a null list as empty. setItems can replace any subset of
 * the lists through a bit mask, and removeContentItem deletes a single detail item by equality.
 * Each public method first consults the static $ic hook.
 */
package com.baidu.searchbox.follow.followtab;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class FollowTabListAdapter {
    public static Interceptable $ic;
    public List<FollowDetailItem> contentItems;
    public List<FollowSubscriptionItem> footerItems;
    public List<FollowAppItem> headerItems;

    public FollowTabListAdapter() {
    }

    public FollowTabListAdapter(List<FollowAppItem> headers, List<FollowDetailItem> contents, List<FollowSubscriptionItem> footers) {
        this.contentItems = contents;
        this.headerItems = headers;
        this.footerItems = footers;
    }

    public FollowTabEntry getItem(int i) {
        InterceptResult invokeI;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeI = interceptable.invokeI(17501, this, i)) != null) {
            return (FollowTabEntry) invokeI.objValue;
        }
        // Index ranges run footers first, then headers, then contents. With 2 footers and 3
        // headers, indexes 0 and 1 return footers 0 and 1. Indexes 2 to 4 return headers 0 to 2 (i
        // minus 2), and index 5 onward returns content i minus 5. A null list counts as 0 here,
        // but get is still called on whichever list the index falls into.
        int footerCount = this.footerItems != null ? this.footerItems.size() : 0;
        int headerCount = this.headerItems != null ? this.headerItems.size() : 0;
        return i >= footerCount + headerCount ? this.contentItems.get((i - footerCount) - headerCount) : i >= footerCount ? this.headerItems.get(i - footerCount) : this.footerItems.get(i);
    }

    public int getItemCount() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // The total is the sum of the three list sizes, each null list adding 0.
        return (interceptable == null || (invokeV = interceptable.invokeV(17499, this)) == null) ? (this.headerItems != null ? this.headerItems.size() : 0) + (this.contentItems != null ? this.contentItems.size() : 0) + (this.footerItems != null ? this.footerItems.size() : 0) : invokeV.intValue;
    }

    /**
     * Bit 1 replaces headers, bit 2 contents and bit 4 footers. For example, flags 5 replaces
     * headers and footers and keeps the current contents. Passing null for a set bit empties that
     * section for counting purposes.
     */
    public void setItems(List<FollowAppItem> headers, List<FollowDetailItem> contents, List<FollowSubscriptionItem> footers, int flags) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(17498, this, new Object[]{headers, contents, footers, Integer.valueOf(flags), null}) == null) {
            if ((flags & 1) > 0) {
                this.headerItems = headers;
            }
            if ((flags & 2) > 0) {
                this.contentItems = contents;
            }
            if ((flags & 4) > 0) {
                this.footerItems = footers;
            }
        }
    }

    public boolean isEmpty() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(17500, this)) == null) ? getItemCount() == 0 : invokeV.booleanValue;
    }

    public boolean isHeaderAndContentEmpty() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // True when only footer items, or none at all, are present.
        return (interceptable == null || (invokeV = interceptable.invokeV(17494, this)) == null) ? getHeaderCount() + getContentCount() == 0 : invokeV.booleanValue;
    }

    public int getHeaderCount() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(17495, this)) == null) ? this.headerItems != null ? this.headerItems.size() : 0 : invokeV.intValue;
    }

    public int getContentCount() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(17496, this)) == null) ? this.contentItems != null ? this.contentItems.size() : 0 : invokeV.intValue;
    }

    public int getFooterCount() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(17497, this)) == null) ? this.footerItems != null ? this.footerItems.size() : 0 : invokeV.intValue;
    }

    public boolean removeContentItem(FollowDetailItem followDetailItem) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // A null item returns false without touching the list. Otherwise List.remove drops the
        // first equal item and reports whether one was found.
        return (interceptable == null || (invokeL = interceptable.invokeL(17493, this, followDetailItem)) == null) ? followDetailItem != null && this.contentItems.remove(followDetailItem) : invokeL.booleanValue;
    }
}
