package cn.callerio.core.control.preference.preference;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

import cn.callerio.core.BaseApp;
import cn.callerio.core.control.preference.config.NetConfig;

/**
 * Named backend actions (e.g. "register_user") and how to send them, read once from
 * assets/net_config.json: {"action": {"url": "...", "method": "post", "paramNames": [...], ...}}.
 */
public class ConfigManager {
    public static final String FILE = "net_config.json";
    private static ConfigManager instance;
    private final Map<String, NetConfig> configs = new HashMap<>();

    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager(BaseApp.getContext());
        }
        return instance;
    }

    private ConfigManager(Context context) {
        if (context == null) return;
        try (Reader reader = new InputStreamReader(context.getAssets().open(FILE), "UTF-8")) {
            Map<String, NetConfig> read = new Gson().fromJson(reader, new TypeToken<Map<String, NetConfig>>() {
            }.getType());
            if (read != null) configs.putAll(read);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A fresh copy of the action's config (callers extend it in place). An action missing from the
     * file is posted to the path of its own name, without named values.
     */
    public NetConfig getConfig(String action) {
        NetConfig stored = configs.get(action);
        NetConfig config;
        if (stored != null) {
            config = stored.copy();
        } else {
            config = new NetConfig();
            config.url = action;
            config.method = "post";
        }
        config.action = action;
        return config;
    }
}
