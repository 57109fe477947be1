package co.valrifen.android.main.user_items.accounts.add;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * Screen contract of the add-account grid; calls may come from a background scheduler.
 */
interface AddAccountsView {

    /**
     * Implementations may be called off the main thread, so they must switch to it before touching
     * any view.
     */
    void showLoadingUi();

    void showErrorUi(@NonNull Throwable e);

    void showContentUi(@NonNull List<AddAccountItem> addAccountItems);

    void showFilteredContentUi(@NonNull List<AddAccountItem> addAccountItems);
}
