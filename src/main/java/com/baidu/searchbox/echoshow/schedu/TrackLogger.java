/*
 * Collects log messages and their arguments in a static singly linked list, then renders the whole
 * list as one timestamped text block that is appended to a file on external storage. log() and
 * appendEntry add to the tail, buildLogDump walks from head, and release() empties the list; each
 * of these holds sLock while touching head or tail.
 */
package com.baidu.searchbox.echoshow.schedu;

import android.os.Environment;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.util.FileUtils2;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class TrackLogger {
    public static Object sLock = new Object();

    public static LogEntry head;
    public static LogEntry tail;

    /**
     * The varargs array is stored as given, and its elements are only turned into text when a dump
     * is built, so they show their state at that later time.
     */
    public static void log(String msg, Object... objects) {
        LogEntry entry = new LogEntry();
        entry.msg = msg;
        entry.objects = objects;

        synchronized (sLock) {
            appendEntry(entry);
        }
    }

    public static void writeLogToFile() {
        // Nothing is written unless AppContextHolder.DEBUG is true. The list is not cleared here, so
        // a second call dumps the same entries again.
        if (AppContextHolder.DEBUG) {
            String logDump = buildLogDump();
            // getBytes() here uses the platform default charset.
            FileUtils2.writeStreamToFile(new ByteArrayInputStream(logDump.getBytes()), getLogFile(), true);
        }
    }

    public static File getLogFile() {
        return new File(Environment.getExternalStorageDirectory(), "SmartTTSTrack.log");
    }

    public static String buildLogDump() {
        StringBuilder builder = new StringBuilder("=============");
        long now = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timeStr = sdf.format(new Date(now));
        // Each line break written is the four characters apostrophe, CR, LF, apostrophe.
        builder.append(timeStr).append("=============").append("'\r\n'");
        synchronized (sLock) {
        if (head != null){
            LogEntry entry = head;
            while (entry != null) {
                builder.append(entry.toString());
                builder.append("'\r\n'");
                entry = entry.next;
            }
        }else{
            // An empty list, such as after release(), yields a single NO_Data line between the
            // banners.
            builder.append("NO_Data").append("'\r\n'");
        }
        }
        builder.append("=======================================\n");
        return builder.toString();
    }

    public static void release(){
        synchronized (sLock) {
            // Both ends must be cleared because appendEntry treats a null tail as the empty list.
            head = null;
            tail = null;
        }
    }

    /**
     * Callers must hold sLock; on an empty list the first entry becomes both head and tail.
     */
    private static void appendEntry(LogEntry entry) {
        if (tail == null) {
            head = tail = entry;
        } else {
            tail.next = entry;
            tail = entry;
        }
    }


    private static class LogEntry{
        public LogEntry next;
        public String msg;
        public Object[] objects;

        @Override
        public String toString() {
            // For example, msg "hi" with objects 1 and 2 gives {msg='hi, objects=[1, 2]}.
            return "{" +
                    "msg='" + msg +
                    ", objects=" + Arrays.toString(objects) +
                    '}';
        }
    }
}
