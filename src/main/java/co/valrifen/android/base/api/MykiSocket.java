/*
 * Builds the app's socket.io client and holds the event names, item-type codes, image paths and
 * origin tags that callers use when emitting to or listening on it. initSocket first installs a
 * process-wide TLS setup through configureSocketForSSL, which parses a certificate from the app
 * assets into an in-memory KeyStore and hands IO an SSLContext anchored on it plus a host-suffix
 * verifier. It then copies the newest stored Token from Realm into the connect query and attaches
 * header and error hooks to every transport the Manager creates. sendAck is a standalone helper
 * for answering server events that ask for acknowledgement.
 */
package co.valrifen.android.base.api;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import co.valrifen.android.base.database.entities.Token;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.engineio.client.Transport;
import io.socket.engineio.client.transports.WebSocket;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import timber.log.Timber;

/**
 * Holds only static members apart from one instance method; the constants are plain wire strings,
 * so their values, not their Java names, are what has to match what the server emits and listens
 * for.
 */
public class MykiSocket {

    // COMMON ACTION EVENTS
    public static final String EVENT_UPDATE_DATA = "updateData";                                                // main emitting event that is used for regular data sync
    public static final String EVENT_DATA = "data";

    public static final String EVENT_AUTHENTICATE = "authenticate";                         // sends phone auth info to server
    public static final String EVENT_SYNC = "sync";                                         // subscribe to account events
    public static final String EVENT_CREDENTIALS = "credentials";                           // data transfer
    public static final String EVENT_SIGN_UP = "signup";                                    // request signup action
    public static final String EVENT_UNLOCK_EXTENSION = "unlock";                           // request unlock action
    public static final String EVENT_REGISTER = "register";
    public static final String EVENT_REGISTER_DEVICE = "registerDevice";
    public static final String EVENT_BACKUP_KI = "backupKi";
    public static final String EVENT_BACKUP_USER = "backupUser";                     // force backup of user data
    public static final String EVENT_RESTORE_USER = "restoreUser";                   // restore user data
    public static final String EVENT_FORCE_BACKUP = "forceBackup";                          // force backup of user data
    public static final String EVENT_FORCE_RESYNC = "forceReSync";                          // force re-sync of user data between devices
    public static final String EVENT_INITIATE_DEVICE_REGISTRATION = "initiateDeviceRegistration";
    public static final String EVENT_CONFIRM_DEVICE_REGISTRATION = "confirmDeviceRegistration";
    public static final String EVENT_REQUEST_SCAN = "requestScan";
    public static final String EVENT_SCANNED_DEVICE = "scannedDevice";

    // PERIPHERAL EVENTS
    public static final String EVENT_PERIPHERALS = "peripherals";                           // get active connected peripherals
    public static final String EVENT_DEAUTH_PERIPHERALS = "deauthPeripherals";
    public static final String EVENT_REFRESH_PERIPHERAL_DATA = "refreshPeripheralData";                           // refresh peripheral data
    public static final String EVENT_SCAN_QR = "scanned";                                   // peripheral QR scan event

    // COLOR EVENTS
    public static final String EVENT_COLOR_ID = "colorId";                                  // gets color by ID

    // SHARING EVENTS
    public static final String EVENT_BATCH_SHARING_REQUEST = "batchSharingRequest";         // batch accept sharing request
    /**
     * Sharing names come in single and batch forms (for example sharingRequest and
     * batchSharingRequest); socket.io matches event names exactly, so each string is its own event
     * with its own listeners.
     */
    public static final String EVENT_SHARING_REQUEST = "sharingRequest";                    // server to client sharing request
    public static final String EVENT_SHARING_REQUEST_COMPLETED = "sharingRequestCompleted";
    public static final String EVENT_SHARING_ACCEPT = "sharingAccept";                      // client to server accept sharing request
    public static final String EVENT_SHARED_ACCOUNT_DELETED = "sharedAccountDeleted";       // server to client shared account deleted event
    public static final String EVENT_DELETE_SHARED_ACCOUNT = "deleteSharedAccount";         // client to server shared account deleted event
    public static final String EVENT_BATCH_DELETE_SHARED_ACCOUNT = "batchDeleteSharedAccounts";
    public static final String EVENT_REFRESH_PUBLIC_KI = "refreshPublicKi";
    public static final String EVENT_BATCH_JOINED_COMPANY = "batchJoinedCompany";
    public static final String EVENT_JOINED_COMPANY = "joinedCompany";
    public static final String EVENT_USER_JOINED_COMPANY = "userJoinedCompany";
    public static final String EVENT_REVOKED_ACCOUNT = "revokedAccount";

