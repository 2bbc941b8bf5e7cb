/*
 * Holds its own copy of a list of model items and turns them into stack card holders.
 * createViewHolder wraps each holder made by a subclass in a new StackViewCard that uses the
 * layout config. bindAt attaches the item at a position before the subclass binds it. removeItem
 * drops one entry and reports its old index to the single registered listener. Every method first
 * offers the call to the static Interceptable $ic; when that is set and returns a non-null result,
 * that result is used and the body below is skipped.
 */
package com.baidu.searchbox.ui.window.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.baidu.searchbox.ui.window.animation.StackLayoutConfig;
import com.baidu.searchbox.ui.window.views.StackViewCard;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

public abstract class StackAdapter<VH extends StackViewHolder, M> {
    public static Interceptable $ic;
    /**
     * Created in the constructor, so later changes to the caller's list do not reach it; getItems
     * hands out this same list.
     */
    public List<M> mItems;
    public RemoveListener removeListener;

    public interface RemoveListener {
        void onItemRemoved(StackAdapter stackAdapter, int position);
    }

    public abstract void onBindViewHolder(VH vh, int position);

    public abstract VH onCreateViewHolder(Context context, ViewGroup viewGroup);

    /**
     * A null list gives an empty adapter instead of failing.
     */
    protected StackAdapter(List<M> items) {
        this.mItems = new ArrayList();
        if (items != null) {
            this.mItems.addAll(items);
        }
    }

    public void setRemoveListener(RemoveListener removeListener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(9639, this, removeListener) == null) {
            this.removeListener = removeListener;
        }
    }

    public void removeItem(int position) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(9644, this, position) == null) {
            // Positions out of range, including negative ones and any position on an empty list,
            // are ignored and the listener is not told.
            if (position >= 0 && position < this.mItems.size()) {
                this.mItems.remove(position);
                if (this.removeListener != null) {
                    // The listener gets the index the item had before removal; removing 1 from
                    // [a,b,c] leaves [a,c] and reports 1.
                    this.removeListener.onItemRemoved(this, position);
                }
            }
        }
    }

    public List<M> getItems() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(9637, this)) != null) {
            return (List) invokeV.objValue;
        }
        return this.mItems;
    }

    public final int getItemCount() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(9642, this)) != null) {
            return invokeV.intValue;
        }
        return this.mItems.size();
    }

    public final VH createViewHolder(Context context, StackLayoutConfig stackLayoutConfig) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(9638, this, context, stackLayoutConfig)) != null) {
            return (VH) invokeLL.objValue;
        }
        StackViewCard card = new StackViewCard(context);
        card.setConfig(stackLayoutConfig);
        // The card is passed in as the parent ViewGroup, and setCard then puts the holder's
        // itemView inside it.
        VH vh = onCreateViewHolder(context, card);
        vh.setCard(card);
        return vh;
    }

    public final void bindAt(VH holder, int position) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(9641, this, holder, position) == null) {
            // The item is set before onBindViewHolder so the subclass can read holder.item there.
            holder.item = this.mItems.get(position);
            onBindViewHolder(holder, position);
        }
    }
}
