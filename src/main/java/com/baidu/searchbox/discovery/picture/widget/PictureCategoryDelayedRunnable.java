/*
 * Deferred task that tells a PictureCategoryView's category listener, if one is set, which
 * category is current.
 */
package com.baidu.searchbox.discovery.picture.widget;

import com.baidu.titan.runtime.Interceptable;

public class PictureCategoryDelayedRunnable implements Runnable {
    // Patch hook: a non-null result from it replaces the method's own work.
    public static Interceptable $ic;
    public final PictureCategoryView categoryView;

    public PictureCategoryDelayedRunnable(PictureCategoryView categoryView) {
        this.categoryView = categoryView;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(6659, this) != null) {
            return;
        }
        if (PictureCategoryView.getCategoryListenerOf(this.categoryView) != null) {
            // The current category is read when the task runs, not when it was posted, so changes
            // made in between are what the listener receives.
            PictureCategoryView.getCategoryListenerOf(this.categoryView).onCategoryChanged(PictureCategoryView.getCurrentCategoryOf(this.categoryView));
        }
    }
}
