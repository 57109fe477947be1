/*
 * Ties the details of an account ownership change to a socket.io Emitter callback. The values are
 * fixed when it is built. When the emitter fires, they are forwarded together with the event's
 * arguments to CompanyModel.onChangeAccountOwnershipReply. The model then gets the state captured
 * before listening and the incoming payload in one call.
 */
package co.valrifen.android.base.model;

import io.socket.emitter.Emitter;

public final class CompanyModelChangeAccountOwnershipListener implements Emitter.Listener {

  private final CompanyModel model;
  private final String itemId;
  private final int type;
  private final String ownerId;
  private final String companyId;
  private final String name;
  private final String email;
  private final String phone;
  private final String address;
  private final String notes;
  private final boolean isActive;
  private final int role;
  /**
   * role, timestamp, version and isActive are primitives copied at construction, so later changes
   * to the caller's variables do not reach the reply handler.
   */
  private final long timestamp;
  private final String key;
  private final int version;
  private final String token;
  private final String secret;

  public CompanyModelChangeAccountOwnershipListener(
      CompanyModel model, String itemId, int type,
      String ownerId, String companyId,
      String name, String email, String phone, String address,
      String notes, boolean isActive, int role,
      long timestamp, String key, int version,
      String token, String secret) {
    this.model = model;
    this.itemId = itemId;
    this.type = type;
    this.ownerId = ownerId;
    this.companyId = companyId;
    this.name = name;
    this.email = email;
    this.phone = phone;
    this.address = address;
    this.notes = notes;
    this.isActive = isActive;
    this.role = role;
    this.timestamp = timestamp;
    this.key = key;
    this.version = version;
    this.token = token;
    this.secret = secret;
  }

  @Override
  public void call(Object[] args) {
    // args is passed on unchanged as the last argument; its length and contents depend on what the
    // emitter delivers, and nothing here checks them.
    model.onChangeAccountOwnershipReply(itemId, type, ownerId, companyId,
        name, email, phone, address, notes, isActive, role, timestamp, key, version, token, secret, args);
  }
}
