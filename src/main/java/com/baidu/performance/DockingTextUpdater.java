/*
 * Runnable that writes a prepared dock state string into the docking TextView of the service's
 * floating view; it is run through View.post so the change happens on the UI thread.
 */
package com.baidu.performance;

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
            // The view is looked up from the service on each run, so it must be non-null, which
            // holds between onCreate and onDestroy.
            TextView docking = (TextView) MonitorService.getFloatingView(receiver.service).findViewById(R.id.docking);
            docking.setText(text.toString());
        }
    }
}
