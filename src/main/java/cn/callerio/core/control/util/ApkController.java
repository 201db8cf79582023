/*
 * Returns the part of a path after its last slash, or the whole path when it has no slash.
 */
package cn.callerio.core.control.util;

/**
 * 获取文件名
 */
public class ApkController {


    public static String getFileName(String path) {
        int begin = path.lastIndexOf("/") + 1;
        int end = path.length();
        return path.substring(begin, end);
    }
}
