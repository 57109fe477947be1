/*
 * Lists every ISO country with its calling code and flag, named in the device's default language
 * and sorted by those names, and narrows the list as the user searches. countries holds the full
 * sorted list, built once in the constructor. shown is the filtered subset that the RecyclerView
 * methods read, which is why filter ends with notifyDataSetChanged. Tapping a row posts a
 * CountryEvent with the row's ISO code to the EventBus; the adapter keeps no selection of its own.
 */
package co.valrifen.android.signup.verify.country_picker;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.valrifen.android.R;
import co.valrifen.android.base.utils.ViewUtil;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * The countries of the world with their flags and calling codes, in the order of their names in
 * the device's language. Tapping one posts a {@link CountryEvent} with its two-letter ISO code.
 */
public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder> {

  @NonNull private final Context context;
  @NonNull private final LayoutInflater layoutInflater;
  @NonNull private final EventBus eventBus;
  /**
   * Full list, sorted once in the constructor and not changed after that.
   */
  @NonNull private final List<Country> countries = new ArrayList<>();
  /**
   * Rows on display; positions in onBindViewHolder index into this list.
   */
  @NonNull private final List<Country> shown = new ArrayList<>();

  public CountryAdapter(@NonNull final Context context,
      @NonNull final LayoutInflater layoutInflater, @NonNull final EventBus eventBus) {
    this.context = context;
    this.layoutInflater = layoutInflater;
    this.eventBus = eventBus;

    final Map<String, Integer> callingCodes = callingCodes(context);
    for (final String code : Locale.getISOCountries()) {
      // A locale with only a country gives that country's name in the default display language.
      final String name = new Locale("", code).getDisplayCountry();
      // callingCodes.get returns null for a code the phone library gives no calling code, and such
      // rows show an empty code.
      countries.add(new Country(code, name, callingCodes.get(code)));
    }
    // Collator sorts by the default locale's rules rather than by raw character value.
    final Collator collator = Collator.getInstance();
    Collections.sort(countries, (a, b) -> collator.compare(a.name, b.name));
    shown.addAll(countries);
  }

  /**
   * Shows only the countries whose name or ISO code starts with the query (any case), or whose
   * calling code does; an empty query shows all.
   */
  public void filter(@Nullable final String query) {
    // Null and blank queries both become empty and show every country.
    final String q = query == null ? "" : query.trim().toLowerCase(Locale.getDefault());
    shown.clear();
    for (final Country country : countries) {
      // A row matches by name prefix, by exact two-letter code, or by calling-code prefix
      // including the plus. With an English locale "de" keeps Denmark by name and Germany by its
      // code DE; "+4" keeps every calling code starting with 4, while "44" without the plus
      // matches no calling code.
      if (q.isEmpty()
          || country.name.toLowerCase(Locale.getDefault()).startsWith(q)
          || country.code.toLowerCase(Locale.ENGLISH).equals(q)
          || (country.callingCode != null && ("+" + country.callingCode).startsWith(q))) {
        shown.add(country);
      }
    }
    // The whole list is redrawn, since filtering can add or remove rows anywhere.
    notifyDataSetChanged();
  }

  @NonNull
  @Override
  public CountryViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
    return new CountryViewHolder(
        layoutInflater.inflate(R.layout.country_picker_item, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull final CountryViewHolder holder, final int position) {
    final Country country = shown.get(position);
    holder.name.setText(country.name);
    holder.callingCode.setText(country.callingCode != null ? "+" + country.callingCode : "");
    final int flag = ViewUtil.getFlagResId(context, country.code);
    if (flag != 0) {
      holder.flag.setImageResource(flag);
    } else {
      holder.flag.setImageDrawable(null);
    }
    // The listener captures this row's country, so rebinding a recycled holder replaces it with
    // the new row's country.
    holder.itemView.setOnClickListener(v -> {
      final CountryEvent event = CountryEvent.builder().countryCode(country.code).build();
      Timber.d("---> Event %s", event.toString());
      eventBus.post(event);
    });
  }

  @Override
  public int getItemCount() {
    return shown.size();
  }

  /**
   * ISO code to calling code, from the phone number library's table (no number metadata needed).
   */
  @NonNull
  private static Map<String, Integer> callingCodes(@NonNull final Context context) {
    final Map<String, Integer> map = new HashMap<>();
    final PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.createInstance(context);
    for (final Integer callingCode : phoneNumberUtil.getSupportedCallingCodes()) {
      for (final String region : phoneNumberUtil.getRegionCodesForCountryCode(callingCode)) {
        // A region listed under two calling codes keeps the first one met in the library's
        // iteration order.
        if (!map.containsKey(region)) {
          map.put(region, callingCode);
        }
      }
    }
    return map;
  }

  private static final class Country {
    @NonNull final String code;
    @NonNull final String name;
    /**
     * Null when no calling code is known for the code.
     */
    @Nullable final Integer callingCode;

    Country(@NonNull final String code, @NonNull final String name,
        @Nullable final Integer callingCode) {
      this.code = code;
      this.name = name;
      this.callingCode = callingCode;
    }
  }

  static final class CountryViewHolder extends RecyclerView.ViewHolder {
    @NonNull final ImageView flag;
    @NonNull final TextView name;
    @NonNull final TextView callingCode;

    CountryViewHolder(@NonNull final View itemView) {
      super(itemView);
      flag = itemView.findViewById(R.id.country_item_flag);
      name = itemView.findViewById(R.id.country_item_name);
      callingCode = itemView.findViewById(R.id.country_item_code);
    }
  }
}
