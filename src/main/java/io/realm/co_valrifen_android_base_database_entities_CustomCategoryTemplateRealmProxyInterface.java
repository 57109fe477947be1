/*
 * Declares the accessor pairs through which Realm reads and writes each persisted field of a
 * custom category template, one realmGet$ and one realmSet$ per field, including a to-many link to
 * CustomTemplate objects. On a managed object, each realmSet$ call must run inside a Realm write
 * transaction.
 */
package io.realm;

import co.valrifen.android.base.database.entities.CustomTemplate;

public interface co_valrifen_android_base_database_entities_CustomCategoryTemplateRealmProxyInterface {
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    public String realmGet$icon();
    public void realmSet$icon(String value);
    public String realmGet$nickname();
    public void realmSet$nickname(String value);
    public boolean realmGet$archived();
    public void realmSet$archived(boolean value);
    public long realmGet$lastUpdated();
    public void realmSet$lastUpdated(long value);
    public long realmGet$dateAdded();
    public void realmSet$dateAdded(long value);
    /**
     * A to-many link: each element refers to a stored CustomTemplate object.
     */
    public RealmList<CustomTemplate> realmGet$customTemplates();
    public void realmSet$customTemplates(RealmList<CustomTemplate> value);
    public String realmGet$fieldUuid();
    public void realmSet$fieldUuid(String value);
}
