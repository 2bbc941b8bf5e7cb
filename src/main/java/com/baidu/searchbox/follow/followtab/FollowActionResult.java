/*
 * Holds the parsed reply to a follow action: the request id, the error number and message, and an
 * optional ResultStore carrying the string found under data._store.
 */
package com.baidu.searchbox.follow.followtab;

/**
 * Action结果类。
 */
public class FollowActionResult {

    public int getErrNo() {
        return errNo;
    }

    public void setErrNo(int errNo) {
        this.errNo = errNo;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String errMsg;
    public int errNo;

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
    public String requestId;

    public void setStore(ResultStore store) {
        this.store = store;
    }
    public ResultStore store;

    /**
     * This is a non-static inner class, so each instance needs an enclosing result; the parser
     * creates it as result.new ResultStore().
     */
    class ResultStore {
        public String storeData;

        public void setStoreData(String storeData) {
            this.storeData = storeData;
        }
    }
}
