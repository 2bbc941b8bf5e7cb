package com.baidu.cyberplayer.core;

import static org.junit.Assert.assertEquals;

import com.baidu.cyberplayer.utils.HttpConnection;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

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

    @Test
    public void aServerErrorStatusFailsTheExtendLibraryRequest() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            Thread answer = new Thread(() -> {
                try (Socket socket = server.accept()) {
                    socket.getInputStream().read(new byte[4096]);
                    socket.getOutputStream().write("HTTP/1.1 503 Unavailable\r\nContent-Length: 0\r\n\r\n".getBytes());
                } catch (Exception e) {
                }
            });
            answer.start();
            HttpConnection connection = new HttpConnection();
            connection.setUrl("http://127.0.0.1:" + server.getLocalPort() + "/Manifest.xml");

            assertEquals(503, connection.execute());
            connection.close();
            answer.join(5000);
        }
    }
}
