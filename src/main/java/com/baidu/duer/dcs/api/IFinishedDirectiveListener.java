package com.baidu.duer.dcs.api;

/**
 * Class Name: IFinishedDirectiveListener
 * Function: A listener to callback finished directive.
 */
public interface IFinishedDirectiveListener {
    /**
     * Called when a directive has finished
     */
    void onFinishedDirective();
}
