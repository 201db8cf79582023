// Stand-in for NewbieGuide's GuidePage (unserved library); own code written from the callers.
package com.app.hubert.guide.model;

/** One page of a first-visit guide: a layout shown over the whole screen. */
public class GuidePage {
    private int layoutRes;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public int getLayoutRes() {
        return layoutRes;
    }
}
