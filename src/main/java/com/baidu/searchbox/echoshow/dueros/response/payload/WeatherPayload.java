/*
 * Holds one weather answer (the asked place and day plus a list of per-day forecasts) and turns it
 * into what the card shows. getLayoutType compares askingDate with today's date to pick the
 * "weather_today" or "weather_other" layout. generateCardLabel fills a CardLabel from the city, a
 * date text and the forecast that getCurrentWeatherForecast finds by matching its date to
 * askingDate. The nested classes only hold per-day forecast, icon and index values. Every field is
 * public and also has a setter and getter, so either can fill it.
 */
package com.baidu.searchbox.echoshow.dueros.response.payload;

import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.R;
import com.baidu.searchbox.echoshow.card.WeatherTextUtils;
import com.baidu.searchbox.echoshow.dueros.model.BoxBasePayload;
import com.baidu.searchbox.feed.FeedState;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Weather card payload: queried place and date plus a list of daily forecasts.
 */
public class WeatherPayload extends BoxBasePayload implements NoProGuard {
    public String city;        //当前查询的城市
    public String county;      //当前查询的区县
    /**
     * Used for the label's date only when askingDateDescription is empty, after
     * WeatherTextUtils.translateWeekday converts it.
     */
    public String askingDay;
    /**
     * getLayoutType parses this as "yyyy-MM-dd", and getCurrentWeatherForecast matches it by exact
     * string equality against each forecast's date, so both need the same text form.
     */
    public String askingDate;
    /**
     * When non-empty, this is the label's date text in place of the translated askingDay.
     */
    public String askingDateDescription;
    public List<WeatherForecast> weatherForecast;

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getCounty() {
        return county;
    }

    public void setAskingDay(String askingDay) {
        this.askingDay = askingDay;
    }

    public String getAskingDay() {
        return askingDay;
    }

    public void setAskingDate(String askingDate) {
        this.askingDate = askingDate;
    }

    public String getAskingDate() {
        return askingDate;
    }

    public void setAskingDateDescription(String askingDateDescription) {
        this.askingDateDescription = askingDateDescription;
    }

    public String getAskingDateDescription() {
        return askingDateDescription;
    }


    public void setWeatherForecast(List<WeatherForecast> weatherForecast) {
        this.weatherForecast = weatherForecast;
    }

    public List<WeatherForecast> getWeatherForecast() {
        return weatherForecast;
    }

    @Override
    public String getMiniShowContent() {
        // Returns the same string resource as getLabelTag.
        return FeedState.getAppContext().getResources().getString(
                        R.string.smart_card_weather_label);
    }

