/*
 * Registers a React Native view manager whose views are SwipeAwareViewGroup instances, which claim
 * horizontal drags from their parents. getName and createListItemView each ask the static $ic
 * interceptor first.
 */
package com.baidu.searchbox.reactnative.views.listitem;

import android.view.View;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

/**    com.baidu.searchbox.reactnative.views.listitem.ListItemViewManager
 * Manages instances of SwipeAwareViewGroup using {@link SwipeAwareViewGroup}
 */
public class ListItemViewManager extends ViewGroupManager {
    public static Interceptable $ic;

    @Override
    public String getName() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(41332, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // React Native matches this manager to its JavaScript component by this name, so changing
        // it breaks that match.
        return "SearchBoxListItemView";
    }

    @Override
    protected View createViewInstance(ThemedReactContext reactContext) {
        // Delegates to a protected factory so that a subclass can supply a different
        // SwipeAwareViewGroup; unlike the other methods, this one makes no interceptor check of
        // its own.
        return createListItemView(reactContext);
    }

    protected SwipeAwareViewGroup createListItemView(ThemedReactContext context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(41330, this, context);
            if (result != null) {
                return (SwipeAwareViewGroup) result.objValue;
            }
        }
        return new SwipeAwareViewGroup(context);
    }
}
