/*
 * Holds a serializable voice-interaction statistics record: a source string, defaulting to
 * "voice", and an Ext with start and end time strings and an Nlu block. Building a DuerosRequest
 * with its defaults builds an Ext, which builds an Nlu, and the Nlu constructor reads the
 * EchoScheduler singleton's top player. So each new request captures what is playing at that
 * moment. The getters and setters then let callers fill in or overwrite any field before the
 * record is used.
 */
package com.baidu.searchbox.echoshow.statistics;

import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.echoshow.dueros.model.BoxBasePayload;
import com.baidu.searchbox.echoshow.dueros.response.payload.BaikePayload;
import com.baidu.searchbox.echoshow.dueros.response.payload.MarketPayload;
import com.baidu.searchbox.echoshow.dueros.response.payload.WeatherPayload;
import com.baidu.searchbox.echoshow.tts.EchoshowTTSAdapter;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.tts.ui.FeedTTSDispatcher;
import com.baidu.searchbox.music.adapter.AbstractMusicAdapter;
import com.baidu.searchbox.music.adapter.EchoScheduler;
import com.baidu.searchbox.music.adapter.MusicAdapter;
import com.baidu.searchbox.music.adapter.TTSAdapter;

import java.io.Serializable;

import org.json.JSONObject;

public class DuerosRequest implements NoProGuard, Serializable {

    public final static String FILTER = "1";
    public final static String PASS = "0";

    public String from = "voice";
    /**
     * Created eagerly, so every new DuerosRequest queries the scheduler through the Nlu
     * constructor. It is never null unless setExt is given null.
     */
    public Ext ext = new Ext();

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(Ext ext) {
        // Replacing ext also drops the Nlu content fields captured when the old Ext was built.
        this.ext = ext;
    }

    public static class Ext implements NoProGuard, Serializable {

        public String startTime;
        public String endTime;
        /**
         * Built when its Ext is built, so its content fields describe the player state at that
         * moment.
         */
        public Nlu nlu = new Nlu();

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public Nlu getNlu() {
            return nlu;
        }

        public void setNlu(Nlu nlu) {
            this.nlu = nlu;
        }
    }

    public static class Nlu implements NoProGuard, Serializable {

        public String result;
        public String contentType;
        public String contentId;
        public String contentTitle;
        public String query;
        public String dumiTitle;
        public JSONObject dumiNlu;

        public Nlu() {
            // A null top player matches none of the instanceof checks, so the content fields stay
            // null. The checks run in order, so an adapter that matches more than one type takes
            // the first branch.
            AbstractMusicAdapter topAdapter = EchoScheduler.getInstance().getTopPlayer();
            if (topAdapter instanceof TTSAdapter) {
                FeedBaseModel feedItemData = FeedTTSDispatcher.getInstance().getFeedModel();
                // With no current feed model, contentType, contentId and contentTitle all stay
                // null.
                if (feedItemData != null) {
                    // The video helper decides between the two values: a playable video gives
                    // "video", anything else gives "feed".
                    if (FeedTTSDispatcher.getInstance().getVideoHelper().isPlayableVideo(feedItemData)) {
                        contentType = "video";
                    } else {
                        contentType = "feed";
                    }
                    contentId = feedItemData.id;
                    // Assumes the feed's itemData is a FeedItemData; any other type throws
                    // ClassCastException here.
                    contentTitle = feedItemData.itemData.title;
                }
            } else if (topAdapter instanceof EchoshowTTSAdapter) {
                // Only the three payload types below set contentType. Any other payload leaves it
                // null, and only Baike also supplies a title.
                BoxBasePayload data = EchoScheduler.getInstance().getTopData().getPayload();
                if (data instanceof BaikePayload) {
                    contentType = "baike";
                    contentTitle = ((BaikePayload) data).getTitle();
                } else if (data instanceof WeatherPayload) {
                    contentType = "weather";
                } else if (data instanceof MarketPayload) {
                    contentType = "stock";
                }
            } else if (topAdapter instanceof MusicAdapter) {
                // top mode 3 is reported as "ct", any other mode as music
                if (EchoScheduler.getInstance().getTopMode() == 3) {
                    contentType = "ct";
                } else {
                    contentType = "music";
                }
            }
            // Runs on every path, so dumiNlu is always an empty JSONObject after construction.
            dumiNlu = new JSONObject();
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public String getContentId() {
            return contentId;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public String getContentTitle() {
            return contentTitle;
        }

        public void setContentTitle(String contentTitle) {
            this.contentTitle = contentTitle;
        }

        public String getQuery() {
            return query;
        }

        public void setQuery(String query) {
            this.query = query;
        }

        public String getDumiTitle() {
            return dumiTitle;
        }

        public void setDumiTitle(String dumiTitle) {
            this.dumiTitle = dumiTitle;
        }

        public JSONObject getDumiNlu() {
            return dumiNlu;
        }

        /**
         * Accepts null, and the field is stored as given.
         */
        public void setDumiNlu(JSONObject dumiNlu) {
            this.dumiNlu = dumiNlu;
        }
    }
}
