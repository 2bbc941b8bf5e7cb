package com.baidu.searchbox.observer;

import java.util.Observer;

/**
 * this interface can used to constraint only the main threads' observers that can be notified.
 *
 */
public interface UiObserver extends Observer{

}
