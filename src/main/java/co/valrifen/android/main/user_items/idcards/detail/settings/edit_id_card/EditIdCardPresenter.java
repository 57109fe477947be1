/*
 * Drives the ID card edit screen: it relays event-bus results (tags, country, images, custom
 * fields, dates) to the bound view and validates, compares and saves the user's edits. editIdCard
 * checks the four required fields, compares every input with the card read from the model, and
 * only when something differs, or a custom field deletion event has arrived, calls onUpdateServer.
 * onUpdateServer builds a JSON payload, updates the card through the model, reports success
 * through onNext, posts OnAddUserItemEvent and starts a sync for shared items. Events reach this
 * presenter only between bindView and unbindView, while it is registered on the bus.
 */
package co.valrifen.android.main.user_items.idcards.detail.settings.edit_id_card;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.api.MykiSocket;
import co.valrifen.android.base.database.entities.CustomField;
import co.valrifen.android.base.database.entities.OperationScope;
import co.valrifen.android.base.database.entities.RealmString;
import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.database.entities.Tag;
import co.valrifen.android.base.database.entities.UserIdCard;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.events.AddCustomFieldToUserItemEvent;
import co.valrifen.android.base.events.AddCustomFieldValueEvent;
import co.valrifen.android.base.events.AddTagsEvent;
import co.valrifen.android.base.events.DeleteEditableCustomFieldEvent;
import co.valrifen.android.base.events.DeleteImageEvent;
import co.valrifen.android.base.events.OnAddUserItemEvent;
import co.valrifen.android.base.events.SetDateEvent;
import co.valrifen.android.base.events.UpdateShareIdsEvent;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.Presenter;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.signup.verify.country_picker.CountryEvent;

import io.realm.RealmList;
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

public class EditIdCardPresenter extends Presenter<EditIdCardView> {
	/**
	 * Set by onDeleteEditableCustomFieldEvent and read by editIdCard, so a save still goes through
	 * when every remaining value matches the stored card; nothing in this class sets it back to
	 * false.
	 */
	boolean customFieldDeleted = false;

	@NonNull
	private final PresenterConfiguration presenterConfiguration;

	@NonNull
	private final EditIdCardModel editIdCardModel;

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

	EditIdCardPresenter(@NonNull final PresenterConfiguration presenterConfiguration,
						@NonNull final EditIdCardModel editIdCardModel,
						@NonNull final AsyncJobsObserver asyncJobsObserver,
						@NonNull final AnalyticsModel analyticsModel,
						@NonNull final Socket socket,
						@NonNull final EventBus eventBus,
						@NonNull final PreferenceModel preferenceModel,
						@NonNull final MykiPresenter mykiPresenter) {
		this.presenterConfiguration = presenterConfiguration;
		this.editIdCardModel = editIdCardModel;
		this.asyncJobsObserver = asyncJobsObserver;
		this.analyticsModel = analyticsModel;
		this.socket = socket;
		this.eventBus = eventBus;
		this.preferenceModel = preferenceModel;
		this.mykiPresenter = mykiPresenter;
	}

	/**
	 * The isRegistered guard matters because EventBus throws if the same subscriber registers
	 * twice, which repeated binds would otherwise do.
	 */
	@Override
	public void bindView(@NonNull final EditIdCardView view) {
		Timber.d("Registering Event Bus");
		super.bindView(view);
		if (!eventBus.isRegistered(this)) {
			eventBus.register(this);
		}
	}

	@Override
	public void unbindView(@NonNull final EditIdCardView view) {
		Timber.d("Unregistering Event Bus");
		super.unbindView(view);
		eventBus.unregister(this);
	}

	/**
	 * Being sticky, a tag selection posted before this presenter registered is still delivered on
	 * registration; removing it stops the same selection being replayed on the next bind.
	 */
	@Subscribe(sticky = true)
	public void onAddTagsEvent(@NonNull final AddTagsEvent event) {
		Timber.i("<--- Event %s", event.toString());
		eventBus.removeStickyEvent(event);
		EditIdCardView _view = view();
		if (_view != null) {
			_view.displayTags(event.selectedTags(), true);
		}
	}

	@Subscribe
	public void onCountryEvent(@NonNull final CountryEvent event) {
		Timber.i("<--- Event %s", event.toString());
		EditIdCardView _view = view();
		if (_view != null) {
			// A Locale with an empty language and only a country gives the country's display name
			// in the default locale, for example "US" becomes "United States" with an English
			// default; the code itself is passed on lower-cased.
			_view.displayCountryName(new Locale("", event.countryCode()).getDisplayName(), event.countryCode().toLowerCase());
		}
	}

