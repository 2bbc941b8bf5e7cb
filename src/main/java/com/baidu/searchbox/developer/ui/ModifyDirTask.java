/*
 * Asks FavorDbHelper.modifyDir to give the directory keyed dir_11 the key dir_11_m. It then logs
 * the new key with the boolean result, on the thread that ModifyDirClick starts.
 */
package com.baidu.searchbox.developer.ui;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.sync.business.favor.db.FavorDbHelper;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;
import com.baidu.titan.runtime.Interceptable;

public class ModifyDirTask implements Runnable {

    public static Interceptable $ic;

    public final ModifyDirClick clickListener;

    public ModifyDirTask(ModifyDirClick listener) {
        clickListener = listener;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(46851, this) == null) {
            // dir_11 is the directory that UpdateFavorTableTask adds. DelDirTask later deletes by
            // the new key set here.
            FavorModel dir = FavorModel.fromKey("dir_11");
            String newKey = "dir_11_m";
            boolean result = FavorDbHelper.modifyDir(dir, newKey);
            Log.d("DebugFeturesTab","modifyDir: " + newKey + ", result:" +result) ;
        }
    }
}
