/*
 * Fills the PluginView row for a WebView kernel that is not installed. The icon, name and
 * description come from WebViewKernelManager, and the state label gets the uninstalled text and
 * icon. An install button is shown. An InstallClickListener is built first and attached to the
 * button as the last step. The divider, tip, feature text, downloading and settings views are all
 * hidden, leaving install as the only action.
 */
package com.baidu.searchbox.plugins.kernels.webview;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.plugins.PluginView;
import com.baidu.titan.runtime.Interceptable;

public class UninstalledStateBinder implements PluginView.StateInvalidater {
    public static Interceptable $ic;

    @Override // com.baidu.searchbox.plugins.PluginView.StateInvalidater
    public void bindView(PluginView pluginView) {
        // A non-null result from the Interceptable hook ends the method before any listener is
        // built or any view is changed.
        if ($ic != null && $ic.invokeL(35949, this, pluginView) != null) {
            return;
        }
        Context applicationContext = pluginView.getContext().getApplicationContext();
        WebViewKernelManager webViewKernelManager = WebViewKernelManager.getInstance(applicationContext);
        // This listener receives the application context and the row view itself, whereas the
        // activate and uninstall listeners get only the binder and the manager.
        InstallClickListener installClickListener = new InstallClickListener(this, applicationContext, webViewKernelManager, pluginView);
        ImageView imageView = (ImageView) pluginView.findViewById(R.id.plugin_icon);
        imageView.setImageDrawable(webViewKernelManager.getIcon());
        TextView textView = (TextView) pluginView.findViewById(R.id.plugin_name);
        textView.setText(webViewKernelManager.getName());
        TextView textView2 = (TextView) pluginView.findViewById(R.id.plugin_state);
        textView2.setText(R.string.plugin_uninstalled);
        textView2.setTextColor(applicationContext.getResources().getColor(R.color.plugin_text_light));
        textView2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.plugin_state_uninstalled, 0, 0, 0);
        TextView textView3 = (TextView) pluginView.findViewById(R.id.plugin_discription);
        textView3.setText(Html.fromHtml(webViewKernelManager.getDescription()));
        View findViewById = pluginView.findViewById(R.id.line2);
        findViewById.setVisibility(View.GONE);
        View findViewById2 = pluginView.findViewById(R.id.plugin_tip);
        findViewById2.setVisibility(View.GONE);
        TextView textView4 = (TextView) pluginView.findViewById(R.id.plugin_feature_txt);
        textView4.setVisibility(View.GONE);
        View findViewById3 = pluginView.findViewById(R.id.plugin_downloading);
        findViewById3.setVisibility(View.GONE);
        textView4.setVisibility(View.GONE);
        View findViewById4 = pluginView.findViewById(R.id.plugin_feature_settings);
        findViewById4.setVisibility(View.GONE);
        Button button = (Button) pluginView.findViewById(R.id.plugin_feature_btn);
        button.setVisibility(View.VISIBLE);
        View findViewById5 = pluginView.findViewById(R.id.install_update_layout);
        findViewById5.setVisibility(View.VISIBLE);
        View findViewById6 = pluginView.findViewById(R.id.plugin_update_new);
        findViewById6.setVisibility(View.GONE);
        // Install has its own label and background, while the activate and uninstall buttons share
        // the plugin_option_uninstall background.
        button.setText(R.string.plugin_install);
        button.setBackgroundResource(R.drawable.plugin_common_install);
        button.setOnClickListener(installClickListener);
    }
}
