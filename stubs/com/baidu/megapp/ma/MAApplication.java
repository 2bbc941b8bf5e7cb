// Stand-in for the megapp plugin host, which loads plugin APKs; no plugin is ever installed here.
package com.baidu.megapp.ma;

import android.app.Application;

/**
 * Stand-in for the megapp plugin host's base application of a plugin package (outside code).
 */
public class MAApplication extends Application {
}
