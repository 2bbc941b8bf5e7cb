/*
 * Holds a host and port pair, with a range check and an equality test.
 */
package com.baidu.cyberplayer.core;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class HostPort implements Comparable {
    public static Interceptable $ic;
    public String host;
    public int port;

    public HostPort(String host, int port) {
        super();
        this.host = host;
        this.port = port;
    }

    public String getHost() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(16224, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.host;
    }

    public int getPort() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(16223, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return this.port;
    }

    /**
     * Valid means a non-empty host and a port from 0 to 65535 inclusive; for example ("a", 0)
     * passes, while ("", 80) and ("a", 65536) fail.
     */
    public boolean isValid() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(16225, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if(this.host != null && this.host.length() > 0 && this.port >= 0 && this.port <= 65535) {
            return true;
        }

        return false;
    }

    /**
     * Gives 0 only when both host strings are equal and the ports match, and 1 in every other
     * case, so it tests equality rather than defining an order. A non-HostPort argument throws
     * ClassCastException, and a null host on the other object throws NullPointerException.
     */
    @Override
    public int compareTo(Object other) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(16226, this, other);
            if (result != null) {
                return result.intValue;
            }
        }
        HostPort otherHostPort = (HostPort)other;
        if(otherHostPort.host.equals(this.host) && otherHostPort.port == this.port) {
            return 0;
        }

        return 1;
    }
}
