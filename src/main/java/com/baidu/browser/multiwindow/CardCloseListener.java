/*
 * Click handler for a card's close icon: it asks the stack view, reached through the adapter's
 * base view, to dismiss the view of the card held by the clicked holder, unless the hotfix
 * interceptor takes the call first.
 */
package com.baidu.browser.multiwindow;

import android.view.View;

import com.baidu.searchbox.ui.window.adapter.StackViewHolder;
import com.baidu.titan.runtime.Interceptable;

public class CardCloseListener implements View.OnClickListener {
    // Hotfix interceptor; when it handles a call, the method body is skipped.
    public static Interceptable $ic;

    public final StackCardAdapter adapter;
    /**
     * Holder whose card view is dismissed; it is fixed when the listener is built at bind time.
     */
    public final StackViewHolder card;

    public CardCloseListener(StackCardAdapter adapter, StackViewHolder card) {
        this.adapter = adapter;
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(10125, this, v) != null) { return; }
        adapter.baseView.stackView.dismissView(card.getCard());
    }
}
