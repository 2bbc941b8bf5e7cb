/*
 * Turns a size given in bytes, kilobytes, megabytes or gigabytes into text with two decimals and a
 * binary unit. The unit is the largest one that keeps the value under 1024. The text is built once
 * in the constructor, kept in sizeText and returned by toString.
 */
package com.baidu.searchbox.aps.center.ui.detail;

import java.text.DecimalFormat;

public class FileSize {

    public FileSize(double fileSize) {
        this(fileSize, SizeUnit.B);
    }

    public FileSize(double fileSize, SizeUnit unit) {
        // Each unit above bytes is multiplied by 1024 per step down until it reaches bytes. For
        // example, 1.5 with KB becomes 1536 bytes and then "1.50KB". A null unit throws
        // NullPointerException from the enum switch.
        switch (unit) {
        case B:
            formatBytes(fileSize);
            break;
        case KB:
            formatKilobytes(fileSize);
            break;
        case MB:
            formatMegabytes(fileSize);
            break;
        case GB:
            formatGigabytes(fileSize);
            break;
        }
    }

    public String sizeText;

    private void formatBytes(double fileSize) {
        String unit;
        float value;
        // Limits are powers of 1024, so 1023 prints as "1023.00B" and 1024 as "1.00KB". Negative
        // sizes stay in bytes.
        if (fileSize < 1024) {
            unit = "B";
            value = (float) fileSize;
        } else if (fileSize < 1024 * 1024) {
            unit = "KB";
            value = (float) fileSize / 1024;
        } else if (fileSize < 1024 * 1024 * 1024) {
            unit = "MB";
            value = (float) fileSize / (1024 * 1024);
        } else {
            unit = "GB";
            value = (float) fileSize / (1024 * 1024 * 1024);
        }
        // DecimalFormat uses the default locale's symbols, so the decimal separator can differ
        // between devices.
        sizeText = new DecimalFormat("0.00").format(value) + unit;
    }

    private void formatKilobytes(double fileSize) {
        formatBytes(fileSize * 1024);
    }

    private void formatMegabytes(double fileSize) {
        formatKilobytes(fileSize * 1024);
    }

    private void formatGigabytes(double fileSize) {
        formatMegabytes(fileSize * 1024);
    }

    @Override
    public String toString() {
        return sizeText;
    }

    public enum SizeUnit {
        B, KB, MB, GB
    }
}
