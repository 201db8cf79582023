// Stand-in for Matisse's Filter (image picker, unserved library); own code written from the callers.
package com.zhihu.matisse.filter;

/** Rule that keeps some files out of the picks. The stand-in picker offers no files, so it asks nothing of filters. */
public abstract class Filter {
}
