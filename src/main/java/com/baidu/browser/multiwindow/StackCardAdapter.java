/*
 * Adapter that supplies a list of BdWindow items to the stack view. It inflates one
 * stack_view_card layout per holder. On binding, it wraps the holder in the base view's CardHolder
 * and has the base view fill it. It then attaches click listeners to the card body and the close
 * icon, and these reach back through this adapter's baseView to the stack view and the window
 * listener. Each bind creates new listener objects.
 */
package com.baidu.browser.multiwindow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.browser.framework.BdWindow;
import com.baidu.searchbox.R;
import com.baidu.searchbox.ui.window.adapter.StackAdapter;
import com.baidu.searchbox.ui.window.adapter.StackViewHolder;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class StackCardAdapter extends
        StackAdapter<StackViewHolder<View, BdWindow>, BdWindow> {
    // Hotfix interceptor; when it handles a call, the method body is skipped.
    public static Interceptable $ic;
    public final MultiWindowBaseView baseView;

    public StackCardAdapter(MultiWindowBaseView baseView, List<BdWindow> data) {
        super(data);
        this.baseView = baseView;
    }

    @Override
    public StackViewHolder<View, BdWindow> onCreateViewHolder(
            Context context, ViewGroup parent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeResult = interceptable.invokeLL(10121, this, context, parent);
            if (invokeResult != null) { return (StackViewHolder) invokeResult.objValue; }
        }
        // Inflated with no parent; the stack view attaches the root itself.
        View rootView = View.inflate(context, R.layout.stack_view_card, null);
        return new StackViewHolder<View, BdWindow>(rootView);
    }

    @Override
    public void onBindViewHolder(StackViewHolder<View, BdWindow> holder,
            int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(10120, this, holder, position) != null) { return; }
        BdWindow window = holder.item;
        // CardHolder is an inner class of MultiWindowBaseView, so it is created through baseView
        // and is tied to that instance.
        MultiWindowBaseView.CardHolder cardHolder = baseView.new CardHolder(holder);
        baseView.bindCard(cardHolder, window);
        cardHolder.cardRoot.setOnClickListener(new CardSelectListener(this, window));
        // The close listener gets the holder rather than the window, because dismissal works on
        // the holder's card view.
        cardHolder.closeIcon.setOnClickListener(new CardCloseListener(this, holder));
    }
}
