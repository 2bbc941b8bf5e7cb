/*
 * Holds DCS naming constants as nested static classes: a namespace, a name and one event name
 * under that namespace.
 */
package com.baidu.searchbox.echoshow.dueros;

import com.baidu.searchbox.NoProGuard;

public class DuerDCSConstant {

    public static final class SearchboxClient implements NoProGuard {
        // DCS conventions
        public static final String NAMESPACE = "ai.dueros.device_interface.extensions" +
            ".client_context_for_shoubai";
        public static final String NAME = "extensions";

        public static final class Events implements NoProGuard {
            public static final class NeedFilter  implements NoProGuard{
                /**
                 * Derived from the class's simple name, so this equals "NeedFilter" and renaming
                 * the class changes the event name.
                 */
                public static final String NAME = NeedFilter.class.getSimpleName();
            }
        }
    }

}
