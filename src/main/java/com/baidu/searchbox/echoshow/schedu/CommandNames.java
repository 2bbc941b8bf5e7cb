/*
 * Turns a numeric command code into its name string.
 */
package com.baidu.searchbox.echoshow.schedu;

public class CommandNames {
    /**
     * Codes 1 to 9, 13 and 14 have names: for example, 9 gives "cmd_play_feed" and 5 gives
     * "cmd_adjust_vol". Any other value, including 0, 10 to 12 and negatives, returns "unknown",
     * never null.
     */
    public static String commandName(int cmd){
        String title;
        switch (cmd){
            case 1:
                title = "cmd_play";
                break;
            case 9:
                title = "cmd_play_feed";
                break;
            case 2:
                title = "cmd_pause";
                break;
            case 3:
                title = "cmd_next";
                break;
            case 4:
                title = "cmd_previous";
                break;
            case 5:
                title = "cmd_adjust_vol";
                break;
            case 6:
                title = "cmd_return";
                break;
            case 13:
                title = "cmd_confirm";
                break;
            case 14:
                title = "cmd_cancel";
                break;
            case 8:
                title = "cmd_tts_play";
                break;
            case 7:
                title = "cmd_report_error";
                break;
            default:
                title = "unknown";
                break;
        }
        return title;
    }
}
