/*
 * Drives the add-ID-card form. bindView registers with the event bus so picker screens can post
 * results. loadData attaches a live query of personal profiles. addIdCard checks four required
 * strings before passing every form value to the model. The sticky tag and custom-field events are
 * consumed once delivered; the other events only forward their payload to a bound view. unbindView
 * undoes both the bus registration and the profile listener, and setProfileData shows nothing
 * without a view, so loadData needs calling again after each rebind to keep the profile list live.
 */
package co.valrifen.android.main.user_items.idcards.add;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.database.entities.CustomField;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.RealmString;
import co.valrifen.android.base.database.entities.Tag;
import co.valrifen.android.base.events.AddCustomFieldToUserItemEvent;
import co.valrifen.android.base.events.AddCustomFieldValueEvent;
import co.valrifen.android.base.events.AddTagsEvent;
import co.valrifen.android.base.events.DeleteEditableCustomFieldEvent;
import co.valrifen.android.base.events.DeleteImageEvent;
import co.valrifen.android.base.events.SetDateEvent;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.Presenter;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.signup.verify.country_picker.CountryEvent;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * Presenter of the add-ID-card screen: it checks the form, stores the card through the model and
 * hands the events of the pickers (tags, custom fields, country, dates, pictures) to the view.
 */
public class AddIdCardPresenter extends Presenter<AddIdCardView> {

  @NonNull
  private final PresenterConfiguration presenterConfiguration;
  @NonNull
  private final AddIdCardModel addIdCardModel;
  @NonNull
  private final AsyncJobsObserver asyncJobsObserver;
  @NonNull
  private final AnalyticsModel analyticsModel;
  @NonNull
  private final EventBus eventBus;
  @NonNull
  private final PreferenceModel preferenceModel;
  /**
   * Kept so the change listener can be removed on unbind; null before loadData and after
   * unbindView.
   */
  @Nullable
  private RealmResults<Profile> profiles;
  /**
   * One listener object held in a field, so removeChangeListener gets the same instance that
   * addChangeListener was given; evaluating the method reference again could yield a different
   * object that would not match.
   */
  @NonNull
  private final RealmChangeListener<RealmResults<Profile>> profilesListener = this::setProfileData;

  AddIdCardPresenter(@NonNull final PresenterConfiguration presenterConfiguration,
      @NonNull final AddIdCardModel addIdCardModel,
      @NonNull final AsyncJobsObserver asyncJobsObserver,
      @NonNull final AnalyticsModel analyticsModel,
      @NonNull final EventBus eventBus,
      @NonNull final PreferenceModel preferenceModel) {
    this.presenterConfiguration = presenterConfiguration;
    this.addIdCardModel = addIdCardModel;
    this.asyncJobsObserver = asyncJobsObserver;
    this.analyticsModel = analyticsModel;
    this.eventBus = eventBus;
    this.preferenceModel = preferenceModel;
  }

  @Override
  public void bindView(@NonNull final AddIdCardView view) {
    Timber.d("Registering Event Bus");
    super.bindView(view);
    // The guard avoids a second register call, which EventBus rejects with an exception for a
    // subscriber that is already registered.
    if (!eventBus.isRegistered(this)) {
      eventBus.register(this);
    }
  }

  @Override
  public void unbindView(@NonNull final AddIdCardView view) {
    Timber.d("Unregistering Event Bus");
    eventBus.unregister(this);
    // Detaching the listener stops Realm from calling setProfileData once the view is gone; the
    // results are dropped so a later loadData starts over.
    if (profiles != null) {
      profiles.removeChangeListener(profilesListener);
      profiles = null;
    }
    super.unbindView(view);
  }

  /**
   * Shows the personal profiles, and again whenever they change.
   */
  void loadData() {
    // Realm results stay live, so the listener added below keeps the view in step with profile
    // inserts and deletions.
    profiles = addIdCardModel.getAllPersonalProfiles();
    setProfileData(profiles);
    // The first display is done by hand just above, so current data shows at once; the listener
    // covers only later changes.
    profiles.addChangeListener(profilesListener);
  }

  private void setProfileData(@NonNull final RealmResults<Profile> profiles) {
    final AddIdCardView view = view();
    // An empty profile list is not passed on at all, so the view keeps whatever it showed before.
    if (view != null && !profiles.isEmpty()) {
      view.displayProfiles(profiles, addIdCardModel.getSelectedProfile());
    }
  }

