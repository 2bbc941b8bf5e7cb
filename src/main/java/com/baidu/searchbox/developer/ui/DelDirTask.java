/*
 * Deletes the favorite directory keyed "dir_11_m" through FavorDbHelper.deleteFavorDir and logs
 * the boolean result. It runs on the thread that DelDirClick starts.
 */
package com.baidu.searchbox.developer.ui;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.sync.business.favor.db.FavorDbHelper;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;
import com.baidu.titan.runtime.Interceptable;

public class DelDirTask implements Runnable {

    public static Interceptable $ic;

    public final DelDirClick clickListener;

    public DelDirTask(DelDirClick listener) {
        clickListener = listener;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(46855, this) == null) {
            // "dir_11_m" is the new key that ModifyDirTask passes to modifyDir for dir_11, the
            // directory that UpdateFavorTableTask adds.
            boolean result = FavorDbHelper.deleteFavorDir(FavorModel.fromKey("dir_11_m"));
            Log.d("DebugFeturesTab","deleteFavorDir: dir_11_m, result:" +result);
        }
    }
}
