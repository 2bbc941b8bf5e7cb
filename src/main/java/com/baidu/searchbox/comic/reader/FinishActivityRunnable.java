/*
 * Finishes the reader activity, reached through the reader field of the ShelfAddDialogListener.
 * That listener posts this runnable 200 ms after showing its success message.
 */
package com.baidu.searchbox.comic.reader;

import com.baidu.titan.runtime.Interceptable;

public class FinishActivityRunnable implements Runnable {
    public static Interceptable $ic;
    public final ShelfAddDialogListener dialog;

    public FinishActivityRunnable(ShelfAddDialogListener dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(43962, this) == null) {
            dialog.reader.finish();
        }
    }
}
