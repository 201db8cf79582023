// Stand-in for Matisse's PhotoMetadataUtils (image picker, unserved library); own code written from the callers.
package com.zhihu.matisse.internal.utils;

public final class PhotoMetadataUtils {
    private PhotoMetadataUtils() {
    }

    /** Size in megabytes (1 MB = 1024 * 1024 bytes). */
    public static float getSizeInMB(long sizeInBytes) {
        return sizeInBytes / 1024f / 1024f;
    }
}
