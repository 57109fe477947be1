package co.valrifen.android.base.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import timber.log.Timber;

/**
 * LinearLayoutManager for the lists backed by live Realm results. Those results can change
 * between an adapter notification and the next layout pass, which makes RecyclerView throw
 * "Inconsistency detected"; that pass is skipped here and the next one lays out the new data.
 * Predictive item animations are off for the same reason: they lay out the old positions.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(@Nullable final Context context, final int orientation,
                                 final boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(@NonNull final RecyclerView.Recycler recycler,
                                 @NonNull final RecyclerView.State state) {
        // Only IndexOutOfBoundsException, the type of RecyclerView's inconsistency error, is
        // caught; any other error still propagates out of the layout pass.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Timber.w(e, "Layout skipped: the adapter data changed during the pass");
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
