/*
 * Builds a guide overlay from a layout resource and adds it to a parent view, pinned to the
 * top-right corner at one fifth of the screen height down. attach has to come first: it stores the
 * activity and parent, then inflateView fills the view fields, sets the layout params, adds the
 * view and applies colours. onNightModeChanged re-applies those colours. onPictureSelected only
 * requests a new layout. setVisibility shows or hides the inflated root.
 */
package com.baidu.searchbox.discovery.picture.ad;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.discovery.picture.utils.ShareInfo;
import com.baidu.titan.runtime.Interceptable;

public class AdGuideView implements OnPictureListener {
    // Hotfix interceptor; a non-null result from it replaces the method body.
    public static Interceptable $ic = null;
    public LinearLayout adRootView;
    public Activity activity;
    public LinearLayout guideView;
    public ImageView guideIcon;
    public TextView guideText;
    public ViewGroup mParentView;

    /**
     * Call this before any other method: inflateView and refreshTheme use the stored activity, and
     * setVisibility and onPictureSelected use guideView, which stays null until inflation.
     */
    public void attach(Activity act, ViewGroup parent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(5131, this, act, parent) == null) {
            this.activity = act;
            this.mParentView = parent;
            inflateView(this.mParentView);
        }
    }

    private void inflateView(ViewGroup parent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(5133, this, parent) == null) {
            // The layout is inflated with no root, so it carries no layout params of its own;
            // updateLayoutParams below creates them.
            this.guideView = (LinearLayout) LayoutInflater.from(this.activity).inflate(R.layout.picture_preview_ad_guide_view, (ViewGroup) null, false);
            this.adRootView = (LinearLayout) this.guideView.findViewById(R.id.picture_ad_rootview);
            this.guideIcon = (ImageView) this.guideView.findViewById(R.id.picture_ad_guide_icon);
            this.guideText = (TextView) this.guideView.findViewById(R.id.picture_ad_guide_text);
            // Params are set before addView, so the parent adds the view with the top-right
            // gravity and margin already in place.
            updateLayoutParams();
            // With a null parent the views are still built and themed but are not shown anywhere.
            if (parent != null) {
                parent.addView(this.guideView);
            }
            refreshTheme();
        }
    }

    /**
     * Resources are read again on each call, so a later call picks up whatever the drawable and
     * colour now resolve to. The null checks skip any view that inflation did not find. The icon
     * gets no new image; it is only redrawn.
     */
    private void refreshTheme() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(5127, this) == null) {
            if (this.adRootView != null) {
                this.adRootView.setBackground(this.activity.getResources().getDrawable(R.drawable.picture_preview_guide_bg));
            }
            if (this.guideText != null) {
                this.guideText.setTextColor(this.activity.getResources().getColor(R.color.picture_ad_guide_text_color));
            }
            if (this.guideIcon != null) {
                this.guideIcon.invalidate();
            }
        }
    }

    /**
     * Existing params are reused and changed in place; new WRAP_CONTENT params are created only
     * when the view has none yet.
     */
    public void updateLayoutParams() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(5128, this) == null) {
            if (this.guideView != null) {
                FrameLayout.LayoutParams guideParams = (FrameLayout.LayoutParams) this.guideView.getLayoutParams();
                if (guideParams == null) {
                    guideParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                }
                // 53 is Gravity.TOP (48) OR Gravity.RIGHT (5).
                guideParams.gravity = 53;
                // 20% of the display height, truncated; for example, 1920 px gives a top margin of
                // 384 px.
                guideParams.topMargin = (int) (this.activity.getResources().getDisplayMetrics().heightPixels * 0.2d);
                this.guideView.setLayoutParams(guideParams);
            }
        }
    }

    @Override // com.baidu.searchbox.discovery.picture.ad.OnPictureListener
    public void onPictureSelected(int position, int count, ShareInfo info) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(5129, this, new Object[]{Integer.valueOf(position), Integer.valueOf(count), info}) == null) {
            this.guideView.requestLayout();
        }
    }

    public void setVisibility(int visibility) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(5134, this, visibility) == null) {
            this.guideView.setVisibility(visibility);
        }
    }

    @Override // com.baidu.searchbox.discovery.picture.ad.OnPictureListener
    public void onAlphaChanged(int position, float positionOffset, int positionOffsetPixels, int count) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(5130, this, new Object[]{Integer.valueOf(position), Float.valueOf(positionOffset), Integer.valueOf(positionOffsetPixels), Integer.valueOf(count)}) == null) {
        }
    }

    /**
     * The night flag is not used; the colours are re-read from the current resources.
     */
    public void onNightModeChanged(boolean night) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(5132, this, night) == null) {
            refreshTheme();
        }
    }
}
