/*
 * Drives the 2FA edit screen. loadData fills the view from the model. The @Subscribe methods apply
 * what other screens post on the EventBus. editUserTwofa saves through the model, posts the saved
 * item as JSON in an OnAddUserItemEvent and reports to analytics. The three sticky handlers also
 * get a result that was posted before registration, delivered as soon as bindView registers. Each
 * method that touches the screen reads view() first and leaves the screen alone when it is null.
 */
package co.valrifen.android.main.user_items.twofa.detail.settings.edit_twofa;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.api.MykiSocket;
import co.valrifen.android.base.database.entities.CustomField;
import co.valrifen.android.base.database.entities.Tag;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.database.entities.UserTwofa;
import co.valrifen.android.base.events.AccountSelectedEvent;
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

import io.socket.client.Socket;

import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Presenter of the 2FA edit screen: loads the item, takes in what the tags, custom field and
 * link screens send back, and saves the changes. It listens on the EventBus only while a view is
 * bound.
 */
public class EditTwofaPresenter extends Presenter<EditTwofaView> {

    @NonNull
    private final PresenterConfiguration presenterConfiguration;
    @NonNull
    private final EditTwofaModel editTwofaModel;
    @NonNull
    private final AsyncJobsObserver asyncJobsObserver;
    @NonNull
    private final AnalyticsModel analyticsModel;
    @NonNull
    private final Socket socket;
    @NonNull
    private final EventBus eventBus;
    /**
     * Answers whether the tag and custom field features are bought.
     */
    @NonNull
    private final PreferenceModel preferenceModel;

    EditTwofaPresenter(@NonNull final PresenterConfiguration presenterConfiguration,
                       @NonNull final EditTwofaModel editTwofaModel,
                       @NonNull final AsyncJobsObserver asyncJobsObserver,
                       @NonNull final AnalyticsModel analyticsModel,
                       @NonNull final Socket socket,
                       @NonNull final EventBus eventBus,
                       @NonNull final PreferenceModel preferenceModel) {
        this.presenterConfiguration = presenterConfiguration;
        this.editTwofaModel = editTwofaModel;
        this.asyncJobsObserver = asyncJobsObserver;
        this.analyticsModel = analyticsModel;
        this.socket = socket;
        this.eventBus = eventBus;
        this.preferenceModel = preferenceModel;
    }

    @Override
    public void bindView(@NonNull final EditTwofaView view) {
        Timber.d("Registering Event Bus");
        super.bindView(view);
        // The check stops a second bindView without an unbind from registering twice, which
        // EventBus would reject with an exception.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public void unbindView(@NonNull final EditTwofaView view) {
        Timber.d("Unregistering Event Bus");
        super.unbindView(view);
        // No isRegistered check is needed here; EventBus only logs when asked to unregister an
        // object it doesn't know.
        eventBus.unregister(this);
    }

    /**
     * Removing the sticky event at once means it is delivered only once. It is used up even when
     * view() is null, so the selection is then lost.
     */
    @Subscribe(sticky = true)
    public void onAddTagsEvent(@NonNull final AddTagsEvent event) {
        Timber.i("<--- Event %s", event.toString());
        eventBus.removeStickyEvent(event);
        final EditTwofaView view = view();
        if (view != null) {
            view.displayTags(event.selectedTags(), true);
        }
    }

    /**
     * Same once-only sticky handling as the tags event, for the account picked to link.
     */
    @Subscribe(sticky = true)
    public void onAccountSelectedEvent(@NonNull final AccountSelectedEvent event) {
        Timber.i("<--- Event %s", event.toString());
        eventBus.removeStickyEvent(event);
        final EditTwofaView view = view();
        if (view != null) {
            view.showLinkedAccount(event.uuid(), event.url(), event.accountName());
        }
    }

    @Subscribe(sticky = true)
    public void onAddCustomFieldToUserItemEvent(@NonNull final AddCustomFieldToUserItemEvent event) {
        Timber.i("<--- Event %s", event.toString());
        eventBus.removeStickyEvent(event);
        final EditTwofaView view = view();
        if (view != null) {
            view.displayAddedField(event.selectedCustomTemplate());
        }
    }

    /**
     * Not sticky: a value posted while no view is bound is lost.
     */
    @Subscribe
    public void onAddCustomFieldValueEvent(@NonNull final AddCustomFieldValueEvent event) {
        Timber.i("<--- Event %s", event.toString());
        final EditTwofaView view = view();
        if (view != null) {
            view.setValueForCustomField(event.customFieldUuid(), event.customFieldValue());
        }
    }

