/*
 * Attaches card ownership change details to a socket.io Emitter callback. It stores the card's
 * fields, status, key and token at construction. Each time call fires, it relays them with the
 * event arguments to CompanyModel.onChangeCardOwnershipReply, so the handler sees both the
 * captured values and the reply.
 */
package co.valrifen.android.base.model;

import io.socket.emitter.Emitter;

public final class CompanyModelChangeCardOwnershipListener implements Emitter.Listener {

  private final CompanyModel model;
  private final String itemId;
  private final int type;
  private final String ownerId;
  private final String companyId;
  private final String name;
  private final String number;
  private final String expiry;
  private final String cvv;
  private final String holder;
  private final String address;
  private final String notes;
  /**
   * status is an int passed through as is; no range is enforced here.
   */
  private final int status;
  private final String key;
  private final String token;

  public CompanyModelChangeCardOwnershipListener(
      CompanyModel model, String itemId, int type,
      String ownerId, String companyId,
      String name, String number, String expiry, String cvv,
      String holder, String address, String notes,
      int status, String key, String token) {

    this.model = model;
    this.itemId = itemId;
    this.type = type;
    this.ownerId = ownerId;
    this.companyId = companyId;
    this.name = name;
    this.number = number;
    this.expiry = expiry;
    this.cvv = cvv;
    this.holder = holder;
    this.address = address;
    this.notes = notes;
    this.status = status;
    this.key = key;
    this.token = token;
  }

  @Override
  public void call(Object[] args) {
    // The event's args are appended after the captured values without inspection, so an empty
    // array reaches the model as empty.
    model.onChangeCardOwnershipReply(itemId, type, ownerId, companyId,
        name, number, expiry, cvv, holder, address, notes, status, key, token, args);
  }
}
