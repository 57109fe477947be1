/*
 * Connects the add-identity screen to AddIdentityModel. It validates the nickname, passes the form
 * to the model, returns the screen to the main page after either outcome, and reports analytics.
 * While a view is bound it listens on the EventBus and turns tag picks, custom-field changes and
 * country picks into view calls. Sticky events are removed once handled so they apply only once.
 * loadData shows the personal profiles and shows them again whenever that Realm result changes.
 * Every view call is skipped when view() returns null.
 */
package co.valrifen.android.main.user_items.identities.add;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.database.entities.CustomField;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.Tag;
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
import co.valrifen.android.signup.verify.country_picker.CountryEvent;

import io.realm.RealmResults;

import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class AddIdentityPresenter extends Presenter<AddIdentityView> {

    @NonNull
    private final EventBus eventBus;
    @NonNull
    private final PresenterConfiguration presenterConfiguration;
    @NonNull
    private final AddIdentityModel addIdentityModel;
    @NonNull
    private final AsyncJobsObserver asyncJobsObserver;
    @NonNull
    private final AnalyticsModel analyticsModel;
    @NonNull
    private final PreferenceModel preferenceModel;

    AddIdentityPresenter(
            @NonNull final PresenterConfiguration presenterConfiguration,
            @NonNull final AddIdentityModel addIdentityModel,
            @NonNull final AsyncJobsObserver asyncJobsObserver,
            @NonNull final AnalyticsModel analyticsModel,
            @NonNull final EventBus eventBus,
            @NonNull final PreferenceModel preferenceModel) {

        this.presenterConfiguration = presenterConfiguration;
        this.addIdentityModel = addIdentityModel;
        this.asyncJobsObserver = asyncJobsObserver;
        this.analyticsModel = analyticsModel;
        this.eventBus = eventBus;
        this.preferenceModel = preferenceModel;
    }


    /**
     * EventBus throws if a subscriber registers twice, hence the check. On registration the sticky
     * handlers immediately receive any pending sticky events.
     */
    @Override
    public void bindView(
            @NonNull final AddIdentityView view) {

        Timber.d("Registering Event Bus");
        super.bindView(view);
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    /**
     * Unregistering before the base unbind stops events from being handled against a view that is
     * going away.
     */
    @Override
    public void unbindView(
            @NonNull final AddIdentityView view) {

        Timber.d("Unregistering Event Bus");
        eventBus.unregister(this);
        super.unbindView(view);
    }

    @Subscribe(sticky = true)
    public void onAddTagsEvent(
            @NonNull final AddTagsEvent addTagsEvent) {

        Timber.i("<--- Event %s", addTagsEvent.toString());
        // Removing the sticky event means the same tags are not applied again when the presenter
        // registers anew, for example on a later bindView.
        eventBus.removeStickyEvent(addTagsEvent);

        AddIdentityView view = view();
        if (view != null) {
            view.displayTags(addTagsEvent.selectedTags());
        }
    }

    @Subscribe(sticky = true)
    public void onAddCustomFieldToUserItemEvent(
            @NonNull final AddCustomFieldToUserItemEvent addCustomFieldToUserItemEvent) {

        Timber.i("<--- Event %s", addCustomFieldToUserItemEvent.toString());
        // Consumed the same way as tags, so the added field appears once and is not added again on
        // re-registration.
        eventBus.removeStickyEvent(addCustomFieldToUserItemEvent);

        AddIdentityView view = view();
        if (view != null) {
            view.displayAddedField(addCustomFieldToUserItemEvent.selectedCustomTemplate());
        }
    }

    /**
     * This subscriber is not sticky, so a value posted while the presenter is unregistered is
     * lost.
     */
    @Subscribe
    public void onAddCustomFieldValueEvent(
            @NonNull final AddCustomFieldValueEvent addCustomFieldValueEvent) {

        Timber.i("<--- Event %s", addCustomFieldValueEvent.toString());

        AddIdentityView view = view();
        if (view != null) {
            view.setValueForCustomField(addCustomFieldValueEvent.customFieldUuid(),
                                        addCustomFieldValueEvent.customFieldValue());
        }
    }

    @Subscribe
    public void onCountryEvent(@NonNull final CountryEvent countryEvent) {

        Timber.i("<--- Event %s", countryEvent.toString());

        AddIdentityView view = view();
        if (view != null) {
            // A Locale with an empty language and only a country gives the country's name in the
            // default locale; for "DE" in an English locale that is "Germany". The code is passed
            // lower-cased, as "de".
            view.displayCountryName(new Locale("", countryEvent.countryCode()).getDisplayName(),
                                    countryEvent.countryCode().toLowerCase());
        }
    }

    /**
     * Shows the current personal profiles right away, then again on every Realm change. Each call
     * adds another listener to a new result.
     */
    void loadData() {

        RealmResults<Profile> profiles = addIdentityModel.getAllPersonalProfiles();
        setProfileData(profiles);
        profiles.addChangeListener(this::setProfileData);
    }

    /**
     * When the list is empty nothing is shown, so the view keeps what it had. The selected profile
     * is looked up again on each change, through the model's fallback chain.
     */
    private void setProfileData(@Nullable RealmResults<Profile> profiles) {

        Profile selectedProfile = addIdentityModel.getSelectedProfile();
        if (profiles != null && profiles.size() > 0) {
            AddIdentityView view = view();
            if (view != null) {
                view.displayProfiles(profiles, selectedProfile);
            }
        }
    }

    /**
     * Only the nickname is checked here; every other field goes to the model as given.
     */
    @SuppressLint("TimberArgCount")
    void addIdentity(
            @NonNull String nickName,
            @NonNull String firstName,
            @NonNull String middleName,
            @NonNull String lastName,
            @NonNull String gender,
            @NonNull String dob,
            @NonNull String email,
            @NonNull String mobileNumber,
            @NonNull String address1,
            @NonNull String address2,
            @NonNull String city,
            @NonNull String state,
            @NonNull String postalCode,
            @NonNull String country,
            @NonNull int identificationNumberType,
            @Nullable Set<Tag> selectedTags,
            @Nullable List<CustomField> customFields,
            @NonNull String profileUuid) {

        // A missing nickname stops everything: the view shows the error, nothing is stored and no
        // analytics are sent.
        if (StringUtil.isNullOrEmpty(nickName)) {
            AddIdentityView view = view();
            if (view != null) {
                view.displayEmptyNickNameError();
            }
            return;
        }

        if (country == null) {
            country = "";
        }

        String addedIdentity = addIdentityModel.addIdentity(nickName,
                                                            firstName,
                                                            middleName,
                                                            lastName,
                                                            gender,
                                                            dob,
                                                            email,
                                                            mobileNumber,
                                                            address1,
                                                            address2,
                                                            city,
                                                            state,
                                                            postalCode,
                                                            country,
                                                            identificationNumberType,
                                                            selectedTags,
                                                            customFields,
                                                            profileUuid);

        // On success the view goes to the main page and "AddedCC" is sent. When tags were chosen,
        // "AddedTag" follows with their count; three tags give count 3. A new Bundle keeps the two
        // events' parameters separate.
        if (addedIdentity.equals("Success")) {
            AddIdentityView view = view();

            if (view != null) {
                view.goToMainPage();
            }

            Bundle params = new Bundle();
            params.putString("source", "app");
            analyticsModel.sendEvent("AddedCC", params);

            if (selectedTags != null && !selectedTags.isEmpty()) {
                params = new Bundle();
                params.putString("source", "app");
                params.putInt("count", selectedTags.size());
                analyticsModel.sendEvent("AddedTag", params);
            }
        } else {
            Timber.e("Error", "AddIDCardDetailPresenter.addIDCard failed");
            AddIdentityView view = view();

            if (view != null) {
                view.goToMainPage();
            }
            analyticsModel.sendError("AddIDCardDetailPresenter.addIDCard failed",
                                     new Throwable("Error adding idCard"));
        }
    }

    /**
     * Not sticky, so a deletion is handled only while a view is bound.
     */
    @Subscribe
    public void onDeleteEditableCustomFieldEvent(
            @NonNull final DeleteEditableCustomFieldEvent deleteEditableCustomFieldEvent) {

        Timber.i("<--- Event %s", deleteEditableCustomFieldEvent.toString());

        AddIdentityView view = view();
        if (view != null) {
            view.deleteEditableCustomField(deleteEditableCustomFieldEvent.customField());
        }
    }

    /**
     * Read from PreferenceModel on every call, not cached, so a purchase made while the screen is
     * open is seen the next time this is asked.
     */
    public boolean isTagsPurchased() {
        return preferenceModel.isFeatureBought(1);
    }

    public boolean isCustomFieldsPurchased() {
        return preferenceModel.isFeatureBought(4);
    }
}
