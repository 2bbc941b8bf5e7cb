/*
 * Builds ten sample favorite models and writes them to the database with a single
 * FavorDbHelper.addFavors call, on the thread that AddFavorTableClick starts. Its names come back
 * in the other debug tasks. QueryDirDataTask and QueryDirExistTask look up dir_5. DelFavorTask and
 * CancelFavorTask rebuild entries 6 and 8 from the same title and URL.
 */
package com.baidu.searchbox.developer.ui;

import com.baidu.searchbox.sync.business.favor.db.FavorDbHelper;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

public class AddFavorTableTask implements Runnable {

    public static Interceptable $ic;

    public final AddFavorTableClick clickListener;

    public AddFavorTableTask(AddFavorTableClick listener) {
        clickListener = listener;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(46825, this) == null) {
            List<FavorModel> favors = new ArrayList<FavorModel>();
            // For i from 1 to 10, the even values 2, 4, 6, 8 and 10 get a titled model. i = 5 gets
            // a model made from the key "dir_5". The values 1, 3, 7 and 9 get an image model. That
            // gives five titled models, one keyed model and four image models.
            for(int i = 1; i <= 10; i++){
                FavorModel favor =null;
                if(i%2 == 0){
                    favor = FavorModel.createWithTitle("portal_" + i, "www.portal.example_" + i, null, null);
                }else{
                    if(i == 5){
                        favor = FavorModel.fromKey("dir_" + i);
                    }else{
                        favor = FavorModel.fromImage("www.portal.example_"+i, "portal_img_"+i, "www.portal.example_"+i, null, null, "https://ss0.portal.example/6ONWsjip0QIZ8tyhnq/it/u=2362252080,620933741&fm=170&s=0A647D365F735E134AF872EC03&w=218&h=146&img.JPEG");
                    }
                }
                // Only i = 4 and i = 8 pass this test. So portal_4 and portal_8 get parentId
                // "dir_5", the key of the fifth entry in the list.
                if(i % 4 == 0){
                    favor.parentId = "dir_5";
                }
                favors.add(favor);
            }

            // The whole list goes in one call only after it is complete, in loop order, with the
            // dir_5 entry in fifth place.
            FavorDbHelper.addFavors(favors,true,null);
        }
    }
}
