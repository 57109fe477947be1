/*
 * Connects a ProFeaturesFragment's fields and clicks to views in its layout, and undoes both in
 * unbind. Five views are looked up as optional, so those fields stay null when the layout lacks
 * them. The buy and back views are required and are kept here so unbind can detach their
 * listeners. A second unbind call throws IllegalStateException.
 */
package co.valrifen.android.main.profile.billing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.valrifen.android.R;

/**
 * Binds the pro features page. The back and buy buttons are required, as they carry the clicks.
 */
public class ProFeaturesFragment_ViewBinding implements Unbinder {
  private ProFeaturesFragment target;

  private View viewBack;

  private View viewBuy;

  @UiThread
  public ProFeaturesFragment_ViewBinding(final ProFeaturesFragment target, View source) {
    this.target = target;

    View view;
    target.iconImageView = Utils.findOptionalViewAsType(source, R.id.pro_features_icon, "field 'iconImageView'", ImageView.class);
    target.titleTextView = Utils.findOptionalViewAsType(source, R.id.pro_features_title, "field 'titleTextView'", TextView.class);
    target.descriptionTextView = Utils.findOptionalViewAsType(source, R.id.pro_features_description, "field 'descriptionTextView'", TextView.class);
    target.itemsCountTextView = Utils.findOptionalViewAsType(source, R.id.pro_features_items_count, "field 'itemsCountTextView'", TextView.class);
    target.statusTextView = Utils.findOptionalViewAsType(source, R.id.pro_features_status, "field 'statusTextView'", TextView.class);
    // Throws if the id is absent, naming both the field and the method in the message; castView
    // then checks the view is a TextView.
    view = Utils.findRequiredView(source, R.id.pro_features_buy_button, "field 'buyButton' and method 'onBuyClick'");
    target.buyButton = Utils.castView(view, R.id.pro_features_buy_button, "field 'buyButton'", TextView.class);
    viewBuy = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a quick double
    // tap calls onBuyClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pro_features_back_button, "method 'onBackClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProFeaturesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above catches any repeated unbind.
    this.target = null;

    target.iconImageView = null;
    target.titleTextView = null;
    target.descriptionTextView = null;
    target.itemsCountTextView = null;
    target.statusTextView = null;
    target.buyButton = null;

    // Removing the listeners keeps these views from holding the fragment through the anonymous
    // classes.
    viewBuy.setOnClickListener(null);
    viewBuy = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
