/*
 * Renders one coupon card as a RelativeLayout that inflates its own layout once at construction
 * and caches its child views and the recolorable first layer of its background. bindData then
 * fills them from a CouponCardData. Each text section comes from a sub-object that holds text and
 * a color string. The three value columns come from a JSONObject handled by setCouponValues, which
 * also picks the middle column's size and line mode. Because bindData writes only what the data
 * supplies, a reused view keeps its earlier text, colors and visibility for any section whose data
 * is absent.
 */
package com.baidu.searchbox.personalcenter.tickets.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.personalcenter.tickets.model.CouponCardData;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.util.ResourceUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import org.json.JSONObject;

public class CouponItemView extends RelativeLayout {

    /**
     * Last non-null data passed to bindData and returned by getCouponItemData; it stays null until
     * the first such bind.
     */
    public CouponCardData couponItemData;
    public Context mContext;
    public SimpleDraweeView couponLogo;

    public TextView couponName;

    public TextView couponActive;

    public TextView couponState;

    public SimpleDraweeView couponStateIcon;

    public TextView couponValue1;

    public TextView couponValue2;

    public TextView couponValue3;

    public TextView guideInfo;
    public TextView couponTitle;
    /**
     * First layer of this item's background layer-list, assigned in initUI; bindData recolors it,
     * so initUI must have run before any bind.
     */
    public GradientDrawable itemBackground;

