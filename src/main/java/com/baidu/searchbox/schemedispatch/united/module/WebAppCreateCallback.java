/*
 * Receives the stored visit record after a query request's insert-or-update. It sends that record
 * back to the scheme caller as JSON with result code 0, through DispatchStatus.callbackResult,
 * using the handler and request captured when the query was dispatched.
 */
package com.baidu.searchbox.schemedispatch.united.module;

import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.ab.DispatchStatus;
import com.baidu.searchbox.browser.webapps.data.VisitInfo;
import com.baidu.searchbox.browser.webapps.data.VisitInfoTable;
import com.baidu.titan.runtime.Interceptable;

/**
 * webapp快照信息查询callback
 */

public class WebAppCreateCallback implements VisitInfoTable.QueryCallback {
    public static Interceptable $ic;
    /**
     * These references are set once at construction; handler and entity decide where the reply
     * goes and which request it answers.
     */
    public final WebAppsDispatcher hostDispatcher;
    public final CallbackHandler handler;
    public final ActivityParams entity;

    public WebAppCreateCallback(WebAppsDispatcher host, CallbackHandler handler, ActivityParams entity) {
        this.hostDispatcher = host;
        this.handler = handler;
        this.entity = entity;
    }

    @Override
    public void onResult(VisitInfo visitInfo) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(42161, this, visitInfo) == null) {
            // The payload is whatever VisitInfo.toJson produces for the record passed in.
            DispatchStatus.callbackResult(handler, entity, DispatchStatus.buildResult(VisitInfo.toJson(visitInfo), 0));
        }
    }
}
