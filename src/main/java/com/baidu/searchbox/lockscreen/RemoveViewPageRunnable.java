/*
 * Removes one page from the activity's pager and then keeps the pager usable: it adds a no-data
 * page if none are left, re-enables scrolling and lets the activity load more pages.
 */
package com.baidu.searchbox.lockscreen;

import com.baidu.titan.runtime.Interceptable;

public class RemoveViewPageRunnable implements Runnable {
    public static Interceptable $ic;
    public final LockScreenActivity activity;
    public final int index;

    public RemoveViewPageRunnable(LockScreenActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        // The body runs only when no interceptor is set or the interceptor's invokeV returns null.
        if (interceptable == null || interceptable.invokeV(29512, this) == null) {
            this.activity.removeViewPage(this.index);
            // The noDataPending flag keeps a second empty-pager run from inserting a duplicate
            // no-data page.
            if (this.activity.pageAdapter.getCount() == 0 && !this.activity.noDataPending) {
                this.activity.insertNoDataPage();
                this.activity.noDataPending = true;
            }
            this.activity.setScrollEnabled(true);
            this.activity.loadMoreIfNeeded(this.index);
        }
    }
}
