/*
 * Lets the user name a scanned device and hands its public key, details and chosen name to the
 * presenter for registration. newInstance packs the key and the details JSON into a Bundle, and
 * onCreate unpacks them before injecting the fragment through a subcomponent whose module builds
 * the model and presenter. onViewCreated fills the form and binds the presenter, and onDestroyView
 * unbinds it and drops the view references. A tap on the add button sends a trimmed, non-empty
 * name to the presenter, which later calls goToDevicesPage to leave the screen.
 */
package co.valrifen.android.main.devices.filldeviceinfo;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.IntermediateDatabaseModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.base.utils.StringUtil;

import dagger.Provides;
import dagger.Subcomponent;

import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Registers a device whose QR code was scanned on the user's devices screen: the user names it,
 * then it is registered with the account, subscribed to the personal data and synced, and the
 * devices screen shows again.
 */
public class FillDeviceInfoFragment extends BaseFragment implements FillDeviceInfoView {

    /**
     * Bundle keys shared by newInstance and onCreate; if they differ, onCreate silently falls back
     * to its defaults.
     */
    private static final String ARG_PUBLIC_KI = "co.valrifen.android.device_public_ki";
    private static final String ARG_DEVICE_DETAILS = "co.valrifen.android.device_details";

    @Inject
    FillDeviceInfoPresenter fillDeviceInfoPresenter;
    @Inject
    PreferenceModel preferenceModel;
    @Inject
    MykiImageLoader imageLoader;
    @Inject
    EventBus eventBus;
    @Inject
    Realm realmUi;

    @Nullable
    private TextInputLayout nameLayout;
    @Nullable
    private EditText nameView;
    @Nullable
    private Button addButton;
    @Nullable
    private TextView statusView;

    /**
     * Empty until onCreate reads the arguments, and still empty if the fragment was built without
     * newInstance; in that case addDevice receives it as is.
     */
    @NonNull
    private String publicKi = "";
    /**
     * Starts as an empty object, so the optString reads in onViewCreated still work when the
     * arguments are missing or the stored JSON cannot be parsed.
     */
    @NonNull
    private JSONObject deviceDetails = new JSONObject();

