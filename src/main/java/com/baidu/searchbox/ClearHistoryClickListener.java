/*
 * Dialog button handler that empties the play history and ignores the button index. It clears
 * every entry through the activity's historyControl, notifies that control of the change, then
 * refreshes the activity's list so the screen matches the emptied history.
 */
package com.baidu.searchbox;

import android.content.DialogInterface;

import com.baidu.titan.runtime.Interceptable;

public class ClearHistoryClickListener implements DialogInterface.OnClickListener {
    /** Titan patch hook, checked before each method body runs. */
    public static Interceptable $ic;
    public final VideoPlayHistoryActivity activity;

    public ClearHistoryClickListener(VideoPlayHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(18283, this, dialog, which) != null) {
            return;
        }
        this.activity.historyControl.clearAll();
        this.activity.historyControl.notifyChanged();
        this.activity.refreshList();
    }
}
