/*
 * Shows the given CountryAdapter in a vertical RecyclerView under a search field. Every change of
 * the field's text is passed to the adapter's filter, and the field is emptied each time the
 * dialog starts.
 */
package co.valrifen.android.signup.verify.country_picker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Window;
import android.widget.EditText;

import co.valrifen.android.R;

/**
 * A searchable list of countries. The pick itself reaches the screen as the adapter's
 * {@link CountryEvent}; the screen dismisses the dialog when it gets it.
 */
public class CountryPickerDialog extends Dialog {

  @NonNull private final CountryAdapter countryAdapter;

  public CountryPickerDialog(@NonNull final Context context,
      @NonNull final CountryAdapter countryAdapter) {
    super(context);
    this.countryAdapter = countryAdapter;
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must come before setContentView, because Android rejects window features requested after
    // content has been added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.country_picker_view);

    final RecyclerView list = findViewById(R.id.country_picker_list);
    list.setLayoutManager(new LinearLayoutManager(getContext()));
    list.setAdapter(countryAdapter);

    final EditText search = findViewById(R.id.country_picker_search);
    search.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(@NonNull final Editable s) {
        // The whole current text goes in on each change, not just the edited part, so clearing the
        // field passes an empty string.
        countryAdapter.filter(s.toString());
      }
    });
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Each opening starts from the whole list.
    final EditText search = findViewById(R.id.country_picker_search);
    // onCreate runs only on the first show, so without this the text would survive a dismiss and a
    // later show. Clearing only a non-empty field avoids a needless filter call, since setText
    // fires the watcher.
    if (search != null && search.length() > 0) {
      search.setText("");
    }
  }
}
