package com.baidu.searchbox.lockscreen.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoListParserTest {

    private static final String COMPLETE = "{\"id\":\"v1\",\"title\":\"Cats\",\"play_count\":\"99\","
            + "\"videoInfo\":{\"vid\":\"900\",\"posterImage\":\"http://127.0.0.1/p.jpg\",\"pageUrl\":\"http://127.0.0.1/v\",\"ext\":{\"k\":1}},"
            + "\"author\":{\"name\":\"Pets\"},\"feedback\":{\"ext\":\"fb\"}}";

    @Test
    public void keepsOnlyCompleteVideosWithThePagePolicy() throws Exception {
        VideoListParser.VideoListResult result = VideoListParser.parseVideoList(new JSONObject(
                "{\"data\":{\"204\":{\"has_more\":1,"
                        + "\"policies\":{\"scroll_feedback_interval\":30,\"video_auto_play\":\"1\"},"
                        + "\"items\":[" + COMPLETE + ",{\"id\":\"v2\",\"videoInfo\":{\"ext\":{}}}]}}}"));

        assertEquals(1, result.hasMore);
        assertEquals(30, result.policy.scrollFeedbackInterval);
        assertEquals("1", result.policy.videoAutoPlay);
        // The second video has no author or feedback and is dropped.
        assertEquals(1, result.items.size());
        VideoListParser.VideoItem item = result.items.get(0);
        assertEquals("v1", item.id);
        assertEquals("900", item.videoInfo.videoId);
        assertEquals("http://127.0.0.1/p.jpg", item.videoInfo.posterImage);
        assertEquals("{\"k\":1}", item.videoInfo.ext);
        assertEquals("Pets", item.author.name);
        assertEquals("fb", item.feedback.ext);
    }

    @Test
    public void aVideoWithoutExtIsDroppedAndTheRestKept() throws Exception {
        VideoListParser.VideoListResult result = VideoListParser.parseVideoList(new JSONObject(
                "{\"data\":{\"204\":{\"items\":[{\"id\":\"v0\",\"videoInfo\":{\"vid\":\"800\"},"
                        + "\"author\":{},\"feedback\":{}}," + COMPLETE + "]}}}"));

        assertEquals(1, result.items.size());
        assertEquals("v1", result.items.get(0).id);
    }

    @Test
    public void anAnswerWithoutTheListIsNoResult() throws Exception {
        assertNull(VideoListParser.parseVideoList(new JSONObject("{\"data\":{\"204\":{}}}")));
        assertNull(VideoListParser.parseVideoList(new JSONObject("{}")));
    }
}