	@Subscribe
	public void onDeleteImageEvent(@NonNull final DeleteImageEvent event) {
		Timber.i("<--- Event %s", event.toString());
		EditIdCardView _view = view();
		if (_view != null) {
			_view.deleteImage(event.image());
		}
	}

	/**
	 * When the model has no card for the uuid, nothing is displayed and no navigation happens.
	 */
	void loadData(@NonNull final String uuid) {
		final UserIdCard idCard = editIdCardModel.getIdCardByUUID(uuid);
		if (idCard != null) {
			EditIdCardView _view = view();
			if (_view != null) {
				_view.displayContent(idCard);
			} else {
				goToMainPage();
			}
		}
	}

	/**
	 * Required fields are checked in the order nickname, type, ID number, name on ID, and the
	 * first empty one shows its error and returns, so only one error appears per attempt: with
	 * both nickname and type empty, only the nickname error is shown.
	 */
	void editIdCard(@NonNull final String UUID,
					@NonNull final String nickname,
					@NonNull final String type,
					@NonNull final String idNumber,
					@NonNull final String nameOnId,
					@NonNull final String issuanceDate,
					@NonNull final String expirationDate,
					@NonNull final String idCountry,
					@NonNull final String idDetail,
					@NonNull final String additionalInfo,
					@NonNull final List<RealmString> images,
					@Nullable final Set<Tag> tags,
					@Nullable final List<CustomField> customFields) {

		if (StringUtil.isNullOrEmpty(nickname)) {
			EditIdCardView _view = view();
			if (_view != null) {
				_view.displayEmptyNickNameError();
			}
			return;
		}

		if (StringUtil.isNullOrEmpty(type)) {
			EditIdCardView _view = view();
			if (_view != null) {
				_view.displayEmptyTypeError();
			}
			return;
		}

		if (StringUtil.isNullOrEmpty(idNumber)) {
			EditIdCardView _view = view();
			if (_view != null) {
				_view.displayEmptyIDNumberError();
			}
			return;
		}

		if (StringUtil.isNullOrEmpty(nameOnId)) {
			EditIdCardView _view = view();
			if (_view != null) {
				_view.displayEmptyNameOnIDError();
			}
			return;
		}

		// A null additional info becomes an empty string, so both the comparison and the saved
		// payload use "".
		String additionalInfo_ = additionalInfo;
		if (additionalInfo_ == null) {
			additionalInfo_ = "";
		}

		if (!StringUtil.isNullOrEmpty(nickname)
				&& !StringUtil.isNullOrEmpty(type)
				&& !StringUtil.isNullOrEmpty(idNumber)
				&& !StringUtil.isNullOrEmpty(nameOnId)) {
			// A null card ends the call without any view feedback.
			final UserIdCard idCard = editIdCardModel.getIdCardCopyByUUID(UUID);
			if (idCard != null) {
				// Comparison short-circuits, so the tag, custom field and image helpers run only
				// when all string fields match; a stored null date or country counts as different
				// from any submitted string.
				boolean isEdited = !nickname.equals(idCard.getUserItem().getNickname())
						|| !type.equals(idCard.getIdType())
						|| !idNumber.equals(idCard.getIdNumber())
						|| !nameOnId.equals(idCard.getIdName())
						|| !issuanceDate.equals(idCard.getIdIssuanceDate())
						|| !expirationDate.equals(idCard.getIdExpirationDate())
						|| !idCountry.equals(idCard.getIdCountry())
						|| !additionalInfo_.equals(idCard.getAdditionalInfo())
						|| tagsChanged(idCard.getUserItem(), tags)
						|| customFieldsChanged(idCard.getUserItem(), customFields)
						|| imagesChanged(idCard, images);
				// With nothing changed and no field deleted, showSuccess(false) tells the view no
				// edit was made.
				if (isEdited || customFieldDeleted) {
					onUpdateServer(idCard, nickname, type, idNumber, nameOnId,
							issuanceDate, expirationDate, idCountry, idDetail, additionalInfo_,
							images, tags, customFields);

					// Tags are compared again after the update, against idCard; a non-empty
					// submitted set sends AddedTag with its size, while an empty set with tags
					// still on idCard sends DeletedTag counting idCard's tags, e.g. two tags give
					// count 2.
					if (tagsChanged(idCard.getUserItem(), tags)) {
						if (tags != null && !tags.isEmpty()) {
							Bundle bundle = new Bundle();
							bundle.putInt("count", tags.size());
							analyticsModel.sendEvent("AddedTag", bundle);
						} else if (idCard.getUserItem() != null && idCard.getUserItem().getTags() != null && !idCard.getUserItem().getTags().isEmpty()) {
							Bundle bundle = new Bundle();
							bundle.putString("source", "app");
							bundle.putInt("count", idCard.getUserItem().getTags().size());
							analyticsModel.sendEvent("DeletedTag", bundle);
						}
					}

				} else {
					EditIdCardView _view = view();
					if (_view != null) {
						_view.showSuccess(false);
					}
				}
			}
		}
	}

