/*
 * Stores one entry of a user-facing activity log as a Realm object. Each entry gets a random UUID
 * key and a creation time in epoch milliseconds when it is constructed. The type and status fields
 * hold free-form strings that callers take from the event and STATUS_ constants. The title, body,
 * image and request fields are optional text slots whose meaning depends on the type. Every setter
 * returns the same instance, so an entry is usually built in one chain and then written to Realm.
 */
package co.valrifen.android.base.database.entities;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.Required;

import java.util.UUID;

@RealmClass
public class LogItem implements RealmModel {

    /**
     * Event kinds are stored verbatim in type, so changing any of these string values would stop
     * matching rows already saved under the old text. setType does not check that its argument is
     * one of these constants.
     */
    public static final String AUTOMATIC_BACKUP_ENABLED = "automatic_backup_enabled";
    public static final String AUTOMATIC_BACKUP_DISABLED = "automatic_backup_disabled";
    public static final String AUTOMATIC_LOGIN_ENABLED = "automatic_login_enabled";
    public static final String AUTOMATIC_LOGIN_DISABLED = "automatic_login_disabled";

    public static final String BACKUP = "backup";
    public static final String RESTORE = "restore";

    public static final String PORTAL_LOGIN = "portal_login";
    public static final String DEVICE_CONNECTED = "device_connected";
    public static final String DEVICE_DISCONNECTED = "device_disconnected";
    public static final String ACCOUNT_ADDED = "account_added";
    public static final String ACCOUNT_DELETED = "account_deleted";
    public static final String ACCOUNT_EDITED = "account_edited";
    public static final String ACCOUNT_SHARED = "account_shared";
    /**
     * Account, note and card each repeat the same group: added, deleted, edited, shared and
     * sharing, then removed and revoked variants of shared and sharing. Twofa and id card have
     * only part of that group.
     */
    public static final String ACCOUNT_SHARING = "account_sharing";

    public static final String ACCOUNT_SHARED_REMOVED = "account_shared_removed";
    public static final String ACCOUNT_SHARING_REMOVED = "account_sharing_removed";

    public static final String ACCOUNT_SHARED_REVOKED = "account_shared_revoked";
    public static final String ACCOUNT_SHARING_REVOKED = "account_sharing_revoked";

    public static final String NOTE_ADDED = "note_added";
    public static final String NOTE_DELETED = "note_deleted";
    public static final String NOTE_EDITED = "note_edited";
    public static final String NOTE_SHARED = "note_shared";
    public static final String NOTE_SHARING = "note_sharing";

    public static final String NOTE_SHARED_REMOVED = "note_shared_removed";
    public static final String NOTE_SHARING_REMOVED = "note_sharing_removed";

    public static final String NOTE_SHARED_REVOKED = "note_shared_revoked";
    public static final String NOTE_SHARING_REVOKED = "note_sharing_revoked";

    public static final String CARD_ADDED = "card_added";
    public static final String CARD_DELETED = "card_deleted";
    public static final String CARD_EDITED = "card_edited";
    public static final String CARD_SHARED = "card_shared";
    public static final String CARD_SHARING = "card_sharing";

    public static final String CARD_SHARED_REMOVED = "card_shared_removed";
    public static final String CARD_SHARING_REMOVED = "card_sharing_removed";

    public static final String CARD_SHARED_REVOKED = "card_shared_revoked";
    public static final String CARD_SHARING_REVOKED = "card_sharing_revoked";

    public static final String TWOFA_ADDED = "twofa_added";
    public static final String TWOFA_EDITED = "twofa_edited";
    public static final String TWOFA_DELETED = "twofa_deleted";

    public static final String ID_CARD_ADDED = "id_card_added";
    public static final String ID_CARD_EDITED = "id_card_edited";

    public static final String TWOFA_SHARED_REMOVED= "twofa_shared_removed";
    public static final String ID_CARD_SHARED_REMOVED = "id_card_shared_removed";

    public static final String PHONE_NUMBER_MIGRATED = "phone_number_migrated";
    public static final String PROFILE_NAME_CHANGED = "profile_name_changed";
    public static final String PROFILE_PICTURE_CHANGED = "profile_picture_changed";
    public static final String JOINED_COMPANY = "joined_company";
    public static final String PINCODE_CHANGED = "pincode_changed";
    public static final String PINCODE_CREATED = "pincode_created";
    public static final String MYKI_ACCOUNT_CREATED = "myki_account_created";