    // DATA SYNC EVENTS
    public static final String EVENT_SYNC_PERFORMED = "syncPerformed";                      // client to server following performed sync action

    // REQUEST EVENTS
    public static final String EVENT_REQUEST_REQUEST = "requestRequest";                    // requests another phone or extension to make a request from the server
    public static final String EVENT_REQUEST_PROCESSED = "requestProcessed";                // server's response to request from another phone or extension
    public static final String EVENT_DEVICE_CONNECTED = "device_connected";                 // associate cached device session with server

    // ACCOUNT EVENTS
    public static final String EVENT_DELETE_ACCOUNT = "deleteAccount";                      // requests account deletion for all devices
    public static final String EVENT_BATCH_DELETE_ACCOUNT = "batchDeleteAccounts";
    public static final String EVENT_CLOSE_MYKI_ACCOUNT = "closeMykiAccount";

    // BATCH ACCOUNT ADD EVENTS
    public static final String EVENT_ADD_ACCOUNT = "addAccount";               // event for adding new user account
    public static final String EVENT_ADD_ITEM = "addItem";
    public static final String EVENT_BATCH_ADD_ITEMS = "batchAddItems";
    /**
     * Unlike the other batch names, which each pair with a single-item event, this one has no
     * single counterpart among these constants.
     */
    public static final String EVENT_BATCH_ITEMS = "batchItems";               // used for all batch update transactions
    public static final String EVENT_BATCH_ADD_ACCOUNT = "batchAddAccounts";   // event for adding new user account in a batch
    public static final String EVENT_DELETE_ITEM = "deleteItem";
    public static final String EVENT_PUSH_NOTIFICATION_TOKEN = "pushNotificationToken";

    // ACCOUNT TYPES
    public static final int ACCOUNT_TYPE_LOGIN = 1;
    /**
     * Item-type codes compared as plain ints, so each value has to stay distinct from the others;
     * ACCOUNT_TYPE_ALL sits outside the pattern of the single-type codes.
     */
    public static final int ACCOUNT_TYPE_CREDIT_CARD = 11;
    public static final int ACCOUNT_TYPE_ID_CARD = 21;
    public static final int ACCOUNT_TYPE_IDENTITIES = 31;
    public static final int ACCOUNT_TYPE_USER_NOTE = 41;
    public static final int ACCOUNT_TYPE_TWOFAS = 51;
    public static final int ACCOUNT_TYPE_CATEGORIES = 61;
    public static final int ACCOUNT_TYPE_ALL = 102;

    // PORTAL EVENTS
    public static final String EVENT_PORTAL_CONNECTION = "portalConnection";
    public static final String EVENT_PORTAL_LOGIN = "portalLogin";
    public static final String EVENT_PORTAL_EVENT = "portalEvent";
    public static final String EVENT_BATCH_PORTAL = "batchPortalEvent";

    /**
     * The constants from here on are not grouped under a heading; their wire values follow no
     * single naming style, so each has to be copied exactly.
     */
    public static final String EVENT_SYNC_SUCCESS = "syncSuccess";
    public static final String EVENT_INITIATE_ACCEPT_MIGRATE_ITEM_OWNERSHIP = "initiateAcceptMigrateItemOwnership";
    public static final String EVENT_USER_ITEM_UNAVAILABLE = "userItemUnavailable";
    public static final String EVENT_SEARCH_IMAGES = "searchCustomImages";
    /**
     * Carries the same string as EVENT_SEARCH_IMAGES, so both names refer to one wire event, and a
     * listener added under either also receives emits made with the other.
     */
    public static final String EVENT_P = "searchCustomImages";
    /**
     * The wire value is "initiateMigrateItemOwnership", matching the confirm and accept
     * migrate-ownership events further down rather than the Java name.
     */
    public static final String EVENT_UPDATE_ACCOUNT_OWNER = "initiateMigrateItemOwnership";

