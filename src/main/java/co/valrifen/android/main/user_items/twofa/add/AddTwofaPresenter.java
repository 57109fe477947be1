/*
 * Runs the screen for adding a two-factor entry: it checks the entered nickname and secret, passes
 * them to AddTwofaModel, sends analytics and steers the bound AddTwofaView. Between bindView and
 * unbindView the presenter is an EventBus subscriber. It relays tag, linked-account and
 * custom-field events from other screens to the view, and removes the three sticky ones once
 * handled. loadData shows the personal profiles and keeps them current through a Realm change
 * listener. onAddQRCode extracts a secret from scanned text. Each call into the view is skipped
 * when view() returns null.
 */
package co.valrifen.android.main.user_items.twofa.add;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.database.entities.CustomField;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.Tag;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.events.AccountSelectedEvent;
import co.valrifen.android.base.events.AddCustomFieldToUserItemEvent;
import co.valrifen.android.base.events.AddCustomFieldValueEvent;
import co.valrifen.android.base.events.AddTagsEvent;
import co.valrifen.android.base.events.DeleteEditableCustomFieldEvent;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.Presenter;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.base.utils.StringUtil;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class AddTwofaPresenter extends Presenter<AddTwofaView> {

    @NonNull
    private final PresenterConfiguration presenterConfiguration;
    @NonNull
    private final AddTwofaModel addTwofaModel;
    @NonNull
    private final AsyncJobsObserver asyncJobsObserver;
    @NonNull
    private final AnalyticsModel analyticsModel;
    @NonNull
    private final EventBus eventBus;
    @NonNull
    private final PreferenceModel preferenceModel;

    AddTwofaPresenter(
        @NonNull final PresenterConfiguration presenterConfiguration,
        @NonNull final AddTwofaModel addTwofaModel,
        @NonNull final AsyncJobsObserver asyncJobsObserver,
        @NonNull final AnalyticsModel analyticsModel,
        @NonNull final EventBus eventBus,
        @NonNull final PreferenceModel preferenceModel
    ) {
        this.presenterConfiguration = presenterConfiguration;
        this.addTwofaModel = addTwofaModel;
        this.asyncJobsObserver = asyncJobsObserver;
        this.analyticsModel = analyticsModel;
        this.eventBus = eventBus;
        this.preferenceModel = preferenceModel;
    }

    /**
     * The view is bound before registering because EventBus hands pending sticky events to the
     * subscriber during register, and the handlers need view() to return it. The isRegistered
     * check avoids the exception EventBus throws when the same subscriber registers twice.
     */
    @Override
    public void bindView(@NonNull final AddTwofaView view) {
        Timber.d("Registering Event Bus");
        super.bindView(view);
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public void unbindView(@NonNull final AddTwofaView view) {
        Timber.d("Unregistering Event Bus");
        super.unbindView(view);
        eventBus.unregister(this);
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true)
    public void onAddTagsEvent(@NonNull final AddTagsEvent event) {
        Timber.i("<--- Event %s", event.toString());
        // Removing the sticky event stops it from being delivered again the next time a subscriber
        // registers, so the selected tags are applied once.
        eventBus.removeStickyEvent(event);
        final AddTwofaView view = view();
        if (view != null) {
            view.displayTags(event.selectedTags());
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true)
    public void onAccountSelectedEvent(@NonNull final AccountSelectedEvent event) {
        Timber.i("<--- Event %s", event.toString());
        eventBus.removeStickyEvent(event);
        final AddTwofaView view = view();
        if (view != null) {
            view.showLinkedAccount(event.uuid(), event.url(), event.accountName());
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true)
    public void onAddCustomFieldToUserItemEvent(@NonNull final AddCustomFieldToUserItemEvent event) {
        Timber.i("<--- Event %s", event.toString());
        eventBus.removeStickyEvent(event);
        final AddTwofaView view = view();
        if (view != null) {
            view.displayAddedField(event.selectedCustomTemplate());
        }
    }

    /**
     * Not sticky, so this event only arrives while the presenter is registered, that is between
     * bindView and unbindView.
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void onAddCustomFieldValueEvent(@NonNull final AddCustomFieldValueEvent event) {
        Timber.i("<--- Event %s", event.toString());
        final AddTwofaView view = view();
        if (view != null) {
            view.setValueForCustomField(event.customFieldUuid(), event.customFieldValue());
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onDeleteEditableCustomFieldEvent(@NonNull final DeleteEditableCustomFieldEvent event) {
        Timber.i("<--- Event %s", event.toString());
        final AddTwofaView view = view();
        if (view != null) {
            view.deleteEditableCustomField(event.customField());
        }
    }

    /**
     * Shows the profiles at once, then shows them again whenever the Realm results change. A null
     * or empty uuid means no account is linked. Otherwise the account's uuid, url and name and its
     * user item's nickname are passed to the view.
     */
    void loadData(@NonNull final String uuid) {
        final RealmResults<Profile> profiles = addTwofaModel.getAllPersonalProfiles();
        setProfileData(profiles);
        profiles.addChangeListener((RealmChangeListener<RealmResults<Profile>>) profileRealmResults -> setProfileData(profileRealmResults));
        if (StringUtil.isNotNullOrEmpty(uuid)) {
            final UserAccount account = addTwofaModel.getAccountByUuid(uuid);
            AddTwofaView view = view();
            if (view != null) {
                view.prepareLinkedAccount(account.getUuid(), account.getUrl(), account.getAccountName(), account.getUserItem().getNickname());
            }
        }
    }

    /**
     * The selected profile is read again on every call, so a refresh from the change listener also
     * picks up a new selection. Null or empty results leave the view as it is.
     */
    private void setProfileData(@Nullable final RealmResults<Profile> profiles) {
        final Profile selectedProfile = addTwofaModel.getSelectedProfile();

        if (profiles != null && profiles.size() > 0) {
            final AddTwofaView view = view();
            if (view != null) {
                view.displayProfiles(profiles, selectedProfile);
            }
        }
    }

    /**
     * Validation stops at the first problem: an empty nickname is reported before an empty secret,
     * and nothing is saved in either case. Null notes become an empty string before saving. Only
     * the exact result "Success" counts as success, and both outcomes return the view to the main
     * page. On success an Added2fa event carries the nickname. A separate AddedTag event carries
     * the tag count, for example 3 for three tags, and is sent only when tags is non-empty.
     */
    @SuppressLint("TimberArgCount")
    void addTwoFA(
        @Nullable final String nickname,
        @Nullable final String twoFA,
        @Nullable final String accountName,
        final int otpType,
        @Nullable String notes,
        @Nullable final Set<Tag> tags,
        @Nullable final List<CustomField> customFields,
        @NonNull final String profileUuid
    ) {
        if (StringUtil.isNullOrEmpty(nickname)) {
            final AddTwofaView view = view();
            if (view != null) {
                view.displayEmptyNicknameError();
            }
            return;
        }
        if (StringUtil.isNullOrEmpty(twoFA)) {
            final AddTwofaView view = view();
            if (view != null) {
                view.displayEmptyTwofaSecretError();
            }
            return;
        }

        if (notes == null) {
            notes = "";
        }

        asyncJobsObserver.asyncJobStarted("addTwofa in AddTwofaPresenter");
        final String result = addTwofaModel.addTwofa(nickname, twoFA, accountName, otpType, notes, tags, customFields, profileUuid);
        if (result.equals("Success")) {
            final AddTwofaView view = view();
            if (view != null) {
                view.goToMainPage();
            }

            Bundle bundle = new Bundle();
            bundle.putString("source", "app");
            bundle.putString("account", nickname);
            analyticsModel.sendEvent("Added2fa", bundle);
            if (tags != null && !tags.isEmpty()) {
                bundle = new Bundle();
                bundle.putString("source", "app");
                bundle.putInt("count", tags.size());
                analyticsModel.sendEvent("AddedTag", bundle);
            }
        } else {
            Timber.e("Error", "AddTwofaPresenter.addTwofa failed");
            final AddTwofaView view = view();
            if (view != null) {
                view.goToMainPage();
            }

            analyticsModel.sendError("AddTwofaPresenter.addTwofa failed", new Throwable("Error adding twofa"));
        }
    }

    /**
     * Splits the text on "&" and each piece on "=", keeping the value of any piece whose name is
     * exactly "secret"; a later match overwrites an earlier one. For "issuer=X&secret=ABC" the
     * pieces are "issuer=X" and "secret=ABC", giving "ABC". Pieces with no value after "=" are
     * skipped. No match calls show2faFailed.
     */
    void onAddQRCode(@NonNull final String qrCode) {
        String secret = null;
        final String[] priorSplit = qrCode.split("&");
        for (final String aPriorSplit : priorSplit) {
            final String[] split = aPriorSplit.split("=");
            if (split.length > 1) {
                if (split[0].equals("secret")) {
                    secret = split[1];
                }
            }
        }
        if (StringUtil.isNotNullOrEmpty(secret)) {
            final AddTwofaView view = view();
            if (view != null) {
                view.show2faSuccess(secret);
            }
        } else {
            final AddTwofaView view = view();
            if (view != null) {
                view.show2faFailed();
            }
        }
    }

    /**
     * Both purchase checks read PreferenceModel with a fixed feature id, 1 here and 4 for custom
     * fields.
     */
    public boolean isTagsPurchased() {
        return preferenceModel.isFeatureBought(1);
    }

    public boolean isCustomFieldsPurchased() {
        return preferenceModel.isFeatureBought(4);
    }

}
