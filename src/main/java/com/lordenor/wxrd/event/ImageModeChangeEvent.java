package com.lordenor.wxrd.event;

/**
 * The image loading mode setting changed (mode = the new setting).
 */
public class ImageModeChangeEvent {
    public final int mode;

    public ImageModeChangeEvent(int mode) {
        this.mode = mode;
    }
}
