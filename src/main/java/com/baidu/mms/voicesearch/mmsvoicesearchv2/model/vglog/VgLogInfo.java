/*
 * Row type for the vg_log_info table; each row holds one serialized JSON log entry, its level and
 * a millisecond timestamp string. VgLogManager.saveLog builds rows with the two-argument
 * constructor and inserts them, and uploadLogs reads them back by level and uses getInfo and getId
 * to assemble the upload body and the id list. Every getter and setter first asks the static $ic
 * hook; a non-null result replaces the returned field or skips the assignment.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.vglog;

import com.baidu.annotation.sqlite.Id;
import com.baidu.annotation.sqlite.Table;
import com.baidu.annotation.sqlite.Transient;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

@Table(name = "vg_log_info")
public class VgLogInfo {
    public static Interceptable $ic;
    /**
     * serialVersionUID
     */
    @Transient
    public static final long serialVersionUID = 9009411034336334764L;

    /**
     * log id
     */
    @Id
    public int id;

    /**
     * log information
     */
    public String info;

    /**
     * current time
     */
    public String timeStamp;

    /**
     * Either 1 or 2 from VgLogManager.getLogLevel; uploadLogs queries each level separately, up to
     * 50 rows each.
     */
    public Integer level;

    public String  ext1;

    public String  ext2;

    public String  ext3;

    /**
     * Leaves every reference field null and id at 0.
     */
    public VgLogInfo() {

    }

    /**
     * The timestamp is System.currentTimeMillis() written as a decimal string, and the level is
     * boxed.
     */
    public VgLogInfo(String msg, int level) {
        this.info = msg;
        this.level = Integer.valueOf(level);
        this.timeStamp = Long.toString(System.currentTimeMillis());
    }

    /**
     * @return the ext1
     */
    public String getExt1() {
        // When the hook answers, its objValue is cast to String; otherwise the field is returned.
        InterceptResult invokeV = $ic != null ? $ic.invokeV(30029, this) : null;
        return invokeV != null ? (String) invokeV.objValue : this.ext1;
    }

    /**
     * @return the ext2
     */
    public String getExt2() {
        InterceptResult invokeV = $ic != null ? $ic.invokeV(30030, this) : null;
        return invokeV != null ? (String) invokeV.objValue : this.ext2;
    }

    /**
     * @return the ext3
     */
    public String getExt3() {
        InterceptResult invokeV = $ic != null ? $ic.invokeV(30031, this) : null;
        return invokeV != null ? (String) invokeV.objValue : this.ext3;
    }

    /**
     * @return the id
     */
    public int getId() {
        InterceptResult invokeV = $ic != null ? $ic.invokeV(30032, this) : null;
        // Reads the hook's intValue rather than objValue because id is a primitive.
        return invokeV != null ? invokeV.intValue : this.id;
    }

    public String getInfo() {
        InterceptResult invokeV = $ic != null ? $ic.invokeV(30033, this) : null;
        return invokeV != null ? (String) invokeV.objValue : this.info;
    }

    public Integer getLevel() {
        InterceptResult invokeV = $ic != null ? $ic.invokeV(30034, this) : null;
        // May return null for an instance made with the no-argument constructor and never given a
        // level.
        return invokeV != null ? (Integer) invokeV.objValue : this.level;
    }

    public String getTimeStamp() {
        InterceptResult invokeV = $ic != null ? $ic.invokeV(30035, this) : null;
        return invokeV != null ? (String) invokeV.objValue : this.timeStamp;
    }

    /**
     * @param ext1
     *            the ext1 to set
     */
    public void setExt1(String ext1) {
        // A non-null hook result skips the assignment entirely, leaving ext1 unchanged.
        if (($ic != null ? $ic.invokeL(30036, this, ext1) : null) != null) {
            return;
        }
        this.ext1 = ext1;
    }

    /**
     * @param ext2
     *            the ext2 to set
     */
    public void setExt2(String ext2) {
        if (($ic != null ? $ic.invokeL(30037, this, ext2) : null) != null) {
            return;
        }
        this.ext2 = ext2;
    }

    /**
     * @param ext3
     *            the ext3 to set
     */
    public void setExt3(String ext3) {
        if (($ic != null ? $ic.invokeL(30038, this, ext3) : null) != null) {
            return;
        }
        this.ext3 = ext3;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(int id) {
        // Uses invokeI so the primitive id is passed without boxing.
        if (($ic != null ? $ic.invokeI(30039, this, id) : null) != null) {
            return;
        }
        this.id = id;
    }

    public void setInfo(String info) {
        if (($ic != null ? $ic.invokeL(30040, this, info) : null) != null) {
            return;
        }
        this.info = info;
    }

    public void setLevel(Integer level) {
        if (($ic != null ? $ic.invokeL(30041, this, level) : null) != null) {
            return;
        }
        this.level = level;
    }

    public void setTimeStamp(String timeStamp) {
        if (($ic != null ? $ic.invokeL(30042, this, timeStamp) : null) != null) {
            return;
        }
        this.timeStamp = timeStamp;
    }

    @Override
    public String toString() {
        // level is not printed; for id 3 and info "x" with the ext fields unset, the output is
        // LogInfo{id=3, info='x', timeStamp='...', ext1='null', ext2='null', ext3='null'}.
        InterceptResult invokeV = $ic != null ? $ic.invokeV(30043, this) : null;
        if (invokeV != null) {
            return (String) invokeV.objValue;
        }
        final StringBuilder sb = new StringBuilder("LogInfo{");
        sb.append("id=").append(id);
        sb.append(", info='").append(info).append('\'');
        sb.append(", timeStamp='").append(timeStamp).append('\'');
        sb.append(", ext1='").append(ext1).append('\'');
        sb.append(", ext2='").append(ext2).append('\'');
        sb.append(", ext3='").append(ext3).append('\'');
        sb.append('}');
        return sb.toString();
    }

}
