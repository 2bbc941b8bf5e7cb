/*
 * Holds the text input event name; NAME is the nested class's simple name, so renaming TextInput
 * changes it.
 */
package com.baidu.duer.dcs.util.devicemodule.textinput;

/**
 * 文本输入模块的事件名
 */
public class TextInputApiConstants {
    public static final class Events {
        public static final class TextInput {
            public static final String NAME = TextInput.class.getSimpleName();
        }
    }
}
