package com.lordenor.wxrd.network;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import cn.callerio.core.control.preference.config.NetConfig;
import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;
import cn.callerio.news.utils.SP2Util;
import cn.callerio.school.App;
import cn.callerio.school.BuildConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Server addresses and request parameters. The host is preference 48 (the debug server, preference
 * 71, while flag 182 is on); paths of named actions come from ConfigManager.
 */
public class NetUtils {
    /** Same fallback as the debug screen shows for preference 48. */
    private static final String DEFAULT_HOST = "https://api-main.example";

    /** The server host without a trailing slash. */
    public static String getBaseHost() {
        return getHost(ConfigName.SERVER_HOST, DEFAULT_HOST);
    }

    private static String getHost(int key, String defValue) {
        String host = null;
        if (key == ConfigName.SERVER_HOST && App.isDebugServerEnabled()) {
            host = PrefernceUtils.getString(ConfigName.DEBUG_SERVER_HOST);
        }
        if (TextUtils.isEmpty(host)) {
            host = PrefernceUtils.getStringOrDefault(key, defValue);
        }
        if (TextUtils.isEmpty(host)) {
            host = defValue;
        }
        while (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return host;
    }

    /** A full url is kept; a path is put after the host stored under key (or defValue). */
    public static String resolveUrl(String url, int key, String defValue) {
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        String path = url == null ? "" : url;
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return getHost(key, defValue) + "/" + path;
    }

    public static String getUrl(String url, int key, String defValue) {
        return resolveUrl(url, key, defValue);
    }

    public static String getApiUrl(String path) {
        return resolveUrl(path, ConfigName.SERVER_HOST, DEFAULT_HOST);
    }

    /**
     * The values of a named action paired with its parameter names (null values, and "-1" with
     * skipEmptyValue, are left out), then the common parameters.
     */
    public static ArrayList<Pair<String, String>> buildParams(NetConfig config, Object[] values) {
        ArrayList<Pair<String, String>> params = new ArrayList<>();
        if (config != null && config.paramNames != null && values != null) {
            for (int i = 0; i < config.paramNames.length && i < values.length; i++) {
                String name = config.paramNames[i];
                Object value = values[i];
                if (name == null || value == null || (config.skipEmptyValue && "-1".equals(value.toString()))) {
                    continue;
                }
                params.add(new Pair<>(name, value.toString()));
            }
        }
        params.addAll(getCommonParams());
        return params;
    }

    /** uid, device_id, app_version and channel, as every request carries them. */
    public static ArrayList<Pair<String, String>> getCommonParams() {
        ArrayList<Pair<String, String>> params = new ArrayList<>();
        String uid = App.getAppUserId();
        params.add(new Pair<>("uid", uid == null ? "" : uid));
        params.add(new Pair<>("device_id", String.valueOf(App.getAppDeviceId())));
        params.add(new Pair<>("app_version", BuildConfig.VERSION_NAME));
        params.add(new Pair<>("channel", String.valueOf(App.getChannel())));
        return params;
    }

    /** Header pairs for the given header names: uid, device_id and token are filled in. */
    public static ArrayList<Pair<String, String>> buildHeaderParams(String[] names) {
        ArrayList<Pair<String, String>> headers = new ArrayList<>();
        if (names == null) {
            return headers;
        }
        for (String name : names) {
            if (name == null) {
                continue;
            }
            String value;
            switch (name) {
                case "uid":
                    value = App.getAppUserId();
                    break;
                case "device_id":
                    value = App.getAppDeviceId();
                    break;
                case "token":
                    value = SP2Util.getStringOrNull("USER_TOKEN");
                    break;
                default:
                    value = null;
                    break;
            }
            headers.add(new Pair<>(name, value == null ? "" : value));
        }
        return headers;
    }

    public static ArrayList<Pair<String, String>> parseHeaders(String[] names) {
        return buildHeaderParams(names);
    }

    /** All pairs as one query string, Base64 encoded (url safe), the value of "p". */
    public static String buildSignedQuery(ArrayList<Pair<String, String>> params) {
        String query = toQuery(params);
        try {
            return Base64.encodeToString(query.getBytes("UTF-8"), Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    public static String encodeParams(ArrayList<Pair<String, String>> params) {
        return buildSignedQuery(params);
    }

    /** url with the pairs added to its query string. */
    public static String appendQuery(String url, ArrayList<Pair<String, String>> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        String query = toQuery(params);
        if (url.endsWith("?") || url.endsWith("&")) {
            return url + query;
        }
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    public static String joinUrl(String url, ArrayList<Pair<String, String>> params) {
        return appendQuery(url, params);
    }

    public static String appendParams(String url, ArrayList<Pair<String, String>> params) {
        return appendQuery(url, params);
    }

    private static String toQuery(ArrayList<Pair<String, String>> params) {
        StringBuilder builder = new StringBuilder();
        if (params == null) {
            return "";
        }
        for (Pair<String, String> pair : params) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(encode(pair.first)).append('=').append(encode(pair.second));
        }
        return builder.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
