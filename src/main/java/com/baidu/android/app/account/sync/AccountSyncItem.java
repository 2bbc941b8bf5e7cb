/*
 * Holds one synchronized account record as a mutable bean, whose fields the sync manager reads and
 * rewrites while it moves records between the anonymous and logged-in stores. Every method first
 * consults the static $ic hook. When the hook is set and returns a non-null result, a getter
 * returns that result's value and a setter skips its assignment. Otherwise the field is read or
 * written directly. generateAid produces a fresh random identifier, and toString builds a debug
 * string from most of the fields.
 */
package com.baidu.android.app.account.sync;

import com.baidu.android.common.security.MD5Util;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.UUID;

public class AccountSyncItem {
    /**
     * Shared by all instances and null by default, in which case every method falls through to
     * plain field access.
     */
    public static Interceptable $ic = null;
    /**
     * Replaced with a freshly generated value whenever the sync manager adds this record to a
     * logged-in store.
     */
    public String aid;
    public String cmd;
    public String datas;
    public int mType;
    /**
     * Copied from the anonymous record during an anonymous-to-login merge, or set to
     * System.currentTimeMillis() when a record is added under a new uid.
     */
    public long mUpdateTime;
    /**
     * Starts at 0; the sync manager sets 1 on a logged-in record whose counterpart was deleted
     * while it was still ADD, and 0 on records it saves.
     */
    public int mergeStatus = 0;
    public String rid;
    public long syncTime;
    /**
     * Assigned only on the login-to-login path, and left out of toString.
     */
    public String uid;

    public String getAid() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // A non-null InterceptResult supplies the returned value instead of the field; with no
        // hook, or a null result, the stored aid is returned.
        if (interceptable != null && (invokeV = interceptable.invokeV(21262, this)) != null) {
            return (String) invokeV.objValue;
        }
        return this.aid;
    }

    public void setAid(String aid) {
        Interceptable interceptable = $ic;
        // The assignment runs only when there is no hook or the hook returns null; a non-null
        // result means the call was handled and aid keeps its old value.
        if (!(interceptable == null || interceptable.invokeL(21252, this, aid) == null)) {
            return;
        }
        this.aid = aid;
    }

    public int getType() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(21258, this)) != null) {
            return invokeV.intValue;
        }
        return this.mType;
    }

    public void setType(int type) {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeI(21269, this, type) == null)) {
            return;
        }
        this.mType = type;
    }

    public String getRid() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(21263, this)) != null) {
            return (String) invokeV.objValue;
        }
        return this.rid;
    }

    public void setRid(String rid) {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeL(21253, this, rid) == null)) {
            return;
        }
        this.rid = rid;
    }

    public String getDatas() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(21264, this)) != null) {
            return (String) invokeV.objValue;
        }
        return this.datas;
    }

    public void setDatas(String datas) {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeL(21254, this, datas) == null)) {
            return;
        }
        this.datas = datas;
    }

    public long getUpdateTime() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(21259, this)) != null) {
            return invokeV.longValue;
        }
        return this.mUpdateTime;
    }

    public void setUpdateTime(long updateTime) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The long is boxed into slot 0 of an argument array, which is passed to the generic
            // hook entry.
            Object[] objArr = new Object[2];
            objArr[0] = Long.valueOf(updateTime);
            if (interceptable.invokeCommon(21270, this, objArr) != null) {
                return;
            }
        }
        this.mUpdateTime = updateTime;
    }

    public long getSyncTime() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(21265, this)) != null) {
            return invokeV.longValue;
        }
        return this.syncTime;
    }

    public void setSyncTime(long syncTime) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] objArr = new Object[2];
            objArr[0] = Long.valueOf(syncTime);
            if (interceptable.invokeCommon(21268, this, objArr) != null) {
                return;
            }
        }
        this.syncTime = syncTime;
    }

    public String getCmd() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(21266, this)) != null) {
            return (String) invokeV.objValue;
        }
        return this.cmd;
    }

    public void setCmd(String cmd) {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeL(21255, this, cmd) == null)) {
            return;
        }
        this.cmd = cmd;
    }

    public String getUid() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(21267, this)) != null) {
            return (String) invokeV.objValue;
        }
        return this.uid;
    }

    public void setUid(String uid) {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeL(21256, this, uid) == null)) {
            return;
        }
        this.uid = uid;
    }

    public int getMergeStatus() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(21260, this)) != null) {
            return invokeV.intValue;
        }
        return this.mergeStatus;
    }

    public void setMergeStatus(int mergeStatus) {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeI(21257, this, mergeStatus) == null)) {
            return;
        }
        this.mergeStatus = mergeStatus;
    }

    protected String generateAid() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(21261, this)) != null) {
            return (String) invokeV.objValue;
        }
        // Hashes the bytes of a random UUID string, in the platform default charset, with MD5Util,
        // so each call yields a new value; nothing is stored, and callers assign the result with
        // setAid.
        return MD5Util.toMd5(UUID.randomUUID().toString().getBytes(), false);
    }

    @Override
    public String toString() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(21271, this)) != null) {
            return (String) invokeV.objValue;
        }
        // Fields are appended with labels but no separators, and null fields print as "null"; for
        // example aid "x", type 2 and rid "r" begin the string as "mAid:xmType:2mRid:r".
        StringBuilder builder = new StringBuilder();
        builder.append("mAid:" + this.aid);
        builder.append("mType:" + this.mType);
        builder.append("mRid:" + this.rid);
        builder.append("mDatas:" + this.datas);
        builder.append("mUpdateTime:" + this.mUpdateTime);
        builder.append("mSyncTime:" + this.syncTime);
        builder.append("mCmd:" + this.cmd);
        builder.append("mMergeStatus:" + this.mergeStatus);
        return builder.toString();
    }
}
