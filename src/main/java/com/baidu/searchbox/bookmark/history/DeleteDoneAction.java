/*
 * Handles the completion signal of a multi-delete and closes out the edit on the
 * HistorySearchFragment reached through the MultiDeleteListener's owner: it dismisses the progress
 * dialog, then notifies the fragment's callback, if one is set.
 */
package com.baidu.searchbox.bookmark.history;

import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class DeleteDoneAction implements Action1 {
    public static Interceptable $ic;
    public final MultiDeleteListener owner;

    public DeleteDoneAction(MultiDeleteListener owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object o) {
        // Casts the emitted value, so anything other than a Boolean or null throws
        // ClassCastException.
        onDeleted((Boolean) o);
    }

    /**
     * The deleted flag is never read; the dialog is dismissed and the callbacks run whatever the
     * result.
     */
    public void onDeleted(Boolean deleted) {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeL(41138, this, deleted) == null)) {
            return;
        }
        HistorySearchFragment.getProgressDialog(this.owner.owner).dismiss();
        if (HistorySearchFragment.getCallback(this.owner.owner) != null) {
            // Calls onEditModeEnter before onEditFinished.
            HistorySearchFragment.getCallback(this.owner.owner).onEditModeEnter();
            HistorySearchFragment.getCallback(this.owner.owner).onEditFinished();
        }
    }
}
