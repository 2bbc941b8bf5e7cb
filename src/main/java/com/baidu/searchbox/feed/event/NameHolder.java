/*
 * Holds a single name string that the constructor sets.
 */
package com.baidu.searchbox.feed.event;

public class NameHolder {
    public String name;

    public  NameHolder(String name) {
        this.name = name;
    }
}
