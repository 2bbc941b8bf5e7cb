/*
 * One click handler serves all of the edit screen's buttons. Each known id name is looked up
 * through ResUtils and compared with the clicked view's id, and help, rotate, close and confirm
 * are routed to the edit view. The identify and cancel ids match a branch but trigger nothing.
 */
package com.baidu.searchbox.qrcode.image.ui;

import android.content.Context;
import android.view.View;

import com.baidu.searchbox.qrcode.utils.ResUtils;
import com.baidu.titan.runtime.Interceptable;

public class EditImageClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final EditImageView editView;

    public EditImageClickListener(EditImageView view) {
        editView = view;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(38939, this, v) != null) {
            return;
        }
        Context context = v.getContext();
        int id = v.getId();
        // Ids are resolved by name on every click, and an id that matches no branch falls through
        // silently.
        if (id == ResUtils.getIdResId(context, "edit_image_help")) {
            EditImageView.showHelp(editView, v);
        } else if (id == ResUtils.getIdResId(context, "edit_image_rotate")) { // 旋转图像
            EditImageView.rotateImage(editView, v);
        } else if (id == ResUtils.getIdResId(context, "edit_image_close")) { // 退出
            editView.closeEditView(v);
        } else if (id == ResUtils.getIdResId(context, "edit_image_identify")) { // 识别

        } else if (id == ResUtils.getIdResId(context, "edit_confirm_btn")) { // 确认
            // 完成裁图
            editView.setCropResult();
        } else if (id == ResUtils.getIdResId(context, "edit_image_cancel")) { // 取消
        }
    }
}
