/*
 * Declares a store of DislikeState models that can be listed, added to, looked up by a belong/id
 * pair, and parsed from JSON text.
 */
package com.baidu.searchbox.feed.data;

import com.baidu.searchbox.feed.model.DislikeState;

import java.util.List;

import org.json.JSONObject;

public interface FeedModelStore {

    List<DislikeState> getModels();

    void addModel(DislikeState state);

    JSONObject parseJson(String jsonString);

    DislikeState findModel(String belong, String id);
}
