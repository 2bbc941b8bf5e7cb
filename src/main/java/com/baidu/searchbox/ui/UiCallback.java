/*
 * Interface with no members; implementing it adds only the type.
 */
package com.baidu.searchbox.ui;

public interface UiCallback {

}
