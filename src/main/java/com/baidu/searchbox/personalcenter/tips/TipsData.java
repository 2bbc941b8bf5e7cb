package com.baidu.searchbox.personalcenter.tips;

import java.util.List;

/**
 * The tips of the personal center items with the version the server gave them.
 */
public class TipsData {
    private String version;
    private List<TipItem> tips;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public List<TipItem> getTips() {
        return tips;
    }

    public void setTips(List<TipItem> tips) {
        this.tips = tips;
    }
}
