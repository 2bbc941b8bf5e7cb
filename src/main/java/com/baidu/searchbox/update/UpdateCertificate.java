package com.baidu.searchbox.update;

import com.baidu.searchbox.AppContextHolder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The X.509 certificate whose key signs the update server's answers, shipped as the asset
 * update_cert.cer. Without that asset no answer verifies.
 */
public final class UpdateCertificate {
    private static final String CERT_ASSET = "update_cert.cer";

    private UpdateCertificate() {
    }

    public static byte[] getCertBytes() throws IOException {
        InputStream in = AppContextHolder.getAppContext().getAssets().open(CERT_ASSET);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
