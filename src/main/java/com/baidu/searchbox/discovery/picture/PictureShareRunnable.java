/*
 * Deferred share task posted from the menu's share item: it reads the picture url through the
 * listener's fragment and passes it to PictureFragment.doShare along with the photo view.
 */
package com.baidu.searchbox.discovery.picture;

import com.baidu.titan.runtime.Interceptable;

public class PictureShareRunnable implements Runnable {
    public static Interceptable $ic;
    public final PictureMenuItemListener menuListener;

    public PictureShareRunnable(PictureMenuItemListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(5487, this) != null) {
            return;
        }
        // The url is read when the task runs, not when the menu item was clicked.
        String filePath = PictureFragment.getPictureInfo(this.menuListener.fragment).getUrl();
        PictureFragment.doShare(this.menuListener.fragment, filePath, null, "", this.menuListener.fragment.photoView);
    }
}
