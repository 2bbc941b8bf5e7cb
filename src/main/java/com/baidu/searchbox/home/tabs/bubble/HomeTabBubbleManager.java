/*
 * Decides whether and where to show a hint bubble over one of the home screen's bottom tabs. The
 * bubble description is held in static fields that every instance shares and that saveBubbleInfo
 * fills. showBubble reads the saved description and finds the tab view at its index in the tab
 * host's android.R.id.tabs container. It then checks the current tab and home state and builds a
 * BubbleManager anchored on that tab with a per-tab horizontal offset. The constructor subscribes
 * to bus events and discards any bubble saved before it ran; release dismisses the bubble and
 * unsubscribes.
 */
package com.baidu.searchbox.home.tabs.bubble;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.feed.bubble.BubbleManager;
import com.baidu.searchbox.home.fragment.HomeFragmentSwitcher;
import com.baidu.searchbox.home.tabs.HomeTabController;
import com.baidu.searchbox.home.tabs.HomeVoiceSearchController;
import com.baidu.ubc.UBC;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class HomeTabBubbleManager {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    /**
     * Event carried over RxBus; type is one of the int constants below, and payload stays null
     * when the one-argument constructor is used.
     */
    public static class BubbleEvent {
        static final int SAVE_BUBBLE = 5;
        static final int REQUEST_BUBBLE = 0;
        static final int HAS_BUBBLE = 1;
        static final int SHOW_BUBBLE = 2;
        static final int DISMISS_BUBBLE = 3;
        static final int SHOW_IN_VOICE =4;
        public int type;
        public JSONObject payload;
        public BubbleEvent(int type) {
            this.type = type;
        }

        public BubbleEvent(int type, JSONObject payload){
            this.type = type;
            this.payload = payload;
        }
    }

    public BubbleManager mBubbleManager;
    public BubbleInfo bubbleInfo;
    public boolean canShow;

    public Set<String> shownTabs;
    public HomeFragmentSwitcher fragmentController;

    /**
     * A null switcher is rejected at once because shouldShowBubble calls it without checking.
     */
    public HomeTabBubbleManager(HomeFragmentSwitcher fragmentSwitcher){
        if (fragmentSwitcher == null) {
            throw new NullPointerException("homeFragmentController can not be null");
        }
        this.fragmentController = fragmentSwitcher;
        shownTabs = new HashSet<>(5);
        registerEvents();
        restoreSavedBubble();
        canShow = true;
    }

    /**
     * A bubble already saved when a manager is constructed is cleared, so only bubbles saved
     * afterwards can be shown.
     */
    private void restoreSavedBubble(){
        if(hasSavedBubble()){
            clearSavedBubble();
        }
    }

    public ViewGroup tabContainer;

    /**
     * Looks up the tab container once and caches it in tabContainer; later calls only pick the
     * child at the saved index. Returns null when any lookup step fails, when nothing is saved
     * (index -1), or when the index is past the last tab: with five tabs, index 4 gives the fifth
     * child and index 5 gives null.
     */
    private View getAnchorView(){
        if(tabContainer == null){
            if(fragmentController == null){
                return null;
            }
            HomeTabController parent = fragmentController.getHomeTabs();
            if(parent == null){
                return null;
            }
            View tabHost = parent.getTabHost();
            if(tabHost == null){
                return null;
            }
            tabContainer =  (ViewGroup) tabHost.findViewById(android.R.id.tabs);
            if(tabContainer == null){
                return null;
            }
        }

        int index = getBubbleIndex();
        View anchor = null;

        if(index < 0){
            return null;
        }

        int count = tabContainer.getChildCount();
        if(index >= 0 && index < count){
            anchor = tabContainer.getChildAt(index);
        }
        return anchor;
    }

    /**
     * Horizontal offsets in dp, indexed by tab index. For example, index 0 gives 4.5dp; any index
     * outside 0 to 4 gives 0.
     */
    public static final float[] bubbleOffsets = {4.5f,-2.5f,0.0f,2.5f,-4.5f};

    private float getBubbleOffset(){
        int bubbleIndex  = getBubbleIndex();
        if(bubbleIndex >= 0 && bubbleIndex < bubbleOffsets.length){
            float offset = bubbleOffsets[bubbleIndex];
            return offset;
        }
        return  0.0f;
    }


    /**
     * Returns early while an earlier bubble is still undismissed. The anchor is resolved first,
     * and a null anchor also covers the case where nothing is saved, because the index is then -1.
     */
    public void showBubble(){
        if(mBubbleManager != null && !mBubbleManager.isDismissed()){
            return;
        }
        View anchor = getAnchorView();
        if(anchor == null){
            return;
        }
        bubbleInfo = readSavedBubbleInfo();
        if (!BubbleInfo.isValid(bubbleInfo)) {
            return;
        }

        if (shouldShowBubble()) {

            mBubbleManager = BubbleManager.builder()
                    .anchor(anchor)
                    .text(bubbleInfo.text)
                    .interactive(true)
                    .dismissOnClick(bubbleInfo.clickDismiss)
                    .offsetDip(getBubbleOffset())
                    .listener(new TabBubbleCallback(this))
                    .build();
            mBubbleManager.showIfPossible();
        }
    }

    private void dismissBubble(){
        if(mBubbleManager != null && !mBubbleManager.isDismissed()){
            mBubbleManager.dismiss();
        }
    }
    public static boolean bubbleShowing;

    public static boolean isBubbleShowing(){
        return bubbleShowing;
    }


    /**
     * A showDirectly bubble is shown whenever the home tabs exist. Otherwise its tab must be
     * absent from shownTabs and not current, and the user must be on Feed at home with voice
     * search inactive. For example, index 1 maps to Video, so Feed current, home showing and voice
     * idle give true. If the bubble's tab is current or already in shownTabs, the versions match,
     * because bubbleInfo was just read from the saved fields, and the saved bubble is cleared. In
     * other cases, such as a different non-Feed tab being current, false is returned and the
     * bubble stays saved.
     */
    private boolean shouldShowBubble(){
        boolean result = false;
        HomeTabController parent = fragmentController.getHomeTabs();
        if(parent != null){
             if(bubbleInfo.showDirectly){
                 result = true;
             }else{
                 String bubbleTabTag = getBubbleTabTag();
                 if(!shownTabs.contains(bubbleTabTag) && !TextUtils.equals(bubbleTabTag , parent.getCurrentTabTag())){

                     if(TextUtils.equals(parent.getCurrentTabTag() , "Feed")
                             && fragmentController.isHome()
                             && !HomeVoiceSearchController.isVoiceActive()){
                         result = true;
                     }
                 }else{
                     removeBubbleIfSame(bubbleInfo);
                 }
             }


        }
        return result;
    }

    /**
     * Indexes outside 0 to 4 give "None", which matches none of the listed tags.
     */
    private String getBubbleTabTag(){
        String tag = "None";
        switch(bubbleInfo.index){
            case 0:
                tag = "Feed";
                break;
            case 1:
                tag = "Video";
                break;
            case 2:
                tag = "Voice";
                break;
            case 3:
                tag = "Follow";
                break;
            case 4:
                tag = "Persional";
                break;
        }
        return tag;
    }

    /**
     * Both subscriptions are keyed on this manager, the same object that unregisterEvents passes
     * to RxBus.unregister.
     */
    private void registerEvents(){
        RxBus.subscribeStickyMain(this, BubbleEvent.class , new BubbleEventHandler(this));
        RxBus.subscribeStickyMain(this, HomeTabController.TabClickData.class , new TabChangeHandler(this));
    }

    private void unregisterEvents(){
        RxBus.unregister(this);
    }

    /**
     * The BubbleManager is dropped after dismissal, so a later showBubble would build a new one.
     */
    public void release(){
        dismissBubble();
        mBubbleManager = null;
        unregisterEvents();
    }

    // Lets the listener classes reach the private bubble methods.
    public static void dismissBubbleOf(HomeTabBubbleManager manager){
        manager.dismissBubble();
    }

    public static void reportBubbleEventOf(HomeTabBubbleManager manager, BubbleInfo tabData){
        manager.reportBubbleEvent(tabData);
    }

    /**
     * This is the saved bubble, shared by all instances and by TabBubbleDataListener. bubbleIndex
     * -1 means nothing is saved, and the state lasts only as long as the process.
     */
    public static int bubbleIndex = -1;
    public static CharSequence bubbleText;
    public static String bubbleVersion;
    public static String bubbleExt;
    public static boolean savedClickDismiss = true;
    public static boolean savedShowDirectly =false;

    public static int getBubbleIndex() {
        return bubbleIndex;
    }
    public static boolean hasSavedBubble(){
        return getBubbleIndex() != -1;
    }

    public static void saveBubbleInfo(BubbleInfo data){
        if(DEBUG){
            Log.d("HomeTabBubbleManager","--------saveBubbleInfo--------");
        }
        bubbleIndex = data.index;
        bubbleText = data.text;
        bubbleVersion = data.version;
        bubbleExt = data.ext;
        savedClickDismiss = data.clickDismiss;
        savedShowDirectly = data.showDirectly;
    }

    public static void saveBubbleInfoFromJson(JSONObject jsonObject){
        BubbleInfo bubbleInfo  = BubbleInfo.fromJson(jsonObject);
        if(bubbleInfo != null){
            saveBubbleInfo(bubbleInfo);
        }
    }

    /**
     * A new BubbleInfo is built on every call, so reassigning fields on the returned object leaves
     * the saved state unchanged.
     */
    public static BubbleInfo readSavedBubbleInfo(){
        if(DEBUG){
            Log.d("HomeTabBubbleManager","--------getBubbleInfo--------");
        }
        BubbleInfo bubbleInfo = new BubbleInfo();
        bubbleInfo.index = bubbleIndex;
        bubbleInfo.text = bubbleText;
        bubbleInfo.version = bubbleVersion;
        bubbleInfo.ext = bubbleExt;
        bubbleInfo.clickDismiss = savedClickDismiss;
        bubbleInfo.showDirectly = savedShowDirectly;
        return bubbleInfo;
    }


    /**
     * The saved bubble is cleared only when the versions are equal, so a newer saved bubble
     * survives an attempt to remove an older one. TextUtils.equals also counts two nulls as equal.
     */
    public static void removeBubbleIfSame(BubbleInfo data){
        if(data != null){
            if(DEBUG){
                Log.d("HomeTabBubbleManager","--------removeStorage--------");
            }
            if(TextUtils.equals(bubbleVersion,data.version)){
                clearSavedBubble();
            }
        }
    }



    private static void clearSavedBubble(){
        bubbleIndex = -1;
        bubbleText = "";
        bubbleVersion = "";
        bubbleExt = "";
        savedClickDismiss = true;
        savedShowDirectly = false;
    }



    /**
     * Example: index 1 with ext "abc" sends source "1", type "tab_video", from "video", page
     * "feed" and ext "abc". With an empty ext it sends source "1", type "tab" and from "tool".
     */
    private void reportBubbleEvent(BubbleInfo tabData) {
        if (tabData == null)
            return;

        Map<String, String> paramValues = new HashMap<String, String>();

        paramValues.put("source", "" + tabData.index);

        if (!TextUtils.isEmpty(tabData.ext)) {
            paramValues.put("type", "tab_video");
            paramValues.put("from",  "video");
            paramValues.put("page",  "feed");
            paramValues.put("ext",   tabData.ext);
        } else {
            paramValues.put("type", "tab");
            paramValues.put("from", "tool");
        }
        UBC.onEvent("498", paramValues);
    }
}
