/*
 * Holds a market quote as text fields, such as prices, changes, status, a timestamp and a
 * time-zone description, and supplies the BoxBasePayload card hooks for it. Every accessor and
 * override first asks the static $ic hook and uses a non-null result in place of its own body;
 * setters skip their assignment in that case. generateCardLabel is the only method that combines
 * fields: it reads the timestamp, time-zone description and status through their getters,
 * reformats the timestamp with the private getDate helper, and builds the label's source and
 * comment from them. The display text and the label tag both come from one string resource read
 * through FeedState's application context.
 */
package com.baidu.searchbox.echoshow.dueros.response.payload;

import android.text.TextUtils;

import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.R;
import com.baidu.searchbox.echoshow.dueros.model.BoxBasePayload;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MarketPayload extends BoxBasePayload implements NoProGuard {
    /**
     * Static hook shared by every instance; when it is null, each method runs its own body.
     */
    public static Interceptable $ic;

    /**
     * Every quote value is kept as the string received; nothing here parses them as numbers, and
     * nothing keeps the change values consistent with the current or previous close price.
     */
    public String changeInPrice;
    public String changeInPercentage;
    public String marketPrice;
    public String marketName;
    /**
     * Becomes the label's comment text in generateCardLabel.
     */
    public String marketStatus;
    /**
     * getDate expects this in the yyyy-MM-dd'T'HH:mm:ssZ form; text that does not parse is shown
     * unchanged in the card label.
     */
    public String marketPriceDatetime;
    /**
     * Shown in full-width parentheses after the formatted timestamp in the card label.
     */
    public String marketTimezoneDescription;
    public String name;
    /**
     * Open, previous close, high, low, ratio, cap and volume are only stored and returned by their
     * own accessors; no other method in this class reads them.
     */
    public String openPrice;
    public String previousClosePrice;
    public String dayHighPrice;
    public String dayLowPrice;
    public String priceEarningRatio;
    public String marketCap;
    public String dayVolume;

    public String getChangeInPrice() {
        // Getter pattern repeated below: a non-null result from invokeV replaces the field value;
        // otherwise the field itself is returned.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9069, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return changeInPrice;
    }

    public void setChangeInPrice(String changeInPrice) {
        Interceptable interceptable = $ic;
        // Setter pattern repeated below: the field is written only when there is no hook or
        // invokeL returns null.
        if (interceptable == null || interceptable.invokeL(9089, this, changeInPrice) == null) {
            this.changeInPrice = changeInPrice;
        }
    }

    public String getChangeInPercentage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9068, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return changeInPercentage;
    }

    public void setChangeInPercentage(String changeInPercentage) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(9088, this, changeInPercentage) == null) {
            this.changeInPercentage = changeInPercentage;
        }
    }

    public String getMarketPrice() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9078, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(9095, this, marketPrice) == null) {
            this.marketPrice = marketPrice;
        }
    }

    /**
     * generateCardLabel reads the status through this getter, so a hook result here also changes
     * the label's comment.
     */
    public String getMarketStatus() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9080, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return marketStatus;
    }

    public void setMarketStatus(String marketStatus) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(9097, this, marketStatus) == null) {
            this.marketStatus = marketStatus;
        }
    }

    public String getMarketName() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9077, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return marketName;
    }

    public void setMarketName(String marketName) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(9094, this, marketName) == null) {
            this.marketName = marketName;
        }
    }

    public String getName() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9083, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return name;
    }

    public void setName(String name) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(9099, this, name) == null) {
            this.name = name;
        }
    }

    /**
     * generateCardLabel reads the timestamp through this getter, so a hook result here also
     * changes the label's source text.
     */
    public String getMarketPriceDatetime() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9079, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return marketPriceDatetime;
    }

    public void setMarketPriceDatetime(String marketPriceDatetime) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(9096, this, marketPriceDatetime) == null) {
            this.marketPriceDatetime = marketPriceDatetime;
        }
    }

    /**
     * Read by generateCardLabel through this getter as well, so an intercepted value ends up
     * inside the label's parentheses.
     */
    public String getMarketTimezoneDescription() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9081, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return marketTimezoneDescription;
    }

    public void setMarketTimezoneDescription(String marketTimezoneDescription) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(9098, this, marketTimezoneDescription) == null) {
            this.marketTimezoneDescription = marketTimezoneDescription;
        }
    }

    public String getOpenPrice() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9084, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return openPrice;
    }

    public void setOpenPrice(String openPrice) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(9100, this, openPrice) == null) {
            this.openPrice = openPrice;
        }
    }

    public String getPreviousClosePrice() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9085, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return previousClosePrice;
    }

    public void setPreviousClosePrice(String previousClosePrice) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(9101, this, previousClosePrice) == null) {
            this.previousClosePrice = previousClosePrice;
        }
    }

    public String getDayHighPrice() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9071, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return dayHighPrice;
    }

    public void setDayHighPrice(String dayHighPrice) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(9090, this, dayHighPrice) == null) {
            this.dayHighPrice = dayHighPrice;
        }
    }

    public String getDayLowPrice() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9072, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return dayLowPrice;
    }

    public void setDayLowPrice(String dayLowPrice) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(9091, this, dayLowPrice) == null) {
            this.dayLowPrice = dayLowPrice;
        }
    }

    public String getPriceEarningRatio() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9086, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return priceEarningRatio;
    }

    public void setPriceEarningRatio(String priceEarningRatio) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(9102, this, priceEarningRatio) == null) {
            this.priceEarningRatio = priceEarningRatio;
        }
    }

    public String getMarketCap() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9076, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return marketCap;
    }

    public void setMarketCap(String marketCap) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(9093, this, marketCap) == null) {
            this.marketCap = marketCap;
        }
    }

    public String getDayVolume() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9073, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return dayVolume;
    }

    public void setDayVolume(String dayVolume) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(9092, this, dayVolume) == null) {
            this.dayVolume = dayVolume;
        }
    }

    @Override
    public String getMiniShowContent() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9082, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // The mini display text is a fixed resource string, the same one getLabelTag returns, so
        // it does not mention the quote's name or price.
        return FeedState.getAppContext().getResources().getString(R.string.smart_card_market);
    }

    @Override
    public String getLabelTag() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9074, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Uses the same resource as getMiniShowContent, so the tag and the display text match.
        return FeedState.getAppContext().getResources().getString(R.string.smart_card_market);
    }

    @Override
    public String getLayoutType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9075, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Fixed layout key for this payload kind; no field affects it.
        return "market";
    }

    @Override
    public boolean isInsertContent() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9087, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Without a hook result this returns true regardless of the field values.
        return true;
    }

    @Override
    public CardLabel generateCardLabel() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9067, this);
            if (result != null) {
                return (CardLabel) result.objValue;
            }
        }
        // A new label is built per call: the source is the reformatted timestamp, a space and the
        // time-zone description in full-width parentheses, and the comment is the market status,
        // both drawn in the same #666666 color. For example, an unparsable timestamp X with
        // description Y gives the source "X （Y）", and an empty timestamp gives " （Y）".
        CardLabel cardLabel = new CardLabel();
        cardLabel.mSource = getDate(getMarketPriceDatetime()) + " （" + getMarketTimezoneDescription() + "）";
        cardLabel.mSourceColor = "#666666";
        cardLabel.mComment = getMarketStatus();
        cardLabel.mCommentColor = "#666666";
        return cardLabel;
    }

    /**
     * Turns the quote timestamp into the shorter text shown in the label; null or empty input
     * returns an empty string without any parsing attempt.
     */
    private String getDate(String formatDate) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(9070, this, formatDate);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String date = "";
        if (!TextUtils.isEmpty(formatDate)) {
            // Falls back to the raw value if it cannot be parsed
            date = formatDate;
            // Z in the input pattern accepts numeric zone offsets such as +0800. Both formatters
            // are created on each call and use the device's default locale and time zone, so the
            // printed time is the parsed instant expressed in the device's zone, which can differ
            // from the offset written in the input.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
            // The output drops the year and the zone and puts two spaces between the MM-dd date
            // part and the HH:mm:ss time part.
            SimpleDateFormat outFormat = new SimpleDateFormat("MM-dd  HH:mm:ss");
            try {
                // DateFormat.parse reads from the start of the string and ignores any text after a
                // full match; if the beginning does not match the pattern it throws
                // ParseException.
                Date mDate = format.parse(formatDate);
                date = outFormat.format(mDate);
            } catch (ParseException e) {
                // Failure is only printed to standard error; the caller receives the raw value and
                // cannot tell that parsing failed.
                e.printStackTrace();
            }
        }
        return date;
    }

}
