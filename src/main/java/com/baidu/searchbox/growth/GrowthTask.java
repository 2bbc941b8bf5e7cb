/*
 * Mutable bean for a task, holding an id, a tag, a label and two int counts. These are exposed
 * both as public fields and through plain getters and setters, so either path changes the same
 * state.
 */
package com.baidu.searchbox.growth;

public class GrowthTask {
    public String id;
    public int num;
    public String tag;
    public String label;
    public int limit;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
