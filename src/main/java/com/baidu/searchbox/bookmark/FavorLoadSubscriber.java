/*
 * Rx action that, for each FavorModel it is called with, hands that model to the edit activity's
 * deselectModel. call forwards to onFavorLoaded, which holds the hook check.
 */
package com.baidu.searchbox.bookmark;

import com.baidu.searchbox.sync.business.favor.model.FavorModel;
import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class FavorLoadSubscriber implements Action1<FavorModel> {
    public static Interceptable $ic;

    public final FavorBaseEditActivity activity;

    public FavorLoadSubscriber(FavorBaseEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(FavorModel model) {
        onFavorLoaded(model);
    }

    public void onFavorLoaded(FavorModel model) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(41460, this, model) != null) {
            return;
        }
        this.activity.deselectModel(model);
    }
}
