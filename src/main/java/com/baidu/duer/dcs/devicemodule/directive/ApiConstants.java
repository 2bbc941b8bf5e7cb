/*
 * Holds the string keys for the directive device interface: its namespace, its interface name and
 * the name of its one directive.
 */
package com.baidu.duer.dcs.devicemodule.directive;

import com.baidu.titan.runtime.Interceptable;

import java.io.Serializable;

@SuppressWarnings("all")
public class ApiConstants implements Serializable {
    public static Interceptable $ic;

    public static final String NAMESPACE = "ai.dueros.device_interface.directive";
    public static final String NAME = "DirectiveInterface";


    public static final class Directives {
        public static Interceptable $ic;

        public static final class FinishHandleDirectives {
            public static Interceptable $ic;

            /**
             * Taken from the class name through getSimpleName, so this resolves to
             * "FinishHandleDirectives", and renaming the class changes the value.
             */
            public static final String NAME = FinishHandleDirectives.class.getSimpleName();
        }
    }
}
