/*
 * Builds the card view that matches a payload's layout type, bound to the given context. The
 * switch on getLayoutType picks one card class per known type string. Any other type leaves the
 * result null, so callers must handle a null view. A null layout type makes the String switch
 * throw NullPointerException.
 */
package com.baidu.searchbox.echoshow;

import android.content.Context;

import com.baidu.searchbox.echoshow.card.BaikeCardView;
import com.baidu.searchbox.echoshow.card.BaseCardView;
import com.baidu.searchbox.echoshow.card.FeedNoImageCardView;
import com.baidu.searchbox.echoshow.card.FeedOneImageCardView;
import com.baidu.searchbox.echoshow.card.MarketCardView;
import com.baidu.searchbox.echoshow.card.NetErrorCardView;
import com.baidu.searchbox.echoshow.card.VideoCard;
import com.baidu.searchbox.echoshow.card.WeatherCard;
import com.baidu.searchbox.echoshow.card.WeatherCardView;
import com.baidu.searchbox.echoshow.dueros.model.BoxBasePayload;
import com.baidu.searchbox.music.card.AudioBookCardView;
import com.baidu.searchbox.music.card.MusicCardView;

public class CardFactory {
    public static BaseCardView createCard(Context context, BoxBasePayload payload) {
        // Stays null when no case matches, and is returned as null.
        BaseCardView view = null;
        switch (payload.getLayoutType()) {
            case "baike":
                view = new BaikeCardView(context);
                break;
            case "text_only":
                // 纯文本模板
                view = new FeedNoImageCardView(context);
                break;
            case "one_image":
                // 单图模板
                view = new FeedOneImageCardView(context);
                break;
            case "weather_today":
                // 天气模板
                view = new WeatherCard(context);
                break;
            // Unlike "weather_today", which builds WeatherCard, this type builds WeatherCardView.
            case "weather_other":
                // 天气模板
                view = new WeatherCardView(context);
                break;
            case "song":
                // 音乐模板
                view = new MusicCardView(context);
                break;
            // Both audiobook layout types fall through to the same view class.
            case "duer_audiobook":
            case "changting_audiobook":
                // 有声书模板
                view = new AudioBookCardView(context);
                break;
            case "video":
                // 视频模板
                view = new VideoCard(context);
                break;
            case "market":
                view = new MarketCardView(context);
                break;
            case "net_error":
                // 网络错误模板
                view = new NetErrorCardView(context);
                break;
        }
        return view;

    }

}
