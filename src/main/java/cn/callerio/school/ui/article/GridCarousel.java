/*
 * A Carousel with zero item spacing that lays its children out in a plain LinearLayoutManager,
 * which is vertical by default.
 */
package cn.callerio.school.ui.article;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.ModelView;

/**
 * MATCH_WIDTH_WRAP_HEIGHT agrees with the layout params that GridCarouselModel_.buildView builds.
 */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT, saveViewState = true)
public class GridCarousel extends Carousel {

    public GridCarousel(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        // This is a static default, so it is set before super.init runs and the carousel sets
        // itself up with zero spacing.
        Carousel.setDefaultItemSpacingDp(0);
        super.init();
    }

    @NonNull
    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // With only a context, LinearLayoutManager uses vertical orientation, so the items stack
        // in a column.
        return new LinearLayoutManager(getContext());
    }
}
