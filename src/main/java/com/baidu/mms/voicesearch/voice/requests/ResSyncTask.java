/*
 * Applies a resource sync response: it converts the JSON reply into a ResBean with Gson, then
 * hands parts of it to the callback and to several stores depending on the reply status. Module,
 * microphone and setting controls are saved for every status. Status 0 refreshes the skin template
 * cache, layout, timeout retry and error-code mapping, while status 2 marks resources as not
 * needing an update. The callback's isGetSugRequest flag decides whether short-click settings are
 * also saved. Any exception is logged, and the base doTask result is returned.
 */
package com.baidu.mms.voicesearch.voice.requests;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice.ErrorCodeMapping;
import com.baidu.mms.voicesearch.voice.bean.ResBean;
import com.baidu.mms.voicesearch.voice.bean.dao.SkinTemplateDao;
import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.mms.voicesearch.voice.utils.TakeSampleUtil;
import com.baidu.mms.voicesearch.voice.utils.UpdateInterfaceUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class ResSyncTask extends NormalTask {

    public final VoiceRequestManager.ResSyncCallback host;
    public final JsonObject response;

    public ResSyncTask(VoiceRequestManager.ResSyncCallback host, JsonObject response) {
        this.host = host;
        this.response = response;
    }

    @Override
    public boolean doTask() {
        if (response != null) {
            try {
                String res = response.toString();
                AppLogger.i(VoiceRequestManager.getTag(), "res response:" + res);
                AppLogger.i(VoiceRequestManager.getTag(), "ssl 请求成功");
                Gson gson = new Gson();
                // The JSON is serialized to text and parsed again into the bean; a null bean ends
                // the task before any save.
                ResBean resBean = gson.fromJson(res, ResBean.class);
                if (resBean == null) {
                    return super.doTask();
                }
                int status = resBean.status;
                // These three saves run before any status check, so they apply to every status
                // value.
                host.saveModuleControl(resBean);
                host.saveMicrophoneGrant(resBean);
                host.saveSettingControl(resBean);
                //保存sids
                if (status == 0 || 2 == status) {
                    TakeSampleUtil.saveChunkHitted(
                            VoiceRequestManager.getContext(VoiceRequestManager.getInstance()), resBean.sids);
                }

                // 如果status是0，更新缓存文件
                if (status == 0) {
                    SkinTemplateDao.saveRootTemplateWithResBean(VoiceRequestManager.
                            getContext(VoiceRequestManager.getInstance()), resBean);
                }
                // status为2时资源不需要更新
                if (2 == status) {
                    UpdateInterfaceUtils.setDoNotNeedUpdateRes(
                            VoiceRequestManager.getContext(VoiceRequestManager.getInstance()));
                }
                //保存配置项
                host.handleResBean(VoiceRequestManager.getContext(VoiceRequestManager.getInstance()), resBean, status);
                // For example, status 2 on a non-suggestion request saves only timeout retry here,
                // while the same status on a suggestion request saves nothing in this branch.
                if (host.isGetSugRequest) {//如果是获取联想词
                    if (status == 0) {
                        host.saveTimeoutRetry(resBean);
                        host.saveLayoutResponse(response);
                    }
                } else {
                    if (status == 0) {
                        host.saveTimeoutRetry(resBean);
                        host.saveLayoutResponse(response);
                        // 根据ssl请求返回的设置项，save用户在点击语音按钮的一些设置项
                        host.saveShortClick(resBean);
                    } else if (2 == status) {
                        // 对于资源没有更新时的超时重试策略保存
                        host.saveTimeoutRetry(resBean);
                    }
                }
                if (status == 0) {
                    // 服务端错误码映射信息的保存处理
                    JsonObject errorCodeJSONObject =
                            response.getAsJsonObject("error_code_mapping");
                    if (errorCodeJSONObject != null) {
                        ErrorCodeMapping.saveErrorCodeMapping(
                                VoiceRequestManager.getContext(VoiceRequestManager.getInstance()), errorCodeJSONObject);
                    }
                }
            } catch (Exception eTask) {
                eTask.printStackTrace();
                AppLogger.d(VoiceRequestManager.getTag(),
                        "addResSyncRequest Exception e : " + eTask.toString());
            }
        }
        return super.doTask();
    }
}
