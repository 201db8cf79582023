/*
 * Reads a JSON string of config flags from preferences and turns it into this model, falling back
 * to a default instance.
 */
package com.lordenor.wxrd.bean;

import com.lordenor.wxrd.util.JsonUtils;
import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;

public class ApiConfigParamModel {

    public boolean article_share_prompt_show_every_start;
    public boolean article_read_prompt;

    public static ApiConfigParamModel get() {
        ApiConfigParamModel model = null;
        try {
            model = JsonUtils.parseObject(PrefernceUtils.getString(ConfigName.API_CONFIG_PARAMS), ApiConfigParamModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If parsing throws or yields null, an all-false model is returned, so callers never get
        // null.
        if (model == null)
            model = new ApiConfigParamModel();
        return model;
    }
}
