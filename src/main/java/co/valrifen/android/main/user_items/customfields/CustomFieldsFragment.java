/*
 * Screen for choosing or creating a custom field template. onCreate injects the presenter and
 * models through a CustomFieldsFragmentComponent built from the app component. onViewCreated binds
 * the views, attaches the fragment to CustomFieldsPresenter and asks it to load templates. Button
 * clicks are forwarded to the presenter, which answers through the CustomFieldsView methods, each
 * routed through runOnUiThreadIfFragmentAlive. onDestroyView detaches from the presenter before
 * the views are unbound.
 */
package co.valrifen.android.main.user_items.customfields;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.CustomTemplate;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseActivity;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.main.profile.billing.ProFeaturesFragment;
import co.valrifen.android.main.user_items.customfields.useritem_list.CustomFieldListItemAdapter;

import dagger.Provides;
import dagger.Subcomponent;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Picks the custom field to add to the item being added or edited, or makes a new field (a name,
 * text or number, hidden or shown). The chosen field goes back to the form in a sticky
 * AddCustomFieldToUserItemEvent.
 */
public class CustomFieldsFragment extends BaseFragment implements CustomFieldsView {

    /**
     * Built for each injection by CustomFieldsFragmentModule; the fragment binds and unbinds
     * itself on it along with its view lifecycle.
     */
    @Inject
    CustomFieldsPresenter customFieldsPresenter;

    @Inject
    PreferenceModel preferenceModel;

    @Inject
    AnalyticsModel analyticsModel;

    @Inject
    MykiImageLoader imageLoader;

    @Inject
    EventBus eventBus;

    @Inject
    Realm realmUi;

    @Nullable
    @BindView(R.id.custom_fields_label_edit_text)
    EditText labelEditText;

    @Nullable
    @BindView(R.id.custom_fields_type_group)
    RadioGroup typeGroup;

    @Nullable
    @BindView(R.id.custom_fields_secure_check)
    CheckBox secureCheckBox;

    @Nullable
    @BindView(R.id.custom_fields_empty_ui)
    View emptyUiView;

    @Nullable
    @BindView(R.id.custom_fields_recycler)
    RecyclerView templatesRecyclerView;

    /**
     * Set in onViewCreated. It stays null if the view was never created, which onDestroyView
     * checks for.
     */
    @Nullable
    private Unbinder unbinder;

    @OnClick(R.id.custom_fields_back_button)
    void onBackClick() {
        hideKeyboard();
        final BaseActivity baseActivity = getBaseActivity();
        // Without an activity the click does nothing.
        if (baseActivity != null) {
            baseActivity.onBackPressed();
        }
    }

    @OnClick(R.id.custom_fields_add_button)
    void onAddClick() {
        hideKeyboard();
        // Only the number button selects TYPE_NUMBER; any other id, including -1 when nothing is
        // checked, gives TYPE_TEXT.
        final int type = typeGroup.getCheckedRadioButtonId() == R.id.custom_fields_type_number
                ? CustomFieldListItemAdapter.TYPE_NUMBER : CustomFieldListItemAdapter.TYPE_TEXT;
        // The label is passed as typed, with no check here; the error views below appear only when
        // the presenter calls them.
        customFieldsPresenter.addTemplate(labelEditText.getText().toString(), type,
                secureCheckBox.isChecked());
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen here, before onViewCreated touches customFieldsPresenter; plus
        // builds a new subcomponent with a fresh module each time.
        MykiApp.get(getContext()).appComponent().plus(new CustomFieldsFragmentModule()).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.custom_fields_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before anything below uses them.
        unbinder = ButterKnife.bind(this, view);

        // Sets up a vertical, non-reversed list; the layout manager is in place before any adapter
        // arrives through setTemplates.
        templatesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // bindView comes before loadData so the presenter has a view to report the templates to.
        customFieldsPresenter.bindView(this);
        customFieldsPresenter.loadData();
    }

