/*
 * Dialog button listener that does no work of its own. onClick ignores both the dialog and the
 * button index, so only the patch hook can give it behaviour.
 */
package com.baidu.searchbox;

import android.content.DialogInterface;

import com.baidu.titan.runtime.Interceptable;

public class PersonalHomeCancelListener implements DialogInterface.OnClickListener {
    /** Titan patch hook, checked before each method body runs. */
    public static Interceptable $ic;
    public final VideoPersonalHomeActivity activity;

    public PersonalHomeCancelListener(VideoPersonalHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(18276, this, dialog, which) != null) {
            return;
        }
    }
}
