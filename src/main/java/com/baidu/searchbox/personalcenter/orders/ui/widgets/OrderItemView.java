/*
 * Builds one row of the order list and fills it from an OrderItem. Each constructor inflates the
 * row layout into this view, stores its child views in public fields, and applies fixed colours
 * and backgrounds once. bindData can then be called again and again on the same view. Each call
 * resets images, texts, visibility and click listeners, so a reused row shows nothing left over
 * from the item it showed before. The tap handlers get this view and the item, and getViewContext
 * exposes the context that the constructor stored.
 */
package com.baidu.searchbox.personalcenter.orders.ui.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.personalcenter.orders.model.OrderItem;
import com.baidu.searchbox.ui.SearchBoxDrawables;
import com.baidu.searchbox.util.ResourceUtils3;
import com.baidu.searchbox.util.UrlProcessor;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.Map;

/**
 * description：The widget implemented of the single item's layout
 */
public class OrderItemView extends RelativeLayout {

    public RelativeLayout itemContainer;

    public SimpleDraweeView logoImage;
    public TextView logoText;
    public TextView stateText;

    public SimpleDraweeView mainImage;
    public TextView mainText;

    public View shopLayout;
    public View orderLayout;

    public TextView goPayButton;

    public TextView line1Desc1;
    public TextView line1Desc2;
    public TextView line1Desc3;

    public TextView line2Text;
    public TextView line3Text;

    public TextView orderTimeText;

    public View dividerTop;
    public View dividerCenter;
    public View dividerBelowCenter;
    public View dividerBottom;

    public OrderItem orderItem;

    public Context mContext;

    /**
     * Static accessor for the context stored by a constructor, for code that only holds the view
     * reference.
     */
    public static Context getViewContext(OrderItemView view) {
        return view.mContext;
    }

    /**
     * All three constructors store the context before calling initUI, so every view field is set
     * by the time any constructor returns.
     */
    public OrderItemView(Context context) {
        super(context);
        mContext = context;
        initUI();
    }

