/*
 * Holds the templates that ShareHandler scans in order, matching each mediaType against the
 * channel name to pick a replacement title and content for a direct share.
 */
package com.baidu.searchbox.share.social.share.open;

import java.util.ArrayList;

/**
 * 分享模板集合
 */
public final class ShareTemplates {

    /**
     * 模板数组
     */
    public ArrayList<ShareTemplate> templates;

    /**
     * 获取模板列表
     *
     * @return 模板数组
     */
    public ArrayList<ShareTemplate> getTemplates() {
        return templates;
    }

    /**
     * 信息分享模板类
     */
    public static class ShareTemplate {
        /**
         * 媒体类型
         */
        public String mediaType;
        /**
         * 标题
         */
        public String title;
        /**
         * 内容
         */
        public String content;
    }
}
