/*
 * Turns an integer mode code into a readable label for logs.
 */
package com.baidu.searchbox.music;

public class MusicMode {

    public static String toString(int mode) {
        // Codes -1 and 1 to 6 have labels, and any other value returns "unknown".
        String strMode = "unknown";
        switch (mode) {
            case -1:
                strMode = "NONE";
                break;
            case 1:
                strMode = "TTS";
                break;
            case 2:
                strMode = "MUSIC";
                break;
            case 3:
                strMode = "CT";
                break;
            case 4:
                strMode = "DOWNLOAD";
                break;
            case 5:
                strMode = "DUER_VOICE";
                break;
            case 6:
                strMode = "ERROR_REPORT";
                break;
            default:
                break;
        }
        return strMode;
    }
}
