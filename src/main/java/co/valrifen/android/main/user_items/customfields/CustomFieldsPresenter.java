package co.valrifen.android.main.user_items.customfields;

import android.os.Bundle;
import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.CustomTemplate;
import co.valrifen.android.base.events.AddCustomFieldToUserItemEvent;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.Presenter;
import co.valrifen.android.base.utils.StringUtil;

import io.realm.RealmResults;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Drives the custom fields screen: lists the field templates, makes new ones and hands the
 * chosen one to the form that opened the screen. Custom fields are a pro feature, so nothing
 * is handed over unless it was bought.
 */
public class CustomFieldsPresenter extends Presenter<CustomFieldsView> {

    @NonNull
    private final CustomFieldsModel customFieldsModel;
    @NonNull
    private final AnalyticsModel analyticsModel;
    @NonNull
    private final EventBus eventBus;
    @NonNull
    private final PreferenceModel preferenceModel;

    /**
     * The async jobs observer the component hands over is not kept: every step here is a short
     * write on the main thread.
     */
    CustomFieldsPresenter(@NonNull final CustomFieldsModel customFieldsModel,
                          @NonNull final AnalyticsModel analyticsModel,
                          @NonNull final EventBus eventBus,
                          @NonNull final PreferenceModel preferenceModel,
                          @NonNull final AsyncJobsObserver asyncJobsObserver) {
        this.customFieldsModel = customFieldsModel;
        this.analyticsModel = analyticsModel;
        this.eventBus = eventBus;
        this.preferenceModel = preferenceModel;
    }

    void loadData() {
        // The empty or content state follows the size at load time. The live results do not switch
        // it later, so addTemplate calls showContentUi itself.
        final RealmResults<CustomTemplate> templates = customFieldsModel.getTemplates();
        final CustomFieldsView view = view();
        if (view != null) {
            view.setTemplates(templates);
            if (templates.isEmpty()) {
                view.showEmptyUi();
            } else {
                view.showContentUi();
            }
        }
    }

    /**
     * Makes a field template. The name is required and must not be taken (ignoring case).
     */
    void addTemplate(@NonNull final String label, final int type, final boolean secure) {
        final CustomFieldsView view = view();
        // A label of only spaces counts as empty, in line with the trimming done when the template
        // is stored.
        if (StringUtil.isNullOrEmpty(label.trim())) {
            if (view != null) {
                view.showEmptyLabelError();
            }
            return;
        }
        // Checked before writing, so this path stores no second template whose trimmed name
        // matches ignoring case.
        if (customFieldsModel.templateExists(label)) {
            if (view != null) {
                view.showTemplateExists();
            }
            return;
        }
        final CustomTemplate template = customFieldsModel.addTemplate(label, type, secure);

        // Only the type and the hidden flag go to analytics; the label is not sent.
        final Bundle params = new Bundle();
        params.putInt("type", type);
        params.putBoolean("secure", secure);
        analyticsModel.sendEvent("CreatedCustomField", params);

        if (view != null) {
            // The list may have been empty before this template, so the content state is set here.
            view.showContentUi();
            view.templateCreated(template);
        }
    }

    /**
     * Hands the template to the form: the event is sticky, so the form's presenter gets it when
     * it binds again after this screen closes.
     */
    void selectTemplate(@NonNull final CustomTemplate template) {
        final CustomFieldsView view = view();
        // Only handing a template to the form needs the pro feature; making templates here does
        // not.
        if (!preferenceModel.isFeatureBought(PreferenceModel.FEATURE_CUSTOM_FIELDS)) {
            if (view != null) {
                view.showProFeatures();
            }
            return;
        }
        final AddCustomFieldToUserItemEvent event = AddCustomFieldToUserItemEvent.builder()
                .selectedCustomTemplate(template)
                .build();
        Timber.d("---> Event %s", event.toString());
        eventBus.postSticky(event);

        // The screen closes only after the sticky event is posted, so the form finds it waiting.
        if (view != null) {
            view.closeScreen();
        }
    }
}
