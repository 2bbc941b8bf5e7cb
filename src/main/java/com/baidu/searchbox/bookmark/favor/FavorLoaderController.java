/*
 * Drives the top-level favorites list: it creates a CursorLoader for the current account's
 * favorites and sends the results to the attached FavorContractView. Depending on the result, the
 * view shows the data, shows the empty state or is cleared on reset. The constructor attaches the
 * controller to the view; initLoad or restartLoad then start loader id 1 through the stored
 * LoaderManager, which calls back onCreateLoader, onLoadFinished and onLoaderReset. Alongside this
 * it holds an edit-mode flag, starts favorite sync runs, and launches the edit, folder and browser
 * screens with the chosen FavorModel or url.
 */
package com.baidu.searchbox.bookmark.favor;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.util.Log;

import com.baidu.browser.BrowserUtils;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.browser.BrowserLauncher2;
import com.baidu.searchbox.sync.SyncManager;
import com.baidu.searchbox.sync.util.AccountUtils;
import com.baidu.searchbox.sync.business.favor.db.FavorDbHelper;
import com.baidu.searchbox.sync.business.favor.db.FavorTable;
import com.baidu.searchbox.sync.business.favor.db.FavorUris;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;
import com.baidu.searchbox.sync.core.SyncType;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class FavorLoaderController implements LoaderManager.LoaderCallbacks<Cursor> {
    public static Interceptable $ic;
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    public static final String PARENT_COLUMN = FavorTable.parent.name();
    /**
     * Being volatile, a value set on one thread is seen by readers on other threads. Setting it
     * only records the mode and does not reload anything.
     */
    public volatile boolean mEditable = false;
    public FavorContract.FavorContractView mView;
    public LoaderManager mLoaderManager;

    /**
     * Starts a SAVE run of the "favorite" sync type, while requestSync below starts a SYNC run of
     * the same type.
     */
    public void requestSave() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(41438, this) == null) {
            SyncManager.getInstance().startSync("favorite", SyncType.SAVE, null);
        }
    }

    public void requestSync() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(41439, this) == null) {
            SyncManager.getInstance().startSync("favorite", SyncType.SYNC, null);
        }
    }

    public boolean getEditable() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(41437, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return this.mEditable;
    }

    public void setEditable(boolean editable) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(41446, this, editable) == null) {
            this.mEditable = editable;
        }
    }

    /**
     * initLoader reuses an existing loader with id 1 and its last result if there is one;
     * otherwise it creates the loader through onCreateLoader.
     */
    public void initLoad(String key) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(41447, this, key) == null) {
            this.mLoaderManager.initLoader(1, null, this);
        }
    }

    /**
     * Discards any current loader with id 1 and builds a new one. Since onCreateLoader reads the
     * uid again, a restart picks up the current account. Without a loader manager nothing happens.
     */
    public void restartLoad() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(41440, this) == null) {
            if (this.mLoaderManager != null) {
                this.mLoaderManager.restartLoader(1, null, this);
            }
        }
    }

    /**
     * A null model starts nothing. The model travels to BookmarkEditActivity under the "favorData"
     * extra, so FavorModel must be Parcelable or Serializable.
     */
    public void openBookmarkEdit(FavorModel model, Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(41442, this, model, context) == null) {
            if (model != null) {
                Intent editIntent = new Intent(context, BookmarkEditActivity.class);
                editIntent.putExtra("favorData", model);
                context.startActivity(editIntent);
            }
        }
    }

    /**
     * Works like openDirectory, passing the model under "dirData" with the caller's action, but
     * opens BookmarkDirEditActivity; a null model starts nothing.
     */
    public void openDirEdit(FavorModel model, String action, Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(41443, this, model, action, context) == null) {
            if (model != null) {
                Intent editallintent = new Intent(context, BookmarkDirEditActivity.class);
                editallintent.setAction(action);
                editallintent.putExtra("dirData", model);
                context.startActivity(editallintent);
            }
        }
    }

    public void openDirectory(FavorModel model, String action, Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(41445, this, model, action, context) == null) {
            if (model != null) {
                Intent directoryintent = new Intent(context, BookmarkDirectoryActivity.class);
                directoryintent.setAction(action);
                directoryintent.putExtra("dirData", model);
                context.startActivity(directoryintent);
            }
        }
    }

    /**
     * When redirecting is enabled and the url counts as foreign, the redirect form is launched
     * instead of the given url.
     */
    public void openUrl(Context context, String url) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(41444, this, context, url) == null) {
            if (BrowserUtils.isRedirectUrlEnabled() && Utility.isForeignUrl(url)) {
                url = Utility.getRedirectUrl(url);
            }
            BrowserLauncher2.launch(context, url);
        }
    }

    @Override // android.support.v4.app.LoaderManager.LoaderCallbacks
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeIL(41448, this, id, args);
            if (result != null) {
                return (Loader<Cursor>) result.objValue;
            }
        }
        // The uid and the view's context are read on every loader creation, so mView must be set
        // before any load starts.
        String uid = AccountUtils.getUid(this.mView.getContext());
        // Rows are ordered by datatype, then newest createtime, then title. For example, two rows
        // with the same datatype and createtime appear in A-to-Z title order.
        String sortOrder = String.valueOf(FavorTable.datatype.name()) + " desc, " + FavorTable.createtime.name() + " desc, " + FavorTable.title.name() + " asc";
        Uri requestUri = FavorUris.favorsUri(uid, true, "del", 0);
        // Only top-level entries are loaded, because the filter keeps rows whose parent is NULL or
        // the empty string; items inside a folder stay out of this list.
        Loader<Cursor> loader = new CursorLoader(this.mView.getContext(), requestUri, FavorDbHelper.FAVOR_PROJECTION, String.valueOf(FavorTable.parent.name()) + " IS NULL OR " + FavorTable.parent.name() + " = \"\"", null, sortOrder);
        if (DEBUG) {
            Log.d("favorController", "URI:" + requestUri);
        }
        return loader;
    }

    @Override // android.support.v4.app.LoaderManager.LoaderCallbacks
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        deliverCursor(loader, data);
    }

    /**
     * A null cursor or one with zero rows shows the empty state, and otherwise the cursor itself
     * goes to the view. Nothing happens when no view is attached.
     */
    public void deliverCursor(Loader<Cursor> loader, Cursor data) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(41441, this, loader, data) == null) {
            if (this.mView != null) {
                if (DEBUG) {
                }
                if (data != null && data.getCount() > 0) {
                    this.mView.showData(data);
                } else {
                    this.mView.showEmpty();
                }
            }
        }
    }

    @Override // android.support.v4.app.LoaderManager.LoaderCallbacks
    public void onLoaderReset(Loader<Cursor> loader) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(41450, this, loader) == null) {
            if (this.mView != null) {
                this.mView.clearData();
            }
        }
    }

    /**
     * attachLoader runs before the loader manager is stored. A restartLoad call made from inside
     * attachLoader would therefore do nothing.
     */
    public FavorLoaderController(FavorContract.FavorContractView favorView, LoaderManager loaderManager) {
        this.mView = favorView;
        this.mView.attachLoader(this);
        this.mLoaderManager = loaderManager;
    }
}
