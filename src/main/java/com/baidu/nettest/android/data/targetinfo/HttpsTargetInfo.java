/*
 * TLS test target: creates a default SSLSocket and times the TCP connect plus the handshake,
 * reporting both through a handshake-completed listener. The listener reads the two start-time
 * fields on this instance, so one instance should time only one connection at a time. The factory
 * creates this class under type "3" for https URLs, while its constant reads "4".
 */
package com.baidu.nettest.android.data.targetinfo;

import com.baidu.nettest.android.data.testresult.HttpsTestRes;
import com.baidu.nettest.android.data.testresult.TestRes;

import java.io.IOException;
import java.net.Socket;

import javax.net.SocketFactory;
import javax.net.ssl.HandshakeCompletedEvent;
import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class HttpsTargetInfo extends WholeTargetInfo {

    public static final String HTTPS_TEST_TYPE = "4";
    
    public long mStartTimeToConn;
    public long mStartTimeToHandshake;

    @Override
    public TestRes execute() {
        HttpsTestRes res = new HttpsTestRes();
        executeCommand(res);
        return res;
    }
    
    @Override
    public Socket setConnectSpend(OneTestRes oneRes) {
        SSLSocket socket = null;
        
        SocketFactory sslFactory = SSLSocketFactory.getDefault();
        // The listener sets both timings when the handshake completes. buildConSpend here spans
        // from connect start to handshake end, so it includes the TLS handshake. If the listener
        // never fires, this method sets neither field on success.
        HandshakeCompletedListener handshakeCompletedListener = new HandshakeCompletedListener() {
            @Override
            public void handshakeCompleted(HandshakeCompletedEvent event) {
                long endTime = System.currentTimeMillis();
                oneRes.sslHandshakeSpend = (short)(endTime - mStartTimeToHandshake);
                oneRes.buildConSpend = (short)(endTime - mStartTimeToConn);
            }
        };
        
        try {
            socket = (SSLSocket) sslFactory.createSocket();
            socket.addHandshakeCompletedListener(handshakeCompletedListener);
            // connect
            socket.setSoTimeout(50 * 1000);
            // Recorded before connect so that buildConSpend, computed in the listener, covers both
            // TCP and TLS time.
            mStartTimeToConn = System.currentTimeMillis(); // connect start
            socket.connect(socketAddress, 30 * 1000);
            // ssl
            mStartTimeToHandshake = System.currentTimeMillis(); // ssl start
            socket.startHandshake();
        } catch (IOException e) {
            oneRes.buildConSpend = -1;
            e.printStackTrace();
        }
        
        return socket;
    }
}
