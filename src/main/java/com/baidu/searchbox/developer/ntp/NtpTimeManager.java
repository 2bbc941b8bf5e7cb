package com.baidu.searchbox.developer.ntp;

import android.util.Log;

import com.baidu.searchbox.common.executor.TaskExecutor;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * The network time (NTP) of the debug panel: syncTime asks an NTP server for the time on a worker
 * thread and keeps the offset from the device clock; getNtpTime is the device time corrected by
 * the last offset (the device time itself before any sync succeeded).
 */
public final class NtpTimeManager {
    private static final String TAG = "NtpTimeManager";
    private static final String NTP_HOST = "pool.ntp.org";
    private static final int NTP_PORT = 123;
    private static final int TIMEOUT_MS = 5000;
    /** Seconds from 1900-01-01 (NTP's epoch) to 1970-01-01. */
    private static final long OFFSET_1900_TO_1970 = 2208988800L;

    private static final NtpTimeManager INSTANCE = new NtpTimeManager();

    private volatile long mOffset;

    private NtpTimeManager() {
    }

    public static NtpTimeManager getInstance() {
        return INSTANCE;
    }

    public long getNtpTime() {
        return System.currentTimeMillis() + mOffset;
    }

    public void syncTime() {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    mOffset = requestOffset();
                } catch (IOException e) {
                    Log.w(TAG, "ntp sync failed", e);
                }
            }
        }, "ntp_sync");
    }

    /** One SNTP exchange (RFC 4330): the server's clock minus the device's, in milliseconds. */
    private static long requestOffset() throws IOException {
        byte[] buffer = new byte[48];
        // LI 0, version 3, mode 3 (client)
        buffer[0] = 0x1b;
        DatagramSocket socket = new DatagramSocket();
        try {
            socket.setSoTimeout(TIMEOUT_MS);
            InetAddress address = InetAddress.getByName(NTP_HOST);
            long requestTime = System.currentTimeMillis();
            socket.send(new DatagramPacket(buffer, buffer.length, address, NTP_PORT));
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            long responseTime = System.currentTimeMillis();
            long receiveTime = readTimestamp(buffer, 32);
            long transmitTime = readTimestamp(buffer, 40);
            return ((receiveTime - requestTime) + (transmitTime - responseTime)) / 2;
        } finally {
            socket.close();
        }
    }

    /** The NTP timestamp at offset as Java milliseconds. */
    private static long readTimestamp(byte[] buffer, int offset) {
        long seconds = readUnsigned32(buffer, offset);
        long fraction = readUnsigned32(buffer, offset + 4);
        return (seconds - OFFSET_1900_TO_1970) * 1000 + (fraction * 1000L) / 0x100000000L;
    }

    private static long readUnsigned32(byte[] buffer, int offset) {
        return ((buffer[offset] & 0xffL) << 24) | ((buffer[offset + 1] & 0xffL) << 16)
                | ((buffer[offset + 2] & 0xffL) << 8) | (buffer[offset + 3] & 0xffL);
    }
}
