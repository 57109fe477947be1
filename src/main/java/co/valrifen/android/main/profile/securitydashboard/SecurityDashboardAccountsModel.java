/*
 * Runs the Realm queries behind the security dashboard. Every returned account belongs to a
 * personal, non-archived item, and results are sorted ascending by lowercase item nickname, then
 * by lowercase account name. The methods differ in one extra rule: none, a weak strength, a
 * password shared with another account, or an item not updated in six months. All queries go
 * through the one Realm passed to the constructor, so every call must run on that Realm's thread,
 * which the annotations mark as the UI thread.
 */
package co.valrifen.android.main.profile.securitydashboard;

import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

import co.valrifen.android.base.database.entities.UserAccount;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecurityDashboardAccountsModel {

	@NonNull
	private final Realm realmUi;

	public SecurityDashboardAccountsModel(@NonNull final Realm realmUi) {
		this.realmUi = realmUi;
	}

	@UiThread
	public RealmResults<UserAccount> getAccounts() {
		// The result is a live RealmResults, so it reflects later changes to the stored accounts.
		return realmUi.where(UserAccount.class)
				.equalTo("userItem.profile.personal", true)
				.and()
				.equalTo("userItem.archived", false)
				.sort(new String[]{"userItem._nickname_lowercase", "_accountName_lowercase"}, new Sort[]{Sort.ASCENDING, Sort.ASCENDING})
				.findAll();

	}

	@UiThread
	@NonNull
	public RealmResults<UserAccount> getAccountsByWeakPassword() {
		// Adds one rule to the getAccounts filter: passwordStrength must be below 1.
		return realmUi.where(UserAccount.class)
				.equalTo("userItem.profile.personal", true)
				.and()
				.equalTo("userItem.archived", false)
				.and()
				.lessThan("passwordStrength", 1)
				.sort(new String[]{"userItem._nickname_lowercase", "_accountName_lowercase"}, new Sort[]{Sort.ASCENDING, Sort.ASCENDING})
				.findAll();
	}

	@UiThread
	@NonNull
	public List<UserAccount> getAccountsByReusedPassword() {

		List<UserAccount> arrayList = new ArrayList<>();
		// Scans every UserAccount, archived and non-personal ones included; only the filtered
		// inner query decides which accounts reach the list.
		List<UserAccount> accountArrayList = realmUi.where(UserAccount.class).findAll();
		// passwords already collected, so each reused group is added only once
		final Map<String, String> reuseMap = new HashMap<>();
		for (UserAccount account : accountArrayList) {
			// Example: A, B and C share one password. At A the query finds all three, the map
			// records the password, and all three are added in sorted order. At B and C the lookup
			// hits, so they are skipped. A password held by just one matching account is never
			// recorded and adds nothing.
			if (reuseMap.get(account.getPassword()) == null) {
				List<UserAccount> result = realmUi.where(UserAccount.class)
						.equalTo("userItem.profile.personal", true)
						.and()
						.equalTo("userItem.archived", false)
						.and()
						.equalTo("password", account.getPassword())
						.sort(new String[]{"userItem._nickname_lowercase", "_accountName_lowercase"}, new Sort[]{Sort.ASCENDING, Sort.ASCENDING})
						.findAll();
				if (result.size() > 1) {
					reuseMap.put(account.getPassword(), account.getPassword());
					arrayList.addAll(result);
				}
			}
		}
		return arrayList;
	}

	@UiThread
	@NonNull
	public RealmResults<UserAccount> getAccountsByOldPassword() {
		Calendar calendar = Calendar.getInstance();
		// Moves six months back from now in the default time zone; lastUpdated is compared with
		// this epoch-millisecond value, so it must use the same unit.
		calendar.add(Calendar.MONTH, -6);
		long sixMonthInMillis = calendar.getTimeInMillis();
		return realmUi.where(UserAccount.class)
				.equalTo("userItem.profile.personal", true)
				.and()
				.equalTo("userItem.archived", false)
				.and()
				.lessThan("userItem.lastUpdated", sixMonthInMillis)
				.sort(new String[]{"userItem._nickname_lowercase", "_accountName_lowercase"}, new Sort[]{Sort.ASCENDING, Sort.ASCENDING})
				.findAll();
	}

}
