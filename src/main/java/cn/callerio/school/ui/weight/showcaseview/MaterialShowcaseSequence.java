/*
 * Runs a queue of showcase overlays one at a time: start shows the first one, and each overlay's
 * dismissal calls back here to show the next. When the queue runs dry, a flag keyed by the
 * single-use id is stored in shared preferences. Once that flag is set, start does nothing.
 */
package cn.callerio.school.ui.weight.showcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Shows showcases one after another, each after the previous one is dismissed. With a single-use
 * id the sequence runs to its end only once; later starts do nothing.
 */
public class MaterialShowcaseSequence implements MaterialShowcaseView.OnDismissListener {

    private static final String PREFS_NAME = "material_showcaseview_prefs";

    private final Activity activity;
    private final Queue<MaterialShowcaseView> showcases = new LinkedList<>();
    private String singleUseId;

    public MaterialShowcaseSequence(Activity activity) {
        this.activity = activity;
    }

    public MaterialShowcaseSequence setSingleUseId(String singleUseId) {
        this.singleUseId = singleUseId;
        return this;
    }

    public MaterialShowcaseSequence addShowcase(MaterialShowcaseView showcaseView) {
        showcases.add(showcaseView);
        return this;
    }

    public boolean hasFired() {
        // Without a single-use id this is always false, so the sequence can run on every start.
        return singleUseId != null && prefs().getBoolean("status_" + singleUseId, false);
    }

    public void start() {
        if (activity == null || hasFired()) {
            return;
        }
        showNext();
    }

    private void showNext() {
        // Returning here leaves the flag unset, so a single-use sequence cut short by a finishing
        // activity is not marked as fired.
        if (activity.isFinishing()) {
            return;
        }
        // poll removes the overlay, so the queue only shrinks; if the queue is already empty when
        // start runs, the sequence is marked fired at once.
        MaterialShowcaseView next = showcases.poll();
        if (next == null) {
            if (singleUseId != null) {
                prefs().edit().putBoolean("status_" + singleUseId, true).apply();
            }
            return;
        }
        next.setOnDismissListener(this);
        next.show(activity);
    }

    @Override
    public void onDismissed(MaterialShowcaseView view) {
        showNext();
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
