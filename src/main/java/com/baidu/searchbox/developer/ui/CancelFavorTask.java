/*
 * Rebuilds the titled model for entry 8 of AddFavorTableTask and passes it to
 * FavorDbHelper.cancelFavor. It then logs the model's key together with the boolean that comes
 * back.
 */
package com.baidu.searchbox.developer.ui;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.sync.business.favor.db.FavorDbHelper;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;
import com.baidu.titan.runtime.Interceptable;

public class CancelFavorTask implements Runnable {

    public static Interceptable $ic;

    public final CancelFavorClick clickListener;

    public CancelFavorTask(CancelFavorClick listener) {
        clickListener = listener;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(46843, this) == null) {
            // Entry 8 is one of the two favorites that AddFavorTableTask places under dir_5.
            FavorModel favor = FavorModel.createWithTitle("portal_8", "www.portal.example_8", null, null);
            boolean result = FavorDbHelper.cancelFavor(favor);
            Log.d("DebugFeturesTab","cancelFavor: " + favor.key + ", exist:" + result);
        }
    }
}
