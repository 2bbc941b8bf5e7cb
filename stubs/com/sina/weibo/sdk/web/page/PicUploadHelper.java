// Stand-in for the Weibo SDK's picture-upload helper (no registry serves the Weibo SDK): keeps the
// id of the uploaded picture.
package com.sina.weibo.sdk.web.page;

public class PicUploadHelper {
    private String picId;

    public static void setPicId(PicUploadHelper helper, String picId) {
        helper.picId = picId;
    }

    public static String getPicId(PicUploadHelper helper) {
        return helper.picId;
    }
}
