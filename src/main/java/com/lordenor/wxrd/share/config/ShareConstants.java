/*
 * Supplies the WeChat and QQ app ids and secrets, choosing between two WeChat app configurations
 * based on two stored flags.
 */
package com.lordenor.wxrd.share.config;

import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;
import cn.callerio.news.utils.SP2Util;

public class ShareConstants {
    public static final String DEFAULT_TENCENT_ID = "YOUR_QQ_APP_ID";
    public static final String DEFAULT_WX_ID_GONGMAO = "";
    public static final String DEFAULT_WX_SECRET_GONGMAO = "";
    /**
     * These are read from preferences once, when the class is first loaded, so later changes to
     * those preferences do not reach these constants.
     */
    public static final String DEFAULT_WX_ID = PrefernceUtils.getString(ConfigName.WX_APP_ID);
    public static final String DEFAULT_WX_SECRET = PrefernceUtils.getString(ConfigName.WX_APP_SECRET);

    public static String getAppSecretID() {
        // When IS_EXCHANGE_WECHAT is unset or false, the default value is returned. Only when it
        // is true does USE_GONGMAO_WX_APP choose the GONGMAO value.
        if (!SP2Util.getBoolean("IS_EXCHANGE_WECHAT")) {
            return DEFAULT_WX_SECRET;
        }
        return PrefernceUtils.getBoolean(ConfigName.USE_GONGMAO_WX_APP) ? DEFAULT_WX_SECRET_GONGMAO : DEFAULT_WX_SECRET;
    }

    public static String getWxId() {
        if (!SP2Util.getBoolean("IS_EXCHANGE_WECHAT")) {
            return DEFAULT_WX_ID;
        }
        return PrefernceUtils.getBoolean(ConfigName.USE_GONGMAO_WX_APP) ? DEFAULT_WX_ID_GONGMAO : DEFAULT_WX_ID;
    }

    public static void setIsExchange(boolean isExchange) {
        SP2Util.putBoolean("IS_EXCHANGE_WECHAT", isExchange);
    }

    public static String getWithdrawAppSecretID() {
        return DEFAULT_WX_SECRET_GONGMAO;
    }

    public static String getWithdrawWxId() {
        return DEFAULT_WX_ID_GONGMAO;
    }
}
