/*
 * Runs on the handler it is posted to and gives the QueryCallback's LevelListener the weishi
 * status parsed from the stored code and result. That status is 0 on any failure.
 */
package com.baidu.searchbox.safeurl;

public class ResultPoster implements Runnable {

    public final QueryCallback owner;
    public final int statusCode;
    public final String result;

    public ResultPoster(QueryCallback owner, int statusCode, String result) {
        this.owner = owner;
        this.statusCode = statusCode;
        this.result = result;
    }

    @Override
    public void run() {
        owner.resultCallback.onLevelChanged(ResultParser.parseWeishiStatus(statusCode, result));
    }
}
