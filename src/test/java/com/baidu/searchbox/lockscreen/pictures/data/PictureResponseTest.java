package com.baidu.searchbox.lockscreen.pictures.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.lockscreen.pictures.model.PictureResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PictureResponseTest {

    private static PictureResult parse(String body) {
        return new PictureResponseParser().parseStream(
                new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void anAlbumResponseGivesItsPicturesAndAuthor() {
        PictureResult result = parse("{\"errno\":0,\"data\":{\"203\":{\"nid\":\"n1\","
                + "\"author\":{\"name\":\"Daily\",\"icon\":\"http://127.0.0.1/i.png\"},"
                + "\"items\":[{\"title\":\"Sea\",\"desc\":\"At dawn\",\"image\":\"http://127.0.0.1/1.jpg\"},"
                + "{\"title\":\"Hill\",\"image\":\"http://127.0.0.1/2.jpg\"}],"
                + "\"status\":\"like\",\"like\":\"12\"}}}");

        assertEquals(0, result.getError());
        assertEquals(2, result.getItems().size());
        assertEquals("Sea", result.getItems().get(0).getTitle());
        assertEquals("At dawn", result.getItems().get(0).getDesc());
        assertEquals("http://127.0.0.1/2.jpg", result.getItems().get(1).getImage());
        assertEquals("Daily", result.getInfo().getName());
        assertEquals("like", result.getStatus());
        assertEquals("12", result.getSummary());
    }

    @Test
    public void aResponseWithoutTheAlbumParsesToNothing() {
        assertNull(parse("{\"errno\":0,\"data\":{}}"));
        assertNull(parse("not json"));
    }

    @Test
    public void onlyErrnoZeroReachesTheScreenAsSuccess() {
        new AppContextHolder(RuntimeEnvironment.getApplication());
        final List<Object[]> answers = new ArrayList<>();
        PictureResponseHandler handler = new PictureResponseHandler(new PictureLoader.ResultCallback() {
            @Override
            public void onResult(int code, Object result, String message) {
                answers.add(new Object[]{code, result, message});
            }
        });
        PictureResult ok = parse("{\"errno\":0,\"data\":{\"203\":{\"items\":[]}}}");
        PictureResult refused = parse("{\"errno\":3,\"data\":{\"203\":{\"items\":[]}}}");

        handler.handleResult(200, null, ok);
        handler.handleResult(200, null, refused);

        assertEquals(0, answers.get(0)[0]);
        assertSame(ok, answers.get(0)[1]);
        assertEquals(-1, answers.get(1)[0]);
        assertNull(answers.get(1)[1]);
    }

    @Test
    public void aResponseWithoutTheAlbumReachesTheScreenAsAFailure() {
        new AppContextHolder(RuntimeEnvironment.getApplication());
        final List<Object[]> answers = new ArrayList<>();
        PictureResponseHandler handler = new PictureResponseHandler(new PictureLoader.ResultCallback() {
            @Override
            public void onResult(int code, Object result, String message) {
                answers.add(new Object[]{code, result, message});
            }
        });

        handler.handleResponse(200, null, parse("{\"errno\":0,\"data\":{}}"));

        assertEquals(-1, answers.get(0)[0]);
        assertNull(answers.get(0)[1]);
    }
}
