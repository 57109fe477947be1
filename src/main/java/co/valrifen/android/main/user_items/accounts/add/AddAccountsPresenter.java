/*
 * Loads and searches the services offered on the add-account screen, off the main thread through
 * RxJava. loadData shows a loading state, then fetches the display list on the io scheduler and
 * passes it, or the error, to the view. A search trims and lowercases the term, then takes either
 * the display list or the searchable list filtered by filter, on the computation scheduler. Every
 * request starts an async job and finishes it in both the success and the error callbacks. Each
 * subscription is registered through disposeOnUnbindView together with a
 * FinishAsyncJobSubscription for that job.
 */
package co.valrifen.android.main.user_items.accounts.add;

import android.support.annotation.NonNull;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.other.FinishAsyncJobSubscription;
import co.valrifen.android.base.performance.AsyncJob;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.Presenter;
import co.valrifen.android.base.ui.PresenterConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * Feeds the add-account grid: the known services first, and on search the services whose name or
 * address holds the term, plus the term itself as a service of its own when it names none of them.
 */
public class AddAccountsPresenter extends Presenter<AddAccountsView> {

    @NonNull private final PresenterConfiguration presenterConfiguration;
    @NonNull private final AsyncJobsObserver asyncJobsObserver;
    @NonNull private final AddAccountsModel addAccountsModel;
    @NonNull private final AnalyticsModel analyticsModel;

    /**
     * Package-private, so it is built only from this package.
     */
    AddAccountsPresenter(@NonNull final PresenterConfiguration presenterConfiguration,
                         @NonNull final AsyncJobsObserver asyncJobsObserver,
                         @NonNull final AddAccountsModel addAccountsModel,
                         @NonNull final AnalyticsModel analyticsModel) {
        this.presenterConfiguration = presenterConfiguration;
        this.asyncJobsObserver = asyncJobsObserver;
        this.addAccountsModel = addAccountsModel;
        this.analyticsModel = analyticsModel;
    }

    void loadData() {
        final AddAccountsView view = view();
        if (view != null) {
            view.showLoadingUi();
        }
        // The job is started before subscribing and is finished on success and on error alike.
        final AsyncJob asyncJob = asyncJobsObserver.asyncJobStarted("loadData in AddAccountsPresenter");
        disposeOnUnbindView(addAccountsModel.getDisplayAccounts()
                .subscribeOn(presenterConfiguration.ioScheduler())
                .subscribe(items -> {
                    final AddAccountsView currentView = view();
                    if (currentView != null) {
                        currentView.showContentUi(items);
                    }
                    asyncJobsObserver.asyncJobFinished(asyncJob);
                }, error -> {
                    final AddAccountsView currentView = view();
                    if (currentView != null) {
                        currentView.showErrorUi(error);
                    }
                    analyticsModel.sendError("AddAccountsPresenter.loadData failed", error);
                    asyncJobsObserver.asyncJobFinished(asyncJob);
                }), new FinishAsyncJobSubscription(asyncJobsObserver, asyncJob));
    }

    /**
     * An empty term shows the known services again. Matching ignores case, so "MAIL" finds
     * "gmail.com".
     */
    void didSearchForTerm(@NonNull final String term) {
        // Locale.ENGLISH keeps lowercasing the same on every device locale; for example, "
        // Gmail.COM " becomes "gmail.com".
        final String query = term.trim().toLowerCase(Locale.ENGLISH);
        final AsyncJob asyncJob =
                asyncJobsObserver.asyncJobStarted("didSearchForTerm in AddAccountsPresenter");
        // An empty query shows the unfiltered display list through showFilteredContentUi. Any
        // other query filters the searchable list.
        disposeOnUnbindView((query.isEmpty()
                ? addAccountsModel.getDisplayAccounts()
                : addAccountsModel.getSearchableAccounts().map(items -> filter(items, query)))
                .subscribeOn(presenterConfiguration.computationScheduler())
                .subscribe(items -> {
                    final AddAccountsView view = view();
                    if (view != null) {
                        view.showFilteredContentUi(items);
                    }
                    asyncJobsObserver.asyncJobFinished(asyncJob);
                }, error -> {
                    // A failed search leaves the view as it is; the error only goes to analytics.
                    analyticsModel.sendError("AddAccountsPresenter.didSearchForTerm failed", error);
                    asyncJobsObserver.asyncJobFinished(asyncJob);
                }), new FinishAsyncJobSubscription(asyncJobsObserver, asyncJob));
    }

    @NonNull
    private static List<AddAccountItem> filter(@NonNull final List<AddAccountItem> items,
                                               @NonNull final String query) {
        final List<AddAccountItem> found = new ArrayList<>();
        // Set only when a url equals the query exactly. The query "gmail" therefore does not count
        // as naming "gmail.com", and the typed entry is still added.
        boolean named = false;
        for (final AddAccountItem item : items) {
            if (item.url().equals(query)) {
                named = true;
            }
            // The title is lowercased before matching, while the url is matched as stored. Because
            // contains uses equals, an item that appears twice in the source list is added only
            // once.
            if ((item.title().toLowerCase(Locale.ENGLISH).contains(query)
                    || item.url().contains(query)) && !found.contains(item)) {
                found.add(item);
            }
        }
        // The typed term leads the results, so a service that is not in the list can be added.
        if (!named) {
            // "my.bank.com" splits into "my", "bank" and "com", so the title becomes "My". ".com"
            // gives an empty first part, so the whole query is used.
            final String[] parts = query.split("\\.");
            // The length check covers a query of only dots: "." splits into an empty array, and
            // the query itself becomes the name.
            final String name = parts.length > 0 && !parts[0].trim().isEmpty()
                    ? parts[0].trim() : query;
            // The new item takes the typed query as its url and is inserted at index 0, ahead of
            // every match.
            found.add(0, AddAccountItem.builder()
                    .title(StringUtils.capitalize(name))
                    .url(query)
                    .build());
        }
        return found;
    }
}
