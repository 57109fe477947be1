package co.valrifen.android.base.database.entities;

import android.support.annotation.Nullable;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;
import io.realm.co_valrifen_android_base_database_entities_TokenRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * The authentication token the server hands out at sign-in. It has no primary key: each sign-in
 * adds a row, and the socket uses the last one.
 */
@RealmClass
public class Token implements RealmModel,
        co_valrifen_android_base_database_entities_TokenRealmProxyInterface {
    /**
     * May be null, so a row can exist that holds no token.
     */
    @Nullable
    private String token;

    public Token() {
        // Only Realm's managed subclass takes this branch, injecting its object context; a plain
        // new Token() skips it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Nullable
    public String getToken() {
        return realmGet$token();
    }

    public Token setToken(@Nullable final String token) {
        realmSet$token(token);
        return this;
    }

    @Override
    public String realmGet$token() {
        return token;
    }

    @Override
    public void realmSet$token(String token) {
        this.token = token;
    }
}
