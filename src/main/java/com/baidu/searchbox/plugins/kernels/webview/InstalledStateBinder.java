/*
 * Fills the PluginView row for an installed WebView kernel. The icon, name and description come
 * from WebViewKernelManager, and the state label gets the installed text, colour and icon. A tip
 * line reports how many bytes have been saved, with only the byte amount highlighted. An
 * UninstallClickListener is attached to the action button, but the method later hides that button
 * and shows the feature settings view, so settings is the control left visible. As in the other
 * state binders, the visibility of each shared view is set explicitly.
 */
package com.baidu.searchbox.plugins.kernels.webview;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.ng.browser.utils.NgWebViewUtils;
import com.baidu.searchbox.plugins.PluginView;
import com.baidu.searchbox.util.ByteUnitConverter;
import com.baidu.titan.runtime.Interceptable;

public class InstalledStateBinder implements PluginView.StateInvalidater {
    public static Interceptable $ic;

    @Override // com.baidu.searchbox.plugins.PluginView.StateInvalidater
    public void bindView(PluginView pluginView) {
        // If $ic is set and its call returns non-null, binding is skipped entirely and the row
        // keeps whatever state it had before.
        if ($ic != null && $ic.invokeL(35943, this, pluginView) != null) {
            return;
        }
        Context applicationContext = pluginView.getContext().getApplicationContext();
        WebViewKernelManager webViewKernelManager = WebViewKernelManager.getInstance(applicationContext);
        ImageView imageView = (ImageView) pluginView.findViewById(R.id.plugin_icon);
        imageView.setImageDrawable(webViewKernelManager.getIcon());
        TextView nameView = (TextView) pluginView.findViewById(R.id.plugin_name);
        nameView.setText(webViewKernelManager.getName());
        TextView stateView = (TextView) pluginView.findViewById(R.id.plugin_state);
        stateView.setText(R.string.plugin_installed);
        stateView.setTextColor(applicationContext.getResources().getColor(R.color.plugin_installed_text_color));
        stateView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.plugin_state_installed, 0, 0, 0);
        TextView descriptionView = (TextView) pluginView.findViewById(R.id.plugin_discription);
        descriptionView.setText(Html.fromHtml(webViewKernelManager.getDescription()));
        View findViewById = pluginView.findViewById(R.id.line2);
        findViewById.setVisibility(View.VISIBLE);
        TextView tipView = (TextView) pluginView.findViewById(R.id.plugin_tip);
        tipView.setVisibility(View.VISIBLE);
        String string = applicationContext.getString(R.string.plugin_tip1_webkit);
        // The formatted amount is kept in one string because its length is needed again below to
        // place the highlight span.
        String byteUnitConverter = new ByteUnitConverter(NgWebViewUtils.getSavingBytesTotal(applicationContext)).toString();
        String tipSuffix = applicationContext.getString(R.string.plugin_tip2_webkit);
        // The tip text is prefix + amount + suffix. The span covers only the amount: with a 6-char
        // prefix and a 5-char amount it spans [6, 11). Flag 33 is
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the span does not grow when text is inserted at
        // either edge.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string + byteUnitConverter + tipSuffix);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(applicationContext.getResources().getColor(R.color.plugin_tip_frugal)), string.length(), string.length() + byteUnitConverter.length(), 33);
        // BufferType.SPANNABLE makes the TextView store the text as a Spannable, so its spans can
        // be changed later in place.
        tipView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
        TextView featureTextView = (TextView) pluginView.findViewById(R.id.plugin_feature_txt);
        featureTextView.setVisibility(View.GONE);
        View downloadingView = pluginView.findViewById(R.id.plugin_downloading);
        downloadingView.setVisibility(View.GONE);
        Button button = (Button) pluginView.findViewById(R.id.plugin_feature_btn);
        button.setVisibility(View.VISIBLE);
        View installUpdateLayout = pluginView.findViewById(R.id.install_update_layout);
        installUpdateLayout.setVisibility(View.VISIBLE);
        View updateNewView = pluginView.findViewById(R.id.plugin_update_new);
        updateNewView.setVisibility(View.GONE);
        // The uninstall label and listener are set even though the button is hidden a few steps
        // later.
        button.setText(R.string.plugin_uninstall);
        button.setBackgroundResource(R.drawable.plugin_option_uninstall);
        button.setOnClickListener(new UninstallClickListener(this, webViewKernelManager));
        pluginView.findViewById(R.id.plugin_update_new);
        // Hiding the button after setting it visible means the installed state ends with no action
        // button shown.
        button.setVisibility(View.GONE);
        // In the installed state, the feature settings view takes the button's place as the
        // visible control. The inactive and uninstalled binders hide this view.
        pluginView.findViewById(R.id.plugin_feature_settings).setVisibility(View.VISIBLE);
    }
}
