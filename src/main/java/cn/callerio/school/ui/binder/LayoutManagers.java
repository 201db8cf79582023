package cn.callerio.school.ui.binder;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Static factories. Each returned factory builds a new layout manager per RecyclerView, because
 * one manager can be attached to only one RecyclerView.
 */
public class LayoutManagers {

    /**
     * All members are static, so no instance is needed.
     */
    protected LayoutManagers() { }

    /** Create a grid layout manager. */
    public static LayoutManagerFactory createGridFactory(final int spanCount) {
        return new LayoutManagerFactory() {
            @Override
            public RecyclerView.LayoutManager createLayoutManager(RecyclerView recyclerView) {
                // spanCount is fixed when the factory is made. The context comes from the
                // RecyclerView each time a manager is created.
                return new GridLayoutManager(recyclerView.getContext(), spanCount);
            }
        };
    }

    /** Create a grid layout manager. */
    public static LayoutManagerFactory createGridFactoryFull(final int spanCount,
                                                             @Orientation final int orientation,
                                                             final boolean reverseLayout) {
        return new LayoutManagerFactory() {
            @Override
            public RecyclerView.LayoutManager createLayoutManager(RecyclerView recyclerView) {
                // Like createGridFactory, but also fixes the orientation and whether items are
                // laid out in reverse.
                return new GridLayoutManager(recyclerView.getContext(), spanCount, orientation, reverseLayout);
            }
        };
    }

    /** Create a linear layout manager with default vertical orientation and stack from end false. */
    public static LayoutManagerFactory createLinearFactory() {
        return new LayoutManagerFactory() {
            @Override
            public RecyclerView.LayoutManager createLayoutManager(RecyclerView recyclerView) {
                return new LinearLayoutManager(recyclerView.getContext());
            }
        };
    }

    /** Create a linear layout manager. */
    public static LayoutManagerFactory createLinearFactoryWithOrientation(@Orientation final int orientation,
                                                                          final boolean reverseLayout) {
        return new LayoutManagerFactory() {
            @Override
            public RecyclerView.LayoutManager createLayoutManager(RecyclerView recyclerView) {
                return new LinearLayoutManager(recyclerView.getContext(), orientation, reverseLayout);
            }
        };
    }

    /** Create a staggered grid layout manager. */
    public static LayoutManagerFactory createStaggeredFactory(final int spanCount,
                                                              @Orientation final int orientation) {
        return new LayoutManagerFactory() {
            @Override
            public RecyclerView.LayoutManager createLayoutManager(RecyclerView recyclerView) {
                // This manager takes no context. The orientation must be one of
                // StaggeredGridLayoutManager's own constants.
                return new StaggeredGridLayoutManager(spanCount, orientation);
            }
        };
    }

    /** Responsible for creating layout managers for {@link RecyclerView}s. */
    public interface LayoutManagerFactory {

        /**
         * Create the desired layout manager for the given {@link RecyclerView}.
         *
         * @param recyclerView The RecyclerView for which we are creating a LayoutManager.
         * @return The new LayoutManager for the given RecyclerView.
         */
        RecyclerView.LayoutManager createLayoutManager(RecyclerView recyclerView);

    }

    /**
     * Source-only marker that lists no allowed values. The factory methods still accept any int.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Orientation { }

}
