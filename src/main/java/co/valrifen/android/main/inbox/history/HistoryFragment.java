/*
 * Shows the LogItem results that HistoryPresenter supplies in a RecyclerView, or an empty state
 * when there are none. onCreate injects the presenter, image loader and Realm through a
 * subcomponent. onViewCreated finds the views, binds itself to the presenter and then asks it to
 * load. The presenter answers through setHistory, and later through showEmptyUi and showContentUi
 * when the results change. The view fields are nulled in onDestroyView, so each callback checks
 * them first and does nothing once the view is gone.
 */
package co.valrifen.android.main.inbox.history;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.LogItem;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.main.inbox.history.list.HistoryAdapter;

import dagger.Module;
import dagger.Provides;
import dagger.Subcomponent;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Locale;

import javax.inject.Inject;

/**
 * The activity history of the user, newest first, each entry with its status.
 */
public class HistoryFragment extends BaseFragment implements HistoryView {

    @Inject HistoryPresenter historyPresenter;
    @Inject MykiImageLoader imageLoader;
    @Inject Realm realmUi;

    @Nullable private View emptyUiView;
    @Nullable private View contentUiView;
    @Nullable private TextView countView;
    @Nullable private RecyclerView recyclerView;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens in onCreate so historyPresenter and the other @Inject fields are set
        // before onViewCreated uses them.
        MykiApp.get(getContext())
                .appComponent()
                .plus(new HistoryFragmentModule())
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view to the
        // container.
        return inflater.inflate(R.layout.history_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar(view.findViewById(R.id.history_toolbar));
        emptyUiView = view.findViewById(R.id.history_empty_ui);
        contentUiView = view.findViewById(R.id.history_content_ui);
        countView = view.findViewById(R.id.history_count_text_view);
        recyclerView = view.findViewById(R.id.history_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // bindView must come first: loadData hands the results only to a bound view, so in the
        // other order the list would never be set.
        historyPresenter.bindView(this);
        historyPresenter.loadData();
    }

    @Override
    public void setHistory(@NonNull final RealmResults<LogItem> history) {
        runOnUiThreadIfFragmentAlive(() -> {
            // Guards against a callback that arrives after onDestroyView has cleared the field.
            if (recyclerView == null) {
                return;
            }
            // A new adapter is built for each result set handed over; with auto-update on, it
            // keeps the rows in step with those results from then on.
            recyclerView.setAdapter(new HistoryAdapter(history, getLayoutInflater(), getContext(),
                    imageLoader));
            // This sets only the initial state; later switches between empty and content come from
            // the presenter's change listener.
            if (history.isEmpty()) {
                showEmptyUi();
            } else {
                showContentUi(history.size());
            }
        });
    }

    @Override
    public void showContentUi(final int count) {
        runOnUiThreadIfFragmentAlive(() -> {
            if (emptyUiView == null || contentUiView == null || countView == null) {
                return;
            }
            // The entry count is formatted into the d_history_entries string with the default
            // locale, e.g. 12 results put 12 into that string.
            countView.setText(String.format(Locale.getDefault(), getString(R.string.d_history_entries),
                    count));
            emptyUiView.setVisibility(View.GONE);
            contentUiView.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void showEmptyUi() {
        runOnUiThreadIfFragmentAlive(() -> {
            if (emptyUiView == null || contentUiView == null) {
                return;
            }
            emptyUiView.setVisibility(View.VISIBLE);
            contentUiView.setVisibility(View.GONE);
        });
    }

    @Override
    public void onDestroyView() {
        // Unbinding first lets the presenter remove its Realm listener, so no callback reaches a
        // view being torn down. The view references are then dropped so the detached views are not
        // kept alive, and super runs last.
        historyPresenter.unbindView(this);
        emptyUiView = null;
        contentUiView = null;
        countView = null;
        recyclerView = null;
        super.onDestroyView();
    }

    @Subcomponent(modules = HistoryFragmentModule.class)
    public interface HistoryFragmentComponent {

        void inject(@NonNull HistoryFragment fragment);
    }

    @Module
    public static class HistoryFragmentModule {

        /**
         * Unscoped, so each injection builds a new model over the injected UI Realm.
         */
        @Provides
        @NonNull
        HistoryModel provideHistoryModel(@NonNull final Realm realmUi) {
            return new HistoryModel(realmUi);
        }

        /**
         * Also unscoped: each fragment instance gets its own presenter built from the model and
         * the analytics model.
         */
        @Provides
        @NonNull
        HistoryPresenter provideHistoryPresenter(@NonNull final HistoryModel historyModel,
                @NonNull final AnalyticsModel analyticsModel) {
            return new HistoryPresenter(historyModel, analyticsModel);
        }
    }
}
