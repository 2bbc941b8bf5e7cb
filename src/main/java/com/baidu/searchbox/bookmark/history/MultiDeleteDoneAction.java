/*
 * Receives the Boolean outcome of a multi-delete as an Rx action and ends the operation on the
 * parent listener's controller. It dismisses the loading dialog and, when an edit callback exists,
 * calls onEditModeEnter then onEditFinished.
 */
package com.baidu.searchbox.bookmark.history;

import rx.functions.Action1;

/**
 * 多项删除后续动作
 */
public class MultiDeleteDoneAction implements Action1<Boolean> {

    public final MultiDeleteConfirmListener parent;

    public MultiDeleteDoneAction(MultiDeleteConfirmListener parent) {
        this.parent = parent;
    }


    @Override
    public void call(Boolean ok) {
        onDeleteFinished(ok);
    }

    /**
     * 多项删除完成后的动作
     */
    public void onDeleteFinished(Boolean ok) {
        parent.controller.loadingDialog.dismiss();
        if (parent.controller.editCallback != null) {
            parent.controller.editCallback.onEditModeEnter();
            parent.controller.editCallback.onEditFinished();
        }
    }
}
