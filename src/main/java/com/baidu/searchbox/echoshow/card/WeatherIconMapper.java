/*
 * Turns a Chinese weather description string into a drawable resource id for a weather card icon.
 * A static initializer fills one shared table once, when the class is initialized, mapping each
 * known description to one of ten drawables. Many descriptions share an icon: night variants
 * marked "(夜)", and combined descriptions joined with "转", reuse the same drawables as their plain
 * forms. getWeatherIcon is the only reader shown. It first gives the Titan runtime hook a chance
 * to answer, then looks the string up in the table, and falls back to the sunshine icon when
 * nothing matches.
 */
package com.baidu.searchbox.echoshow.card;

import android.util.ArrayMap;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * api weather icon mapping.
 */

public class WeatherIconMapper {
    /**
     * Titan interception slot, read once per call by getWeatherIcon. While it is null, which is
     * its default, the method relies only on the lookup table below. When the runtime assigns it,
     * every call is first offered to it.
     */
    public static Interceptable $ic;
    /**
     * Lookup table from exact description text to drawable id, filled by the static block before
     * any caller can read it. The ArrayMap starts with capacity 102. Keys must match exactly,
     * including the ASCII parentheses in the night keys. A later put with the same key would
     * silently replace the earlier icon. The field is public and mutable, so any code can add or
     * change entries, and those changes reach every later getWeatherIcon call.
     */
    public static ArrayMap<String, Integer> iconsByWeather = new ArrayMap<>(102);