	/**
	 * The stored list is turned into a set, so order and duplicates are ignored: stored [a, b]
	 * against submitted {b, a} is unchanged. Any null input counts as unchanged.
	 */
	private boolean tagsChanged(@Nullable final UserItem _userItem, @Nullable Set<Tag> _tags) {
		if (_userItem != null && _userItem.getTags() != null && _tags != null) {
			return !new HashSet<>(_userItem.getTags()).equals(_tags);
		}
		return false;
	}

	/**
	 * Both sides become sets, so reordering images alone is not treated as a change; any null
	 * input counts as unchanged.
	 */
	private boolean imagesChanged(@Nullable final UserIdCard _userIdCard, @NonNull List<RealmString> _images) {
		if (_userIdCard != null && _userIdCard.getIdImages() != null && _images != null) {
			return !new HashSet<>(_userIdCard.getIdImages()).equals(new HashSet<>(_images));
		}
		return false;
	}

	/**
	 * Submitted fields are copied into a set and compared with the stored list as a set; a null
	 * user item or null stored list counts as unchanged.
	 */
	private boolean customFieldsChanged(@Nullable final UserItem _userItem, @Nullable List<CustomField> _customFields) {
		if (_userItem != null) {
			final Set<CustomField> newCustomFields = new HashSet<>();
			for (CustomField customField : _customFields) {
				newCustomFields.add(customField);
			}
			if (_userItem.getCustomFields() != null) {
				return !new HashSet<>(_userItem.getCustomFields()).equals(newCustomFields);
			}
		}
		return false;
	}

	/**
	 * Only the scalar fields go into the JSON payload; idDetail, images, tags and custom fields
	 * reach the model update but not the posted event. A null card sends the view to the main page
	 * instead.
	 */
	private void onUpdateServer(@Nullable final UserIdCard userIdCard,
								@NonNull final String nickname,
								@NonNull final String type,
								@NonNull final String idNumber,
								@NonNull final String nameOnId,
								@NonNull final String issuanceDate,
								@NonNull final String expirationDate,
								@NonNull final String idCountry,
								@NonNull final String idDetail,
								@NonNull final String additionalInfo,
								@NonNull final List<RealmString> images,
								@Nullable Set<Tag> tags,
								@Nullable List<CustomField> customFields) {

		if (userIdCard != null) {
			final JSONObject userItemJsonObject = new JSONObject();
			try {
				final JSONObject userItemJson = new JSONObject();
				userItemJson.put("uuid", userIdCard.getUserItem().getUuid());
				userItemJson.put("accountType", MykiSocket.ACCOUNT_TYPE_ID_CARD);
				userItemJson.put("nickname", nickname);
				userItemJson.put("type", type);
				userItemJson.put("idNumber", idNumber);
				userItemJson.put("nameOnId", nameOnId);
				userItemJson.put("issDate", issuanceDate);
				userItemJson.put("expDate", expirationDate);
				userItemJson.put("idCountry", idCountry);
				userItemJson.put("additionalInfo", additionalInfo);

				// The fields are wrapped under a "userItem" key, and that outer object becomes the
				// posted event's response.
				userItemJsonObject.put("userItem", userItemJson);

				// Taken before the model update, so the window passed to performSync spans the
				// local update.
				long currentTime = System.currentTimeMillis();

				final UserIdCard updatedUserIdCard = editIdCardModel.updateIdCard(userIdCard.getUserItem().getUuid(),
						nickname,
						type,
						idNumber,
						nameOnId,
						issuanceDate,
						expirationDate,
						idCountry,
						idDetail,
						additionalInfo,
						images,
						tags,
						customFields);

				// Passing false means showSuccess(true) and the CCUpdated analytics event, without
				// posting UpdateShareIdsEvent.
				onNext(updatedUserIdCard, false);

				OnAddUserItemEvent onAddUserItemEvent = OnAddUserItemEvent.builder().response(userItemJsonObject).build();
				Timber.d("---> Event %s", onAddUserItemEvent.toString());
				eventBus.post(onAddUserItemEvent);

				// Sync runs only for items that have shares, scoped to this item's uuid with the
				// "ITEM" scope.
				if (updatedUserIdCard.getUserItem().getShares() != null && !updatedUserIdCard.getUserItem().getShares().isEmpty()) {
					Log.d("FROM_PERFORM_SYNC", "36");
					mykiPresenter.performSync(new OperationScope(updatedUserIdCard.getUserItem().getUuid(), "ITEM"),
							currentTime, System.currentTimeMillis());
				}

			} catch (final JSONException e) {
				Timber.e(e, "Couldn't create edit account json object");
				EditIdCardView _view = view();
				if (_view != null) {
					_view.showErrorUi(e);
				}
			}
		} else {
			goToMainPage();
		}
	}

