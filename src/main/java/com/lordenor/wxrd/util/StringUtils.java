package com.lordenor.wxrd.util;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Text helpers.
 */
public class StringUtils {

    private static boolean isChinese(char c) {
        return c >= '\u4e00' && c <= '\u9fa5';
    }

    public static int countChinese(String text) {
        int count = 0;
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                if (isChinese(text.charAt(i))) count++;
            }
        }
        return count;
    }

    /** True when the text holds no Chinese character at all. */
    public static boolean lacksChinese(String text) {
        return countChinese(text) == 0;
    }

    public static boolean isEqual(String a, String b) {
        return TextUtils.equals(a, b);
    }

    /** Trimmed text with runs of blank lines collapsed to one line break. */
    public static String processText(String text) {
        if (text == null) return "";
        return text.trim().replaceAll("(\\s*\\n){2,}", "\n");
    }

    /** A search word as sent to the server: trimmed, never null. */
    public static String toParam(String word) {
        return word == null ? "" : word.trim();
    }

    /** Scheme and host of a url ("https://host"), or null when it has none. */
    public static String getServerUrl(String url) {
        if (TextUtils.isEmpty(url)) return null;
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null || uri.getHost() == null) return null;
        return uri.getScheme() + "://" + uri.getHost() + (uri.getPort() != -1 ? ":" + uri.getPort() : "");
    }
}
