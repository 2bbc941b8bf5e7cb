package com.baidu.searchbox.bookmark.adapter;

import android.text.TextUtils;

import com.baidu.searchbox.sync.util.AccountUtils;
import com.baidu.searchbox.sync.business.favor.db.FavorDbHelper;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import rx.functions.Func1;

/**
 * Rx step that deletes the single favor given at construction. The emitted string is not used.
 */
public class FavorRemoveFunc implements Func1<Object, Boolean> {
    public static Interceptable $ic;
    public final BookmarkCursorAdapter favorAdapter;
    public final FavorModel favor;

    public FavorRemoveFunc(BookmarkCursorAdapter favorAdapter, FavorModel model) {
        this.favorAdapter = favorAdapter;
        this.favor = model;
    }

    @Override
    public Boolean call(Object obj) {
        return removeFavor((String) obj);
    }

    public Boolean removeFavor(String parentId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(40938, this, parentId);
            if (invokeL != null) {
                return (Boolean) invokeL.objValue;
            }
        }
        // The uid is read when this runs, not when the step is built, so the delete uses whichever
        // account is active at that moment. A folder (dataType "2") goes with the bookmarks in it,
        // as in FavorDeleteAllFunc.
        return TextUtils.equals(this.favor.dataType, "2") ? FavorDbHelper.deleteFavorDir(this.favor)
                : FavorDbHelper.deleteFavor(this.favor, AccountUtils.getUid(this.favorAdapter.mContext));
    }
}
