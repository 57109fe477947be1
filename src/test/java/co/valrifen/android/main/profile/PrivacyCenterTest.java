package co.valrifen.android.main.profile;

import static org.junit.Assert.assertFalse;

import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.BaseActivity;
import co.valrifen.android.main.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The privacy center's anonymous data screen stores the user's choice. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyCenterTest {

  @Test
  public void optingOutOfAnonymousDataIsStored() {
    PreferenceModel preferences = Host.app().preferenceModel();
    // The test starts opted in, so the tap has a stored choice to change.
    preferences.setAnonymousDataOpt(true);
    BaseActivity activity = Host.show(new ProfileFragment());
    Host.tap(activity, "Privacy center");
    Host.tap(activity, "Anonymous data");
    Host.tap(activity, "Stop sharing anonymous data");
    // The choice is stored as soon as the button is tapped, before leaving the screen.
    assertFalse(preferences.isAnonymousDataOptIn());

    // Back in the privacy center, the row shows the stored choice.
    Host.back(activity);
    Host.tap(activity, "Off");
  }
}