    static {
        //  晴（夜间）
        iconsByWeather.put("晴(夜)", R.drawable.ic_card_weather_sunshine);
        //  晴
        iconsByWeather.put("晴", R.drawable.ic_card_weather_sunshine);

        //  多云（夜间）
        iconsByWeather.put("多云(夜)", R.drawable.ic_card_weather_cloudy);
        //  多云
        iconsByWeather.put("多云", R.drawable.ic_card_weather_cloudy);

        //  多云转晴
        iconsByWeather.put("多云转晴", R.drawable.ic_card_weather_cloudy);
        //  多云转阴
        iconsByWeather.put("多云转阴", R.drawable.ic_card_weather_cloudy);
        //  晴转多云
        iconsByWeather.put("晴转多云", R.drawable.ic_card_weather_cloudy);
        //  晴转阴
        iconsByWeather.put("晴转阴", R.drawable.ic_card_weather_cloudy);
        //  阴
        iconsByWeather.put("阴", R.drawable.ic_card_weather_cloudy);
        //  阴转多云
        iconsByWeather.put("阴转多云", R.drawable.ic_card_weather_cloudy);
        //  阴转晴
        iconsByWeather.put("阴转晴", R.drawable.ic_card_weather_cloudy);

        //  中到大雨
        iconsByWeather.put("中到大雨", R.drawable.ic_card_weather_rain);
        //  中到大雨转阵雨
        iconsByWeather.put("中到大雨转阵雨", R.drawable.ic_card_weather_rain);
        //  中雨
        iconsByWeather.put("中雨", R.drawable.ic_card_weather_rain);
        //  中雨转多云
        iconsByWeather.put("中雨转多云", R.drawable.ic_card_weather_rain);
        //  中雨转小雨
        iconsByWeather.put("中雨转小雨", R.drawable.ic_card_weather_rain);
        //  中雨转晴
        iconsByWeather.put("中雨转晴", R.drawable.ic_card_weather_rain);
        //  中雨转阴
        iconsByWeather.put("中雨转阴", R.drawable.ic_card_weather_rain);
        //  中雨转阵雨
        iconsByWeather.put("中雨转阵雨", R.drawable.ic_card_weather_rain);
        //  多云转中雨
        iconsByWeather.put("多云转中雨", R.drawable.ic_card_weather_rain);
        //  多云转小雨
        iconsByWeather.put("多云转小雨", R.drawable.ic_card_weather_rain);
        //  多云转阵雨
        iconsByWeather.put("多云转阵雨", R.drawable.ic_card_weather_rain);
        //  大暴雨
        iconsByWeather.put("大暴雨", R.drawable.ic_card_weather_rain);
        //  大雨
        iconsByWeather.put("大雨", R.drawable.ic_card_weather_rain);
        //  大雨转小雨
        iconsByWeather.put("大雨转小雨", R.drawable.ic_card_weather_rain);
        //  小到中雨
        iconsByWeather.put("小到中雨", R.drawable.ic_card_weather_rain);
        //  小到中雨转中雨
        iconsByWeather.put("小到中雨转中雨", R.drawable.ic_card_weather_rain);
        //  小到中雨转阵雨
        iconsByWeather.put("小到中雨转阵雨", R.drawable.ic_card_weather_rain);
        //  小到中雨转雨夹雪
        iconsByWeather.put("小到中雨转雨夹雪", R.drawable.ic_card_weather_rain);
        //  小雨
        iconsByWeather.put("小雨", R.drawable.ic_card_weather_rain);
        //  小雨转中雨
        iconsByWeather.put("小雨转中雨", R.drawable.ic_card_weather_rain);
        //  小雨转多云
        iconsByWeather.put("小雨转多云", R.drawable.ic_card_weather_rain);
        //  小雨转小到中雨
        iconsByWeather.put("小雨转小到中雨", R.drawable.ic_card_weather_rain);
        //  小雨转晴
        iconsByWeather.put("小雨转晴", R.drawable.ic_card_weather_rain);
        //  小雨转阴
        iconsByWeather.put("小雨转阴", R.drawable.ic_card_weather_rain);
        //  小雨转阵雨
        iconsByWeather.put("小雨转阵雨", R.drawable.ic_card_weather_rain);
        //  扬沙转阵雨
        iconsByWeather.put("扬沙转阵雨", R.drawable.ic_card_weather_rain);
        //  晴转小雨
        iconsByWeather.put("晴转小雨", R.drawable.ic_card_weather_rain);
        //  暴雨
        iconsByWeather.put("暴雨", R.drawable.ic_card_weather_rain);
        //  浮尘转小雨
        iconsByWeather.put("浮尘转小雨", R.drawable.ic_card_weather_rain);
        //  特大暴雨
        iconsByWeather.put("特大暴雨", R.drawable.ic_card_weather_rain);
        //  阴转中雨
        iconsByWeather.put("阴转中雨", R.drawable.ic_card_weather_rain);
        //  阴转小到中雨
        iconsByWeather.put("阴转小到中雨", R.drawable.ic_card_weather_rain);
        //  阴转小雨
        iconsByWeather.put("阴转小雨", R.drawable.ic_card_weather_rain);
        //  阴转阵雨
        iconsByWeather.put("阴转阵雨", R.drawable.ic_card_weather_rain);
        //  阵雨转中雨
        iconsByWeather.put("阵雨转中雨", R.drawable.ic_card_weather_rain);
        //  阵雨转小雨
        iconsByWeather.put("阵雨转小雨", R.drawable.ic_card_weather_rain);
        //  阵雨转阴
        iconsByWeather.put("阵雨转阴", R.drawable.ic_card_weather_rain);

        //  大雨转晴
        iconsByWeather.put("大雨转晴", R.drawable.ic_card_weather_showery);
        //  阵雨（夜间）
        iconsByWeather.put("阵雨(夜)", R.drawable.ic_card_weather_showery);
        //  阵雨
        iconsByWeather.put("阵雨", R.drawable.ic_card_weather_showery);

        //  阵雨转多云
        iconsByWeather.put("阵雨转多云", R.drawable.ic_card_weather_showery);

        //  多云转雷阵雨
        iconsByWeather.put("多云转雷阵雨", R.drawable.ic_card_weather_thunderstorm);
        //  阴转雷阵雨
        iconsByWeather.put("阴转雷阵雨", R.drawable.ic_card_weather_thunderstorm);
        //  阵雨转雷阵雨
        iconsByWeather.put("阵雨转雷阵雨", R.drawable.ic_card_weather_thunderstorm);
        //  雷阵雨
        iconsByWeather.put("雷阵雨", R.drawable.ic_card_weather_thunderstorm);
        //  雷阵雨伴冰雹
        iconsByWeather.put("雷阵雨伴冰雹", R.drawable.ic_card_weather_thunderstorm);

        //  中雨转雨夹雪
        iconsByWeather.put("中雨转雨夹雪", R.drawable.ic_card_weather_sleet);
        //  冻雨
        iconsByWeather.put("冻雨", R.drawable.ic_card_weather_sleet);
        //  多云转雨夹雪
        iconsByWeather.put("多云转雨夹雪", R.drawable.ic_card_weather_sleet);
        //  小雨转雨夹雪
        iconsByWeather.put("小雨转雨夹雪", R.drawable.ic_card_weather_sleet);
        //  小雪转雨夹雪
        iconsByWeather.put("小雪转雨夹雪", R.drawable.ic_card_weather_sleet);
        //  晴转雨夹雪
        iconsByWeather.put("晴转雨夹雪", R.drawable.ic_card_weather_sleet);
        //  阴转雨夹雪
        iconsByWeather.put("阴转雨夹雪", R.drawable.ic_card_weather_sleet);
        //  阵雨转雨夹雪
        iconsByWeather.put("阵雨转雨夹雪", R.drawable.ic_card_weather_sleet);
        //  雨夹雪
        iconsByWeather.put("雨夹雪", R.drawable.ic_card_weather_sleet);
        //  雨夹雪转中雪
        iconsByWeather.put("雨夹雪转中雪", R.drawable.ic_card_weather_sleet);
        //  雨夹雪转多云
        iconsByWeather.put("雨夹雪转多云", R.drawable.ic_card_weather_sleet);
        //  雨夹雪转小雪
        iconsByWeather.put("雨夹雪转小雪", R.drawable.ic_card_weather_sleet);
        //  雨夹雪转晴
        iconsByWeather.put("雨夹雪转晴", R.drawable.ic_card_weather_sleet);
        //  雨夹雪转阴
        iconsByWeather.put("雨夹雪转阴", R.drawable.ic_card_weather_sleet);

        //  中雪
        iconsByWeather.put("中雪", R.drawable.ic_card_weather_snow);
        //  中雨转小雪
        iconsByWeather.put("中雨转小雪", R.drawable.ic_card_weather_snow);
        //  中雪转小雪
        iconsByWeather.put("中雪转小雪", R.drawable.ic_card_weather_snow);
        //  多云转小雪
        iconsByWeather.put("多云转小雪", R.drawable.ic_card_weather_snow);
        //  大雪
        iconsByWeather.put("大雪", R.drawable.ic_card_weather_snow);
        //  小到中雨转小雪
        iconsByWeather.put("小到中雨转小雪", R.drawable.ic_card_weather_snow);
        //  小雨转中雪
        iconsByWeather.put("小雨转中雪", R.drawable.ic_card_weather_snow);
        //  小雨转小到中雪
        iconsByWeather.put("小雨转小到中雪", R.drawable.ic_card_weather_snow);
        //  小雨转小雪
        iconsByWeather.put("小雨转小雪", R.drawable.ic_card_weather_snow);
        //  小雪
        iconsByWeather.put("小雪", R.drawable.ic_card_weather_snow);
        //  小雪转中雪
        iconsByWeather.put("小雪转中雪", R.drawable.ic_card_weather_snow);
        //  小雪转多云
        iconsByWeather.put("小雪转多云", R.drawable.ic_card_weather_snow);
        //  晴转小雪
        iconsByWeather.put("晴转小雪", R.drawable.ic_card_weather_snow);
        //  暴雪
        iconsByWeather.put("暴雪", R.drawable.ic_card_weather_snow);
        //  阴转小雪
        iconsByWeather.put("阴转小雪", R.drawable.ic_card_weather_snow);

        //  阵雪（夜间）
        iconsByWeather.put("阵雪(夜)", R.drawable.ic_card_weather_show_shower);
        //  阵雪转多云
        iconsByWeather.put("阵雪转多云", R.drawable.ic_card_weather_show_shower);

        //  严重霾
        iconsByWeather.put("严重霾", R.drawable.ic_card_weather_haze);
        //  中度霾
        iconsByWeather.put("中度霾", R.drawable.ic_card_weather_haze);
        //  霾
        iconsByWeather.put("霾", R.drawable.ic_card_weather_haze);
        //  重度霾
        iconsByWeather.put("重度霾", R.drawable.ic_card_weather_haze);

        //  雾
        iconsByWeather.put("雾", R.drawable.ic_card_weather_fog);

        //  强沙尘暴
        iconsByWeather.put("强沙尘暴", R.drawable.ic_card_weather_sand);
        //  扬沙
        iconsByWeather.put("扬沙", R.drawable.ic_card_weather_sand);
        //  扬沙转晴
        iconsByWeather.put("扬沙转晴", R.drawable.ic_card_weather_sand);
        //  晴转浮尘
        iconsByWeather.put("晴转浮尘", R.drawable.ic_card_weather_sand);
        //  沙尘暴
        iconsByWeather.put("沙尘暴", R.drawable.ic_card_weather_sand);
        //  浮尘
        iconsByWeather.put("浮尘", R.drawable.ic_card_weather_sand);
        //  浮尘转多云
        iconsByWeather.put("浮尘转多云", R.drawable.ic_card_weather_sand);
    }

