/*
 * Opens the account login for novel features and, on success, carries out the action named by the
 * LOGIN_REQUEST_CODE extra. The login uses a mode-1, non-third-party request tagged as a native
 * novel login. When it succeeds, code 1001 opens the personal page and 1002 reloads chapter data
 * with mode 2, while 1003 and 1004 each pass a NovelLoginEvent carrying their code to RxBus. The
 * activity finishes after every result.
 */
package com.baidu.searchbox.story;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.account.UserxHelper;
import com.baidu.android.app.account.utils.LoginParams;
import com.baidu.android.app.event.RxBus;
import com.baidu.android.readersdk.ReaderManager;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelPersonalActivity;
import com.baidu.searchbox.discovery.novel.tab.NovelLoginEvent;

public class ReaderLoginActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.reader_login_layout);

        // A missing extra gives 0, which matches no branch, so a successful login then only closes
        // the activity.
        final int requestCode = getIntent().getIntExtra("LOGIN_REQUEST_CODE", 0);
        String command = getIntent().getStringExtra("LOGINED_COMMAND");

        final LoginParams loginParams = new LoginParams.Builder().setLoginMode(1).setLoginSrc(
                new UserxHelper.UserAccountActionItem(UserxHelper.UserAccountAction.LOGIN,
                        "native",
                        "novel"))
                .setThirdLogin(false)
                .build();

        // The listener captures requestCode, which is why it is declared final.
        BoxAccountManagerFactory.getBoxAccountManager(ReaderLoginActivity.this).login(this, loginParams,
                new BoxAccountManager.OnLoginResultListener() {
                    @Override
                    public void onResult(int resultCode) {
                        // Only resultCode 0 runs a follow-up action; any other code just finishes.
                        if (resultCode == 0) {
                            if (requestCode == 1001) {
                                // 跳转至个人中心页面
                                Intent intent = new Intent(ReaderLoginActivity.this, DiscoveryNovelPersonalActivity.class);
                                // key_need_params is set to true so that the personal page
                                // receives extra parameters along with its URL.
                                intent.putExtra("key_request_url", AppConfig.getPersonalPageUrl());
                                intent.putExtra("key_need_params", true);
                                startActivity(intent);
                            } else if (requestCode == 1002) {
                                // 重新获取章节数据
                                ReaderManager.getInstance(ReaderLoginActivity.this).reloadBookChapterData(2);
                            } else if (requestCode == 1003) {
                                RxBus.unregisterInternal(new NovelLoginEvent(1003, 0));
                            } else if (requestCode == 1004) {
                                RxBus.unregisterInternal(new NovelLoginEvent(1004, 0));
                            }
                        }
                        // Called for success and failure alike, so this screen never stays open
                        // after the login flow returns.
                        finish();
                    }
                });
    }
}
