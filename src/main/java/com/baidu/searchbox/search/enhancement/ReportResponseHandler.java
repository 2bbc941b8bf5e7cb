/*
 * Serves as the completion callback for reportUserAction's request. The parsed reply is ignored,
 * because handleResponse has an empty body.
 */
package com.baidu.searchbox.search.enhancement;

import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.search.enhancement.data.EnhancementDataList;

import java.util.List;

final class ReportResponseHandler extends ResponseCallback2.ResponseCallbackAdapter<EnhancementDataList>  {

    @Override
    public void handleResponse(int statusCode, List<ParamPair<String>> headers, EnhancementDataList data) {
    }
}
