/*
 * Fetches the favorite directories through FavorDbHelper.queryFavorDirs and logs each model's key
 * and dataType. When the result is null it logs a single line instead. It runs on the thread that
 * QueryFavorDirsClick starts.
 */
package com.baidu.searchbox.developer.ui;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.sync.business.favor.db.FavorDbHelper;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class QueryFavorDirsTask implements Runnable {

    public static Interceptable $ic;

    public final QueryFavorDirsClick clickListener;

    public QueryFavorDirsTask(QueryFavorDirsClick listener) {
        clickListener = listener;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(46867, this) == null) {
            List<FavorModel> result = FavorDbHelper.queryFavorDirs();
            // Null and empty are treated differently: null logs one line, while an empty list
            // falls through the loop and logs nothing.
            if(result == null){
                Log.d("DebugFeturesTab","query favor dirs result: null");
            }else{
                for(FavorModel model:result){
                    // This task logs dataType where the other query tasks log status.
                    Log.d("DebugFeturesTab","query nonsync favors result: \n ukey=" + model.key + ", datatype=" + model.dataType);
                }
            }
        }
    }
}
