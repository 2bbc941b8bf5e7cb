/*
 * Downloads one remote resource into a local file built from a directory prefix, a base name and
 * an extension, then passes the finished file to an optional FileProcessor. The caller sets the
 * URL, and optionally the directory and processor, before calling download. download creates a
 * fresh empty file, opens the request through the shared HttpDownloader, streams the body to disk
 * in 4096-byte chunks, and deletes the file on any failure. Results are ints: 0 or the processor's
 * code on success, a positive HTTP status when the server answers with an error, and negative
 * codes for local or transport failures.
 */
package com.baidu.cyberplayer.utils;

import com.baidu.cyberplayer.core.PlayerConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class DownloadTask {

    public String tag = "DownloadManager";

    /**
     * Callback run on a fully downloaded, non-empty file; returning 0 keeps the file, and any
     * other value makes downloadToFile delete it and return that value.
     */
    public interface FileProcessor {
        public int process(File file);
    }


    public final int bufferSize = 4096;
    public HttpDownloader httpDownloader = null;
    public FileProcessor listener;
    public String fileName = null;
    public String fileExtension = null;
    /**
     * Prefixed verbatim to the file name with no separator inserted, so a directory must end with
     * one; null places the file relative to the working directory.
     */
    public String savePath = null;

    public DownloadTask(String name, String ext) {
        fileName = name;
        fileExtension = ext;
        httpDownloader = new HttpDownloader();
    }

    public void setUrl(String url) {
        httpDownloader.setUrl(url);
    }

    public void setLibPath(String libPath) {
        savePath = libPath;
        PlayerConfig.logInfo(tag, "setLibPath:" + savePath);
    }

    /**
     * The local file is created before any network traffic, so a path problem returns -2000
     * without opening a connection. A negative execute result means the open failed, and the file
     * is removed. A positive result is an HTTP status: the connection is closed and the status is
     * returned unchanged.
     */
    public int download() {

        File file = createLocalFile(savePath, fileName, fileExtension);
        if (file == null) {
            PlayerConfig.logError(tag, "createLocalFile <" + fileName + "> failed");
            return -2000;
        }

        int ret = httpDownloader.execute();

        if (ret < 0) {
            PlayerConfig.logError(tag, "http fetch <" + fileName + "> open failed");
            file.delete();
        } else if (HttpConnection.isHttpError(ret)) {
            // no process here
            httpDownloader.close();
            file.delete();
        } else {
            ret = downloadToFile(httpDownloader, file);
            httpDownloader.close();
        }
        return ret;
    }

    /**
     * Appends every chunk from device.read until read returns a negative code. -3000 is normal end
     * of stream, and any other negative code is returned as the result. With data and no listener,
     * the result stays 0 and the file is kept.
     */
    private int downloadToFile(HttpDownloader device, File target) {
        long time0;
        long time1;
        long bitrate = 0;

        int totalReadSize = 0;
        int result = 0;

        byte[] buffer = new byte[bufferSize];

        FileOutputStream outStream;
        try {
            outStream = new FileOutputStream(target, true);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            PlayerConfig.logError(tag, "create output stream failed.");
            return -2000;
        }

        try {
            time0 = System.nanoTime();

            int readRet = device.read(buffer, buffer.length);
            while (readRet >= 0) {
                totalReadSize += readRet;

                outStream.write(buffer, 0, readRet);

                readRet = device.read(buffer, buffer.length);
            }

            time1 = System.nanoTime();

            long elappsedTime = time1 - time0;
            if (elappsedTime > 0) {
                // The 8L factor keeps the product in long arithmetic, so it cannot overflow. For
                // example, 1,000,000 bytes over 1,000,000,000 ns gives 8000, which the log below
                // divides by 1000 and prints as 8.
                bitrate = 8L * totalReadSize * 1000000L / elappsedTime;
            }

            PlayerConfig.logInfo(tag, "download file startTime:" + time0 + " endTime:" + time1);
            PlayerConfig.logInfo(tag, "download file ret:" + readRet + " totalReadSize:"
                    + totalReadSize + " bytes, bitRate:" + bitrate / 1000 + " kbps");

            if (readRet == -3000) { // read eos
                // The stream ended before any body byte arrived, so the empty file is discarded
                // and -2001 reported.
                if (totalReadSize == 0) {
                    target.delete();
                    result = -2001;
                    PlayerConfig.logError(tag, "file download no data!");
                } else if (totalReadSize > 0 && listener != null) {
                    result = listener.process(target);
                    switch (result) {
                        case 0:
                            PlayerConfig.logInfo(tag, "download file success.");
                            break;
                        default:
                            target.delete();
                            PlayerConfig.logError(tag, "file process error:" + result);
                    }
                }
            } else { // not eos.
                // Transport failures such as abort (-3001), early close (-4010) or timeouts are
                // passed back as-is, after the partial file is removed.
                target.delete();
                PlayerConfig.logError(tag,
                        "dowload <" + target.getName() + "> error:" + readRet);
                result = readRet;
            }
        } catch (IOException e) {
            e.printStackTrace();
            PlayerConfig.logError(tag, "recieve data error.");
            target.delete();
            // A write to disk or a read that throws is reported as -4007.
            result = -4007;
        }

        try {
            // Reached on every path once the stream was opened, including the exception path
            // above.
            outStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            PlayerConfig.logError(tag, "close stream error.");
        }

        return result;
    }


    public void setListener(FileProcessor process) {
        listener = process;
    }

    /**
     * Builds the path by plain concatenation, for example "/data/lib/" + "x" + "." + "so" gives
     * "/data/lib/x.so". Any existing file is deleted first, so each download starts from an empty
     * file. Returns null if creation fails or throws.
     */
    private File createLocalFile(String file, String name, String ext) {
        File ret = null;
        try {
            String path = file == null ? name + "." + ext : file + name + "." + ext;
            File newFile = new File(path);

            if (newFile.exists()) {
                PlayerConfig.logInfo(tag, "file already exists. delete it and recreate.");
                newFile.delete();
            }

            PlayerConfig.logInfo(tag, "create new file:" + path);

            if (!newFile.createNewFile()) {
                PlayerConfig.logError(tag, "create new file:" + path + " failed.");
            } else {
                PlayerConfig.logInfo(tag, "create file:" + path + " successful.");
                ret = newFile;
            }
        } catch (IOException e) {
            e.printStackTrace();
            PlayerConfig.logError(tag, "create new file exception.");
        }

        return ret;
    }

    /**
     * Only raises the downloader's abort flag; the running download notices it at its next read
     * and ends with an error code.
     */
    public void cancel() {
        httpDownloader.abort();
    }
}
