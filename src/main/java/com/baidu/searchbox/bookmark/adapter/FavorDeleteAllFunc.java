/*
 * Rx worker that deletes every bookmark currently selected in the adapter from the local favor
 * database for the signed-in account. It iterates a copy of the adapter's selection map and routes
 * each model by its dataType to either a folder delete or an item delete. It returns whether the
 * last attempted deletion succeeded and logs an error when that result is false. The emitted
 * parent id is cast but not used.
 */
package com.baidu.searchbox.bookmark.adapter;

import android.text.TextUtils;

import com.baidu.searchbox.sync.util.AccountUtils;
import com.baidu.searchbox.sync.util.SyncLog;
import com.baidu.searchbox.sync.business.favor.db.FavorDbHelper;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.Collection;
import java.util.LinkedHashMap;

import rx.functions.Func1;

public class FavorDeleteAllFunc implements Func1<Object, Boolean> {
    public static Interceptable $ic;
    public final BookmarkCursorAdapter favorAdapter;

    public FavorDeleteAllFunc(BookmarkCursorAdapter favorAdapter) {
        this.favorAdapter = favorAdapter;
    }

    @Override
    public Boolean call(Object obj) {
        return deleteAllFavors((String) obj);
    }

    public Boolean deleteAllFavors(String parentId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(40944, this, parentId);
            if (invokeL != null) {
                return (Boolean) invokeL.objValue;
            }
        }
        String uid = AccountUtils.getUid(this.favorAdapter.mContext);
        LinkedHashMap selectedFavors = this.favorAdapter.getSelectedModels();
        // Iterating a snapshot means later changes to the adapter's selection map do not disturb
        // this loop.
        LinkedHashMap copy = new LinkedHashMap(selectedFavors);
        boolean result = false;
        if (copy != null && copy.size() > 0) {
            for (FavorModel model : (Collection<FavorModel>) copy.values()) {
                if (model != null) {
                    // result is overwritten for each model, so three selections returning true,
                    // true, false make the method return false; dataType "2" goes to
                    // deleteFavorDir, anything else to deleteFavor with the uid.
                    result = TextUtils.equals(model.dataType, "2") ? FavorDbHelper.deleteFavorDir(model) : FavorDbHelper.deleteFavor(model, uid);
                }
            }
        }
        // An empty selection leaves result false, so it is logged as a failure as well.
        if (!result) {
            SyncLog.error("FavorAdapter", "deleteBookMarksAsync ---> delete failed!!!");
        }
        return result;
    }
}
