/*
 * Dispatches bubble events from the bus to a HomeTabBubbleManager. Depending on the event it
 * changes the manager's canShow flag or shownTabs set, saves incoming bubble data to the shared
 * static store, or asks the manager to show or dismiss its bubble.
 */
package com.baidu.searchbox.home.tabs.bubble;

import rx.functions.Action1;

public class BubbleEventHandler implements Action1 {

    public final HomeTabBubbleManager manager;

    public BubbleEventHandler(HomeTabBubbleManager manager){
        this.manager = manager;
    }
    @Override
    public void call(Object o) {
        handleEvent((HomeTabBubbleManager.BubbleEvent) o);
    }

    public void handleEvent(HomeTabBubbleManager.BubbleEvent event){
        switch(event.type){
            case HomeTabBubbleManager.BubbleEvent.REQUEST_BUBBLE:
                // The first REQUEST_BUBBLE after construction only clears canShow. Each later one
                // empties shownTabs, so tabs recorded earlier become eligible for a bubble again.
                if(manager.canShow){
                    manager.canShow = false;
                }else{
                    manager.shownTabs.clear();
                }
                break;
            case HomeTabBubbleManager.BubbleEvent.SHOW_BUBBLE:
                manager.showBubble();
                break;
            case HomeTabBubbleManager.BubbleEvent.HAS_BUBBLE:
                // HAS_BUBBLE shows the bubble only while the activity exists and has window focus;
                // otherwise the saved data stays stored until a later show request.
                if(manager.fragmentController.getAndroidActivity()!=null && manager.fragmentController.getAndroidActivity().hasWindowFocus()){
                    manager.showBubble();
                }
                break;
            case HomeTabBubbleManager.BubbleEvent.DISMISS_BUBBLE:
                HomeTabBubbleManager.dismissBubbleOf(manager);
                break;
            case HomeTabBubbleManager.BubbleEvent.SHOW_IN_VOICE:
                HomeTabBubbleManager.dismissBubbleOf(manager);
                // Marking "Voice" as shown stops shouldShowBubble from offering a non-direct
                // bubble for that tab until shownTabs is cleared.
                manager.shownTabs.add("Voice");
                break;
            case HomeTabBubbleManager.BubbleEvent.SAVE_BUBBLE:
                // The data is saved first because showBubble reads the bubble back from the static
                // fields, not from the event payload.
                HomeTabBubbleManager.saveBubbleInfoFromJson(event.payload);
                manager.showBubble();
                break;
        }
    }
}
