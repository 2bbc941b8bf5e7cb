/*
 * Toggles the favorite state of one FavorModel as an Rx mapping step and emits the favorite state
 * read back from the database.
 */
package com.baidu.searchbox.home.feed;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.sync.util.AccountUtils;
import com.baidu.searchbox.sync.business.favor.FavorUIOperator;
import com.baidu.searchbox.sync.business.favor.db.FavorDbHelper;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import rx.functions.Func1;

public class FavorSaveFunc implements Func1 {
    public static Interceptable $ic;

    public final HomeFeedContext dispatcher;
    public final FavorModel favor;

    public FavorSaveFunc(HomeFeedContext dispatcher, FavorModel favor) {
        this.dispatcher = dispatcher;
        this.favor = favor;
    }

    @Override
    public Object call(Object obj) {
        return saveFavor((String) obj);
    }

    public Boolean saveFavor(String key) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(21808, this, key);
            if (result != null) {
                return (Boolean) result.objValue;
            }
        }
        // The lookup uses favor.key, not the incoming key argument. When a record already exists,
        // its ownerKey is copied onto the model before toggling, so the toggle acts on the stored
        // record's owner.
        FavorModel f = FavorDbHelper.queryFavorByKey(favor.key); // query FavorModel
        if (f != null) {
            favor.ownerKey = f.ownerKey;
        }
        // The toggle is done for the uid of the currently signed-in account, fetched at call time.
        FavorUIOperator.toggleFavor(FeedState.getAppContext(), favor,
                AccountUtils.getUid(AppContextHolder.getAppContext())); // operate favor model
        // The state is read again after the toggle instead of being assumed flipped, so a toggle
        // that did nothing still reports the real stored state.
        return FavorDbHelper.isFavored(favor.key); // query favor state
    }
}
