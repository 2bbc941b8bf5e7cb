/*
 * Contract for models that load their state from a JSON string and write it back out as one.
 */
package com.baidu.searchbox.introduction.model;

public interface JsonModel {
    void fromJson(String str);

    String toJson();
}
