/*
 * Drives the edit-card form. bindView registers on the event bus, loadData fills the form, and
 * editCard runs when the user confirms. editCard validates the input and saves through the model.
 * It then posts the saved card and starts syncs before showing success and logging an analytics
 * event. Subscriber methods receive tags, custom field templates, field values and deletions
 * picked on other screens and pass them to the view. The two sticky ones remove their event once
 * handled.
 */
package co.valrifen.android.main.user_items.credit_cards.detail.settings.edit_card;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.api.MykiSocket;
import co.valrifen.android.base.database.entities.CustomField;
import co.valrifen.android.base.database.entities.OperationScope;
import co.valrifen.android.base.database.entities.Tag;
import co.valrifen.android.base.database.entities.UserCreditCard;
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
import co.valrifen.android.main.user_items.credit_cards.add.AddCreditCardDetailPresenter;

import io.socket.client.Socket;

import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Loads the card into the edit form, checks the edited card by the same rules as a new one and
 * saves it, then sends the change to the devices the card reaches.
 */
public class EditCardPresenter extends Presenter<EditCardView> {

    @NonNull
    private final PresenterConfiguration presenterConfiguration;
    @NonNull
    private final EditCardModel editCardModel;
    @NonNull
    private final AsyncJobsObserver asyncJobsObserver;
    @NonNull
    private final AnalyticsModel analyticsModel;
    @NonNull
    private final Socket socket;
    /**
     * Carries both the incoming events handled below and the outgoing item event posted in
     * sendUpdate.
     */
    @NonNull
    private final EventBus eventBus;
    @NonNull
    private final PreferenceModel preferenceModel;
    /**
     * Runs the syncs after a save.
     */
    @NonNull
    private final MykiPresenter mykiPresenter;

    EditCardPresenter(@NonNull final PresenterConfiguration presenterConfiguration,
            @NonNull final EditCardModel editCardModel,
            @NonNull final AsyncJobsObserver asyncJobsObserver,
            @NonNull final AnalyticsModel analyticsModel, @NonNull final Socket socket,
            @NonNull final EventBus eventBus, @NonNull final PreferenceModel preferenceModel,
            @NonNull final MykiPresenter mykiPresenter) {
        this.presenterConfiguration = presenterConfiguration;
        this.editCardModel = editCardModel;
        this.asyncJobsObserver = asyncJobsObserver;
        this.analyticsModel = analyticsModel;
        this.socket = socket;
        this.eventBus = eventBus;
        this.preferenceModel = preferenceModel;
        this.mykiPresenter = mykiPresenter;
    }

