/*
 * Holds a Realm and a DatabaseModel, each set once through the constructor; the class declares no
 * methods.
 */
package co.valrifen.android.main.profile.privacycenter.anonymousdata;

import android.support.annotation.NonNull;

import co.valrifen.android.base.model.DatabaseModel;

import io.realm.Realm;

public class AnonymousDataModel {

	@NonNull
	private final Realm realmUi;
	@NonNull
	private final DatabaseModel databaseModel;

	public AnonymousDataModel(@NonNull final Realm realmUi, @NonNull final DatabaseModel databaseModel) {
		this.realmUi = realmUi;
		this.databaseModel = databaseModel;
	}

}
