/*
 * Describes an HTTP test target: execute runs the shared command flow into an HttpTestRes, and the
 * connect step is overridden to time the TCP connection.
 */
package com.baidu.nettest.android.data.targetinfo;

import com.baidu.nettest.android.data.testresult.HttpTestRes;
import com.baidu.nettest.android.data.testresult.TestRes;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;

public class HttpTargetInfo extends WholeTargetInfo {

    public static final String HTTP_TEST_TYPE = "3";

    @Override
    public TestRes execute() {
        HttpTestRes res = new HttpTestRes();
        executeCommand(res);
        return res;
    }

    @Override
    public Socket setConnectSpend(OneTestRes oneRes) {
        Socket socket = new Socket();

        try {
            socket.setSoTimeout(50 * 1000);
            long startTime = System.currentTimeMillis();
            socket.connect(socketAddress, 30 * 1000);
            oneRes.buildConSpend = (short) (System.currentTimeMillis() - startTime);
        } catch (SocketException e) {
            oneRes.buildConSpend = -1;
            e.printStackTrace();
        } catch(IOException e) {
            oneRes.buildConSpend = -1;
            e.printStackTrace();
        }
        return socket;
    }

}
