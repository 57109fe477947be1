/*
 * Hosts the legacy autofill dialog inside an activity whose only job is to show it. onCreate
 * injects dependencies through a subcomponent, binds the presenter, reads the app name, package
 * name and URL from the intent extras and shows the dialog. The activity finishes when it pauses
 * or when the presenter calls closePage, and it dismisses the dialog when back is pressed. The
 * nested module builds the presenter from the injected preference model and event bus.
 */
package co.valrifen.android.native_login.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.inputmethod.InputMethodManager;

import co.valrifen.android.MykiApp;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;

import dagger.Module;
import dagger.Provides;
import dagger.Subcomponent;

import io.realm.Realm;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class LegacyDialogFrameActivity extends AppCompatActivity implements LegacyDialogView {

  /**
   * Created in onCreate. onBackPressed, onPause and closePage all dismiss it, so they rely on
   * onCreate having run first.
   */
  LegacyAutofillDialog legacyAutofillDialog;
  /**
   * These start as empty strings and stay so when there are no extras. A bundle that lacks a key
   * sets the field to null instead, because Bundle.getString returns null for an absent key.
   */
  String appName = "";
  String packageName = "";
  String url = "";

  @Inject
  EventBus eventBus;
  @Inject
  PreferenceModel preferenceModel;
  @Inject
  Realm realmUi;
  @Inject
  MykiImageLoader mykiImageLoader;
  @Inject
  LegacyDialogFramePresenter legacyDialogFramePresenter;

  @Override
  protected void onCreate(final Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    // Injection must come before bindView on the next line, because legacyDialogFramePresenter is
    // null until inject fills it.
    MykiApp.get(this).appComponent().plus(new LegacyDialogFrameActivityModule()).inject(this);

    legacyDialogFramePresenter.bindView(this);

    if (getIntent() != null) {
      Bundle extras = getIntent().getExtras();
      if (extras != null) {
        appName = extras.getString("APP_NAME_AUTOLIFF_STR");
        packageName = extras.getString("PACKAGE_NAME_AUTOLIFF_STR");
        url = extras.getString("URL_AUTOLIFF_STR");
      }
    }
    legacyAutofillDialog = LegacyAutofillDialog
        .newInstance(this, preferenceModel, appName, packageName, url,mykiImageLoader,
                     eventBus, realmUi);

    // Shows the dialog under the tag "autofill_dialog" through this activity's support fragment
    // manager.
    legacyAutofillDialog.show(getSupportFragmentManager(), "autofill_dialog");
  }

  public void showKeyboard() {
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 5);
  }

  @Override
  public void onBackPressed() {
    legacyAutofillDialog.dismiss();
    super.onBackPressed();
  }

  @Override
  protected void onPause() {
    legacyAutofillDialog.dismiss();
    super.onPause();
    finish();
    overridePendingTransition(0,0);
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  public void closePage() {
    legacyAutofillDialog.dismiss();
    finish();
    overridePendingTransition(0,0);
  }

  @Override
  protected void onDestroy()
  {
    legacyDialogFramePresenter.unbindView(this);
    super.onDestroy();
  }

  @Module
  public static class LegacyDialogFrameActivityModule {

    @Provides
    @NonNull
    LegacyDialogFramePresenter provideLegacyDialogFrameActivityPresenter(
        @NonNull final PreferenceModel preferenceModel,
        @NonNull final EventBus eventBus
    )
    {
      return new LegacyDialogFramePresenter(preferenceModel, eventBus);
    }

  }

  @Subcomponent(modules = LegacyDialogFrameActivityModule.class)
  public interface LegacyDialogFrameActivityComponent {

    void inject(@NonNull LegacyDialogFrameActivity legacyDialogFrameActivity);

  }
}
