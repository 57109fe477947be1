package co.valrifen.android.main.user_items;

/**
 * The vault page: it shows the item lists, each on a tab of its own.
 */
public interface UserItemsView {
}
