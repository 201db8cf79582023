// Stand-in for the Tencent GDT ads SDK NativeADDataRef (unserved library); own code written from the callers.
package com.qq.e.ads.nativ;

import android.view.View;

/** One loaded native ad. The stand-in SDK never loads any. */
public interface NativeADDataRef {
    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImgUrl();

    /** State of the advertised app (installed, update available, downloaded, ...). */
    int getAPPStatus();

    /** Download progress of the advertised app, percent. */
    int getProgress();

    int getAdPatternType();

    boolean equalsAdData(NativeADDataRef other);

    /** Report a click on view. */
    void onClicked(View view);
}