    //CONNECTION EVENTS
    public static final String EVENT_CONNECTION_INIT = "connection.init";
    /**
     * Each connection.* event has a twin with a ".cb" suffix; to socket.io these are separate
     * events, so sending one and listening for the other are two distinct registrations.
     */
    public static final String EVENT_CONNECTION_INIT_CB = "connection.init.cb";
    public static final String EVENT_CONNECTION_READY = "connection.ready";
    public static final String EVENT_CONNECTION_READY_CB = "connection.ready.cb";
    public static final String EVENT_CONNECTION_DO = "connection.do";
    public static final String EVENT_CONNECTION_DO_CB = "connection.do.cb";

    //IMAGES
    public static final String EVENT_UPLOAD_CUSTOM_IMAGE = "uploadCustomImage";
    public static final String EVENT_CHANGE_PROFILE_PICTURE = "changeProfilePicture";
    public static final String EVENT_UPDATE_USER_SETTINGS = "updateUserSettings";

    //COMPANY
    public static final String EVENT_UPDATE_COMPANY_DATA = "updateCompanyData";
    public static final String EVENT_BATCH_UPDATE_COMPANY_DATA = "batchUpdateCompanyData";
    public static final String EVENT_JOIN_COMPANY_ROOM = "joinCompanyRoom";
    public static final String EVENT_GET_AVAILABLE_COMPANIES = "getAvailableCompanies";
    /**
     * Has no EVENT_ prefix, but it is used like the other names here: its value is a plain event
     * string.
     */
    public static final String GET_COMPANY_DETAILS_POST = "getCompanyDetails";
    public static final String EVENT_VERIFY_RECLAIM_COMPANY = "verifyReclaimCompany";
    /**
     * Differs from EVENT_VERIFY_RECLAIM_COMPANY only in spelling style, yet socket.io compares
     * names exactly, so the two are separate events.
     */
    public static final String EVENT_VERIFY_RECLAIM_COMPANY__ = "verify_reclaim_company";
    public static final String EVENT_BATCH_VERIFY_RECLAIM_COMPANY = "batch_verify_reclaim_company";
    public static final String EVENT_PERFORM_ACTION = "performAction";
    public static final String EVENT_IN_APP_ITEM_REQUEST = "inAppItemRequest";
    public static final String EVENT_BATCH_DELETE_COMPANY_ITEMS = "batchDeleteCompanyItems";
    public static final String EVENT_BATCH_ADD_COMPANY_ITEMS = "batchAddCompanyItems";
    public static final String EVENT_BATCH_UPDATE_COMPANY_ITEMS = "batchUpdateCompanyItems";
    public static final String EVENT_ADD_COMPANY_ITEM = "addCompanyItem";
    public static final String EVENT_UPDATE_COMPANY_ITEM = "updateCompanyItem";


    //PREFERENCES
    public static final String EVENT_GET_PREFERENCES = "getPreferences";
    public static final String EVENT_ADD_PREFERENCES = "addPreference";
    public static final String EVENT_UPDATE_PREFERENCES = "updatePreference";
    public static final String EVENT_DELETE_PREFERENCES = "deletePreference";


