/*
 * Gives a grid cell press feedback. onPressed fades the icon, the tip image and both tip texts to
 * 20% opacity and switches the title to its pressed color. onReleased restores full opacity and
 * the normal title color. Both look the child views up by id on each call rather than caching
 * them, so they act on whatever view the drawable passes in. Any child missing from that view is
 * skipped.
 */
package com.baidu.searchbox.personalcenter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;
import com.facebook.drawee.view.SimpleDraweeView;

public class TouchAlphaListener implements PressableStateDrawable.PressListener {
    public static Interceptable $ic;
    public final ItemGridAdapter adapter;
    /**
     * Supplies the resources for both title colors.
     */
    public final Context context;

    public TouchAlphaListener(ItemGridAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    @Override // com.baidu.searchbox.personalcenter.PressableStateDrawable.PressListener
    public void onPressed(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(33446, this, view) != null) {
            return;
        }
        // A null view is ignored, and each child lookup is null-checked, so a layout without some
        // of these ids gets only the views it has changed.
        if (view != null) {
            SimpleDraweeView iconView = (SimpleDraweeView) view.findViewById(R.id.personal_secondpage_item_icon);
            TextView titleView = (TextView) view.findViewById(R.id.personal_secondpage_item_title);
            ImageView newsTipIconView = (ImageView) view.findViewById(R.id.personal_secondpage_new_tip_img);
            TextView newsTipTextView = (TextView) view.findViewById(R.id.personal_secondpage_new_tip_txt);
            TextView tipTextView = (TextView) view.findViewById(R.id.new_tip_txt);
            if (iconView != null) {
                // 0.2f alpha is the pressed look; onReleased sets 1.0f to undo it.
                iconView.setAlpha(0.2f);
            }
            if (newsTipIconView != null) {
                newsTipIconView.setAlpha(0.2f);
            }
            if (titleView != null) {
                // The title changes color rather than alpha, using the pressed color from
                // resources.
                titleView.setTextColor(this.context.getResources().getColor(R.color.personal_center_item_title_pressed));
            }
            if (newsTipTextView != null) {
                newsTipTextView.setAlpha(0.2f);
            }
            if (tipTextView != null) {
                tipTextView.setAlpha(0.2f);
            }
        }
    }

    @Override // com.baidu.searchbox.personalcenter.PressableStateDrawable.PressListener
    public void onReleased(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(33447, this, view) != null) {
            return;
        }
        // Mirrors onPressed child by child, so every child dimmed there is restored here.
        if (view != null) {
            SimpleDraweeView iconView = (SimpleDraweeView) view.findViewById(R.id.personal_secondpage_item_icon);
            TextView titleView = (TextView) view.findViewById(R.id.personal_secondpage_item_title);
            ImageView newsTipIconView = (ImageView) view.findViewById(R.id.personal_secondpage_new_tip_img);
            TextView newsTipTextView = (TextView) view.findViewById(R.id.personal_secondpage_new_tip_txt);
            TextView tipTextView = (TextView) view.findViewById(R.id.new_tip_txt);
            if (iconView != null) {
                iconView.setAlpha(1.0f);
            }
            if (newsTipIconView != null) {
                newsTipIconView.setAlpha(1.0f);
            }
            if (titleView != null) {
                // Restores the same title color that bindItem applies, so a released cell matches
                // one that was never pressed.
                titleView.setTextColor(this.context.getResources().getColor(R.color.personal_center_item_title));
            }
            if (newsTipTextView != null) {
                newsTipTextView.setAlpha(1.0f);
            }
            if (tipTextView != null) {
                tipTextView.setAlpha(1.0f);
            }
        }
    }
}