    public OrderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initUI();
    }

    public OrderItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initUI();
    }


    /**
     * Returns the item from the last bindData call that was not null, or null if no item has been
     * bound yet.
     */
    public OrderItem getOrderItemData() {
        return orderItem;
    }

    /**
     * A null item returns at once and leaves the previous content on screen. The long-click
     * listener is attached to both the shop and the order areas.
     */
    public void bindData(OrderItem orderItem, View.OnLongClickListener listener) {
        if (orderItem == null) {
            return;
        }

        this.orderItem = orderItem;

        // An empty shop image clears the logo, so the view shows the stub placeholder from initUI
        // rather than the previous item's logo on a reused view.
        if (!TextUtils.isEmpty(orderItem.getShopImg())) {
            logoImage.setImageURI(Uri.parse(orderItem.getShopImg()));
        } else {
            logoImage.setImageURI((Uri) null);
        }
        // An empty order image URL loads the bundled default drawable through a resource URI. A
        // URL that fails to load falls back to the same drawable, through the failure image set in
        // initUI.
        final String imageUrl = orderItem.getOrderImg();
        if (!TextUtils.isEmpty(imageUrl)) {
            mainImage.setImageURI(Uri.parse(imageUrl));
        } else {
            mainImage.setImageURI(ResourceUtils3.getUri(R.drawable.new_order_center_default_main_image));
        }

        logoText.setText(orderItem.getShopTitle());
        stateText.setText(orderItem.getStatusText());
        mainText.setText(orderItem.getOrderTitle());

        // Empty or null action text hides the button. The click listener is replaced only when the
        // button is shown, so a hidden button keeps an old listener but cannot be tapped while
        // GONE.
        String actionText = orderItem.getActionText();
        if (TextUtils.isEmpty(actionText)) {
            goPayButton.setVisibility(View.GONE);
        } else {
            goPayButton.setVisibility(View.VISIBLE);
            goPayButton.setText(actionText);
            goPayButton.setOnClickListener(new GoPayClickListener(this, orderItem));
        }

        // All texts are set first. The else branch below then overwrites line1Desc1 and line2Text,
        // so this order must be kept.
        line1Desc1.setText(orderItem.getDetailLeft());
        line1Desc2.setText(orderItem.getDetailMid());
        line1Desc3.setText(orderItem.getDetailRight());

        line2Text.setText(orderItem.getDetailLine2());
        line3Text.setText(orderItem.getDetailLine3());

        orderTimeText.setText(orderItem.getFooter());

        // Without both line-1 details, lines 2 and 3 move up and the rest is hidden
        if (!TextUtils.isEmpty(orderItem.getDetailLeft()) && !TextUtils.isEmpty(orderItem.getDetailMid())) {
            line1Desc2.setVisibility(View.VISIBLE);
            line1Desc3.setVisibility(View.VISIBLE);
            line3Text.setVisibility(View.VISIBLE);
        } else {
            line1Desc2.setVisibility(View.GONE);
            line1Desc3.setVisibility(View.GONE);
            line3Text.setVisibility(View.GONE);

            // Example: detailLeft "2 items" and detailMid empty. line1Desc1 then shows
            // detailLine2, line2Text shows detailLine3, and line1Desc2, line1Desc3 and line3Text
            // are hidden.
            line1Desc1.setText(orderItem.getDetailLine2());
            line2Text.setText(orderItem.getDetailLine3());
        }

        // New listeners are created on each bind, so each one captures the current item and not
        // one from an earlier bind.
        orderLayout.setOnClickListener(new OrderClickListener(this, orderItem));
        shopLayout.setOnClickListener(new ShopClickListener(this, orderItem));

        shopLayout.setOnLongClickListener(listener);
        orderLayout.setOnLongClickListener(listener);
    }

    /**
     * Inflating with this view as the root adds the layout's children directly under this
     * RelativeLayout. The findViewById lookups depend on the ids in that layout. applyTheme has to
     * run last, because it uses the fields these lookups fill.
     */
    private void initUI() {
        LayoutInflater.from(getContext()).inflate(R.layout.new_order_center_item, this);

        itemContainer = (RelativeLayout) findViewById(R.id.item_container);

        logoImage = (SimpleDraweeView) findViewById(R.id.logo_image);
        // The stub drawable shows while the shop logo is loading, and also when bindData clears
        // the URI.
        logoImage.getHierarchy().setPlaceholderImage(SearchBoxDrawables.getStubDrawable(getContext()));

        logoText = (TextView) findViewById(R.id.logo_text);
        stateText = (TextView) findViewById(R.id.state);

        mainImage = (SimpleDraweeView) findViewById(R.id.main_image);
        mainImage.getHierarchy().setPlaceholderImage(SearchBoxDrawables.getStubDrawable(getContext()));
        // The failure image covers main image URLs that cannot be loaded.
        mainImage.getHierarchy().setFailureImage(getResources().getDrawable(R.drawable.new_order_center_default_main_image));

        mainText = (TextView) findViewById(R.id.main_text);

        goPayButton = (TextView) findViewById(R.id.go_pay);

        line1Desc1 = (TextView) findViewById(R.id.line1_desc1);
        line1Desc2 = (TextView) findViewById(R.id.line1_desc2);
        line1Desc3 = (TextView) findViewById(R.id.line1_desc3);

        line2Text = (TextView) findViewById(R.id.line2_text);
        line3Text = (TextView) findViewById(R.id.line3_text);

        orderTimeText = (TextView) findViewById(R.id.order_time);

        shopLayout = findViewById(R.id.shop_layout_container);
        orderLayout = findViewById(R.id.order_layout_container);

        dividerTop = findViewById(R.id.divider_top);
        dividerCenter = findViewById(R.id.divider_center);
        dividerBelowCenter = findViewById(R.id.divider_below_center);
        dividerBottom = findViewById(R.id.divider_bottom);

        applyTheme();
    }

    /**
     * Returns a new map each call, holding only a User-Agent entry taken from the shared URL
     * processor. When the user agent is empty, the map is empty.
     */
    public Map<String, String> getRequestHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
        String userAgent = UrlProcessor.getInstance(getContext()).getUserAgent();
        if (!TextUtils.isEmpty(userAgent)) {
            headers.put("User-Agent", userAgent);
        }
        return headers;
    }

    /**
     * Runs once from initUI. Colours and drawables here are not re-applied in bindData.
     */
    private void applyTheme() {
        itemContainer.setBackground(getResources().getDrawable(R.drawable.new_order_center_item_normal));
        dividerTop.setBackgroundColor(getResources().getColor(R.color.order_center_list_item_divider_top));

        logoText.setTextColor(getResources().getColor(R.color.order_center_list_item_logo_text));
        // setCompoundDrawables draws nothing for a drawable without bounds, so the local
        // getDrawable helper sets them first.
        logoText.setCompoundDrawables(null, null, getDrawable(R.drawable.new_order_center_forward), null);
        stateText.setTextColor(getResources().getColor(R.color.order_center_list_item_state));

        mainText.setTextColor(getResources().getColor(R.color.order_center_list_item_main_text));

        line1Desc1.setTextColor(getResources().getColor(R.color.order_center_list_item_line1_desc1t));
        line1Desc2.setTextColor(getResources().getColor(R.color.order_center_list_item_line1_desc2));
        line1Desc3.setTextColor(getResources().getColor(R.color.order_center_list_item_line1_desc3));

        line2Text.setTextColor(getResources().getColor(R.color.order_center_list_item_line2_text));
        line3Text.setTextColor(getResources().getColor(R.color.order_center_list_item_line3_text));
        orderTimeText.setTextColor(getResources().getColor(R.color.order_center_list_item_order_time));

        goPayButton.setTextColor(getResources().getColor(R.color.order_center_list_item_go_pay));
        goPayButton.setBackground(getResources().getDrawable(R.drawable.new_order_center_item_confirm_state));

        dividerCenter.setBackgroundColor(getResources().getColor(R.color.order_center_list_item_divider_center));
        dividerBelowCenter.setBackgroundColor(getResources().getColor(R.color.order_center_list_item_divider_below_center));
        dividerBottom.setBackgroundColor(getResources().getColor(R.color.order_center_list_item_divider_bottom));
    }

    /**
     * Sets the bounds to the drawable's minimum width and height, which is what
     * setCompoundDrawables needs.
     */
    private Drawable getDrawable(int id) {
        Drawable drawable = getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

}