    @Override
    public String getLayoutType() {
        // A null or empty askingDate skips parsing and counts as not today.
        if (TextUtils.isEmpty(askingDate)) {
            return "weather_other";
        }

        // Built on each call because SimpleDateFormat is not thread-safe; it uses the default
        // locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date askDate = formatter.parse(askingDate);
            // Both sides are formatted back to "yyyy-MM-dd", so the current time of day is dropped
            // and only the calendar day is compared.
            if (TextUtils.equals(formatter.format(askDate), formatter.format(new Date()))) {
                return "weather_today";
            }
        } catch (ParseException e) {
            // An unparsable askingDate falls through to "weather_other"; the stack trace is
            // printed only in debug builds.
            if (AppContextHolder.DEBUG) {
                e.printStackTrace();
            }
        }
        return "weather_other";
    }

    @Override
    public CardLabel generateCardLabel() {
        CardLabel label = new CardLabel();
        label.mWeatherPlace = city;
        // For example, a description such as "tomorrow" is used as given; only when it is null or
        // empty is askingDay translated.
        if (!TextUtils.isEmpty(askingDateDescription)) {
            label.mWeatherDate = askingDateDescription;
        } else {
            label.mWeatherDate = WeatherTextUtils.translateWeekday(askingDay);
        }

        // This is null when the list is null or empty or no date matches; mWeatherDesc then stays
        // unset.
        WeatherForecast weatherForecast = getCurrentWeatherForecast();
        if (weatherForecast != null) {
            // 有PM2.5和空气质量时显示二者，否则显示天气情况
            if (!TextUtils.isEmpty(weatherForecast.getCurrentPM25())
                    && !TextUtils.isEmpty(weatherForecast.getCurrentAirQuality())) {
                // Both values are needed and are joined with one space, for example "35" and
                // "good" give "35 good"; if either is empty, the weather condition is shown
                // instead.
                label.mWeatherDesc =
                        weatherForecast.getCurrentPM25() + " " + weatherForecast.getCurrentAirQuality();
            } else {
                label.mWeatherDesc = weatherForecast.getWeatherCondition();
            }
        }
        return label;
    }

    public WeatherForecast getCurrentWeatherForecast() {
        // Returns the first forecast whose date equals askingDate, so a later duplicate date is
        // never reached. TextUtils.equals treats two nulls as equal, so a null askingDate matches
        // the first forecast with a null date.
        if (getWeatherForecast() != null && getWeatherForecast().size() > 0) {
            for (WeatherForecast weatherForecast : getWeatherForecast()) {
                if (TextUtils.equals(weatherForecast.getDate(), getAskingDate())) {
                    return weatherForecast;
                }
            }
        }
        return null;
    }

    @Override
    public String getLabelTag() {
        return FeedState.getAppContext().getResources().getString(
                 R.string.smart_card_weather_label);
    }

    @Override
    public boolean isInsertContent() {
        // Always true for weather payloads.
        return true;
    }

    /**
     * One day's forecast. The date field is what getCurrentWeatherForecast matches, and
     * weatherCondition, currentPM25 and currentAirQuality feed the card label.
     */
    public static class WeatherForecast implements NoProGuard {
        public String date;
        public String day;
        public WeatherIcon weatherIcon;
        public String highTemperature;
        public String lowTemperature;
        public String weatherCondition;
        public String windCondition;
        public String currentTemperature;
        public String currentPM25;
        public String currentAirQuality;
        /**
         * Each entry gives a type with its level and a suggestion.
         */
        public List<Indexes> indexes;

        public void setWeatherIcon(WeatherIcon weatherIcon) {
            this.weatherIcon = weatherIcon;
        }

        public WeatherIcon getWeatherIcon() {
            return weatherIcon;
        }

        public void setHighTemperature(String highTemperature) {
            this.highTemperature = highTemperature;
        }

        public String getHighTemperature() {
            return highTemperature;
        }

        public void setLowTemperature(String lowTemperature) {
            this.lowTemperature = lowTemperature;
        }

        public String getLowTemperature() {
            return lowTemperature;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getDay() {
            return day;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getDate() {
            return date;
        }

        public void setWeatherCondition(String weatherCondition) {
            this.weatherCondition = weatherCondition;
        }

        public String getWeatherCondition() {
            return weatherCondition;
        }

        public void setWindCondition(String windCondition) {
            this.windCondition = windCondition;
        }

        public String getWindCondition() {
            return windCondition;
        }

        public void setCurrentTemperature(String currentTemperature) {
            this.currentTemperature = currentTemperature;
        }

        public String getCurrentTemperature() {
            return currentTemperature;
        }

        public void setCurrentPM25(String currentPM25) {
            this.currentPM25 = currentPM25;
        }

        public String getCurrentPM25() {
            return currentPM25;
        }

        public void setCurrentAirQuality(String currentAirQuality) {
            this.currentAirQuality = currentAirQuality;
        }

        public String getCurrentAirQuality() {
            return currentAirQuality;
        }

        public void setIndexes(List<Indexes> indexes) {
            this.indexes = indexes;
        }

        public List<Indexes> getIndexes() {
            return indexes;
        }
    }

    /**
     * Wraps only the icon's src string.
     */
    public static class WeatherIcon implements NoProGuard {
        public String src;

        public void setSrc(String src) {
            this.src = src;
        }

        public String getSrc() {
            return src;
        }

    }
    /**
     * One index entry: a type, its level and a text suggestion.
     */
    public static class Indexes implements NoProGuard {
        public String type;
        public String level;
        public String suggestion;

        public void setType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getLevel() {
            return level;
        }

        public void setSuggestion(String suggestion) {
            this.suggestion = suggestion;
        }

        public String getSuggestion() {
            return suggestion;
        }
    }
}
