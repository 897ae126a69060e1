package com.xd.properties;

import android.content.Context;

import com.xd.log.XLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public final class PropertiesUtils {
    /**
     * Reads a properties file from the assets as UTF-8. Returns null when the file is absent.
     */
    public static Properties loadProperties(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            Properties properties = new Properties();
            // Reading through a UTF-8 Reader keeps non-Latin text. Properties.load on a raw stream
            // reads ISO-8859-1.
            properties.load(new InputStreamReader(in, "UTF-8"));
            return properties;
        } catch (IOException e) {
            XLog.e("PropertiesUtils", "no " + fileName);
            return null;
        }
    }
}
