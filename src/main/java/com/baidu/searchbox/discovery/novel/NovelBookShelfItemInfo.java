/*
 * Mutable data holder for one novel bookshelf entry: four display text lines, a URL, ids, reading
 * and download state, a countdown callback, cover path and selection flag. Values are filled
 * either by the long constructor or field by field through setters or direct writes to the public
 * fields. Every accessor and toString first asks the static Titan hook; when the hook answers, a
 * getter returns the hook's value and a setter leaves the field unchanged, otherwise the field
 * itself is read or written. No validation or synchronization is done, so callers own the
 * consistency of the values and any cross-thread use.
 */
package com.baidu.searchbox.discovery.novel;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class NovelBookShelfItemInfo {
    // Titan hotfix hook; a non-null result from it replaces the method's own work
    public static Interceptable $ic;
    public String mUrl;
    public String lineOne;
    public String lineTwo;
    public String lineThree;
    public String lineFour;
    /**
     * Field initializers run before either constructor body, so needFloat, downing and
     * showOfflineMark start false and readType and contentType start at -1; the long constructor
     * then overwrites needFloat, showOfflineMark and readType.
     */
    public boolean needFloat = false;
    public long gid;
    public long downloadId;

    public long readTime;//阅读时间
    public boolean downing = false;//是否下载中
    public boolean showOfflineMark = false; //是否显示离线标签
    public int downloadStatus; //下载状态
    /**
     * Set by neither constructor, so it stays 0 until setDownloadFlag or a direct write changes
     * it.
     */
    public int downloadFlag;
    public int downloadProgress; //下载进度
    /**
     * Callback type is declared on NovelBookShelfItemView; neither constructor sets it, so it is
     * null until setListener runs.
     */
    public NovelBookShelfItemView.CountdownCallback listener;
    public int readType = -1;
    public int contentType = -1;

    public String coverPath;

    /**
     * Leaves every field at its declared default: strings and listener null, numeric fields 0,
     * booleans false, readType and contentType -1.
     */
    public NovelBookShelfItemInfo() {
    }

    /**
     * Copies each argument straight into its field with no checks, so null strings are stored as
     * given; the progress argument lands in downloadProgress. Unlike the accessors, it does not
     * consult the hook.
     */
    public NovelBookShelfItemInfo(String url, String lineOne, String lineTwo,
                                  String lineThree, String lineFour, boolean needFloat,
                                  long gid, long downloadId, long readTime, int downloadStatus,
                                  boolean showOfflineMark, int progress, int readType) {
        this.mUrl = url;
        this.lineOne = lineOne;
        this.lineTwo = lineTwo;
        this.lineThree = lineThree;
        this.lineFour = lineFour;
        this.needFloat = needFloat;
        this.gid = gid;
        this.downloadId = downloadId;
        this.readTime = readTime;
        this.downloadStatus = downloadStatus;
        this.showOfflineMark = showOfflineMark;
        this.downloadProgress = progress;
        this.readType = readType;
    }

    /**
     * Getters share one pattern: call invokeV on the hook, and if it returns a result, unpack
     * objValue, longValue, intValue or booleanValue to match the return type; the field is read
     * only when there is no hook or the hook returns null.
     */
    public String getUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(48281, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return mUrl;
    }

    public String getLineOne() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(48266, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return lineOne;
    }

    public String getLineTwo() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(48267, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return lineTwo;
    }

    public String getLineThree() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(48268, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return lineThree;
    }

    /**
     * Setters share one pattern: the hook call is invokeL for an object argument, invokeI for an
     * int, invokeZ for a boolean, and the assignment is skipped when it returns non-null. Since
     * the fields are public, writing them directly bypasses the hook.
     */
    public void setLineThree(String lineThree) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(48291, this, lineThree) == null) {
            this.lineThree = lineThree;
        }
    }

    public String getLineFour() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(48269, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return lineFour;
    }

    public void setLineFour(String lineFour) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(48290, this, lineFour) == null) {
            this.lineFour = lineFour;
        }
    }

    /**
     * Returns the primitive field autoboxed as Boolean, or the hook's objValue cast to Boolean,
     * which could be null.
     */
    public Boolean getNeedFloat() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(48270, this);
            if (result != null) {
                return (Boolean) result.objValue;
            }
        }
        return needFloat;
    }

    /**
     * The Boolean argument is unboxed into the primitive field, so passing null throws
     * NullPointerException unless the hook has already taken the call.
     */
    public void setNeedFloat(Boolean needFloat) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(48278, this, needFloat) == null) {
            this.needFloat = needFloat;
        }
    }

    public long getGid() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(48280, this);
            if (result != null) {
                return result.longValue;
            }
        }
        return gid;
    }

    public long getDownloadId() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(48271, this);
            if (result != null) {
                return result.longValue;
            }
        }
        return downloadId;
    }

    public long getReadTime() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(48272, this);
            if (result != null) {
                return result.longValue;
            }
        }
        return readTime;
    }

    /**
     * downing is read back only in toString within this class; this setter is its sole accessor
     * here.
     */
    public void setDowning(boolean isDowning) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(48277, this, isDowning) == null) {
            this.downing = isDowning;
        }
    }

    /**
     * Returns the raw stored status; the meaning of each int value is defined by the callers that
     * set it.
     */
    public int getDownloadStatus() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(48273, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return downloadStatus;
    }

    public void setDownloadStatus(int status) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(48282, this, status) == null) {
            this.downloadStatus = status;
        }
    }

    public void setDownloadFlag(int flag) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(48283, this, flag) == null) {
            this.downloadFlag = flag;
        }
    }

    public int getDownloadFlag() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(48274, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return downloadFlag;
    }

    public int getDownloadProgress() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(48275, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return downloadProgress;
    }

    /**
     * Stored as given with no range check, so any int, including negative or above 100, is kept.
     */
    public void setDownloadProgress(int progress) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(48289, this, progress) == null) {
            this.downloadProgress = progress;
        }
    }

    public NovelBookShelfItemView.CountdownCallback getListener() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(48261, this);
            if (result != null) {
                return (NovelBookShelfItemView.CountdownCallback) result.objValue;
            }
        }
        return listener;
    }

    /**
     * Replacing the callback here does not notify anything; it only changes what later getListener
     * calls return.
     */
    public void setListener(NovelBookShelfItemView.CountdownCallback listener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(48276, this, listener) == null) {
            this.listener = listener;
        }
    }

    /**
     * Set only by the long constructor or a direct field write.
     */
    public boolean getShowOfflineMark() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(48262, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return showOfflineMark;
    }

    /**
     * Returns -1 when built with the no-arg constructor and never assigned.
     */
    public int getReadType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(48263, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return readType;
    }

    /**
     * Returns -1 until setContentType or a direct write changes it, since no constructor sets it.
     */
    public int getContentType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(48279, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return contentType;
    }

    public void setContentType(int contentType) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(48284, this, contentType) == null) {
            this.contentType = contentType;
        }
    }

    /**
     * coverPath, tag and extra are plain strings stored as given; null is accepted.
     */
    public void setCoverPath(String coverPath) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(48285, this, coverPath) == null) {
            this.coverPath = coverPath;
        }
    }

    public String getCoverPath() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(48264, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return coverPath;
    }

    public void setTag(String tag) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(48286, this, tag) == null) {
            this.tag = tag;
        }
    }

    public String getTag() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(48265, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return tag;
    }

    public void setExtra(String extra) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(48287, this, extra) == null) {
            this.extra = extra;
        }
    }

    /**
     * These fields sit below their accessors; Java resolves fields by name regardless of where
     * they are declared in the class.
     */
    public String extra;
    public String tag;

    public boolean isSelected() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(48288, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return selected;
    }

    public void setSelected(boolean selected) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(48292, this, selected) == null) {
            this.selected = selected;
        }
    }

    /**
     * Defaults to false and is set by neither constructor, so only setSelected or a direct write
     * turns it on.
     */
    public boolean selected;

    /**
     * Output covers the constructor-set fields plus downing, listener and contentType;
     * downloadFlag, coverPath, tag, extra and selected are left out. Null strings print as "null",
     * and the listener prints through its own toString.
     */
    @Override
    public String toString() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(48293, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return "NovelBookShelfItemInfo [mUrl=" + mUrl + ", mLineOne=" + lineOne
            + ", mLineTwo=" + lineTwo + ", mLineThree=" + lineThree
            + ", mLineFour=" + lineFour + ", needFloat=" + needFloat
            + ", mGid=" + gid + ", mDownloadId=" + downloadId + ", mReadTime=" + readTime
            + ", mDowning=" + downing + ", mShowOfflineMark=" + showOfflineMark
            + ", mDownloadStatus=" + downloadStatus + ", mDownloadProgress=" + downloadProgress
            + ", mListener=" + listener + ", readType=" + readType + ", contentType="+ contentType+ "]";
    }
}
