/*
 * Logs whether FavorDbHelper.isDirExist reports dir_5 as present. dir_5 is the directory that
 * AddFavorTableTask writes. The check runs on the thread that QueryDirExistClick starts.
 */
package com.baidu.searchbox.developer.ui;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.sync.business.favor.db.FavorDbHelper;
import com.baidu.titan.runtime.Interceptable;

public class QueryDirExistTask implements Runnable {

    public static Interceptable $ic;

    public final QueryDirExistClick clickListener;

    public QueryDirExistTask(QueryDirExistClick listener) {
        clickListener = listener;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(46835, this) == null) {
            // The second argument is null, and the boolean result is concatenated straight into
            // the log message.
            Log.d("DebugFeturesTab", "dir: dir_5, exist:" + FavorDbHelper.isDirExist("dir_5",null));
        }
    }
}
