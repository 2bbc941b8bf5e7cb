/*
 * Supplies a block-response thread that never blocks on its own: shouldBlock returns false for
 * every body unless the static interceptable supplies a result. The queue, handler and thread name
 * pass straight to the base class.
 */
package com.baidu.duer.dcs.util.framework;

import com.baidu.duer.dcs.util.message.DcsResponseBody;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.concurrent.BlockingQueue;

public class WithoutDialogIdBlockThread extends BaseBlockResponseThread {
    public static Interceptable $ic;

    public WithoutDialogIdBlockThread(BlockingQueue<DcsResponseBody> directivesQueue,
                                      DcsResponseDispatcher.IDcsResponseHandler dcsResponseHandler,
                                      String threadName) {
        super(directivesQueue, dcsResponseHandler, threadName);
    }

    @Override
    public boolean shouldBlock(DcsResponseBody responseBody) {
        // Only a non-null interceptor result can make this method return true; the body is
        // otherwise never inspected.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(21599, this, responseBody);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return false;
    }
}
