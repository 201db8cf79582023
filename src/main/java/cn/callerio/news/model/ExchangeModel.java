/*
 * Holds one exchange item mapped from JSON, alongside string constants for kinds of exchange.
 */
package cn.callerio.news.model;

import androidx.annotation.Keep;

@Keep
public class ExchangeModel {

    public static final String ALIPAY = "alipay";
    public static final String HUA_FEI = "phonebill";
    public static final String WEI_XIN = "wechat";
    public static final String WEI_XIN_WEB = "wechatweb";
    public static final String LIU_LIANG = "phoneflow";
    public static final String PRODUCT = "object";

    public String appid;
    public String appsecret;
    public String desc;
    public String image;
    /**
     * is_wap and status are raw server ints with no mapping applied here.
     */
    public int is_wap;
    public String name;
    public int status;
    public String type;
    public String url;
}
