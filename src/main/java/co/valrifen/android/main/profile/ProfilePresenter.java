/*
 * Presenter for the profile page that turns ProfileModel's user data into one call on the bound
 * ProfileView and forwards analytics events. A view attaches through bindView and detaches through
 * unbindView, each of which adds a debug log line before the base Presenter's handling. While a
 * view is bound, loadData passes it the formatted user name and phone number. sendEvent hands an
 * event name to AnalyticsModel whether or not a view is bound.
 */
package co.valrifen.android.main.profile;

import android.support.annotation.NonNull;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.CommSupportModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.Presenter;
import co.valrifen.android.base.ui.PresenterConfiguration;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Feeds the profile (More) page: the signed-in user, and the analytics of the screens opened from
 * it.
 *
 * Views: {@link ProfileFragment}
 */
public class ProfilePresenter extends Presenter<ProfileView> {

    @NonNull
    private final PresenterConfiguration presenterConfiguration;
    @NonNull
    private final ProfileModel profileModel;
    @NonNull
    private final PreferenceModel preferenceModel;
    @NonNull
    private final EventBus eventBus;
    @NonNull
    private final AsyncJobsObserver asyncJobsObserver;
    @NonNull
    private final AnalyticsModel analyticsModel;
    @NonNull
    private final CommSupportModel commSupportModel;

    /**
     * Package-private, so instances are created from within this package; every argument is stored
     * as given, without null checks.
     */
    ProfilePresenter(@NonNull final PresenterConfiguration presenterConfiguration,
                     @NonNull final ProfileModel profileModel,
                     @NonNull final PreferenceModel preferenceModel,
                     @NonNull final EventBus eventBus,
                     @NonNull final AsyncJobsObserver asyncJobsObserver,
                     @NonNull final AnalyticsModel analyticsModel,
                     @NonNull final CommSupportModel commSupportModel) {
        this.presenterConfiguration = presenterConfiguration;
        this.profileModel = profileModel;
        this.preferenceModel = preferenceModel;
        this.eventBus = eventBus;
        this.asyncJobsObserver = asyncJobsObserver;
        this.analyticsModel = analyticsModel;
        this.commSupportModel = commSupportModel;
    }

    /**
     * Logs at debug level, then defers to the base Presenter; the log line is the only behaviour
     * added here.
     */
    @Override
    public void bindView(@NonNull final ProfileView view) {
        Timber.d("Binding the profile page");
        super.bindView(view);
    }

    @Override
    public void unbindView(@NonNull final ProfileView view) {
        Timber.d("Unbinding the profile page");
        super.unbindView(view);
    }

    /**
     * Does nothing when no view is bound.
     */
    void loadData() {
        // view() is read once into a local, so the null check and the call below use the same
        // reference.
        final ProfileView view = view();
        if (view != null) {
            // Both strings come from preferences through ProfileModel's formatting. Either may be
            // empty, for example an unknown name, and it is still passed on as is.
            view.setupList(profileModel.getUserName(), profileModel.getPhoneNumber());
        }
    }

    /**
     * Tags which screen the user opened from the profile page.
     */
    void sendEvent(@NonNull final String eventName) {
        // The name is forwarded unchanged, with no check for empty names, and does not depend on a
        // bound view.
        analyticsModel.sendEvent(eventName);
    }
}
