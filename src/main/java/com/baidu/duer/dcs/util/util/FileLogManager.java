/*
 * Writes UTF-8 log text into files log_0.txt, log_1.txt and so on in one directory. init must run
 * first; it picks the most recently modified file to resume writing, and init and writeLog share
 * the singleton's lock so the index and file choice stay consistent between threads.
 */
package com.baidu.duer.dcs.util.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 把日志写进目录下的文件: 一个文件写满 fileSize 字节后换下一个, 最多保留 fileNum 个文件 (最旧的被覆盖)
 */
public class FileLogManager {
    private static final String FILE_PREFIX = "log_";
    private static final String FILE_SUFFIX = ".txt";

    private static final FileLogManager INSTANCE = new FileLogManager();

    private File dir;
    private int fileNum;
    private int fileSize;
    private int currentIndex;

    public static FileLogManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(String path, int fileNum, int fileSize) {
        this.dir = new File(path);
        // A count below 1 becomes 1, so the modulo in writeLog never divides by zero.
        this.fileNum = Math.max(1, fileNum);
        this.fileSize = fileSize;
        // 接着最近写过的文件写
        long latest = -1;
        currentIndex = 0;
        for (int i = 0; i < this.fileNum; i++) {
            File file = logFile(i);
            // Example: log_0 modified at 100 and log_1 at 200 gives index 1; with no files the
            // index stays 0, and a tie keeps the lower index.
            if (file.exists() && file.lastModified() > latest) {
                latest = file.lastModified();
                currentIndex = i;
            }
        }
    }

    private File logFile(int index) {
        return new File(dir, FILE_PREFIX + index + FILE_SUFFIX);
    }

    public synchronized void writeLog(String log) {
        // Before init, dir is null and every line is dropped.
        if (dir == null || log == null) {
            return;
        }
        byte[] bytes = log.getBytes(StandardCharsets.UTF_8);
        File file = logFile(currentIndex);
        boolean append = true;
        // Example: fileNum 3, fileSize 1000, log_2 at 990 bytes and a 20-byte line: 1010 > 1000,
        // so the index wraps to 0 and log_0 is truncated. A line longer than fileSize is still
        // written whole.
        if (file.exists() && file.length() + bytes.length > fileSize) {
            currentIndex = (currentIndex + 1) % fileNum;
            file = logFile(currentIndex);
            append = false;
        }
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(bytes);
        } catch (IOException e) {
            // 写不了日志时丢弃这一条
        }
    }
}