    /**
     * Every constructor stores the context and calls initUI, so the child views are bound
     * whichever constructor inflation or code uses.
     */
    public CouponItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initUI();
    }

    public CouponItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initUI();
    }

    public CouponItemView(Context context) {
        super(context);
        this.mContext = context;
        initUI();
    }

    public CouponCardData getCouponItemData() {
        return couponItemData;
    }

    private void initUI() {
        // Inflates with this view as parent, so the layout's root becomes a child of this
        // RelativeLayout and the findViewById calls below search it.
        LayoutInflater.from(getContext()).inflate(R.layout.new_my_coupon_item, this);
        RelativeLayout convertView = (RelativeLayout) findViewById(R.id.coupon_item);
        couponLogo = (SimpleDraweeView) findViewById(R.id.coupon_logo);
        couponTitle = (TextView) findViewById(R.id.coupon_title);
        couponName = (TextView) findViewById(R.id.coupon_name);
        couponActive = (TextView) findViewById(R.id.coupon_active);
        couponState = (TextView) findViewById(R.id.coupon_state);
        couponStateIcon = (SimpleDraweeView) findViewById(R.id.coupon_state_icon);
        couponValue1 = (TextView) findViewById(R.id.coupon_value1);
        couponValue2 = (TextView) findViewById(R.id.coupon_value2);
        couponValue3 = (TextView) findViewById(R.id.coupon_value3);
        guideInfo = (TextView) findViewById(R.id.coupon_guide_info);

        // The first layer of the item background is recolored per coupon
        LayerDrawable layerDrawable = (LayerDrawable) convertView.getBackground();
        // These casts need the coupon_item background to be a layer-list whose first layer is a
        // shape; any other drawable throws ClassCastException here, outside bindData's catch.
        itemBackground = (GradientDrawable) layerDrawable.getDrawable(0);
    }

    /**
     * A null argument changes nothing. Any exception in a step is caught and printed, so the
     * fields after that step keep whatever the previous bind left.
     */
    public void bindData(CouponCardData data) {
        try {
            if (data != null) {
                couponItemData = data;
                String logoUrl = couponItemData.getLogoUrl();
                // A blank or non-URL logo falls back to the bundled default logo, so a reused view
                // does not keep the previous coupon's image.
                if (!TextUtils.isEmpty(logoUrl) && Utility.isUrl(logoUrl)) {
                    couponLogo.setImageURI(Uri.parse(logoUrl));
                } else {
                    couponLogo.setImageURI(ResourceUtils.getUri(R.drawable.new_my_coupon_shop_def_logo));
                }

                // When the title object is null, its text and color stay as they were; a color
                // string is applied only when DisplayUtils.isValidColor accepts it, and otherwise
                // the current color stays.
                if (couponItemData.getTitle() != null) {
                    couponTitle.setText(couponItemData.getTitle().getText());
                    if (DisplayUtils.isValidColor(couponItemData.getTitle().getColor())) {
                        couponTitle.setTextColor(Color.parseColor(couponItemData.getTitle().getColor()));
                    }
                }

                if (couponItemData.getName() != null) {
                    couponName.setText(couponItemData.getName().getText());
                    if (DisplayUtils.isValidColor(couponItemData.getName().getColor())) {
                        couponName.setTextColor(Color.parseColor(couponItemData.getName().getColor()));
                    }
                }

                if (couponItemData.getActive() != null) {
                    String activeText = couponItemData.getActive().getText();
                    // Empty text hides the line, but a null active object leaves its visibility as
                    // it was.
                    if (TextUtils.isEmpty(activeText)) {
                        couponActive.setVisibility(View.GONE);
                    } else {
                        couponActive.setVisibility(View.VISIBLE);
                        couponActive.setText(activeText);
                        if (DisplayUtils.isValidColor(couponItemData.getActive().getColor())) {
                            couponActive.setTextColor(Color.parseColor(couponItemData.getActive().getColor()));
                        }
                    }
                }


                if (couponItemData.getState() != null) {
                    couponState.setText(couponItemData.getState().getText());
                    if (DisplayUtils.isValidColor(couponItemData.getState().getColor())) {
                        couponState.setTextColor(Color.parseColor(couponItemData.getState().getColor()));
                    }
                }

                String stateIconUrl = couponItemData.getStateIconUrl();
                // The state icon is shown only for a non-empty string that Utility.isUrl accepts,
                // and hidden otherwise.
                if (!TextUtils.isEmpty(stateIconUrl) && Utility.isUrl(stateIconUrl)) {
                    couponStateIcon.setVisibility(View.VISIBLE);
                    couponStateIcon.setImageURI(Uri.parse(stateIconUrl));
                } else {
                    couponStateIcon.setVisibility(View.GONE);
                }

                JSONObject values = couponItemData.getValues();
                // Without a values object the columns keep their previous text, size and line
                // mode.
                if (values != null) {
                    setCouponValues(values);
                }

                if (couponItemData.getGuideInfo() != null) {
                    String guideInfoText = couponItemData.getGuideInfo().getText();
                    if (TextUtils.isEmpty(guideInfoText)) {
                        guideInfo.setVisibility(View.GONE);
                    } else {
                        guideInfo.setVisibility(View.VISIBLE);
                        guideInfo.setText(guideInfoText);
                        if (DisplayUtils.isValidColor(couponItemData.getGuideInfo().getColor())) {
                            guideInfo.setTextColor(Color.parseColor(couponItemData.getGuideInfo().getColor()));
                        }
                    }
                }

                // Recolors the cached background layer, which changes the card color behind all
                // the children.
                if (DisplayUtils.isValidColor(couponItemData.getBackgroundColor())) {
                    itemBackground.setColor(Color.parseColor(couponItemData.getBackgroundColor()));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * Fills the three value columns and sizes the middle one; optString returns an empty string
     * for a missing key, so value2 is never null when its length is read.
     */
    private void setCouponValues(JSONObject values) {
        String value1 = values.optString("col1");
        String value2 = values.optString("col2");
        String value3 = values.optString("col3");
        // Without the outer values, the middle value may wrap over two lines
        if (TextUtils.isEmpty(value1) && TextUtils.isEmpty(value3)) {
            // getDimension already returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid
            // scaling it a second time. Example: with col1 and col3 missing and col2 present, the
            // middle column gets text_size_3 on two lines.
            couponValue2.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.coupon_value_text_size_3));
            couponValue2.setSingleLine(false);
            couponValue2.setLines(2);
        } else {
            // Example: "50" has 2 characters and gets text_size_1, while "1000" has 4 and gets
            // text_size_2.
            if (value2.length() <= 3) {
                couponValue2.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.coupon_value_text_size_1));
            } else {
                couponValue2.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.coupon_value_text_size_2));
            }
            // Turns single-line mode back on, undoing the two-line setting that a previous bind
            // may have left on a reused view.
            couponValue2.setSingleLine(true);
        }
        couponValue1.setText(value1);
        couponValue2.setText(value2);
        couponValue3.setText(value3);
    }




}
