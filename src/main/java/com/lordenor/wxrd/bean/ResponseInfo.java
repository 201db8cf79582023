package com.lordenor.wxrd.bean;

/**
 * Base of the beans a reply's items are read into.
 */
public class ResponseInfo {
}
