/*
 * UI observer that resets the tip manager's tips on every notification, ignoring which observable
 * fired and its argument.
 */
package com.baidu.searchbox.personalcenter;

import com.baidu.searchbox.observer.UiObserver;

import java.util.Observable;

public class LoginStateObserver implements UiObserver {
    public final PersonalTipManager controller;

    public LoginStateObserver(PersonalTipManager controller) {
        this.controller = controller;
    }

    @Override
    public void update(Observable o, Object arg) {
        // The same true flag is passed on every update, whatever changed.
        this.controller.resetTips(true);
    }
}
