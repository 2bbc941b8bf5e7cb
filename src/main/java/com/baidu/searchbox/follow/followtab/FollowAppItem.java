/*
 * Data for one top app row. It adds an icon JSON string and a one-shot visible flag to the base
 * entry; the adapter reads the flag to decide whether to play the slide-in animation.
 */
package com.baidu.searchbox.follow.followtab;

public class FollowAppItem extends FollowTabEntry {

    public String icon;
    //visible top动画
    public boolean visible;

    public FollowAppItem() {
        super();
        // New items start visible, so their icons animate the first time they are bound. The
        // adapter then sets the flag to false.
        visible = true;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon(){
        return icon;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
