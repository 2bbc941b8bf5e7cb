package com.baidu.searchbox.headerbackground;

import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class ZipExtractor {
    public static final String TAG = ZipExtractor.class.getSimpleName();
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;

    /**
     * Keyed by zipName; each call stores one list holding every converted entry name, including
     * skipped ones.
     */
    public Map<String, List<String>> extractedFiles = new HashMap<String, List<String>>();

    /**
     * Extracts every entry into fileDir/zipName. Returns true when zipFile is null. It returns
     * false when a name conversion or file write fails or an entry would land outside that folder.
     * Entries whose output file already exists are not overwritten.
     */
    public boolean extractZip(File zipFile, String fileDir, String zipName) throws ZipException, IOException {
        boolean bRet = true;

        if (zipFile == null)
            return bRet;

        File fileDirFile = new File(fileDir);
        if (!fileDirFile.exists()) {
            if (!(fileDirFile.mkdirs())) {
                if (DEBUG) {
                    Log.w(TAG, "desDir.mkdirs() fail");
                }
            }
        }

        ZipFile zFile = new ZipFile(zipFile);
        List<String> extracteds = new ArrayList<String>();
        try {
            Enumeration zList = zFile.entries();
            ZipEntry zEntry = null;
            byte[] buffer = new byte[1024 * 8];


            while (zList.hasMoreElements()) {
                zEntry = (ZipEntry) zList.nextElement();
                InputStream in = zFile.getInputStream(zEntry);
                String zipEntryName = zEntry.getName();

                String basePath = fileDir + File.separator + zipName;
                String outFilePath = basePath + File.separator + zipEntryName;

                // 转换路径和文件名的编码，失败时沿用已有的路径
                try {
                    // Takes each char's low byte, as decoded by ISO-8859-1, and decodes the bytes
                    // again as GB2312. If this throws, the unconverted paths are used.
                    basePath = new String(basePath.getBytes("8859_1"), "GB2312");
                    outFilePath = new String(outFilePath.getBytes("8859_1"), "GB2312");
                    zipEntryName = new String(zipEntryName.getBytes("8859_1"), "GB2312");

                    if (zipEntryName != null) {
                        extracteds.add(zipEntryName);
                        extractedFiles.put(zipName, extracteds);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    bRet = false;
                }

                if (outFilePath != null) {
                    File outFile = null;

                    outFile = new File(outFilePath);
                    // Entries such as "../x" resolve outside basePath; they are skipped, their
                    // stream closed, and the result set to false.
                    if (!isInsideDir(outFile, basePath)) {
                        if (DEBUG) {
                            Log.w(TAG, "entry outside target dir: " + zipEntryName);
                        }
                        in.close();
                        bRet = false;
                        continue;
                    }
                    if (zEntry.isDirectory()) {
                        if (!outFile.exists() && !outFile.mkdirs() && DEBUG) {
                            Log.w(TAG, "outFile.mkdirs() fail");
                        }
                        in.close();
                        continue;
                    }
                    if (!outFile.exists()) {
                        File fileParentDir = outFile.getParentFile();

                        if (!fileParentDir.exists()) {
                            if (!(fileParentDir.mkdirs()) && DEBUG) {
                                Log.w(TAG, "fileParentDir.mkdirs() fail");
                            }
                        }
                        // 新建文件
                        OutputStream out = null;
                        try {
                            out = new FileOutputStream(outFile);
                            outFile.createNewFile();

                            // 将压缩文件内容写入到这个文件中
                            int len;
                            // Copies in 8 KB chunks; the buffer is shared by all entries.
                            while ((len = in.read(buffer)) > 0) {
                                out.write(buffer, 0, len);
                            }

                            // 关流顺序，先打开的后关闭
                            out.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                            bRet = false;
                        } catch (OutOfMemoryError e) {
                            if (DEBUG) {
                                e.printStackTrace();
                            }
                        } finally {
                            if (out != null) {
                                try {
                                    out.close();
                                } catch (IOException e) {
                                    if (DEBUG) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            in.close();
                        }
                    }
                }
            }
        } catch (IllegalArgumentException e) {
            if (DEBUG) {
                e.printStackTrace();
                bRet = false;
            }
        } finally {
            zFile.close();
        }
        return bRet;
    }

    private static boolean isInsideDir(File file, String dirPath) throws IOException {
        String dir = new File(dirPath).getCanonicalPath();
        String path = file.getCanonicalPath();
        // A trailing separator is required, so a sibling such as "dir2" does not count as inside
        // "dir".
        return path.startsWith(dir.endsWith(File.separator) ? dir : dir + File.separator);
    }
}
