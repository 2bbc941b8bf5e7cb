/*
 * Ends an asynchronous folder update: the emitted object is cast to Boolean, the adapter's
 * progress dialog is dismissed, then the HistoryEditCallback, if set, hears onEditFinished; the
 * result is not passed on.
 */
package com.baidu.searchbox.bookmark.adapter;

import com.baidu.searchbox.bookmark.HistoryEditCallback;
import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class DirUpdateDoneAction implements Action1<Object> {
    public static Interceptable $ic;
    public final BookmarkCursorAdapter favorAdapter;
    public final HistoryEditCallback callback;

    public DirUpdateDoneAction(BookmarkCursorAdapter favorAdapter, HistoryEditCallback callBack) {
        this.favorAdapter = favorAdapter;
        this.callback = callBack;
    }

    @Override
    public void call(Object obj) {
        onDeleteFinished((Boolean) obj);
    }

    public void onDeleteFinished(Boolean result) {
        Interceptable interceptable = $ic;
        // When $ic is set and its invokeL returns non-null, the whole body is skipped, including
        // the dialog dismissal.
        if (interceptable == null || interceptable.invokeL(40934, this, result) == null) {
            this.favorAdapter.progressDialog.dismiss();
            if (this.callback != null) {
                this.callback.onEditFinished();
            }
        }
    }
}
