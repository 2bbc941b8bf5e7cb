/*
 * Checked exception that indexOfDomainMatch throws when no domain pattern has been set.
 */
package com.baidu.browser.sailor.feature.adblock;

import com.baidu.titan.runtime.Interceptable;

public class NoDomainPatternException extends Exception {
    public static Interceptable $ic;

    public NoDomainPatternException() {
        super("No domain pattern setting for adblock filter");
    }
}
