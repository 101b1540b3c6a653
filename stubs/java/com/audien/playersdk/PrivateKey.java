// Stand-in for the maker's player SDK class com.audien.playersdk.PrivateKey (not served): own code
// written from the app's caller (utils/FileUtils). Its values are our own test setting, read from the
// class path resource /com/audien/playersdk/playersdk.properties (stubs/resources); the stand-in server
// (stubserver.StubMedia) uses this class too. Keys: secretKey, algorithmShort, algorithmType, drmEncryptKey.
package com.audien.playersdk;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PrivateKey {

    private static final String RESOURCE = "/com/audien/playersdk/playersdk.properties";

    private final Properties properties = new Properties();

    public PrivateKey() {
        InputStream in = PrivateKey.class.getResourceAsStream(RESOURCE);
        if (in == null) {
            throw new IllegalStateException(RESOURCE + " is not on the class path");
        }
        try {
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + RESOURCE, e);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Base64 of the AES key bytes. */
    public String getSecretKey() {
        return value("secretKey");
    }

    /** The key algorithm for SecretKeySpec. */
    public String getAlgorithmShort() {
        return value("algorithmShort");
    }

    /** The Cipher transformation. */
    public String getAlgorithmType() {
        return value("algorithmType");
    }

    /** Hex of the encrypted decimal text of the DRM byte key. */
    public String getDRMEncryptKey() {
        return value("drmEncryptKey");
    }

    private String value(String key) {
        String value = properties.getProperty(key);
        if (value == null) {
            throw new IllegalStateException(RESOURCE + " has no " + key);
        }
        return value.trim();
    }
}
