/*
 * Background step that records a click on a search suggestion in the matching source table. It
 * reads an id from the manager's stored clickData. If there is none, it asks the table to look the
 * id up from the click target. It then records the click in the first source whose authority or
 * package name appears in clickPackage.
 */
package com.baidu.searchbox.bsearch;

import android.os.Process;

public class ClickSuggestionTask implements Runnable {
    public final BSearchManager manager;
    public final String clickTarget;

    public ClickSuggestionTask(BSearchManager bSearchManager, String clickTarget) {
        this.manager = bSearchManager;
        this.clickTarget = clickTarget;
    }

    @Override
    public void run() {
        // Priority 0 is the default thread priority.
        Process.setThreadPriority(0);
        int id = -1;
        // The id is the second '#'-separated field of the click data, if present
        if (this.manager.clickData != null && this.manager.clickData.length() > 0) {
            // Only the text before the first match of the regex //.#!% is used; for example,
            // "x#42#y" gives id 42.
            String[] split = this.manager.clickData.split("//.#!%")[0].split("#");
            try {
                if (split != null) {
                    if (split.length >= 2) {
                        id = Integer.valueOf(split[1]);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        if (this.manager.clickPackage != null) {
            for (int i = 0; i < this.manager.sources.length; i++) {
                if (this.manager.clickPackage.contains(this.manager.sources[i].mAuthority) || this.manager.clickPackage.contains(this.manager.sources[i].packageName)) {
                    // findId is called only when parsing gave no id; if it also returns -1,
                    // nothing is recorded.
                    if (id == -1) {
                        id = this.manager.sources[i].table.findId(this.clickTarget, id);
                    }
                    if (id != -1) {
                        this.manager.sources[i].table.recordClick(this.clickTarget, id);
                        return;
                    }
                    // Only the first matching source is considered, whether or not a click was
                    // recorded.
                    return;
                }
            }
        }
    }
}
