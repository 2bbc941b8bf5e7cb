/*
 * Checks the play history store. Rows are keyed by the MD5 of the video URL, and a second save of
 * the same URL replaces the first. An entry without an id updates the rows sharing its title, and
 * deletes work by vid and by id.
 */
package com.baidu.searchbox.video.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayHistoryDBControlTest {
    /**
     * A null url leaves the item with no id and no url, the shape of an old entry. Every item gets
     * a total length of "100".
     */
    private static VideoPlayHistoryItem item(String url, String title, String vid, String cur) {
        VideoPlayHistoryItem item = new VideoPlayHistoryItem();
        if (url != null) {
            item.setId(VideoPlayHistoryItem.md5(url));
            item.setUrl(url);
        }
        item.setTitle(title);
        item.setVid(vid);
        item.setVideoCurLength(cur);
        item.setVideoTotalLength("100");
        return item;
    }

    @Test
    public void savedProgressReplacesTheRowOfTheSameVideoAndDeletesByIdOrVid() {
        VideoPlayHistoryDBControl control = VideoPlayHistoryDBControl.getInstance(RuntimeEnvironment.getApplication());
        control.insertHistory(item("http://v.example/a", "A", "va", "10"));
        // Same URL means same id, so the row saved at "10" is replaced and later reads "40".
        control.insertHistory(item("http://v.example/a", "A", "va", "40"));
        control.insertHistory(item("http://v.example/b", "B", null, "5"));
        // An entry without id (old history) updates the rows of its title.
        control.insertHistory(item(null, "B", "vb", null));

        List<VideoPlayHistoryItem> all = control.queryAllHistoryItems();
        assertEquals(2, all.size());
        assertEquals("40", control.getHistoryItem(VideoPlayHistoryItem.md5("http://v.example/a")).getVideoCurLength());
        assertEquals("B", control.queryPlayHistory("vb").getTitle());
        assertEquals(2, control.queryHistoryItems().size());

        // One delete by vid and one by id together empty the store.
        control.deleteByVid("vb");
        control.deleteHistory(VideoPlayHistoryItem.md5("http://v.example/a"));
        assertNull(control.queryPlayHistory("va"));
        assertEquals(0, control.queryAllHistoryItems().size());
    }
}
