/*
 * Holds a Realm and a DatabaseModel, both fixed at construction in final fields; the class
 * declares no other members or methods.
 */
package co.valrifen.android.main.profile.privacycenter;

import android.support.annotation.NonNull;

import co.valrifen.android.base.model.DatabaseModel;

import io.realm.Realm;

public class PrivacyCenterModel {

	@NonNull
	private final Realm realmUi;
	@NonNull
	private final DatabaseModel databaseModel;

	public PrivacyCenterModel(@NonNull final Realm realmUi, @NonNull final DatabaseModel databaseModel) {
		this.realmUi = realmUi;
		this.databaseModel = databaseModel;
	}
}