    public static final String EVENT_REQUEST_COMPLETED = "requestCompleted";
    public static final String EVENT_REQUEST_USER_ITEM = "requestUserItem";
    public static final String EVENT_AUTH_REQUEST = "authenticationRequest";
    public static final String IMAGE_URL_PATH = "/image/item/1/";
    public static final String IMAGE_COMPANY_PATH = "/image/company/android/";
    public static final String IMAGE_PROFILE_PATH = "/image/user/android/";
    /**
     * Begins with '?', so when it is appended after one of the paths above it opens the query
     * string; for example IMAGE_PROFILE_PATH + "42" + IMAGE_HASH_PATH + "ab" gives
     * "/image/user/android/42?hash=ab".
     */
    public static final String IMAGE_HASH_PATH = "?hash=";
    public static final String EVENT_VERIFY_PHONE_NUMBER = "verifyPhoneNumber";
    public static final String EVENT_MIGRATE_PHONE_NUMBER = "migratePhoneNumber";
    public static final String EVENT_CONFIRM_MIGRATE_PHONE_NUMBER = "confirmMigratePhoneNumber";
    public static final String EVENT_ARCHIVE_EMPLOYEE = "archiveEmployee";
    public static final String EVENT_DELETE_COMPANY_ITEM = "deleteCompanyItem";
    public static final String EVENT_UPDATE_USER = "updateUser";
    public static final String EVENT_ADD_ITEMS_TO_VAULTS = "addItemsToVaults";
    public static final String EVENT_UPDATE_APPLIED_RULE = "updateAppliedRule";
    public static final String EVENT_APPLY_RULE = "applyRule";
    public static final String EVENT_DELETE_APPLIED_RULE = "deleteAppliedRule";
    public static final String EVENT_REMOVE_ITEMS_FROM_VAULT = "removeItemsFromVaults";
    public static final String EVENT_REMOVE_VAULT = "deleteVault";
    public static final String EVENT_CONFIRM_MIGRATE_ITEM_OWNERSHIP = "confirmMigrateItemOwnership";
    public static final String EVENT_DEVICE_REGISTRATION_REQUEST = "deviceRegistrationRequest";
    public static final String EVENT_BATCH_UPDATE_COMPANY_ADMINS = "batchUpdateCompanyAdmins";
    public static final String EVENT_UPDATE_COMPANY_ADMINS = "updateCompanyAdmins";
    public static final String EVENT_GET_COMPANY_ITEM = "getCompanyItem";
    public static final String EVENT_GET_COMPANY_ITEMS = "getCompanyItems";
    public static final String EVENT_GET_COMPANY_ADMINS = "getCompanyAdmins";
    public static final String EVENT_PEER_SYNC_REQUEST = "peerSyncRequest";
    public static final String EVENT_PEER_SYNC_RESPONSE = "peerSyncResponse";
    public static final String EVENT_PEER_SYNC = "peerSync";
    public static final String EVENT_PEER_SYNC_AVAILABLE = "peerSyncAvailable";
    public static final String EVENT_PEER_SYNC_STATUS = "peerSyncStatus";
    public static final String EVENT_GET_PEER_SYNCS = "getPeerSyncs";
    public static final String EVENT_PEER_CONNECT_RESPONSE = "peerConnectResponse";
    public static final String EVENT_PEER_CONNECT = "peerConnect";
    public static final String EVENT_DELETE_GROUP = "deleteGroup";
    public static final String EVENT_ADD_USERS_TO_GROUP = "addUsersToGroups";
    public static final String EVENT_REMOVE_USERS_FROM_GROUP = "removeUsersFromGroups";
    public static final String EVENT_ADD_USER_ITEM = "addUserItem";
    public static final String EVENT_BATCH_ADD_USER_ITEMS = "batchAddUserItems";
    public static final String EVENT_APPLY_COMPANY_PERMISSIONS = "applyCompanyPermissions";
    public static final String EVENT_REFRESH_COMPANY_PERMISSION = "refreshCompanyPermissions";
    public static final String EVENT_DELETE_COMPANY_PERMISSIONS = "deleteCompanyPermissions";
    /**
     * Origin tags follow a source_action pattern (phone, peripheral, portal, each with add, import
     * and so on); they are plain strings, so a new tag only needs to be unique.
     */
    public static final String ORIGIN_PHONE_ADD = "phone_add";
    public static final String ORIGIN_PHONE_SHARE = "phone_share";
    public static final String ORIGIN_PHONE_IMPORT = "phone_import";
    public static final String ORIGIN_PHONE_RESTORE = "phone_restore";
    public static final String ORIGIN_PERIPHERAL_ADD = "peripheral_add";
    public static final String ORIGIN_PERIPHERAL_IMPORT = "peripheral_import";
    public static final String ORIGIN_PERIPHERAL_IMPORT_DIRECT = "peripheral_import_direct";
    public static final String ORIGIN_PORTAL_ADD = "portal_add";
    public static final String ORIGIN_PORTAL_IMPORT = "portal_import";

    /**
     * Static so the nested MykiHostNameVerifier can reach it; that verifier calls it only after
     * its suffix and null checks pass, so the session is non-null whenever it is reached that way.
     */
    @NonNull
    static HostnameVerifier hostnameVerifier = (hostname, session) -> {
        final HostnameVerifier verifier = HttpsURLConnection.getDefaultHostnameVerifier();
        return verifier.verify("myki", session);
    };

