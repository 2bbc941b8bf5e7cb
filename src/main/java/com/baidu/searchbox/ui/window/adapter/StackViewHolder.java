/*
 * Tracks one card's model item, its content view and its slot in the stack. setPosition moves the
 * current index into previousPosition so a caller can compare the old and new slots. setCard moves
 * the content view from the old card to the new one.
 */
package com.baidu.searchbox.ui.window.adapter;

import android.view.View;

import com.baidu.searchbox.ui.window.views.StackViewCard;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class StackViewHolder<V extends View, M> {
    public static Interceptable $ic;
    public StackViewCard card;
    public M item;
    /**
     * Both positions start at -1, meaning no slot has been given yet; after setPosition(3) and
     * then setPosition(5), previousPosition is 3 and mCurrentPosition is 5.
     */
    public int mCurrentPosition;
    public final V itemView;
    public int previousPosition;

    public StackViewHolder(V itemView) {
        this.mCurrentPosition = -1;
        this.previousPosition = -1;
        this.itemView = itemView;
    }

    public void setPosition(int newPos) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(9649, this, newPos) == null) {
            this.previousPosition = this.mCurrentPosition;
            this.mCurrentPosition = newPos;
        }
    }

    public int getPosition() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(9648, this)) != null) {
            return invokeV.intValue;
        }
        return this.mCurrentPosition;
    }

    public StackViewCard getCard() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(9647, this)) != null) {
            return (StackViewCard) invokeV.objValue;
        }
        return this.card;
    }

    public void setCard(StackViewCard row) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(9646, this, row) == null) {
            // The old card's content is cleared first so the same itemView is not left attached to
            // two cards.
            if (this.card != null) {
                this.card.setContent((View) null);
            }
            this.card = row;
            // Passing null only detaches the view, and it stays without a card until a non-null
            // one is set.
            if (this.card != null && this.itemView != null) {
                this.card.setContent(this.itemView);
            }
        }
    }
}
