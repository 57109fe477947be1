package co.valrifen.android.main.profile.securitydashboard;

import co.valrifen.android.base.database.entities.UserAccount;

import java.util.List;

/**
 * Implemented by the security dashboard; the presenter calls it on the UI thread, as the accounts
 * come from the UI Realm.
 */
interface SecurityDashboardView {

    /**
     * Share of the accounts with no weak, reused or old password, in percent.
     */
    void setSecurityScore(int securityScore);

    /**
     * The accounts of the category chosen.
     */
    void setPasswordList(List<UserAccount> userAccounts);

    /**
     * The counts arrive as text already; the presenter turns each int into a string.
     */
    void setAllPassCount(String count);

    void setWeakPassCount(String count);

    void setReusedPassCount(String count);

    void setOldPassCount(String count);

    /**
     * Accounts with at least one of the three problems, each counted once.
     */
    void setAtRiskPassCount(String count);
}
