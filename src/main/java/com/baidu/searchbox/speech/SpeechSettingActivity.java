/*
 * Light-browser activity that, after the normal browser setup in super.onCreate, sets the window's
 * soft input mode to adjust-resize (16), so the content resizes when the keyboard opens.
 */
package com.baidu.searchbox.speech;

import android.os.Bundle;

import com.baidu.searchbox.lightbrowser.LightBrowserActivity;
import com.baidu.titan.runtime.Interceptable;

public class SpeechSettingActivity extends LightBrowserActivity {
    public static Interceptable $ic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        // A non-null hook result skips even super.onCreate.
        if (interceptable != null && interceptable.invokeL(48374, this, savedInstanceState) != null) {
            return;
        }
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(16);
    }
}
