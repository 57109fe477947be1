/*
 * Shows and runs the settings list for one stored account. The account is picked by a uuid read
 * from the fragment arguments, and each user action is routed to the injected ADSettingsPresenter.
 * onCreate reads the uuid and injects fields through a subcomponent built from
 * ADSettingsFragmentModule. onViewCreated binds the views and the presenter and asks it to load
 * data; the presenter answers through ADSettingsView callbacks such as displayContent,
 * setOwnershipProfiles, show2faSuccess and goToMainPage. displayContent caches the account in
 * userAccount, which the ownership dialog and the delete flow read later. A QR scan result comes
 * back through onActivityResult and reaches the presenter as the query part of the scanned URI.
 */
package co.valrifen.android.main.user_items.accounts.detail.settings;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.database.RealmConfigurationFactory;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseBottomDialog;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.main.newmain.MainActivity;
import co.valrifen.android.main.user_items.accounts.detail.events.GoToInfoPageEvent;
import co.valrifen.android.main.user_items.accounts.detail.settings.edit_account.EditAccountFragment;
import co.valrifen.android.main.user_items.change_ownership.ChangeOwnershipDialog;
import co.valrifen.android.main.user_items.change_ownership.OwnershipAdapter;
import co.valrifen.android.main.user_items.change_ownership.move_to_profile.MoveToProfileDialog;
import co.valrifen.android.main.user_items.change_ownership.move_to_profile.MoveToProfileItemsAdapter;
import co.valrifen.android.main.user_items.twofa.add.AddTwofaFragment;
import co.valrifen.android.onboarding.scan_qr.Capture2faQRActivity;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import dagger.Module;
import dagger.Provides;
import dagger.Subcomponent;

import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.socket.client.Socket;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import timber.log.Timber;

/**
 * The permission annotation pairs with ADSettingsFragmentPermissionsDispatcher, which runs
 * scanQRCode only once the camera permission is held.
 */
@RuntimePermissions
public class ADSettingsFragment extends BaseFragment implements ADSettingsView {
  /**
   * Arguments constants
   */
  private static final String ACCOUNT_DETAILS_UUID = "co.valrifen.android.account_details_uuid";

  /**
   * Marked nullable so ButterKnife tolerates its absence from the layout. displayContent hides it
   * when the account's profile is not personal, and clicks on it go to onDeleteClick.
   */
  @Nullable
  @BindView(R.id.ad_settings_delete_btn)
  Button deleteButton;

  /**
   * Receives a fresh ADSettingsAdapter and layout manager on every displayContent call that has an
   * account.
   */
  @Nullable
  @BindView(R.id.ad_settings_content_ui)
  RecyclerView contentUiRecyclerView;

  @Inject
  ADSettingsPresenter adSettingsPresenter;
  @Inject
  MykiImageLoader imageLoader;

  private MoveToProfileItemsAdapter moveToProfileItemsAdapter;
  private OwnershipAdapter ownershipAdapter;
  private MoveToProfileDialog moveToProfileDialog;
  /**
   * Kept so dismissOwnershipDialog can close the dialog last opened by setOwnershipProfiles; it
   * stays null until then.
   */
  private ChangeOwnershipDialog changeOwnershipDialog;
  /**
   * Set in onViewCreated and released in onDestroyView, so it only holds bindings while a view
   * exists.
   */
  @Nullable
  private Unbinder unbinder;
  /**
   * Account uuid from the arguments, passed to the presenter for loading, 2FA, autofill and
   * deletion; null sends the user to the main fragment.
   */
  @Nullable
  private String uuid;
  /**
   * Last account given to displayContent. It is null before that call and after a null delivery,
   * and the ownership and delete flows then navigate away.
   */
  @Nullable
  private UserAccount userAccount;
  /**
   * Time of the last accepted click, shared by every guarded action, so a click on one row also
   * blocks a different row inside the same window.
   */
  private long lastClickTime = 0;
  @Inject
  EventBus eventBus;

