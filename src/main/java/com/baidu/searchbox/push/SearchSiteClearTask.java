/*
 * Runnable that calls deleteAll on the XSearchSiteControl instance obtained with the stream's
 * application context. Any Exception from getting that instance or from deleting is printed and
 * not rethrown, so the run ends quietly on failure.
 */
package com.baidu.searchbox.push;

import com.baidu.searchbox.database.XSearchSiteControl;
import com.baidu.titan.runtime.Interceptable;

public class SearchSiteClearTask implements Runnable {
    // Patch hook: a non-null result from it replaces the method body.
    public static Interceptable $ic;
    public final MessageStreamState messageStream;

    public SearchSiteClearTask(MessageStreamState messageStream) {
        this.messageStream = messageStream;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(36770, this) != null) {
            return;
        }
        try {
            XSearchSiteControl.getInstance(this.messageStream.getApplicationContext()).deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
