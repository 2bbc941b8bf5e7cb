/*
 * Writes two models in one FavorDbHelper.addFavors call: the directory keyed dir_11 and a titled
 * favorite. The favorite gets "dir_11" as its fourth argument, where AddFavorTableTask passes
 * null.
 */
package com.baidu.searchbox.developer.ui;

import com.baidu.searchbox.sync.business.favor.db.FavorDbHelper;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

public class UpdateFavorTableTask implements Runnable {

    public static Interceptable $ic;

    public final UpdateFavorTableClick clickListener;

    public UpdateFavorTableTask(UpdateFavorTableClick listener) {
        clickListener = listener;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(46831, this) == null) {
            List<FavorModel> favors = new ArrayList<FavorModel>();
            FavorModel dir = FavorModel.fromKey("dir_11");
            FavorModel favor = FavorModel.createWithTitle("www.portal.example_2", "www.portal.example_m", null, "dir_11");
            // The directory goes into the list before the favorite. ModifyDirTask and DelDirTask
            // later act on this same dir_11.
            favors.add(dir);
            favors.add(favor);
            FavorDbHelper.addFavors(favors,true,null);
        }
    }
}
