/*
 * Declares an empty class with no fields or methods.
 */
package com.baidu.searchbox.home.tabs;

public class TabsPlaceholder {
}
