// Stand-in for Android-RTEditor's RTFormat (unserved library); own code written from the callers.
package com.onegravity.rteditor.api.format;

/** A text format the editor can read and write. */
public final class RTFormat {
    /** HTML. */
    public static final RTFormat HTML = new RTFormat("html");

    private final String name;

    private RTFormat(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
