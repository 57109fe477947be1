/*
 * Validates the card the user typed, gives a valid one to AddCreditCardDetailModel to store,
 * reports the outcome to AnalyticsModel and sends the view to the main page. The presenter is
 * registered on the EventBus only between bindView and unbindView. Values picked on other screens
 * therefore reach the form through the subscriber methods, each of which skips the view when none
 * is bound. loadData fills the profile picker and keeps it following Realm changes.
 */
package co.valrifen.android.main.user_items.credit_cards.add;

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

import io.realm.RealmResults;

import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * Checks the entered card, has it stored and feeds the form the profiles, tags and custom fields
 * chosen on other screens.
 */
public class AddCreditCardDetailPresenter extends Presenter<AddCreditCardDetailView> {

    @NonNull
    private final PresenterConfiguration presenterConfiguration;
    @NonNull
    private final AddCreditCardDetailModel addCreditCardDetailModel;
    @NonNull
    private final AsyncJobsObserver asyncJobsObserver;
    @NonNull
    private final AnalyticsModel analyticsModel;
    @NonNull
    private final EventBus eventBus;
    @NonNull
    private final PreferenceModel preferenceModel;

    AddCreditCardDetailPresenter(@NonNull final PresenterConfiguration presenterConfiguration,
            @NonNull final AddCreditCardDetailModel addCreditCardDetailModel,
            @NonNull final AsyncJobsObserver asyncJobsObserver,
            @NonNull final AnalyticsModel analyticsModel, @NonNull final EventBus eventBus,
            @NonNull final PreferenceModel preferenceModel) {
        this.presenterConfiguration = presenterConfiguration;
        this.addCreditCardDetailModel = addCreditCardDetailModel;
        this.asyncJobsObserver = asyncJobsObserver;
        this.analyticsModel = analyticsModel;
        this.eventBus = eventBus;
        this.preferenceModel = preferenceModel;
    }

    @Override
    public void bindView(@NonNull final AddCreditCardDetailView view) {
        Timber.d("Registering Event Bus");
        // The view is bound first because EventBus delivers pending sticky events inside register,
        // and their handlers show nothing while view() is null.
        super.bindView(view);
        // EventBus throws when the same subscriber registers twice, so this check lets bindView
        // repeat without an unbind in between.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public void unbindView(@NonNull final AddCreditCardDetailView view) {
        Timber.d("Unregistering Event Bus");
        eventBus.unregister(this);
        super.unbindView(view);
    }

    /**
     * Sticky, so the tags picked on the tags screen arrive once this screen is back; removed so
     * they are not delivered twice.
     */
    @Subscribe(sticky = true)
    public void onAddTagsEvent(@NonNull final AddTagsEvent addTagsEvent) {
        Timber.i("<--- Event %s", addTagsEvent.toString());
        eventBus.removeStickyEvent(addTagsEvent);
        final AddCreditCardDetailView view = view();
        if (view != null) {
            view.displayTags(addTagsEvent.selectedTags());
        }
    }

    @Subscribe(sticky = true)
    public void onAddCustomFieldToUserItemEvent(
            @NonNull final AddCustomFieldToUserItemEvent addCustomFieldToUserItemEvent) {
        Timber.i("<--- Event %s", addCustomFieldToUserItemEvent.toString());
        // As with tags, the template is consumed once, so a later registration does not add the
        // same field again.
        eventBus.removeStickyEvent(addCustomFieldToUserItemEvent);
        final AddCreditCardDetailView view = view();
        if (view != null) {
            view.displayAddedField(addCustomFieldToUserItemEvent.selectedCustomTemplate());
        }
    }

    /**
     * Not sticky: a value posted while no view is bound reaches no subscriber and is lost.
     */
    @Subscribe
    public void onAddCustomFieldValueEvent(
            @NonNull final AddCustomFieldValueEvent addCustomFieldValueEvent) {
        Timber.i("<--- Event %s", addCustomFieldValueEvent.toString());
        final AddCreditCardDetailView view = view();
        if (view != null) {
            view.setValueForCustomField(addCustomFieldValueEvent.customFieldUuid(),
                    addCustomFieldValueEvent.customFieldValue());
        }
    }

    @Subscribe
    public void onDeleteEditableCustomFieldEvent(
            @NonNull final DeleteEditableCustomFieldEvent deleteEditableCustomFieldEvent) {
        Timber.i("<--- Event %s", deleteEditableCustomFieldEvent.toString());
        final AddCreditCardDetailView view = view();
        if (view != null) {
            view.deleteEditableCustomField(deleteEditableCustomFieldEvent.customField());
        }
    }

    /**
     * Offers the personal profiles, with the one shown now picked; the list follows later
     * changes.
     */
    void loadData() {
        final RealmResults<Profile> profiles = addCreditCardDetailModel.getAllPersonalProfiles();
        setProfileData(profiles);
        // Realm calls setProfileData with the results after each change; the direct call before it
        // shows the current rows at once.
        profiles.addChangeListener(this::setProfileData);
    }

