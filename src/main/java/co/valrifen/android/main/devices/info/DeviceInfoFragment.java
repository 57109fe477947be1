/*
 * Shows one paired peripheral, found by the key passed in its arguments, and lets the user rename
 * it, tap the backup or trust cards, or disconnect it. onCreate reads the key and injects a
 * presenter through a per-fragment Dagger subcomponent. onViewCreated binds the views, builds the
 * disconnect-button animators, binds the presenter and asks it to load data. The presenter answers
 * through setPeripheral, which fills the fields and wires the cards, or through goToMainPage. User
 * actions reach the presenter with the peripheral's authKi or identifier, and on destroy the
 * presenter is unbound before the views.
 */
package co.valrifen.android.main.devices.info;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.Peripheral;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.base.utils.ViewUtil;

import dagger.Provides;
import dagger.Subcomponent;

import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class DeviceInfoFragment extends BaseFragment implements DeviceInfoView {
  /**
   * Argument key written by newInstance and read back in onCreate.
   */
  public static final String PERIPHERALS_DETAILS_ID = "PERIPHERALS_DETAILS_ID";
  /* @formatter:off */
  @Inject DeviceInfoPresenter deviceInfoPresenter;
  @Nullable @BindView(R.id.device_detail_icon_image_view) ImageView iconView;
  @Nullable @BindView(R.id.device_detail_icon_image_view_circle) ImageView imgCircle;
  @Nullable @BindView(R.id.ad_device_info_backup_enable_view) CardView enableBackup;
  @Nullable @BindView(R.id.ad_device_info_trusted_view) CardView trustedCardView;
  @Nullable @BindView(R.id.ad_device_info_nickname_text_view) EditText nicknameTV;
  @Nullable @BindView(R.id.ad_device_info_connected_text_view) TextView connectedFromTV;
  @Nullable @BindView(R.id.ad_device_info_backup_enable_text_view) TextView deviceConnectedTV;
  @Nullable @BindView(R.id.ad_device_info_trusted_text_view) TextView trustedTV;
  @Nullable @BindView(R.id.ad_device_info_last_backup_text_view) TextView lastBackupTV;
  @Nullable @BindView(R.id.device_detail_edit_btn) Button         editDoneBtn;
  @Nullable @BindView(R.id.ad_disconnect_btn) Button         disconnectBtn;


  @Nullable
  @BindView(R.id.device_detail_toolbar) Toolbar toolbar;
  @Nullable
  @BindView(R.id.device_detail_app_bar_layout) AppBarLayout appBarLayout;

  @Nullable private Unbinder unbinder;
  /* @formatter:on */

  private boolean inEditMode = false;
  /**
   * Read from the arguments in onCreate. When it is null, onViewCreated goes straight back to the
   * main fragment instead of loading.
   */
  @Nullable private String authki;
  /**
   * Set only inside setPeripheral; the edit, disconnect and home handlers read it.
   */
  @Nullable private Peripheral peripheral;

  /**
   * The four colour animators are built in setAnimators after view binding, and all of them tint
   * the disconnect button.
   */
  private ValueAnimator toDark;
  private ValueAnimator toLight;
  private ValueAnimator toLightGrey;
  private ValueAnimator toDarkGrey;


  public DeviceInfoFragment() {}

  @NonNull
  public static DeviceInfoFragment newInstance(@NonNull final String peripheralaAuthki) {
    final DeviceInfoFragment fragment = new DeviceInfoFragment();
    final Bundle args = new Bundle();

    args.putString(PERIPHERALS_DETAILS_ID, peripheralaAuthki);

    fragment.setArguments(args);
    return fragment;
  }

  /**
   * On press the button shrinks to 95% and darkens; on release it scales back with deceleration
   * and lightens, each over 150 ms. Returning false leaves the touch unconsumed, so the click
   * still reaches onDisconnect.
   */
  @OnTouch(R.id.ad_disconnect_btn)
  boolean onOverlayTouch(@NonNull View view, @NonNull MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN: {
        view.animate().scaleX(0.95f).setDuration(150).start();
        view.animate().scaleY(0.95f).setDuration(150).start();
        // The other animators are cancelled so that only one tint animation drives the button at a
        // time.
        toDarkGrey.cancel();
        toLightGrey.cancel();
        toDark.start();
        toLight.cancel();
        break;
      }
      case MotionEvent.ACTION_UP: {
        // Cancels any scale-down still running before scaling back to full size.
        view.animate().cancel();
        view.animate().scaleX(1f).setDuration(150).setInterpolator(new DecelerateInterpolator()).start();
        view.animate().scaleY(1f).setDuration(150).setInterpolator(new DecelerateInterpolator()).start();
        toDarkGrey.cancel();
        toLightGrey.cancel();
        toDark.cancel();
        toLight.start();
        break;
      }
    }
    return false;
  }

  @OnClick(R.id.device_detail_edit_btn)
  void onEditDonePressed() {
    // Leaving edit mode locks the field, sends the current text as the new nickname and hides the
    // keyboard. Entering it unlocks and focuses the field, puts the cursor after the last
    // character and shows the keyboard.
    if (inEditMode) {
      inEditMode = false;
      editDoneBtn.setText(getString(R.string.edit));
      nicknameTV.setEnabled(false);
      deviceInfoPresenter.changeNickname(nicknameTV.getText().toString(), peripheral.getAuthKi());
      hideKeyboard();
    } else {
      inEditMode = true;
      editDoneBtn.setText(getString(R.string.done));
      nicknameTV.setEnabled(true);
      nicknameTV.requestFocus();
      nicknameTV.setSelection(nicknameTV.getText().toString().length());
      showKeyboard();
    }
  }

  @OnClick(R.id.ad_disconnect_btn)
  void onDisconnect() {
    // Uses the authKi of the peripheral last applied by setPeripheral.
    deviceInfoPresenter.deAuthExtension(peripheral.getAuthKi());
  }


  /**
   * Method dagger uses to inject variables
   */
  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Expects the arguments set by newInstance; if the key is absent, authki is null.
    authki = getArguments().getString(PERIPHERALS_DETAILS_ID);
    // Builds the subcomponent from the app component, so the module below supplies this fragment's
    // model and presenter.
    final DeviceInfoFragmentComponent deviceInfoFragmentComponent = MykiApp.get(getContext())
        .appComponent().plus(new DeviceInfoFragmentModule());
    deviceInfoFragmentComponent.inject(this);
  }

  @Override
  @NonNull
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.device_info_view, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The views are bound first because setAnimators and setupToolbar use them. The presenter is
    // bound before loadData so that its results have a view to reach.
    unbinder = ButterKnife.bind(this, view);
    setAnimators();
    setHasOptionsMenu(true);
    setupToolbar(toolbar, true);
    deviceInfoPresenter.bindView(DeviceInfoFragment.this);
    if (authki != null) {
      deviceInfoPresenter.loadData(authki);
    } else {
      goToMainFragment();
    }
  }

  @Override
  public void onCreateOptionsMenu(@Nullable Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // The check compares the trimmed text but sends it untrimmed. So "Laptop " against the
        // nickname "Laptop" sends nothing, while "Laptop 2 " is sent with its trailing space.
        if (!peripheral.getNickname().equals(nicknameTV.getText().toString().trim())) {
          deviceInfoPresenter.changeNickname(nicknameTV.getText().toString(), peripheral.getAuthKi());
        }
        getBaseActivity().onBackPressed();

        break;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * set Peripheral to view
   * @param peripheral Peripheral object which the view has to represent
   */
  @Override
  public void setPeripheral(@NonNull final Peripheral peripheral) {
    // All work, including storing the peripheral, runs inside runOnUiThreadIfFragmentAlive.
    // Handlers therefore only see a peripheral once it has been applied here.
    runOnUiThreadIfFragmentAlive(() -> {
      this.peripheral = peripheral;
      // The Mac match compares the whole string and ignores case. The Windows and Linux checks are
      // case-sensitive substring tests, so "Windows 10" gets the Windows assets while "linux"
      // falls through to the default.
      if (peripheral.getOs().equalsIgnoreCase("Mac OS")) {
        iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.mac_rounded));
        appBarLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.mac_background));
      } else if (peripheral.getOs().contains("Windows")) {
        iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.windows_rounded));
        appBarLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.windows_background));
      } else if (peripheral.getOs().contains("Linux")) {
        iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.linux_rounded));
        appBarLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.linux_background));
      }else {
        iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.default_rounded));
        appBarLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.default_background));
      }
      // The peripheral's colour string tints the circle; Color.parseColor throws
      // IllegalArgumentException for a string it cannot parse.
      imgCircle.setImageDrawable(ViewUtil.tintMyDrawable(ContextCompat.getDrawable(getContext(), R.drawable.circle), Color.parseColor(peripheral.getColor())));

      nicknameTV.setText(peripheral.getNickname());
      connectedFromTV.setText(peripheral.getLocation());
      // Yes is shown in the accent colour and no in translucent white; the trust row below follows
      // the same rule.
      if (peripheral.isBackupEnabled()) {
        deviceConnectedTV.setText(R.string.yes);
        deviceConnectedTV.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
      } else {
        deviceConnectedTV.setText(R.string.no);
        deviceConnectedTV.setTextColor(ContextCompat.getColor(getContext(), R.color.snowWhiteTransparent));
      }
      if (peripheral.isTrusted()) {
        trustedTV.setText(R.string.yes);
        trustedTV.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
      } else {
        trustedTV.setText(R.string.no);
        trustedTV.setTextColor(ContextCompat.getColor(getContext(), R.color.snowWhiteTransparent));
      }
      // A positive lastBackup is taken as epoch milliseconds and shown as day/month/two-digit year
      // without zero padding. Zero or less shows the never string.
      lastBackupTV.setText(peripheral.getLastBackup()>0?DateFormat.format("d/M/yy", peripheral.getLastBackup()):getContext().getString(R.string.never));
      // Each call replaces the card listeners, so they always capture the identifier of the latest
      // peripheral.
      enableBackup.setOnClickListener(v -> {
        deviceInfoPresenter.sendEventEnableSecureBckp(peripheral.getIdentifier());
      });
      trustedCardView.setOnClickListener(v -> deviceInfoPresenter.sendEventTrustedPeripheral(peripheral.getIdentifier()));
    });
  }

  /**
   * Must run after ButterKnife.bind, because it styles and targets disconnectBtn. Each animator
   * runs for 150 ms between two colours, with a factor-2 deceleration that eases out more sharply
   * than the default.
   */
  void setAnimators(){
    disconnectBtn.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rounded_rect_red));
    disconnectBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
    disconnectBtn.setText(getString(R.string.disconnect));
    toDark = ObjectAnimator
        .ofInt(disconnectBtn, "backgroundTint",
            ContextCompat.getColor(getContext(), R.color.red), ContextCompat.getColor(getContext(), R.color.red_dark))
        .setDuration(150);
    toDark.setInterpolator(new DecelerateInterpolator(2));
    // ArgbEvaluator interpolates each colour channel separately; blending the packed integers
    // directly would pass through unrelated colours.
    toDark.setEvaluator(new ArgbEvaluator());
    // The update listener applies the animated colour as a tint list. The null check covers frames
    // that arrive after the views are unbound.
    toDark.addUpdateListener(valueAnimator -> {
      int newVal = ((Number) valueAnimator.getAnimatedValue()).intValue();
      if (disconnectBtn != null) {
        disconnectBtn.setBackgroundTintList(ColorStateList.valueOf(newVal));
      }
    });


    // Mirror of toDark, going from the dark red back to the normal red when the button is
    // released.
    toLight = ObjectAnimator
        .ofInt(disconnectBtn, "backgroundTint", ContextCompat.getColor(getContext(), R.color.red_dark),
            ContextCompat.getColor(getContext(), R.color.red))
        .setDuration(150);
    toLight.setInterpolator(new DecelerateInterpolator(2));
    toLight.setEvaluator(new ArgbEvaluator());
    toLight.addUpdateListener(valueAnimator -> {
      int newVal = ((Number) valueAnimator.getAnimatedValue()).intValue();
      if (disconnectBtn != null) {
        disconnectBtn.setBackgroundTintList(ColorStateList.valueOf(newVal));
      }
    });


    // Same pattern as the red pair, but between colorPrimary and colorPrimaryOpaque.
    toDarkGrey = ObjectAnimator
        .ofInt(disconnectBtn, "backgroundTint", ContextCompat.getColor(getContext(), R.color.colorPrimary), ContextCompat.getColor(getContext(), R.color.colorPrimaryOpaque))
        .setDuration(150);
    toDarkGrey.setInterpolator(new DecelerateInterpolator(2));
    toDarkGrey.setEvaluator(new ArgbEvaluator());
    toDarkGrey.addUpdateListener(valueAnimator -> {
      int newVal = ((Number) valueAnimator.getAnimatedValue()).intValue();
      if (disconnectBtn != null) {
        disconnectBtn.setBackgroundTintList(ColorStateList.valueOf(newVal));
      }
    });


    toLightGrey = ObjectAnimator
        .ofInt(disconnectBtn, "backgroundTint", ContextCompat.getColor(getContext(), R.color.colorPrimaryOpaque),
            ContextCompat.getColor(getContext(), R.color.colorPrimary))
        .setDuration(150);
    toLightGrey.setInterpolator(new DecelerateInterpolator(2));
    toLightGrey.setEvaluator(new ArgbEvaluator());
    toLightGrey.addUpdateListener(valueAnimator -> {
      int newVal = ((Number) valueAnimator.getAnimatedValue()).intValue();
      if (disconnectBtn != null) {
        disconnectBtn.setBackgroundTintList(ColorStateList.valueOf(newVal));
      }
    });
  }

  /**
   * Closes the device info and returns to the main page
   */
  @Override
  public void goToMainPage() {
    // Navigation goes through the same alive check as setPeripheral, so a late call from the
    // presenter does nothing once the fragment is gone.
    runOnUiThreadIfFragmentAlive(() -> {
      goToMainFragment();
    });
  }

  /**
   * Unbinds the presenter and the views
   */
  @Override
  public void onDestroyView() {
    // The presenter is unbound before ButterKnife clears the views, so it stops reaching them
    // before they go.
    deviceInfoPresenter.unbindView(DeviceInfoFragment.this);
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroyView();
  }

  /**
   * Its provider methods carry no scope annotation, so each injection gets a new model and a new
   * presenter. The presenter's configuration uses the io and computation schedulers.
   */
  @dagger.Module
  public static class DeviceInfoFragmentModule {

    @NonNull
    @Provides
    DeviceInfoModel provideDeviceInfoModel(@NonNull final Socket socket,
                                           @NonNull final Realm realm,
                                           @NonNull final RealmConfiguration realmConfiguration,
                                           @NonNull final EventBus eventBus) {
      return new DeviceInfoModel(socket, realm, realmConfiguration, eventBus);
    }

    @NonNull
    @Provides
    DeviceInfoPresenter provideDeviceInfoPresenter(@NonNull final AnalyticsModel analyticsModel,
                                         @NonNull final DeviceInfoModel deviceInfoModel,
                                         @NonNull final EventBus eventBus,
                                         @NonNull final AsyncJobsObserver asyncJobsObserver) {
      return new DeviceInfoPresenter(PresenterConfiguration.builder()
          .ioScheduler(Schedulers.io())
          .computationScheduler(Schedulers.computation())
          .build(), analyticsModel, deviceInfoModel, eventBus, asyncJobsObserver);
    }
  }

  /**
   * Created in onCreate through appComponent().plus. Dependencies that the module's methods take
   * but do not provide, such as Socket, Realm and EventBus, must come from the app component.
   */
  @Subcomponent(modules = DeviceInfoFragmentModule.class)
  public interface DeviceInfoFragmentComponent {
    void inject(@NonNull final DeviceInfoFragment deviceInfoFragment);
  }
}
