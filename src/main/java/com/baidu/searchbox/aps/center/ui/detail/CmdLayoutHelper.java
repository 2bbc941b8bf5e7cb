/*
 * Fills a LinearLayout with one inflated row per command that the host's UI callback returns for a
 * package and page, and wires each row's frame to run that command on click. populateCmds asks the
 * callback controller for the list, builds each row through createCmdView, and hides the whole
 * layout when no row was built.
 */
package com.baidu.searchbox.aps.center.ui.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.aps.base.utils.ResourceUtils;
import com.baidu.searchbox.aps.center.callback.CenterCallbackController;
import com.baidu.searchbox.aps.center.callback.UICallback;
import com.baidu.searchbox.aps.center.callback.UICallback.CommonCmd;

import java.util.List;

public class CmdLayoutHelper {

    public static void populateCmds(Context context, LinearLayout layout,
            String packageName, String pageName) {
        CenterCallbackController controller = CenterCallbackController
                .getInstance(context);
        UICallback callback = controller.getUICallback();
        // Without a UI callback the layout is left exactly as it was, neither cleared nor hidden.
        if (callback == null) {
            return;
        }

        List<CommonCmd> cmds = callback.parseCmdList(context, packageName,
                pageName);
        boolean hasCmd = false;
        // Old rows are removed before the new list is added, so repeated calls don't stack
        // duplicate rows.
        layout.removeAllViews();
        if (cmds != null && cmds.size() > 0) {
            View item = null;
            for (CommonCmd cmd : cmds) {
                item = createCmdView(context, cmd);
                if (item != null) {
                    hasCmd = true;
                    layout.addView(item);
                }
            }
        }
        // A list of three commands where only one has a name still shows the layout with that
        // single row; a null or empty list gives GONE.
        if (hasCmd) {
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    private static View createCmdView(Context context, CommonCmd cmd) {
        // Commands lacking a name or a listener produce no row at all rather than a row that does
        // nothing.
        if (cmd == null || TextUtils.isEmpty(cmd.name)
                || cmd.listener == null) {
            return null;
        }

        ViewGroup item = (ViewGroup) LayoutInflater.from(context).inflate(
                ResourceUtils.getHostLayoutId("aps_center_plugin_detail_cmd"),
                null);
        View frame = item.findViewById(ResourceUtils
                .getHostIdId("aps_center_frame"));
        TextView textView = (TextView) item.findViewById(ResourceUtils
                .getHostIdId("aps_center_title"));
        textView.setText(cmd.name);
        frame.setOnClickListener(new CmdClickListener(cmd));
        return item;
    }
}
