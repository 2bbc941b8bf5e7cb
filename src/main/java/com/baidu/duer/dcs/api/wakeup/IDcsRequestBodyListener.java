package com.baidu.duer.dcs.api.wakeup;

import com.baidu.duer.dcs.util.message.DcsRequestBody;

/**
 * Dcs请求体Body监听器
 */
public interface IDcsRequestBodyListener {

    /**
     * 获取Dcs请求体.
     *
     * @return Dcs请求体
     */
    DcsRequestBody getDcsRequestBody();

}