	/**
	 * Every branch with a non-null card shows success; only when fromOnAddUserItem is true and the
	 * item has shares is UpdateShareIdsEvent posted first. CCUpdated is then sent with the card's
	 * type; a null card goes to the main page instead.
	 */
	private void onNext(@Nullable UserIdCard updatedIdCard, boolean fromOnAddUserItem) {
		if (updatedIdCard != null) {
			if (fromOnAddUserItem) {
				final UserItem userItem = updatedIdCard.getUserItem();
				if (userItem != null) {
					final RealmList<Share> shares = userItem.getShares();
					if (shares != null && !shares.isEmpty()) {
						UpdateShareIdsEvent updateShareIdsEvent = UpdateShareIdsEvent.builder()
								.shares(shares)
								.accountType(11)
								.updatedIdCard(updatedIdCard)
								.build();
						Timber.d("---> Event %s", updateShareIdsEvent.toString());
						eventBus.post(updateShareIdsEvent);
					}
					EditIdCardView _view = view();
					if (_view != null) {
						_view.showSuccess(true);
					}

				} else {
					EditIdCardView _view = view();
					if (_view != null) {
						_view.showSuccess(true);
					}
				}

			} else {
				EditIdCardView _view = view();
				if (_view != null) {
					_view.showSuccess(true);
				}
			}

			final Bundle bundle = new Bundle();
			bundle.putString("source", "app");
			bundle.putString("type", updatedIdCard.getIdType());
			analyticsModel.sendEvent("CCUpdated", bundle);
		} else {
			goToMainPage();
		}
	}

	private void goToMainPage() {
		EditIdCardView _view = view();
		if (_view != null) {
			_view.goToMainPage();
		}
	}

	/**
	 * Sticky and removed after handling, like the tag event, so a template picked before
	 * registration is shown once.
	 */
	@Subscribe(sticky = true)
	public void onAddCustomFieldToUserItemEvent(@NonNull final AddCustomFieldToUserItemEvent event) {
		Timber.i("<--- Event %s", event.toString());
		eventBus.removeStickyEvent(event);
		EditIdCardView _view = view();
		if (_view != null) {
			_view.displayAddedField(event.selectedCustomTemplate());
		}
	}

	@Subscribe
	public void onAddCustomFieldValueEvent(@NonNull final AddCustomFieldValueEvent event) {
		Timber.i("<--- Event %s", event.toString());
		EditIdCardView _view = view();
		if (_view != null) {
			_view.setValueForCustomField(event.customFieldUuid(), event.customFieldValue());
		}
	}

	/**
	 * The field is deleted in the model at once, before any save, and the flag makes the next
	 * editIdCard save even if nothing else changed.
	 */
	@Subscribe
	public void onDeleteEditableCustomFieldEvent(@NonNull final DeleteEditableCustomFieldEvent event) {
		Timber.i("<--- Event %s", event.toString());
		EditIdCardView _view = view();
		if (_view != null) {
			_view.deleteEditableCustomField(event.customField());
		}
		customFieldDeleted = true;
		editIdCardModel.deleteCustomField(event.customField());
	}

	@Subscribe
	public void onSetDateEvent(@NonNull final SetDateEvent event) {
		Timber.i("<--- Event %s", event.toString());
		EditIdCardView _view = view();
		if (_view != null) {
			_view.setDate(event.getDate(), event.isExp());
		}
	}

	/**
	 * Both purchase checks read the preference model with fixed feature ids.
	 */
	public boolean isTagsPurchased() {
		return preferenceModel.isFeatureBought(1);
	}

	public boolean isCustomFieldsPurchased() {
		return preferenceModel.isFeatureBought(4);
	}
}
