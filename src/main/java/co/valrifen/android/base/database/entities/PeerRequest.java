/*
 * Persists a request tied to a phone number, holding event, status and peerStatus strings, a
 * privilgeid number and a link to an OperationScope. Setters return the instance for chaining. The
 * constructor gives the four strings "" defaults but assigns no key, so uuid stays null until
 * setUuid is called.
 */
package co.valrifen.android.base.database.entities;

import android.support.annotation.NonNull;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class PeerRequest implements RealmModel {

    @PrimaryKey
    private String uuid;


    private String phoneNumber;

    private String event;

    private String status;

    private String peerStatus;

    /**
     * A link to another Realm object; it remains null until setOperationScope is called.
     */
    private OperationScope operationScope;

    /**
     * An int field, so it defaults to 0 when never set.
     */
    private int privilgeid;


    public PeerRequest() {
        this.phoneNumber = "";
        this.event = "";
        this.status = "";
        this.peerStatus = "";
    }

    /**
     * Annotated non-null, but it returns null for an instance whose setUuid was never called.
     */
    @NonNull
    public String getUuid() {
        return uuid;
    }

    public PeerRequest setUuid(@NonNull String id) {
        this.uuid = id;
        return this;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public PeerRequest setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public String getEvent() {
        return event;
    }

    public PeerRequest setEvent(String event) {
        this.event = event;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public PeerRequest setStatus(String status) {
        this.status = status;
        return this;
    }

    public String getPeerStatus() {
        return peerStatus;
    }

    public PeerRequest setPeerStatus(String peerStatus) {
        this.peerStatus = peerStatus;
        return this;
    }

    public int getPrivilgeid() {
        return privilgeid;
    }

    public PeerRequest setPrivilgeid(int privilgeid) {
        this.privilgeid = privilgeid;
        return this;
    }

    public OperationScope getOperationScope() {
        return operationScope;
    }

    public PeerRequest setOperationScope(OperationScope operationScope) {
        this.operationScope = operationScope;
        return this;
    }
}
