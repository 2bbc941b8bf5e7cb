/*
 * Declares the reader controller's page-data, readiness and reset entry points.
 */
package com.baidu.browser.sailor.feature.reader;

public class ReaderController {

    public void setPageData(ReaderPageData data){

    }

    public boolean isReady(){
        return false;
    }

    public void reset(){
    }
}
