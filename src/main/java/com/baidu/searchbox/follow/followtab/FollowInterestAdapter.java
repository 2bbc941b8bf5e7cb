/*
 * Binds a list of interest tiles, each showing a logo and a title, and tracks which tiles the user
 * selects. getView inflates or reuses a tile view and caches its children in a
 * FollowInterestViewHolder. It then applies the item's selected or unselected look and attaches a
 * fresh ItemClickListener. On a click, that listener toggles the item, updates the adapter's
 * selectedIds, reports the new count through OnSelectionListener and runs a 200 ms animation
 * stored in the holder. The cover and uncover translation values are shared by all tiles. They are
 * read from the first tile whose select animation starts.
 */
package com.baidu.searchbox.follow.followtab;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class FollowInterestAdapter extends BaseAdapter {
    /**
     * Static hook checked at the top of each guarded method: when it is set and returns a non-null
     * result, that result is used instead of the method's own body.
     */
    public static Interceptable $ic;
    public Context context;
    /**
     * Starts at 0 and is set together with uncoverTranslationX by SelectAnimatorListener, read
     * from the tapped tile's layout.
     */
    public float coverTranslationX;
    public LayoutInflater inflater;
    public OnSelectionListener listener;
    public List<FollowInterestItem> mDataList;
    /**
     * Ids of the items toggled on through clicks, in click order; its size is the count passed to
     * the listener.
     */
    public List<String> selectedIds;
    /**
     * About 1.14 times the normal title size; getView writes the same value as a literal, so the
     * two must be changed together.
     */
    public final float selectedScale;
    public float uncoverTranslationX;

    /**
     * Told the number of ids in selectedIds after every selection or deselection click.
     */
    public interface OnSelectionListener {
        void onSelectionCountChanged(int i);
    }

    public FollowInterestAdapter(Context context) {
        this.selectedScale = 1.1428572f;
        this.selectedIds = new ArrayList();
        this.uncoverTranslationX = 0.0f;
        this.coverTranslationX = 0.0f;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setListener(OnSelectionListener onSelectionListener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(17451, this, onSelectionListener) == null) {
            this.listener = onSelectionListener;
        }
    }

    /**
     * Returns the adapter's own list rather than a copy, so later clicks keep changing what the
     * caller holds.
     */
    public List<String> getSelectedIds() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(17452, this)) == null) ? this.selectedIds : (List) invokeV.objValue;
    }

    /**
     * Only stores the reference; nothing here asks the list view to redraw.
     */
    public void setData(List<FollowInterestItem> list) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(17462, this, list) == null) {
            this.mDataList = list;
        }
    }

    @Override // android.widget.Adapter
    public int getCount() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(17457, this)) != null) {
            return invokeV.intValue;
        }
        // A null list counts as empty, so the adapter can be attached before setData is called.
        List<FollowInterestItem> list = this.mDataList;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override // android.widget.Adapter
    public Object getItem(int i) {
        InterceptResult invokeI;
        Interceptable interceptable = $ic;
        // No null or range check: setData must have supplied a list that covers the index.
        return (interceptable == null || (invokeI = interceptable.invokeI(17458, this, i)) == null) ? this.mDataList.get(i) : invokeI.objValue;
    }

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        InterceptResult invokeI;
        Interceptable interceptable = $ic;
        // Ids are plain positions, so the same position yields the same id even after the data
        // changes.
        return (interceptable == null || (invokeI = interceptable.invokeI(17459, this, i)) == null) ? i : invokeI.longValue;
    }

    @Override // android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        InterceptResult invokeCommon;
        FollowInterestViewHolder followInterestViewHolder;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeCommon = interceptable.invokeCommon(17460, this, new Object[]{Integer.valueOf(i), view, viewGroup, null})) != null) {
            return (View) invokeCommon.objValue;
        }
        // For a new view, the inflated root must itself be a FollowInterestItemLayout, because it
        // is cast and kept as itemLayout.
        if (view == null) {
            followInterestViewHolder = new FollowInterestViewHolder();
            view = this.inflater.inflate(R.layout.follow_interest_item_view, viewGroup, false);
            followInterestViewHolder.itemLayout = (FollowInterestItemLayout) view;
            followInterestViewHolder.imageView = (SimpleDraweeView) view.findViewById(R.id.image);
            followInterestViewHolder.selectedShade = view.findViewById(R.id.selected_shade);
            followInterestViewHolder.addIcon = (ImageView) view.findViewById(R.id.icon_add);
            followInterestViewHolder.selectedIcon = (ImageView) view.findViewById(R.id.icon_selected);
            followInterestViewHolder.titleView = (TextView) view.findViewById(R.id.text);
            followInterestViewHolder.titleView.getPaint().setFakeBoldText(true);
            view.setTag(followInterestViewHolder);
        } else {
            // A reused view may still be animating for the item it showed before. end() jumps the
            // animation to its final values so it stops driving views that now show another item.
            // Clearing the field also lets clicks through again.
            followInterestViewHolder = (FollowInterestViewHolder) view.getTag();
            if (followInterestViewHolder.animator != null) {
                followInterestViewHolder.animator.end();
                followInterestViewHolder.animator = null;
            }
        }
        // These backgrounds and the text colour are applied on every bind, for new and reused
        // views alike.
        followInterestViewHolder.selectedShade.setBackground(AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.follow_interest_selected_shade_bg));
        followInterestViewHolder.selectedIcon.setBackground(AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.follow_interest_selected_select));
        followInterestViewHolder.titleView.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.follow_interest_btn_color));
        followInterestViewHolder.addIcon.setBackground(AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.follow_interest_add_select));
        FollowInterestItem followInterestItem = this.mDataList.get(i);
        followInterestViewHolder.imageView.setImageURI(followInterestItem.getLogo());
        followInterestViewHolder.titleView.setText(followInterestItem.getTitle());
        // The static state is set directly here. A selected item gets a visible shade, a hidden
        // add icon turned 90 degrees, an upright check icon and an enlarged title. An unselected
        // item gets the reverse, with the check icon turned to -90 degrees.
        if (followInterestItem.isSelected()) {
            followInterestViewHolder.selectedShade.setVisibility(View.VISIBLE);
            followInterestViewHolder.addIcon.setAlpha(0.0f);
            followInterestViewHolder.addIcon.setRotation(90.0f);
            followInterestViewHolder.selectedIcon.setAlpha(1.0f);
            followInterestViewHolder.selectedIcon.setRotation(0.0f);
            followInterestViewHolder.titleView.setScaleX(1.1428572f);
            followInterestViewHolder.titleView.setScaleY(1.1428572f);
        } else {
            followInterestViewHolder.selectedShade.setVisibility(View.INVISIBLE);
            followInterestViewHolder.addIcon.setAlpha(1.0f);
            followInterestViewHolder.addIcon.setRotation(0.0f);
            followInterestViewHolder.selectedIcon.setAlpha(0.0f);
            followInterestViewHolder.selectedIcon.setRotation(-90.0f);
            followInterestViewHolder.titleView.setScaleX(1.0f);
            followInterestViewHolder.titleView.setScaleY(1.0f);
        }
        // A new listener is made on each bind, tied to this holder and the item at this position,
        // so a click on a reused view acts on the item it now shows.
        followInterestViewHolder.itemLayout.setOnClickListener(new ItemClickListener(this, followInterestViewHolder, followInterestItem));
        return view;
    }

    /**
     * Caches a tile's child views and its running toggle animator; a non-null animator means a
     * toggle is in progress and further clicks on the tile are ignored.
     */
    public static class FollowInterestViewHolder {
        public static Interceptable $ic;
        public ValueAnimator animator;
        public ImageView selectedIcon;
        public TextView titleView;
        public FollowInterestItemLayout itemLayout;
        public ImageView addIcon;
        public SimpleDraweeView imageView;
        public View selectedShade;

        /**
         * These static accessors let the listener classes read and write the holder's fields.
         */
        public static ValueAnimator setAnimator(FollowInterestViewHolder followInterestViewHolder, ValueAnimator valueAnimator) {
            followInterestViewHolder.animator = valueAnimator;
            return valueAnimator;
        }

        public static View setSelectedShade(FollowInterestViewHolder followInterestViewHolder, View view) {
            followInterestViewHolder.selectedShade = view;
            return view;
        }

        public static ImageView setAddIcon(FollowInterestViewHolder followInterestViewHolder, ImageView imageView) {
            followInterestViewHolder.addIcon = imageView;
            return imageView;
        }

        public static TextView getTitleView(FollowInterestViewHolder followInterestViewHolder) {
            return followInterestViewHolder.titleView;
        }

        public static TextView setTitleView(FollowInterestViewHolder followInterestViewHolder, TextView textView) {
            followInterestViewHolder.titleView = textView;
            return textView;
        }

        public static SimpleDraweeView setImageView(FollowInterestViewHolder followInterestViewHolder, SimpleDraweeView simpleDraweeView) {
            followInterestViewHolder.imageView = simpleDraweeView;
            return simpleDraweeView;
        }

        public static ValueAnimator getAnimator(FollowInterestViewHolder followInterestViewHolder) {
            return followInterestViewHolder.animator;
        }

        public static ImageView setSelectedIcon(FollowInterestViewHolder followInterestViewHolder, ImageView imageView) {
            followInterestViewHolder.selectedIcon = imageView;
            return imageView;
        }

        public static View getSelectedShade(FollowInterestViewHolder followInterestViewHolder) {
            return followInterestViewHolder.selectedShade;
        }

        public static ImageView getSelectedIcon(FollowInterestViewHolder followInterestViewHolder) {
            return followInterestViewHolder.selectedIcon;
        }

        public static ImageView getAddIcon(FollowInterestViewHolder followInterestViewHolder) {
            return followInterestViewHolder.addIcon;
        }

        public static SimpleDraweeView getImageView(FollowInterestViewHolder followInterestViewHolder) {
            return followInterestViewHolder.imageView;
        }
    }

    /**
     * These static accessors expose the adapter's listener, selected ids and shared translation
     * values to the click and animation listeners.
     */
    public static OnSelectionListener getListener(FollowInterestAdapter followInterestAdapter) {
        return followInterestAdapter.listener;
    }

    public static List getSelectedIdList(FollowInterestAdapter followInterestAdapter) {
        return followInterestAdapter.selectedIds;
    }

    public static float getUncoverTranslationX(FollowInterestAdapter followInterestAdapter) {
        return followInterestAdapter.uncoverTranslationX;
    }

    public static float setCoverTranslationX(FollowInterestAdapter followInterestAdapter, float f) {
        followInterestAdapter.coverTranslationX = f;
        return f;
    }

    public static float setUncoverTranslationX(FollowInterestAdapter followInterestAdapter, float f) {
        followInterestAdapter.uncoverTranslationX = f;
        return f;
    }

    public static float getCoverTranslationX(FollowInterestAdapter followInterestAdapter) {
        return followInterestAdapter.coverTranslationX;
    }
}
