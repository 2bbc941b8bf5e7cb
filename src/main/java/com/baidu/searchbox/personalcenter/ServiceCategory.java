/*
 * Holds one category's list of personal-center items through a plain getter and setter.
 */
package com.baidu.searchbox.personalcenter;

import java.util.List;

public class ServiceCategory {
    private List<PersonalCenterItem> items;

    public List<PersonalCenterItem> getItems() {
        return items;
    }

    public void setItems(List<PersonalCenterItem> items) {
        this.items = items;
    }

}
