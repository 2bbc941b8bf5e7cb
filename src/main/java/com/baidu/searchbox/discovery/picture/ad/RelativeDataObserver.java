/*
 * Marks the owning RelativeAlbumView for refresh on each adapter data change, so its next measure
 * rebinds every cell.
 */
package com.baidu.searchbox.discovery.picture.ad;

import android.database.DataSetObserver;

public class RelativeDataObserver extends DataSetObserver {
    private final RelativeAlbumView owner;
    @Override
    public void onChanged() {
        super.onChanged();
        owner.setNeedRefresh(true);
    }

    public RelativeDataObserver(RelativeAlbumView view) {
        owner = view;
    }
}
