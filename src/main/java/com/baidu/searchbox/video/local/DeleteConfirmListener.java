/*
 * Dialog click handler that deletes the activity's selected videos when pressed, unless the static
 * interceptor returns a non-null result for the click.
 */
package com.baidu.searchbox.video.local;

import android.content.DialogInterface;

import com.baidu.titan.runtime.Interceptable;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;

    public final VideoLocalListActivity activity;
    
    public DeleteConfirmListener(VideoLocalListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(12452, this, dialog, which) == null) {
            activity.deleteSelectedVideos();
        }
    }

}
