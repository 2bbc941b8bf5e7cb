/*
 * Routes clicks from an ExtMenuItem menu to actions on the PictureBrowseActivity it was built
 * with, keeping no state beyond that activity reference.
 */
package com.baidu.searchbox.discovery.picture;

import com.baidu.android.ext.widget.menu.ExtMenuItem;
import com.baidu.titan.runtime.Interceptable;

/**
 * Maps menu item ids 0 to 3 to share, download, image search and login.
 */
public class BrowseMenuListener implements ExtMenuItem.MenuItemClickListener {
    public static Interceptable $ic;
    public final PictureBrowseActivity activity;

    public BrowseMenuListener(PictureBrowseActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onMenuItemClick(ExtMenuItem item) {
        Interceptable interceptable = $ic;
        // A non-null result from the interceptor replaces the whole switch, so no menu action
        // runs.
        if (interceptable == null || interceptable.invokeL(4844, this, item) == null) {
            switch (item.getItemId()) {
                case 0:
                    this.activity.onShareClick();
                    return;
                case 1:
                    // Download needs the current URL from the activity's browse delegate; when
                    // that delegate is null, the click is ignored.
                    if (PictureBrowseActivity.getBrowseDelegate(this.activity) != null) {
                        this.activity.downloadPicture(PictureBrowseActivity.getBrowseDelegate(this.activity).getCurrentUrl());
                        return;
                    }
                    return;
                case 2:
                    this.activity.searchCurrentImage();
                    return;
                case 3:
                    this.activity.loginAndRun();
                    return;
                // Any other id does nothing.
                default:
                    return;
            }
        }
    }
}
