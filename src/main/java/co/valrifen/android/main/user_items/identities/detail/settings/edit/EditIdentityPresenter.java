/*
 * Drives the edit-identity screen by linking the view, the model, analytics and the event bus.
 * bindView registers for events and unbindView unregisters; events from the tag, country and
 * custom-field screens are passed on to the bound view. editIdentity checks the nickname, compares
 * each submitted value with a detached copy of the stored identity, and only when something
 * differs saves through the model, posts an OnAddUserItemEvent with a JSON userItem payload,
 * reports analytics and tells the view it succeeded. The customFieldDeleted flag lets a
 * custom-field deletion alone count as a change.
 */
package co.valrifen.android.main.user_items.identities.detail.settings.edit;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.api.MykiSocket;
import co.valrifen.android.base.database.entities.CustomField;
import co.valrifen.android.base.database.entities.RealmString;
import co.valrifen.android.base.database.entities.Tag;
import co.valrifen.android.base.database.entities.UserIdCard;
import co.valrifen.android.base.database.entities.UserIdentities;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.events.AddCustomFieldToUserItemEvent;
import co.valrifen.android.base.events.AddCustomFieldValueEvent;
import co.valrifen.android.base.events.AddTagsEvent;
import co.valrifen.android.base.events.DeleteEditableCustomFieldEvent;
import co.valrifen.android.base.events.OnAddUserItemEvent;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.Presenter;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.signup.verify.country_picker.CountryEvent;