    /**
     * Each call reinstalls the IO TLS defaults and then builds a fresh Socket; because forceNew is
     * set, the socket gets its own Manager instead of sharing one cached for the same URI.
     */
    @NonNull
    static Socket initSocket(@NonNull Context context, @NonNull URI uri,
            @NonNull RealmConfiguration realmConfiguration) {
        // Has to run before IO.socket so the new Manager picks up the SSLContext and hostname
        // verifier set as IO defaults; if it fails it only logs, and the socket is built with
        // whatever defaults IO already had.
        configureSocketForSSL(context);

        IO.Options opts = new IO.Options();
        opts.forceNew = true;
        // With reconnection on, the Manager retries automatically after a drop, but the query
        // built below is fixed at creation, so every retry reuses the token read on this call.
        opts.reconnection = true;
        opts.secure = true;
        opts.timeout = -1;
        opts.transports = new String[]{WebSocket.NAME};//Only use websockets

        // The Realm instance is opened on the calling thread and closed a few steps later; the
        // token string is copied out before close because managed Realm objects can't be used
        // after their Realm is closed.
        Realm realm = Realm.getInstance(realmConfiguration);
        final RealmResults<Token> tokens = realm.where(Token.class).findAll();
        // Takes the last row of an unsorted query; when no Token rows exist, both lastToken and
        // authToken end up null.
        final Token lastToken = !tokens.isEmpty() ? tokens.last() : null;
        final String authToken = lastToken != null ? lastToken.getToken() : null;
        realm.close();

        // String.format renders a null token as the text "null", so with no stored token the query
        // is "username=null&device_type=0", and with token "abc" it is
        // "username=abc&device_type=0".
        opts.query = String.format(Locale.ENGLISH, "username=%s&device_type=0", authToken);
        Timber.i("Initializing socket with options: %s", opts);
        Socket s = IO.socket(uri, opts);
        Timber.d("Socket initialized");

        // The Manager fires "transport" each time it creates a transport, reconnects included, so
        // these hooks are attached to every new transport and not just once.
        s.io().on("transport", args -> {
            Transport transport = (Transport) args[0];

            // Runs before each request the transport makes; the header map is changed in place,
            // and put replaces any Origin value already present.
            transport.on(Transport.EVENT_REQUEST_HEADERS, args1 -> {
                @SuppressWarnings("unchecked")
                Map<String, List<String>> headers = (Map<String, List<String>>) args1[0];
                headers.put("Origin", Arrays.asList("https://domain"));
            });

            // Only logs, including the cause when there is one; any recovery is left to the
            // Manager's reconnection setting above.
            transport.on(Transport.EVENT_ERROR, args12 -> {
                Exception error = (Exception) args12[0];
                Timber.e("transport error " + error);
                error.printStackTrace();
                if (error.getCause() != null) {
                    error.getCause().printStackTrace();
                }
            });
        });

        return s;
    }

