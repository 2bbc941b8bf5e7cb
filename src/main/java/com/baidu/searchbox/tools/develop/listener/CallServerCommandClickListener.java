/*
 * Routes a click to fetchServerCommand on the tools returned by DevSettingsPanel.getDevTools(),
 * handing over the clicked view.
 */
package com.baidu.searchbox.tools.develop.listener;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class CallServerCommandClickListener implements View.OnClickListener {
    public static Interceptable $ic;

    public final View owner;

    public CallServerCommandClickListener(View owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Hotfix hook: a non-null result means a patch handled the call.
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(52015, this, view) == null) {
            // The tools object is looked up through the static getDevTools() on each click rather
            // than held by the listener, so the call goes to whatever that method returns at click
            // time.
            DevSettingsPanel.getDevTools().fetchServerCommand(view);
        }
    }
}
