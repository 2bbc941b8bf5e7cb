/*
 * Checks that a value encrypted under a key decrypts back only under that same key, and that an
 * empty value to encrypt and a value that is not Base64 to decrypt both give null.
 */
package com.baidu.searchbox.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SocialCryptoTest {
    @Test
    public void publicIdTurnsBackOnlyUnderItsOwnKey() {
        String uk = AccountUtils.SocialCrypto.getSocialEncryption("123456789", "baiduuid_");
        assertNotEquals("123456789", uk);
        assertEquals("123456789", SocialCrypto.getSocialDecrypt(uk, "baiduuid_"));
        assertNotEquals("123456789", SocialCrypto.getSocialDecrypt(uk, "other_key"));
        assertNull(SocialCrypto.getSocialEncryption("", "baiduuid_"));
        assertNull(SocialCrypto.getSocialDecrypt("not base64 !!", "baiduuid_"));
    }
}