    /**
     * Registers only once, because EventBus throws when a subscriber registers twice. Sticky
     * events posted while unbound are delivered at this point.
     */
    @Override
    public void bindView(@NonNull final EditCardView view) {
        super.bindView(view);
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    /**
     * After this no events reach the presenter; sticky events wait on the bus until the next
     * bindView.
     */
    @Override
    public void unbindView(@NonNull final EditCardView view) {
        eventBus.unregister(this);
        super.unbindView(view);
    }

    /**
     * A missing card reaches the view as null.
     */
    void loadData(@NonNull final String uuid) {
        final EditCardView view = view();
        if (view != null) {
            view.displayContent(editCardModel.getCardByUUID(uuid));
        }
    }

    /**
     * Saves the card when its name, cardholder, number and CVV are given and the number is a card
     * number; otherwise shows an error on each field that breaks a rule.
     */
    void editCard(@NonNull final String cardName, @NonNull final String cardholderName,
            @NonNull final String cardNumber, @NonNull final String cvv,
            @Nullable final String expMonth, @Nullable final String expYear,
            @NonNull final String additionalInfo, @NonNull final String uuid,
            @Nullable final Set<Tag> tags, @Nullable final List<CustomField> customFields) {
        // The view may be null; validation and the save still run, and only the UI calls are
        // skipped.
        final EditCardView view = view();
        boolean valid = true;
        // Trimmed, so a name of only spaces counts as empty.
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
        // The number is not trimmed. Only one of its two errors shows: the empty check wins, and
        // validity uses AddCreditCardDetailPresenter's rule.
        if (StringUtil.isNullOrEmpty(cardNumber)) {
            valid = false;
            if (view != null) {
                view.displayEmptyCardNumberError();
            }
        } else if (!AddCreditCardDetailPresenter.isValidCardNumber(cardNumber)) {
            valid = false;
            if (view != null) {
                view.displayInvalidCardNumberError();
            }
        }
        // Every check runs before the early return, so each failing field shows its error at once.
        // For example, an empty name and an empty CVV produce two errors.
        if (StringUtil.isNullOrEmpty(cvv.trim())) {
            valid = false;
            if (view != null) {
                view.displayEmptyCvvError();
            }
        }
        // Expiry is not validated, and a null month or year is saved as an empty string.
        if (!valid) {
            return;
        }

        // The name, cardholder and CVV are saved trimmed; the number and additional info are saved
        // as given.
        final UserCreditCard updated = editCardModel.updateCard(uuid, cardName.trim(),
                cardholderName.trim(), cardNumber, cvv.trim(), expMonth != null ? expMonth : "",
                expYear != null ? expYear : "", additionalInfo, tags, customFields);
        // Null means no card or item matched the uuid at save time, so the form leaves to the main
        // page without a success message.
        if (updated == null) {
            if (view != null) {
                view.goToMainPage();
            }
            return;
        }
        // The card is already saved locally, so a JSON failure is logged and reported but success
        // is still shown.
        try {
            sendUpdate(updated);
        } catch (JSONException e) {
            Timber.e(e, "Couldn't send the edited card");
            analyticsModel.sendError("EditCardPresenter.editCard failed", e);
        }
        if (view != null) {
            view.showSuccess(true);
        }
        final Bundle bundle = new Bundle();
        bundle.putString("source", "app");
        analyticsModel.sendEvent("CCUpdated", bundle);
    }

    /**
     * Announces the edited card and syncs it to the user's devices and, for a shared card, to
     * the recipients' devices.
     */
    private void sendUpdate(@NonNull final UserCreditCard card) throws JSONException {
        // Taken from the detached copy; updateCard only returns a card whose item is non-null.
        final UserItem item = card.getUserItem();
        final JSONObject cardJson = new JSONObject();
        cardJson.put("accountType", MykiSocket.ACCOUNT_TYPE_CREDIT_CARD);
        cardJson.put("uuid", item.getUuid());
        cardJson.put("nickname", item.getNickname());
        cardJson.put("nameOnCard", card.getNameOnCard());
        cardJson.put("cardNumber", card.getCardNumber());
        cardJson.put("cvv", card.getCvv());
        cardJson.put("expirationMonth", card.getExpirationMonth());
        cardJson.put("expirationYear", card.getExpirationYear());
        cardJson.put("cardType", card.getCardType());
        cardJson.put("additionalInfo", card.getAdditionalInfo());
        // The card fields are wrapped under a "userItem" key in the response object of the event.
        final OnAddUserItemEvent event = OnAddUserItemEvent.builder()
                .response(new JSONObject().put("userItem", cardJson))
                .build();
        Timber.d("---> Event %s", event.toString());
        eventBus.post(event);

        // The sync window runs from the item's lastUpdated, which updateCard set just before, to
        // now.
        final long now = System.currentTimeMillis();
        mykiPresenter.performSync(new OperationScope(preferenceModel.getUserUuid(), "PERSONAL"),
                item.getLastUpdated(), now);
        // Personal scope uses the user's uuid; the item scope is synced as well only when the card
        // has at least one share.
        if (item.getShares() != null && !item.getShares().isEmpty()) {
            mykiPresenter.performSync(new OperationScope(item.getUuid(), "ITEM"),
                    item.getLastUpdated(), now);
        }
    }

    /**
     * Sticky, so tags picked before this presenter registered still arrive. Removing the event
     * makes it handled once instead of replayed at the next bind. forceUpdate is true so the
     * picked tags replace the shown ones.
     */
    @Subscribe(sticky = true)
    public void onAddTagsEvent(@NonNull final AddTagsEvent addTagsEvent) {
        Timber.i("<--- Event %s", addTagsEvent.toString());
        eventBus.removeStickyEvent(addTagsEvent);
        final EditCardView view = view();
        if (view != null) {
            view.displayTags(addTagsEvent.selectedTags(), true);
        }
    }

    /**
     * Sticky for the same reason as tags: the chosen template is delivered once, even if it was
     * posted while unbound.
     */
    @Subscribe(sticky = true)
    public void onAddCustomFieldToUserItemEvent(
            @NonNull final AddCustomFieldToUserItemEvent addCustomFieldToUserItemEvent) {
        Timber.i("<--- Event %s", addCustomFieldToUserItemEvent.toString());
        eventBus.removeStickyEvent(addCustomFieldToUserItemEvent);
        final EditCardView view = view();
        if (view != null) {
            view.displayAddedField(addCustomFieldToUserItemEvent.selectedCustomTemplate());
        }
    }

    /**
     * Not sticky: a value posted while the presenter is unbound is not delivered.
     */
    @Subscribe
    public void onAddCustomFieldValueEvent(
            @NonNull final AddCustomFieldValueEvent addCustomFieldValueEvent) {
        Timber.i("<--- Event %s", addCustomFieldValueEvent.toString());
        final EditCardView view = view();
        if (view != null) {
            view.setValueForCustomField(addCustomFieldValueEvent.customFieldUuid(),
                    addCustomFieldValueEvent.customFieldValue());
        }
    }

    /**
     * The view drops the field first. The model then deletes it from the database at once, even if
     * the edit is never saved.
     */
    @Subscribe
    public void onDeleteEditableCustomFieldEvent(
            @NonNull final DeleteEditableCustomFieldEvent deleteEditableCustomFieldEvent) {
        Timber.i("<--- Event %s", deleteEditableCustomFieldEvent.toString());
        final EditCardView view = view();
        if (view != null) {
            view.deleteEditableCustomField(deleteEditableCustomFieldEvent.customField());
        }
        editCardModel.deleteCustomField(deleteEditableCustomFieldEvent.customField());
    }

    public boolean isTagsPurchased() {
        return preferenceModel.isFeatureBought(1);
    }

    public boolean isCustomFieldsPurchased() {
        return preferenceModel.isFeatureBought(4);
    }
}
