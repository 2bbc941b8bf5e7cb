/*
 * Click listener installed on a StackViewCard by setTouchEnabled(true); it keeps a reference to
 * that card, and its onClick first offers the click to the static Interceptable hook.
 */
package com.baidu.searchbox.ui.window.views;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class StackViewCardClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final StackViewCard card;

    public StackViewCardClickListener(StackViewCard card) {
        this.card = card;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(9777, this, view) != null) {
            return;
        }
    }
}
