/*
 * Declares the UI callbacks for notifications, portal login prompts, per-item-type credential
 * prompts, sharing prompts and a device backup of item arrays; it holds no state, and each
 * implementer decides how the calls are shown.
 */
package co.valrifen.android.base.api;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.database.entities.UserCreditCard;
import co.valrifen.android.base.database.entities.UserIdentities;
import co.valrifen.android.base.database.entities.UserNote;

import org.json.JSONArray;
import org.json.JSONObject;

public interface MykiView {

    void displayNotification(@NonNull String title, @NonNull String subtitle, int pendingRequest);

    /**
     * Takes five separate JSON arrays, one per item kind plus the category colour mappings, rather
     * than one combined payload; each is declared non-null even when it is empty.
     */
    void backUpToDevice(@NonNull JSONArray accounts, @NonNull JSONArray creditCards,
            @NonNull JSONArray identities, @NonNull JSONArray notes, @NonNull JSONArray categoryIdColorMappings);

    void displayPortalLoginRequest(@NonNull String requestId, @NonNull String requestType,
            @NonNull String message, @NonNull String subtitle, @NonNull String button1,
            @NonNull String button2, int portalButtonPos, boolean showMykiButton);

    void displayPortalNotification();

    /**
     * The only credential prompt that takes currentRequestPending; the card, note, identity and
     * account variants below share the other trailing parameters, colorId, requestCount and
     * showMykiButton.
     */
    void displayPortalCredentialRequest(@NonNull String requestId, @NonNull String requestType, @NonNull String message, @NonNull String subtitle, @NonNull String button1, @NonNull String button2, @NonNull UserAccount account, @NonNull String colorId, int requestCount, boolean currentRequestPending, boolean showMykiButton);

    void displayPortalCardCredentialRequest(@NonNull String src, @NonNull String clearItem, @NonNull String message, @NonNull String subtitle, @NonNull String button1, @NonNull String button2, @NonNull UserCreditCard card, @NonNull String colorId, int requestCount, boolean showMykiButton);

    void displayPortalNoteCredentialRequest(@NonNull String src, @NonNull String clearItem, @NonNull String message, @NonNull String subtitle, @NonNull String button1, @NonNull String button2, @NonNull UserNote note, @NonNull String colorId, int requestCount, boolean showMykiButton);

    void hidePortalNotification();

    /**
     * Unlike the card and note variants, it takes a suppliedItem and a single button label;
     * displayPortalAccountCredentialRequest follows the same shape for accounts.
     */
    void displayPortalIdentityCredentialRequest(@NonNull String requestId, @NonNull String clearItem, @NonNull String suppliedItem, @NonNull String message, @NonNull String subtitle, @NonNull String button1, @NonNull UserIdentities identities, @NonNull String colorId, int requestCount, boolean showMykiButton);

    void displayPortalAccountCredentialRequest(@NonNull String requestId, @NonNull String clearItems, @NonNull String suppliedItems, @NonNull String message, @NonNull String subtitle, @NonNull String button1, @NonNull UserAccount account, @NonNull String colorId, int requestCount, boolean showMykiButton);

    /**
     * numSkipped, totalRequestCount and validCount arrive as three independent ints, and the
     * interface sets no rule on how they relate to each other.
     */
    void displayPortalSharingRequest(@NonNull String requestData, @NonNull String message, @NonNull String subtitle, int numSkipped, int totalRequestCount, @NonNull JSONObject toSend, boolean currentRequestPending, @NonNull String button1, int validCount, boolean showMykiButton);
}
