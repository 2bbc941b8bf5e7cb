// Stand-in for the speech engine's shared settings: the agent URL the last upload start set.
package com.baidu.speech.utils;

public class CommonParam {
    public static String AGENT_URL = "";
}
