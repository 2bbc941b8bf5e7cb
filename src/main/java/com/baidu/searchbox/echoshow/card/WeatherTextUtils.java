/*
 * Static helpers that turn WeatherPayload values into display text and icons. Temperatures get a
 * degree suffix, the current forecast gives a current or low-to-high text and a condition icon,
 * and English weekday codes map to Chinese labels. For a null payload or a missing current
 * forecast, the payload helpers return an empty string or the default icon.
 */
package com.baidu.searchbox.echoshow.card;

import android.text.TextUtils;

import com.baidu.searchbox.R;
import com.baidu.searchbox.echoshow.dueros.response.payload.WeatherPayload;

public class WeatherTextUtils {
    /**
     * Each end is formatted separately, so "3℃" and "10" give "3°c~10°c", and an empty low gives
     * "~10°c".
     */
    public static String formatTemperatureRange(String lowTemperature, String highTemperature) {
        return formatTemperature(lowTemperature) + "~" + formatTemperature(highTemperature);
    }


    // Replaces a trailing "℃" with "°c" and appends "°c" to plain numbers.
    public static String formatTemperature(String temperature) {
        String result;
        // Null and empty both give an empty string.
        if (TextUtils.isEmpty(temperature)) {
            result = "";
        } else if (temperature.endsWith("℃")) {
            String temp = temperature.substring(0, temperature.length() - "℃".length());
            result = temp.concat("°c");
        } else if (temperature.matches("-[0-9]+(.[0-9]+)?|[0-9]+(.[0-9]+)?")) {
            result = temperature.concat("°c");
        } else {
            result = temperature;
        }
        return result;
    }


    public static String currentTemperatureText(WeatherPayload weatherPayload) {
        String temperatureText;
        if (weatherPayload == null) {
            temperatureText = "";
        } else {
            WeatherPayload.WeatherForecast forecast = weatherPayload.getCurrentWeatherForecast();
            temperatureText = forecast != null ? formatTemperature(forecast.getCurrentTemperature()) : "";
        }
        return temperatureText;
    }

    public static String temperatureRangeText(WeatherPayload weatherPayload) {
        String temperatureText;
        if (weatherPayload == null) {
            temperatureText = "";
        } else {
            WeatherPayload.WeatherForecast forecast = weatherPayload.getCurrentWeatherForecast();
            temperatureText = forecast != null ?
                    formatTemperatureRange(forecast.getLowTemperature(), forecast.getHighTemperature()) : "";
        }

        return temperatureText;
    }

    public static int conditionIcon(WeatherPayload weatherPayload) {
        // Default icon, used when the payload or its current forecast is missing.
        int icon = R.drawable.ic_card_weather_sunshine;
        if (weatherPayload != null) {
            WeatherPayload.WeatherForecast forecast = weatherPayload.getCurrentWeatherForecast();
            if (forecast != null) {
                icon = WeatherIconMapper.getWeatherIcon(forecast.getWeatherCondition());
            }
        }
        return icon;
    }

    public static String translateWeekday(String dayText) {
        // Unknown or lower-case codes fall through the empty default and come back as given, so
        // "mon" stays "mon".
        String result = dayText;
        switch (dayText) {
            case "MON":
                result = "周一";
                break;
            case "TUE":
                result = "周二";
                break;
            case "WED":
                result = "周三";
                break;
            case "THU":
                result = "周四";
                break;
            case "FRI":
                result = "周五";
                break;
            case "SAT":
                result = "周六";
                break;
            case "SUN":
                result = "周日";
                break;
            default:
        }
        return result;
    }
}
