/*
 * Marks a response body as blocking only when its directive name equals the Speak directive name,
 * and lets every other directive pass. The queue, handler and thread name go unchanged to the base
 * class, and shouldBlock is the only behaviour this class changes.
 */
package com.baidu.duer.dcs.util.framework;

import com.baidu.duer.dcs.util.devicemodule.voiceoutput.ApiConstants;
import com.baidu.duer.dcs.util.message.DcsResponseBody;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.concurrent.BlockingQueue;

public class WithDialogIdBlockThread extends BaseBlockResponseThread {
    public static Interceptable $ic;

    public WithDialogIdBlockThread(BlockingQueue<DcsResponseBody> blockQueue,
                                   DcsResponseDispatcher.IDcsResponseHandler dcsResponseHandler,
                                   String threadName) {
        super(blockQueue, dcsResponseHandler, threadName);
    }

    @Override
    public boolean shouldBlock(DcsResponseBody responseBody) {
        // A non-null result from a set static interceptable overrides the name check below.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(21593, this, responseBody);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // The response body and its directive must be non-null here; a null or empty name returns
        // false.
        String payloadName = responseBody.getDirective().getName();
        if (payloadName != null && payloadName.length() > 0
                && payloadName.equals(ApiConstants.Directives.Speak.NAME)) {
            return true;
        }
        return false;
    }
}
