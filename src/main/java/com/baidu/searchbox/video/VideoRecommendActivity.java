/*
 * Video home activity variant whose extra setup and flow start and end hooks are all empty, so it
 * keeps only the inherited home behaviour.
 */
package com.baidu.searchbox.video;

public class VideoRecommendActivity extends VideoHomeActivity {

    @Override
    protected void extraInit() {
        // Do nothing.
    }

    @Override
    protected void startFlow(String from, String source) {
        // Do nothing.
    }

    @Override
    protected void endFlow() {
        // Do nothing.
    }
}
