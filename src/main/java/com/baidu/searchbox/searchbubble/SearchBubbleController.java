/*
 * Shows a one-time hint bubble anchored to a view and tracks it until it is dismissed. showBubble
 * builds a BubbleManager only when a persisted preference flag is unset and night mode is on, and
 * then sets that flag. Both dismissBubble and SearchBubbleListener's onDismiss clear
 * mBubbleManager, and isShowing just tests that reference. One shared instance comes from
 * getInstance.
 */
package com.baidu.searchbox.searchbubble;

import android.content.Context;
import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.searchbox.feed.bubble.BubbleManager;
import com.baidu.searchbox.prefs.DefaultPrefs;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class SearchBubbleController {
    public static Interceptable $ic;
    /**
     * This field is non-null from a build in showBubble until dismissBubble or the listener's
     * onDismiss clears it, and isShowing reads only this field.
     */
    public BubbleManager mBubbleManager;

    /**
     * The listener argument is ignored; this constructor only forwards to the private one, and the
     * holder passes null.
     */
    public SearchBubbleController(SearchBubbleListener listener) {
        this();
    }

    // Lets the listener clear the bubble reference once it is dismissed.
    public static BubbleManager setBubbleManager(SearchBubbleController controller, BubbleManager bubbleManager) {
        controller.mBubbleManager = bubbleManager;
        // Returns the value just stored, which is null when onDismiss calls this.
        return bubbleManager;
    }

    public static SearchBubbleController getInstance() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (!(interceptable == null || (invokeV = interceptable.invokeV(9600, null)) == null)) ? (SearchBubbleController) invokeV.objValue : SingletonHolder.get();
    }

    private SearchBubbleController() {
    }

    /**
     * The holder class is initialised on the first get call, and the JVM runs that initialisation
     * only once, so every caller shares a single INSTANCE.
     */
    private static final class SingletonHolder {
        public static Interceptable $ic;
        public static final SearchBubbleController INSTANCE = new SearchBubbleController(null);

        public static SearchBubbleController get() {
            return INSTANCE;
        }
    }

    public void showBubble(View view, int stringId) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(9606, this, view, stringId) == null) {
            // Both conditions must hold: the persisted flag is unset and
            // NightModeHelper.isNightMode() is true. Otherwise nothing is built or shown.
            if (!isBubbleShown() && NightModeHelper.isNightMode()) {
                Context context = view.getContext();
                mBubbleManager = BubbleManager.builder().text(context.getString(stringId)).backgroundColor(context.getResources().getColor(R.color.feed_bubble_bg_color)).anchor(view).listener(new SearchBubbleListener(this)).build();
                // The flag below is written whether or not showIfPossible displays anything, so a
                // bubble that could not be shown is not offered again.
                mBubbleManager.showIfPossible();
                setBubbleShown(true);
            }
        }
    }

    public boolean isBubbleShown() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Reads the same key that setBubbleShown writes, and defaults to false when that key has
        // never been written.
        return (interceptable == null || (invokeV = interceptable.invokeV(9601, this)) == null) ? DefaultPrefs.getInstance().getBoolean("sp_searchbox_bubble_shown", false) : invokeV.booleanValue;
    }

    public void dismissBubble() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(9602, this) == null) {
            // A manager that has already dismissed itself is neither dismissed again nor cleared
            // here.
            if (!(mBubbleManager == null || mBubbleManager.isDismissed())) {
                mBubbleManager.dismiss();
                mBubbleManager = null;
            }
        }
    }

    /**
     * Being static, this can be called without the instance; writing false lets showBubble build a
     * bubble again.
     */
    public static void setBubbleShown(boolean isShown) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(9604, null, isShown) == null) {
            DefaultPrefs.getInstance().putBoolean("sp_searchbox_bubble_shown", isShown);
        }
    }

    public boolean isShowing() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // True from a build until the reference is cleared, which need not match what is on
        // screen, e.g. when showIfPossible displayed nothing.
        return (interceptable == null || (invokeV = interceptable.invokeV(9605, this)) == null) ? mBubbleManager != null : invokeV.booleanValue;
    }
}