import io.socket.client.Socket;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class EditIdentityPresenter extends Presenter<EditIdentityView> {

    /**
     * Set by a custom-field delete event; when true, editIdentity saves even if every submitted
     * value matches the stored one.
     */
    boolean customFieldDeleted = false;
    @NonNull
    private final PresenterConfiguration presenterConfiguration;
    @NonNull
    private final EditIdentityModel editIdentityModel;
    @NonNull
    private final AsyncJobsObserver asyncJobsObserver;
    @NonNull
    private final AnalyticsModel analyticsModel;
    @NonNull
    private final Socket socket;
    @NonNull
    private final EventBus eventBus;
    @NonNull
    private final PreferenceModel preferenceModel;
    @NonNull
    private final MykiPresenter mykiPresenter;

    EditIdentityPresenter(@NonNull final PresenterConfiguration presenterConfiguration,
            @NonNull final EditIdentityModel editIdentityModel,
            @NonNull final AsyncJobsObserver asyncJobsObserver,
            @NonNull final AnalyticsModel analyticsModel,
            @NonNull final Socket socket,
            @NonNull final EventBus eventBus,
            @NonNull final PreferenceModel preferenceModel,
            @NonNull final MykiPresenter mykiPresenter) {
        this.presenterConfiguration = presenterConfiguration;
        this.editIdentityModel = editIdentityModel;
        this.asyncJobsObserver = asyncJobsObserver;
        this.analyticsModel = analyticsModel;
        this.socket = socket;
        this.eventBus = eventBus;
        this.preferenceModel = preferenceModel;
        this.mykiPresenter = mykiPresenter;
    }

    @Override
    public void bindView(@NonNull final EditIdentityView view) {
        Timber.d("Registering Event Bus");
        super.bindView(view);

        // EventBus.register throws if this object is already registered, so the check lets
        // bindView run again without an unbind in between.
        if(!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public void unbindView(@NonNull final EditIdentityView view) {
        Timber.d("Unregistering Event Bus");
        super.unbindView(view);

        eventBus.unregister(this);
    }

    /**
     * Sticky, so a tag selection posted before this presenter registered is still delivered;
     * removing it afterwards stops it from being delivered again on the next bind.
     */
    @Subscribe(sticky = true)
    public void onAddTagsEvent(@NonNull final AddTagsEvent addTagsEvent) {
        Timber.i("<--- Event %s", addTagsEvent.toString());
        eventBus.removeStickyEvent(addTagsEvent);

        final EditIdentityView view = view();
        if (view != null) {
            view.displayTags(addTagsEvent.selectedTags(), true);
        }
    }

    @Subscribe
    public void onCountryEvent(@NonNull final CountryEvent countryEvent) {
        Timber.i("<--- Event %s", countryEvent.toString());
        final EditIdentityView view = view();
        if (view != null) {
            // A Locale with an empty language and just the country code gives the country's
            // display name in the default locale, e.g. code "FR" gives "France" and "fr".
            view.displayCountryName(new Locale("", countryEvent.countryCode()).getDisplayName(), countryEvent.countryCode().toLowerCase());
        }
    }

    /**
     * Shows the live identity in the bound view; when no identity has this uuid nothing happens.
     */
    void loadData(@NonNull final String uuid) {
        UserIdentities userIdentities = editIdentityModel.getIdentityByUUID(uuid);
        if (userIdentities != null) {
            final EditIdentityView view = view();
            if (view != null) {
                view.displayContent(userIdentities);
            } else {
                goToMainPage();
            }
        }
    }

    /**
     * Saves the form only when something differs from the stored identity; otherwise the view gets
     * showSuccess(false).
     */
    void editIdentity(@NonNull final String uuid,
            @NonNull final String nickname,
            @NonNull final String firstName,
            @NonNull final String middleName,
            @NonNull final String lastName,
            @NonNull final String email,
            @NonNull final String number,
            @NonNull final String firstAddressLine,
            @NonNull final String secondAddressLine,
            @NonNull final String zipCode,
            @NonNull final String city,
            @NonNull final String jobTitle,
            @NonNull final String gender,
            @NonNull final String country,
            @NonNull final String additionalInfo,
            @Nullable final Set<Tag> tags,
            @Nullable final List<CustomField> customFields) {
        // An empty nickname stops here with an error, and nothing is compared or saved.
        if (StringUtil.isNullOrEmpty(nickname)) {
            final EditIdentityView view = view();
            if (view != null) {
                view.displayEmptyNickNameError();
            }
        } else {
            // A null additionalInfo becomes "", so the equals check and the JSON payload get a
            // string.
            String additionalInfoString = additionalInfo == null ? "" : additionalInfo;
            // A detached copy keeps the old values after updateIdentity writes, which the tag
            // analytics below need: comparing a live object again would see the new tags and find
            // no change.
            UserIdentities userIdentities = editIdentityModel.getIdentityCopyByUUID(uuid);
            if (userIdentities != null) {
                // The submitted value is the receiver of each equals, so a null stored field
                // counts as changed, e.g. stored city null and submitted "" gives "".equals(null)
                // false.
                if (!nickname.equals(userIdentities.getUserItem().getNickname()) || !jobTitle.equals(
                        userIdentities.getJobTitle()) || !firstName.equals(userIdentities.getFirstName())
                        || !middleName.equals(userIdentities.getMiddleName())
                        || !lastName.equals(userIdentities.getLastName()) || !email.equals(userIdentities.getEmail())
                        || !number.equals(userIdentities.getNumber()) || !firstAddressLine.equals(
                        userIdentities.getFirstAddressLine()) || !secondAddressLine.equals(
                        userIdentities.getSecondAddressLine()) || !zipCode.equals(userIdentities.getZipCode())
                        || !city.equals(userIdentities.getCity()) || !gender.equals(userIdentities.getGender())
                        || !country.equals(userIdentities.getCountry()) || !additionalInfoString.equals(
                        userIdentities.getAdditionalInfo()) || tagsChanged(userIdentities.getUserItem(), tags) || customFieldsChanged(userIdentities.getUserItem(), customFields)
                        || customFieldDeleted) {
                    onUpdateServer(userIdentities,
                            nickname,
                            firstName,
                            middleName,
                            lastName,
                            email,
                            number,
                            firstAddressLine,
                            secondAddressLine,
                            zipCode,
                            city,
                            jobTitle,
                            gender,
                            country,
                            additionalInfoString,
                            tags, customFields);

                    // Report added or removed tags
                    if (tagsChanged(userIdentities.getUserItem(), tags)) {
                        // Reached only with a non-null set, because tagsChanged is false for null.
                        // A non-empty set reports AddedTag with the new count. An empty set with
                        // stored tags reports DeletedTag with the old count, e.g. stored {a, b}
                        // and submitted {} sends count 2.
                        if (tags != null && !tags.isEmpty()) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("count", tags.size());
                            analyticsModel.sendEvent("AddedTag", bundle);
                        } else if (userIdentities.getUserItem() != null && userIdentities.getUserItem().getTags() != null && !userIdentities.getUserItem()
                                .getTags()
                                .isEmpty()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("source", "app");
                            bundle.putInt("count", userIdentities.getUserItem().getTags().size());
                            analyticsModel.sendEvent("DeletedTag", bundle);
                        }
                    }
                } else {
                    // Nothing differs, so nothing is written and the view is told no save
                    // happened.
                    final EditIdentityView view = view();
                    if (view != null) {
                        view.showSuccess(false);
                    }
                }
            }
        }
    }

    /**
     * Compares as sets, so order and repeats in the stored list do not matter, e.g. stored [a, b,
     * a] equals {a, b}. Returns false when either side is null, so null submitted tags never count
     * as a change. Equality relies on Tag's equals and hashCode.
     */
    private boolean tagsChanged(@Nullable final UserItem userItem, @Nullable final Set<Tag> tags) {
        if (userItem != null && userItem.getTags() != null && tags != null) {
            Set<Tag> userItemTagSet = new HashSet<>(userItem.getTags());
            return !userItemTagSet.equals(tags);
        }
        return false;
    }

    private boolean imagesChanged(@Nullable final UserIdCard userIdCard, @NonNull final List<RealmString> idImages) {
        if (userIdCard != null && userIdCard.getIdImages() != null && idImages != null) {
            Set<RealmString> realmStringSet = new HashSet<>(userIdCard.getIdImages());
            return !realmStringSet.equals(idImages);
        }
        return false;
    }

    /**
     * Unlike tagsChanged, a null submitted list counts as empty, e.g. stored [x] and null gives
     * {x} versus {} and reports a change. It returns false when the user item or its stored list
     * is null.
     */
    private boolean customFieldsChanged(@Nullable final UserItem userItem, @Nullable final List<CustomField> customFields) {
        if (userItem != null) {
            Set<CustomField> customFieldSet = new HashSet<>();
            if (customFields != null) {
                for (CustomField customField : customFields) {
                    customFieldSet.add(customField);
                }
            }
            if (userItem.getCustomFields() != null) {
                return !new HashSet<>(userItem.getCustomFields()).equals(customFieldSet);
            }
        }
        return false;
    }

    /**
     * The JSON payload is built before the local save, so a JSONException skips both the save and
     * the event and shows the error instead. A null identity goes straight to the main page.
     */
    private void onUpdateServer(@Nullable final UserIdentities userIdentities,
            @NonNull final String nickname,
            @NonNull final String firstName,
            @NonNull final String middleName,
            @NonNull final String lastName,
            @NonNull final String email,
            @NonNull final String number,
            @NonNull final String firstAddressLine,
            @NonNull final String secondAddressLine,
            @NonNull final String zipCode,
            @NonNull final String city,
            @NonNull final String jobTitle,
            @NonNull final String gender,
            @NonNull final String country,
            @NonNull final String additionalInfo,
            @Nullable final Set<Tag> tags,
            @Nullable final List<CustomField> customFields) {
        if (userIdentities != null) {
            JSONObject jsonData = new JSONObject();

            try {
                JSONObject userItem = new JSONObject();
                // Marks the payload as an identity-type item for whoever reads the posted event.
                userItem.put("accountType", MykiSocket.ACCOUNT_TYPE_IDENTITIES);
                userItem.put("uuid", userIdentities.getUserItem().getUuid());
                userItem.put("nickname", nickname);
                userItem.put("jobTitle", jobTitle);
                userItem.put("firstName", firstName);
                userItem.put("middleName", middleName);
                userItem.put("lastName", lastName);
                userItem.put("gender", gender);
                userItem.put("email", email);
                userItem.put("number", number);
                userItem.put("firstAddressLine", firstAddressLine);
                userItem.put("secondAddressLine", secondAddressLine);
                userItem.put("zipCode", zipCode);
                userItem.put("city", city);
                userItem.put("country", country);
                userItem.put("additionalInfo", additionalInfo);
                jsonData.put("userItem", userItem);

                // Saves locally and reports the result through onNext with isServerUpdate false.
                onNext(editIdentityModel.updateIdentity(userIdentities.getUserItem().getUuid(),
                        nickname,
                        firstName,
                        middleName,
                        lastName,
                        email,
                        number,
                        firstAddressLine,
                        secondAddressLine,
                        zipCode,
                        city,
                        jobTitle,
                        gender,
                        country,
                        additionalInfo,
                        tags, customFields), false);
                // Posted only after the local save has run, so subscribers see the payload of an
                // edit that was already written.
                final OnAddUserItemEvent addUserItemEvent = OnAddUserItemEvent.builder().response(jsonData).build();
                Timber.d("---> Event %s", addUserItemEvent.toString());
                eventBus.post(addUserItemEvent);
            } catch (JSONException e) {
                Timber.e(e, "Couldn't create edit account json object");
                final EditIdentityView view = view();
                if (view != null) {
                    view.showErrorUi(e);
                }
            }
        } else {
            goToMainPage();
        }
    }

    /**
     * A null result means the identity or its user item was not found, so the screen goes to the
     * main page. Otherwise the view gets showSuccess(true) and a CCUpdated analytics event is
     * sent.
     */
    private void onNext(@Nullable final UserIdentities newUserIdentities, final boolean isServerUpdate) {
        if (newUserIdentities != null) {
            if (isServerUpdate) {
                if (newUserIdentities.getUserItem() != null) {
                    final EditIdentityView view = view();
                    if (view != null) {
                        view.showSuccess(true);
                    }
                } else {
                    final EditIdentityView view = view();
                    if (view != null) {
                        view.showSuccess(true);
                    }
                }
            } else {
                final EditIdentityView view = view();
                if (view != null) {
                    view.showSuccess(true);
                }
            }

            Bundle bundle = new Bundle();
            bundle.putString("source", "app");
            analyticsModel.sendEvent("CCUpdated", bundle);
        } else {
            goToMainPage();
        }
    }

    /**
     * Does nothing when no view is bound.
     */
    private void goToMainPage() {
        final EditIdentityView view = view();
        if (view != null) {
            view.goToMainPage();
        }
    }

    /**
     * Sticky and then removed, so a chosen template is added to the form once even if it was
     * posted before registration.
     */
    @Subscribe(sticky = true)
    public void onAddCustomFieldToUserItemEvent(@NonNull final AddCustomFieldToUserItemEvent addCustomFieldToUserItemEvent) {
        Timber.i("<--- Event %s", addCustomFieldToUserItemEvent.toString());
        eventBus.removeStickyEvent(addCustomFieldToUserItemEvent);

        final EditIdentityView view = view();
        if (view != null) {
            view.displayAddedField(addCustomFieldToUserItemEvent.selectedCustomTemplate());
        }
    }

    /**
     * Passes the value for the field identified by its uuid to the view.
     */
    @Subscribe
    public void onAddCustomFieldValueEvent(@NonNull final AddCustomFieldValueEvent addCustomFieldValueEvent) {
        Timber.i("<--- Event %s", addCustomFieldValueEvent.toString());
        final EditIdentityView view = view();
        if (view != null) {
            view.setValueForCustomField(addCustomFieldValueEvent.customFieldUuid(), addCustomFieldValueEvent.customFieldValue());
        }
    }

    /**
     * The stored field is deleted right away, not when editIdentity runs, and the flag makes the
     * next save go ahead even with no other change.
     */
    @Subscribe
    public void onDeleteEditableCustomFieldEvent(@NonNull final DeleteEditableCustomFieldEvent deleteCustomFieldEvent) {
        Timber.i("<--- Event %s", deleteCustomFieldEvent.toString());
        final EditIdentityView view = view();
        if (view != null) {
            view.deleteEditableCustomField(deleteCustomFieldEvent.customField());
        }
        customFieldDeleted = true;
        editIdentityModel.deleteCustomField(deleteCustomFieldEvent.customField());
    }

    /**
     * Lets the view check whether the tags feature is unlocked, as stored by PreferenceModel.
     */
    public boolean isTagsPurchased() {
        return preferenceModel.isFeatureBought(1);
    }

    /**
     * Lets the view check whether the custom-fields feature is unlocked, as stored by
     * PreferenceModel.
     */
    public boolean isCustomFieldsPurchased() {
        return preferenceModel.isFeatureBought(4);
    }
}