    /**
     * @param publicKi      the device's RSA public key (Base64 X.509), from its QR code
     * @param deviceDetails the device's "uuid", "os", "platform" and "name" when it has one
     */
    @NonNull
    public static FillDeviceInfoFragment newInstance(@NonNull final String publicKi,
                                                     @NonNull final JSONObject deviceDetails) {
        final FillDeviceInfoFragment fragment = new FillDeviceInfoFragment();
        final Bundle args = new Bundle();
        args.putString(ARG_PUBLIC_KI, publicKi);
        // A Bundle has no JSONObject type, so the details travel as their string form and onCreate
        // parses them back.
        args.putString(ARG_DEVICE_DETAILS, deviceDetails.toString());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            // A missing key yields the default rather than null, which keeps the @NonNull contract
            // of the field.
            publicKi = args.getString(ARG_PUBLIC_KI, "");
            try {
                // A missing details entry is parsed as "{}", which gives an empty object.
                deviceDetails = new JSONObject(args.getString(ARG_DEVICE_DETAILS, "{}"));
            } catch (JSONException e) {
                // On a parse failure the field keeps its initial empty object, and a log entry is
                // the only trace.
                Timber.e(e, "Unreadable device details");
            }
        }
        // Injection runs after the arguments are read and before any view exists, so the presenter
        // is set by onViewCreated; the new module builds a fresh model and presenter for this
        // fragment through their provides methods.
        MykiApp.get(getContext()).appComponent().plus(new FillDeviceInfoFragmentModule()).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager, not the inflater, adds the view to
        // the container.
        return inflater.inflate(R.layout.fill_device_info_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Toolbar toolbar = view.findViewById(R.id.toolbar);
        final TextView systemView = view.findViewById(R.id.fill_device_info_system_text_view);
        nameLayout = view.findViewById(R.id.fill_device_info_name_input_layout);
        nameView = view.findViewById(R.id.fill_device_info_name_edit_text);
        addButton = view.findViewById(R.id.fill_device_info_add_button);
        statusView = view.findViewById(R.id.fill_device_info_status_text_view);
        // Turns on the options-menu callbacks so the toolbar's home button reaches
        // onOptionsItemSelected.
        setHasOptionsMenu(true);
        setupToolbar(toolbar, true);

        // StringUtil.formatName combines platform and os into the system line; optString returns a
        // default instead of throwing when a key is absent.
        systemView.setText(StringUtil.formatName(deviceDetails.optString("platform"), deviceDetails.optString("os")));
        // Prefills any name the device reported, so the user can keep it or edit it.
        nameView.setText(deviceDetails.optString("name", ""));
        // onAddClick uses the view fields, which are set only between this method and
        // onDestroyView.
        addButton.setOnClickListener(v -> onAddClick());

        // Paired with unbindView in onDestroyView; the analytics event fires on each view
        // creation, so a recreated view reports it again.
        fillDeviceInfoPresenter.bindView(this);
        fillDeviceInfoPresenter.sendAnalyticEventConfigureNewDevice();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        // The toolbar's up arrow acts like the back button; the call still falls through to super,
        // and the result of super is returned.
        if (item.getItemId() == android.R.id.home) {
            getBaseActivity().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        // The presenter is unbound first, then the view fields are nulled, so the fragment keeps
        // no views after the hierarchy is destroyed even though the fragment itself can outlive
        // it.
        fillDeviceInfoPresenter.unbindView(this);
        nameLayout = null;
        nameView = null;
        addButton = null;
        statusView = null;
        super.onDestroyView();
    }

    private void onAddClick() {
        // Surrounding spaces are trimmed, so "  Tablet " is sent as "Tablet" and a field holding
        // only spaces counts as empty.
        final String name = String.valueOf(nameView.getText()).trim();
        // An empty name puts an error on the input layout and sends no request.
        if (name.isEmpty()) {
            nameLayout.setError(getString(R.string.fill_device_info_name_missing));
            return;
        }
        // Clears an error left by an earlier empty attempt before the request starts.
        nameLayout.setError(null);
        hideKeyboard();
        // The adding message is shown while the presenter works on the request.
        statusView.setText(R.string.fill_device_info_adding);
        statusView.setVisibility(View.VISIBLE);
        // The typed name goes as its own argument; the "name" inside deviceDetails is not changed
        // here.
        fillDeviceInfoPresenter.addDevice(publicKi, deviceDetails, name);
    }

    /**
     * The device is registered: back to the devices screen, which reloads its list.
     */
    @Override
    public void goToDevicesPage() {
        // Uses the same back navigation as the toolbar's up arrow in onOptionsItemSelected.
        runOnUiThreadIfFragmentAlive(() -> getBaseActivity().onBackPressed());
    }

    /**
     * Attached to the app component through plus() in onCreate; its module supplies the model and
     * presenter, while every other binding comes from the parent component.
     */
    @Subcomponent(modules = FillDeviceInfoFragmentModule.class)
    public interface FillDeviceInfoFragmentComponent {

        void inject(@NonNull final FillDeviceInfoFragment fragment);
    }

    @dagger.Module
    public static class FillDeviceInfoFragmentModule {

        /**
         * Builds the model from the Realm setup, the socket and the preference and database models
         * supplied by the enclosing graph.
         */
        @Provides
        @NonNull
        FillDeviceInfoModel provideFillDeviceInfoModel(@NonNull final RealmConfiguration realmConfiguration,
                                                       @NonNull final Realm realmUi,
                                                       @NonNull final Socket socket,
                                                       @NonNull final PreferenceModel preferenceModel,
                                                       @NonNull final DatabaseModel databaseModel,
                                                       @NonNull final IntermediateDatabaseModel intermediateDatabaseModel) {
            return new FillDeviceInfoModel(realmConfiguration, realmUi, socket, preferenceModel,
                    databaseModel, intermediateDatabaseModel);
        }

        @Provides
        @NonNull
        FillDeviceInfoPresenter provideFillDeviceInfoPresenter(@NonNull final EventBus eventBus,
                                                               @NonNull final FillDeviceInfoModel fillDeviceInfoModel,
                                                               @NonNull final AsyncJobsObserver asyncJobsObserver,
                                                               @NonNull final AnalyticsModel analyticsModel,
                                                               @NonNull final PreferenceModel preferenceModel,
                                                               @NonNull final IntermediateDatabaseModel intermediateDatabaseModel,
                                                               @NonNull final Socket socket,
                                                               @NonNull final MykiPresenter mykiPresenter) {
            // One PresenterConfiguration carries RxJava's io scheduler for blocking work and its
            // computation scheduler for CPU work; the model argument is the one built by
            // provideFillDeviceInfoModel.
            return new FillDeviceInfoPresenter(PresenterConfiguration.builder()
                                                                     .ioScheduler(Schedulers.io())
                                                                     .computationScheduler(Schedulers.computation())
                                                                     .build(),
                                               eventBus,
                                               fillDeviceInfoModel,
                                               asyncJobsObserver,
                                               analyticsModel,
                                               preferenceModel,
                                               intermediateDatabaseModel,
                                               socket,
                                               mykiPresenter);
        }
    }
}
