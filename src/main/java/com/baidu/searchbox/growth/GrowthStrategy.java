package com.baidu.searchbox.growth;

import java.util.List;

/**
 * The growth strategy the server sends with the "strategy" config command: the events that are
 * recorded and reported, each as a {@link GrowthTask}.
 */
public class GrowthStrategy {
    private List<GrowthTask> events;

    public List<GrowthTask> getEvents() {
        return events;
    }
}
