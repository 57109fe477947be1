package co.valrifen.android.main.user_items.idcards;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserIdCard;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.ui.Presenter;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

/**
 * Loads the ID cards of the selected profile (or the archived ones) and keeps the list's empty or
 * content state in step with the live results.
 */
public class IdCardsPresenter extends Presenter<IdCardsView> {

  @NonNull
  private final IdCardsModel idCardsModel;

  @NonNull
  private final AnalyticsModel analyticsModel;

  /**
   * The results the list shows now; its listener is dropped when other results replace it.
   */
  @Nullable
  private RealmResults<UserIdCard> idCards;

  /**
   * A single listener instance is used for every result set, so removeChangeListener finds the
   * same object that was added.
   */
  @NonNull
  private final RealmChangeListener<RealmResults<UserIdCard>> listener = results -> {
    final IdCardsView view = view();
    if (view != null) {
      if (results.isEmpty()) {
        view.showEmptyUi();
      } else {
        view.showContentUi(results.size());
      }
    }
  };

  IdCardsPresenter(@NonNull final IdCardsModel idCardsModel,
      @NonNull final AnalyticsModel analyticsModel) {
    this.idCardsModel = idCardsModel;
    this.analyticsModel = analyticsModel;
  }

  void loadData(final boolean archived) {
    loadViews(idCardsModel.getIdCards(archived));
  }

  /**
   * No profile, or the profile with id -1, shows the cards of every profile.
   */
  void loadData(@Nullable final Profile selectedProfile) {
    loadViews(selectedProfile == null || selectedProfile.getId() == -1
        ? idCardsModel.getIdCards()
        : idCardsModel.getIdCardsByProfile(selectedProfile));
  }

  private void loadViews(@NonNull final RealmResults<UserIdCard> results) {
    // Detaches from the old results first, so they stop driving the view after a reload.
    if (idCards != null) {
      idCards.removeChangeListener(listener);
    }
    idCards = results;
    final IdCardsView view = view();
    if (view != null) {
      // The view gets the results before the listener is added; empty or content state is shown
      // only when the listener runs.
      view.setUserIdCards(results);
    }
    results.addChangeListener(listener);
  }

  @Override
  public void unbindView(@NonNull final IdCardsView view) {
    if (idCards != null) {
      idCards.removeChangeListener(listener);
      // Dropping the reference means a later loadData starts with nothing to detach.
      idCards = null;
    }
    super.unbindView(view);
  }
}
