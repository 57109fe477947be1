/*
 * Feeds a RecyclerView with AddAccountItem rows. It inflates add_account_item for each row and
 * leaves the drawing to AddAccountsViewHolder. setData swaps in a read-only view of the caller's
 * list and redraws every row. A tap on a row puts an AddAccountDetailFragment for that item into
 * the main_content container, with a one-second guard against repeated taps.
 */
package co.valrifen.android.main.user_items.accounts.add.list;

import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.valrifen.android.R;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.utils.ViewUtil;
import co.valrifen.android.main.user_items.accounts.add.AddAccountItem;
import co.valrifen.android.main.user_items.accounts.add.detail.AddAccountDetailFragment;

import java.util.Collections;
import java.util.List;

public class AddAccountsAdapter extends RecyclerView.Adapter<AddAccountsViewHolder> {

  @NonNull private final Context context;

  @NonNull private final MykiImageLoader imageLoader;

  @NonNull private final LayoutInflater layoutInflater;

  /**
   * Starts as an empty immutable list, so getItemCount returns 0 until setData is first called.
   */
  @NonNull private List<AddAccountItem> addAccountItems = Collections.emptyList();

  /**
   * Time of the last accepted row tap on the elapsedRealtime clock; it is updated only when a tap
   * gets through, not on taps that are ignored.
   */
  private long itemLastClickTime = 0;

  public AddAccountsAdapter(
      @NonNull final LayoutInflater layoutInflater,
      @NonNull final Context context,
      @NonNull final MykiImageLoader imageLoader) {
    this.layoutInflater = layoutInflater;
    this.context = context;
    this.imageLoader = imageLoader;
  }

  @Override
  public int getItemCount() {
    return addAccountItems.size();
  }

  public void setData(@NonNull final List<AddAccountItem> accountItems) {
    // unmodifiableList wraps the caller's list without copying it, so later changes to that list
    // show through here. A full redraw is requested because no finer change range is reported.
    addAccountItems = Collections.unmodifiableList(accountItems);
    notifyDataSetChanged();
  }

  @NonNull
  @Override
  public AddAccountsViewHolder onCreateViewHolder(@NonNull final ViewGroup parent,
      final int viewType) {
    final View view = layoutInflater.inflate(R.layout.add_account_item, parent, false);

    return new AddAccountsViewHolder(view, imageLoader, context);
  }

  @Override
  public void onBindViewHolder(@NonNull final AddAccountsViewHolder holder, final int position) {
    final AddAccountItem addAccountItem = addAccountItems.get(position);
    holder.bind(addAccountItem);

    // The listener captures this position's item, and rebinding a recycled holder replaces the
    // listener, so a tap opens the item the row currently shows.
    holder.itemView
        .setOnClickListener(v -> fragmentJump(addAccountItem));
  }

  private void fragmentJump(AddAccountItem addAccountItem) {
    // Example: with the last accepted tap at 5000 ms, a tap at 5600 ms differs by 600 and returns
    // early. A tap at 6100 ms differs by 1100 and goes through, becoming the new reference time.
    if (SystemClock.elapsedRealtime() - itemLastClickTime < 1000) {    // to ignore double click
      return;
    }
    itemLastClickTime = SystemClock.elapsedRealtime();
    
    // ViewUtil swaps the new detail fragment into the main_content container of the adapter's
    // context.
    ViewUtil.switchContent(context, R.id.main_content,
        AddAccountDetailFragment.newInstance(addAccountItem, false));
  }
}
