/*
 * Base for settings screens: onCreate sets the settings layout, puts the fragment that a subclass
 * builds into it, and titles the action bar with the subclass's text. Subclasses supply those two
 * pieces through the abstract methods. Static helpers read and write boolean flags in the private
 * "settings" preferences file. getHandler lazily creates a main-thread Handler and keeps it in
 * mHandler. Every method first offers the call to $ic and returns the hook's result instead when
 * it gives one back.
 */
package com.baidu.searchbox;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.baidu.android.ext.widget.preference.PreferenceFragment;
import com.baidu.searchbox.lightbrowser.NativeBottomNavigationActivity;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public abstract class BasePreferenceActivity extends NativeBottomNavigationActivity {
    // Runtime patch hook; when set, it may take over the calls below.
    public static Interceptable $ic;
    /**
     * Stays null until the first getHandler call, so read it through that method rather than
     * directly.
     */
    public Handler mHandler;

    public static void setBooleanSetting(Context context, String str, boolean z) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(35131, null, new Object[]{context, str, z}) != null) {
            return;
        }
        // Uses the same file and mode as getBooleanSetting, so a flag written here is what that
        // method reads back.
        SharedPreferences.Editor edit = context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit();
        edit.putBoolean(str, z);
        // commit writes synchronously, and its boolean success result is ignored, so a failed
        // write goes unreported to the caller.
        edit.commit();
    }

    public static boolean getBooleanSetting(Context context, String str, boolean z) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(35132, null, new Object[]{context, str, z});
            if (result != null) {
                return result.booleanValue;
            }
        }
        // The default z is returned when the key was never written; for example
        // getBooleanSetting(ctx, "k", true) on a fresh file gives true.
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean(str, z);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(35142, this, bundle) != null) {
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_settings);
        // The layout must be set first so that R.id.settings_fragment exists as the container. The
        // fragment is tagged "Settings". replace drops the copy a recreated activity restores.
        getSupportFragmentManager().beginTransaction().replace(R.id.settings_fragment, createSettingsFragment(), "Settings").commit();
        // getTitleText must return a String here; any other CharSequence, such as a spanned one,
        // makes this cast throw ClassCastException.
        setActionBarTitle((String) getTitleText());
        showActionBarWithoutLeft();
    }

    protected Handler getHandler() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(35149, this);
            if (result != null) {
                return (Handler) result.objValue;
            }
        }
        if (this.mHandler == null) {
            // Bound to the main looper, so anything posted runs on the UI thread, whichever thread
            // called getHandler.
            this.mHandler = new Handler(getMainLooper());
        }
        return this.mHandler;
    }

    @Override
    protected int getToolBarStyle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(35138, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return 3;
    }

    @Override
    protected int getToolBarMenuStyle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(35137, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return 0;
    }

    protected abstract CharSequence getTitleText();

    @Override
    protected String getToolBarMenuStatisticSource() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(35136, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return super.getToolBarMenuStatisticSource();
    }

    /**
     * Called on every onCreate, including after recreation, and its result goes straight into the
     * replace transaction.
     */
    protected abstract PreferenceFragment createSettingsFragment();
}
