package com.lordenor.wxrd.bean;

/**
 * List item type that JsonUtils.parseList knows (MyComment); no field is read by the app.
 */
public class MyComment {
}
