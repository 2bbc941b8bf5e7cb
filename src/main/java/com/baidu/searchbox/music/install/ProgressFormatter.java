/*
 * Two static helpers turn download progress and elapsed time into display values: a rounded
 * percentage, and an mm:ss string from milliseconds.
 */
package com.baidu.searchbox.music.install;

/**
 * 进度格式化
 */
public class ProgressFormatter {
    /**
     * 计算进度，取整
     */
    public static int computePercent(int totalSize, int readSize) {
        // A non-positive total gives 0 and avoids division by zero.
        if (totalSize <= 0) {
            return 0;
        }

        // Clamping keeps the result at most 100.
        if (readSize > totalSize) {
            readSize = totalSize;
        }

        // Adding 0.5 before truncating rounds to the nearest percent: 1 of 3 gives 33.83, which
        // becomes 33.
        return (int)(readSize * 100L * 1.0f / totalSize + 0.5f);
    }

    /**
     * 时长格式化 格式为 mm:ss
     *
     * @param currentTime 毫秒
     * @return mm:ss
     */
    public static String formatDuration(long currentTime) {
        StringBuffer sb = new StringBuffer(16);
        // Rounds to the nearest second, so 1500 ms becomes 2.
        long totalSeconds = (long) ((currentTime / 1000f) + 0.5f);
        int equalSecond = (int) (totalSeconds % 60);
        // Minutes are not capped at 59, so 3725000 ms formats as 62:05.
        int equalMinute = (int) (totalSeconds / 60);
        sb.setLength(0);
        if(equalMinute < 10) {
            sb.append("0");
        }
        sb.append("" + equalMinute);
        sb.append(":");
        if(equalSecond < 10) {
            sb.append("0");
        }
        sb.append("" + equalSecond);
        return sb.toString();
    }

}
