/*
 * Puts one dock-state line on the overlay. processDockingState builds the text off the UI thread
 * and posts this runnable to the overlay view. On the UI thread, the runnable looks the overlay up
 * again through the receiver's outer service and writes the text into the docking TextView.
 */
package com.baidu.performance;

import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

public class DockingTextUpdater implements Runnable {
    public static Interceptable $ic;
    public final MonitorService.BatteryStateChangedImpl receiver;
    public final StringBuilder text;

    public DockingTextUpdater(MonitorService.BatteryStateChangedImpl receiver, StringBuilder text) {
        this.receiver = receiver;
        this.text = text;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(31556, this) == null) {
            // The view is looked up on every run; once onDestroy removed the overlay there is nothing
            // to update.
            View floatingView = MonitorService.getFloatingView(receiver.service);
            if (floatingView == null) {
                return;
            }
            TextView docking = (TextView) floatingView.findViewById(R.id.docking);
            // The builder is read only now, on the UI thread; nothing writes to it after posting,
            // so it holds the finished line.
            docking.setText(text.toString());
        }
    }
}
