/*
 * Loads the share list for a uuid and pushes it to the attached view, or sends the view to the
 * main page when no list is found.
 */
package co.valrifen.android.main.user_items.idcards.detail.sharing;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.ui.Presenter;

import io.realm.RealmList;

public class IdCardSharingPresenter extends Presenter<IdCardSharingView> {

  @NonNull
  private final AnalyticsModel analyticsModel;
  @NonNull
  private final IdCardSharingModel idCardSharingModel;

  IdCardSharingPresenter(@NonNull final AnalyticsModel analyticsModel,
      @NonNull final IdCardSharingModel idCardSharingModel) {
    this.analyticsModel = analyticsModel;
    this.idCardSharingModel = idCardSharingModel;
  }

  void loadData(@NonNull final String uuid) {
    // Null means there is no card, or no user item, for this uuid.
    final RealmList<Share> sharedList = idCardSharingModel.getSharesForUserIdCard(uuid);

    if (sharedList != null) {

      final IdCardSharingView view = view();

      if (view != null) {
        // Skipped when no view is attached, which is why the fragment binds itself before calling.
        view.setShares(sharedList);
      }

      // The adapter handles row updates; this listener only switches between the empty and content
      // states. For example, when the list drops from one share to zero, showEmptyUi is called.
      sharedList.addChangeListener((sharedUserList, changeSet) -> {

        final IdCardSharingView viewChange = view();

        if (viewChange != null) {

          if (sharedUserList.isEmpty()) {
            viewChange.showEmptyUi();
          } else {
            viewChange.showContentUi();
          }
        }
      });
    } else {
      final IdCardSharingView view = view();

      if (view != null) {
        view.goToMainPage();
      }
    }
  }
}
