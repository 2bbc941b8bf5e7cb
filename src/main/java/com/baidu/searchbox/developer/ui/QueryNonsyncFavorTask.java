/*
 * Logs the key and status of each favorite that FavorDbHelper.querySyncFavors(null) returns, or
 * one line when it returns null. It runs on the thread that QueryNonsyncFavorClick starts.
 */
package com.baidu.searchbox.developer.ui;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.sync.business.favor.db.FavorDbHelper;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class QueryNonsyncFavorTask implements Runnable {

    public static Interceptable $ic;

    public final QueryNonsyncFavorClick clickListener;

    public QueryNonsyncFavorTask(QueryNonsyncFavorClick listener) {
        clickListener = listener;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(46863, this) == null) {
            List<FavorModel> result = FavorDbHelper.querySyncFavors(null);
            // Null logs a single line. An empty list skips the loop below and writes nothing.
            if(result == null){
                Log.d("DebugFeturesTab","query nonsync favors result: null");
            }else{
                for(FavorModel model:result){
                    // One line per returned model, carrying its key and status.
                    Log.d("DebugFeturesTab","query nonsync favors result: \n ukey=" + model.key + ", status=" + model.status);
                }
            }
        }
    }
}
