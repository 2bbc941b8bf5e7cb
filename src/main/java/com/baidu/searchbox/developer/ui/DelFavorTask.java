/*
 * Rebuilds the titled model for entry 6 of AddFavorTableTask, passes it to
 * FavorDbHelper.deleteFavor and logs the boolean it returns. All of this runs on the thread that
 * DelFavorClick starts.
 */
package com.baidu.searchbox.developer.ui;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.sync.business.favor.db.FavorDbHelper;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;
import com.baidu.titan.runtime.Interceptable;

public class DelFavorTask implements Runnable {

    public static Interceptable $ic;

    public final DelFavorClick clickListener;

    public DelFavorTask(DelFavorClick listener) {
        clickListener = listener;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(46847, this) == null) {
            // The delete call sits inside the log message, so it runs while the string is built.
            // Removing this log line would also remove the delete.
            Log.d("DebugFeturesTab","deleteFavor: www.portal.example_6, result:" +FavorDbHelper.deleteFavor(FavorModel.createWithTitle("portal_6", "www.portal.example_6", null, null)));
        }
    }
}
