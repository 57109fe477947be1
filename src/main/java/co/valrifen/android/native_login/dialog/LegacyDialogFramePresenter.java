/*
 * Links the dialog activity to the event bus. Binding a view registers the presenter as a
 * subscriber, and a CloseActivityEvent then asks the bound view to close its page. unbindView
 * removes the subscription again.
 */
package co.valrifen.android.native_login.dialog;

import android.support.annotation.NonNull;

import co.valrifen.android.base.events.CloseActivityEvent;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.Presenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class LegacyDialogFramePresenter extends Presenter<LegacyDialogView>
{

  @NonNull
  private final PreferenceModel preferenceModel;
  @NonNull
  private final EventBus eventBus;

  LegacyDialogFramePresenter(@NonNull final PreferenceModel preferenceModel,
      @NonNull final EventBus eventBus)
  {
    this.preferenceModel = preferenceModel;
    this.eventBus = eventBus;
  }

  @Override
  public void bindView(@NonNull final LegacyDialogView view) {
    Timber.d("Registering Event Bus");
    super.bindView(view);
    // EventBus throws if the same subscriber registers twice, so this check lets bindView run
    // again without failing.
    if (!eventBus.isRegistered(this)) {
      eventBus.register(this);
    }
  }

  @Override
  public void unbindView(@NonNull final LegacyDialogView view) {
    Timber.d("Unregistering Event Bus");
    super.unbindView(view);
    eventBus.unregister(this);
  }

  @Subscribe
  public void onCloseActivityEvent(@NonNull CloseActivityEvent event) {
    Timber.i("<--- Event %s", event.toString());
    // view() can be null once the view is unbound, and in that case the event is ignored.
    LegacyDialogView view = view();
    if (view != null) {
      view.closePage();
    }
  }

}
