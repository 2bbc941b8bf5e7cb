/*
 * Gives grid cells installed by PersonalCenterAdapter.applyPressEffect a visual press state.
 * onPressed fades the icon, the dot image and both tip texts to 20% alpha, and switches the title
 * to the pressed colour. onReleased restores full alpha and the normal title colour. Each child is
 * looked up by id on every call and null-checked, so views that lack a child are handled.
 */
package com.baidu.searchbox.personalcenter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.facebook.drawee.view.SimpleDraweeView;

@SuppressWarnings("deprecation")
public class PressEffectListener implements PressableStateDrawable.PressListener {
    public final Context context;
    public final PersonalCenterAdapter adapter;
    public PressEffectListener(PersonalCenterAdapter adapter,Context context){
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public void onPressed(View v) {
        // The null checks let padding cells, whose layout lacks these ids, pass through without
        // changes.
        if(v != null) {
            SimpleDraweeView iconView = (SimpleDraweeView) v.findViewById(R.id.person_center_item_icon);
            TextView titleView = (TextView) v.findViewById(R.id.person_center_item_title);
            ImageView newTipIv = (ImageView) v.findViewById(R.id.new_tip_img);
            TextView newBottomTipTv = (TextView) v.findViewById(R.id.bottom_new_tip_txt);
            TextView newTipTv = (TextView) v.findViewById(R.id.new_tip_txt);
            if (iconView != null) {
                iconView.setAlpha(0.2f);
            }
            if (newTipIv != null) {
                newTipIv.setAlpha(0.2f);
            }
            if (titleView != null) {
                // The title changes colour instead of alpha, so its text stays readable while the
                // other children fade.
                titleView.setTextColor(context.getResources().getColor(R.color.personal_center_item_title_pressed));
            }
            if (newBottomTipTv != null) {
                newBottomTipTv.setAlpha(0.2f);
            }
            if (newTipTv != null) {
                newTipTv.setAlpha(0.2f);
            }
        }
    }

    @Override
    public void onReleased(View v) {
        if(v!= null) {
            SimpleDraweeView iconView = (SimpleDraweeView) v.findViewById(R.id.person_center_item_icon);
            TextView titleView = (TextView) v.findViewById(R.id.person_center_item_title);
            ImageView newTipIv = (ImageView) v.findViewById(R.id.new_tip_img);
            TextView newBottomTipTv = (TextView) v.findViewById(R.id.bottom_new_tip_txt);
            TextView newTipTv = (TextView) v.findViewById(R.id.new_tip_txt);
            // Anything dimmed in onPressed must be restored here. Otherwise a released cell stays
            // faded until it is rebound.
            if (iconView != null) {
                iconView.setAlpha(1f);
            }
            if (newTipIv != null) {
                newTipIv.setAlpha(1f);
            }
            if (titleView != null) {
                // This is the same colour bindItem sets, so a released title matches an unpressed
                // one.
                titleView.setTextColor(context.getResources().getColor(R.color.personal_center_item_title));
            }
            if (newBottomTipTv != null) {
                newBottomTipTv.setAlpha(1f);
            }
            if (newTipTv != null) {
                newTipTv.setAlpha(1f);
            }
        }
    }

}
