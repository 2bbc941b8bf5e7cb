package com.baidu.searchbox.bookmark.adapter;

import com.baidu.searchbox.bookmark.DirChooserDialog.DirSelectListener;
import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

/**
 * After a move, dismisses the progress dialog and hands the Boolean result to onMoveResult,
 * so the listener learns whether the move succeeded.
 */
public class DeleteDoneAction implements Action1<Object> {
    public static Interceptable $ic;
    public final BookmarkCursorAdapter favorAdapter;
    public final DirSelectListener callback;

    public DeleteDoneAction(BookmarkCursorAdapter favorAdapter, DirSelectListener callBack) {
        this.favorAdapter = favorAdapter;
        this.callback = callBack;
    }

    @Override
    public void call(Object obj) {
        onDeleteFinished((Boolean) obj);
    }

    public void onDeleteFinished(Boolean result) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(40946, this, result) == null) {
            this.favorAdapter.progressDialog.dismiss();
            if (this.callback != null) {
                this.callback.onMoveResult(result);
            }
        }
    }
}
