/*
 * Reads favorites through FavorDbHelper.queryFavors(true, null) on the thread that QueryFavorClick
 * starts and logs one line per model with its key and status. A null result logs a single line
 * instead.
 */
package com.baidu.searchbox.developer.ui;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.sync.business.favor.db.FavorDbHelper;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class QueryFavorTask implements Runnable {

    public static Interceptable $ic;

    public final QueryFavorClick clickListener;

    public QueryFavorTask(QueryFavorClick listener) {
        clickListener = listener;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(46859, this) == null) {
            List<FavorModel> result = FavorDbHelper.queryFavors(true,null);
            // An empty list produces no output, unlike null, which logs one line saying so.
            if(result == null){
                Log.d("DebugFeturesTab","query favors result: null");
            }else{
                for(FavorModel model:result){
                    // Each model gets its own log line, so the line count equals the list size.
                    Log.d("DebugFeturesTab","ukey=" + model.key + ", status=" + model.status);
                }
            }
        }
    }
}
