/*
 * Click handler that opens CodeScannerActivity from the float search box, and can pass along a
 * pending image-search tip that the layout holds as a JSON string. The tip is used only once:
 * after the parse attempt, whether or not it succeeds, the layout's tip is set to an empty string.
 * The layout's current URL, when present, goes along as the Referer extra. The layout's
 * imageSearchListener is told about the click before the activity starts.
 */
package com.baidu.searchbox.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.CodeScannerActivity;
import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class CodeScannerClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final SimpleFloatSearchBoxLayout layout;
    public CodeScannerClickListener(SimpleFloatSearchBoxLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        // A non-null result from the static $ic hook replaces all of the click handling below.
        if (interceptable != null && interceptable.invokeL(7383, this, v) != null) {
            return;
        }
        layout.setBaiDuLogoRes(R.drawable.searchbox_baidu_logo);
        Intent intent = new Intent(layout.getContext(), CodeScannerActivity.class);
        // REORDER_TO_FRONT brings an existing CodeScannerActivity in the task forward instead of
        // stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        if (!TextUtils.isEmpty(layout.imageSearchTip)) {
            try {
                JSONObject element = new JSONObject(layout.imageSearchTip);
                if (element.has("isShowing")) {
                    int isShowing = element.getInt("isShowing");
                    // Only an isShowing of 1 copies tip fields. For example,
                    // {"isShowing":1,"query":"cat","queryType":"t"} yields extraInfos
                    // {"query":"cat","query_class":"t","src":"web_tips"}, while an isShowing of 0
                    // adds no extras.
                    if (isShowing == 1) {
                        if (element.has("imageSearchType")) {
                            intent.putExtra("imageSearch_type", element.getString("imageSearchType"));
                        }
                        JSONObject extraJsonObj = new JSONObject();
                        if (element.has("query")) {
                            extraJsonObj.put("query", element.getString("query"));
                        }
                        if (element.has("queryType")) {
                            extraJsonObj.put("query_class", element.getString("queryType"));
                        }
                        extraJsonObj.put("src", "web_tips");
                        intent.putExtra("extraInfos", extraJsonObj.toString());
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON, or an isShowing that is not an int, ends up here; the scanner
                // still opens, just without tip extras.
                e.printStackTrace();
            }
            // This sits outside the try, so even a tip that failed to parse is cleared and not
            // read again on the next click.
            layout.setImageSearchTipValues("");
        }
        intent.putExtra("from", "5");
        String url = layout.getCurrentUrl();
        if (!TextUtils.isEmpty(url)) {
            intent.putExtra("Referer", url);
        }
        // The listener is notified before startActivity, so it runs while the search box is still
        // in front.
        if (layout.imageSearchListener != null) {
            layout.imageSearchListener.onClick(v);
        }
        layout.getContext().startActivity(intent);
    }
}
