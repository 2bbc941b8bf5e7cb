/*
 * Singleton that builds the MultiWebViewControl for a context and host. It chooses PreloadControl
 * when the web kernel reports loaded and TopLinkControl otherwise. reset drops the singleton and
 * releases WebkitRuntime, so the next getInstance builds a new factory.
 */
package com.baidu.browser.sailor.platform.action;

import android.content.Context;

import com.baidu.browser.sailor.platform.action.MultiWebViewControl.PreloadControl;
import com.baidu.browser.sailor.platform.action.MultiWebViewControl.TopLinkControl;
import com.baidu.browser.sailor.util.BdZeusUtil;
import com.baidu.browser.sailor.webkit.WebkitRuntime;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class SailorViewFactory {

    // Runtime hook that may take over the methods of this class.
    public static Interceptable $ic;

    /**
     * Created lazily by getInstance without locking, and set back to null by reset.
     */
    public static SailorViewFactory instance;

    private SailorViewFactory() {
    }

    public static SailorViewFactory getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(13154, null);
            if (result != null) {
                return (SailorViewFactory) result.objValue;
            }
        }
        if (instance == null) {
            instance = new SailorViewFactory();
        }

        return instance;
    }

    public static void reset() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(13156, null) != null) {
            return;
        }
        // Clearing the field means any getInstance after reset returns a fresh factory instead of
        // the old one.
        instance = null;
        WebkitRuntime.release();
    }

    public MultiWebViewControl createView(Context context, ViewHost host) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(13155, this, context, host);
            if (result != null) {
                return (MultiWebViewControl) result.objValue;
            }
        }
        // The kernel check runs on every createView call, so controls made before and after the
        // kernel loads can be of different types.
        if (BdZeusUtil.isWebkitLoaded()) {
            return new PreloadControl(context, host);
        } else {
            return new TopLinkControl(context, host);
        }
    }

}
