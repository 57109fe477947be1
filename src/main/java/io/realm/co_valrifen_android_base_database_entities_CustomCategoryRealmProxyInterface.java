package io.realm;

import co.valrifen.android.base.database.entities.CustomCategoryTemplate;
import co.valrifen.android.base.database.entities.UserItem;

/**
 * Accessor contract Realm uses for the CustomCategory model; both links point at other stored
 * objects, so setting one changes only the link.
 */
public interface co_valrifen_android_base_database_entities_CustomCategoryRealmProxyInterface {
    /**
     * userItem and customCategoryTemplate hold other stored objects. Setting null clears the link
     * and leaves the target in place.
     */
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    public UserItem realmGet$userItem();
    public void realmSet$userItem(UserItem value);
    public CustomCategoryTemplate realmGet$customCategoryTemplate();
    public void realmSet$customCategoryTemplate(CustomCategoryTemplate value);
}