    @Override
    public void setTemplates(@NonNull final RealmResults<CustomTemplate> templates) {
        // Each call builds a new adapter over the given RealmResults; a tap on a row is passed to
        // the presenter's selectTemplate.
        runOnUiThreadIfFragmentAlive(() -> templatesRecyclerView.setAdapter(
                new CustomTemplatesAdapter(templates, getLayoutInflater(),
                        customFieldsPresenter::selectTemplate)));
    }

    @Override
    public void showEmptyUi() {
        // The empty and content states are exclusive: each shows one of the two views and hides
        // the other.
        runOnUiThreadIfFragmentAlive(() -> {
            emptyUiView.setVisibility(View.VISIBLE);
            templatesRecyclerView.setVisibility(View.GONE);
        });
    }

    @Override
    public void showContentUi() {
        runOnUiThreadIfFragmentAlive(() -> {
            emptyUiView.setVisibility(View.GONE);
            templatesRecyclerView.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void showEmptyLabelError() {
        // The error is attached to the label field, so it shows next to what the user typed.
        runOnUiThreadIfFragmentAlive(() -> labelEditText.setError(getString(R.string.custom_fields_empty_label)));
    }

    @Override
    public void showTemplateExists() {
        runOnUiThreadIfFragmentAlive(() -> {
            // getView can be null once the view is gone, in which case the snackbar is skipped.
            final View view = getView();
            if (view != null) {
                Snackbar.make(view, getString(R.string.custom_fields_label_exists), Snackbar.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void templateCreated(@NonNull final CustomTemplate template) {
        // Resets the form for another entry: the label and secure box are cleared, the chosen type
        // stays as it was, and the template argument is not used.
        runOnUiThreadIfFragmentAlive(() -> {
            labelEditText.setText("");
            secureCheckBox.setChecked(false);
        });
    }

    @Override
    public void closeScreen() {
        runOnUiThreadIfFragmentAlive(() -> {
            final BaseActivity baseActivity = getBaseActivity();
            if (baseActivity != null) {
                baseActivity.onBackPressed();
            }
        });
    }

    @Override
    public void showProFeatures() {
        // Opens the pro features screen for the custom fields feature with a fade.
        runOnUiThreadIfFragmentAlive(() -> goToFragment(
                ProFeaturesFragment.newInstance(PreferenceModel.FEATURE_CUSTOM_FIELDS), TRANSITION_FADE));
    }

    @Override
    public void onDestroyView() {
        // The fragment detaches from the presenter first, so its callbacks stop before unbind
        // nulls the views.
        customFieldsPresenter.unbindView(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Subcomponent(modules = CustomFieldsFragment.CustomFieldsFragmentModule.class)
    public interface CustomFieldsFragmentComponent {

        void inject(@NonNull CustomFieldsFragment fragment);
    }

    @dagger.Module
    public static class CustomFieldsFragmentModule {

        /**
         * There is no scope annotation, so every injection gets a new presenter and model.
         */
        @Provides
        @NonNull
        CustomFieldsPresenter provideCustomFieldsPresenter(@NonNull final CustomFieldsModel customFieldsModel,
                                                           @NonNull final AnalyticsModel analyticsModel,
                                                           @NonNull final EventBus eventBus,
                                                           @NonNull final PreferenceModel preferenceModel,
                                                           @NonNull final AsyncJobsObserver asyncJobsObserver) {
            return new CustomFieldsPresenter(customFieldsModel, analyticsModel, eventBus,
                    preferenceModel, asyncJobsObserver);
        }

        @Provides
        @NonNull
        CustomFieldsModel provideCustomFieldsModel(@NonNull final RealmConfiguration realmConfiguration,
                                                   @NonNull final Realm realm,
                                                   @NonNull final DatabaseModel databaseModel) {
            return new CustomFieldsModel(realmConfiguration, realm, databaseModel);
        }
    }
}