  public ADSettingsFragment() {
  }

  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // getArguments() is dereferenced directly, so the fragment must be created with an arguments
    // bundle.
    uuid = getArguments().getString(ACCOUNT_DETAILS_UUID);
    // Injection runs here, before onViewCreated, so adSettingsPresenter and imageLoader exist by
    // the time bindView and loadData are called.
    MykiApp.get(getContext()).appComponent().plus(new ADSettingsFragmentModule()).inject(this);
  }

  @NonNull
  @Override
  public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
    // attachToRoot is false because the fragment machinery attaches the returned view itself.
    return inflater.inflate(R.layout.ad_settings_view, container, false);
  }

  @Override
  public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Views are bound before the presenter is attached and before loadData, so a callback that
    // reaches displayContent finds the recycler view already bound.
    unbinder = ButterKnife.bind(this, view);
    adSettingsPresenter.bindView(this);

    // Without a uuid there is nothing to load, so the screen leaves at once.
    if (uuid != null) {
      adSettingsPresenter.loadData(uuid);
    } else {
      goToMainFragment();
    }
  }



  @NeedsPermission(Manifest.permission.CAMERA)
  void scanQRCode() {
    // Only a MainActivity host is asked to preserve its socket connection while the scanner
    // activity is in front; other hosts are left as they are.
    if (getBaseActivity() instanceof MainActivity) {
      ((MainActivity) getBaseActivity()).setPreserveSocketConnection(true);
    }
    // Created for this fragment, so the scan result is delivered to this fragment's
    // onActivityResult and parsed in activityResult.
    final IntentIntegrator intentIntegrator = IntentIntegrator.forSupportFragment(ADSettingsFragment.this);
    intentIntegrator.setCaptureActivity(Capture2faQRActivity.class);
    intentIntegrator.setOrientationLocked(true);
    // QR codes only, in a locked orientation, with an empty prompt and no beep.
    intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
    intentIntegrator.setPrompt("");
    intentIntegrator.setBeepEnabled(false);
    intentIntegrator.initiateScan();
  }

  @Override
  public void show2faSuccess() {
    // Posts a GoToInfoPageEvent on the shared bus and leaves the navigation to whichever
    // subscriber handles it.
    runOnUiThreadIfFragmentAlive(() -> {
      GoToInfoPageEvent event = GoToInfoPageEvent.builder().build();
      Timber.d("---> Event %s", event.toString());
      eventBus.post(event);
    });
  }

  @Override
  public void show2faFailed() {
    runOnUiThreadIfFragmentAlive(() -> {
      // getView() can be null once the view is gone, and a Snackbar needs a view to attach to.
      final View view = getView();
      if (view != null) {
        Snackbar.make(view, getString(R.string.twoFA_failed), Snackbar.LENGTH_LONG).show();
      }
    });
  }

  @Override
  public void setOwnershipProfiles(@NonNull final RealmResults<Profile> profiles) {
    runOnUiThreadIfFragmentAlive(() -> {
      if (userAccount != null) {
        // The account's user items are loaded here and given to the adapter together with the
        // profiles.
        RealmResults<UserItem> userItems = adSettingsPresenter.getUserItems(userAccount.getUuid());
        ownershipAdapter = new OwnershipAdapter(profiles, userItems, getActivity().getLayoutInflater(), getContext(), imageLoader, eventBus);

        // Uses the nickname when it is not empty, otherwise the capitalized account name; for
        // example, an empty nickname and the name "mail" give the title "Mail".
        final String dialogTitle = StringUtil.isNotNullOrEmpty(userAccount.getUserItem().getNickname()) ? userAccount.getUserItem().getNickname() : StringUtils.capitalize(userAccount.getAccountName());
        changeOwnershipDialog = new ChangeOwnershipDialog(getContext(), imageLoader, dialogTitle, "https://images.vendor.example/image/item/1/" + StringUtil.cleanUrl(userAccount.getUrl()), ownershipAdapter);
        changeOwnershipDialog.show();
      } else {
        // No cached account means no dialog can be titled, so the screen leaves instead.
        goToMainPage();
      }

    });
  }

  @Override
  public void dismissOwnershipDialog() {
    runOnUiThreadIfFragmentAlive(() -> {
      // Null if the ownership dialog was never opened, in which case there is nothing to dismiss.
      if (changeOwnershipDialog != null) {
        changeOwnershipDialog.dismiss();
      }
    });
  }

  @Override
  public void goToMainPage() {
    // Wraps goToMainFragment in the UI-thread helper, so presenter callbacks can use it from any
    // thread.
    runOnUiThreadIfFragmentAlive(this::goToMainFragment);
  }

  @Override
  public void displayContent(@Nullable final UserAccount userAccount) {
    // Assigned before the null check, so a null delivery also clears the cached account used by
    // the ownership and delete flows.
    this.userAccount = userAccount;

    if (userAccount != null) {
      runOnUiThreadIfFragmentAlive(() -> {
        // The adapter and the row list are rebuilt on every call, replacing whatever was shown
        // before.
        final ADSettingsAdapter adSettingsAdapter = new ADSettingsAdapter(getActivity().getLayoutInflater());
        final List<ADSettingsItem> data = new ArrayList<>();

        final UserItem userItem = userAccount.getUserItem();
        if (userItem != null) {
          // Rows are only added when a user item exists; otherwise the list stays empty. The first
          // three rows are disabled unless the privilege id equals 1. The fourth row is a switch
          // whose action and action2 send true and false to onAllow2faAutoFill, with no privilege
          // or double-click check.
          data.addAll(Arrays.asList(
              ADSettingsItem.builder()
                  .title(getString(R.string.ads_edit_account_info_title))
                  .body(getString(R.string.ads_edit_account_info_body))
                  .hasSwitch(false)
                  .isChecked(false)
                  .isDisabled(userItem.getPrivilegeId() != 1)
                  .action(() -> {
                    // The privilege is checked again when the row is clicked, so for any other id
                    // the click does nothing, whatever the disabled flag does in the adapter.
                    if(userItem.getPrivilegeId() == 1) {
                      // Drops a click that comes within a second of the last accepted click.
                      if (preventDoubleClick()) {
                        return;
                      }
                      // Opens the edit screen for the user item's uuid.
                      goToFragment(EditAccountFragment.newInstance(userAccount.getUserItem().getUuid()));
                    }
                  }).build(),

              ADSettingsItem.builder()
                  .title(getString(R.string.ads_setup_2fa_title))
                  .hasSwitch(false)
                  .isChecked(false)
                  .isDisabled(userItem.getPrivilegeId() != 1)
                  .body(getString(R.string.ads_setup_2fa_body))
                  .action(() -> {
                    if(userItem.getPrivilegeId() == 1) {
                      if (preventDoubleClick()) {
                        return;
                      }
                      // Opens the add-2FA screen with the user item's uuid and nickname.
                      goToFragment(AddTwofaFragment.newInstance(userAccount.getUserItem().getUuid(), userAccount.getUserItem().getNickname()));
                    }
                  }).build(),

              ADSettingsItem.builder()
                  .title(getString(R.string.ads_change_ownership_title))
                  .hasSwitch(false)
                  .isChecked(false)
                  .isDisabled(userItem.getPrivilegeId() != 1)
                  .body(getString(R.string.ads_change_ownership_body))
                  .action(() -> {
                    if(userItem.getPrivilegeId() == 1) {
                      if (preventDoubleClick()) {
                        return;
                      }
                      // Only asks the presenter for profiles. The dialog itself is built in
                      // setOwnershipProfiles when profiles are delivered.
                      adSettingsPresenter.getProfilesForChangingOwnership();
                    }
                  }).build(),

              ADSettingsItem.builder()
                  .title(getString(R.string.ads_autofill_2fa_title))
                  .hasSwitch(true)
                  .isDisabled(false)
                  .isChecked(userAccount.isAutoFill())
                  .body(getString(R.string.ads_autofill_2fa_body))
                  .action(() -> adSettingsPresenter.onAllow2faAutoFill(uuid, true))
                  .action2(() -> adSettingsPresenter.onAllow2faAutoFill(uuid, false))
                  .build()
          ));

          // Only a non-null, non-personal profile hides the delete button; a null profile leaves
          // it visible.
          Profile profile = userItem.getProfile();
          if (profile != null && !profile.isPersonal()) {
            if (deleteButton != null) {
              deleteButton.setVisibility(View.GONE);
            }
          }
        }

        adSettingsAdapter.setData(data);

        // A vertical, non-reversed list.
        contentUiRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        contentUiRecyclerView.setAdapter(adSettingsAdapter);
      });
    } else {
      goToMainPage();
    }
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, @NonNull final Intent data) {
    // Delegates to activityResult, which also serves the ADSettingsView path.
    activityResult(requestCode, resultCode, data);
  }

  @Override
  public void activityResult(final int requestCode, final int resultCode, @NonNull final Intent data) {
    // parseActivityResult gives null for results that were not started by IntentIntegrator.
    final IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

    // A null result or empty contents, as from a cancelled scan, goes to the superclass handling.
    if (intentResult != null && StringUtil.isNotNullOrEmpty(intentResult.getContents())) {
      if (uuid != null) {
        try {
          final URI uri = new URI(intentResult.getContents());

          // A well-formed URI without a query string is reported as an invalid code.
          if(uri.getQuery() != null) {
            adSettingsPresenter.onAdd2fa(uuid, uri.getQuery());
          } else {
            Toast.makeText(getContext(), getString(R.string.twoFA_invalid_code), Toast.LENGTH_LONG).show();
          }

        } catch (URISyntaxException e) {
          // Contents that are not a valid URI get the same invalid-code message.
          Toast.makeText(getContext(), getString(R.string.twoFA_invalid_code), Toast.LENGTH_LONG).show();
        }
      } else {
        // Without an account uuid the scan has nowhere to go, so the screen leaves.
        goToMainPage();
      }
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }


  @OnClick(R.id.ad_settings_delete_btn)
  void onDeleteClick() {
    if (userAccount != null) {
      // Same one-second guard as the list rows, sharing the same timestamp.
      if(preventDoubleClick()) {
        return;
      }
      final BaseBottomDialog dialog;

      // The callback reports whether the success button was pressed. Both choices dismiss the
      // dialog first, and only the success choice deletes.
      dialog = new BaseBottomDialog(getContext(), imageLoader, (baseBottomDialog, isSuccessButton) -> {
        if (isSuccessButton) {
          baseBottomDialog.dismiss();
          // A missing uuid skips deletion and returns to the main fragment.
          if (uuid != null) {
            // A personal or profileless account is deleted on its own; any other account also
            // needs the company uuid of its profile.
            if (userAccount.getUserItem().getProfile() == null || userAccount.getUserItem().getProfile().isPersonal()) {
              adSettingsPresenter.deleteAccount(uuid);
            } else {
              adSettingsPresenter.deleteCompanyAccount(uuid, userAccount.getUserItem().getProfile().getCompanyUuid());
            }
          } else {
            goToMainFragment();
          }

        } else {
          baseBottomDialog.dismiss();
        }
      }).setInfo(getString(R.string.remove_account), getString(R.string.select_delete_option), "https://images.vendor.example/image/item/1/" + StringUtil.cleanUrl(userAccount.getUrl()))
          .setTopButton(getString(R.string.delete_account), getContext().getDrawable(R.drawable.ic_delete_forever))
          .setBottomButton(getString(R.string.keep_account), getContext().getDrawable(R.drawable.grant_new));

      // With both cancel paths off, the dialog can only be closed through its two buttons.
      dialog.setCancelable(false);
      dialog.setCanceledOnTouchOutside(false);
      dialog.show();
    } else {
      goToMainFragment();
    }
  }

  @Override
  public void onDestroyView() {
    // The presenter is detached before the views are unbound and before the superclass tears down
    // the view.
    adSettingsPresenter.unbindView(this);

    if (unbinder != null) {
      unbinder.unbind();
    }

    super.onDestroyView();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Hands the result to the dispatcher, which runs scanQRCode when the camera request comes back
    // granted.
    ADSettingsFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
  }

  /**
   * Returns true when fewer than 1000 ms have passed since the last accepted click; otherwise it
   * records the current time and returns false. Clicks at 5000, 5600 and 6100 ms give accept,
   * drop, accept, because a dropped click does not move the timestamp. Starting from 0, the first
   * click passes once elapsedRealtime is at least 1000.
   */
  private boolean preventDoubleClick() {
    if(SystemClock.elapsedRealtime() - lastClickTime < 1000) return true;
    lastClickTime = SystemClock.elapsedRealtime();
    return false;
  }


  /**
   * Dagger Module
   */
  @Module
  public static class ADSettingsFragmentModule {
    /**
     * Builds the presenter with the io scheduler for blocking work and the computation scheduler
     * for CPU work, along with the injected collaborators.
     */
    @Provides
    @NonNull
    ADSettingsPresenter provideADSettingsPresenter(@NonNull EventBus eventBus, @NonNull ADSettingsModel model, @NonNull AsyncJobsObserver asyncJobsObserver, @NonNull AnalyticsModel analyticsModel, @NonNull PreferenceModel preferenceModel, @NonNull MykiPresenter mykiPresenter) {
      return new ADSettingsPresenter(PresenterConfiguration
          .builder()
          .ioScheduler(Schedulers.io())
          .computationScheduler(Schedulers.computation())
          .build(), eventBus, model, asyncJobsObserver, analyticsModel, preferenceModel, mykiPresenter);
    }

    /**
     * provides ADSettingsModel
     *
     * @param socket                   socket connection
     * @param realmConfig              configuration of the realm db
     * @param realmUi                  realm instance used on the UI thread
     * @param databaseModel            database model
     * @param realmConfigurationFactory factory to supply RealmConfiguration instances
     * @return ADSettingsModel
     */
    @Provides
    @NonNull
    ADSettingsModel provideADSettingsModel(@NonNull Socket socket, @NonNull RealmConfiguration realmConfig, @NonNull Realm realmUi, @NonNull DatabaseModel databaseModel, @NonNull RealmConfigurationFactory realmConfigurationFactory) {
      // A new model is constructed on each call, since the method carries no scope annotation.
      return new ADSettingsModel(socket, realmConfig, realmUi, databaseModel, realmConfigurationFactory);
    }
  }

  /**
   * Dagger Subcomponent
   */
  @Subcomponent(modules = ADSettingsFragmentModule.class)
  public interface ADSettingsFragmentComponent {

    void inject(@NonNull ADSettingsFragment fragment);
  }
}
