package com.quavanor.wxkd.ugc.editor.spiner;

/**
 * One choice of an editor drop-down (size, colour, alignment), with the title shown for it.
 */
public abstract class SpinnerItem {

    private final String title;

    protected SpinnerItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
