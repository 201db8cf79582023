/*
 * Plain data holder whose public string fields carry upload credentials, a bucket and URLs, with
 * no logic.
 */
package cn.callerio.news.model;

public class QiNiuToken {
    public String token;
    public String secrectKey;
    public String accessKey;
    public String domain;
    public String bucket;
    public String base_url;
}
