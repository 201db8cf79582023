package cn.callerio.school.ui.weight.editor.legacy;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers for the editor page: reading its HTML from assets and parsing the "key=value~key=value"
 * strings its callbacks send.
 */
public final class Utils {

    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?src\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);

    private Utils() {
    }

    /** The asset file as text, or null when it can't be read. */
    public static String getHtmlFromFile(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
            return sb.toString();
        } catch (IOException e) {
            return null;
        }
    }

    /** The src of every img tag in the html, in document order; empty for null html. */
    public static List<String> getImageFromHtml(String html) {
        List<String> images = new ArrayList<>();
        if (TextUtils.isEmpty(html)) {
            return images;
        }
        Matcher matcher = IMG_SRC.matcher(html);
        while (matcher.find()) {
            images.add(matcher.group(1));
        }
        return images;
    }

    /** The parts of the string between separators, without empty parts. */
    public static Set<String> splitDelimitedString(String string, String separator) {
        Set<String> parts = new LinkedHashSet<>();
        if (TextUtils.isEmpty(string)) {
            return parts;
        }
        for (String part : string.split(Pattern.quote(separator))) {
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        return parts;
    }

    /**
     * Splits "key=value" pairs joined by the separator. A separator inside a value (one not followed
     * by one of the known keys and "=") stays part of that value.
     */
    public static List<String> splitValuePairDelimitedString(String string, String separator, List<String> keys) {
        List<String> pairs = new ArrayList<>();
        if (TextUtils.isEmpty(string)) {
            return pairs;
        }
        StringBuilder alternation = new StringBuilder();
        for (String key : keys) {
            if (alternation.length() > 0) {
                alternation.append('|');
            }
            alternation.append(Pattern.quote(key));
        }
        String regex = Pattern.quote(separator) + "(?=(?:" + alternation + ")=)";
        for (String part : string.split(regex)) {
            if (!part.isEmpty()) {
                pairs.add(part);
            }
        }
        return pairs;
    }

    /** Maps each "key=value" to key → value; an entry without "=" maps to an empty value. */
    public static Map<String, String> buildMapFromKeyValuePairs(Collection<String> pairs) {
        Map<String, String> map = new HashMap<>();
        for (String pair : pairs) {
            int index = pair.indexOf('=');
            if (index < 0) {
                map.put(pair, "");
            } else {
                map.put(pair.substring(0, index), pair.substring(index + 1));
            }
        }
        return map;
    }

    /** Entries that left the old set map to false, entries new in the new set map to true. */
    public static Map<String, Boolean> getChangeMapFromSets(Set<String> oldSet, Set<String> newSet) {
        Map<String, Boolean> changes = new HashMap<>();
        for (String s : oldSet) {
            if (!newSet.contains(s)) {
                changes.put(s, false);
            }
        }
        for (String s : newSet) {
            if (!oldSet.contains(s)) {
                changes.put(s, true);
            }
        }
        return changes;
    }
}
