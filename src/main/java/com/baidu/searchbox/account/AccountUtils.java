/*
 * The nested classes forward each call to the top-level SocialCrypto and AccountConfigManager, so
 * these names reach the same code and the same preferences files. Private constructors keep the
 * holder classes from being created.
 */
package com.baidu.searchbox.account;

/**
 * Account helpers under the names that the social and follow pages use.
 */
public final class AccountUtils {

    private AccountUtils() {
    }

    public static final class SocialCrypto {
        private SocialCrypto() {
        }

        public static String getSocialEncryption(String str, String srcStr) {
            // Both arguments are passed through unchanged to the top-level SocialCrypto.
            return com.baidu.searchbox.account.SocialCrypto.getSocialEncryption(str, srcStr);
        }

        public static String getSocialDecrypt(String encryptStr, String srcStr) {
            return com.baidu.searchbox.account.SocialCrypto.getSocialDecrypt(encryptStr, srcStr);
        }
    }

    public static final class AccountConfigManager {
        private AccountConfigManager() {
        }

        public static com.baidu.searchbox.account.AccountConfigManager getInstance(android.content.Context context,
                                                                                  String uid, int mode) {
            // Returns a new settings object for that uid, as the top-level getInstance does.
            return com.baidu.searchbox.account.AccountConfigManager.getInstance(context, uid, mode);
        }
    }
}
