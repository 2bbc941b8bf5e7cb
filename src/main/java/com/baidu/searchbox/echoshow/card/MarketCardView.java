/*
 * Shows a market quote card: bindPayload copies name, market name and price from a MarketPayload,
 * formats the price and percentage changes as signed two-decimal numbers, and gives price and both
 * changes one colour for rise, drop or suspended trading. A missing or unparsable change hides its
 * view, and a suspended status replaces both changes with a placeholder. Payloads of any other
 * type are ignored.
 */
package com.baidu.searchbox.echoshow.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.echoshow.dueros.model.BoxBasePayload;
import com.baidu.searchbox.echoshow.dueros.response.payload.MarketPayload;

import java.util.Locale;

public class MarketCardView extends BaseCardView {
    public TextView companyView;
    public TextView marketNameView;
    public TextView priceView;
    public TextView changeInPriceView;
    public TextView changeInPercentageView;
    public View nameDividerView;

    public MarketCardView(Context context) {
        super(context);
    }

    @Override
    public void initViews2() {
        // Inflating into this card attaches the layout, so these lookups and the base class's
        // label lookup resolve against it.
        LayoutInflater.from(getContext()).inflate(R.layout.smart_market_card, this);
        companyView = (TextView) findViewById(R.id.smart_market_company);
        marketNameView = (TextView) findViewById(R.id.smart_market_name);
        priceView = (TextView) findViewById(R.id.smart_market_price);
        changeInPriceView = (TextView) findViewById(R.id.smart_market_change_in_price);
        changeInPercentageView = (TextView) findViewById(R.id.smart_market_change_in_percentage);
        nameDividerView = findViewById(R.id.card_market_name_divider);
    }

    @Override
    public void bindPayload(BoxBasePayload payload) {
        if (payload instanceof MarketPayload) {
            MarketPayload marketPayload = (MarketPayload) payload;
            companyView.setText(marketPayload.getName());
            marketNameView.setText(marketPayload.getMarketName());
            // The divider is hidden when the market name is null or empty, so no separator stands
            // beside a blank name.
            if (TextUtils.isEmpty(marketPayload.getMarketName())) {
                nameDividerView.setVisibility(GONE);
            } else {
                nameDividerView.setVisibility(VISIBLE);
            }
            setPriceColor(priceColor(marketPayload));
            priceView.setText(marketPayload.getMarketPrice());
            try {
                // Visibility is reset before parsing because a previous bind may have hidden the
                // view; a null or unparsable change hides it again. For example "-1.5" shows as
                // "-1.50" and "2" as "+2.00".
                changeInPriceView.setVisibility(VISIBLE);
                float delta = Float.parseFloat(marketPayload.getChangeInPrice());
                changeInPriceView.setText(String.format(Locale.getDefault(), "%+.2f", delta));
            } catch (NumberFormatException | NullPointerException e) {
                changeInPriceView.setVisibility(GONE);
            }
            try {
                changeInPercentageView.setVisibility(VISIBLE);
                float deltaPercent = Float.parseFloat(marketPayload.getChangeInPercentage());
                // The value is a fraction scaled by 100, so "0.0123" shows as "+1.23%"; the
                // doubled percent sign prints a literal percent.
                changeInPercentageView.setText(String.format(Locale.getDefault(), "%+.2f%%", deltaPercent * 100));
            } catch (NumberFormatException | NullPointerException e) {
                changeInPercentageView.setVisibility(GONE);
            }
            // Runs after both parses, so a suspended quote gets the placeholder text even on a
            // view hidden by a parse failure, which stays hidden.
            if (isStopTrading(marketPayload)) {
                changeInPriceView.setText("_ _");
                changeInPercentageView.setText("_ _");
            }
            if (cardLabel != null) {
                cardLabel.bindLabel(marketPayload.generateCardLabel(), false);
            }
        }
    }

    /**
     * Suspended trading wins, then a positive change gives the rise colour and a negative one the
     * drop colour; zero, null or unparsable changes fall back to the rise colour. The parse comes
     * before the status check, so a suspended quote with an unparsable change also gets the rise
     * colour.
     */
    private int priceColor(MarketPayload marketPayload) {
        int priceColor;
        if (marketPayload == null) {
            priceColor = AppContextHolder.getAppContext().getResources().getColor(R.color.card_market_rise_in_price_color);
        } else {
            try {
                double changeInPrice = Double.parseDouble(marketPayload.getChangeInPrice());
                if (isStopTrading(marketPayload)) {
                    priceColor = AppContextHolder.getAppContext().getResources().getColor(R.color.card_market_stop_business_color);
                } else if (changeInPrice > 0) {
                    priceColor = AppContextHolder.getAppContext().getResources().getColor(R.color.card_market_rise_in_price_color);
                } else if (changeInPrice < 0) {
                    priceColor = AppContextHolder.getAppContext().getResources().getColor(R.color.card_market_drop_in_price_color);
                } else {
                    priceColor = AppContextHolder.getAppContext().getResources().getColor(R.color.card_market_rise_in_price_color);
                }
            } catch (NumberFormatException | NullPointerException e) {
                priceColor = AppContextHolder.getAppContext().getResources().getColor(R.color.card_market_rise_in_price_color);
            }
        }
        return priceColor;
    }

    private boolean isStopTrading(MarketPayload marketPayload) {
        return marketPayload != null && TextUtils.equals(marketPayload.getMarketStatus(), "停牌中");
    }

    private void setPriceColor(int color) {
        if (priceView != null) {
            priceView.setTextColor(color);
        }
        if (changeInPriceView != null) {
            changeInPriceView.setTextColor(color);
        }
        if (changeInPercentageView != null) {
            changeInPercentageView.setTextColor(color);
        }
    }
}
