package com.lordenor.wxrd.model;

/**
 * Shared constants.
 */
public class Constans {
    /** Text sizes (sp) of the font size setting (preference 10), smallest first. */
    public static final int[] allowedTypes = {17, 19, 21, 24};
}
