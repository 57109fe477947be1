package co.valrifen.android.main.user_items.customfields;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.CustomTemplate;

import io.realm.RealmResults;

/**
 * Screen contract of the custom fields screen; the presenter skips every call while no view is
 * bound.
 */
interface CustomFieldsView {

    /**
     * Live results of the field templates a form can add, sorted by label.
     */
    void setTemplates(@NonNull RealmResults<CustomTemplate> templates);

    /**
     * Shown when no template that was not deleted exists.
     */
    void showEmptyUi();

    /**
     * Shown when at least one template exists, and right after one is made.
     */
    void showContentUi();

    /**
     * A new field needs a name.
     */
    void showEmptyLabelError();

    /**
     * A field with this name exists already; it is picked from the list instead.
     */
    void showTemplateExists();

    /**
     * A new field was made; the name field is cleared for the next one.
     */
    void templateCreated(@NonNull CustomTemplate template);

    /**
     * The chosen field went to the form; the screen closes.
     */
    void closeScreen();

    /**
     * Custom fields are not bought; the pro page is shown instead.
     */
    void showProFeatures();
}
