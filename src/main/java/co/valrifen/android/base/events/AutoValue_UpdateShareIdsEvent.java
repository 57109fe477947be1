/*
 * Holds a list of Share values, an integer account type and the updated UserIdCard as an immutable
 * UpdateShareIdsEvent. The nested Builder rejects null for the list and the card as soon as they
 * are set. build() lists any of the three still unset before creating the event. equals and
 * hashCode use all three, and because List.equals depends on order, the same shares in a different
 * order make an unequal event.
 */
package co.valrifen.android.base.events;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.database.entities.UserIdCard;

import java.util.List;

/**
 * Immutable value implementation of UpdateShareIdsEvent; equality and hash depend only on its
 * properties.
 */
final class AutoValue_UpdateShareIdsEvent extends UpdateShareIdsEvent {

  private final List<Share> shares;
  private final int accountType;
  private final UserIdCard updatedIdCard;

  private AutoValue_UpdateShareIdsEvent(
      List<Share> shares,
      int accountType,
      UserIdCard updatedIdCard) {
    // The list reference is stored as given, so later changes to that list show through shares()
    // and alter equality and the hash.
    this.shares = shares;
    this.accountType = accountType;
    this.updatedIdCard = updatedIdCard;
  }

  @NonNull
  @Override
  public List<Share> shares() {
    return shares;
  }

  @Override
  public int accountType() {
    return accountType;
  }

  @NonNull
  @Override
  public UserIdCard updatedIdCard() {
    return updatedIdCard;
  }

  @Override
  public String toString() {
    return "UpdateShareIdsEvent{"
        + "shares=" + shares + ", "
        + "accountType=" + accountType + ", "
        + "updatedIdCard=" + updatedIdCard
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UpdateShareIdsEvent) {
      UpdateShareIdsEvent that = (UpdateShareIdsEvent) o;
      return (this.shares.equals(that.shares()))
           && (this.accountType == that.accountType())
           && (this.updatedIdCard.equals(that.updatedIdCard()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= shares.hashCode();
    h$ *= 1000003;
    h$ ^= accountType;
    h$ *= 1000003;
    h$ ^= updatedIdCard.hashCode();
    return h$;
  }

  static final class Builder extends UpdateShareIdsEvent.Builder {
    private List<Share> shares;
    /**
     * Integer so that an unset accountType stays null and build() can report it; 0 is an explicit
     * value once set.
     */
    private Integer accountType;
    private UserIdCard updatedIdCard;
    Builder() {
    }
    @Override
    public UpdateShareIdsEvent.Builder shares(List<Share> shares) {
      // An empty list passes; only null is refused.
      if (shares == null) {
        throw new NullPointerException("Null shares");
      }
      this.shares = shares;
      return this;
    }
    @Override
    public UpdateShareIdsEvent.Builder accountType(int accountType) {
      this.accountType = accountType;
      return this;
    }
    @Override
    public UpdateShareIdsEvent.Builder updatedIdCard(UserIdCard updatedIdCard) {
      if (updatedIdCard == null) {
        throw new NullPointerException("Null updatedIdCard");
      }
      this.updatedIdCard = updatedIdCard;
      return this;
    }
    @Override
    public UpdateShareIdsEvent build() {
      // Example: setting only shares produces the message "Missing required properties:
      // accountType updatedIdCard".
      String missing = "";
      if (this.shares == null) {
        missing += " shares";
      }
      if (this.accountType == null) {
        missing += " accountType";
      }
      if (this.updatedIdCard == null) {
        missing += " updatedIdCard";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_UpdateShareIdsEvent(
          this.shares,
          this.accountType,
          this.updatedIdCard);
    }
  }

}
