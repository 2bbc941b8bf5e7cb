/*
 * Ends an ApsFileListManager refresh: each of the three network outcomes clears the manager's
 * updating flag under the manager's lock, then notifies its listeners that the refresh finished.
 */
package com.baidu.dynamic.download.init;

import com.baidu.dynamic.download.network.ApsFileListResponse;
import com.baidu.dynamic.download.network.ApsFileListNetHandler;

import com.baidu.searchbox.net.request.ParamPair;

import java.util.List;

/**
 * 更新apslist的callback实现
 */
public class ApsFileListCallback extends ApsFileListNetHandler {
    public final ApsFileListManager mManager;

    public ApsFileListCallback(ApsFileListManager manager) {
        mManager = manager;
    }

    @Override
    public void handleNoResponse(int statusCode, List<ParamPair<String>> params) {
        synchronized (mManager) {
            ApsFileListManager.setUpdating(mManager, false);
        }
        ApsFileListManager.dispatchUpdated(mManager);
    }

    @Override
    public void handleNetException(int errCode) {
        synchronized (mManager) {
            ApsFileListManager.setUpdating(mManager, false);
        }
        ApsFileListManager.dispatchUpdated(mManager);
    }

    /**
     * The parsed list is saved before the flag is cleared and listeners run, so anything they read
     * already reflects the new entries.
     */
    @Override
    protected void handleParsedResponse(int statusCode, List<ParamPair<String>> params, ApsFileListResponse response) {
        ApsFileListManager.handleListResponse(mManager, statusCode, params, response);
        synchronized (mManager) {
            ApsFileListManager.setUpdating(mManager, false);
        }
        ApsFileListManager.dispatchUpdated(mManager);
    }
}
