/*
 * Builds a developer screen for React Native bundles entirely in code, with no layout resource.
 * The views go into a vertical scrolling layout: two spinners listing every bundle record from
 * RNDBControl, each paired with a component-name input and a confirm button, followed by action
 * buttons. Each control gets its own listener object from this package, and each listener receives
 * this activity. onCreate builds and shows the views first, then starts a plain thread running
 * RefreshBundlesRunnable. buildBundleInfo turns each bundle's manifest and version data into a
 * text report, which the static accessors expose alongside the stored bundleInfo string.
 */
package com.baidu.searchbox.developer;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.searchbox.ActionBarBaseActivity;
import com.baidu.searchbox.reactnative.RNVersion;
import com.baidu.searchbox.reactnative.bundles.data.BundleManifest;
import com.baidu.searchbox.reactnative.bundles.data.BundleRecord;
import com.baidu.searchbox.reactnative.bundles.db.RNDBControl;
import com.baidu.searchbox.reactnative.bundles.model.BundleModelManager;
import com.baidu.searchbox.ui.EditTextWrapper;
import com.baidu.searchbox.ui.ScrollLinearLayout;
import com.baidu.searchbox.util.PreferenceUtils2;
import com.baidu.searchbox.util.Utility;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DebugRNActivity extends ActionBarBaseActivity {
    /**
     * Content view created in initViews and set with setContentView; it is null until onCreate has
     * run.
     */
    public ScrollLinearLayout rootLayout;
    /**
     * The first component-name input is kept as a field, while the second is a final local handed
     * straight to its two listeners.
     */
    public EditTextWrapper componentNameInput;
    public Map<String, Boolean> bundleSwitchStates = new HashMap<String, Boolean>();
    /**
     * Report text stored through setBundleInfo; it stays null until something calls that setter.
     */
    public String bundleInfo;

    // Accessors used by the bundle listeners and runnable of this package.
    public static void setBundleInfo(DebugRNActivity activity, String info) {
        activity.bundleInfo = info;
    }

    public static String getBundleInfo(DebugRNActivity activity) {
        return activity.bundleInfo;
    }

    /**
     * Rebuilds the report on every call by querying the database and manifests again, whereas
     * getBundleInfo only returns whatever string was last stored.
     */
    public static String getBundleInfoText(DebugRNActivity activity) {
        return activity.buildBundleInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * The lifecycle overrides below only delegate to the base class.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The views are built and shown synchronously before the refresh thread starts, so the screen
     * is first populated from the database on the UI thread.
     */
    private void init() {
        initViews();
        loadBundlesInBackground();
    }

    /**
     * The thread runs outside TaskExecutor and is not kept in a field or stopped in onDestroy.
     */
    private void loadBundlesInBackground() {
        RefreshBundlesRunnable task = new RefreshBundlesRunnable(this);
        Thread t = new Thread(task);
        t.start();
    }

    private void initViews() {
        rootLayout = new ScrollLinearLayout(this.getBaseContext());
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(Color.BLUE);

        setContentView(rootLayout);

        TextView tv1 = new TextView(this.getBaseContext());
        tv1.setText("");
        tv1.setGravity(Gravity.CENTER);
        tv1.getPaint().setFakeBoldText(true);

        LinearLayout line1 = new LinearLayout(this.getBaseContext());
        line1.setOrientation(LinearLayout.HORIZONTAL);

        TextView tv2 = new TextView(this.getBaseContext());
        tv2.setText("Bundle Id");
        tv2.setTextColor(Color.parseColor("black"));

        // Shared by both spinner rows, so each spinner fills the width left after its "Bundle Id"
        // label.
        LinearLayout.LayoutParams lLayoutParmsWC = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        Spinner spinnerOne = new Spinner(this.getBaseContext());
        // One adapter backs both spinners, so they list the same bundle ids in the same order.
        ArrayAdapter<String> adspin = new ArrayAdapter<String>(this.getBaseContext(),
                android.R.layout.simple_spinner_item);

        // Every list built below comes from this one query. The spinner entry, bundleIds[i] and
        // bundleSwitches[i] therefore all describe record i, and an empty result leaves both
        // spinners and both arrays empty.
        List<BundleRecord> records = RNDBControl.getInstance().getAllBundleRecords();

        final String[] bundleIds = new String[records.size()];
        final boolean[] bundleSwitches = new boolean[records.size()];
        Map<String, String> bundleId2CompNameMap = new HashMap<String, String>();

        for (int i = 0; i < records.size(); i++) {
            final BundleRecord record = records.get(i);
            final String bundleId = records.get(i).bundleId;
            // The manifest is looked up by bundle id and the record's version. When it is null,
            // the bundle still appears in the spinners and arrays but gets no entry in
            // bundleId2CompNameMap.
            BundleManifest BundleManifest = BundleModelManager.getInstance().getBundleManifest(record.bundleId, record.version);

            if (BundleManifest != null) {
                // Only the first component name is mapped, so every manifest that is found must
                // list at least one component name, or get(0) throws.
                bundleId2CompNameMap.put(bundleId, BundleManifest.componentNames.get(0));
            }

            adspin.add(bundleId);
            bundleIds[i] = bundleId;
            // Each bundle's debug switch is read from the "debug_rn_sp" preferences, keyed by
            // bundle id. An id that was never saved reads as false.
            bundleSwitches[i] =  PreferenceUtils2.getPreferences("debug_rn_sp").getBoolean(bundleId, false);
        }

        spinnerOne.setAdapter(adspin);
        line1.addView(tv2);
        line1.addView(spinnerOne, lLayoutParmsWC);

        componentNameInput = new EditTextWrapper(this.getBaseContext(), null);
        componentNameInput.setLabel("Component Name");
        componentNameInput.setLabelColor(Color.parseColor("black"));
        componentNameInput.getEditText().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        componentNameInput.getEditText().setTextColor(Color.WHITE);

        Button OkButton1 = new Button(this.getBaseContext());
        OkButton1.setBackgroundColor(Color.BLACK);
        OkButton1.setText("");
        OkButton1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        OkButton1.setTextColor(Color.WHITE);
        // The first confirm button receives spinnerOne, and spinnerOne's selection listener
        // receives the id-to-component map and the shared adapter.
        OkButton1.setOnClickListener(new BundleSelectClickListener(this, spinnerOne));

        spinnerOne.setOnItemSelectedListener(new BundleSpinnerSelectListener(this,
                bundleId2CompNameMap, adspin));

        TextView tv3 = new TextView(this.getBaseContext());
        tv3.setText("");
        tv3.setGravity(Gravity.CENTER);
        tv3.getPaint().setFakeBoldText(true);

        LinearLayout line2 = new LinearLayout(this.getBaseContext());
        line1.setOrientation(LinearLayout.HORIZONTAL);

        TextView tv4 = new TextView(this.getBaseContext());
        tv4.setText("Bundle Id");
        tv4.setTextColor(Color.parseColor("black"));

        Spinner spinnerTwo = new Spinner(this.getBaseContext());
        // Reusing adspin means spinnerTwo shows exactly the entries added in the loop above.
        spinnerTwo.setAdapter(adspin);
        line2.addView(tv4);
        line2.addView(spinnerTwo, lLayoutParmsWC);

        // This input is final so that the same instance can be handed to both the confirm-button
        // listener and the spinner listener below.
        final EditTextWrapper componentNameInput1 = new EditTextWrapper(this.getBaseContext(), null);
        componentNameInput1.setLabel("Component Name");
        componentNameInput1.setLabelColor(Color.parseColor("black"));
        componentNameInput1.getEditText().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        componentNameInput1.getEditText().setTextColor(Color.WHITE);

        Button OkButton2 = new Button(this.getBaseContext());
        OkButton2.setBackgroundColor(Color.BLACK);
        OkButton2.setText("");
        OkButton2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        OkButton2.setTextColor(Color.WHITE);
        OkButton2.setOnClickListener(new ComponentSelectClickListener(this, spinnerTwo, componentNameInput1));

        spinnerTwo.setOnItemSelectedListener(new ComponentSpinnerSelectListener(this, componentNameInput1,
                bundleId2CompNameMap, adspin));

        Button btn1 = new Button(this.getBaseContext());
        btn1.setBackgroundColor(Color.BLACK);
        btn1.setText("打开DEBUG DIALOG");
        btn1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        btn1.setTextColor(Color.WHITE);
        // The dialog listener gets the arrays built above. bundleSwitches holds the preference
        // values as they were read when the screen was built.
        btn1.setOnClickListener(new DebugDialogClickListener(this, bundleIds, bundleSwitches));

        Button btn2 = new Button(this.getBaseContext());
        btn2.setBackgroundColor(Color.BLACK);
        btn2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        btn2.setTextColor(Color.WHITE);
        // The label follows the stored "debug_rn_ab_key" mode, which defaults to 0 when unset. Any
        // value other than 0, 1 or 2 reaches default and sets no text.
        switch (PreferenceUtils2.getPreferences("debug_rn_sp").getInt("debug_rn_ab_key", 0)) {
            case 0:
                btn2.setText("业务形态：Follow线上");
                break;
            case 1:
                btn2.setText("");
                break;
            case 2:
                btn2.setText("");
            default:
                break;
        }
        // The listener receives btn2 itself as well as the activity.
        btn2.setOnClickListener(new AbTestClickListener(this, btn2));

        Button btn3 = new Button(this.getBaseContext());
        btn3.setBackgroundColor(Color.BLACK);
        btn3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        btn3.setTextColor(Color.WHITE);
        btn3.setText("");
        btn3.setOnClickListener(new ReloadBundlesClickListener(this));

        Button btn4 = new Button(this.getBaseContext());
        btn4.setBackgroundColor(Color.BLACK);
        btn4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        btn4.setTextColor(Color.WHITE);
        btn4.setText("");
        btn4.setOnClickListener(new ShowBundleInfoClickListener(this));

        Button btn5 = new Button(this.getBaseContext());
        btn5.setBackgroundColor(Color.BLACK);
        btn5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        btn5.setTextColor(Color.WHITE);
        btn5.setText("");
        btn5.setOnClickListener(new RefreshBundlesClickListener(this));

        Button btn6 = new Button(this.getBaseContext());
        btn6.setBackgroundColor(Color.BLACK);
        btn6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        btn6.setTextColor(Color.WHITE);
        btn6.setText("安装SD卡中的预置包");
        btn6.setOnClickListener(new InstallPresetClickListener(this));

        final TextView mInfoTxt = new TextView(this.getBaseContext());
        mInfoTxt.setBackgroundColor(Color.WHITE);
        mInfoTxt.setTextColor(Color.BLACK);
        // GONE keeps this view from taking any space in the layout until it is made visible.
        mInfoTxt.setVisibility(View.GONE);
        mInfoTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        mInfoTxt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);

        Button btn7 = new Button(this.getBaseContext());
        btn7.setBackgroundColor(Color.BLACK);
        btn7.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        btn7.setTextColor(Color.WHITE);
        btn7.setText("");
        btn7.setOnClickListener(new RemoveAllBundlesClickListener(this));

        Button btn8 = new Button(this.getBaseContext());
        btn8.setBackgroundColor(Color.BLACK);
        btn8.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        btn8.setTextColor(Color.WHITE);
        btn8.setText("测试RN日志上传");
        btn8.setOnClickListener(new UploadRNLogClickListener(this));

        // Both parameter sets are full width and 40 dp tall.
        LinearLayout.LayoutParams itemLP = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, Utility.dip2px(this.getBaseContext(), 40));
        LinearLayout.LayoutParams btnLP = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, Utility.dip2px(this.getBaseContext(), 40));
        // Only btnLP carries a 40 dp top margin, so the views added with it (the debug-dialog, A/B
        // and log-upload buttons) are spaced away from the view above them.
        btnLP.topMargin = Utility.dip2px(this.getBaseContext(), 40);

        // The order of these addView calls is the top-to-bottom order on screen.
        rootLayout.addView(tv1);
        rootLayout.addView(line1, itemLP);
        rootLayout.addView(componentNameInput, itemLP);
        rootLayout.addView(OkButton1, itemLP);
        rootLayout.addView(tv3, itemLP);
        rootLayout.addView(line2, itemLP);
        rootLayout.addView(componentNameInput1, itemLP);
        rootLayout.addView(OkButton2, itemLP);
        rootLayout.addView(btn1, btnLP);
        rootLayout.addView(btn2, btnLP);
        rootLayout.addView(btn3, itemLP);
        rootLayout.addView(btn4, itemLP);
        rootLayout.addView(btn5, itemLP);
        rootLayout.addView(btn6, itemLP);
        rootLayout.addView(btn7, itemLP);
        rootLayout.addView(btn8, btnLP);
        rootLayout.addView(mInfoTxt, itemLP);
    }

    /**
     * Appends one block of "key: value" lines for each record whose manifest is found, and skips
     * records without a manifest entirely. For example, component names a and b give "compNames:
     * [a, b]". A blank line follows a block only when some record comes after it by index, even if
     * that later record is skipped, and no records give an empty string.
     */
    private String buildBundleInfo(){
        StringBuilder sb = new StringBuilder();
        List<BundleRecord> records = RNDBControl.getInstance().getAllBundleRecords();
        for (int i = 0; i < records.size(); i++) {
            StringBuilder sub = new StringBuilder();
            BundleRecord record = records.get(i);
            BundleManifest BundleManifest = BundleModelManager.getInstance().getBundleManifest(record.bundleId, record.version);
            if (BundleManifest != null) {
                sub.append("bundleId: "+record.bundleId+"\n");
                sub.append("compNames: [");
                int size = BundleManifest.componentNames.size();
                for(int j=0;j<size;j++){
                    sub.append(BundleManifest.componentNames.get(j));
                    if(j+1<size){sub.append(", ");}
                }
                sub.append("]\n");
                sub.append("versionName: "+BundleManifest.displayVersion+"\n");
                sub.append("versionCurrentCode: "+record.version+"\n");
                // The applied code is taken from record.lastSummary, and the last code from
                // record.lastVersion.
                sub.append("versionAppliedCode: "+record.lastSummary+"\n");
                sub.append("versionLastCode: "+record.lastVersion+"\n");
                sub.append("updateType: "+ BundleManifest.updateType +"\n");
                sub.append("forceUpdate: "+ BundleManifest.forceUpdate +"\n");
                sub.append("nativeLoading: "+ BundleManifest.nativeLoading +"\n");
                sub.append("cur_rnVersion: "+ RNVersion.version +"\n");
                sub.append("min_rnVersion: "+ BundleManifest.rnMinVer +"\n");
                sub.append("max_rnVersion: "+ BundleManifest.rnMaxVer +"\n");
                sub.append("bundleMd5: "+ BundleManifest.bundleFileMd5 +"\n");
                sub.append("description: "+ BundleManifest.description +"\n");
                // api_level is a fixed value and prints as "5.0" for every bundle.
                final double api_level = 5.0;
                sub.append("api_level: " + api_level + "\n");
                if(i+1<records.size()){sub.append("\n");}
                sb.append(sub);
            }
        }
        return sb.toString();
    }
}
