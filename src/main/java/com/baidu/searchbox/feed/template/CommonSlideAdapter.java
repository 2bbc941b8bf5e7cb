/*
 * Drives a horizontal RecyclerView of slide cards from the TabCardItem list held in the model's
 * TabImageGroup. onCreateViewHolder and onBindViewHolder only delegate to createItemViewHolder and
 * bindViewHolder. Those inflate the shared slide item layout, pass each item to
 * FeedComContItemView.bindData, set the card's right margin and make this adapter the click
 * listener. onClick then forwards each click to the most recently added ViewClickCallback.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.tabcard.TabCardItem;
import com.baidu.searchbox.feed.model.tabcard.TabImageGroup;
import com.baidu.searchbox.feed.template.interfaces.ViewClickCallback;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

public class CommonSlideAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Checked at the top of each method below: when set and its invoke call for the method's
     * numeric id returns a non-null result, that result is returned or the body is skipped; when
     * null, the method runs its own code.
     */
    public static Interceptable $ic;
    public ViewClickCallback clickListener;
    /**
     * Collects every callback passed to addClickListener, duplicates included, while onClick reads
     * only clickListener.
     */
    public List<ViewClickCallback> clickListeners;
    public Context mContext;
    public FeedBaseModel mFeedModel;
    public List<TabCardItem> mItems;
    /**
     * Handed unchanged to each item's bindData.
     */
    public boolean mShowTags;

    class CommonSlideViewHolder extends RecyclerView.ViewHolder {
        public static Interceptable $ic;

        public CommonSlideViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because createItemViewHolder declares CommonSlideViewHolder as its return
        // type.
        bindViewHolder((CommonSlideViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    public CommonSlideAdapter(FeedBaseModel model, boolean tags, Context context) {
        this.mFeedModel = model;
        // getItemId returns the position, so an item's id follows its position rather than its
        // content.
        setHasStableIds(true);
        this.mShowTags = tags;
        this.mContext = context;
        // The list is kept by reference, not copied; itemData that is not a TabImageGroup throws
        // ClassCastException here.
        this.mItems = ((TabImageGroup) model.itemData).items;
    }

    public void addClickListener(ViewClickCallback listener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(14370, this, listener) == null) {
            // The newest listener replaces the active one, and earlier ones remain only in the
            // list.
            this.clickListener = listener;
            if (this.clickListeners == null) {
                this.clickListeners = new ArrayList<>();
            }
            this.clickListeners.add(this.clickListener);
        }
    }

    public void clearClickListeners() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(14372, this) == null) {
            if (this.clickListeners != null) {
                this.clickListeners.clear();
            }
            // Clicks are ignored after this until a listener is added again.
            this.clickListener = null;
        }
    }

    public CommonSlideViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLI(14374, this, parent, viewType);
            if (result != null) {
                return (CommonSlideViewHolder) result.objValue;
            }
        }
        // attachToRoot is false so RecyclerView attaches the view itself; the layout root must be
        // a FeedComContItemView for the cast in bindViewHolder.
        return new CommonSlideViewHolder(((LayoutInflater) this.mContext.getSystemService("layout_inflater")).inflate(FeedResources.LayoutRes.feed_tpl_common_slide_item, parent, false));
    }

    public void bindViewHolder(CommonSlideViewHolder holder, int position) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(14371, this, holder, position) == null) {
            FeedComContItemView itemView = (FeedComContItemView) holder.itemView;
            TabCardItem item = this.mItems.get(position);
            itemView.bindData(this.mFeedModel, item, this.mShowTags, position);
            // Set on every bind because a recycled view that was last may now sit in the middle;
            // with 5 items only position 4 gets isLast true.
            setItemMargin(itemView, position == getItemCount() - 1);
            // Clicks on the whole card reach onClick below.
            itemView.setOnClickListener(this);
        }
    }

    // The last item gets no right margin
    protected void setItemMargin(View itemView, boolean isLast) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLZ(14373, this, itemView, isLast) == null) {
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // Views whose LayoutParams carry no margins are left untouched.
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) layoutParams;
                if (isLast) {
                    mlp.rightMargin = 0;
                } else {
                    mlp.rightMargin = this.mContext.getResources().getDimensionPixelOffset(FeedResources.DimenRes.feed_template_m4);
                }
                // Setting the params back requests a new layout so the changed margin takes
                // effect.
                itemView.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public int getItemCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(14375, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return this.mItems.size();
    }

    @Override
    public long getItemId(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(14376, this, position);
            if (result != null) {
                return result.longValue;
            }
        }
        return position;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(14378, this, view) == null) {
            if (this.clickListener != null) {
                // The clicked view's tag must be an Integer or the cast throws ClassCastException;
                // it goes to onChildClick together with the view.
                this.clickListener.onChildClick((Integer) view.getTag(), view);
            }
        }
    }
}
