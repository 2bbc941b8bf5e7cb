/*
 * Handles taps on list rows. In edit mode a tap toggles that row's selection through the adapter,
 * then syncs the activity's select-all and delete controls. Otherwise the tapped file is played by
 * its path. A non-null result from the static interceptor ends the call before either branch.
 */
package com.baidu.searchbox.video.local;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.searchbox.video.local.model.LocalVideoItem;
import com.baidu.titan.runtime.Interceptable;

public class VideoLocalItemClickListener implements AdapterView.OnItemClickListener {
    public static Interceptable $ic;

    public final VideoLocalListActivity activity;
    
    public VideoLocalItemClickListener(VideoLocalListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = parent;
            args[1] = view;
            args[2] = position;
            args[3] = id;
            if (interceptable.invokeCommon(12438, this, args) != null) {
                return;
            }
        }
        if (activity.isEditable()) {
            // toggleSelection returns false on deselection, which always clears select-all. On
            // selection, select-all is set only once every row is chosen, for example the last of
            // 4.
            if (!activity.adapter.toggleSelection(position)) {
                activity.setSelectAllState(false);
            } else if (activity.adapter.isAllSelected()) {
                activity.setSelectAllState(true);
            }
            // Delete stays enabled while at least one row remains selected.
            activity.setDeleteEnabled2(activity.adapter.getSelectedCount() > 0);
        } else {
            // The item is read through the parent's adapter at the tapped position.
            LocalVideoItem item = (LocalVideoItem) parent.getAdapter().getItem(position);
            activity.playVideo(item.getPath());
        }
    }

}
