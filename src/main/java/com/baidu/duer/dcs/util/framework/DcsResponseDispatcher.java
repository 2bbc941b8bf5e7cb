package com.baidu.duer.dcs.util.framework;

import com.baidu.duer.dcs.util.message.DcsResponseBody;

/**
 * Hands the server's responses to their handler, through the block threads of this package.
 */
public class DcsResponseDispatcher {

    /** Receives each response body that a block thread takes from its queue. */
    public interface IDcsResponseHandler {
        void onResponse(DcsResponseBody responseBody);
    }
}
