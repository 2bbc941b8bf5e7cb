package com.baidu.searchbox.appframework;

/**
 * The app's base activity under the app-framework name; all of its work is in
 * com.baidu.searchbox.BaseActivity.
 */
public class BaseActivity extends com.baidu.searchbox.BaseActivity {
}