    private void setProfileData(@Nullable final RealmResults<Profile> profiles) {
        // Read on every call, so a selection made after loading counts at the next change.
        // Example: with no selected profile, results [A, B] show both with A picked.
        final Profile selectedProfile = addCreditCardDetailModel.getSelectedProfile();
        // Null or empty results leave the view uncalled, as there is no first row to fall back on.
        if (profiles != null && !profiles.isEmpty()) {
            final AddCreditCardDetailView view = view();
            if (view != null) {
                view.displayProfiles(profiles,
                        selectedProfile != null ? selectedProfile : profiles.get(0));
            }
        }
    }

    /**
     * Stores the card when its name, cardholder, number and CVV are given and the number is a
     * card number (see {@link #isValidCardNumber(String)}); otherwise shows an error on each field
     * that breaks a rule and stores nothing. The expiry may stay unset.
     */
    void addCreditCard(@NonNull final String cardName, @NonNull final String cardholderName,
            @NonNull final String cardNumber, @NonNull final String cvv,
            @Nullable final String expMonth, @Nullable final String expYear,
            @NonNull final String additionalInfo, final int profileId,
            @Nullable final Set<Tag> selectedTags, @Nullable final List<CustomField> customFields,
            @NonNull final String profileUuid) {
        // Read once; with no view bound every check still runs and a valid card is still stored,
        // and only the errors and navigation are skipped.
        final AddCreditCardDetailView view = view();
        boolean valid = true;
        // Checks never stop early, so every broken field shows its error in one pass; trimming
        // makes whitespace alone count as empty.
        if (StringUtil.isNullOrEmpty(cardName.trim())) {
            valid = false;
            if (view != null) {
                view.displayEmptyCardNameError();
            }
        }
        if (StringUtil.isNullOrEmpty(cardholderName.trim())) {
            valid = false;
            if (view != null) {
                view.displayEmptyCardholderNameError();
            }
        }
        // Not trimmed; a non-empty entry failing isValidCardNumber gets the invalid-number error,
        // never the empty one.
        if (StringUtil.isNullOrEmpty(cardNumber)) {
            valid = false;
            if (view != null) {
                view.displayEmptyCardNumberError();
            }
        } else if (!isValidCardNumber(cardNumber)) {
            valid = false;
            if (view != null) {
                view.displayInvalidCardNumberError();
            }
        }
        if (StringUtil.isNullOrEmpty(cvv.trim())) {
            valid = false;
            if (view != null) {
                view.displayEmptyCvvError();
            }
        }
        if (!valid) {
            return;
        }

        // Name, cardholder and CVV are stored trimmed; the card number and additional info go in
        // as entered.
        final String result = addCreditCardDetailModel.addCreditCard(cardName.trim(),
                cardholderName.trim(), cardNumber, cvv.trim(), expMonth, expYear, additionalInfo,
                profileId, selectedTags, customFields, profileUuid);

        // Runs before the result is inspected, so the form closes whatever the model returned.
        if (view != null) {
            view.goToMainPage();
        }
        // Only the exact string Success counts; any other result, null included, is reported with
        // sendError.
        if ("Success".equals(result)) {
            Bundle params = new Bundle();
            params.putString("source", "app");
            analyticsModel.sendEvent("AddedCC", params);
            if (selectedTags != null && !selectedTags.isEmpty()) {
                // A fresh Bundle leaves the AddedCC parameters untouched; for example, three
                // selected tags send AddedTag with count 3.
                params = new Bundle();
                params.putString("source", "app");
                params.putInt("count", selectedTags.size());
                analyticsModel.sendEvent("AddedTag", params);
            }
        } else {
            analyticsModel.sendError("AddCreditCardDetailPresenter.addCreditCard failed",
                    new Throwable("Error adding credit card"));
        }
    }

    /**
     * A card number is 12 to 19 digits (spaces removed) whose Luhn check digit is right.
     */
    public static boolean isValidCardNumber(@Nullable final String cardNumber) {
        final String digits = StringUtil.removeSpaces(cardNumber);
        // Length counts the digits left after spaces are removed, so 4111 1111 1111 1111 counts
        // 16; any other character, such as a dash, fails the pattern.
        if (digits.length() < 12 || digits.length() > 19 || !digits.matches("[0-9]+")) {
            return false;
        }
        int sum = 0;
        boolean doubled = false;
        // Walks from the rightmost (check) digit, doubling every second digit to its left.
        for (int i = digits.length() - 1; i >= 0; i--) {
            int digit = digits.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                // Subtracting 9 equals adding the two digits: 7 doubles to 14 and counts as 5.
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        // Example: 4111 1111 1111 1111 sums 8 (doubled 4), 14 (seven doubled 1s) and 8 (undoubled
        // 1s), 30 in all, so it passes.
        return sum % 10 == 0;
    }

    public boolean isTagsPurchased() {
        // Answers from PreferenceModel's bought-feature flags; gating the UI is left to the
        // caller.
        return preferenceModel.isFeatureBought(1);
    }

    public boolean isCustomFieldsPurchased() {
        return preferenceModel.isFeatureBought(4);
    }
}
