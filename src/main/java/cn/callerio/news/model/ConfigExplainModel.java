/*
 * Holds a set of server-provided text fields and loads a cached copy from preferences, falling
 * back to an empty instance.
 */
package cn.callerio.news.model;

import androidx.annotation.Keep;

import com.lordenor.wxrd.preference.preference.ConfigName;
import com.lordenor.wxrd.util.JsonUtils;

@Keep
public class ConfigExplainModel {
    public String novice_red_title;
    public String novice_red_desc;
    public String ad_download_prompt;
    public String first_share_desc;
    public String send_sms_desc;
    public String user_central_title;
    public String user_central_desc;
    public String order_desc;
    public String article_share_prompt;
    public String article_share_desc;
    public String article_prompt_to_play;
    public String wechat_login_msg;
    public String share_the_number_of_times;
    public String share_the_number_of_interval;
    public String wechat_top_msg;
    public String share_article_success;
    public String share_article_pyq_success;
    public String font_set_describe;
    public String share_the_number_of_article_times;

    /**
     * Never returns null. A failed read and a missing entry both produce a new instance whose
     * strings are all null, so callers still check each field before use.
     */
    public static ConfigExplainModel get() {
        ConfigExplainModel config = null;
        try {
            config = JsonUtils.readPreference(ConfigName.CONFIG_EXPLAIN,
                    ConfigExplainModel.class);
        } catch (Exception e) {
            // Any exception from readPreference is only printed; the fallback below then applies.
            e.printStackTrace();
        }
        if (config == null) {
            config = new ConfigExplainModel();
        }
        return config;
    }
}
