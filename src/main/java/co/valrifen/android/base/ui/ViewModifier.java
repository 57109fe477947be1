/*
 * Declares a transformation that adjusts a view and returns one of the same type.
 */
package co.valrifen.android.base.ui;

import android.support.annotation.NonNull;
import android.view.View;

public interface ViewModifier {
  @NonNull
  <T extends View> T modify(@NonNull final T view);
}