    /**
     * Not sticky either, so a deletion posted while unbound never reaches the view.
     */
    @Subscribe
    public void onDeleteEditableCustomFieldEvent(@NonNull final DeleteEditableCustomFieldEvent event) {
        Timber.i("<--- Event %s", event.toString());
        final EditTwofaView view = view();
        if (view != null) {
            view.deleteEditableCustomField(event.customField());
        }
    }

    /**
     * Shows the item with its linked account; an item that is gone sends the user to the main
     * page.
     */
    void loadData(@NonNull final String uuid, @Nullable final String linkedAccountUuid) {
        final EditTwofaView view = view();
        if (view == null) {
            return;
        }
        // A null from the model means the item is gone, so the view leaves for the main page.
        final UserTwofa userTwofa = editTwofaModel.getTwofaByUUID(uuid);
        if (userTwofa == null) {
            view.goToMainPage();
            return;
        }
        String url = "";
        String name = "";
        // A null or empty link uuid leaves url and name as "", as displayContent expects. Lookups
        // that find nothing also give "" through nonNull.
        if (StringUtil.isNotNullOrEmpty(linkedAccountUuid)) {
            url = nonNull(editTwofaModel.getLinkedAccountUrl(linkedAccountUuid));
            name = nonNull(editTwofaModel.getLinkedAccountName(linkedAccountUuid));
        }
        view.displayContent(userTwofa, url, name);
    }

    /**
     * Saves nickname, linked account, notes, tags and custom fields; an empty nickname is refused.
     * The changed item is then announced for sending to the server.
     */
    void editUserTwofa(@Nullable final String nickname,
                       @Nullable final String linkedAccountUuid,
                       @Nullable final String additionalInfo,
                       @NonNull final String uuid,
                       @Nullable final Set<Tag> tags,
                       @NonNull final List<CustomField> customFields) {
        final EditTwofaView view = view();
        // Checked before the model is touched: null or "" refuses the save even when no view is
        // bound to show the error.
        if (StringUtil.isNullOrEmpty(nickname)) {
            if (view != null) {
                view.displayEmptyNicknameError();
            }
            return;
        }
        final UserTwofa updated;
        try {
            // A null linked uuid or null info is stored as ""; tags may be passed as null.
            updated = editTwofaModel.updateUserTwofa(uuid, nickname, nonNull(linkedAccountUuid),
                nonNull(additionalInfo), tags, customFields);
        } catch (final RuntimeException e) {
            analyticsModel.sendError("EditTwofaPresenter.editUserTwofa failed", e);
            if (view != null) {
                view.showErrorUi(e);
            }
            return;
        }
        // A null result, or one without a UserItem, is handled like a deleted item.
        if (updated == null || updated.getUserItem() == null) {
            if (view != null) {
                view.goToMainPage();
            }
            return;
        }

        try {
            final UserItem userItem = updated.getUserItem();
            // The object is built from the saved values, not from the arguments. Tags become a
            // uuid array, for example two tags give "tags":[uuidA,uuidB] and none gives "tags":[].
            // The whole object is then nested under "userItem".
            final JSONObject item = new JSONObject();
            item.put("accountType", MykiSocket.ACCOUNT_TYPE_TWOFAS);
            item.put("uuid", userItem.getUuid());
            item.put("nickname", userItem.getNickname());
            item.put("authToken", updated.getAuthToken());
            item.put("linkedItemUuid", updated.getLinkedItemUuid());
            item.put("additionalInfo", updated.getAdditionalInfo());
            item.put("lastUpdated", userItem.getLastUpdated());
            final JSONArray tagUuids = new JSONArray();
            if (userItem.getTags() != null) {
                for (final Tag tag : userItem.getTags()) {
                    tagUuids.put(tag.getUuid());
                }
            }
            item.put("tags", tagUuids);
            final JSONObject wrapper = new JSONObject();
            wrapper.put("userItem", item);
            final OnAddUserItemEvent event = OnAddUserItemEvent.builder().response(wrapper).build();
            Timber.d("---> Event %s", event.toString());
            // Posted to the bus rather than sent on the socket here.
            eventBus.post(event);
        } catch (final JSONException e) {
            Timber.e(e, "Couldn't create the edited 2FA item json object");
        }

        final Bundle bundle = new Bundle();
        bundle.putString("source", "app");
        analyticsModel.sendEvent("Updated2fa", bundle);
        if (view != null) {
            view.showSuccess(true);
        }
    }

    public boolean isTagsPurchased() {
        // Asks PreferenceModel with feature code 1 on every call; nothing is cached here.
        return preferenceModel.isFeatureBought(1);
    }

    public boolean isCustomFieldsPurchased() {
        // Same question with feature code 4.
        return preferenceModel.isFeatureBought(4);
    }

    @NonNull
    private static String nonNull(@Nullable final String value) {
        return value != null ? value : "";
    }
}