    /**
     * Reads the asset certificate.txt line by line, adding '\n' back after each line so the PEM
     * line structure survives. Any failure is printed and swallowed, and the method returns
     * whatever it read up to that point, which can be nothing; configureSocketForSSL then fails to
     * parse that and logs in turn.
     */
    private static String readCertificateFromFile(@NonNull Context
            context) {
        StringBuilder text = new StringBuilder();

        try {
            InputStream is = context.getAssets().open("certificate.txt");
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));

            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line);
                text.append('\n');
            }
            reader.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return text.toString();
    }

    /**
     * Builds a trust store holding just the one asset certificate and installs it, together with
     * MykiHostNameVerifier, as the IO defaults. Every exception, from parsing through SSLContext
     * setup, is caught and printed, so a caller can't tell whether the defaults actually changed.
     */
    private static void configureSocketForSSL(@NonNull Context context) {

        try {
            byte[] certbytes = readCertificateFromFile(context).getBytes();
            final InputStream caInput = new ByteArrayInputStream(certbytes);
            final X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(caInput);
            // The subject distinguished name serves only as the KeyStore alias; with a single
            // entry, any distinct string would do.
            final String alias = cert.getSubjectX500Principal().getName();
            Timber.i("Alias: %s", alias);

            //Create a KeyStore to store our authorized certificate
            final KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null); //passing null creates an empty KeyStore
            keyStore.setCertificateEntry(alias, cert);

            //Create a KeyManagerFactory
            final KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance("X509");
            // The store holds a certificate entry but no private key, so these key managers have
            // no client key to present.
            keyManagerFactory.init(keyStore, null);
            final KeyManager[] keyManagers = keyManagerFactory.getKeyManagers();

            //Create a TrustManagerFactory
            final TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
            // Trust anchors come only from keyStore, so a server chain has to lead to the asset
            // certificate rather than to the system CA set.
            tmf.init(keyStore);

            // Get hold of the trust manager backed by our KeyStore
            final X509TrustManager origTrustmanager = (X509TrustManager) tmf.getTrustManagers()[0];

            //Wrap it in your own class.
            final X509TrustManager[] customTrustManagers = {
                    new X509TrustManager() {
                        // Reports the same issuers as the wrapped manager, so the wrapper changes
                        // nothing about which CAs are advertised.
                        public X509Certificate[] getAcceptedIssuers() {
                            return origTrustmanager.getAcceptedIssuers();
                        }

                        // Delegates to the wrapped manager; a rejected chain is printed and then
                        // rethrown, so the logging never turns a failure into acceptance.
                        public void checkClientTrusted(X509Certificate[] certs, String authType)
                                throws CertificateException {
                            try {
                                origTrustmanager.checkClientTrusted(certs, authType);
                            } catch (CertificateException e) {
                                e.printStackTrace();
                                throw e;
                            }
                        }

                        // This is the check made on the server's chain during the TLS handshake;
                        // rethrowing after the print makes the handshake fail on any chain the
                        // keystore does not anchor.
                        public void checkServerTrusted(X509Certificate[] certs, String authType)
                                throws CertificateException {
                            try {
                                origTrustmanager.checkServerTrusted(certs, authType);
                            } catch (CertificateException e) {
                                e.printStackTrace();
                                throw e;
                            }
                        }
                    }
            };

            //Create an SSLContext that uses our TrustManager
            final SSLContext sslContext = SSLContext.getInstance("TLS");
            // A null SecureRandom lets the provider choose its default randomness source.
            sslContext.init(keyManagers, customTrustManagers, null);
            // IO defaults are static, so they apply to every socket created afterwards in the
            // process, not only the one initSocket is about to build.
            IO.setDefaultSSLContext(sslContext);
            IO.setDefaultHostnameVerifier(new MykiHostNameVerifier());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    SSLContext createSSLContext() throws GeneralSecurityException, IOException {
        // Load a KeyStore from the test resources
        KeyStore keyStore = KeyStore.getInstance("JKS");
        File file = new File("src/test/resources/keystore.jks");
        keyStore.load(new FileInputStream(file), "password".toCharArray());

        // Create a SSLContext with KeyManagerFactory and custom TrustManagerFactory
        KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance("SunX509");
        keyManagerFactory.init(keyStore, "password".toCharArray());

        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance("SunX509");
        trustManagerFactory.init(keyStore);

        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(keyManagerFactory.getKeyManagers(), trustManagerFactory.getTrustManagers(), null);
        return sslContext;
    }

    /**
     * Socket.io passes the acknowledgement callback as the final listener argument when the sender
     * asked for one, so only args[length - 1] is examined. With null or no arguments nothing
     * happens; if the last argument isn't an Ack, the ClassCastException is printed and no reply
     * goes out, and any other failure from call is swallowed the same way.
     */
    public static void sendAck(Object... args) {
        try {
            if (args != null && args.length > 0) {
                Ack ack = (Ack) args[args.length - 1];
                // The reply payload is always the single string "OK", whatever the incoming event
                // carried.
                ack.call("OK");
                Log.d("acksend", "ack sent");
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts a host only if it ends with ".myki.io" or ".valrifen.co", the session is non-null and
     * the static hostnameVerifier also passes. The null check runs before the session is handed
     * on.
     */
    private static class MykiHostNameVerifier implements HostnameVerifier {

        @Override
        public boolean verify(@NonNull String hostname, SSLSession session) {
            Timber.v("Verifying hostname: %s", hostname);
            // The suffix checks include the leading dot, so "api.myki.io" passes while "myki.io"
            // itself or "othermyki.io" fails; && short-circuits, so the static verifier is reached
            // only for an accepted suffix with a non-null session.
            return (hostname.endsWith(".myki.io") || hostname.endsWith(".valrifen.co"))
                    && session != null
                    && hostnameVerifier.verify(hostname, session);
        }
    }
}
