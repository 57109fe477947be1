/*
 * Changes the signed-in phone number from the profile screen. It enters a new number and waits for
 * the verification step, types a code that is deliberately wrong, and checks both the error and
 * the unchanged stored number. It then types the code the server recorded and waits for the stored
 * number to switch. The session is closed in finally.
 */
package co.valrifen.android.main.profile;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import co.valrifen.android.AppSession;
import co.valrifen.android.R;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.BaseActivity;
import co.valrifen.android.main.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The More page's change of phone number, with the code the server texts to the new number. */
@RunWith(RobolectricTestRunner.class)
public class ChangeNumberTest {

  @Test
  public void theAccountMovesToTheNewNumberWithTheTextedCodeButNotWithAWrongOne() {
    AppSession session = new AppSession();
    try {
      Host.signUp(session.server, "+4915100000001");
      // Held across the whole flow to prove that the stored number changes only after the correct
      // code.
      PreferenceModel preferences = Host.app().preferenceModel();
      BaseActivity activity = Host.show(new ProfileFragment());
      Host.tap(activity, "Change phone number");
      // The view is taken from the top fragment after the tap, so it is the change-number screen.
      View screen = Host.top(activity).getView();
      ((EditText) screen.findViewById(R.id.change_number_new_phone_number_edit_text)).setText("+4915100000002");
      // The verify container becomes visible only after the server has accepted the new number and
      // sent a code to it.
      Host.tap(activity, "Next");
      Host.await(() -> screen.findViewById(R.id.change_number_verify_container).isShown());

      String code = session.server.lastCodeFor("+4915100000002");
      EditText codeField = screen.findViewById(R.id.change_number_sms_edit_text);
      // Only the first digit is changed, to "9" unless it already is '9' and then to "0"; for
      // example 123456 becomes 923456 and 987654 becomes 087654, so the code always differs.
      codeField.setText((code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
      TextInputLayout codeLayout = screen.findViewById(R.id.change_number_sms_input_layout);
      // No submit tap is made; typing the code starts the check, so the test waits for the error
      // to appear.
      Host.await(() -> codeLayout.getError() != null);
      assertEquals("This code is wrong, try again", codeLayout.getError().toString());
      assertEquals("+4915100000001", preferences.getPhoneNumber());

      codeField.setText(code);
      Host.await(() -> preferences.getPhoneNumber().equals("+4915100000002"));
    } finally {
      session.close();
    }
  }
}
