/*
 * RxBus event that carries a NormalMessageItem after its deletion reports a nonzero result.
 */
package com.baidu.searchbox.push.home;

import com.baidu.searchbox.push.NormalMessageItem;

public class DeleteEvent {
    public NormalMessageItem item;
}
