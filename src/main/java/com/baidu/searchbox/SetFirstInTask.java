package com.baidu.searchbox;

/**
 * Run in the background when the browser-mode app enters anew or leaves: fetches the server's
 * commands, as the app does on each such change.
 */
class SetFirstInTask implements Runnable {
    @Override
    public void run() {
        BaseActivity.grabberServerCommand(false);
    }
}
