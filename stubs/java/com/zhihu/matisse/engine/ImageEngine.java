// Stand-in for Matisse's ImageEngine (image picker, unserved library); own code written from the callers.
package com.zhihu.matisse.engine;

/** Loads the picker's thumbnails. The stand-in picker shows none, so it asks nothing of the engine. */
public interface ImageEngine {
}
