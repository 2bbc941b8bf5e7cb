/*
 * Builds a JSON error report for a failed video download and passes it to the domestic service
 * manager under a fixed event id. DownloadErrorInfo gathers the request URL, episode id, format,
 * error field and value, a raw JSON string, two integer error codes and a message, and create
 * keeps only non-empty strings and non-null codes. report then copies each value that is present
 * into a JSONObject under its own key and sends it. A null info sends nothing.
 */
package com.baidu.searchbox.video.download;

import android.text.TextUtils;

import com.baidu.searchbox.domestic.DomesticServiceManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class GmvReporter {

    /**
     * The report call sits inside the try after every put, so a JSONException from any put skips
     * sending and only prints the stack trace.
     */
    public static void report(DownloadErrorInfo downloadErrorInfo) {
        if (downloadErrorInfo != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                // Each text field is added only when non-empty, so the JSON holds only the keys
                // that have values; an info with every field unset still sends an empty object
                // "{}".
                if (!TextUtils.isEmpty(downloadErrorInfo.getRequestUrl())) {
                    jsonObject.put("requestUrl", downloadErrorInfo.getRequestUrl());
                }
                if (!TextUtils.isEmpty(downloadErrorInfo.getErrorField())) {
                    jsonObject.put("errorField", downloadErrorInfo.getErrorField());
                }
                if (!TextUtils.isEmpty(downloadErrorInfo.getErrorValue())) {
                    jsonObject.put("errorValue", downloadErrorInfo.getErrorValue());
                }
                // The codes are checked only for null, so a code of 0 is still reported.
                if (downloadErrorInfo.getCErrorCode() != null) {
                    jsonObject.put("cErrorCode", downloadErrorInfo.getCErrorCode());
                }
                if (downloadErrorInfo.getSErrorCode() != null) {
                    jsonObject.put("sErrorCode", downloadErrorInfo.getSErrorCode());
                }
                if (!TextUtils.isEmpty(downloadErrorInfo.getErrorMsg())) {
                    jsonObject.put("errorMsg", downloadErrorInfo.getErrorMsg());
                }
                if (!TextUtils.isEmpty(downloadErrorInfo.getJsonStr())) {
                    jsonObject.put("jsonStr", downloadErrorInfo.getJsonStr());
                }

                // This key uses snake case while the others use camel case; the receiver matches
                // keys exactly, so renaming any of them changes the report.
                if (!TextUtils.isEmpty(downloadErrorInfo.getEpisodeId())) {
                    jsonObject.put("episode_id", downloadErrorInfo.getEpisodeId());
                }

                if(!TextUtils.isEmpty(downloadErrorInfo.getFormat())){
                    jsonObject.put("format",downloadErrorInfo.getFormat());
                }

                // The event id literal is passed unchanged with the finished object.
                DomesticServiceManager.getInstance().reportVmgdb("0020100258c", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Plain carrier for one error; its fields are public, so values written directly skip create's
     * filtering, and that is why report checks each field again.
     */
    public static class DownloadErrorInfo {
        public Integer cErrorCode;
        public String requestUrl;
        public String episodeId;
        public String format;
        public String errorField;
        public String errorValue;
        public String jsonStr;
        public Integer sErrorCode;
        public String errorMsg;

        /**
         * The httpErrorCode argument is stored as cErrorCode. Empty strings and null codes are
         * skipped, so the fields stay null; for example create(url, null, "", ...) leaves
         * episodeId and format null.
         */
        public static DownloadErrorInfo  create(String requestUrl,
                                                String episodeId,String format, String errorField, String errorValue,
                                                String jsonStr,
                                               Integer httpErrorCode, Integer sErrorCode,
                                                String errorMsg) {
            DownloadErrorInfo info = new DownloadErrorInfo();
            if(!TextUtils.isEmpty(requestUrl)){
                info.setRequestUrl(requestUrl);
            }
            if(!TextUtils.isEmpty(episodeId)){
                info.setEpisodeId(episodeId);
            }
            if(!TextUtils.isEmpty(format)){
                info.setFormat(format);
            }
            if(!TextUtils.isEmpty(errorField)){
                info.setErrorField(errorField);
            }
            if(!TextUtils.isEmpty(errorValue)){
                info.setErrorValue(errorValue);
            }
            if(!TextUtils.isEmpty(jsonStr)){
                info.setJsonStr(jsonStr);
            }

            if(httpErrorCode != null){
                info.setCErrorCode(httpErrorCode);
            }
            if(sErrorCode != null){
                info.setSErrorCode(sErrorCode);
            }
            if(!TextUtils.isEmpty(errorMsg)){
                info.setErrorMsg(errorMsg);
            }
            return info;
        }

        public String getRequestUrl() {
            return requestUrl;
        }

        public void setRequestUrl(String requestUrl) {
            this.requestUrl = requestUrl;
        }

        public String getEpisodeId() {
            return episodeId;
        }

        public void setEpisodeId(String episodeId) {
            this.episodeId = episodeId;
        }

        public String getFormat() {
            return format;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public String getErrorField() {
            return errorField;
        }

        public void setErrorField(String errorField) {
            this.errorField = errorField;
        }

        public String getErrorValue() {
            return errorValue;
        }

        public void setErrorValue(String errorValue) {
            this.errorValue = errorValue;
        }

        public String getJsonStr() {
            return jsonStr;
        }

        public void setJsonStr(String jsonStr) {
            this.jsonStr = jsonStr;
        }

        public Integer getCErrorCode() {
            return cErrorCode;
        }

        public void setCErrorCode(Integer cErrorCode) {
            this.cErrorCode = cErrorCode;
        }

        public Integer getSErrorCode() {
            return sErrorCode;
        }

        public void setSErrorCode(Integer sErrorCode) {
            this.sErrorCode = sErrorCode;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        /**
         * Prints every field, including those that are null (shown as "null"); report does not use
         * this text, which is only for readable output.
         */
        @Override
        public String toString() {
            return "VideoDownloadGMV{" +
                    "cErrorCode=" + cErrorCode +
                    ", requestUrl='" + requestUrl + '\'' +
                    ", episodeId='" + episodeId + '\'' +
                    ", format='" + format + '\'' +
                    ", errorField='" + errorField + '\'' +
                    ", errorValue='" + errorValue + '\'' +
                    ", jsonStr='" + jsonStr + '\'' +
                    ", sErrorCode=" + sErrorCode +
                    ", errorMsg='" + errorMsg + '\'' +
                    '}';
        }
    }


}
