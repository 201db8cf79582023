// Stand-in for Matisse's CaptureStrategy (image picker, unserved library); own code written from the callers.
package com.zhihu.matisse.internal.entity;

/** Where a photo taken in the picker is stored: public or private, and the FileProvider authority. */
public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
