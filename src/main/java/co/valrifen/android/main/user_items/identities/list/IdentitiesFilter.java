/*
 * A Filter that does no background work: performFiltering returns empty results, and
 * publishResults, which runs on the UI thread, passes the query text to
 * IdentitiesAdapter.filterResults.
 */
package co.valrifen.android.main.user_items.identities.list;

import android.support.annotation.NonNull;
import android.widget.Filter;

public class IdentitiesFilter extends Filter {
  private final IdentitiesAdapter adapter;

  IdentitiesFilter(IdentitiesAdapter adapter) {
    super();
    this.adapter = adapter;
  }

  @NonNull
  @Override
  protected FilterResults performFiltering(CharSequence charSequence) {
    final FilterResults filterResults = new FilterResults();

    return filterResults;
  }

  @Override
  protected void publishResults(@NonNull CharSequence charSequence, FilterResults filterResults) {
    adapter.filterResults(charSequence.toString());
  }
}
