package com.baidu.searchbox.bookmark;

import android.content.DialogInterface;

import com.baidu.searchbox.sync.business.favor.model.FavorModel;
import com.baidu.titan.runtime.Interceptable;

/**
 * Confirm handler for deleting one favorite.
 */
public class SingleDeleteListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;

    public final FavorBaseEditActivity activity;
    public final FavorModel model;

    public SingleDeleteListener(FavorBaseEditActivity activity, FavorModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onClick(DialogInterface di, int which) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(41468, this, di, which) != null) {
            return;
        }
        // The dialog is dismissed even when there is no adapter to delete with.
        di.dismiss();
        if (activity.adapter != null) {
            activity.adapter.deleteModel(this.model, activity);
        }
        // Read after the delete. The event is still reported as "delete" when the adapter is
        // null.
        String eventSource = activity.adapter != null && activity.adapter.isEditable() ? "multi_delete" : "delete";
        BookmarkStatistics
                .reportFromEvent("FavtabClk", eventSource);

    }
}
