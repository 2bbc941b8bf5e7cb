/*
 * Orders file items for the list: higher mType values come first, and items of equal type are
 * ordered by name without regard to case.
 */
package com.baidu.searchbox.fileviewer.adapter;

import com.baidu.searchbox.fileviewer.model.FileItem;
import com.baidu.searchbox.fileviewer.util.StringUtils;

import java.util.Comparator;

public class FileItemComparator implements Comparator {
    public final FileListAdapter adapter;

    public FileItemComparator(FileListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareItems((FileItem) o1, (FileItem) o2);
    }

    public int compareItems(FileItem f1, FileItem f2) {
        if (f1.mType != f2.mType) {
            // Subtracting gives descending type order; for example, with f1 of type 1 and f2 of
            // type 0, 0 minus 1 is -1, so f1 sorts first.
            return f2.mType - f1.mType;
        } else {
            // Lowercasing both names before comparing makes the name order case-insensitive.
            return StringUtils.compare(f1.mName.toLowerCase(), f2.mName.toLowerCase());
        }

    }
}
