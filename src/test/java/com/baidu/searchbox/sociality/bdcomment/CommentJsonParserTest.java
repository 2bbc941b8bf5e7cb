package com.baidu.searchbox.sociality.bdcomment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.searchbox.sociality.bdcomment.data.Comment;
import com.baidu.searchbox.sociality.bdcomment.data.CommentPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommentJsonParserTest {
    private static final String LIST = "{\"errno\":\"0\",\"timestamp\":123,\"data\":{\"187\":{"
            + "\"topic_id\":\"t1\",\"is_over\":true,\"start\":20,\"total_count\":57,\"share_prefix\":\"http://s?\","
            + "\"tips\":{\"emptymsg\":\"none\",\"toolbar_placeholder_list\":\"say\","
            + "\"commentBox_placeholder_list\":\"box\",\"toolbar_placeholder_detail\":\"title\"},"
            + "\"fav_tag\":[{\"id\":\"1\",\"content\":\"good\"}],"
            + "\"list\":[{\"topic_id\":\"t1\",\"reply_id\":\"r1\",\"uk\":\"U1\",\"uname\":\"alice\",\"create_time\":100,"
            + "\"like_count\":12345,\"reply_count\":2,\"is_uped\":\"1\",\"vtype\":\"1\",\"_bjh_is_author\":true,"
            + "\"_bjh_uname\":\"Alice B\",\"content\":\"hi\","
            + "\"reply_list\":[{\"reply_id\":\"r2\",\"uname\":\"bob\",\"reply_to_uname\":\"alice\","
            + "\"_bjh_replyed_is_author\":true,\"content\":\"yo\"}]},"
            + "{\"reply_id\":\"r3\",\"uname\":\"carol\",\"reply_count\":0,\"reply_list\":[{\"reply_id\":\"x\"}]}]}}}";

    @Test
    public void topicListFillsWhatTheCommentListShows() {
        CommentPage page = CommentJsonParser.parseTopicCommentList(LIST);

        // Page: status, last-page flag, count, suggested tags and the tip texts.
        assertEquals("0", page.getNextCursor());
        assertTrue(page.isHasMore());
        assertEquals(57, page.getTotalCount());
        assertEquals(20, page.getStart());
        assertEquals("good", page.getTopicList().get(0).getContent());
        assertEquals("none", page.getAttachment().emptyMsg);
        assertEquals("title", page.getAttachment().toolbarPlaceholderDetail);

        Comment first = page.getCommentList().get(0);
        assertEquals("alice", first.getUName());
        assertEquals("Alice B", first.getSourceText());
        assertTrue(first.isPinned());
        assertEquals("1", first.getExtraInfo());
        assertEquals("1.2w", first.formatReplyCount("w"));
        assertEquals(2, first.getPosition());
        assertEquals("U1", first.getCommentId());
        assertEquals(Long.valueOf(100), first.getTimestamp());
        assertEquals("http://s?", first.mShareUrl);

        Comment reply = first.getReplies().get(0);
        assertEquals("alice", reply.getQuoteContent());
        assertTrue(reply.isDeleted());
        assertEquals("yo", reply.getContent());

        // A comment whose reply count is 0 gets no replies, even if the item carries some.
        Comment second = page.getCommentList().get(1);
        assertTrue(second.getReplies().isEmpty());
        assertFalse(second.isPinned());
    }

    @Test
    public void aTopicListReplyWithoutDataGivesAPageWithOnlyItsHeaderValues() {
        CommentPage page = CommentJsonParser.parseTopicCommentList("{\"errno\":\"22\",\"timestamp\":123}");

        assertEquals("22", page.getNextCursor());
        assertEquals(Long.valueOf(123), page.timestamp);
        assertEquals(null, page.getCommentList());
    }
}
