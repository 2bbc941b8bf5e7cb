/*
 * Preference screen hosted by StorageSituationActivity where the user ticks cache categories to
 * clear, with a running byte total of the ticked ones. onActivityCreated resets that total and
 * gives each item an icon and a Boolean tag for its ticked state. It also asks the activity's
 * cache manager to refresh download, IM, plugin, video and web view sizes. Each click flips one
 * tag, adjusts the total in the manager's size model, then enables or disables the activity's
 * clear button. The tags also pick the normal or grey icons in enablePref and disablePref.
 */
package com.baidu.searchbox;

import android.os.Bundle;
import android.os.Handler;

import com.baidu.android.ext.widget.preference.PreferenceFragment;
import com.baidu.android.ext.widget.preference.Preference;

public class ClearCacheSettingsFragment extends PreferenceFragment implements Preference.OnPreferenceClickListener {
    /**
     * Category items for clearing; initClearPref gives each a Boolean tag, which onPreferenceClick
     * casts directly, so initialisation must happen before any click.
     */
    public Preference clearApsPref;
    public Preference clearCookiePref;
    public Preference clearHistoryPref;
    public Preference clearImPref;
    public Preference clearOtherPref;
    public Preference clearVideoPref;
    public Handler mHandler;
    public Preference downloadCenterPref;
    /**
     * Set in onActivityCreated by casting the host, so this fragment only works inside a
     * StorageSituationActivity; it supplies the cache manager, size model and clear button.
     */
    public StorageSituationActivity storageActivity;

    public void setHandler(Handler handler) {
        this.mHandler = handler;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The keys looked up in onActivityCreated are expected to come from this resource.
        addPreferencesFromResource(R.xml.privacy_settings);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        this.storageActivity = (StorageSituationActivity) getActivity();
        // Starts the selected total at zero; toggleClearPref then adds or subtracts one category's
        // size on each click.
        this.storageActivity.getCacheManager().getSizeModel().setSelectedSize(0);
        this.downloadCenterPref = findPreference("pref_key_to_download_certer");
        initDownloadCenterPref(this.downloadCenterPref);
        this.storageActivity.getCacheManager().refreshDownloadCache(this.storageActivity);
        this.clearCookiePref = findPreference("pref_key_clear_cookie");
        initClearPref(this.clearCookiePref, true);
        this.clearHistoryPref = findPreference("pref_key_clear_history");
        initClearPref(this.clearHistoryPref, true);
        this.clearImPref = findPreference("clear_im_img_audio");
        initClearPref(this.clearImPref, true);
        this.storageActivity.getCacheManager().refreshImCache(this.storageActivity);
        this.clearApsPref = findPreference("clear_aps_data");
        // The aps item is the only category that starts unticked.
        initClearPref(this.clearApsPref, false);
        this.storageActivity.getCacheManager().refreshPluginCache(this.storageActivity);
        this.clearVideoPref = findPreference("clear_video_data");
        initClearPref(this.clearVideoPref, true);
        this.storageActivity.getCacheManager().refreshVideoCache(this.storageActivity);
        this.clearOtherPref = findPreference("clear_other_data");
        initClearPref(this.clearOtherPref, true);
        this.storageActivity.getCacheManager().refreshWebViewCache(this.storageActivity);
        super.onActivityCreated(savedInstanceState);
    }

    private void initDownloadCenterPref(Preference preference) {
        preference.setIcon(getResources().getDrawable(R.drawable.to_download_certer_icon));
        preference.setOnPreferenceClickListener(this);
    }