    /**
     * Returns a drawable resource id for weatherTurn and never returns an unmapped value: the
     * result is a hook result, a table entry, or the sunshine default. Callers need no null check
     * on the result. They also cannot tell an unknown description from a real sunny one, since
     * both yield the same id.
     */
    public static int getWeatherIcon(String weatherTurn) {
        // Titan hotfix hook: a patched implementation may supply the result
        Interceptable interceptable = $ic;
        // Skip the hook completely when no interceptor is installed, which is the normal path.
        if (interceptable != null) {
            // Passes the fixed number 8672, null and the caller's string to the interceptor. The
            // interceptor decides from these whether to supply its own result.
            InterceptResult result = interceptable.invokeL(8672, null, weatherTurn);
            // A null InterceptResult means the interceptor chose not to handle this call.
            // Execution then continues to the normal table lookup rather than returning early.
            if (result != null) {
                // The interceptor's int result is returned as is, bypassing both the table and the
                // default. A patched implementation therefore fully controls the icon for this
                // call.
                return result.intValue;
            }
        }
        // Exact, case-sensitive string lookup with no trimming or normalization of any kind. For
        // example, "多云转晴" yields ic_card_weather_cloudy. A null weatherTurn finds nothing, because
        // no null key is ever put into the table, so it takes the default path below.
        Integer resId = iconsByWeather.get(weatherTurn);
        // A missing key, whether from an empty string, a null, or a description that is not
        // listed, all arrive here as a null resId.
        if (resId == null) {
            // Fallback for any unlisted description. For example, "晴转雷阵雨" is absent from the
            // table, so it shows the sunshine icon rather than the thunderstorm one. A string with
            // full-width parentheses also ends here, because the night keys use ASCII "(" and ")".
            return R.drawable.ic_card_weather_sunshine;
        } else {
            // Auto-unboxes the stored Integer. The null case was already handled above, so
            // unboxing cannot throw here.
            return resId;
        }
    }
}
