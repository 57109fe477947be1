package co.valrifen.android.main.user_items.idcards;

import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserIdCard;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Live queries of the ID card list over the UI-thread Realm, sorted by lowercase nickname.
 */
public class IdCardsModel {

  @NonNull
  private final Realm realmUi;

  /**
   * The Realm belongs to the UI thread. Every query here must run on that thread, and the results
   * stay live only while that Realm is open.
   */
  IdCardsModel(@NonNull final Realm realmUi) {
    this.realmUi = realmUi;
  }

  /**
   * Every card that is not archived, whatever its profile.
   */
  @NonNull
  @UiThread
  RealmResults<UserIdCard> getIdCards() {
    // notEqualTo(true) rather than equalTo(false): every card whose flag is not true is kept.
    return realmUi.where(UserIdCard.class)
        .notEqualTo("userItem.archived", true)
        .sort("userItem._nickname_lowercase")
        .findAll();
  }

  /**
   * The archived cards (or the others) of the personal profiles.
   */
  @NonNull
  @UiThread
  RealmResults<UserIdCard> getIdCards(final boolean archived) {
    // and() joins both conditions, so a card must match the archive state asked for and belong to
    // a personal profile.
    return realmUi.where(UserIdCard.class)
        .equalTo("userItem.archived", archived)
        .and()
        .equalTo("userItem.profile.personal", true)
        .sort("userItem._nickname_lowercase")
        .findAll();
  }

  /**
   * The cards of one profile that are not archived.
   */
  @NonNull
  @UiThread
  RealmResults<UserIdCard> getIdCardsByProfile(@NonNull final Profile profile) {
    return realmUi.where(UserIdCard.class)
        .notEqualTo("userItem.archived", true)
        .and()
        .equalTo("userItem.profile.uuid", profile.getUuid())
        .sort("userItem._nickname_lowercase")
        .findAll();
  }
}
