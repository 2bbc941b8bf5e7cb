package com.baidu.searchbox.bookmark.adapter;

import com.baidu.searchbox.bookmark.HistoryEditCallback;
import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

/**
 * Ends a move: closes the progress dialog, then calls onEditFinished. The result is dropped, so
 * success and failure look alike to the callback.
 */
public class MoveDoneAction implements Action1<Object> {
    public static Interceptable $ic;
    public final BookmarkCursorAdapter favorAdapter;
    public final HistoryEditCallback callback;

    public MoveDoneAction(BookmarkCursorAdapter favorAdapter, HistoryEditCallback callBack) {
        this.favorAdapter = favorAdapter;
        this.callback = callBack;
    }

    @Override
    public void call(Object obj) {
        onMoveFinished((Boolean) obj);
    }

    public void onMoveFinished(Boolean result) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(40940, this, result) == null) {
            this.favorAdapter.progressDialog.dismiss();
            if (this.callback != null) {
                this.callback.onEditFinished();
            }
        }
    }
}
