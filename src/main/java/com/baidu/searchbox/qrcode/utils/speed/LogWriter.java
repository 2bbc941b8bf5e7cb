/*
 * Writes rows of text cells to a file as comma-separated lines. It writes through a single
 * OutputStreamWriter opened in the constructor, using gb2312 unless another non-empty charset is
 * given. writeRow and close both lock on the instance, so rows from several threads do not
 * interleave and close cannot run in the middle of a row. writeRow flushes after each row, and
 * close appends one more line break before closing the stream, so no row should be written after
 * close.
 */
package com.baidu.searchbox.qrcode.utils.speed;

import com.baidu.titan.runtime.Interceptable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

public class LogWriter {
    /**
     * When set, each method first hands its call to this object and skips its own body if that
     * call returns non-null.
     */
    public static Interceptable $ic;
    public OutputStreamWriter writer;
    public String charset;

    public LogWriter(File file, boolean append) throws FileNotFoundException, UnsupportedEncodingException {
        this(file, append, "gb2312");
    }

    public LogWriter(File file, boolean append, String charset) throws FileNotFoundException, UnsupportedEncodingException {
        // Defaults to gb2312 so a null or empty charset argument still gives a usable encoding; an
        // unknown charset name makes the writer constructor throw UnsupportedEncodingException.
        this.charset = "gb2312";
        if (charset != null && charset.length() > 0) {
            this.charset = charset;
        }
        // With append true, rows are added after the existing file content; with false the file is
        // truncated. FileNotFoundException is thrown if the file cannot be opened.
        this.writer = new OutputStreamWriter(new FileOutputStream(file, append), this.charset);
    }

    public void close() throws IOException {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(40412, this) == null) {
            synchronized (this) {
                writer.write("\r\n");
                writer.close();
            }
        }
    }

    // Writes the cells as one comma-separated line; commas inside a cell become '-'.
    public void writeRow(String[] cells) throws IOException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] objArr = new Object[2];
            objArr[0] = cells;
            if (interceptable.invokeCommon(40413, this, objArr) != null) {
                return;
            }
        }
        StringBuilder sb = new StringBuilder();
        for (String cell : cells) {
            // Every cell, the last included, is followed by a comma, e.g. {"a,b","c"} becomes
            // "a-b,c," plus CRLF; a null cell throws NullPointerException.
            sb.append(cell.replace(',', '-')).append(",");
        }
        sb.append("\r\n");
        // The whole line is built before taking the lock, then written and flushed so each row
        // reaches the file at once.
        synchronized (this) {
            writer.write(sb.toString());
            writer.flush();
        }
    }
}
