/*
 * Holds one process-wide session made of an id taken from the current time in milliseconds, a
 * running sequence number and a tag. resetSession starts a new id and sets the sequence to 0,
 * after which nextSequence hands out 1, 2, 3 and so on. getSessionId creates the first id lazily,
 * and getInstance returns the instance built by the nested holder class.
 */
package com.baidu.searchbox.lockscreen.util;

import android.text.TextUtils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class SessionManager {
    public static Interceptable $ic;
    public int sequence;
    public String sessionId;
    public String tag;

    private static final class SessionHolder {
        public static Interceptable $ic;
        /**
         * Built when SessionHolder is first initialized, which happens on the first getInstance
         * call; the JVM runs that initialization once.
         */
        public static final SessionManager INSTANCE = new SessionManager();

        public static SessionManager getInstance() {
            return INSTANCE;
        }
    }

    public SessionManager() {
        this.sessionId = "";
        this.tag = "";
        this.sequence = 0;
    }

    public static SessionManager getInstance() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(29486, null)) != null) {
            return (SessionManager) invokeV.objValue;
        }
        return SessionHolder.getInstance();
    }

    public void resetSession() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(29488, this) == null) {
            this.sequence = 0;
            // The id is the decimal millisecond time, so two resets within the same millisecond
            // produce the same id.
            this.sessionId = System.currentTimeMillis() + "";
        }
    }

    public int nextSequence() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(29487, this)) != null) {
            return invokeV.intValue;
        }
        // Pre-increment, so after a reset the first call returns 1.
        int i = this.sequence + 1;
        this.sequence = i;
        return i;
    }

    public String getSessionId() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(29490, this)) != null) {
            return (String) invokeV.objValue;
        }
        // An empty id means no reset has run yet, so the first read starts a session and also sets
        // the sequence back to 0.
        if (TextUtils.isEmpty(this.sessionId)) {
            resetSession();
        }
        return this.sessionId;
    }

    public String getTag() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(29489, this)) != null) {
            return (String) invokeV.objValue;
        }
        // Only the constructor assigns tag in this class, so it stays empty unless other code
        // writes the public field.
        return this.tag;
    }
}
