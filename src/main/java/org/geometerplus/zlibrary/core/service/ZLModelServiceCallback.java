/*
 * Gives the reader blocking calls that load book data, catalogs, chapters and last-page data
 * through a DataServiceCallback. Each waitTo* method takes a request number with lock(), passes it
 * to the data service, and then blocks in waitOnLock() until notifyLoadDataFinished with that
 * number, or an interruption, releases it. Most of them pass the request through an overridable
 * protected on* method. After the wait returns, the outcome is read through getResultCode() and
 * getResultObject(). With no data service set, these methods return at once and send no request.
 * loadOfflineableData is the only request that neither takes a number nor blocks.
 */
package org.geometerplus.zlibrary.core.service;

import com.baidu.android.readersdk.BookInfo;
import com.baidu.android.readersdk.Catalog;
import com.baidu.android.readersdk.Chapter;
import com.baidu.android.readersdk.DataServiceCallback;
import com.baidu.titan.runtime.Interceptable;

public class ZLModelServiceCallback extends ZLServiceCallback {

    public static Interceptable $ic;

    public static final String TAG = "ZLModelServiceCallback";
    public static final boolean DEBUG = false;

    /**
     * A null service turns every waitTo* call into a no-op, and the result fields keep whatever
     * the previous request left there.
     */
    public ZLModelServiceCallback(DataServiceCallback dataServiceCallback) {
        super();
        setDataServiceCallback(dataServiceCallback);
    }

    public final void waitToLoadPlainLocalData(BookInfo bi) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(48648, this, bi) != null) {
            return;
        }

        if (getDataServiceCallback() != null) {
            // lock() runs before the request goes out, so the number is already registered even if
            // the service answers synchronously inside this call. After that the thread blocks, so
            // the answer must come either during the call or from another thread.
            onLoadPlainLocalData(lock(), bi);

            waitOnLock();
        }
    }

    /**
     * Forwards the request together with its number. An override must still lead to a matching
     * notifyLoadDataFinished, or the caller in waitToLoadPlainLocalData stays blocked.
     */
    protected void onLoadPlainLocalData(long lockNumber, BookInfo bi) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[3];
            args[0] = lockNumber;
            args[1] = bi;
            if (interceptable.invokeCommon(48641, this, args) != null) {
                return;
            }
        }

        DataServiceCallback dataServiceCallback = getDataServiceCallback();
        if (dataServiceCallback != null) {
            dataServiceCallback.onLoadPlainLocalData(lockNumber, bi);
        }
    }

    public final void waitToLoadOrganizedCatalog(BookInfo bi, Catalog catalog) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(48646, this, bi, catalog) != null) {
            return;
        }
        if (getDataServiceCallback() != null) {
            onLoadOrganizedCatalog(lock(), bi, catalog);
            waitOnLock();
        }
    }

    protected void onLoadOrganizedCatalog(long lockNumber, BookInfo bi,
            Catalog catalog) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = lockNumber;
            args[1] = bi;
            args[2] = catalog;
            if (interceptable.invokeCommon(48639, this, args) != null) {
                return;
            }
        }
        DataServiceCallback dataServiceCallback = getDataServiceCallback();
        if (dataServiceCallback != null) {
            dataServiceCallback
                    .onLoadOrganizedCatalog(lockNumber, bi, catalog);
        }
    }

    /**
     * autoBuy is passed through unchanged to the data service.
     */
    public final void waitToLoadOrganizedChapter(BookInfo bi, Catalog catalog,
            Chapter chapter, boolean autoBuy) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = bi;
            args[1] = catalog;
            args[2] = chapter;
            args[3] = autoBuy;
            if (interceptable.invokeCommon(48647, this, args) != null) {
                return;
            }
        }

        if (getDataServiceCallback() != null) {
            onLoadOrganizedChapter(lock(), bi, catalog, chapter, autoBuy);
            waitOnLock();
        }
    }

    protected void onLoadOrganizedChapter(long lockNumber, BookInfo bi,
            Catalog catalog, Chapter chapter, boolean autoBuy) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[6];
            args[0] = lockNumber;
            args[1] = bi;
            args[2] = catalog;
            args[3] = chapter;
            args[4] = autoBuy;
            if (interceptable.invokeCommon(48640, this, args) != null) {
                return;
            }
        }
        DataServiceCallback dataServiceCallback = getDataServiceCallback();
        if (dataServiceCallback != null) {
            dataServiceCallback.onLoadOrganizedChapter(lockNumber, bi, catalog,
                    chapter, autoBuy);
        }
    }

    /**
     * Fire-and-forget: no request number is taken and the caller does not wait, so the stored
     * result code and objects are not reset.
     */
    public void loadOfflineableData(BookInfo bi) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(48637, this, bi) != null) {
            return;
        }
        DataServiceCallback dataServiceCallback = getDataServiceCallback();
        if (dataServiceCallback != null) {
            dataServiceCallback.onLoadOrganizedOfflineable(bi);
        }
    }

    /**
     * Unlike the first three blocking loads this method is not final, so a subclass may replace
     * the whole wait.
     */
    public void waitToLoadRemainCatalog(BookInfo bi, Catalog catalog) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(48649, this, bi, catalog) != null) {
            return;
        }
        if (getDataServiceCallback() != null) {
            onLoadRemainCatalog(lock(), bi, catalog);
            waitOnLock();
        }
    }

    protected void onLoadRemainCatalog(long lockNumber, BookInfo bi,
            Catalog catalog) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = lockNumber;
            args[1] = bi;
            args[2] = catalog;
            if (interceptable.invokeCommon(48642, this, args) != null) {
                return;
            }
        }
        DataServiceCallback dataServiceCallback = getDataServiceCallback();
        if (dataServiceCallback != null) {
            dataServiceCallback.onLoadOrganizedRemainCatalog(lockNumber, bi,
                    catalog);
        }
    }

    /**
     * Calls the data service directly rather than through a protected on* method, so there is no
     * separate hook to override for this request.
     */
    public void waitToLoadLastPageData(BookInfo bi) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(48645, this, bi) != null) {
            return;
        }
        DataServiceCallback dataServiceCallback = getDataServiceCallback();
        if (dataServiceCallback != null) {
            dataServiceCallback.onLoadLastPageData(lock(), bi);
            waitOnLock();
        }
    }

}
