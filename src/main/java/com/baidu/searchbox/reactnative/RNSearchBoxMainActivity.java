/*
 * Concrete host that reads the bundle id and component name from the launching intent before the
 * base class builds the React view. It disables developer support unless the $ic hook says
 * otherwise. When a later intent names a different bundle or component, that intent is sent to
 * RNSearchBoxExtraActivity instead of replacing what this activity shows.
 */
package com.baidu.searchbox.reactnative;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.facebook.react.RNRuntime;

public class RNSearchBoxMainActivity extends RNSearchBoxActivity {
    public static Interceptable $ic = null;
    /**
     * ANDing with true leaves RNRuntime.GLOBAL_DEBUG unchanged.
     */
    public static final boolean DEBUG = RNRuntime.GLOBAL_DEBUG & true;

    @Override
    protected boolean getUseDeveloperSupport() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(40476, this)) == null) {
            // Returns false by default, so the base onCreate skips the overlay-permission prompt.
            return false;
        }
        return invokeV.booleanValue;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(40478, this, bundle) == null) {
            // -3 is PixelFormat.TRANSLUCENT, set before any content is attached.
            getWindow().setFormat(-3);
            // Must come before super.onCreate, which reads bundleId and componentName to build or
            // look up the delegate. false marks a first launch, so the extra-activity redirect
            // never fires here.
            handleIntent(getIntent(), false);
            super.onCreate(bundle);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(40481, this, intent) == null) {
            super.onNewIntent(intent);
            // true marks a new intent. For a first or matching bundle only the fields change; no
            // reload happens here.
            handleIntent(intent, true);
        }
    }

    @Override
    protected void onDestroy() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(40479, this) == null) {
            super.onDestroy();
        }
    }

    private void handleIntent(Intent intent, boolean z) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLZ(40474, this, intent, z) == null) {
            // Both extras must be present; otherwise the intent is ignored and the fields keep
            // their values.
            if (intent != null && intent.hasExtra("rn_bundle_id") && intent.hasExtra("rn_component_name")) {
                String stringExtra = intent.getStringExtra("rn_bundle_id");
                String stringExtra2 = intent.getStringExtra("rn_component_name");
                // A new intent for a different bundle opens in a separate activity
                if (z && !matchesCurrentBundle(stringExtra, stringExtra2)) {
                    RNSearchBoxExtraActivity.start(this, intent);
                    return;
                }
                this.bundleId = stringExtra;
                this.componentName = stringExtra2;
            }
        }
    }

    private boolean matchesCurrentBundle(String str, String str2) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeLL = interceptable.invokeLL(40473, this, str, str2)) == null) {
            // True when no bundle is set yet (either field empty) or when both ids match. E.g.
            // current "a"/"Home" with incoming "b"/"Home" gives false.
            if (TextUtils.isEmpty(this.bundleId) || TextUtils.isEmpty(this.componentName) || (TextUtils.equals(str, this.bundleId) && TextUtils.equals(str2, this.componentName))) {
                return true;
            }
            return false;
        }
        return invokeLL.booleanValue;
    }

    @Override
    public boolean onKeyUp(int i, KeyEvent keyEvent) {
        InterceptResult invokeIL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeIL = interceptable.invokeIL(40480, this, i, keyEvent)) == null) {
            return super.onKeyUp(i, keyEvent);
        }
        return invokeIL.booleanValue;
    }
}
