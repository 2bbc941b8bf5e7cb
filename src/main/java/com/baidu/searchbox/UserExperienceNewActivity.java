/*
 * Runs a consent screen that shows a policy line with a tappable link, a join toggle backed by the
 * boolean preference join_user_experience_plan, and confirm and cancel buttons. onCreate builds
 * the views, rewrites the link text and then wires the toggle. onResume re-reads the preference so
 * that the toggle image and the static joinChecked flag match what is stored. All clicks go
 * through one onClick switch: confirm stores the choice and opens MainActivity, while cancel
 * resets the preference and closes the app. Links in the text open through an external VIEW
 * intent.
 */
package com.baidu.searchbox;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.ui.SearchBoxStateInfo;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class UserExperienceNewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so it is shared by every instance of this activity and outlives any one of them; it
     * mirrors the toggle and is the value that confirm writes back to the preference.
     */
    public static boolean joinChecked = false;
    // When set, the methods below hand their call to it first and skip their own work if it returns a result.
    public static Interceptable $ic = null;
    public Button cancelButton = null;
    public Button confirmButton = null;
    public LinearLayout joinLayout = null;
    public ImageView joinCheckBox = null;
    public TextView joinText = null;
    public TextView line2Permission = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(36014, this, savedInstanceState) == null) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.user_experience_plan_new);
            this.line2Permission = (TextView) findViewById(R.id.line2_permission);
            this.line2Permission.getPaint().setFakeBoldText(true);
            setupPermissionText();
            this.confirmButton = (Button) findViewById(R.id.confirmbutton);
            this.cancelButton = (Button) findViewById(R.id.cancelbutton);
            this.confirmButton.setOnClickListener(this);
            this.cancelButton.setOnClickListener(this);
            // Runs after setContentView because it looks up the toggle views; it also assigns
            // joinCheckBox, which updateCheckBox (called here and from onResume) dereferences.
            setupJoinSection();
        }
    }

    @Override
    protected void onResume() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(36016, this) == null) {
            super.onResume();
            // Re-syncs the toggle from the stored preference each time the screen comes back, for
            // example after the join_text screen closes, so the image and joinChecked follow the
            // stored value.
            updateCheckBox();
        }
    }

    private void updateCheckBox() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(36005, this) == null) {
            // A missing preference reads as true, so on a first run the toggle shows as on.
            if (BasePreferenceActivity.getBooleanSetting(getApplicationContext(), "join_user_experience_plan", true)) {
                this.joinCheckBox.setBackgroundResource(R.drawable.checkbox_open);
                joinChecked = true;
                return;
            }
            this.joinCheckBox.setBackgroundResource(R.drawable.checkbox_close);
            joinChecked = false;
        }
    }

    private void setupPermissionText() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(36006, this) == null) {
            // Swaps the marker phrase in the string resource, including both replament tokens, for
            // an HTML anchor; if the resource lacks that exact marker, replace returns the text
            // unchanged and no link appears.
            setLinkText((TextView) findViewById(R.id.line5), getResources().getString(R.string.user_experience_new_line5).replace("replament\u661f\u6d77\u7684\u9690\u79c1\u6743\u4fdd\u62a4\u58f0\u660e replament", "<a href=\"http://m.search.example/l=3/tc?srd=1&dict=20&src=http://www.search.example/duty/yinsiquan.html\">\u661f\u6d77\u7684\u9690\u79c1\u6743\u4fdd\u62a4\u58f0\u660e</a>"));
        }
    }

    private void setLinkText(TextView view, String text) {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeLL(36008, this, view, text) == null)) {
            return;
        }
        view.setText(Html.fromHtml(text));
        view.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence html = view.getText();
        // Link spans can be read and rebuilt only from a Spannable result; otherwise the parsed
        // text stays as set above.
        if (html instanceof Spannable) {
            int end = html.length();
            Spannable sp = (Spannable) view.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(html);
            // clearSpans drops every span the HTML produced, styling included, so only the rebuilt
            // link spans remain. Example: "see <a href=X>policy</a>" parses to "see policy" with
            // one URLSpan over 4..10, which becomes one UrlClickableSpan over the same 4..10
            // range.
            style.clearSpans();
            // Swap every link span for one that opens the URL through an external VIEW intent
            for (URLSpan url : urls) {
                style.setSpan(new UrlClickableSpan(url.getURL()), sp.getSpanStart(url), sp.getSpanEnd(url), 34);
            }
            view.setText(style);
        }
    }

    private void setupJoinSection() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(36007, this) == null) {
            // updateCheckBox, called below, overwrites this with the stored preference value.
            joinChecked = true;
            this.joinLayout = (LinearLayout) findViewById(R.id.join);
            this.joinCheckBox = (ImageView) findViewById(R.id.join_check_box);
            updateCheckBox();
            this.joinText = (TextView) findViewById(R.id.join_text);
            this.joinText.getPaint().setFlags(8);
            this.joinCheckBox.setOnClickListener(this);
            this.joinText.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeL(36013, this, v) == null)) {
            return;
        }
        switch (v.getId()) {
            case R.id.confirmbutton:
                // Marks the screen as done and stores the toggle state; this also covers the case
                // where the toggle was never tapped and joinChecked came only from the preference.
                BasePreferenceActivity.setBooleanSetting(getApplicationContext(), "join_user_experience_new_created", true);
                BasePreferenceActivity.setBooleanSetting(getApplicationContext(), "join_user_experience_plan", joinChecked);
                Intent mainIntent = new Intent(this, MainActivity.class);
                mainIntent.putExtra("token_to_show_introduction", true);
                startActivity(mainIntent);
                finish();
                return;
            case R.id.cancelbutton:
                // Cancel does not set join_user_experience_new_created and resets the plan
                // preference to true. The posted runnable runs later on the main handler, after
                // this click returns.
                MainHandlerProvider.getMainHandler().post(new UserExperienceCancelRunnable(this));
                SearchBoxStateInfo.release();
                BasePreferenceActivity.setBooleanSetting(getApplicationContext(), "join_user_experience_plan", true);
                Utility.closeApplication(this);
                return;
            case R.id.join_check_box:
                // The image is chosen from the old value before it is negated. The new value is
                // then saved at once, so the choice persists even if confirm is never pressed.
                if (joinChecked) {
                    this.joinCheckBox.setBackgroundResource(R.drawable.checkbox_close);
                } else {
                    this.joinCheckBox.setBackgroundResource(R.drawable.checkbox_open);
                }
                joinChecked = !joinChecked;
                BasePreferenceActivity.setBooleanSetting(getApplicationContext(), "join_user_experience_plan", joinChecked);
                return;
            case R.id.join_text:
                startActivity(new Intent(this, UserExperienceActivity.class));
                return;
            default:
                return;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Interceptable interceptable = $ic;
        InterceptResult invokeIL;
        // A non-null interceptor result supplies the return value directly, and the back handling
        // below is skipped.
        if (interceptable != null && (invokeIL = interceptable.invokeIL(36015, this, keyCode, event)) != null) {
            return invokeIL.booleanValue;
        }
        // Back closes the whole app rather than returning to an earlier screen, yet the event is
        // still passed on to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Utility.closeApplication(this);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Takes the place of URLSpan, so a tap hands the stored URL to whichever app handles a VIEW
     * intent, and links are drawn in one fixed colour with an underline.
     */
    private static class UrlClickableSpan extends ClickableSpan {
        public static Interceptable $ic;
        public String mUrl;

        public UrlClickableSpan(String url) {
            this.mUrl = url;
        }

        @Override
        public void onClick(View widget) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(36002, this, widget) == null) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                // mUrl is the anchor's href exactly as it appeared in the HTML.
                intent.setData(Uri.parse(this.mUrl));
                Utility.startActivitySafely(widget.getContext(), intent);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(36003, this, ds) == null) {
                // A fully opaque fixed colour, which replaces the text view's own link colour for
                // these spans.
                ds.setColor(Color.argb(255, 54, 92, 124));
                ds.setUnderlineText(true);
            }
        }
    }
}
