/*
 * Runnable that resets the search box of a SimpleFloatSearchBoxLayout: it empties the edit text,
 * puts back the layout's default hint and clears the typed query kept in the layout's state info.
 */
package com.baidu.searchbox.ui;

import com.baidu.titan.runtime.Interceptable;

public class ClearQueryRunnable implements Runnable {
    public static Interceptable $ic;
    public final SimpleFloatSearchBoxLayout layout;

    public ClearQueryRunnable(SimpleFloatSearchBoxLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        // When the static $ic hook is set and returns a non-null result, the whole reset is
        // skipped.
        if (interceptable != null && interceptable.invokeV(7385, this) != null) {
            return;
        }
        layout.searchBoxEditText.setText("");
        layout.setSearchTextInputHint(layout.defaultHint);
        layout.stateInfo.setTypedQuery("");
    }
}
