/*
 * Socket.IO listener that holds the values changeOwnership captured. When the reply event fires,
 * it forwards them with the reply arguments to the model's onChangeOwnershipReply, which does the
 * work. Every field is final and set once, so one instance serves one request. The constructor's
 * parameter order must match the call in changeOwnership, and call must keep
 * onChangeOwnershipReply's order. Several neighbouring parameters share a type, so a swap still
 * compiles.
 */
package co.valrifen.android.main.user_items.idcards.detail.settings;

import io.reactivex.SingleEmitter;
import io.socket.emitter.Emitter;

public final class IdCardSettingsModelChangeOwnershipListener implements Emitter.Listener {
    /**
     * Holding the model keeps it reachable until the socket drops this listener.
     */
    private final IdCardSettingsModel model;
    private final String itemUuid;
    private final String profileUuid;
    private final String companyUuid;
    private final String nickname;
    private final String idNumber;
    private final String idName;
    private final String idCountry;
    /**
     * Request time in epoch milliseconds, written as the item's last-updated value when the move
     * succeeds.
     */
    private final long timestamp;
    private final int accountType;
    private final String idType;
    /**
     * Privilege id already defaulted to 1 when the profile had none.
     */
    private final int role;
    private final String issuanceDate;
    private final String expirationDate;
    /**
     * Signalled once by onChangeOwnershipReply, with the item uuid or an error.
     */
    private final SingleEmitter emitter;

    public IdCardSettingsModelChangeOwnershipListener(IdCardSettingsModel model, String itemUuid,
            String profileUuid, String companyUuid, String nickname, String idNumber, String idName,
            String idCountry, long timestamp, int accountType, String idType, int role,
            String issuanceDate, String expirationDate, SingleEmitter emitter) {
        this.model = model;
        this.itemUuid = itemUuid;
        this.profileUuid = profileUuid;
        this.companyUuid = companyUuid;
        this.nickname = nickname;
        this.idNumber = idNumber;
        this.idName = idName;
        this.idCountry = idCountry;
        this.timestamp = timestamp;
        this.accountType = accountType;
        this.idType = idType;
        this.role = role;
        this.issuanceDate = issuanceDate;
        this.expirationDate = expirationDate;
        this.emitter = emitter;
    }

    /**
     * Invoked by the socket when the event arrives, on the thread that delivers it rather than the
     * Single's subscriber thread.
     */
    @Override
    public final void call(Object[] args) {
        // The socket response array args is passed last, after all the captured values.
        this.model.onChangeOwnershipReply(this.itemUuid, this.profileUuid, this.companyUuid,
                this.nickname, this.idNumber, this.idName, this.idCountry, this.timestamp,
                this.accountType, this.idType, this.role, this.issuanceDate, this.expirationDate,
                this.emitter, args);
    }
}