    /**
     * Request kinds appear alongside requestId and requestData, which stay null for entries of
     * other kinds.
     */
    public static final String CARD_REQUEST = "card_request";
    public static final String NOTE_REQUEST = "note_request";
    public static final String IDENTITY_REQUEST = "idenity_request";
    public static final String ACCOUNT_REQUEST = "account_request";
    public static final String BULK_SHARING = "bulk_sharing";

    /**
     * Status values go into the status field, which defaults to the empty string rather than to
     * one of these constants.
     */
    public static final String STATUS_ACCEPTED = "accepted";
    public static final String STATUS_SUCCESS = "success";
    public static final String STATUS_MIGRATED = "migrated";
    public static final String STATUS_TIMED_OUT = "timed_out";



    public static final String STATUS_CREATED = "created";
    public static final String STATUS_CHANGED = "changed";
    public static final String STATUS_GRANTED = "granted";
    public static final String STATUS_REJECTED = "rejected";
    public static final String STATUS_REMOVED = "removed";
    public static final String STATUS_REVOKED = "revoked";
    public static final String STATUS_PENDING = "pending";


    /**
     * Each new instance gets a random UUID here, so two entries never collide unless setId
     * replaces the key.
     */
    @PrimaryKey
    private String id;

    @Nullable
    private String imageId;

    @Nullable
    private String titleField;

    @Nullable
    private String titleField2;

    @Required
    @NonNull
    private String type;

    @Nullable
    private String bodyField;

    @Nullable
    private String bodyField2;

    /**
     * Defaults to false in the constructor; the field is independent of the STATUS_PENDING string
     * in status.
     */
    private boolean pending;

    @Nullable
    private String requestId;

    @Nullable
    private String requestData;

    @NonNull
    private String status;

    /**
     * Milliseconds since the epoch, taken from System.currentTimeMillis() at construction unless
     * setDate overrides it.
     */
    private long date;

    /**
     * Realm needs this public no-argument constructor, and every default is set here, so
     * Realm-created instances also start with a new UUID and the current time.
     */
    public LogItem() {
        this.id = UUID.randomUUID().toString();
        this.status = "";
        this.type = "";
        this.date = System.currentTimeMillis();
        this.pending = false;
    }

    public String getId() {
        return id;
    }

    /**
     * Setters return this to allow chaining, e.g. new
     * LogItem().setType(LogItem.NOTE_ADDED).setStatus(LogItem.STATUS_SUCCESS).setPending(true).
     */
    @NonNull
    public LogItem setId(String id) {
        this.id = id;
        return this;
    }

    public boolean isPending() {
        return pending;
    }

    @NonNull
    public LogItem setPending(boolean pending) {
        this.pending = pending;
        return this;
    }

    public long getDate() {
        return date;
    }

    @NonNull
    public LogItem setDate(long date) {
        this.date = date;
        return this;
    }

    @NonNull
    public String getType() {
        return type;
    }

    @NonNull
    public LogItem setType(@NonNull String type) {
        this.type = type;
        return this;
    }

    @Nullable
    public String getImageId() {
        return imageId;
    }

    @NonNull
    public LogItem setImageId(@Nullable String imageId) {
        this.imageId = imageId;
        return this;
    }

    @Nullable
    public String getTitleField() {
        return titleField;
    }

    @NonNull
    public LogItem setTitleField(@Nullable String titleField) {
        this.titleField = titleField;
        return this;
    }

    @Nullable
    public String getTitleField2() {
        return titleField2;
    }

    @NonNull
    public LogItem setTitleField2(@Nullable String titleField2) {
        this.titleField2 = titleField2;
        return this;
    }

    @Nullable
    public String getBodyField() {
        return bodyField;
    }

    @NonNull
    public LogItem setBodyField(@Nullable String bodyField) {
        this.bodyField = bodyField;
        return this;
    }

    @Nullable
    public String getBodyField2() {
        return bodyField2;
    }

    @NonNull
    public LogItem setBodyField2(@Nullable String bodyField2) {
        this.bodyField2 = bodyField2;
        return this;
    }

    @NonNull
    public String getStatus() {
        return status;
    }

    @NonNull
    public LogItem setStatus(@NonNull String status) {
        this.status = status;
        return this;
    }

    @Nullable
    public String getRequestId() {
        return requestId;
    }

    @NonNull
    public LogItem setRequestId(@Nullable String requestId) {
        this.requestId = requestId;
        return this;
    }

    @Nullable
    public String getRequestData() {
        return requestData;
    }

    @NonNull
    public LogItem setRequestData(@Nullable String requestData) {
        this.requestData = requestData;
        return this;
    }
}
