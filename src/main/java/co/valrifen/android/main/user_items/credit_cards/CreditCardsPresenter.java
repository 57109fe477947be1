package co.valrifen.android.main.user_items.credit_cards;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserCreditCard;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.ui.Presenter;

import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmResults;

/**
 * Loads the card list for a profile, all profiles or the archive, and switches the screen between
 * its empty and content states as the cards change.
 */
public class CreditCardsPresenter extends Presenter<CreditCardsView> {

    @NonNull
    private final CreditCardsModel creditCardsModel;

    @NonNull
    private final AnalyticsModel analyticsModel;

    @Nullable
    private RealmResults<UserCreditCard> creditCards;

    @Nullable
    private OrderedRealmCollectionChangeListener<RealmResults<UserCreditCard>> creditCardsListener;

    CreditCardsPresenter(@NonNull final CreditCardsModel creditCardsModel,
            @NonNull final AnalyticsModel analyticsModel) {
        this.creditCardsModel = creditCardsModel;
        this.analyticsModel = analyticsModel;
    }

    /**
     * Lists the archived (true) or the unarchived (false) cards of the personal profiles.
     */
    void loadData(final boolean archived) {
        loadViews(creditCardsModel.getCreditCards(archived));
    }

    /**
     * Lists the cards of the profile; null, or the profile with id -1, lists every profile's.
     */
    void loadData(@Nullable final Profile selectedProfile) {
        // A null profile or one with id -1 lists the cards of every profile.
        loadViews(selectedProfile == null || selectedProfile.getId() == -1
                ? creditCardsModel.getCreditCards()
                : creditCardsModel.getCreditCardsByProfile(selectedProfile));
    }

    private void loadViews(@NonNull final RealmResults<UserCreditCard> creditCards) {
        // Detaches the listener from the previous results, so an older query stops switching the
        // screen once the list is loaded again.
        if (this.creditCards != null && creditCardsListener != null) {
            this.creditCards.removeChangeListener(creditCardsListener);
        }
        final CreditCardsView view = view();
        if (view != null) {
            view.setUserCreditCards(creditCards);
        }

        // The results are live, so the listener sees every card added, changed or deleted later.
        final OrderedRealmCollectionChangeListener<RealmResults<UserCreditCard>> listener =
                (results, changeSet) -> {
            final CreditCardsView currentView = view();
            if (currentView != null) {
                // The empty or content state is set only here, when Realm reports a change to
                // these results.
                if (creditCards.isEmpty()) {
                    currentView.showEmptyUi();
                } else {
                    currentView.showContentUi(creditCards.size());
                }
            }
        };
        // Results and listener are kept so the next load can detach this pair before it attaches a
        // new one.
        creditCardsListener = listener;
        this.creditCards = creditCards;
        creditCards.addChangeListener(listener);
    }
}
