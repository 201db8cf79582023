/*
 * Builds an ad strategy by parsing a JSON string held in the class into article, splash and video
 * items through JsonUtils; each call parses the string anew and returns a fresh object.
 */
package com.lordenor.wxrd.bean.ad;

import com.lordenor.wxrd.util.JsonUtils;

public class AdStrategy {
    public AdStrategyItem article;
    public AdStrategyItem splash;
    /**
     * The top-level keys article, video and splash match the three fields, each holding an
     * adPositions list and a ratios list, with every number written as a JSON string.
     */
    private final static String config = "{\"article\":{\"adPositions\":[{\"adCount\":\"10\",\"appId\":\"GDT_APP_ID_1\",\"source\":\"GDT\",\"mode\":\"SDK\",\"positionId\":\"GDT_POSITION_ID_1\",\"minLimit\":\"5\",\"simple_img\":\"30\",\"big_img\":\"70\"}],\"ratios\":[\"100\"]}," +
            "\"video\":{\"adPositions\":[{\"adCount\":\"10\",\"appId\":\"GDT_APP_ID_2\",\"source\":\"GDT\",\"mode\":\"SDK\",\"positionId\":\"GDT_POSITION_ID_2\",\"minLimit\":\"0\",\"simple_img\":\"50\",\"big_img\":\"50\"}],\"ratios\":[\"1000\"]}," +
            "\"splash\":{\"adPositions\":[{\"adCount\":\"1\",\"appId\":\"GDT_APP_ID_2\",\"source\":\"GDT\",\"mode\":\"SDK\",\"positionId\":\"GDT_POSITION_ID_3\",\"minLimit\":\"0\",\"simple_img\":\"50\",\"big_img\":\"50\"}," +
            "{\"adCount\":\"1\",\"appId\":\"GDT_APP_ID_3\",\"source\":\"GDT\",\"mode\":\"SDK\",\"positionId\":\"GDT_POSITION_ID_4\",\"minLimit\":\"0\",\"simple_img\":\"50\",\"big_img\":\"50\"}],\"ratios\":[\"0\",\"0\"]}}";
    public AdStrategyItem video;
    /**
     * Any exception from parsing is printed and null is returned, so callers must check for null.
     */
    public static AdStrategy get() {
        AdStrategy advert = null;
        try {
            advert = JsonUtils.parseObject(
                    config,
                    AdStrategy.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return advert;
    }
    /**
     * Unlike get, exceptions from parsing are not caught and reach the caller.
     */
    public static AdStrategy getDefalutAdStrategy() {
        return JsonUtils.parseObject(
                config,
                AdStrategy.class);
    }


}
