/*
 * Shows the current patch's details in a dialog. It parses the head file as a LoaderHead and uses
 * its patchHash to locate the patch directory and file. It then reads the patch's meta info. Only
 * when both parse does the message hold the meta JSON followed by the head JSON. The dialog is
 * cached on the HotFixTab panel through its static accessors and dismissed by
 * PatchInfoDialogClickListener.
 */
package com.baidu.searchbox.tools.develop.listener;

import android.view.View;

import com.baidu.android.ext.widget.dialog.CommonDialog;
import com.baidu.titan.Titan;
import com.baidu.titan.loader.LoaderHead;
import com.baidu.titan.patch.PatchInstallInfo;
import com.baidu.titan.patch.PatchMetaInfo;
import com.baidu.titan.util.Files;

import java.io.File;

//打开Patch详情面板
public class PatchInfoClickListener implements View.OnClickListener {
    public final HotFixTab panel;

    public PatchInfoClickListener(HotFixTab panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        StringBuilder contentBuilder = new StringBuilder();
        boolean hasContent = false;
        File headFile = Titan.getHeadFile();
        // A missing head file, a head that fails to parse, or meta info that can't be read each
        // leave hasContent false.
        if (headFile.exists()) {
            LoaderHead head = LoaderHead.createFromJson(Files.getFileStringContent(headFile));
            if (head != null) {
                File patchDir = Titan.getPatchDir(head.patchHash);
                PatchInstallInfo installInfo = new PatchInstallInfo(patchDir);
                PatchMetaInfo patchMetaInfo = PatchMetaInfo.createFromPatch(installInfo.getPatchFile());
                if (patchMetaInfo != null) {
                    hasContent = true;
                    contentBuilder.append("PatchInfo:\n");
                    contentBuilder.append(patchMetaInfo.toJsonString());
                    contentBuilder.append("\n");
                    contentBuilder.append("LoadHeadInfo:\n");
                    contentBuilder.append(head.toJsonString());
                }
            }
        }

        String content = hasContent ? contentBuilder.toString() : "";
        // The dialog is built only on the first click. Later clicks reuse the cached dialog, whose
        // message was fixed when it was created.
        if (HotFixTab.getDialog(panel) == null) {
            HotFixTab.setDialog(panel, new CommonDialog.DialogBuilder(panel.getContext())
                    .setTitle("Titan Patch\u8be6\u60c5")
                    .setMessage(content)
                    .setPositiveButton("", new PatchInfoDialogClickListener(this))
                    .setNegativeButton("", null)
                    .create());
        }

        // Guard so that a click while the dialog is open doesn't call show again.
        if (!HotFixTab.getDialog(panel).isShowing()) {
            HotFixTab.getDialog(panel).show();
        }
    }
}
