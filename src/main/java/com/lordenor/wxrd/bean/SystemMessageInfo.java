package com.lordenor.wxrd.bean;

/**
 * List item type that JsonUtils.parseList knows (SystemMessageInfo); no field is read by the app.
 */
public class SystemMessageInfo {
}