  /**
   * Checks the required fields in a fixed order and reports only the first empty one; a complete
   * form is stored and the screen closes.
   */
  void addIdCard(@NonNull final String nickname, @NonNull final String type,
      @NonNull final String idNumber, @NonNull final String nameOnId,
      @NonNull final String issuanceDate, @NonNull final String expirationDate,
      @Nullable final String idCountry, @Nullable final String idImage,
      @NonNull final String additionalInfo, @NonNull final List<RealmString> images,
      @Nullable final Set<Tag> tags, @Nullable final List<CustomField> customFields,
      @Nullable final Profile profile) {
    // The view is read once; every check below still allows it to be null, in which case a failed
    // check returns without any message.
    final AddIdCardView view = view();
    if (StringUtil.isNullOrEmpty(nickname)) {
      if (view != null) {
        view.displayEmptyNickNameError();
      }
      return;
    }
    if (StringUtil.isNullOrEmpty(type)) {
      if (view != null) {
        view.displayEmptyTypeError();
      }
      return;
    }
    if (StringUtil.isNullOrEmpty(idNumber)) {
      if (view != null) {
        view.displayEmptyIDNumberError();
      }
      return;
    }
    if (StringUtil.isNullOrEmpty(nameOnId)) {
      if (view != null) {
        view.displayEmptyNameOnIDError();
      }
      return;
    }

    // A profile chosen on the form wins; without one the card goes to the profile uuid stored in
    // preferences.
    final String profileUuid = profile != null ? profile.getUuid()
        : preferenceModel.getSelectedProfileUuid();
    // A null uuid from the model is treated below as a failed save.
    final String uuid = addIdCardModel.addIdCard(nickname, type, idNumber, nameOnId,
        issuanceDate, expirationDate, idCountry, idImage, additionalInfo, images, tags,
        customFields, profileUuid);

    if (uuid != null) {
      Bundle params = new Bundle();
      params.putString("source", "app");
      params.putString("type", type);
      analyticsModel.sendEvent("AddedIdCard", params);
      // A second event carries the tag count, e.g. three chosen tags send count 3; a null or empty
      // set sends no tag event.
      if (tags != null && !tags.isEmpty()) {
        params = new Bundle();
        params.putString("source", "app");
        params.putInt("count", tags.size());
        analyticsModel.sendEvent("AddedTag", params);
      }
    } else {
      analyticsModel.sendError("AddIdCardPresenter.addIdCard failed",
          new Throwable("Error adding idCard"));
    }
    // The screen is left whether or not the save succeeded; only the analytics calls tell the two
    // cases apart.
    if (view != null) {
      view.goToMainPage();
    }
  }

  @Subscribe(sticky = true)
  public void onAddTagsEvent(@NonNull final AddTagsEvent event) {
    Timber.i("<--- Event %s", event.toString());
    // Removed at once so that a later registration does not replay the same selection.
    eventBus.removeStickyEvent(event);
    final AddIdCardView view = view();
    if (view != null) {
      view.displayTags(event.selectedTags());
    }
  }

  @Subscribe(sticky = true)
  public void onAddCustomFieldToUserItemEvent(@NonNull final AddCustomFieldToUserItemEvent event) {
    Timber.i("<--- Event %s", event.toString());
    eventBus.removeStickyEvent(event);
    final AddIdCardView view = view();
    if (view != null) {
      view.displayAddedField(event.selectedCustomTemplate());
    }
  }

  /**
   * Not sticky: a value posted while this presenter is not registered is not delivered to it.
   */
  @Subscribe
  public void onAddCustomFieldValueEvent(@NonNull final AddCustomFieldValueEvent event) {
    Timber.i("<--- Event %s", event.toString());
    final AddIdCardView view = view();
    if (view != null) {
      view.setValueForCustomField(event.customFieldUuid(), event.customFieldValue());
    }
  }

  @Subscribe
  public void onDeleteEditableCustomFieldEvent(@NonNull final DeleteEditableCustomFieldEvent event) {
    Timber.i("<--- Event %s", event.toString());
    final AddIdCardView view = view();
    if (view != null) {
      view.deleteEditableCustomField(event.customField());
    }
  }

  @Subscribe
  public void onCountryEvent(@NonNull final CountryEvent event) {
    Timber.i("<--- Event %s", event.toString());
    final AddIdCardView view = view();
    if (view != null) {
      // The country's name in the device language, with the lowercase code as the flag key.
      view.displayCountryName(new Locale("", event.countryCode()).getDisplayName(),
          event.countryCode().toLowerCase());
    }
  }

  @Subscribe
  public void onDeleteImageEvent(@NonNull final DeleteImageEvent event) {
    Timber.i("<--- Event %s", event.toString());
    final AddIdCardView view = view();
    if (view != null) {
      view.deleteImage(event.image());
    }
  }

  @Subscribe
  public void onSetDateEvent(@NonNull final SetDateEvent event) {
    Timber.i("<--- Event %s", event.toString());
    final AddIdCardView view = view();
    if (view != null) {
      view.setDate(event.getDate(), event.isExp());
    }
  }

  /**
   * Only reports a purchase flag read from preferences by a fixed feature id; addIdCard stores
   * tags whatever this returns.
   */
  public boolean isTagsPurchased() {
    return preferenceModel.isFeatureBought(1);
  }

  /**
   * Same lookup as above with a different fixed feature id; addIdCard does not consult it before
   * storing custom fields.
   */
  public boolean isCustomFieldsPurchased() {
    return preferenceModel.isFeatureBought(4);
  }
}
