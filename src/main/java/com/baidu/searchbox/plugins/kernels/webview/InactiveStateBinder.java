/*
 * Fills a PluginView's shared row layout to show the WebView kernel as present but not activated.
 * The icon, name and HTML description come from the WebViewKernelManager singleton, and the state
 * label reuses the uninstalled text, colour and icon. A "not activated" feature text is shown. The
 * action button is relabelled and given an ActivateClickListener built from this binder and the
 * manager. Each view this method touches is set to visible or gone explicitly, since the sibling
 * state binders toggle the same view ids.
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

public class InactiveStateBinder implements PluginView.StateInvalidater {
    public static Interceptable $ic;

    @Override // com.baidu.searchbox.plugins.PluginView.StateInvalidater
    public void bindView(PluginView pluginView) {
        // When a non-null Interceptable is assigned to $ic and its call returns a non-null result,
        // the method returns before touching any view, so that result replaces the whole binding.
        if ($ic != null && $ic.invokeL(35953, this, pluginView) != null) {
            return;
        }
        Context applicationContext = pluginView.getContext().getApplicationContext();
        WebViewKernelManager webViewKernelManager = WebViewKernelManager.getInstance(applicationContext);
        ImageView imageView = (ImageView) pluginView.findViewById(R.id.plugin_icon);
        imageView.setImageDrawable(webViewKernelManager.getIcon());
        TextView textView = (TextView) pluginView.findViewById(R.id.plugin_name);
        textView.setText(webViewKernelManager.getName());
        TextView textView2 = (TextView) pluginView.findViewById(R.id.plugin_state);
        textView2.setText(R.string.plugin_uninstalled);
        textView2.setTextColor(applicationContext.getResources().getColor(R.color.plugin_text_light));
        textView2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.plugin_state_uninstalled, 0, 0, 0);
        TextView textView3 = (TextView) pluginView.findViewById(R.id.plugin_discription);
        // The description holds HTML markup, so Html.fromHtml turns its tags into styled text
        // instead of showing them literally.
        textView3.setText(Html.fromHtml(webViewKernelManager.getDescription()));
        View findViewById = pluginView.findViewById(R.id.line2);
        // The divider line and the savings tip appear only in the installed state, so both are
        // hidden here.
        findViewById.setVisibility(View.GONE);
        View findViewById2 = pluginView.findViewById(R.id.plugin_tip);
        findViewById2.setVisibility(View.GONE);
        TextView textView4 = (TextView) pluginView.findViewById(R.id.plugin_feature_txt);
        textView4.setVisibility(View.VISIBLE);
        textView4.setText(R.string.plugin_state_nonactivate);
        View findViewById3 = pluginView.findViewById(R.id.plugin_downloading);
        findViewById3.setVisibility(View.GONE);
        View findViewById4 = pluginView.findViewById(R.id.plugin_feature_settings);
        findViewById4.setVisibility(View.GONE);
        // The button and its enclosing layout must both be visible for the activate action to be
        // reachable, while the "new update" badge stays hidden.
        Button button = (Button) pluginView.findViewById(R.id.plugin_feature_btn);
        button.setVisibility(View.VISIBLE);
        View findViewById5 = pluginView.findViewById(R.id.install_update_layout);
        findViewById5.setVisibility(View.VISIBLE);
        View findViewById6 = pluginView.findViewById(R.id.plugin_update_new);
        findViewById6.setVisibility(View.GONE);
        button.setText(R.string.plugin_active);
        button.setTextColor(applicationContext.getResources().getColor(R.color.plugin_update_text_color));
        button.setBackgroundResource(R.drawable.plugin_option_uninstall);
        // A fresh listener is attached on every bind, which replaces whatever listener another
        // state's binder left on this same button.
        button.setOnClickListener(new ActivateClickListener(this, webViewKernelManager));
    }
}
