/*
 * Kinds of screen data: instruction hints, voice recognition and status.
 */
package com.baidu.searchbox.echoshow.screen;

public enum DataType {
    INSTRUCT_HINT, VOICE_RECOGNITION, STATUS
}
