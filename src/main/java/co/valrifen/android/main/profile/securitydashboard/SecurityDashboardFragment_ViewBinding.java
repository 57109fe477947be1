package co.valrifen.android.main.profile.securitydashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.valrifen.android.R;

/**
 * ButterKnife binding for SecurityDashboardFragment: looks up the score, count and list views and
 * wires the five category circles to their click handlers; unbind() releases them once.
 */
public class SecurityDashboardFragment_ViewBinding implements Unbinder {
  private SecurityDashboardFragment target;

  private View allClickView;

  private View weakClickView;

  private View reusedClickView;

  private View oldClickView;

  private View atRiskClickView;

  @UiThread
  public SecurityDashboardFragment_ViewBinding(final SecurityDashboardFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.securityScoreValueTV = Utils.findOptionalViewAsType(source, R.id.sd_security_score_value, "field 'securityScoreValueTV'", TextView.class);
    target.securityHintTV = Utils.findOptionalViewAsType(source, R.id.sd_hint_txt, "field 'securityHintTV'", TextView.class);
    target.sdWeakCountTV = Utils.findOptionalViewAsType(source, R.id.sd_weak_nbr_txt, "field 'sdWeakCountTV'", TextView.class);
    target.sdReusedCountTV = Utils.findOptionalViewAsType(source, R.id.sd_reused_nbr_txt, "field 'sdReusedCountTV'", TextView.class);
    target.sdOldCountTV = Utils.findOptionalViewAsType(source, R.id.sd_old_nbr_txt, "field 'sdOldCountTV'", TextView.class);
    target.sdAtRiskCountTV = Utils.findOptionalViewAsType(source, R.id.sd_at_risk_nbr_txt, "field 'sdAtRiskCountTV'", TextView.class);
    target.sdAllCountTV = Utils.findOptionalViewAsType(source, R.id.sd_all_nbr_txt, "field 'sdAllCountTV'", TextView.class);
    target.sdAccountsPasswordsRV = Utils.findOptionalViewAsType(source, R.id.dashboard_security_pass_rv, "field 'sdAccountsPasswordsRV'", RecyclerView.class);
    // The circles carry a click handler as well as a field, so they are required views.
    view = Utils.findRequiredView(source, R.id.sd_weak_layout, "field 'sdWeakLayout' and method 'weakClicked'");
    target.sdWeakLayout = Utils.castView(view, R.id.sd_weak_layout, "field 'sdWeakLayout'", LinearLayout.class);
    weakClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weakClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sd_reused_layout, "field 'sdReusedLayout' and method 'resusedClicked'");
    target.sdReusedLayout = Utils.castView(view, R.id.sd_reused_layout, "field 'sdReusedLayout'", LinearLayout.class);
    reusedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resusedClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sd_old_layout, "field 'sdOldLayout' and method 'oldClicked'");
    target.sdOldLayout = Utils.castView(view, R.id.sd_old_layout, "field 'sdOldLayout'", LinearLayout.class);
    oldClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oldClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sd_at_risk_layout, "field 'sdAtRiskLayout' and method 'atRiskClicked'");
    target.sdAtRiskLayout = Utils.castView(view, R.id.sd_at_risk_layout, "field 'sdAtRiskLayout'", LinearLayout.class);
    atRiskClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.atRiskClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sd_all_layout, "field 'sdAllLayout' and method 'allClicked'");
    target.sdAllLayout = Utils.castView(view, R.id.sd_all_layout, "field 'sdAllLayout'", LinearLayout.class);
    allClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allClicked();
      }
    });
    target.sdShieldIV = Utils.findOptionalViewAsType(source, R.id.dashboard_security_iv, "field 'sdShieldIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecurityDashboardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.securityScoreValueTV = null;
    target.securityHintTV = null;
    target.sdWeakCountTV = null;
    target.sdReusedCountTV = null;
    target.sdOldCountTV = null;
    target.sdAtRiskCountTV = null;
    target.sdAllCountTV = null;
    target.sdAccountsPasswordsRV = null;
    target.sdWeakLayout = null;
    target.sdReusedLayout = null;
    target.sdOldLayout = null;
    target.sdAtRiskLayout = null;
    target.sdAllLayout = null;
    target.sdShieldIV = null;

    weakClickView.setOnClickListener(null);
    weakClickView = null;
    reusedClickView.setOnClickListener(null);
    reusedClickView = null;
    oldClickView.setOnClickListener(null);
    oldClickView = null;
    atRiskClickView.setOnClickListener(null);
    atRiskClickView = null;
    allClickView.setOnClickListener(null);
    allClickView = null;
  }
}
