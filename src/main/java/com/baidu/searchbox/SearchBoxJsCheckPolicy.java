/*
 * Browser-kernel JS check policy: finished checks are ignored, and each unfinished one is wrapped
 * with this policy in a JsCheckUnFinishedTask and run through AsyncTaskDispatcher under the name
 * "onJsCheckUnFinished".
 */
package com.baidu.searchbox;

import com.baidu.browser.sailor.webkit.jschecker.BdJsCallInfo;
import com.baidu.browser.sailor.webkit.jschecker.BdJsCheckPolicy;
import com.baidu.searchbox.common.task.AsyncTaskDispatcher;

class SearchBoxJsCheckPolicy implements BdJsCheckPolicy {

    SearchBoxJsCheckPolicy(SearchBoxInitHelper searchBoxInitHelper) {
        this.searchBoxInitHelper = searchBoxInitHelper;

    }


    @Override
    public void onJsCheckFinished(BdJsCallInfo bdJsCallInfo) {

    }

    @Override
    public void onJsCheckUnFinished(final BdJsCallInfo bdJsCallInfo) {
        AsyncTaskDispatcher.execute(new JsCheckUnFinishedTask(this, bdJsCallInfo), "onJsCheckUnFinished");
    }

    final SearchBoxInitHelper searchBoxInitHelper;
}
