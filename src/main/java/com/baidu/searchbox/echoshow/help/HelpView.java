/*
 * Builds the help panel: voice-command tips, each inflated as a row with text, sub-text and icon,
 * plus header texts whose visibility follows headset state. The constructor fills tipItems in
 * initData, then inflates the layout and one row per item in initViews, keeping insertion order.
 * With DEBUG set, two extra rows carry ids 1 and 2, which initViews binds to
 * ExportLogClickListener and NluToggleClickListener; both listeners receive this view.
 */
package com.baidu.searchbox.echoshow.help;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.echoshow.schedu.TrackLogger;

import java.util.ArrayList;

public class HelpView extends RelativeLayout {
    /**
     * Read only during construction, so changing it later does not add or remove the debug rows of
     * an existing view.
     */
    public static boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    public TextView noHeadsetHeader;
    public TextView noHeadsetTitle;
    public TextView noHeadsetSubTitle;
    public TextView hasHeadsetTitle;

    public LinearLayout tipList;
    public Context mContext;

    public ArrayList<TipItem> tipItems = new ArrayList<TipItem>();

    /**
     * mId is -1 unless the four-argument constructor sets it, and only ids 1 and 2 get click
     * handlers in initViews.
     */
    public static class TipItem {
        public String mText;
        public String mSubText;
        public int iconRes;
        public int mId;

        /**
         * The first argument is stored as mSubText and the second as mText.
         */
        public TipItem(String subText, String text, int iconRes) {
            this.mId = -1;
            mSubText = subText;
            mText = text;
            this.iconRes = iconRes;
        }

        public TipItem(String subText, String text, int iconRes, int id) {
            this.mId = -1;
            mSubText = subText;
            mText = text;
            this.iconRes = iconRes;
            this.mId = id;
        }
    }

    /**
     * Inflates one row without a parent, so the caller must add rootView to a container itself.
     */
    public static class TipItemHolder {
        public View rootView;

        public TextView textView;

        public TextView subTextView;

        public ImageView mImageView;

        public TipItemHolder(Context mContext) {
            rootView = LayoutInflater.from(mContext).inflate(R.layout.music_help_tip_item, null, false);
            subTextView = (TextView) rootView.findViewById(R.id.music_help_item_sub_text);
            textView = (TextView) rootView.findViewById(R.id.music_help_item_text);
            mImageView = (ImageView) rootView.findViewById(R.id.music_help_item_img);
        }
    }

    public static Context getHostContext(HelpView helpView) {
        return helpView.mContext;
    }

    /**
     * initData must run before initViews, because initViews iterates tipItems to build the rows.
     */
    public HelpView(Context context) {
        super(context);
        mContext = context;
        initData();
        initViews();
    }

    private void initData() {
        tipItems.add(new TipItem("如何播放控制", "“播放上一个”  “播放下一个”",
                R.drawable.music_tip_play));
        tipItems.add(new TipItem("如何音量控制", "“音量大一点”  “音量小一点”",
                R.drawable.music_tip_volume));
        tipItems.add(new TipItem("如何提问", "“赫鲁晓夫的百科”", R.drawable.music_tip_baike));
        if (DEBUG) {
            // The log path is read once here, so the row keeps showing the path as it was when the
            // view was built.
            tipItems.add(new TipItem("导出Track日志", TrackLogger.getLogFile().getAbsolutePath(),
                    R.drawable.music_tip_music, 1));
            tipItems.add(new TipItem("切换NLU过滤开关", "切换NLU过滤开关", R.drawable
                    .music_tip_music, 2));
        }
    }

    private void initViews() {
        LayoutInflater.from(mContext).inflate(R.layout.music_help_view, this);

        noHeadsetHeader = (TextView) findViewById(R.id.music_no_headset_header);

        noHeadsetTitle = (TextView) findViewById(R.id.music_no_headset_title);
        noHeadsetSubTitle = (TextView) findViewById(R.id.music_no_headset_sub_title);
        hasHeadsetTitle = (TextView) findViewById(R.id.music_has_headset_title);

        tipList = (LinearLayout) findViewById(R.id.music_tip_list);
        for (int i = 0; i < tipItems.size(); i++) {
            TipItemHolder holder = new TipItemHolder(this.getContext());
            holder.textView.setText(tipItems.get(i).mText);
            holder.subTextView.setText(tipItems.get(i).mSubText);
            holder.mImageView.setImageDrawable(this.getResources().getDrawable(tipItems.get(i).iconRes));
            tipList.addView(holder.rootView);
            // Rows whose mId is -1 get no listener and do nothing when clicked.
            if (DEBUG && tipItems.get(i).mId == 1) {
                holder.rootView.setOnClickListener(new ExportLogClickListener(this));
            }
            if (DEBUG && tipItems.get(i).mId == 2) {
                holder.rootView.setOnClickListener(new NluToggleClickListener(this));
            }
        }
    }

    //有无耳机的UI动态变化。
    public void setPanelUi(boolean connect) {
        // true shows only the has-headset title among these four views; false hides it and shows
        // the three no-headset views.
        hasHeadsetTitle.setVisibility(connect ? View.VISIBLE : View.GONE);
        noHeadsetTitle.setVisibility(connect ? View.GONE : View.VISIBLE);
        noHeadsetHeader.setVisibility(connect ? View.GONE : View.VISIBLE);
        noHeadsetSubTitle.setVisibility(connect ? View.GONE : View.VISIBLE);

    }
}
