package com.baidu.searchbox.frame;

// CHECKSTYLE:OFF
public class ThemeModeSwitchMap {
}
// CHECKSTYLE:ON
