// Stand-in for the passport (sapi) sign-in SDK's SapiAccountManager. The passport service is not reachable here:
// nobody is signed in, there are no shared accounts and every request fails as offline.
package com.baidu.sapi2;

import java.util.Collections;
import java.util.List;

public final class SapiAccountManager {

    private static final SapiAccountManager INSTANCE = new SapiAccountManager();

    private final SapiAccountService accountService = new SapiAccountService();

    private SapiConfiguration configuration;

    private SapiAccountManager() {
    }

    public static SapiAccountManager getInstance() {
        return INSTANCE;
    }

    public void init(SapiConfiguration configuration) {
        this.configuration = configuration;
    }

    public SapiConfiguration getSapiConfiguration() {
        return configuration;
    }

    public SapiAccountService getAccountService() {
        return accountService;
    }

    public boolean isLogin() {
        return false;
    }

    public SapiAccount getSession() {
        return null;
    }

    public void validate(SapiAccount account) {
    }

    public void logout() {
    }

    public List<SapiAccount> getShareAccounts() {
        return Collections.emptyList();
    }

    public static void registerSilentShareListener(SilentShareListener listener) {
    }

    public static void registerReceiveShareListener(ReceiveShareListener listener) {
    }

    public interface SilentShareListener {
        void onSilentShare();
    }

    public interface ReceiveShareListener {
        void onReceiveShare();
    }
}
