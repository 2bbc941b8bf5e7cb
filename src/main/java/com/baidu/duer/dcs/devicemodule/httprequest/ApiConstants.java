/*
 * Names the HTTP device interface: its namespace, the one directive it accepts (DoHttpRequest) and
 * the two events that report the outcome of a request.
 */
package com.baidu.duer.dcs.devicemodule.httprequest;

import com.baidu.titan.runtime.Interceptable;

import java.io.Serializable;

@SuppressWarnings("all")
public class ApiConstants implements Serializable {
    public static Interceptable $ic;

    public static final String NAMESPACE = "ai.dueros.device_interface.http";
    public static final String NAME = "DoHttpRequest";

    public static final class Directives {
        public static Interceptable $ic;

        public static final class DoHttpRequest {
            public static Interceptable $ic;

            /**
             * Resolves to "DoHttpRequest" through getSimpleName; HttpRequestDeviceModule compares
             * incoming directive names with it and builds its payload-map key from it.
             */
            public static final String NAME = DoHttpRequest.class.getSimpleName();
        }
    }

    public static final class Events {
        public static Interceptable $ic;

        public static final class HttpRequestSucceeded {
            public static Interceptable $ic;

            /**
             * Resolves to "HttpRequestSucceeded" and becomes the event name in
             * sendRequestSucceeded; HttpRequestFailed below works the same way for
             * sendRequestFailed.
             */
            public static final String NAME = HttpRequestSucceeded.class.getSimpleName();
        }

        public static final class HttpRequestFailed {
            public static Interceptable $ic;

            public static final String NAME = HttpRequestFailed.class.getSimpleName();
        }
    }
}
