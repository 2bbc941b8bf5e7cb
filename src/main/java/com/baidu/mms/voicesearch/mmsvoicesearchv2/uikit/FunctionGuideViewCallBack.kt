/*
 * Host hooks: onFinished after a button click, getLogParams for log entries.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit

import java.util.HashMap

interface FunctionGuideViewCallBack {
    fun onFinished()
    fun getLogParams(): HashMap<String, String>?
}
