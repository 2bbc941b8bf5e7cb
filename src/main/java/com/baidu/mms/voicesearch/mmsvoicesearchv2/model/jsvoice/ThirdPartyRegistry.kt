/*
 * Keeps up to five holders in insertion order so that a registration made for a url can be found
 * again by that url. addJsMappingBean either refreshes the callback of the existing entry with the
 * same url or appends a new entry, evicting the oldest once the list is full. getJsMappingBean
 * scans for the first url match.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.jsvoice

import com.baidu.mms.voicesearch.voice.common.AppLogger

import java.util.LinkedList

/**
 * JsMapping 缓存类
 */
object ThirdPartyRegistry {

    // LOG TAG
    private const val TAG: String = "JsUtils"

    // 缓存
    private var mappingBeans = LinkedList<ThirdPartyCallbackHolder>()

    // 缓存最大值
    private const val maxSize = 5;

    private fun addBounded(jsMappingBean: ThirdPartyCallbackHolder) {
        // 达到上限删除添加第一个
        if (mappingBeans.size >= maxSize) {
            // Index 0 is the oldest insertion, and updating a callback never moves an entry, so
            // eviction ignores how recently an entry was used.
            mappingBeans.removeAt(0)
        }
        mappingBeans.add(jsMappingBean)
    }

    /**
     * 增加holder
     *
     * @param [jsMappingBean]
     */
    fun addJsMappingBean(jsMappingBean: ThirdPartyCallbackHolder) {
        AppLogger.v(TAG, "addJsMappingBean jsMappingBean = " + jsMappingBean)
        // 检测是否已添加当前url
        for (i in 0..mappingBeans.size - 1) {
            // 已经添加了
            if (mappingBeans[i].url == jsMappingBean.url) {
                AppLogger.v(TAG, "addUrlAndMethodName 内存中已存储当前url，更新callBack")
                // 更新回调
                mappingBeans[i].callback = jsMappingBean.callback
                // Only callback is replaced on a repeated url; the stored titles, source and flags
                // stay those of the first registration.
                return
            }
        }
        addBounded(jsMappingBean)
    }

    /**
     * 通过url拿holder
     *
     * @param [url]
     * @return [ThirdPartyCallbackHolder?]
     */
    fun getJsMappingBean(url: String): ThirdPartyCallbackHolder? {
        var jsMappingBean: ThirdPartyCallbackHolder? = null
        for (jsMappingBean_cache: ThirdPartyCallbackHolder in mappingBeans) {
            if (jsMappingBean_cache.url == url) {
                jsMappingBean = jsMappingBean_cache
                break
            }
        }
        AppLogger.v(TAG, "getJsMappingBean" + " url = " + url + " jsMappingBean = " + jsMappingBean)
        return jsMappingBean
    }

}
