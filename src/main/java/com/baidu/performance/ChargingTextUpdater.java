/*
 * Runnable that writes a prepared battery status string into the charging TextView of the
 * service's floating view; it is handed to View.post so the text changes on the view's UI thread
 * and not on the binder thread that built the string.
 */
package com.baidu.performance;

import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

public class ChargingTextUpdater implements Runnable {
    public static Interceptable $ic;
    public final MonitorService.BatteryStateChangedImpl receiver;
    public final StringBuilder text;

    public ChargingTextUpdater(MonitorService.BatteryStateChangedImpl receiver, StringBuilder text) {
        this.receiver = receiver;
        this.text = text;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        // When the static $ic hook is set and returns a non-null result, the text update is
        // skipped.
        if (interceptable == null || interceptable.invokeV(31554, this) == null) {
            TextView charging = (TextView) MonitorService.getFloatingView(receiver.service).findViewById(R.id.charging);
            charging.setText(text.toString());
        }
    }
}
