package com.lordenor.wxrd.network;

import android.util.Pair;

import cn.callerio.school.App;

import java.io.File;
import java.util.ArrayList;

/**
 * Web page addresses on the server host (NetUtils.getBaseHost) and the local cache files of
 * downloaded images.
 */
public class NetWorkConfig {

    /** host + path, e.g. "/about/about.html"; a full url is kept. */
    public static String getUrl(String path) {
        return NetUtils.getApiUrl(path);
    }

    public static String getHtmlUrl(String path) {
        return getUrl(path);
    }

    /** A page of the signed-in user: the common parameters (uid, device_id, ...) are added. */
    public static String getPageUrl(String path) {
        return NetUtils.appendQuery(getUrl(path), NetUtils.getCommonParams());
    }

    public static String getRecordUrl(String path) {
        return getPageUrl(path);
    }

    public static String buildUrl(String path) {
        return getPageUrl(path);
    }

    public static String getInviteUrl() {
        return getPageUrl("/user/invite");
    }

    public static String getTakeRecordsUrl() {
        return getPageUrl("/exchange/records");
    }

    /** A server page url (full or a path), with islogin=1 or 0. */
    public static String getFullUrl(String url) {
        ArrayList<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("islogin", App.isUserLoggedIn() ? "1" : "0"));
        return NetUtils.appendQuery(getUrl(url), params);
    }

    public static String getShareUrl(Object id, String signature) {
        return signed("/share/article", id, signature);
    }

    public static String getActivitysUrl(Object id, String signature) {
        return signed("/share/activitys", id, signature);
    }

    public static String getActivitySpUrl(Object id, String signature) {
        return signed("/share/activitysp", id, signature);
    }

    public static String getSignedSpUrl(Object id, String signature) {
        return signed("/share/activitysp_article", id, signature);
    }

    private static String signed(String path, Object id, String signature) {
        ArrayList<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("id", String.valueOf(id)));
        params.add(new Pair<>("signature", signature == null ? "" : signature));
        return NetUtils.appendQuery(getUrl(path), params);
    }

    /** The cache file of a downloaded image or shared picture, named after its url or key. */
    public static File getCacheFile(String name) {
        File dir = new File(App.getAppContext().getCacheDir(), "images");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, Integer.toHexString(String.valueOf(name).hashCode()));
    }

    public static File getImageFile(String url) {
        return getCacheFile(url);
    }
}
