/*
 * Re-shows the dialog currently held by CommentDialogManager on its owner activity's support
 * fragment manager. When there is no dialog or no owner, it releases the manager's state instead.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.baidu.titan.runtime.Interceptable;

public class CommentDialogShowTask implements Runnable {
    public static Interceptable $ic;
    public final Activity owner;

    public CommentDialogShowTask(Activity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(46235, this) != null) {
            return;
        }
        // With a null owner, release skips clearing a draft but still drops the dialog and
        // listener. An owner that is not a FragmentActivity leaves everything untouched.
        if (CommentDialogManager.getDialog() == null || this.owner == null) {
            CommentDialogManager.release(this.owner);
        } else if (this.owner instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) this.owner;
            CommentDialogManager.getDialog().show(fragmentActivity.getSupportFragmentManager(), "");
        }
    }
}
