/*
 * Runnable that resets the held pane's drag state to 0 when run. If the static $ic hook is set and
 * returns a non-null result for this call, the reset is skipped.
 */
package com.baidu.searchbox.widget;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class DragStateResetRunnable implements Runnable {
    public static Interceptable $ic;
    public final DragStatePane pane;

    public DragStateResetRunnable(DragStatePane pane) {
        this.pane = pane;
    }

    @Override // java.lang.Runnable
    public void run() {
        if ($ic != null) {
            InterceptResult invokeV = $ic.invokeV(16475, this);
            if (invokeV != null) {
                return;
            }
        }
        this.pane.setDragState(0);
    }
}
