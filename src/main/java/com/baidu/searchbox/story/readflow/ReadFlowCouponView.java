/*
 * Builds the read-flow coupon banner: the constructor inflates the layout, finds the background
 * image and binds it once from ReadFlowManager's activity info and upload result. Binding picks
 * which image to show and attaches a CouponClickListener; getCouponView returns the inflated root
 * and logs a show event on each call.
 */
package com.baidu.searchbox.story.readflow;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.android.common.loader.NetImageView;
import com.baidu.android.readersdk.ReaderManager;
import com.baidu.searchbox.R;
import com.baidu.ubc.UBC;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReadFlowCouponView {
    public Context mContext;
    public View mRootView;
    public NetImageView couponBgImage;
    public View couponRoot;

    /**
     * Static accessor that CouponClickListener uses to reach its owner's context.
     */
    public static Context getContext(ReadFlowCouponView view) {
        return view.mContext;
    }

    public ReadFlowCouponView(Context context) {
        mContext = context;
        mRootView = LayoutInflater.from(mContext).inflate(
                com.baidu.searchbox.R.layout.novel_read_flow_coupon, null);
        initViews();
    }

    private void initViews() {
        couponRoot = mRootView.findViewById(R.id.read_flow_for_coupon_root);
        couponBgImage = (NetImageView) couponRoot.findViewById(R.id.read_flow_coupon_bg);
        // bindData is called only here, so the image reflects manager state at construction time.
        bindData();
    }

    private void bindData() {

        ReadFlowManager manager = ReadFlowManager.getInstance();
        final ReadTimeActInfo info = manager.getValidReadFlow();
        ReadFlowConfig config = manager.getUploadResult();
        // Without activity info the method returns before any click listener or image is set.
        if (info == null) {
            return;
        }
        String img;
        String imgNight;
        try {
            int threshold = info.weekReadTime;
            // The uploaded config's weekReadTime wins when non-zero; zero falls back to the
            // activity info's own value.
            if (config != null && config.weekReadTime != 0) {
                threshold = config.weekReadTime;
            }

            Log.d("ReadFlow", "maxExchangedReadTime: " + info.maxExchangedReadTime);
            img = info.defaultImg;
            imgNight = info.defaultImgNight;
            int index = -1;
            int matchedReadTime = 0;
            final JSONArray acts = info.acts;
            final JSONObject cmd = info.cmd;
            if (info.exchangedReadTime != null){
                try {
                    // If an exchange was recorded and every activity is already adopted, nothing
                    // is bound; a failure in this check is printed and binding continues.
                    if (manager.isAllAdopted()) {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // pick the highest act whose read time has been reached
            JSONObject object;
            // Scans from the end and stops at the first entry whose readtime is at most the
            // threshold, e.g. readtimes [30, 60, 120] with threshold 90 skip 120 and match index 1
            // with 60; no match leaves index at -1.
            for (int i = acts.length() - 1; i >= 0; i--) {
                object = acts.getJSONObject(i);
                int readtime = object.getInt("readtime");
                if (threshold >= readtime) {
                    img = object.optString("img");
                    imgNight = object.optString("img_night");
                    index = i;
                    matchedReadTime = readtime;
                    break;
                }
            }

            couponBgImage.setOnClickListener(new CouponClickListener(this, info, cmd));
            String theme = (String) ReaderManager.getInstance(mContext).invoke("getReaderTheme");
            // Defaults are used when nothing matched or the matched readtime was already adopted;
            // the theme name defaultDark selects the night image.
            if (index != -1 && !manager.isReadtimeAdopted(matchedReadTime)) {
                if (theme.equalsIgnoreCase("defaultDark")) {
                    couponBgImage.setImageUrl(imgNight);
                } else {
                    couponBgImage.setImageUrl(img);
                }
            } else {
                if (theme.equalsIgnoreCase("defaultDark")) {
                    couponBgImage.setImageUrl(info.defaultImgNight);
                } else {
                    couponBgImage.setImageUrl(info.defaultImg);
                }
            }
        } catch (Exception e) {
            Log.e("parse error", e.getMessage());
            return;
        }
    }

    public View getCouponView(){
        final JSONObject log = new JSONObject();
        try {
            log.put("from", "novel");
            log.put("page", "duration_operating");
            log.put("source", "duration_button");
            log.put("type", "show");
        } catch (Throwable t) {
            t.printStackTrace();
        }
        UBC.onEvent("14", log.toString());
        return mRootView;
    }
}