    private void initClearPref(Preference preference, boolean selectable) {
        // selectable sets both the starting icon and the starting tag, so they agree until
        // toggleClearPref flips both together.
        if (selectable) {
            preference.setIcon(getResources().getDrawable(R.drawable.clear_select_pref));
        } else {
            preference.setIcon(getResources().getDrawable(R.drawable.clear_no_select_pref));
        }
        // The tag holds whether the item is selected for clearing
        preference.setTag(Boolean.valueOf(selectable));
        preference.setOnPreferenceClickListener(this);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Cookie and history pass size 0, so ticking them never changes the total; the other
        // categories pass their current size from the size model.
        String key = preference.getKey();
        if ("pref_key_clear_cookie".equals(key)) {
            toggleClearPref(this.clearCookiePref, 0);
        } else if ("pref_key_clear_history".equals(key)) {
            toggleClearPref(this.clearHistoryPref, 0);
        } else if ("clear_im_img_audio".equals(key)) {
            toggleClearPref(this.clearImPref, this.storageActivity.getCacheManager().getSizeModel().getImDataSize());
        } else if ("clear_other_data".equals(key)) {
            toggleClearPref(this.clearOtherPref, this.storageActivity.getCacheManager().getSizeModel().getOtherDataSize());
        } else if ("clear_aps_data".equals(key)) {
            toggleClearPref(this.clearApsPref, this.storageActivity.getCacheManager().getSizeModel().getApsDataSize());
        } else if ("clear_video_data".equals(key)) {
            toggleClearPref(this.clearVideoPref, this.storageActivity.getCacheManager().getSizeModel().getVideoDataSize());
        } else if ("pref_key_to_download_certer".equals(key)) {
            openDownloadCenter();
        }
        // The button is enabled when any of the six category tags is true and then shows the
        // formatted total; e.g. ticking a 2048-byte video item from a zero total sets 2048 and
        // labels the button with formatSize(2048). Ticking only cookie leaves the total at 0 yet
        // still enables the button.
        if (((Boolean) this.clearCookiePref.getTag()).booleanValue() || ((Boolean) this.clearHistoryPref.getTag()).booleanValue() || ((Boolean) this.clearImPref.getTag()).booleanValue() || ((Boolean) this.clearOtherPref.getTag()).booleanValue() || ((Boolean) this.clearApsPref.getTag()).booleanValue() || ((Boolean) this.clearVideoPref.getTag()).booleanValue()) {
            this.storageActivity.updateClearButton(this.storageActivity, true, String.format(getString(R.string.button_clear_cache) + "（%s）", new Object[]{StorageCacheManager.formatSize(this.storageActivity.getCacheManager().getSizeModel().getSelectedSize())}));
        } else {
            this.storageActivity.updateClearButton(this.storageActivity, false, getString(R.string.button_clear_cache));
        }
        return false;
    }

    /**
     * Only reports a click statistic through the cache manager.
     */
    private void openDownloadCenter() {
        this.storageActivity.getCacheManager().reportClickStat();
    }

    /**
     * Flips tag and icon and moves size into or out of the total; e.g. a total of 5000 with a
     * ticked 3000-byte item becomes 2000 on the next click. The total stays correct only if the
     * same size is passed when unticking as when ticking.
     */
    private void toggleClearPref(Preference pref, long size) {
        if (((Boolean) pref.getTag()).booleanValue()) {
            pref.setIcon(getResources().getDrawable(R.drawable.clear_no_select_pref));
            pref.setTag(Boolean.valueOf(false));
            this.storageActivity.getCacheManager().getSizeModel().setSelectedSize(this.storageActivity.getCacheManager().getSizeModel().getSelectedSize() - size);
            return;
        }
        pref.setIcon(getResources().getDrawable(R.drawable.clear_select_pref));
        pref.setTag(Boolean.valueOf(true));
        this.storageActivity.getCacheManager().getSizeModel().setSelectedSize(this.storageActivity.getCacheManager().getSizeModel().getSelectedSize() + size);
    }

    /**
     * Greys the item and blocks clicks while keeping its ticked state visible; the tag and total
     * are left unchanged, so enablePref restores the same state.
     */
    public void disablePref(Preference pref) {
        pref.setSelectable(false);
        if (((Boolean) pref.getTag()).booleanValue()) {
            pref.setIcon(getResources().getDrawable(R.drawable.clear_select_pref_grey));
        } else {
            pref.setIcon(getResources().getDrawable(R.drawable.clear_no_select_pref_grey));
        }
    }

    public void enablePref(Preference pref) {
        pref.setSelectable(true);
        if (((Boolean) pref.getTag()).booleanValue()) {
            pref.setIcon(getResources().getDrawable(R.drawable.clear_select_pref));
        } else {
            pref.setIcon(getResources().getDrawable(R.drawable.clear_no_select_pref));
        }
    }

    /**
     * Swaps between the clickable and unclickable download-center icons regardless of the tag,
     * unlike enablePref and disablePref.
     */
    public void setPrefSelectable(Preference pref, boolean selectable) {
        pref.setSelectable(selectable);
        if (selectable) {
            pref.setIcon(getResources().getDrawable(R.drawable.to_download_certer_icon));
        } else {
            pref.setIcon(getResources().getDrawable(R.drawable.to_download_certer_icon_noclick));
        }
    }
}
