/*
 * A search filter that does no background work: performFiltering returns empty results, and
 * publishResults, which Filter runs on the UI thread, passes the query text to the adapter's
 * filterResults.
 */
package co.valrifen.android.main.user_items.idcards.list;

import android.support.annotation.NonNull;
import android.widget.Filter;

/**
 * The search bar filter for id cards
 */
public class IdCardsFilter extends Filter {

  private final IdCardsAdapter adapter;

  IdCardsFilter(IdCardsAdapter adapter) {
    super();
    this.adapter = adapter;
  }

  @NonNull
  @Override
  protected Filter.FilterResults performFiltering(CharSequence charSequence) {
    return new Filter.FilterResults();
  }

  @Override
  protected void publishResults(@NonNull CharSequence charSequence, Filter.FilterResults results) {
    adapter.filterResults(charSequence.toString());
  }
}
