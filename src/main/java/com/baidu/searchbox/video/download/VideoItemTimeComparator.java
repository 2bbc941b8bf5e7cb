package com.baidu.searchbox.video.download;

import java.util.Comparator;

/**
 * Orders download items by their primary download id ascending, which grows with the time the
 * download was added, so earlier items come first. Both arguments must be
 * DownloadItem, or the casts throw.
 */
public class VideoItemTimeComparator implements Comparator {
    public final DownloadSorter sorter;
    public VideoItemTimeComparator(DownloadSorter sorter) {
        this.sorter = sorter;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        return compareByTime((DownloadItem) obj, (DownloadItem) obj2);
    }

    public int compareByTime(DownloadItem lhs, DownloadItem rhs) {
        long time1 = lhs.getPrimaryDownloadId();
        long time2 = rhs.getPrimaryDownloadId();
        // Compares instead of subtracting, so large time gaps cannot overflow the int result.
        if (time1 > time2) {
            return 1;
        }
        return time1 < time2 ? -1 : 0;
    }
}
