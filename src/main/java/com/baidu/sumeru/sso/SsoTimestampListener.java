/*
 * Receives the server timestamp from GetTimeStampTask and hands a non-zero value to
 * BaiduAppSSO.handleTimeStamp for the SSO instance it was built with. A value of 0, the task's
 * failure value, instead reports code 1001 to that instance's listener. The static $ic hook can
 * take over the whole method.
 */
package com.baidu.sumeru.sso;

import com.baidu.titan.runtime.Interceptable;

public class SsoTimestampListener implements GetTimeStampTask.GetTimeStampListener {

    public static Interceptable $ic;

    public final BaiduAppSSO sso;

    public SsoTimestampListener(BaiduAppSSO baiduAppSSO) {
        this.sso = baiduAppSSO;
    }

    @Override
    public void onGetTimeStamp(final long timeStamp) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[2];
            args[0] = timeStamp;
            if (interceptable.invokeCommon(17978, this, args) != null) {
                return;
            }
        }
        if (timeStamp != 0) {
            BaiduAppSSO.handleTimeStamp(sso, timeStamp);
        } else {
            BaiduAppSSO.getListener(sso).onFailed(1001,
                "get timestamp failed");
        }
    }

}
