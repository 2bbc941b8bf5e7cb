/*
 * Dispatches action menu clicks by item id: 1 downloads the current picture url, 2 shares it, 3
 * hands it to a cloud disk check, 4 opens search, and any other id only closes the menu.
 * Downloading and cloud saving first check PictureFragment.isActivityAttached because they need
 * the activity. Sharing is deferred to PictureShareRunnable, which reads the fragment back through
 * this listener.
 */
package com.baidu.searchbox.discovery.picture;

import android.text.TextUtils;

import com.baidu.android.ext.widget.menu.ActionMenu;
import com.baidu.android.ext.widget.menu.ExtMenuItem;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.discovery.picture.utils.PictureDownloader;
import com.baidu.searchbox.util.CloudDiskUtils;
import com.baidu.titan.runtime.Interceptable;

public class PictureMenuItemListener implements ExtMenuItem.MenuItemClickListener {
    public static Interceptable $ic;
    public final PictureFragment fragment;
    public final ActionMenu menu;

    public PictureMenuItemListener(PictureFragment fragment, ActionMenu menu) {
        this.fragment = fragment;
        this.menu = menu;
    }

    @Override // com.baidu.android.ext.widget.menu.ExtMenuItem.MenuItemClickListener
    public void onMenuItemClick(ExtMenuItem item) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(5485, this, item) != null) {
            return;
        }
        switch (item.getItemId()) {
            case 1:
                this.menu.dismiss();
                // The menu is already dismissed at this point, so a detached activity ends the
                // click with nothing saved.
                if (PictureFragment.isActivityAttached(this.fragment)) {
                    // TextUtils.isEmpty is true for both null and empty urls, and either one shows
                    // the save-failed toast instead of starting a download.
                    if (TextUtils.isEmpty(PictureFragment.getPictureInfo(this.fragment).getUrl())) {
                        ToastBuilder.makeText(this.fragment.getActivity(), this.fragment.getActivity().getResources().getString(R.string.picture_save_fail)).setDuration(2).show();
                        return;
                    } else {
                        new PictureDownloader(this.fragment.getActivity()).requestDownload(PictureFragment.getPictureInfo(this.fragment).getUrl());
                        return;
                    }
                }
                return;
            case 2:
                // View.post queues the share on the photo view's message queue, so it runs later
                // rather than inside this click.
                this.fragment.photoView.post(new PictureShareRunnable(this));
                this.menu.dismiss();
                return;
            case 3:
                // Unlike ids 1, 2 and 4, the menu is dismissed here only when the activity is
                // attached; otherwise it stays open.
                if (PictureFragment.isActivityAttached(this.fragment)) {
                    String url = PictureFragment.getPictureInfo(this.fragment).getUrl();
                    CloudDiskUtils.checkInstalled(this.fragment.getActivity(), new CloudSaveCallback(this, url));
                    this.menu.dismiss();
                    return;
                }
                return;
            case 4:
                this.menu.dismiss();
                PictureFragment.openSearch(this.fragment);
                return;
            default:
                this.menu.dismiss();
                return;
        }
    }
}
