/*
 * Shows an ad description bar (title, source, a fixed tag and an action button) along the bottom
 * of a parent view, and applies day or night colours. attach stores the activity and parent,
 * inflates the bar, wires a click handler that is given this view, and adds the bar to the parent.
 * setAdData then stores an AdItem and copies its texts into the views, so it works only after
 * attach. The static accessors read the ad data, activity and listener of a given instance.
 */
package com.baidu.searchbox.discovery.picture.ad;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.discovery.picture.utils.ShareInfo;
import com.baidu.searchbox.feed.model.AdItem;
import com.baidu.searchbox.skin.listener.NightModeListener;
import com.baidu.titan.runtime.Interceptable;

public class DescAdView implements OnPictureListener, NightModeListener {
    // Hotfix interceptor; a non-null result from it replaces the method body.
    public static Interceptable $ic = null;
    public Activity activity;
    public RelativeLayout descRootView;
    public TextView titleText;
    public TextView ownerNameText;
    public TextView tagText;
    public Button operateButton;
    public AdItem adData;
    public AdListener listener;
    public ViewGroup mParentView;
    public RelativeLayout mRootView;

    /**
     * Callback that receives a click flag and the ad item it concerns.
     */
    public interface AdListener {
        void onAdAction(boolean clicked, AdItem adItem);
    }

    /**
     * The static accessors read the field directly; a null argument throws NullPointerException.
     */
    public static AdItem adDataOf(DescAdView adView) {
        return adView.adData;
    }

    public static Activity activityOf(DescAdView adView) {
        return adView.activity;
    }

    public static AdListener listenerOf(DescAdView adView) {
        return adView.listener;
    }

    /**
     * Unlike the guide view, the parent must be non-null here, because inflateView adds to it
     * without a check.
     */
    public void attach(Activity act, ViewGroup parent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(5146, this, act, parent) == null) {
            this.activity = act;
            this.mParentView = parent;
            inflateView(this.mParentView);
        }
    }

    @Override
    public void onNightModeChanged(boolean night) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(5147, this, night) == null) {
            refreshTheme();
        }
    }

    private void inflateView(ViewGroup parent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(5148, this, parent) == null) {
            this.descRootView = (RelativeLayout) LayoutInflater.from(this.activity).inflate(R.layout.picture_preview_desc_ad, (ViewGroup) null, false);
            this.mRootView = (RelativeLayout) this.descRootView.findViewById(R.id.picture_desc_ad_rootview);
            this.titleText = (TextView) this.descRootView.findViewById(R.id.picture_desc_ad_title);
            this.ownerNameText = (TextView) this.descRootView.findViewById(R.id.picture_desc_ad_owner_name);
            this.tagText = (TextView) this.descRootView.findViewById(R.id.picture_desc_ad_tag_text);
            this.operateButton = (Button) this.descRootView.findViewById(R.id.picture_desc_ad_operate_btn);
            // The handler is handed this view itself, not the current ad or listener, so adData
            // and listener can still be set after attach.
            this.operateButton.setOnClickListener(new AdClickListener(this));
            // The bar fills the parent's width and wraps its content's height. Gravity 80 is
            // Gravity.BOTTOM. The bottom margin is the common_tool_bar_height dimension in pixels,
            // truncated from float.
            FrameLayout.LayoutParams frontParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            frontParams.gravity = 80;
            frontParams.bottomMargin = (int) this.activity.getResources().getDimension(R.dimen.common_tool_bar_height);
            // Fails if parent is null.
            parent.addView(this.descRootView, frontParams);
            refreshTheme();
        }
    }

    /**
     * The owner name and the tag share one colour resource. The button gets both a background
     * drawable and a text colour. Each view is null-checked, so this is harmless before inflation
     * or for missing ids.
     */
    private void refreshTheme() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(5137, this) == null) {
            Resources resources = this.activity.getResources();
            if (this.mRootView != null) {
                this.mRootView.setBackgroundColor(resources.getColor(R.color.picture_desc_bg));
            }
            if (this.titleText != null) {
                this.titleText.setTextColor(resources.getColor(R.color.picture_ad_title_text_color));
            }
            if (this.ownerNameText != null) {
                this.ownerNameText.setTextColor(resources.getColor(R.color.picture_ad_tag_text_color));
            }
            if (this.tagText != null) {
                this.tagText.setTextColor(resources.getColor(R.color.picture_ad_tag_text_color));
            }
            if (this.operateButton != null) {
                this.operateButton.setBackground(resources.getDrawable(R.drawable.picture_operate_btn_bg));
                this.operateButton.setTextColor(resources.getColor(R.color.picture_ad_operate_text_color));
            }
        }
    }

    @Override // com.baidu.searchbox.discovery.picture.ad.OnPictureListener
    public void onPictureSelected(int position, int count, ShareInfo shareInfo) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(5139, this, new Object[]{Integer.valueOf(position), Integer.valueOf(count), shareInfo}) == null) {
        }
    }

    /**
     * A null item is stored, but the texts keep their previous content. A non-null item needs
     * attach to have run, because bindData writes to the text views.
     */
    public void setAdData(AdItem itemData) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(5141, this, itemData) == null) {
            this.adData = itemData;
            bindData(this.adData);
        }
    }

    /**
     * itemData.operation and its label and button must be non-null. The tag text comes from a
     * fixed string resource, not from the item.
     */
    private void bindData(AdItem itemData) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(5144, this, itemData) == null) {
            if (itemData != null) {
                this.titleText.setText(itemData.operation.label.text);
                this.ownerNameText.setText(itemData.source);
                this.tagText.setText(R.string.ad_tag_text);
                // TextUtils.isEmpty is true for null or "", and in either case the button falls
                // back to the ad_operate_check_detail string.
                this.operateButton.setText(TextUtils.isEmpty(itemData.operation.button.text) ? this.activity.getResources().getText(R.string.ad_operate_check_detail) : itemData.operation.button.text);
            }
        }
    }

    /**
     * Hides or shows the whole inflated bar; requires attach.
     */
    public void setVisibility(int visibility) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(5149, this, visibility) == null) {
            this.descRootView.setVisibility(visibility);
        }
    }

    @Override // com.baidu.searchbox.discovery.picture.ad.OnPictureListener
    public void onAlphaChanged(int position, float positionOffset, int positionOffsetPixels, int count) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(5143, this, new Object[]{Integer.valueOf(position), Float.valueOf(positionOffset), Integer.valueOf(positionOffsetPixels), Integer.valueOf(count)}) == null) {
        }
    }

    /**
     * Replaces any previous listener; null is stored as given.
     */
    public void setListener(AdListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(5140, this, listener) == null) {
            this.listener = listener;
        }
    }
}
