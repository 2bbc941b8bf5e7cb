/*
 * Forwards its launch intent to ReaderManager.startReader and then finishes at once, acting as a
 * pass-through entry point.
 */
package com.baidu.searchbox.story;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.android.readersdk.ReaderManager;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.titan.runtime.Interceptable;

public class ReaderStartActivity extends BaseActivity {
    public static Interceptable $ic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(48573, this, savedInstanceState) == null) {
            super.onCreate(savedInstanceState);
            Intent intent = getIntent();
            if (intent != null) {
                ReaderManager.getInstance(this).startReader(intent);
            }
            // Runs whether or not an intent was present, so the activity does not stay open.
            finish();
        }
    }
}
