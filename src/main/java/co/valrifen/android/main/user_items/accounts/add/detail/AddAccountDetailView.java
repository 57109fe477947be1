package co.valrifen.android.main.user_items.accounts.add.detail;

/**
 * Screen contract of the add-account form; calls may come from a background scheduler.
 */
interface AddAccountDetailView {

    /**
     * The account name is empty; nothing was saved.
     */
    void showNameError();

    /**
     * The password is empty; nothing was saved.
     */
    void showPasswordError();

    /**
     * The account was stored; the form closes.
     */
    void accountAdded();

    /**
     * Storing the account failed; like the other calls, this may arrive off the main thread.
     */
    void showSaveFailed();
}
