/*
 * Stand-in for the debug screen of the Fresco image library's wrapper (com.baidu.fresco), which no
 * registry serves: a plain screen titled for the image size settings, with no settings of its own.
 */
package com.baidu.fresco.view;

import android.app.Activity;
import android.os.Bundle;

public class FrescoBitmapSizeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Fresco bitmap size");
    }
}
