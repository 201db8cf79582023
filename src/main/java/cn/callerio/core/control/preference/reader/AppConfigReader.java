/*
 * Builds a DebugConfig from a JSON file in the app's assets. It starts from a default DebugConfig
 * and overwrites each field that the file supplies. Only I/O failures fall back to the defaults. A
 * file that is present but malformed makes read() throw.
 */
package cn.callerio.core.control.preference.reader;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import cn.callerio.core.model.entity.DebugConfig;

/**
 * Reads the app's shipped config, assets/app_config.json:
 * {"enabled": false, "recordEnabled": false, "debugActions": ["action", ...]}.
 * A missing file or key leaves the default (all off).
 */
public class AppConfigReader {
    public static final String FILE = "app_config.json";

    public DebugConfig read(Context context) throws Exception {
        DebugConfig config = new DebugConfig();
        String text;
        // Only an IOException from opening or reading the file returns the defaults. A
        // JSONException from parsing, or from a non-array element access, reaches the caller.
        try (InputStream in = context.getAssets().open(FILE)) {
            text = readText(in);
        } catch (IOException e) {
            return config;
        }
        JSONObject json = new JSONObject(text);
        config.enabled = json.optBoolean("enabled", false);
        config.recordEnabled = json.optBoolean("recordEnabled", false);
        JSONArray actions = json.optJSONArray("debugActions");
        if (actions != null) {
            for (int i = 0; i < actions.length(); i++) {
                config.debugActions.add(actions.getString(i));
            }
        }
        return config;
    }

    private static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        // All bytes are collected before decoding, so a multi-byte UTF-8 character split across
        // two 4096-byte reads still decodes correctly.
        return out.toString("UTF-8");
    }
}
