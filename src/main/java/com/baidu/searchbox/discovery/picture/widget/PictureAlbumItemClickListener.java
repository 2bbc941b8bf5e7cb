package com.baidu.searchbox.discovery.picture.widget;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.titan.runtime.Interceptable;

public class PictureAlbumItemClickListener implements AdapterView.OnItemClickListener {
    public static Interceptable $ic;

    public final PictureAlbumLayout layout;

    public PictureAlbumItemClickListener(PictureAlbumLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] params = new Object[5];
            params[0] = parent;
            params[1] = view;
            params[2] = position;
            params[3] = id;
            if (interceptable.invokeCommon(6800, this, params) != null) {
                return;
            }
        }
        // Convert the list position to an adapter position by skipping header views
        int headerViewCount = PictureAlbumLayout.getListView(layout).getHeaderViewsCount();
        if (headerViewCount > 0) {
            // With 2 headers, list position 2 maps to adapter item 0. A tap on a header gives a
            // negative value, which is ignored.
            position -= headerViewCount;
            if (position < 0) {
                return;
            }
        }
        // Positions at or past the adapter's count open nothing, so an empty adapter ignores every
        // click.
        if (position >= 0 && position < PictureAlbumLayout.getAdapter(layout).getCount()) {
            PictureAlbumLayout.openPicture(layout, position);
        }
    }
}
