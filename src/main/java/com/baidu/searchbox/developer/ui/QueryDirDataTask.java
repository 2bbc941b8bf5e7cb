/*
 * Logs the key and status of each favorite that FavorDbHelper.queryFavorsInDir returns for dir_5.
 * AddFavorTableTask creates dir_5 and gives entries 4 and 8 that parentId.
 */
package com.baidu.searchbox.developer.ui;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.sync.business.favor.db.FavorDbHelper;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class QueryDirDataTask implements Runnable {

    public static Interceptable $ic;

    public final QueryDirDataClick clickListener;

    public QueryDirDataTask(QueryDirDataClick listener) {
        clickListener = listener;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(46839, this) == null) {
            List<FavorModel> result = FavorDbHelper.queryFavorsInDir("dir_5");
            // A null result logs one line. An empty list skips the loop and logs nothing at all,
            // so the two cases look different in the log.
            if(result == null){
                Log.d("DebugFeturesTab","query dir_5 favors result: null");
            }else{
                for(FavorModel model:result){
                    Log.d("DebugFeturesTab","query dir_5 favors result: \n ukey=" + model.key + ", status=" + model.status);
                }
            }
        }
    }
}
