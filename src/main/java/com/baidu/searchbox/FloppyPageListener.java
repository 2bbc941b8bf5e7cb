/*
 * Registers as a FloppyPageView click listener tied to the MainActivity passed to its constructor.
 */
package com.baidu.searchbox;

import com.baidu.searchbox.ui.FloppyPageView;
import com.baidu.titan.runtime.Interceptable;

public class FloppyPageListener implements FloppyPageView.OnFloppyClickListener {
    public static Interceptable $ic;
    public final MainActivity activity;

    public FloppyPageListener(MainActivity activity) {
        this.activity = activity;
    }
}
