/*
 * Renders one ticket card: the view inflates its layout once, caches its children and the three
 * shape layers of its background, and bindData fills them from a TicketData. The top and bottom
 * layers share one background color, while the middle layer takes its own. The type label is a
 * DrawableCenterTextView badge that is shown or hidden for each ticket. Sections whose data is
 * null keep whatever a previous bind set.
 */
package com.baidu.searchbox.personalcenter.tickets.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.personalcenter.tickets.model.TicketData;
import com.baidu.searchbox.ui.DrawableCenterTextView;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.util.ResourceUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class TicketItemView extends RelativeLayout {

    /**
     * Last non-null data given to bindData and returned by getmData; it is null before the first
     * bind.
     */
    public TicketData ticketData;
    public Context mContext;

    public SimpleDraweeView ticketLogo;
    public TextView ticketTitle;
    public TextView ticketSource;
    public DrawableCenterTextView ticketType;
    public TextView ticketInfo;

    /**
     * Layers 0, 1 and 2 of the ticket_item background layer-list, assigned in initUI and recolored
     * by bindData.
     */
    public GradientDrawable ticketBackgroundTop;
    public GradientDrawable ticketBackgroundMiddle;
    public GradientDrawable ticketBackgroundBottom;

    /**
     * Each constructor sets mContext before calling initUI, because initUI inflates through it.
     */
    public TicketItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initUI();
    }

    public TicketItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initUI();
    }

    public TicketItemView(Context context) {
        super(context);
        this.mContext = context;
        initUI();
    }

    public TicketData getmData() {
        return ticketData;
    }

    private void initUI() {

        LayoutInflater.from(mContext).inflate(R.layout.new_my_ticket_item, this);

        RelativeLayout convertView = (RelativeLayout) findViewById(R.id.ticket_item);
        ticketLogo = (SimpleDraweeView) findViewById(R.id.ticket_logo);
        ticketTitle = (TextView) findViewById(R.id.ticket_shop_title);
        ticketSource = (TextView) findViewById(R.id.ticket_source);
        ticketType = (DrawableCenterTextView) findViewById(R.id.ticket_type);
        ticketInfo = (TextView) findViewById(R.id.ticket_info);

        // The background must be a layer-list with shape drawables at positions 0, 1 and 2;
        // another drawable type there makes a cast fail here, outside bindData's try.
        LayerDrawable layerDrawable = (LayerDrawable) convertView.getBackground();
        ticketBackgroundTop = (GradientDrawable) layerDrawable.getDrawable(0);
        ticketBackgroundMiddle = (GradientDrawable) layerDrawable.getDrawable(1);
        ticketBackgroundBottom = (GradientDrawable) layerDrawable.getDrawable(2);
    }

    /**
     * A null argument is ignored; an exception in any step is printed and skips the remaining
     * steps for this call.
     */
    public void bindData(TicketData data) {
        try {
            if (data != null) {
                ticketData = data;
                String logoUrl = ticketData.getLogoUrl();
                if (!TextUtils.isEmpty(logoUrl) && Utility.isUrl(logoUrl)) {
                    ticketLogo.setImageURI(Uri.parse(logoUrl));
                } else {
                    ticketLogo.setImageURI(ResourceUtils.getUri(R.drawable.new_my_ticket_shop_def_logo));
                }

                // One color drives both the top and the bottom layer, so the two match after a
                // valid color is bound; the middle layer is set separately below.
                if (DisplayUtils.isValidColor(ticketData.getBackgroundColor())) {
                    ticketBackgroundTop.setColor(Color.parseColor(ticketData.getBackgroundColor()));
                    ticketBackgroundBottom.setColor(Color.parseColor(ticketData.getBackgroundColor()));
                }

                if (DisplayUtils.isValidColor(ticketData.getMiddleBackgroundColor())) {
                    ticketBackgroundMiddle.setColor(Color.parseColor(ticketData.getMiddleBackgroundColor()));
                }

                if (ticketData.getTitle() != null) {
                    ticketTitle.setText(ticketData.getTitle().getText());
                    if (DisplayUtils.isValidColor(ticketData.getTitle().getColor())) {
                        ticketTitle.setTextColor(Color.parseColor(ticketData.getTitle().getColor()));
                    }
                }

                if (ticketData.getSource() != null) {
                    ticketSource.setText(ticketData.getSource().getText());
                    if (DisplayUtils.isValidColor(ticketData.getSource().getColor())) {
                        ticketSource.setTextColor(Color.parseColor(ticketData.getSource().getColor()));
                    }
                }

                // The badge is shown only when the type object exists and its text is non-empty,
                // and hidden otherwise; the title, source and info lines are never hidden here.
                if (ticketData.getType() != null &&!TextUtils.isEmpty(ticketData.getType().getText()) ){
                    ticketType.setVisibility(VISIBLE);
                    ticketType.setText(ticketData.getType().getText());
                    if (DisplayUtils.isValidColor(ticketData.getType().getColor())) {
                        ticketType.setTextColor(Color.parseColor(ticketData.getType().getColor()));
                    }
                    if (DisplayUtils.isValidColor(ticketData.getTypeFillColor())) {
                        // The same fill color string is passed as both arguments of setFillColors.
                        ticketType.setFillColors(ticketData.getTypeFillColor(), ticketData.getTypeFillColor());
                    }
                    if (DisplayUtils.isValidColor(ticketData.getTypeStrokeColor())) {
                        ticketType.setStrokeColor(ticketData.getTypeStrokeColor());
                    }
                    // The corner radius comes from Utility.dip2px with 3 and is reapplied on every
                    // bind that shows the badge.
                    ticketType.setCornerRadius(Utility.dip2px(mContext, 3));
                } else {
                    ticketType.setVisibility(GONE);
                }

                // A null info object leaves the previous text and color in place.
                if (ticketData.getInfo() != null) {
                    ticketInfo.setText(ticketData.getInfo().getText());
                    if (DisplayUtils.isValidColor(ticketData.getInfo().getColor())) {
                        ticketInfo.setTextColor(Color.parseColor(ticketData.getInfo().getColor()));
                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
