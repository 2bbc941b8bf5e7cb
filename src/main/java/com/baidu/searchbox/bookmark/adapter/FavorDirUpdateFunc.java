/*
 * Rx worker that moves a set of bookmarks into a target directory by rewriting each model's
 * parentId and saving it through FavorDbHelper for the current account. The selection map and the
 * target, root and default directory ids are fixed at construction, and the emitted parent id is
 * not used. It returns the outcome of the last update and logs an error when that outcome is
 * false. It does nothing when the adapter reports hasDirectory().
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

public class FavorDirUpdateFunc implements Func1<Object, Boolean> {
    public static Interceptable $ic;
    public final BookmarkCursorAdapter favorAdapter;
    public final LinkedHashMap selectedFavors;
    public final String targetDir;
    public final String rootDir;
    public final String defaultDir;

    public FavorDirUpdateFunc(BookmarkCursorAdapter favorAdapter, LinkedHashMap selectedFavors, String targetDir, String rootDir, String defaultDir) {
        this.favorAdapter = favorAdapter;
        this.selectedFavors = selectedFavors;
        this.targetDir = targetDir;
        this.rootDir = rootDir;
        this.defaultDir = defaultDir;
    }

    @Override
    public Boolean call(Object obj) {
        return updateSelectedDirs((String) obj);
    }

    public Boolean updateSelectedDirs(String parentId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(40924, this, parentId);
            if (invokeL != null) {
                return (Boolean) invokeL.objValue;
            }
        }
        if (this.favorAdapter.hasDirectory()) {
            // Returns false without updating or logging anything when hasDirectory() is true.
            return false;
        }
        String uid = AccountUtils.getUid(this.favorAdapter.mContext);
        boolean result = false;
        // A null or empty map leaves result false, which is then logged as a failure.
        if (!(this.selectedFavors == null || this.selectedFavors.size() <= 0 || this.selectedFavors == null)) {
            for (FavorModel model : (Collection<FavorModel>) this.selectedFavors.values()) {
                if (model != null) {
                    // Moving into the root or default directory clears the parent
                    if (TextUtils.equals(this.targetDir, this.rootDir) || TextUtils.equals(this.targetDir, this.defaultDir)) {
                        model.parentId = null;
                    } else {
                        // Any other target becomes the model's new parent id; the models inside
                        // selectedFavors are changed in place before being saved.
                        model.parentId = this.targetDir;
                    }
                    // Each iteration overwrites result, so only the last model's save decides the
                    // return value.
                    result = FavorDbHelper.updateFavor(model, uid);
                }
            }
        }
        if (!result) {
            SyncLog.error("FavorAdapter", "updateSelectedFavorsDirAsync ---> update failed!!!");
        }
        return result;
    }
}
