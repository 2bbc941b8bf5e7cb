/*
 * An activity-state page whose lifecycle and input callbacks first ask the static $ic hook, each
 * with its own numeric id, before doing anything else. Create, destroy, pause, resume and state
 * saving run the ActivityState behaviour only when the hook is absent or returns null. View
 * creation and key handling have no fallback, so without a hook they give no view and leave keys
 * unhandled. The only shared state is that static hook, which every instance sees.
 */
package com.baidu.wallet;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.ui.state.ActivityState;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class WalletHomeState extends ActivityState {
    // Runtime patch hook; a non-null result from it replaces the method's own work.
    public static Interceptable $ic;

    /**
     * The context argument is ignored; Java inserts an implicit call to ActivityState's
     * no-argument constructor.
     */
    public WalletHomeState(Context context) {
    }

    @Override // com.baidu.searchbox.ui.state.ActivityState
    public void finish() {
        Interceptable interceptable = $ic;
        // Only the hook is consulted; super.finish() is not called.
        if (interceptable != null) {
            // The hook's result is discarded, so with no hook installed finishing does nothing at
            // all.
            interceptable.invokeV(20001, this);
        }
    }

    @Override // com.baidu.searchbox.ui.state.ActivityState
    public void onCreate(Bundle bundle, Bundle bundle2) {
        Interceptable interceptable = $ic;
        // The short-circuit means the hook is called only when installed; a null result means it
        // declined, and the base onCreate then runs with both bundles.
        if (interceptable == null || interceptable.invokeLL(20002, this, bundle, bundle2) == null) {
            super.onCreate(bundle, bundle2);
        }
    }

    @Override // com.baidu.searchbox.ui.state.ActivityState
    protected View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        InterceptResult invoke;
        Interceptable interceptable = $ic;
        // The result is assigned inside the condition, so it is set only when a hook exists and
        // answered.
        if (interceptable != null && (invoke = interceptable.invokeLLL(20003, this, layoutInflater, viewGroup, bundle)) != null) {
            return (View) invoke.objValue;
        }
        // With no hook answering, the page supplies no content view.
        return null;
    }

    @Override // com.baidu.searchbox.ui.state.ActivityState
    public void onDestroy() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(20004, this) == null) {
            super.onDestroy();
        }
    }

    @Override // com.baidu.searchbox.ui.state.ActivityState
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        InterceptResult invokeIL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeIL = interceptable.invokeIL(20005, this, i, keyEvent)) != null) {
            // The hook decides whether the key press counts as handled.
            return invokeIL.booleanValue;
        }
        // The default reports the key as not handled, leaving it to other handlers.
        return false;
    }

    @Override // com.baidu.searchbox.ui.state.ActivityState
    public boolean onKeyUp(int i, KeyEvent keyEvent) {
        InterceptResult invokeIL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeIL = interceptable.invokeIL(20006, this, i, keyEvent)) != null) {
            return invokeIL.booleanValue;
        }
        // Same default as onKeyDown: key releases are reported as not handled unless the hook
        // answers.
        return false;
    }

    @Override // com.baidu.searchbox.ui.state.ActivityState
    public void onPause() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(20007, this) == null) {
            super.onPause();
        }
    }

    @Override // com.baidu.searchbox.ui.state.ActivityState
    public void onResume() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(20008, this) == null) {
            super.onResume();
        }
    }

    @Override // com.baidu.searchbox.ui.state.ActivityState
    public void onSaveState(Bundle bundle) {
        Interceptable interceptable = $ic;
        // The hook may take over saving, in which case the base class never writes its state into
        // the bundle.
        if (interceptable == null || interceptable.invokeL(20009, this, bundle) == null) {
            super.onSaveState(bundle);
        }
    }
}
