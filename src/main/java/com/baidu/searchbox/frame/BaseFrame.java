/*
 * Abstract base for a frame bound to a host Activity. The constructor stores the activity and then
 * calls onCreate, and the lifecycle hooks onCreate, onDestroy, onNewIntent, onPause, onResume and
 * onStop have empty bodies for subclasses to override. Each hook first offers the call to the
 * static Interceptable $ic, and its own body runs only when $ic is null or returns null.
 */
package com.baidu.searchbox.frame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.titan.runtime.Interceptable;

public abstract class BaseFrame {
    public static Interceptable $ic;
    public Activity mActivity;

    protected abstract Intent getIntent();

    public BaseFrame(Activity activity, Bundle savedInstanceState) {
        // mActivity is set before onCreate is called, so an override can use it. Because onCreate
        // runs from this constructor, it runs before any subclass constructor assigns that
        // subclass's own fields.
        this.mActivity = activity;
        onCreate(savedInstanceState);
    }

    protected void onCreate(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(17760, this, savedInstanceState) == null) {
        }
    }

    public void onDestroy() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(17761, this) == null) {
        }
    }

    public void onNewIntent(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(17762, this, intent) == null) {
        }
    }

    public void onPause() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(17763, this) == null) {
        }
    }

    public void onResume() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(17764, this) == null) {
        }
    }

    public void onStop() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(17765, this) == null) {
        }
    }
}
