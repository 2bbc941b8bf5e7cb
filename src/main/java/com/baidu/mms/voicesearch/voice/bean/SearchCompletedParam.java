/*
 * Carries what a finished recognition hands to the search step: the mode, the recognized items and
 * results, the corpus number and an optional JSON command. Neither constructor sets jsonCommand,
 * so it stays null until it is assigned directly.
 */
package com.baidu.mms.voicesearch.voice.bean;

import org.json.JSONObject;

import java.util.List;

/**
 * 识别结束后要执行的搜索: mode 0 执行服务端下发的指令, 1 调起度秘, 2 用识别结果搜索
 */
public class SearchCompletedParam {
    public int mode;
    public List<String> voiceItems;
    public List<String> result;
    public String corpusNo;
    public JSONObject jsonCommand;

    public SearchCompletedParam(int mode) {
        this.mode = mode;
    }

    public SearchCompletedParam(int mode, List<String> voiceItems, List<String> result, String corpusNo) {
        this.mode = mode;
        this.voiceItems = voiceItems;
        this.result = result;
        this.corpusNo = corpusNo;
    }
}
