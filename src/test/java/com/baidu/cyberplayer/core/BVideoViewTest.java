package com.baidu.cyberplayer.core;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BVideoViewTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void anExistingLocalFileGivenAsFileUriIsKeptAsTheSource() throws Exception {
        File video = temp.newFile("video.mp4");
        String uri = "file://" + video.getAbsolutePath();
        BVideoView view = new BVideoView(RuntimeEnvironment.getApplication());

        view.setDataSource(uri);

        assertEquals(uri, view.dataSource);
    }
}
