/*
 * Declares the Realm get/set pairs for a custom field record: string uuid and value, an archived
 * flag, a long lastUpdated value and a single link to a CustomTemplate.
 */
package io.realm;

import co.valrifen.android.base.database.entities.CustomTemplate;

public interface co_valrifen_android_base_database_entities_CustomFieldRealmProxyInterface {
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    /**
     * A to-one link; the getter returns null when no template is linked.
     */
    public CustomTemplate realmGet$customTemplate();
    public void realmSet$customTemplate(CustomTemplate value);
    public boolean realmGet$archived();
    public void realmSet$archived(boolean value);
    public long realmGet$lastUpdated();
    public void realmSet$lastUpdated(long value);
    public String realmGet$value();
    public void realmSet$value(String value);
}
