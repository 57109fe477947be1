/*
 * Seeds three accounts through DatabaseModel, two of them sharing a weak password and one with a
 * strong password. It then opens the security dashboard from the profile screen, checks each
 * counter and the overall score, and taps the Weak filter to check the length of its list.
 */
package co.valrifen.android.main.profile;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import co.valrifen.android.AppSession;
import co.valrifen.android.OtherUsers;
import co.valrifen.android.R;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.ui.BaseActivity;
import co.valrifen.android.main.Host;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The More page opens the security dashboard, which rates the stored accounts' passwords. */
@RunWith(RobolectricTestRunner.class)
public class SecurityDashboardTest {

  @Test
  public void theDashboardCountsWeakAndReusedPasswordsOfTheStoredAccounts() throws Exception {
    AppSession session = new AppSession();
    OtherUsers.signInApp(session.server, "+15550001111", "Ana");
    DatabaseModel database = Host.database();
    // The two accounts with "123456" make both the weak count and the reused count 2; the third
    // account counts as neither.
    database.addUserAccount(new JSONObject().put("accountName", "Mail").put("password", "123456"), null, true);
    database.addUserAccount(new JSONObject().put("accountName", "Shop").put("password", "123456"), null, true);
    database.addUserAccount(new JSONObject().put("accountName", "Bank").put("password", "v7#Lq9!tTz2@Wm4p"), null, true);

    BaseActivity activity = Host.show(new ProfileFragment());
    Host.tap(activity, "Security dashboard");
    View dashboard = Host.top(activity).getView();
    assertEquals("3", text(dashboard, R.id.sd_all_nbr_txt));
    assertEquals("2", text(dashboard, R.id.sd_weak_nbr_txt));
    assertEquals("2", text(dashboard, R.id.sd_reused_nbr_txt));
    assertEquals("0", text(dashboard, R.id.sd_old_nbr_txt));
    assertEquals("2", text(dashboard, R.id.sd_at_risk_nbr_txt));
    // The expected 33% matches 1 of the 3 accounts falling outside the at-risk count.
    assertEquals("33%", text(dashboard, R.id.sd_security_score_value));

    // After the tap, the password list on the same dashboard view shows only the weak entries.
    Host.tap(activity, "Weak");
    RecyclerView list = dashboard.findViewById(R.id.dashboard_security_pass_rv);
    assertEquals(2, list.getAdapter().getItemCount());
    session.close();
  }

  /**
   * Reads the view's text as a String; the id must belong to a TextView, or the cast fails.
   */
  private static String text(View view, int id) {
    return ((TextView) view.findViewById(id)).getText().toString();
  }
}
