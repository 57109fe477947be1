package co.valrifen.android.base.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.DatePicker;
import android.widget.TextView;

import co.valrifen.android.R;
import co.valrifen.android.base.events.SetDateEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Date picker dialog for a form's date. The picked date, written as day/month/year, goes into the
 * given labels and is posted as a {@link SetDateEvent} that says whether it is the expiry date.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

  /**
   * The form in which the dates are shown and kept.
   */
  private static final String DATE_PATTERN = "dd/MM/yyyy";

  @NonNull private final List<TextView> dates;
  @Nullable private final EventBus eventBus;
  private final boolean expiration;

  /**
   * Only for the system, which recreates the dialog after a configuration change; such a dialog
   * has no labels to fill and closes at once.
   */
  public DatePickerFragment() {
    // With an empty list and a null bus, onCreate dismisses this instance, and onDateSet would
    // write to no label and post nothing.
    this(new ArrayList<>(), null, false);
  }

  /**
   * @param dates the labels that show the date; the first one gives the date to start on
   * @param expiration true for an expiry date, false for an issue date
   */
  public DatePickerFragment(@NonNull final List<TextView> dates, @Nullable final EventBus eventBus,
      final boolean expiration) {
    this.dates = dates;
    this.eventBus = eventBus;
    this.expiration = expiration;
  }

  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A null bus marks the instance the system made through the no-argument constructor. Turning
    // off showsDialog first means no dialog is built for it, and the state-loss variant lets the
    // dismiss run even after state was saved.
    if (eventBus == null) {
      setShowsDialog(false);
      dismissAllowingStateLoss();
    }
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
    final Calendar calendar = Calendar.getInstance();
    if (!dates.isEmpty()) {
      final String shown = dates.get(0).getText().toString();
      try {
        // Locale.ENGLISH keeps the digits ASCII on every device, so the text written by onDateSet
        // parses back. The parse is lenient, so a day of 32 rolls into the next month instead of
        // failing.
        calendar.setTime(new SimpleDateFormat(DATE_PATTERN, Locale.ENGLISH).parse(shown));
      } catch (ParseException exception) {
        // Nothing picked yet (a placeholder such as "-"), so the picker starts on today.
        Timber.v("No date in \"%s\"", shown);
      }
    }
    return new DatePickerDialog(getActivity(), R.style.date_dialog, this,
        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DAY_OF_MONTH));
  }

  @Override
  public void onDateSet(@NonNull final DatePicker view, final int year, final int month,
      final int dayOfMonth) {
    final Calendar calendar = Calendar.getInstance();
    // clear() drops the hour, minutes and milliseconds that getInstance() carried, leaving exactly
    // the picked day.
    calendar.clear();
    // month is zero-based, as the picker gives it; the pattern writes it one-based, so 0 prints as
    // "01".
    calendar.set(year, month, dayOfMonth);
    final String date =
        new SimpleDateFormat(DATE_PATTERN, Locale.ENGLISH).format(calendar.getTime());
    for (final TextView textView : dates) {
      textView.setText(date);
    }
    // The event goes out even when the list of labels is empty.
    if (eventBus != null) {
      final SetDateEvent event = new SetDateEvent(date, expiration);
      Timber.d("---> Event %s", event.toString());
      eventBus.post(event);
    }
  }
}
