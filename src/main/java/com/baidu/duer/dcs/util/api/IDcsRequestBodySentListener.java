/*
 * Listener with one callback that receives a DcsRequestBody object.
 */
package com.baidu.duer.dcs.util.api;

import com.baidu.duer.dcs.util.message.DcsRequestBody;

public interface IDcsRequestBodySentListener {
    void onDcsRequestBody(DcsRequestBody body);
}
