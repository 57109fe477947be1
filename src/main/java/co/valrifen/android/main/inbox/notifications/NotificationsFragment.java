/*
 * Shows the LogItem results that NotificationsPresenter supplies in a RecyclerView with a search
 * box, or an empty state when there are none. It follows the same order as the history screen:
 * inject in onCreate, find views and bind to the presenter in onViewCreated, then load. The
 * presenter calls back setNotifications, showContentUi and showEmptyUi. Each result set gets a new
 * NotificationsAdapter that also receives the UI Realm and the EventBus. The search box sends its
 * text to that adapter's Filter. All view and adapter references are nulled in onDestroyView, and
 * each callback checks them first.
 */
package co.valrifen.android.main.inbox.notifications;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.LogItem;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.main.inbox.notifications.list.NotificationsAdapter;

import dagger.Module;
import dagger.Provides;
import dagger.Subcomponent;

import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * The requests waiting for the user: shares offered to him, portal logins and requests for items
 * from a paired browser, each with its two buttons. The buttons post their events on the bus,
 * where MykiPresenter answers them (the same answers as the buttons of the system notifications),
 * so this screen only shows the list; an answered request leaves it by itself.
 */
public class NotificationsFragment extends BaseFragment implements NotificationsView {

    @Inject NotificationsPresenter notificationsPresenter;
    @Inject MykiImageLoader imageLoader;
    @Inject Realm realmUi;
    /**
     * Not used by the fragment itself; it is passed on to each NotificationsAdapter.
     */
    @Inject EventBus eventBus;

    @Nullable private View emptyUiView;
    @Nullable private View contentUiView;
    @Nullable private TextView countView;
    @Nullable private RecyclerView recyclerView;
    /**
     * Kept so the search watcher can reach the current adapter's filter; null before the first
     * results arrive and after onDestroyView.
     */
    @Nullable private NotificationsAdapter notificationsAdapter;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection precedes onViewCreated, where notificationsPresenter is first used.
        MykiApp.get(getContext())
                .appComponent()
                .plus(new NotificationsFragmentModule())
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.notifications_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar(view.findViewById(R.id.notifications_toolbar));
        emptyUiView = view.findViewById(R.id.notifications_empty_ui);
        contentUiView = view.findViewById(R.id.notifications_content_ui);
        countView = view.findViewById(R.id.notifications_count_text_view);
        recyclerView = view.findViewById(R.id.notifications_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The watcher reads the notificationsAdapter field on each change, so text typed before
        // the first results arrive filters nothing.
        final EditText searchView = view.findViewById(R.id.notifications_search_edit_text);
        searchView.addTextChangedListener(new TextWatcher() {
            // TextWatcher requires all three callbacks; only afterTextChanged acts.
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count,
                    final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before,
                    final int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Without text the list goes back to the pending requests.
                if (notificationsAdapter != null) {
                    // Android's Filter works asynchronously: it filters off the main thread and
                    // publishes the result on it, so fast typing can start several filter runs.
                    notificationsAdapter.getFilter().filter(s.toString());
                }
            }
        });

        // bindView must come first: loadData hands the results only to a bound view.
        notificationsPresenter.bindView(this);
        notificationsPresenter.loadData();
    }

    @Override
    public void setNotifications(@NonNull final RealmResults<LogItem> notificationsResult) {
        runOnUiThreadIfFragmentAlive(() -> {
            if (recyclerView == null) {
                return;
            }
            // A new adapter replaces the old one and its filter for each result set handed over.
            notificationsAdapter = new NotificationsAdapter(notificationsResult,
                    getLayoutInflater(), getContext(), imageLoader, realmUi, eventBus);
            recyclerView.setAdapter(notificationsAdapter);
            // Sets only the initial state; later switches between empty and content come from
            // presenter callbacks.
            if (notificationsResult.isEmpty()) {
                showEmptyUi();
            } else {
                showContentUi(notificationsResult.size());
            }
        });
    }

    @Override
    public void showContentUi(final int pendingNotificationsCount) {
        runOnUiThreadIfFragmentAlive(() -> {
            if (emptyUiView == null || contentUiView == null || countView == null) {
                return;
            }
            // Exactly one uses the singular string; any other count goes into d_pending_requests,
            // e.g. 4 is formatted into that string with the default locale.
            countView.setText(pendingNotificationsCount == 1
                    ? getString(R.string.one_pending_request)
                    : String.format(Locale.getDefault(), getString(R.string.d_pending_requests),
                            pendingNotificationsCount));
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
        // Unbinding first stops presenter callbacks; then the views and adapter are dropped so the
        // detached view tree is not retained, and super runs last.
        notificationsPresenter.unbindView(this);
        emptyUiView = null;
        contentUiView = null;
        countView = null;
        recyclerView = null;
        // With the adapter null, a late text change no longer reaches the old adapter's filter.
        notificationsAdapter = null;
        super.onDestroyView();
    }

    @Subcomponent(modules = NotificationsFragmentModule.class)
    public interface NotificationsFragmentComponent {

        void inject(@NonNull NotificationsFragment fragment);
    }

    @Module
    public static class NotificationsFragmentModule {

        /**
         * Unscoped; the model receives both the Realm configuration and the injected UI Realm.
         */
        @Provides
        @NonNull
        NotificationsModel provideNotificationsModel(
                @NonNull final RealmConfiguration realmConfiguration,
                @NonNull final Realm realmUi) {
            return new NotificationsModel(realmConfiguration, realmUi);
        }

        @Provides
        @NonNull
        NotificationsPresenter provideNotificationsPresenter(
                @NonNull final NotificationsModel notificationsModel,
                @NonNull final AsyncJobsObserver asyncJobsObserver,
                @NonNull final AnalyticsModel analyticsModel) {
            // The presenter's configuration carries RxJava's io scheduler, a growable pool meant
            // for blocking work, and its computation scheduler, a pool sized to the CPU count. A
            // new presenter is built for each injection.
            return new NotificationsPresenter(
                    PresenterConfiguration.builder()
                            .ioScheduler(Schedulers.io())
                            .computationScheduler(Schedulers.computation())
                            .build(),
                    notificationsModel,
                    asyncJobsObserver,
                    analyticsModel);
        }
    }
}
