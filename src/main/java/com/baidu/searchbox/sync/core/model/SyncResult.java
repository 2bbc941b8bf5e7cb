/*
 * Outcome of a sync call, holding the request id, type, returned data items and an error code with
 * its message. Subclasses decide through checkErrCode which codes count as success.
 */
package com.baidu.searchbox.sync.core.model;

import java.util.List;

public abstract class SyncResult {
    public List<TypedDataItem> dataList;
    public int mErrCode;
    public String mErrMsg;
    public String mType;
    public String requestId;
    public boolean success;

    protected abstract boolean checkErrCode(int errCode);

    public SyncResult(String requestId, String type, List<TypedDataItem> dataList, int errCode, String errMsg, boolean success) {
        this.requestId = requestId;
        this.mType = type;
        this.mErrCode = errCode;
        this.dataList = dataList;
        this.mErrMsg = errMsg;
        this.success = success;
    }

    public SyncResult(String requestId, String type, List<TypedDataItem> dataList, int errCode, boolean success) {
        this(requestId, type, dataList, errCode, "", success);
    }

    public SyncResult(String type, List<TypedDataItem> dataList, int errCode) {
        // The shorter constructors default the message to "" and success to false, and the (type,
        // errCode) form also leaves dataList null.
        this(null, type, dataList, errCode, false);
    }

    public SyncResult(String mType, int mErrCode) {
        this(null, mType, null, mErrCode, false);
    }

    /**
     * Computed from mErrCode through the subclass's checkErrCode, not from the success field.
     */
    public boolean isSuccess() {
        return checkErrCode(this.mErrCode);
    }
}
