/*
 * Answers the server's socket events and the user's decisions on them, and pushes this phone's
 * data to paired devices. Most event handlers ack first, read the first argument as JSON and write
 * to Realm. Where the user must decide, a handler stores a pending LogItem before telling the
 * view, and the answer methods claim that LogItem so only one of the two answer routes emits the
 * reply. Peer sync keeps one AccessList row per scope and device; its subscribed flag and lastSync
 * decide what performSync sends each device. Every Realm use opens its own instance through
 * openRealm, closes it in a finally block and passes on only detached copies.
 */
package co.valrifen.android.base.api;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Base64;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.database.Constants;
import co.valrifen.android.base.database.entities.AccessList;
import co.valrifen.android.base.database.entities.CustomField;
import co.valrifen.android.base.database.entities.Device;
import co.valrifen.android.base.database.entities.LogItem;
import co.valrifen.android.base.database.entities.OperationScope;
import co.valrifen.android.base.database.entities.Peripheral;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.database.entities.Tag;
import co.valrifen.android.base.database.entities.User;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.database.entities.UserCreditCard;
import co.valrifen.android.base.database.entities.UserIdCard;
import co.valrifen.android.base.database.entities.UserIdentities;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.database.entities.UserNote;
import co.valrifen.android.base.events.NCPortalRequestEvent;
import co.valrifen.android.base.events.NCRequestEvent;
import co.valrifen.android.base.events.NCShareEvent;
import co.valrifen.android.base.events.OpenFragmentEvent;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.CommSupportModel;
import co.valrifen.android.base.model.CompanyModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.IntermediateDatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.model.ShareModel;
import co.valrifen.android.base.performance.AsyncJob;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.security.Heimdallr;
import co.valrifen.android.base.ui.Presenter;
import co.valrifen.android.base.utils.CardUtil;
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.main.clear.ClearOrSignInFragment;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.socket.client.Socket;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * The app's side of the server link. It owns the connection of the app-wide socket and every
 * long-lived listener on it, answers what the server (or a paired browser through it) asks, keeps
 * the paired devices in step (subscribe, sync, unsubscribe) and drives the {@link MykiView}
 * (MykiService), which shows the notifications whose buttons come back through
 * NotificationReceiver.
 *
 * <p>Requests follow the socket convention of the app: a plain emit, and where an answer is
 * awaited a {@code once} listener on the same event name. Incoming events are acknowledged with
 * {@link MykiSocket#sendAck(Object...)}.
 *
 * <p>A request that waits for the user (a share, a portal login, a request for an item) is kept as
 * a pending {@link LogItem}: its requestId is the server's id of the request and its requestData
 * the JSON the answer needs, so the answer works the same from the notification and from the
 * in-app inbox (NCShareEvent, NCRequestEvent, NCPortalRequestEvent).
 */
public class MykiPresenter extends Presenter<MykiView> {

  /** The request arrived with the "sharingRequest" event: the item JSON a user shared. */
  private static final String KEY_SHARED_ACCOUNT = "sharedAccount";

  /** Events of the peer sync between the user's phone and paired devices or share recipients. */
  private static final String EVENT_SUBSCRIBED = Constants.Event.SUBSCRIBED;
  private static final String EVENT_UNSUBSCRIBE = Constants.Event.UNSUBSCRIBE;
  private static final String EVENT_UNSUBSCRIBED = Constants.Event.UNSUBSCRIBED;
  private static final String EVENT_PEER_SYNC = Constants.Event.PEER_SYNC;

  /**
   * The statuses sent in answers. answerCredentialRequest may send a third one, "failed", and logs
   * a request as granted only while its status is still STATUS_GRANTED.
   */
  private static final String STATUS_GRANTED = "granted";
  private static final String STATUS_DENIED = "denied";

  /**
   * Final, so the listeners that setUpListeners adds stay bound to this one socket for the
   * presenter's whole life.
   */
  @NonNull private final Socket socket;
  @NonNull private final EventBus eventBus;
  @NonNull private final Context context;
  @NonNull private final PreferenceModel preferenceModel;
  @NonNull private final ShareModel shareModel;
  @NonNull private final DatabaseModel databaseModel;
  @NonNull private final CompanyModel companyModel;
  @NonNull private final AnalyticsModel analyticsModel;
  @NonNull private final AsyncJobsObserver asyncJobsObserver;
  @NonNull private final IntermediateDatabaseModel intermediateDatabaseModel;
  @NonNull private final CommSupportModel commSupportModel;

  /**
   * The Realm the models write to, taken from the app component on first use (the component
   * builds this presenter lazily, after it is complete).
   */
  @Nullable private RealmConfiguration realmConfiguration;

  /**
   * Set inside the synchronized setUpListeners. Each socket.on call adds one more listener, so
   * without this flag every repeat of connectSocket would make each event be handled once more.
   */
  private boolean listenersSet;

  /** Whether this phone has told the server that it takes portal (browser) requests. */
  private volatile boolean portalConnected;

  /**
   * Only stores its collaborators and joins the event bus. The socket gets neither listeners nor a
   * connection until connectSocket runs.
   */
  public MykiPresenter(@NonNull final Socket socket,
      @NonNull final EventBus eventBus,
      @NonNull final Context context,
      @NonNull final PreferenceModel preferenceModel,
      @NonNull final ShareModel shareModel,
      @NonNull final DatabaseModel databaseModel,
      @NonNull final CompanyModel companyModel,
      @NonNull final AnalyticsModel analyticsModel,
      @NonNull final AsyncJobsObserver asyncJobsObserver,
      @NonNull final IntermediateDatabaseModel intermediateDatabaseModel,
      @NonNull final CommSupportModel commSupportModel) {
    this.socket = socket;
    this.eventBus = eventBus;
    this.context = context;
    this.preferenceModel = preferenceModel;
    this.shareModel = shareModel;
    this.databaseModel = databaseModel;
    this.companyModel = companyModel;
    this.analyticsModel = analyticsModel;
    this.asyncJobsObserver = asyncJobsObserver;
    this.intermediateDatabaseModel = intermediateDatabaseModel;
    this.commSupportModel = commSupportModel;
    // The in-app inbox answers requests through the bus; the presenter lives as long as the app.
    if (!eventBus.isRegistered(this)) {
      // EventBus throws when the same subscriber registers twice; the isRegistered check above
      // prevents that.
      eventBus.register(this);
    }
  }

  // =============================================================================================
  // The socket

  /**
   * Sets up the listeners (once) and connects the socket unless it is connected already. Called
   * on every start of MykiService.
   */
  public void connectSocket() {
    // Listeners go on before connect, so the EVENT_CONNECT handler is already there to send
    // authenticate when the first connection completes.
    setUpListeners();
    // A connected socket is left alone, so calling this on every service start neither reconnects
    // nor drops the session.
    if (!socket.connected()) {
      Timber.d("Connecting the socket");
      socket.connect();
    }
  }

  public void disconnectSocket() {
    Timber.d("Disconnecting the socket");
    // Cleared first, so after the next connect connectPortalSocket announces "connected" again
    // instead of returning early.
    portalConnected = false;
    socket.disconnect();
  }

  /**
   * Connects at once when the app comes to the front, so requests waiting on the server arrive
   * now, and tells the server which device this session is.
   */
  public void openInstantSocket() {
    // Goes through connectSocket, so the listeners exist and a connection is under way before
    // device_connected is emitted with the device and user uuids.
    connectSocket();
    final JSONObject request = new JSONObject();
    try {
      request.put("deviceUuid", preferenceModel.getDeviceUuid());
      request.put("userUuid", preferenceModel.getUserUuid());
      emit(MykiSocket.EVENT_DEVICE_CONNECTED, request);
    } catch (JSONException e) {
      Timber.e(e, "Couldn't build the device_connected request");
    }
  }

  /**
   * Tells the server that this phone takes portal (browser) requests from now on. Called by the
   * view once it shows the "portal connected" notification.
   */
  public void connectPortalSocket() {
    connectSocket();
    // Makes repeated calls send "connected" only once. disconnectSocket, a socket disconnect and a
    // server "disconnected" notice each clear the flag, so the next call announces the portal
    // again.
    if (portalConnected) {
      return;
    }
    portalConnected = true;
    emitPortalState("connected");
  }

  /**
   * With background set the portal keeps its session but the app is not in front, so the server
   * should reach the user through notifications.
   */
  public void setPortalSocketToBackground(final boolean background) {
    // Nothing is sent unless connectPortalSocket has announced the portal first.
    if (!portalConnected) {
      return;
    }
    // true sends status "background" and false sends "foreground".
    emitPortalState(background ? "background" : "foreground");
  }

  /**
   * Payload {deviceUuid, status}. It goes out under the same portal-connection event name on which
   * onPortalConnection receives the server's notices.
   */
  private void emitPortalState(@NonNull final String state) {
    final JSONObject request = new JSONObject();
    try {
      request.put("deviceUuid", preferenceModel.getDeviceUuid());
      request.put("status", state);
      emit(MykiSocket.EVENT_PORTAL_CONNECTION, request);
    } catch (JSONException e) {
      Timber.e(e, "Couldn't build the portal request");
    }
  }

  /**
   * Puts the long-lived listeners on the socket. The socket is the app's only one, so this runs
   * once; later calls do nothing.
   */
  public synchronized void setUpListeners() {
    // Checked and set under the method's lock, so two service starts racing here still add one set
    // of listeners.
    if (listenersSet) {
      return;
    }
    listenersSet = true;

    // Fires on every connection, reconnects included, so each new session is authenticated again
    // with the stored token.
    socket.on(Socket.EVENT_CONNECT, args -> authenticate());
    socket.on(Socket.EVENT_DISCONNECT, args -> {
      Timber.d("Socket disconnected");
      // A dropped connection ends the portal announcement, so the next connectPortalSocket sends
      // "connected" again.
      portalConnected = false;
    });
    // The same event name carries this phone's authenticate request out and the server's verdict
    // back.
    socket.on(MykiSocket.EVENT_AUTHENTICATE, this::onAuthenticated);
    socket.on(MykiSocket.EVENT_SHARING_REQUEST, this::onSharingRequest);
    socket.on(MykiSocket.EVENT_SHARING_ACCEPT, this::onShareAccepted);
    socket.on(MykiSocket.EVENT_SHARED_ACCOUNT_DELETED, this::onSharedAccountDeleted);
    // Single and batch deletions arrive under separate names, each with its own payload shape.
    socket.on(MykiSocket.EVENT_DELETE_ACCOUNT, this::onAccountDeleted);
    socket.on(MykiSocket.EVENT_BATCH_DELETE_ACCOUNT, this::onAccountsDeleted);
    socket.on(MykiSocket.EVENT_PERIPHERALS, this::onPeripherals);
    socket.on(MykiSocket.EVENT_PORTAL_CONNECTION, this::onPortalConnection);
    socket.on(MykiSocket.EVENT_PORTAL_LOGIN, this::onPortalLogin);
    socket.on(MykiSocket.EVENT_REQUEST_REQUEST, this::onItemRequest);
    // Two event names, one handler: both lead to a full continuousBackup.
    socket.on(MykiSocket.EVENT_BACKUP_USER, this::onBackupRequested);
    socket.on(MykiSocket.EVENT_FORCE_BACKUP, this::onBackupRequested);
    socket.on(EVENT_PEER_SYNC, this::onPeerSync);
    socket.on(EVENT_UNSUBSCRIBE, this::onUnsubscribe);
  }

  /**
   * The socket keeps the token it was built with, "null" for a socket built before sign-up, so on
   * every connect the stored token is sent again; the server binds the session to its user.
   */
  private void authenticate() {
    // The last stored token. Null or empty means there is no account on this phone, and the
    // connection stays unauthenticated.
    final String token = databaseModel.getLastToken();
    if (StringUtil.isNullOrEmpty(token)) {
      Timber.d("Connected without an account");
      return;
    }
    final JSONObject request = new JSONObject();
    try {
      request.put("ki", token);
      request.put("deviceUuid", preferenceModel.getDeviceUuid());
      emit(MykiSocket.EVENT_AUTHENTICATE, request);
    } catch (JSONException e) {
      Timber.e(e, "Couldn't build the authenticate request");
    }
  }

  /**
   * Only a reply whose status is "failed" or "error" leads to action; a missing or successful
   * reply is only logged.
   */
  private void onAuthenticated(final Object... args) {
    MykiSocket.sendAck(args);
    final JSONObject reply = jsonOf(args);
    Timber.i("<-- %s %s", MykiSocket.EVENT_AUTHENTICATE, reply);
    if (reply != null && isFailure(reply)) {
      // The event below is posted sticky, so a screen that registers on the bus later still
      // receives the request to open ClearOrSignInFragment.
      analyticsModel.sendError("Socket authentication failed: " + reply.optString("errorCode"),
          null);
      // The stored session is refused: the user signs in again or clears the app.
      eventBus.postSticky(OpenFragmentEvent.builder().setFragment(new ClearOrSignInFragment())
          .build());
    }
  }

  // =============================================================================================
  // Incoming shares

  /**
   * A user shared an item with this user. The same event name also carries the server's answer
   * to this phone's own share request (ShareModel.shareCard waits for it with once); only an
   * event that holds the encrypted item is an incoming share.
   */
  private void onSharingRequest(final Object... args) {
    final JSONObject request = jsonOf(args);
    // Returns before the ack. Events without the item are left to whoever waits on this event
    // name, and this handler neither acks nor logs them.
    if (request == null || !request.has(KEY_SHARED_ACCOUNT)) {
      return;
    }
    MykiSocket.sendAck(args);
    // A missing shareId reads as -1 and a missing sender as 0. Two shares without ids both get
    // requestId "-1", so while the first is still pending the second is taken for a resend of it.
    final int shareId = request.optInt("shareId", -1);
    final int senderId = request.optInt("userId", 0);
    Timber.i("<-- %s share %d from user %d", MykiSocket.EVENT_SHARING_REQUEST, shareId, senderId);

    final String requestId = String.valueOf(shareId);
    // Duplicates are detected only among pending log items of the three share types.
    if (findPendingLogItem(requestId, LogItem.ACCOUNT_SHARED, LogItem.CARD_SHARED,
        LogItem.NOTE_SHARED) != null) {
      // Delivered again (the server resends until it hears the ack); the user is asked once.
      return;
    }

    // A payload that does not decrypt to a JSON object is reported and dropped before any log item
    // exists, so a later resend is processed from scratch.
    final String plain = Heimdallr.decryptFromPeer(request.optString(KEY_SHARED_ACCOUNT, ""));
    final JSONObject sharedAccount;
    try {
      sharedAccount = new JSONObject(plain);
    } catch (JSONException e) {
      Timber.e(e, "Couldn't read share %d", shareId);
      analyticsModel.sendError("Incoming share could not be decrypted", e);
      return;
    }

    // The sender is shown by first and last name, or by phone number when formatName yields
    // nothing.
    final String senderName = StringUtil.formatName(request.optString("firstName", ""),
        request.optString("lastName", ""));
    final String sharerName = StringUtil.isNotNullOrEmpty(senderName)
        ? senderName : request.optString("phoneNumber", "");
    // The decrypted item's uuid wins over the one in the envelope. When both are missing the uuid
    // is "", which itemExists treats as not stored.
    final String itemUuid = sharedAccount.optString("uuid", request.optString("uuid", ""));
    // A share of an item already stored here counts as an update. That chooses the "updated" title
    // and travels on in requestData.
    final boolean updatedShare = itemExists(itemUuid);
    // An explicit accountType wins; otherwise a cardNumber means a card, a noteName a note, and
    // anything else a login. Example: {uuid, cardNumber} with no accountType becomes
    // ACCOUNT_TYPE_CREDIT_CARD.
    final int accountType = sharedAccount.optInt("accountType",
        sharedAccount.has("cardNumber") ? MykiSocket.ACCOUNT_TYPE_CREDIT_CARD
            : sharedAccount.has("noteName") ? MykiSocket.ACCOUNT_TYPE_USER_NOTE
                : MykiSocket.ACCOUNT_TYPE_LOGIN);

    final JSONObject requestData = new JSONObject();
    // titleField2 holds updatedShare as the text "true" or "false", and imageId holds the sender's
    // id as text.
    final LogItem logItem = new LogItem()
        .setTitleField(sharerName)
        .setTitleField2(String.valueOf(updatedShare))
        .setImageId(String.valueOf(senderId))
        .setRequestId(requestId)
        .setPending(true)
        .setStatus(LogItem.STATUS_PENDING);
    // Cards and notes get log types of their own. Every other kind, ID cards and identities
    // included, is logged as an account share named by accountName or nickname.
    switch (accountType) {
      case MykiSocket.ACCOUNT_TYPE_CREDIT_CARD:
        // The body shows only the card type derived from the number and the last four digits, not
        // the whole number.
        logItem.setType(LogItem.CARD_SHARED)
            .setBodyField(CardUtil.getCardTypeFromCode(
                CardUtil.getCardType(sharedAccount.optString("cardNumber", ""))))
            .setBodyField2(CardUtil.getLast4Digits(sharedAccount.optString("cardNumber", "")));
        break;
      case MykiSocket.ACCOUNT_TYPE_USER_NOTE:
        // A note has no second line, so its notification message is the name alone.
        logItem.setType(LogItem.NOTE_SHARED)
            .setBodyField(sharedAccount.optString("noteName",
                sharedAccount.optString("nickname", "")))
            .setBodyField2("");
        break;
      default:
        logItem.setType(LogItem.ACCOUNT_SHARED)
            .setBodyField(sharedAccount.optString("accountName",
                sharedAccount.optString("nickname", "")))
            .setBodyField2(sharedAccount.optString("username", ""));
        break;
    }
    // requestData keeps everything the answer needs, the decrypted item included, so the inbox can
    // accept later without the original event.
    try {
      requestData.put("shareId", shareId);
      requestData.put("userId", senderId);
      requestData.put("phoneNumber", request.optString("phoneNumber", ""));
      requestData.put("firstName", request.optString("firstName", ""));
      requestData.put("lastName", request.optString("lastName", ""));
      requestData.put("sharerName", sharerName);
      requestData.put("updatedShare", updatedShare);
      requestData.put(KEY_SHARED_ACCOUNT, sharedAccount);
    } catch (JSONException e) {
      Timber.e(e, "Couldn't keep share %d", shareId);
      // Nothing is saved or shown, so a resend of this share is handled again from scratch.
      return;
    }
    logItem.setRequestData(requestData.toString());
    // Saved before the view is told, so a button pressed on the notification finds the log item it
    // has to claim.
    saveLogItem(logItem);

    // With no view attached, the share only waits in the inbox as a pending log item.
    final MykiView view = view();
    if (view != null) {
      final String title = context.getString(updatedShare
          ? R.string.api_share_updated_title : R.string.api_share_title, sharerName);
      // Joins both body lines with " | " when the second exists; an account named Mail with
      // username user1 gives "Mail | user1".
      final String message = StringUtil.isNotNullOrEmpty(logItem.getBodyField2())
          ? logItem.getBodyField() + " | " + logItem.getBodyField2() : logItem.getBodyField();
      // The log item id goes with the notification, so its buttons reach answerSharingRequest
      // through the same claim as the inbox.
      view.displayPortalSharingRequest(logItem.getId(), title, nonNull(message), senderId,
          shareId, sharedAccount, updatedShare, requestId, nextNotificationId(), true);
    }
  }

  /**
   * Accepts or declines a share. Accepting stores the item (read-only, linked to the share and its
   * sender) and tells the server; declining ends the share on the server, which tells the sender.
   */
  public void answerSharingRequest(@NonNull final String logItemId, final int userId,
      final int shareId, @NonNull final JSONObject sharedAccount, final boolean updatedShare,
      @NonNull final String requestId, final boolean accepted) {
    // Both routes end here: the notification with its own arguments, and the inbox through
    // onShareAnswered with values rebuilt from requestData.
    final LogItem logItem = getLogItem(logItemId);
    final JSONObject requestData = requestDataOf(logItem);
    // claim is synchronized and reads and clears the pending flag in one transaction, so of two
    // answers racing here only the first goes on.
    if (!claim(logItemId)) {
      Timber.w("Share %d was answered already", shareId);
      return;
    }
    // The job is finished in finally, so the observer sees it end whether the answer succeeds or
    // throws.
    final AsyncJob job = asyncJobsObserver.asyncJobStarted("answerSharingRequest");
    try {
      if (accepted) {
        storeSharedItem(userId, sharedAccount, requestData);
        final JSONObject answer = new JSONObject();
        answer.put("shareId", shareId);
        answer.put("uuid", sharedAccount.optString("uuid", ""));
        answer.put("accepted", true);
        answer.put("updatedShare", updatedShare);
        // The server gets {shareId, uuid, accepted, updatedShare}; the status becomes ACCEPTED
        // only after this emit.
        emit(MykiSocket.EVENT_SHARING_ACCEPT, answer);
        setLogItemStatus(logItemId, LogItem.STATUS_ACCEPTED);
        analyticsModel.sendEvent("ShareAccepted");
      } else {
        final JSONObject answer = new JSONObject();
        answer.put("shareId", shareId);
        // Registered before the emit so the reply cannot slip past; the reply is only acked and
        // logged.
        socket.once(MykiSocket.EVENT_DELETE_SHARED_ACCOUNT, args -> {
          MykiSocket.sendAck(args);
          Timber.i("<-- %s %s", MykiSocket.EVENT_DELETE_SHARED_ACCOUNT, jsonOf(args));
        });
        emit(MykiSocket.EVENT_DELETE_SHARED_ACCOUNT, answer);
        setLogItemStatus(logItemId, LogItem.STATUS_REJECTED);
        analyticsModel.sendEvent("ShareDenied");
      }
    } catch (JSONException e) {
      Timber.e(e, "Couldn't answer share %d", shareId);
      analyticsModel.sendError("Answering a share failed", e);
    } finally {
      asyncJobsObserver.asyncJobFinished(job);
    }
  }

  /**
   * Stores a received item as not owned. Then, in one transaction, it records the sender, the
   * Share linking item, sender and this user, and the item's scope.
   */
  private void storeSharedItem(final int senderId, @NonNull final JSONObject sharedAccount,
      @Nullable final JSONObject requestData) {
    // An empty uuid finds no item below, so only the sender row is written.
    final String itemUuid = sharedAccount.optString("uuid", "");
    final String sharerName = requestData != null ? requestData.optString("sharerName", "") : "";

    // The item first; it carries the share's privilege (read-only) from the payload.
    final int accountType = sharedAccount.optInt("accountType",
        sharedAccount.has("cardNumber") ? MykiSocket.ACCOUNT_TYPE_CREDIT_CARD
            : sharedAccount.has("noteName") ? MykiSocket.ACCOUNT_TYPE_USER_NOTE
                : MykiSocket.ACCOUNT_TYPE_LOGIN);
    // isOwner false stores the item as another user's, with no ownership of its own.
    storeItem(sharedAccount, accountType, false);

    final User me = databaseModel.getOrCreateMyUser();
    final Realm realm = openRealm();
    try {
      realm.executeTransaction(r -> {
        // The sender is written under its id with the names kept in requestData; without
        // requestData the names are empty.
        final User sender = r.copyToRealmOrUpdate(new User()
            .setId(senderId)
            .setFirstName(requestData != null ? requestData.optString("firstName", "") : "")
            .setLastName(requestData != null ? requestData.optString("lastName", "") : "")
            .setPhoneNumber(requestData != null ? requestData.optString("phoneNumber", "") : ""));
        // Found by this user's uuid. It is null when no such row is stored, and the share is then
        // left without a recipient.
        final User recipient = r.where(User.class).equalTo("uuid", me.getUuid()).findFirst();
        final UserItem item = r.where(UserItem.class).equalTo("uuid", itemUuid).findFirst();
        // Returning inside executeTransaction still commits, so the sender row written above stays
        // even when the item is missing.
        if (item == null) {
          Timber.w("Shared item %s was not stored", itemUuid);
          return;
        }
        // An updated share reuses the item's existing Share, so each received item keeps one share
        // record.
        Share share = item.getSharedBy();
        if (share == null) {
          share = r.copyToRealmOrUpdate(new Share());
        }
        // Status 1 is the same value onShareAccepted writes when a recipient accepts.
        share.setItem(item)
            .setSender(sender)
            .setRecipient(recipient)
            .setSharerName(sharerName)
            .setStatus(1);
        share.setLastUpdated(System.currentTimeMillis());
        item.setSharedBy(share);
        // The item is readable by this phone only through the sender's item scope.
        r.copyToRealmOrUpdate(new OperationScope(itemUuid, Constants.ITEM));
      });
    } finally {
      realm.close();
    }
  }

  /**
   * sharingAccept {shareId, uuid, userId} from the server: the user this user shared the item
   * with accepted it, so that share is no longer pending (the sharing center stops saying so).
   */
  private void onShareAccepted(final Object... args) {
    // Acks every event, including the ones it then ignores, unlike onSharingRequest.
    MykiSocket.sendAck(args);
    final JSONObject notice = jsonOf(args);
    if (notice == null || !notice.has("uuid")) {
      return;
    }
    Timber.i("<-- %s %s", MykiSocket.EVENT_SHARING_ACCEPT, notice);
    final String itemUuid = notice.optString("uuid", "");
    final int recipientId = notice.optInt("userId", 0);
    final Realm realm = openRealm();
    try {
      // Every share of that item whose recipient has this id is marked. A missing item, or one
      // with no share list, leaves the transaction empty.
      realm.executeTransaction(r -> {
        final UserItem item = r.where(UserItem.class).equalTo("uuid", itemUuid).findFirst();
        if (item == null || item.getShares() == null) {
          return;
        }
        for (final Share share : item.getShares()) {
          final User recipient = share.getRecipient();
          if (recipient != null && recipient.getId() == recipientId) {
            share.setStatus(1);
            share.setLastUpdated(System.currentTimeMillis());
          }
        }
      });
    } finally {
      realm.close();
    }
  }

  /**
   * The other side ended a share: as recipient the item goes, as sender only the share record.
   */
  private void onSharedAccountDeleted(final Object... args) {
    MykiSocket.sendAck(args);
    final JSONObject notice = jsonOf(args);
    if (notice == null) {
      return;
    }
    Timber.i("<-- %s %s", MykiSocket.EVENT_SHARED_ACCOUNT_DELETED, notice);
    // A missing shareId reads as -1, a missing user as 0 and a missing uuid as ""; an empty uuid
    // skips the item lookup below.
    final int shareId = notice.optInt("shareId", -1);
    final String itemUuid = notice.optString("uuid", "");
    final int otherUserId = notice.optInt("userId", 0);

    String itemName = "";
    boolean received = false;
    String otherName = "";
    final Realm realm = openRealm();
    try {
      final UserItem item = StringUtil.isNullOrEmpty(itemUuid)
          ? null : realm.where(UserItem.class).equalTo("uuid", itemUuid).findFirst();
      if (item != null) {
        itemName = nonNull(item.getNickname());
        final Share sharedBy = item.getSharedBy();
        // This user received the item when its sharedBy record names the other user as sender;
        // otherwise this user shared it with them.
        received = sharedBy != null && sharedBy.getSender() != null
            && sharedBy.getSender().getId() == otherUserId;
        final User other = realm.where(User.class).equalTo("id", otherUserId).findFirst();
        if (other != null) {
          otherName = StringUtil.formatName(other.getFirstName(), other.getLastName());
        }
        if (!received) {
          // This user shared the item: only the share with that recipient ends.
          final List<Share> ended = new ArrayList<>();
          // Only the shares to that one recipient are removed; shares of the same item to other
          // users stay.
          final RealmList<Share> shares = item.getShares();
          if (shares != null) {
            for (final Share share : shares) {
              final User recipient = share.getRecipient();
              if (recipient != null && recipient.getId() == otherUserId) {
                ended.add(share);
              }
            }
          }
          // The matches are gathered before the transaction, so the share list is not changed
          // while it is walked.
          if (!ended.isEmpty()) {
            realm.executeTransaction(r -> {
              for (final Share share : ended) {
                // The item is still managed by this method's open Realm, so its list can be edited
                // inside the transaction.
                item.getShares().remove(share);
                RealmObject.deleteFromRealm(share);
              }
            });
          }
        }
      }
    } finally {
      realm.close();
    }
    // A pending offer of this share that was not answered yet is void now.
    final LogItem pending = findPendingLogItem(String.valueOf(shareId), LogItem.ACCOUNT_SHARED,
        LogItem.CARD_SHARED, LogItem.NOTE_SHARED);
    // A still pending offer for this shareId is marked revoked; with shareId missing, that is an
    // offer logged under "-1".
    if (pending != null) {
      setLogItemStatus(pending.getId(), LogItem.STATUS_REVOKED);
    }
    // A received item's share record goes with the item (DatabaseModel deletes an item's shares).

    final int itemType = StringUtil.isNullOrEmpty(itemUuid) ? 0 : itemTypeOf(itemUuid);
    // itemType was read before this deletion, because itemTypeOf finds nothing once the item is
    // gone. A credit card gives CARD_SHARED_REVOKED, a note NOTE_SHARED_REVOKED and any other kind
    // ACCOUNT_SHARED_REVOKED.
    if (received) {
      deleteItemLocally(itemUuid);
      saveLogItem(new LogItem()
          .setType(itemType == MykiSocket.ACCOUNT_TYPE_CREDIT_CARD ? LogItem.CARD_SHARED_REVOKED
              : itemType == MykiSocket.ACCOUNT_TYPE_USER_NOTE ? LogItem.NOTE_SHARED_REVOKED
                  : LogItem.ACCOUNT_SHARED_REVOKED)
          .setTitleField(otherName)
          .setBodyField(itemName)
          .setImageId(String.valueOf(otherUserId))
          .setStatus(LogItem.STATUS_REVOKED));
    } else if (StringUtil.isNotNullOrEmpty(itemName)) {
      // On the sharer's side the removal is logged only when the item was found here with a
      // nickname; itemName stays empty otherwise.
      saveLogItem(new LogItem()
          .setType(itemType == MykiSocket.ACCOUNT_TYPE_CREDIT_CARD ? LogItem.CARD_SHARING_REMOVED
              : itemType == MykiSocket.ACCOUNT_TYPE_USER_NOTE ? LogItem.NOTE_SHARING_REMOVED
                  : LogItem.ACCOUNT_SHARING_REMOVED)
          .setTitleField(otherName)
          .setBodyField(itemName)
          .setImageId(String.valueOf(otherUserId))
          .setStatus(LogItem.STATUS_REMOVED));
    }

    final MykiView view = view();
    // The same condition holds for the notification, and an unknown other user is named by the
    // api_someone string.
    if (view != null && StringUtil.isNotNullOrEmpty(itemName)) {
      view.displayNotification(context.getString(R.string.api_share_ended_title),
          context.getString(received
                  ? R.string.api_share_ended_received_message
                  : R.string.api_share_ended_sent_message,
              StringUtil.isNotNullOrEmpty(otherName) ? otherName
                  : context.getString(R.string.api_someone), itemName),
          nextNotificationId());
    }
  }

  /**
   * Deletes the share record with this uuid on this phone, leaving the item. The server and the
   * other side are told by the callers (deleteAccount, deleteSharedAccount, performUnsubscribe).
   */
  public void deleteShare(@NonNull final String shareUuid) {
    final Realm realm = openRealm();
    try {
      realm.executeTransaction(r -> {
        final Share share = r.where(Share.class).equalTo("uuid", shareUuid).findFirst();
        if (share == null) {
          Timber.w("No share %s to delete", shareUuid);
          return;
        }
        final UserItem item = share.getItem();
        if (item != null) {
          if (item.getShares() != null) {
            // Unlinked from the item's shares before deletion, so the item's list holds no deleted
            // object; a missing uuid only logs a warning above.
            item.getShares().remove(share);
          }
        }
        RealmObject.deleteFromRealm(share);
      });
    } finally {
      realm.close();
    }
  }

  // =============================================================================================
  // Items deleted on the user's other devices

  /** deleteAccount {uuid, accountType} from another device of this user. */
  private void onAccountDeleted(final Object... args) {
    // The ack goes out even for events without a uuid.
    MykiSocket.sendAck(args);
    final JSONObject notice = jsonOf(args);
    if (notice == null || !notice.has("uuid")) {
      // The server's own answer to a deletion sent from here has no uuid to act on.
      return;
    }
    Timber.i("<-- %s %s", MykiSocket.EVENT_DELETE_ACCOUNT, notice);
    deleteItemLocally(notice.optString("uuid", ""));
  }

  /** batchDeleteAccounts {uuids} from another device of this user. */
  private void onAccountsDeleted(final Object... args) {
    MykiSocket.sendAck(args);
    final JSONObject notice = jsonOf(args);
    final JSONArray uuids = notice != null ? notice.optJSONArray("uuids") : null;
    if (uuids == null) {
      return;
    }
    Timber.i("<-- %s %s", MykiSocket.EVENT_BATCH_DELETE_ACCOUNT, notice);
    for (int i = 0; i < uuids.length(); i++) {
      // A null or absent entry reads as "", and deleteItemLocally skips it.
      deleteItemLocally(uuids.optString(i, ""));
    }
  }

  /**
   * Chooses the model's delete by the stored item's kind. Notes have no case of their own, so a
   * note, like an uuid of no known kind (type 0), goes to deleteUserItem. An empty uuid deletes
   * nothing.
   */
  private void deleteItemLocally(@NonNull final String itemUuid) {
    if (StringUtil.isNullOrEmpty(itemUuid)) {
      return;
    }
    switch (itemTypeOf(itemUuid)) {
      case MykiSocket.ACCOUNT_TYPE_LOGIN:
        databaseModel.deleteUserAccount(itemUuid);
        break;
      case MykiSocket.ACCOUNT_TYPE_CREDIT_CARD:
        databaseModel.deleteUserCreditCard(itemUuid);
        break;
      case MykiSocket.ACCOUNT_TYPE_ID_CARD:
        databaseModel.deleteUserIdCard(itemUuid);
        break;
      case MykiSocket.ACCOUNT_TYPE_IDENTITIES:
        databaseModel.deleteUserIdentity(itemUuid);
        break;
      default:
        databaseModel.deleteUserItem(itemUuid);
        break;
    }
  }

  // =============================================================================================
  // Paired browsers and desktops (peripherals)

  /**
   * The answer to "peripherals" (sent by the devices screen): the paired peripherals of the user.
   * They are stored, and the ones the server no longer knows are dropped, so the screen's live
   * results follow.
   */
  private void onPeripherals(final Object... args) {
    MykiSocket.sendAck(args);
    final JSONObject reply = jsonOf(args);
    // A failed or missing reply changes nothing, so the stored peripherals stay as they were.
    if (reply == null || isFailure(reply)) {
      Timber.w("<-- %s %s", MykiSocket.EVENT_PERIPHERALS, reply);
      return;
    }
    final JSONArray list = reply.optJSONArray("peripherals");
    // A reply without the array also keeps everything, while an empty array makes the pruning
    // below remove every stored peripheral.
    if (list == null) {
      return;
    }
    Timber.i("<-- %s %d peripherals", MykiSocket.EVENT_PERIPHERALS, list.length());
    final Realm realm = openRealm();
    try {
      realm.executeTransaction(r -> {
        final Set<String> known = new HashSet<>();
        for (int i = 0; i < list.length(); i++) {
          final JSONObject json = list.optJSONObject(i);
          // Entries that are not JSON objects are skipped.
          if (json == null) {
            continue;
          }
          // Keyed by uuid, or by identifier when uuid is absent. Entries with neither are skipped
          // and never count as known.
          final String identifier = json.optString("uuid", json.optString("identifier", ""));
          if (identifier.isEmpty()) {
            continue;
          }
          known.add(identifier);
          final Peripheral stored =
              r.where(Peripheral.class).equalTo("identifier", identifier).findFirst();
          // A stored peripheral is copied out, changed and written back whole; a new one starts
          // with an empty passphrase.
          final Peripheral peripheral = stored != null ? r.copyFromRealm(stored) : new Peripheral()
              .setIdentifier(identifier)
              .setEncryptionPassphrase("");
          // Each field keeps its stored value when the JSON lacks it, so a partial entry does not
          // blank the other fields.
          peripheral.setAuthKi(json.optString("authKi", peripheral.getAuthKi()));
          peripheral.setEncryptionKi(json.optString("publicKi",
              nonNull(stored != null ? stored.getEncryptionKi() : "")));
          peripheral.setNickname(json.optString("name", peripheral.getNickname()));
          peripheral.setOs(json.optString("os", peripheral.getOs()));
          peripheral.setPlatform(json.optString("platform", peripheral.getPlatform()));
          peripheral.setBrowser(json.optString("browser", peripheral.getBrowser()));
          // A positive date is taken as sent; otherwise the stored date stays, never below 1.
          // Example: stored 5000 with no date sent keeps 5000, and a new peripheral with no date
          // gets 1.
          final long connected = json.optLong("lastConnectedDate", 0L);
          peripheral.setLastConnectedDate(
              connected > 0 ? connected : Math.max(peripheral.getLastConnectedDate(), 1L));
          // An absent isConnected reads as true.
          peripheral.setConnected(json.optBoolean("isConnected", true));
          r.copyToRealmOrUpdate(peripheral);
        }
        // Peripherals the reply did not mention are deleted in the same transaction as the
        // updates, so readers see the new list in one step.
        final List<Peripheral> gone = new ArrayList<>();
        for (final Peripheral peripheral : r.where(Peripheral.class).findAll()) {
          if (!known.contains(peripheral.getIdentifier())) {
            gone.add(peripheral);
          }
        }
        for (final Peripheral peripheral : gone) {
          RealmObject.deleteFromRealm(peripheral);
        }
      });
    } finally {
      realm.close();
    }
  }

  /** The server reports that a portal (browser) session of the user opened or closed. */
  private void onPortalConnection(final Object... args) {
    MykiSocket.sendAck(args);
    final JSONObject notice = jsonOf(args);
    if (notice == null) {
      return;
    }
    Timber.i("<-- %s %s", MykiSocket.EVENT_PORTAL_CONNECTION, notice);
    final MykiView view = view();
    // Without a view the notice is dropped before its status is read, so a "disconnected" notice
    // then leaves portalConnected set.
    if (view == null) {
      return;
    }
    final String status = notice.optString("status", "");
    // Matched case-insensitively; any other status is ignored.
    if ("connected".equalsIgnoreCase(status)) {
      view.displayPortalNotification();
    } else if ("disconnected".equalsIgnoreCase(status)) {
      // The server closed the portal session, so the next connectPortalSocket announces the portal
      // again.
      portalConnected = false;
      view.hidePortalNotification();
    }
  }

  // =============================================================================================
  // Portal login requests

  /**
   * portalLogin {requestId, peripheralId, token, browser, platform, companyId}: a browser asks to
   * sign in to the portal with this user's account.
   */
  private void onPortalLogin(final Object... args) {
    MykiSocket.sendAck(args);
    final JSONObject request = jsonOf(args);
    // Requests without a requestId are acked but otherwise ignored.
    if (request == null || !request.has("requestId")) {
      return;
    }
    Timber.i("<-- %s %s", MykiSocket.EVENT_PORTAL_LOGIN, request);
    final String requestId = request.optString("requestId", "");
    // A resend of a request that is still pending does not ask the user twice.
    if (findPendingLogItem(requestId, LogItem.PORTAL_LOGIN) != null) {
      return;
    }
    // An absent browser name falls back to the localized api_a_browser string.
    final String browser = request.optString("browser", context.getString(R.string.api_a_browser));
    final String platform = request.optString("platform", "");
    // imageId holds the companyId, and requestData holds the whole request, from which
    // answerPortalLogin recovers peripheralId and token when its own arguments are empty.
    final LogItem logItem = new LogItem()
        .setType(LogItem.PORTAL_LOGIN)
        .setBodyField(browser)
        .setBodyField2(platform)
        .setImageId(request.optString("companyId", ""))
        .setRequestId(requestId)
        .setRequestData(request.toString())
        .setPending(true)
        .setStatus(LogItem.STATUS_PENDING);
    // Saved before the prompt, as with shares, so either answer route can claim it.
    saveLogItem(logItem);

    final MykiView view = view();
    if (view != null) {
      view.displayPortalLoginRequest(logItem.getId(),
          context.getString(R.string.api_portal_login_title),
          context.getString(R.string.api_portal_login_message, browser, platform),
          request.optString("peripheralId", ""), request.optString("token", ""), requestId,
          nextNotificationId(), request.optBoolean("requestFavorite", true));
    }
  }

  /** Grants or denies a portal login; the answer goes back under the same event name. */
  public void answerPortalLogin(@NonNull final String logItemId,
      @Nullable final String peripheralId, @Nullable final String token,
      @NonNull final String requestId, final boolean granted) {
    // requestData comes from the stored log item; a missing log item gives null, and the arguments
    // alone then fill the answer.
    final JSONObject requestData = requestDataOf(getLogItem(logItemId));
    if (!claim(logItemId)) {
      Timber.w("Portal login %s was answered already", requestId);
      return;
    }
    final JSONObject answer = new JSONObject();
    try {
      answer.put("requestId", requestId);
      // The argument wins when it is not empty; otherwise the stored request's value is used, or
      // "" when nothing is stored.
      answer.put("peripheralId", StringUtil.isNotNullOrEmpty(peripheralId) ? peripheralId
          : requestData != null ? requestData.optString("peripheralId", "") : "");
      answer.put("token", StringUtil.isNotNullOrEmpty(token) ? token
          : requestData != null ? requestData.optString("token", "") : "");
      answer.put("status", granted ? STATUS_GRANTED : STATUS_DENIED);
      // The answer reuses the portalLogin event name and carries status granted or denied; a
      // denial is logged as REJECTED.
      emit(MykiSocket.EVENT_PORTAL_LOGIN, answer);
      setLogItemStatus(logItemId, granted ? LogItem.STATUS_GRANTED : LogItem.STATUS_REJECTED);
      analyticsModel.sendEvent(granted ? "PortalLoginGranted" : "PortalLoginDenied");
    } catch (JSONException e) {
      Timber.e(e, "Couldn't answer portal login %s", requestId);
    }
  }

  // =============================================================================================
  // Requests for an item from a paired browser

  /**
   * requestRequest {requestId, credentialId, accountEvent, peripheralId, uuid, accountType,
   * useCredentials, requestFavorite}: a paired browser asks for one item (to fill a login, a card
   * form, ...). The user is asked; an unknown item is reported back as unavailable.
   */
  private void onItemRequest(final Object... args) {
    MykiSocket.sendAck(args);
    final JSONObject request = jsonOf(args);
    if (request == null || !request.has("requestId")) {
      return;
    }
    Timber.i("<-- %s %s", MykiSocket.EVENT_REQUEST_REQUEST, request);
    final String requestId = request.optString("requestId", "");
    final String itemUuid = request.optString("uuid", "");
    // Absent fields take defaults: accountType becomes login, and useCredentials and
    // requestFavorite become true.
    final int accountType = request.optInt("accountType", MykiSocket.ACCOUNT_TYPE_LOGIN);
    final String credentialId = request.optString("credentialId", "");
    final String accountEvent = request.optString("accountEvent", "");
    final String peripheralId = request.optString("peripheralId", "");
    final boolean useCredentials = request.optBoolean("useCredentials", true);
    final boolean requestFavorite = request.optBoolean("requestFavorite", true);
    // A resend of a request still pending under any of the four request types is dropped.
    if (findPendingLogItem(requestId, LogItem.ACCOUNT_REQUEST, LogItem.CARD_REQUEST,
        LogItem.IDENTITY_REQUEST, LogItem.NOTE_REQUEST) != null) {
      return;
    }

    // The requester is described by its stored peripheral, or as a browser when the id matches
    // none.
    final Peripheral peripheral = findPeripheral(peripheralId);
    final String requester = peripheral != null
        ? describe(peripheral) : context.getString(R.string.api_a_browser);

    // The Realm stays open for the whole switch and is closed in finally, also after an early
    // return for a missing item.
    final Realm realm = openRealm();
    try {
      // The type and titles are set per kind below; the log item is saved only when the item
      // exists.
      final LogItem logItem = new LogItem()
          .setRequestId(requestId)
          .setRequestData(request.toString())
          .setBodyField(requester)
          .setPending(true)
          .setStatus(LogItem.STATUS_PENDING);
      final MykiView view = view();
      // Taken before the lookups, so a request for a missing item uses up an id too.
      final int notificationId = nextNotificationId();
      // Cards, identities and notes have cases of their own; any other accountType is looked up as
      // a login.
      switch (accountType) {
        case MykiSocket.ACCOUNT_TYPE_CREDIT_CARD: {
          final UserCreditCard card = realm.where(UserCreditCard.class)
              .equalTo("userItem.uuid", itemUuid).findFirst();
          if (card == null) {
            // No log item and no prompt: the requester only hears that the item is unavailable.
            reportUnavailable(requestId, itemUuid, accountType, peripheralId);
            return;
          }
          // A detached copy, because the view uses it after this Realm is closed.
          final UserCreditCard detached = realm.copyFromRealm(card);
          final String name = nonNull(detached.getUserItem() != null
              ? detached.getUserItem().getNickname() : "");
          logItem.setType(LogItem.CARD_REQUEST).setTitleField(name)
              .setImageId(String.valueOf(detached.getCardType()));
          saveLogItem(logItem);
          // Without a view the saved log item only waits in the inbox.
          if (view != null) {
            view.displayPortalCardCredentialRequest(logItem.getId(),
                context.getString(R.string.api_request_title, name),
                context.getString(R.string.api_request_message, requester), credentialId,
                accountEvent, peripheralId, detached, requestId, notificationId, requestFavorite);
          }
          break;
        }
        case MykiSocket.ACCOUNT_TYPE_IDENTITIES: {
          final UserIdentities identity = realm.where(UserIdentities.class)
              .equalTo("userItem.uuid", itemUuid).findFirst();
          if (identity == null) {
            reportUnavailable(requestId, itemUuid, accountType, peripheralId);
            return;
          }
          final UserIdentities detached = realm.copyFromRealm(identity);
          final String name = nonNull(detached.getUserItem() != null
              ? detached.getUserItem().getNickname() : "");
          logItem.setType(LogItem.IDENTITY_REQUEST).setTitleField(name).setImageId("0");
          saveLogItem(logItem);
          if (view != null) {
            view.displayPortalIdentityCredentialRequest(logItem.getId(),
                context.getString(R.string.api_request_title, name),
                context.getString(R.string.api_request_message, requester), credentialId,
                accountEvent, peripheralId, detached, requestId, notificationId, requestFavorite);
          }
          break;
        }
        case MykiSocket.ACCOUNT_TYPE_USER_NOTE: {
          final UserNote note = realm.where(UserNote.class)
              .equalTo("userItem.uuid", itemUuid).findFirst();
          if (note == null) {
            reportUnavailable(requestId, itemUuid, accountType, peripheralId);
            return;
          }
          final UserNote detached = realm.copyFromRealm(note);
          final String name = nonNull(detached.getNoteName());
          logItem.setType(LogItem.NOTE_REQUEST).setTitleField(name);
          saveLogItem(logItem);
          if (view != null) {
            view.displayPortalNoteCredentialRequest(logItem.getId(),
                context.getString(R.string.api_request_title, name),
                context.getString(R.string.api_request_message, requester), credentialId,
                accountEvent, peripheralId, detached, requestId, notificationId, requestFavorite);
          }
          break;
        }
        default: {
          final UserAccount account = realm.where(UserAccount.class)
              .equalTo("userItem.uuid", itemUuid).findFirst();
          if (account == null) {
            reportUnavailable(requestId, itemUuid, accountType, peripheralId);
            return;
          }
          final UserAccount detached = realm.copyFromRealm(account);
          final String name = nonNull(detached.getAccountName());
          // titleField2 keeps useCredentials as "true" or "false", and imageId holds the account's
          // url.
          logItem.setType(LogItem.ACCOUNT_REQUEST).setTitleField(name)
              .setTitleField2(String.valueOf(useCredentials))
              .setImageId(nonNull(detached.getUrl()));
          saveLogItem(logItem);
          if (view == null) {
            break;
          }
          final String title = context.getString(R.string.api_request_title, name);
          final String message = context.getString(R.string.api_request_message, requester);
          if (useCredentials) {
            // A browser filling a login may ask for several; "grant all" answers them together.
            final boolean showGrantAll =
                pendingRequestsOf(peripheralId, LogItem.ACCOUNT_REQUEST).size() > 1;
            view.displayPortalCredentialRequest(logItem.getId(), title, message, credentialId,
                accountEvent, peripheralId, detached, requestId, notificationId,
                requestFavorite, showGrantAll);
          } else {
            view.displayPortalAccountCredentialRequest(logItem.getId(), title, message,
                credentialId, accountEvent, peripheralId, detached, requestId, notificationId,
                requestFavorite);
          }
          break;
        }
      }
    } finally {
      realm.close();
    }
  }

  /**
   * Sends {requestId, uuid, accountType, peripheralId} under the unavailable event; nothing is
   * logged.
   */
  private void reportUnavailable(@NonNull final String requestId, @NonNull final String itemUuid,
      final int accountType, @NonNull final String peripheralId) {
    final JSONObject answer = new JSONObject();
    try {
      answer.put("requestId", requestId);
      answer.put("uuid", itemUuid);
      answer.put("accountType", accountType);
      answer.put("peripheralId", peripheralId);
      emit(MykiSocket.EVENT_USER_ITEM_UNAVAILABLE, answer);
    } catch (JSONException e) {
      Timber.e(e, "Couldn't report item %s unavailable", itemUuid);
    }
  }

  /**
   * Grants or denies a request for an item. A grant sends the item encrypted to the requesting
   * peripheral's public key; nothing is sent in the clear, so a peripheral without a key gets a
   * failure instead.
   */
  public void answerCredentialRequest(@NonNull final String logItemId,
      @Nullable final String credentialId, @Nullable final String accountEvent,
      @Nullable final String peripheralId, @NonNull final String itemUuid, final int itemType,
      @NonNull final String requestId, final boolean granted) {
    // requestData supplies every identifying argument that arrives empty.
    final JSONObject requestData = requestDataOf(getLogItem(logItemId));
    if (!claim(logItemId)) {
      Timber.w("Request %s was answered already", requestId);
      return;
    }
    // The argument wins when it is not empty; otherwise the stored request's peripheralId is used,
    // or "" when neither exists.
    final String peripheral = StringUtil.isNotNullOrEmpty(peripheralId) ? peripheralId
        : requestData != null ? requestData.optString("peripheralId", "") : "";
    final JSONObject answer = new JSONObject();
    try {
      answer.put("requestId", requestId);
      answer.put("credentialId", StringUtil.isNotNullOrEmpty(credentialId) ? credentialId
          : requestData != null ? requestData.optString("credentialId", "") : "");
      answer.put("accountEvent", StringUtil.isNotNullOrEmpty(accountEvent) ? accountEvent
          : requestData != null ? requestData.optString("accountEvent", "") : "");
      answer.put("peripheralId", peripheral);
      answer.put("uuid", itemUuid);
      answer.put("accountType", itemType);
      String status = granted ? STATUS_GRANTED : STATUS_DENIED;
      if (granted) {
        // The item is read from this phone's store at answer time, so edits made after the request
        // arrived are the ones sent.
        final JSONObject item = itemJson(itemUuid);
        final Peripheral target = findPeripheral(peripheral);
        final String publicKi = target != null ? target.getEncryptionKi() : null;
        // Granting an item that is no longer stored, or granting to a peripheral without a public
        // key, sends status "failed" and no credentials.
        if (item == null || StringUtil.isNullOrEmpty(publicKi)) {
          Timber.w("Can't send item %s to peripheral %s", itemUuid, peripheral);
          status = "failed";
        } else {
          // Only the encrypted item goes out, under the key of the peripheral found by auth key or
          // identifier.
          answer.put("credentials", Heimdallr.encryptToPeer(item.toString(), publicKi));
        }
      }
      answer.put("status", status);
      emit(MykiSocket.EVENT_CREDENTIALS, answer);
      // Example: a grant that ended with status "failed" is logged REJECTED; only a grant that
      // sent the item is logged GRANTED.
      setLogItemStatus(logItemId, granted && STATUS_GRANTED.equals(status)
          ? LogItem.STATUS_GRANTED : LogItem.STATUS_REJECTED);
      analyticsModel.sendEvent(granted ? "ItemRequestGranted" : "ItemRequestDenied");
    } catch (JSONException | RuntimeException e) {
      Timber.e(e, "Couldn't answer request %s", requestId);
      analyticsModel.sendError("Answering an item request failed", e);
    }
  }

  /** Grants this request and every other login request the same browser is waiting on. */
  public void grantAllCredentialRequests(@NonNull final String logItemId,
      @Nullable final String credentialId, @Nullable final String accountEvent,
      @Nullable final String peripheralId, @NonNull final String itemUuid,
      @NonNull final String requestId) {
    // The request in hand is answered first, as a login, whatever kind the caller had.
    answerCredentialRequest(logItemId, credentialId, accountEvent, peripheralId, itemUuid,
        MykiSocket.ACCOUNT_TYPE_LOGIN, requestId, true);
    // With no peripheral there is no way to find the others, so only this request is granted.
    if (StringUtil.isNullOrEmpty(peripheralId)) {
      return;
    }
    // Each other request is answered with its own stored credentialId, accountEvent and uuid. Its
    // claim keeps a request that was answered meanwhile from being answered twice.
    for (final LogItem other : pendingRequestsOf(peripheralId, LogItem.ACCOUNT_REQUEST)) {
      final JSONObject data = requestDataOf(other);
      if (data == null || other.getId().equals(logItemId)) {
        continue;
      }
      answerCredentialRequest(other.getId(), data.optString("credentialId", ""),
          data.optString("accountEvent", ""), peripheralId, data.optString("uuid", ""),
          MykiSocket.ACCOUNT_TYPE_LOGIN, nonNull(other.getRequestId()), true);
    }
  }

  // =============================================================================================
  // The in-app inbox: the same answers as the notification buttons

  @Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void onShareAnswered(@NonNull final NCShareEvent event) {
    // BACKGROUND delivery never runs on the main thread: an event posted from it moves to a
    // background thread, which keeps the Realm and socket work off the UI.
    final LogItem logItem = event.logItem();
    final JSONObject data = requestDataOf(logItem);
    // A log item without readable request data is not answered.
    if (data == null) {
      return;
    }
    final JSONObject sharedAccount = data.optJSONObject(KEY_SHARED_ACCOUNT);
    // Missing values take defaults: user 0, share -1 and an empty item.
    answerSharingRequest(logItem.getId(), data.optInt("userId", 0), data.optInt("shareId", -1),
        sharedAccount != null ? sharedAccount : new JSONObject(),
        data.optBoolean("updatedShare", false), nonNull(logItem.getRequestId()),
        event.granted());
  }

  @Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void onItemRequestAnswered(@NonNull final NCRequestEvent event) {
    // The kind comes from the event, not from requestData.
    final LogItem logItem = event.logItem();
    final JSONObject data = requestDataOf(logItem);
    if (data == null) {
      return;
    }
    answerCredentialRequest(logItem.getId(), data.optString("credentialId", ""),
        data.optString("accountEvent", ""), data.optString("peripheralId", ""),
        data.optString("uuid", ""), event.accountType(), nonNull(logItem.getRequestId()),
        event.granted());
  }

  @Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void onPortalLoginAnswered(@NonNull final NCPortalRequestEvent event) {
    // Unlike the other two, this answers a log item without request data too, with an empty
    // peripheralId and token.
    final LogItem logItem = event.logItem();
    final JSONObject data = requestDataOf(logItem);
    answerPortalLogin(logItem.getId(), data != null ? data.optString("peripheralId", "") : "",
        data != null ? data.optString("token", "") : "", nonNull(logItem.getRequestId()),
        event.granted());
  }

  // =============================================================================================
  // Peer sync: paired devices and share recipients get the data of the scopes they subscribe to

  /**
   * Gives the device access to the scope and tells the server, which passes it on to the device.
   */
  public void performSubscribe(@NonNull final OperationScope scope,
      @NonNull final String deviceUuid) {
    final Realm realm = openRealm();
    try {
      realm.executeTransaction(r -> {
        final Device device = r.where(Device.class).equalTo("uuid", deviceUuid).findFirst();
        // An unknown device changes nothing here, yet the SUBSCRIBED event below is still sent.
        if (device == null) {
          Timber.w("Subscribing unknown device %s", deviceUuid);
          return;
        }
        // The scope is upserted, so an existing scope row is reused.
        final OperationScope managedScope = r.copyToRealmOrUpdate(scope);
        // Access lists are keyed by the scope uuid, "::" and the device uuid; scope "s1" and
        // device "d1" give "s1::d1".
        AccessList accessList = r.where(AccessList.class)
            .equalTo("uuid", managedScope.getUuid() + "::" + deviceUuid).findFirst();
        if (accessList == null) {
          accessList = r.copyToRealmOrUpdate(new AccessList(managedScope, device));
        }
        // Subscribing an existing row again only sets the flag and refreshes lastUpdated.
        accessList.setSubscribed(true).setLastUpdated(System.currentTimeMillis());
        RealmList<AccessList> accessLists = device.getAccessLists();
        if (accessLists == null) {
          accessLists = new RealmList<>();
          device.setAccessLists(accessLists);
        }
        // Kept free of duplicates, so subscribing twice leaves one entry.
        if (!accessLists.contains(accessList)) {
          accessLists.add(accessList);
        }
      });
    } finally {
      realm.close();
    }
    // Sent after the transaction is committed and closed, so the server hears only of a
    // subscription already stored here.
    emitScopeEvent(EVENT_SUBSCRIBED, scope, deviceUuid);
  }

  /** Takes the device's access to the scope away here and on the server. */
  public void performUnsubscribe(@NonNull final OperationScope scope,
      @NonNull final String deviceUuid) {
    intermediateDatabaseModel.unsubscribeDevice(deviceUuid, scope, true);
  }

  /**
   * This user no longer holds the scope (a shared item was deleted or declined): its records go
   * and the owner's devices are told, through the server, to stop syncing it here.
   */
  public void performUnsubscribed(@NonNull final OperationScope scope) {
    // Local records go first; the notice then carries this device's uuid.
    dropScope(scope.getUuid());
    emitScopeEvent(EVENT_UNSUBSCRIBED, scope, preferenceModel.getDeviceUuid());
  }

  private void dropScope(@NonNull final String scopeUuid) {
    final Realm realm = openRealm();
    try {
      realm.executeTransaction(r -> {
        // Copied to a list first, so deleting rows does not change what the loop walks.
        final List<AccessList> accessLists = new ArrayList<>(r.where(AccessList.class)
            .equalTo("operationScope.uuid", scopeUuid).findAll());
        for (final AccessList accessList : accessLists) {
          final Device device = accessList.getDevice();
          if (device != null && device.getAccessLists() != null) {
            device.getAccessLists().remove(accessList);
          }
          RealmObject.deleteFromRealm(accessList);
        }
        final OperationScope stored =
            r.where(OperationScope.class).equalTo("uuid", scopeUuid).findFirst();
        if (stored != null) {
          // The scope row goes last, after every access list that referred to it.
          RealmObject.deleteFromRealm(stored);
        }
      });
    } finally {
      realm.close();
    }
  }

  /**
   * Payload {deviceUuid, operationScope, userUuid}, used by both the SUBSCRIBED and the
   * UNSUBSCRIBED event.
   */
  private void emitScopeEvent(@NonNull final String event, @NonNull final OperationScope scope,
      @NonNull final String deviceUuid) {
    final JSONObject request = new JSONObject();
    try {
      request.put("deviceUuid", deviceUuid);
      request.put("operationScope", scope.getUuid());
      request.put("userUuid", preferenceModel.getUserUuid());
      emit(event, request);
    } catch (JSONException e) {
      Timber.e(e, "Couldn't build the %s request", event);
    }
  }

  /**
   * Sends the scope's data to every device subscribed to it. See
   * {@link #performSync(OperationScope, long, long, String)}.
   */
  public void performSync(@NonNull final OperationScope scope, final long version,
      final long timestamp) throws JSONException {
    // A null device means every subscribed device.
    performSync(scope, version, timestamp, null);
  }

  /**
   * Sends the scope's data to the subscribed devices, or only to deviceUuid when it is given, each
   * encrypted to the device's public key. version is the scope's version after the change that
   * calls for the sync (Long.MAX_VALUE: everything) and timestamp the time of the sync; a device
   * gets the items changed since its last sync, all of them when it never synced or the timestamp
   * is 0, and its last sync becomes the timestamp.
   */
  public void performSync(@NonNull final OperationScope scope, final long version,
      final long timestamp, @Nullable final String deviceUuid) throws JSONException {
    final String myDevice = preferenceModel.getDeviceUuid();
    final List<String[]> targets = new ArrayList<>();
    final Realm realm = openRealm();
    try {
      // Targets are gathered as plain strings (device uuid, key, since) while the Realm is open,
      // so the sending below needs no Realm objects.
      for (final AccessList accessList : realm.where(AccessList.class)
          .equalTo("operationScope.uuid", scope.getUuid()).findAll()) {
        final Device device = accessList.getDevice();
        // Skips this phone's own device and any device without a public key, since nothing can be
        // encrypted to it.
        if (device == null || myDevice.equals(device.getUuid())
            || StringUtil.isNullOrEmpty(device.getPublicKi())) {
          continue;
        }
        // A named device is synced whether or not it is subscribed; without a name, only
        // subscribed devices are.
        if (deviceUuid != null ? !deviceUuid.equals(device.getUuid())
            : !accessList.isSubscribed()) {
          continue;
        }
        // since is 0, meaning every item, when timestamp is 0 or version is Long.MAX_VALUE;
        // otherwise it is the row's lastSync. Example: performPeerConnect's call with
        // (Long.MAX_VALUE, 0) sends the whole scope.
        targets.add(new String[]{device.getUuid(), device.getPublicKi(),
            String.valueOf(timestamp == 0L || version == Long.MAX_VALUE
                ? 0L : accessList.getLastSync())});
      }
    } finally {
      realm.close();
    }
    // With no target nothing is sent and no lastSync changes.
    if (targets.isEmpty()) {
      Timber.d("No device to sync %s to", scope.getUuid());
      return;
    }

    // A timestamp of 0 means now; the same time goes to every device and is stored as its
    // lastSync.
    final long syncTime = timestamp > 0L ? timestamp : System.currentTimeMillis();
    for (final String[] target : targets) {
      // Each device gets only the items changed after its own lastSync, so one call may send
      // different item sets to different devices.
      final JSONArray items = scopeItems(scope, Long.parseLong(target[2]));
      final JSONObject data = new JSONObject();
      data.put("items", items);
      // Every payload carries all profiles, whatever changed.
      data.put("profiles", databaseModel.getAllJSONProfiles());
      final JSONObject request = new JSONObject();
      request.put("event", EVENT_PEER_SYNC);
      request.put("operationScope", scope.getUuid());
      request.put("scopeType", scope.getType());
      request.put("targetUuid", scope.getTargetUuid());
      request.put("deviceUuid", target[0]);
      request.put("sourceDeviceUuid", myDevice);
      request.put("userUuid", preferenceModel.getUserUuid());
      // version is sent as given, Long.MAX_VALUE included.
      request.put("version", version);
      request.put("timestamp", syncTime);
      // A device whose encryption fails is skipped without touching its lastSync, so its next sync
      // still covers these changes.
      try {
        request.put("data", Heimdallr.encryptToPeer(data.toString(), target[1]));
      } catch (RuntimeException e) {
        Timber.e(e, "Can't encrypt to device %s", target[0]);
        continue;
      }
      emit(EVENT_PEER_SYNC, request);
      // lastSync moves only after the emit.
      setLastSync(scope.getUuid(), target[0], syncTime);
    }
  }

  private void setLastSync(@NonNull final String scopeUuid, @NonNull final String deviceUuid,
      final long lastSync) {
    final Realm realm = openRealm();
    try {
      realm.executeTransaction(r -> {
        final AccessList accessList = r.where(AccessList.class)
            .equalTo("uuid", scopeUuid + "::" + deviceUuid).findFirst();
        if (accessList != null) {
          accessList.setLastSync(lastSync);
        }
      });
    } finally {
      realm.close();
    }
  }

  /**
   * peerSync from another phone: data of a scope this phone is subscribed to (the user's own
   * vault from his other phone, or an item shared with him), encrypted to this phone's key.
   */
  private void onPeerSync(final Object... args) {
    MykiSocket.sendAck(args);
    final JSONObject request = jsonOf(args);
    if (request == null || !request.has("data")) {
      return;
    }
    final String target = request.optString("deviceUuid", "");
    // An empty deviceUuid is treated as addressed to every device; a different uuid means another
    // device's sync, which is skipped.
    if (!target.isEmpty() && !target.equals(preferenceModel.getDeviceUuid())) {
      return;
    }
    Timber.i("<-- %s %s", EVENT_PEER_SYNC, request.optString("operationScope"));
    final String plain = Heimdallr.decryptFromPeer(request.optString("data", ""));
    // Data that cannot be decrypted here is dropped without the syncPerformed confirmation.
    if (plain.isEmpty()) {
      Timber.w("peerSync data could not be read");
      return;
    }
    try {
      final JSONObject data = new JSONObject(plain);
      final JSONArray profiles = data.optJSONArray("profiles");
      // The same user uuid means the user's own phone: its profiles are taken over and its items
      // stored as owned. Items from any other user are stored as not owned, and that user's
      // profiles are ignored.
      final boolean own = preferenceModel.getUserUuid().equals(request.optString("userUuid"));
      if (own && profiles != null) {
        for (int i = 0; i < profiles.length(); i++) {
          final JSONObject profile = profiles.optJSONObject(i);
          if (profile != null) {
            // Profiles are added one at a time through the model.
            databaseModel.addProfile(profile);
          }
        }
      }
      final JSONArray items = data.optJSONArray("items");
      if (items != null) {
        for (int i = 0; i < items.length(); i++) {
          final JSONObject item = items.optJSONObject(i);
          if (item != null) {
            // Items without an accountType are stored as logins.
            storeItem(item, item.optInt("accountType", MykiSocket.ACCOUNT_TYPE_LOGIN), own);
          }
        }
      }
      // Confirms with the scope, this device, the source device and the sender's timestamp, and
      // only after every item has been stored.
      final JSONObject done = new JSONObject();
      done.put("operationScope", request.optString("operationScope", ""));
      done.put("deviceUuid", preferenceModel.getDeviceUuid());
      done.put("sourceDeviceUuid", request.optString("sourceDeviceUuid", ""));
      done.put("timestamp", request.optLong("timestamp", 0L));
      emit(MykiSocket.EVENT_SYNC_PERFORMED, done);
    } catch (JSONException | RuntimeException e) {
      // An error stops the loop part-way; items already stored stay, and no confirmation goes out.
      Timber.e(e, "Couldn't apply peerSync");
      analyticsModel.sendError("Applying a peer sync failed", e);
    }
  }

  /**
   * unsubscribe from the owner of a scope: this device lost access to it. For a shared item the
   * item goes with it.
   */
  private void onUnsubscribe(final Object... args) {
    MykiSocket.sendAck(args);
    final JSONObject request = jsonOf(args);
    if (request == null) {
      return;
    }
    final String target = request.optString("deviceUuid", "");
    // Unlike onPeerSync, an empty deviceUuid is ignored here: only a notice naming this device
    // removes anything.
    if (!target.equals(preferenceModel.getDeviceUuid())) {
      return;
    }
    final String scopeUuid = request.optString("operationScope", "");
    if (scopeUuid.isEmpty()) {
      return;
    }
    Timber.i("<-- %s %s", EVENT_UNSUBSCRIBE, scopeUuid);
    // Rebuilt from its uuid alone; for an item scope, its target uuid names the item to delete.
    final OperationScope scope = new OperationScope(scopeUuid);
    dropScope(scopeUuid);
    if (Constants.ITEM.equals(scope.getType())) {
      deleteItemLocally(scope.getTargetUuid());
    }
  }

  /**
   * Shares an item with a user through peer sync: the server names the recipient's devices and
   * keys, the item's scope is opened to them and the item is synced to them.
   */
  public void performPeerConnect(@NonNull final String uuid, @NonNull final String phoneNumber,
      @NonNull final String nickname, @Nullable final String idType, final int accountType,
      @Nullable final String idName, final int shareType) {
    // The reply's devices are subscribed to the item scope built here from the item uuid.
    final OperationScope scope = new OperationScope(uuid, Constants.ITEM);
    final JSONObject request = new JSONObject();
    try {
      request.put("uuid", uuid);
      request.put("phoneNumber", phoneNumber);
      request.put("nickname", nickname);
      request.put("idType", nonNull(idType));
      request.put("idName", nonNull(idName));
      request.put("accountType", accountType);
      request.put("shareType", shareType);
      request.put("operationScope", scope.getUuid());
      request.put("userUuid", preferenceModel.getUserUuid());
      request.put("deviceUuid", preferenceModel.getDeviceUuid());
    } catch (JSONException e) {
      Timber.e(e, "Couldn't build the peerConnect request");
      return;
    }
    // The job stays open until the reply arrives and the listener's finally ends it.
    final AsyncJob job = asyncJobsObserver.asyncJobStarted("performPeerConnect");
    // Registered before the emit so the reply is not missed; once removes the listener after the
    // first event of this name.
    socket.once(MykiSocket.EVENT_PEER_CONNECT, args -> {
      MykiSocket.sendAck(args);
      try {
        final JSONObject reply = jsonOf(args);
        Timber.i("<-- %s %s", MykiSocket.EVENT_PEER_CONNECT, reply);
        // On a failure or a reply that is not JSON, nothing is stored or synced and the error is
        // reported.
        if (reply == null || isFailure(reply)) {
          analyticsModel.sendError("peerConnect failed: "
              + (reply != null ? reply.optString("errorCode") : "no reply"), null);
          return;
        }
        // Stores the recipient's devices first, because performSync finds its targets through the
        // access lists that connectPeer creates.
        connectPeer(scope, phoneNumber, reply);
        performSync(scope, Long.MAX_VALUE, 0L);
        analyticsModel.sendEvent("PeerConnected");
      } catch (JSONException | RuntimeException e) {
        Timber.e(e, "Couldn't connect the peer");
        analyticsModel.sendError("peerConnect failed", e);
      } finally {
        asyncJobsObserver.asyncJobFinished(job);
      }
    });
    emit(MykiSocket.EVENT_PEER_CONNECT, request);
  }

  /**
   * Stores the recipient with his devices, opens the item's scope to them and records the share.
   */
  private void connectPeer(@NonNull final OperationScope scope, @NonNull final String phoneNumber,
      @NonNull final JSONObject reply) {
    // This user's row is fetched outside the transaction, then found again inside by uuid to
    // become the share's sender.
    final User me = databaseModel.getOrCreateMyUser();
    final JSONArray devices = reply.optJSONArray("devices");
    final Realm realm = openRealm();
    try {
      realm.executeTransaction(r -> {
        // The recipient row is written under the reply's userId, with the phone number passed to
        // performPeerConnect.
        final User recipient = r.copyToRealmOrUpdate(new User()
            .setId(reply.optInt("userId", 0))
            .setFirstName(reply.optString("firstName", ""))
            .setLastName(reply.optString("lastName", ""))
            .setPhoneNumber(phoneNumber));
        final OperationScope managedScope = r.copyToRealmOrUpdate(scope);
        if (devices != null) {
          for (int i = 0; i < devices.length(); i++) {
            final JSONObject json = devices.optJSONObject(i);
            if (json == null || json.optString("uuid", "").isEmpty()) {
              continue;
            }
            final Device stored =
                r.where(Device.class).equalTo("uuid", json.optString("uuid")).findFirst();
            // A stored device is copied out and updated; a new one starts with an empty access
            // list.
            final Device unmanaged = stored != null ? r.copyFromRealm(stored) : new Device()
                .setUuid(json.optString("uuid"))
                .setAccessLists(new RealmList<>());
            unmanaged.setName(json.optString("name", ""))
                .setOs(json.optString("os", ""))
                .setPlatform(json.optString("platform", ""))
                .setUser(recipient)
                .setDateUpdated(System.currentTimeMillis());
            // A missing publicKi stores "", and performSync then skips that device.
            unmanaged.setPublicKi(json.optString("publicKi", ""));
            final Device device = r.copyToRealmOrUpdate(unmanaged);
            AccessList accessList = r.where(AccessList.class)
                .equalTo("uuid", managedScope.getUuid() + "::" + device.getUuid()).findFirst();
            if (accessList == null) {
              accessList = r.copyToRealmOrUpdate(new AccessList(managedScope, device));
            }
            // Marked subscribed at once, so the performSync that follows connectPeer includes
            // these devices.
            accessList.setSubscribed(true);
            if (device.getAccessLists() == null) {
              device.setAccessLists(new RealmList<>());
            }
            if (!device.getAccessLists().contains(accessList)) {
              device.getAccessLists().add(accessList);
            }
            // The device joins the recipient's list only when that list exists and does not hold
            // it yet.
            if (recipient.getDevices() != null && !recipient.getDevices().contains(device)) {
              recipient.getDevices().add(device);
            }
          }
        }
        final UserItem item =
            r.where(UserItem.class).equalTo("uuid", scope.getTargetUuid()).findFirst();
        if (item != null) {
          // sharerName here is the recipient's name, and the sender is this user's row, or null if
          // it is not stored.
          final Share share = r.copyToRealmOrUpdate(new Share()
              .setItem(item)
              .setSender(r.where(User.class).equalTo("uuid", me.getUuid()).findFirst())
              .setRecipient(recipient)
              .setSharerName(StringUtil.formatName(recipient.getFirstName(),
                  recipient.getLastName())));
          RealmList<Share> shares = item.getShares();
          if (shares == null) {
            shares = new RealmList<>();
            item.setShares(shares);
          }
          shares.add(share);
        }
      });
    } finally {
      realm.close();
    }
  }

  // =============================================================================================
  // Backup

  /** The server (or a paired desktop through it) asks for a backup now. */
  private void onBackupRequested(final Object... args) {
    MykiSocket.sendAck(args);
    Timber.i("<-- backup requested");
    continuousBackup();
  }

  /**
   * Hands the vault to the view for a backup on the device (MykiService writes it where it is
   * allowed to). Runs after every change that the backup must hold.
   */
  public void continuousBackup() {
    // Without a view the backup is skipped until the next change or request calls this again.
    final MykiView view = view();
    if (view == null) {
      Timber.d("No service bound; backup skipped");
      return;
    }
    try {
      final JSONArray accounts = new JSONArray();
      final JSONArray creditCards = new JSONArray();
      final JSONArray identities = new JSONArray();
      final JSONArray notes = new JSONArray();
      final JSONArray categories = new JSONArray();
      final Realm realm = openRealm();
      try {
        // Only items this user owns are backed up; items received through a share are left out.
        for (final UserAccount account : realm.where(UserAccount.class).findAll()) {
          if (isOwnItem(account.getUserItem())) {
            accounts.put(accountJson(account));
          }
        }
        for (final UserCreditCard card : realm.where(UserCreditCard.class).findAll()) {
          if (isOwnItem(card.getUserItem())) {
            creditCards.put(cardJson(card));
          }
        }
        for (final UserIdCard idCard : realm.where(UserIdCard.class).findAll()) {
          if (isOwnItem(idCard.getUserItem())) {
            // ID cards travel with the identities, each marked by its own accountType.
            identities.put(idCardJson(idCard));
          }
        }
        for (final UserIdentities identity : realm.where(UserIdentities.class).findAll()) {
          if (isOwnItem(identity.getUserItem())) {
            identities.put(identityJson(identity));
          }
        }
        for (final UserNote note : realm.where(UserNote.class).findAll()) {
          if (isOwnItem(note.getUserItem())) {
            notes.put(noteJson(note));
          }
        }
        // Every tag is included, with no ownership check.
        for (final Tag tag : realm.where(Tag.class).findAll()) {
          final JSONObject json = new JSONObject();
          json.put("uuid", tag.getUuid());
          json.put("name", nonNull(tag.getName()));
          categories.put(json);
        }
      } finally {
        // The Realm is closed before the view is called; the arrays hold plain JSON, not Realm
        // objects.
        realm.close();
      }
      // The order of MykiView.backUpToDevice, which backToDevice keeps.
      view.backUpToDevice(accounts, creditCards, identities, notes, categories);
    } catch (JSONException e) {
      Timber.e(e, "Couldn't build the backup");
      analyticsModel.sendError("Building the backup failed", e);
    }
  }

  /**
   * Writes the backup into the folder, encrypted with the app's secret key (never in the clear),
   * as "myki-backup-<date>.json.enc". The arrays come in the order of MykiView.backUpToDevice.
   */
  public void backToDevice(@NonNull final String folderPath, @NonNull final JSONArray accounts,
      @NonNull final JSONArray creditCards, @NonNull final JSONArray identities,
      @NonNull final JSONArray notes, @NonNull final JSONArray categories) {
    // The job ends in finally, after success or any caught failure.
    final AsyncJob job = asyncJobsObserver.asyncJobStarted("backToDevice");
    try {
      final long now = System.currentTimeMillis();
      final JSONObject backup = new JSONObject();
      // Format version 1, with the time in milliseconds and this user's uuid, then the five arrays
      // and every profile.
      backup.put("version", 1);
      backup.put("date", now);
      backup.put("userUuid", preferenceModel.getUserUuid());
      backup.put("accounts", accounts);
      backup.put("creditCards", creditCards);
      backup.put("identities", identities);
      backup.put("notes", notes);
      backup.put("categories", categories);
      // Profiles come from the database here, not from the view.
      backup.put("profiles", databaseModel.getAllJSONProfiles());

      final String encrypted = Heimdallr.encryptString(backup.toString(),
          Heimdallr.getSecretKi(preferenceModel.getSecretKey(), Base64.DEFAULT),
          Base64.NO_WRAP, Base64.NO_WRAP);

      final File folder = new File(folderPath);
      // An existing folder is used as it is; a missing one is created, and a failure to create it
      // is an IOException.
      if (!folder.isDirectory() && !folder.mkdirs()) {
        throw new IOException("Can't make " + folderPath);
      }
      // The stamp is local time as yyyyMMdd-HHmmss; Locale.ENGLISH keeps the digits ASCII whatever
      // the device language.
      final String name = "myki-backup-"
          + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.ENGLISH).format(new Date(now))
          + ".json.enc";
      // try-with-resources closes the stream even when the write fails.
      try (OutputStream out = new FileOutputStream(new File(folder, name))) {
        out.write(encrypted.getBytes(StandardCharsets.UTF_8));
      }
      // The backup date moves only after the file is written.
      preferenceModel.setBackupDate(now);
      // The history shows the number of items backed up (bodyField, read as a number).
      saveLogItem(new LogItem()
          .setType(LogItem.BACKUP)
          .setBodyField(String.valueOf(accounts.length() + creditCards.length()
              + identities.length() + notes.length()))
          .setBodyField2(name)
          .setStatus(LogItem.STATUS_SUCCESS));
      Timber.i("Backup written to %s", name);
    } catch (JSONException | IOException | RuntimeException e) {
      // Without the key the backup is not written at all rather than written in the clear.
      Timber.e(e, "Backup to the device failed");
      analyticsModel.sendError("Backup to the device failed", e);
    } finally {
      asyncJobsObserver.asyncJobFinished(job);
    }
  }

  // =============================================================================================
  // Items as JSON, with the keys DatabaseModel reads back

  private static boolean isOwnItem(@Nullable final UserItem item) {
    // A missing item counts as not owned, as does any item with a sharedBy record.
    return item != null && item.getSharedBy() == null;
  }

  /** The scope's items changed after since (all with 0), as item payloads. */
  @NonNull
  private JSONArray scopeItems(@NonNull final OperationScope scope, final long since)
      throws JSONException {
    // Each kind is scanned in turn: logins, cards, ID cards, identities, notes.
    final JSONArray items = new JSONArray();
    final boolean single = Constants.ITEM.equals(scope.getType());
    final String itemUuid = scope.getTargetUuid();
    final Realm realm = openRealm();
    try {
      for (final UserAccount account : realm.where(UserAccount.class).findAll()) {
        if (inScope(account.getUserItem(), single, itemUuid, since)) {
          items.put(accountJson(account));
        }
      }
      for (final UserCreditCard card : realm.where(UserCreditCard.class).findAll()) {
        if (inScope(card.getUserItem(), single, itemUuid, since)) {
          items.put(cardJson(card));
        }
      }
      for (final UserIdCard idCard : realm.where(UserIdCard.class).findAll()) {
        if (inScope(idCard.getUserItem(), single, itemUuid, since)) {
          items.put(idCardJson(idCard));
        }
      }
      for (final UserIdentities identity : realm.where(UserIdentities.class).findAll()) {
        if (inScope(identity.getUserItem(), single, itemUuid, since)) {
          items.put(identityJson(identity));
        }
      }
      for (final UserNote note : realm.where(UserNote.class).findAll()) {
        if (inScope(note.getUserItem(), single, itemUuid, since)) {
          items.put(noteJson(note));
        }
      }
    } finally {
      realm.close();
    }
    return items;
  }

  private static boolean inScope(@Nullable final UserItem item, final boolean single,
      @NonNull final String itemUuid, final long since) {
    if (item == null) {
      return false;
    }
    // An item scope yields its one item whatever its age or origin, even one received through a
    // share.
    if (single) {
      return itemUuid.equals(item.getUuid());
    }
    // Other scopes take owned items changed strictly after since. Example: since 1000 leaves out
    // an item updated at 1000 and takes one at 1001; since 0 takes all.
    return item.getSharedBy() == null && (since <= 0L || item.getLastUpdated() > since);
  }

  /** The stored item with this uuid as its payload, or null. */
  @Nullable
  private JSONObject itemJson(@NonNull final String itemUuid) throws JSONException {
    // Looked up in kind order (login, card, ID card, identity, note); the first match is returned.
    final Realm realm = openRealm();
    try {
      final UserAccount account =
          realm.where(UserAccount.class).equalTo("userItem.uuid", itemUuid).findFirst();
      if (account != null) {
        return accountJson(account);
      }
      final UserCreditCard card =
          realm.where(UserCreditCard.class).equalTo("userItem.uuid", itemUuid).findFirst();
      if (card != null) {
        return cardJson(card);
      }
      final UserIdCard idCard =
          realm.where(UserIdCard.class).equalTo("userItem.uuid", itemUuid).findFirst();
      if (idCard != null) {
        return idCardJson(idCard);
      }
      final UserIdentities identity =
          realm.where(UserIdentities.class).equalTo("userItem.uuid", itemUuid).findFirst();
      if (identity != null) {
        return identityJson(identity);
      }
      final UserNote note =
          realm.where(UserNote.class).equalTo("userItem.uuid", itemUuid).findFirst();
      return note != null ? noteJson(note) : null;
    } finally {
      realm.close();
    }
  }

  /** The kind of the stored item with this uuid, 0 when there is none of a known kind. */
  private int itemTypeOf(@NonNull final String itemUuid) {
    // Same order as itemJson; 0 when the uuid is in none of the five kinds.
    final Realm realm = openRealm();
    try {
      if (realm.where(UserAccount.class).equalTo("userItem.uuid", itemUuid).findFirst() != null) {
        return MykiSocket.ACCOUNT_TYPE_LOGIN;
      }
      if (realm.where(UserCreditCard.class).equalTo("userItem.uuid", itemUuid).findFirst()
          != null) {
        return MykiSocket.ACCOUNT_TYPE_CREDIT_CARD;
      }
      if (realm.where(UserIdCard.class).equalTo("userItem.uuid", itemUuid).findFirst() != null) {
        return MykiSocket.ACCOUNT_TYPE_ID_CARD;
      }
      if (realm.where(UserIdentities.class).equalTo("userItem.uuid", itemUuid).findFirst()
          != null) {
        return MykiSocket.ACCOUNT_TYPE_IDENTITIES;
      }
      if (realm.where(UserNote.class).equalTo("userItem.uuid", itemUuid).findFirst() != null) {
        return MykiSocket.ACCOUNT_TYPE_USER_NOTE;
      }
      return 0;
    } finally {
      realm.close();
    }
  }

  private boolean itemExists(@NonNull final String itemUuid) {
    // An empty uuid never counts as stored.
    if (StringUtil.isNullOrEmpty(itemUuid)) {
      return false;
    }
    final Realm realm = openRealm();
    try {
      return realm.where(UserItem.class).equalTo("uuid", itemUuid).findFirst() != null;
    } finally {
      realm.close();
    }
  }

  /** Stores an item payload through the model of its kind. */
  private void storeItem(@NonNull final JSONObject json, final int accountType,
      final boolean isOwner) {
    // Routes the payload to the model by kind; an unknown kind is logged and not stored.
    switch (accountType) {
      case MykiSocket.ACCOUNT_TYPE_CREDIT_CARD:
        databaseModel.addUserCreditCard(json, isOwner);
        break;
      case MykiSocket.ACCOUNT_TYPE_ID_CARD:
        databaseModel.addUserIdCard(json, isOwner);
        break;
      case MykiSocket.ACCOUNT_TYPE_IDENTITIES:
        databaseModel.addUserIdentity(json, isOwner);
        break;
      case MykiSocket.ACCOUNT_TYPE_USER_NOTE:
        databaseModel.addUserNote(json, isOwner);
        break;
      case MykiSocket.ACCOUNT_TYPE_LOGIN:
        databaseModel.addUserAccount(json, null, isOwner);
        break;
      default:
        Timber.w("Item %s of unknown kind %d skipped", json.optString("uuid"), accountType);
        break;
    }
  }

  @NonNull
  private static JSONObject itemBase(@Nullable final UserItem item, final int accountType)
      throws JSONException {
    final JSONObject json = new JSONObject();
    json.put("accountType", accountType);
    // Without an item, only accountType is written.
    if (item == null) {
      return json;
    }
    json.put("uuid", item.getUuid());
    json.put("nickname", nonNull(item.getNickname()));
    json.put("privilegeId", item.getPrivilegeId());
    json.put("archived", item.isArchived());
    json.put("lastUpdated", item.getLastUpdated());
    // imageHash is written only when it is set.
    if (StringUtil.isNotNullOrEmpty(item.getImageHash())) {
      json.put("imageHash", item.getImageHash());
    }
    final Profile profile = item.getProfile();
    if (profile != null) {
      json.put("profileUuid", profile.getUuid());
      json.put("profileId", profile.getId());
    }
    final JSONArray tags = new JSONArray();
    if (item.getTags() != null) {
      for (final Tag tag : item.getTags()) {
        final JSONObject tagJson = new JSONObject();
        tagJson.put("uuid", tag.getUuid());
        tagJson.put("name", nonNull(tag.getName()));
        tags.put(tagJson);
      }
    }
    json.put("tags", tags);
    final JSONArray fields = new JSONArray();
    if (item.getCustomFields() != null) {
      for (final CustomField field : item.getCustomFields()) {
        // A custom field without its template is left out, since its templateUuid could not be
        // written.
        if (field.getCustomTemplate() == null) {
          continue;
        }
        final JSONObject fieldJson = new JSONObject();
        fieldJson.put("uuid", field.getUuid());
        fieldJson.put("value", nonNull(field.getValue()));
        fieldJson.put("templateUuid", field.getCustomTemplate().getUuid());
        fields.put(fieldJson);
      }
    }
    json.put("customFields", fields);
    return json;
  }

  @NonNull
  private static JSONObject accountJson(@NonNull final UserAccount account) throws JSONException {
    final JSONObject json = itemBase(account.getUserItem(), MykiSocket.ACCOUNT_TYPE_LOGIN);
    // Null strings become "", so every key is present in the payload.
    json.put("accountName", nonNull(account.getAccountName()));
    json.put("username", nonNull(account.getUsername()));
    json.put("password", nonNull(account.getPassword()));
    json.put("url", nonNull(account.getUrl()));
    json.put("twoFactAuthToken", nonNull(account.getTwoFactAuthToken()));
    json.put("autoFill", account.isAutoFill());
    return json;
  }

  @NonNull
  private static JSONObject cardJson(@NonNull final UserCreditCard card) throws JSONException {
    final JSONObject json = itemBase(card.getUserItem(), MykiSocket.ACCOUNT_TYPE_CREDIT_CARD);
    json.put("nameOnCard", nonNull(card.getNameOnCard()));
    json.put("cardNumber", nonNull(card.getCardNumber()));
    json.put("cvv", nonNull(card.getCvv()));
    json.put("expirationMonth", nonNull(card.getExpirationMonth()));
    json.put("expirationYear", nonNull(card.getExpirationYear()));
    // The card type goes out as its stored number.
    json.put("cardType", card.getCardType());
    json.put("additionalInfo", nonNull(card.getAdditionalInfo()));
    return json;
  }

  @NonNull
  private static JSONObject idCardJson(@NonNull final UserIdCard idCard) throws JSONException {
    final JSONObject json = itemBase(idCard.getUserItem(), MykiSocket.ACCOUNT_TYPE_ID_CARD);
    json.put("idName", nonNull(idCard.getIdName()));
    json.put("idType", nonNull(idCard.getIdType()));
    json.put("idNumber", nonNull(idCard.getIdNumber()));
    json.put("idCountry", nonNull(idCard.getIdCountry()));
    json.put("idIssuanceDate", nonNull(idCard.getIdIssuanceDate()));
    json.put("idExpirationDate", nonNull(idCard.getIdExpirationDate()));
    // The ID date goes out under the key dateAdded.
    json.put("dateAdded", nonNull(idCard.getIdDate()));
    json.put("additionalInfo", nonNull(idCard.getAdditionalInfo()));
    return json;
  }

  @NonNull
  private static JSONObject identityJson(@NonNull final UserIdentities identity)
      throws JSONException {
    final JSONObject json = itemBase(identity.getUserItem(), MykiSocket.ACCOUNT_TYPE_IDENTITIES);
    json.put("jobTitle", nonNull(identity.getJobTitle()));
    json.put("firstName", nonNull(identity.getFirstName()));
    json.put("middleName", nonNull(identity.getMiddleName()));
    json.put("lastName", nonNull(identity.getLastName()));
    json.put("gender", nonNull(identity.getGender()));
    json.put("email", nonNull(identity.getEmail()));
    json.put("number", nonNull(identity.getNumber()));
    json.put("firstAddressLine", nonNull(identity.getFirstAddressLine()));
    json.put("secondAddressLine", nonNull(identity.getSecondAddressLine()));
    json.put("zipCode", nonNull(identity.getZipCode()));
    json.put("city", nonNull(identity.getCity()));
    json.put("country", nonNull(identity.getCountry()));
    json.put("language", nonNull(identity.getLanguage()));
    json.put("additionalInfo", nonNull(identity.getAdditionalInfo()));
    return json;
  }

  @NonNull
  private static JSONObject noteJson(@NonNull final UserNote note) throws JSONException {
    final JSONObject json = itemBase(note.getUserItem(), MykiSocket.ACCOUNT_TYPE_USER_NOTE);
    json.put("noteName", nonNull(note.getNoteName()));
    json.put("noteContent", nonNull(note.getNoteContent()));
    json.put("noteImage", nonNull(note.getNoteImage()));
    return json;
  }

  // =============================================================================================
  // Log items and peripherals

  private void saveLogItem(@NonNull final LogItem logItem) {
    final Realm realm = openRealm();
    try {
      // copyToRealmOrUpdate upserts by primary key, so saving a log item again replaces the stored
      // row.
      realm.executeTransaction(r -> r.copyToRealmOrUpdate(logItem));
    } finally {
      realm.close();
    }
  }

  @Nullable
  private LogItem getLogItem(@Nullable final String logItemId) {
    // An empty id finds nothing; a found item is returned as a detached copy that outlives the
    // closed Realm.
    if (StringUtil.isNullOrEmpty(logItemId)) {
      return null;
    }
    final Realm realm = openRealm();
    try {
      final LogItem logItem = realm.where(LogItem.class).equalTo("id", logItemId).findFirst();
      return logItem != null ? realm.copyFromRealm(logItem) : null;
    } finally {
      realm.close();
    }
  }

  /**
   * Takes the request off the pending list before it is answered, so the answer goes out once,
   * whichever answers first: a button of the system notification (NotificationReceiver) or of the
   * inbox (the NC*Event subscribers above). False when it was answered or timed out already. A
   * notification whose log item is gone is answered as it comes.
   */
  private synchronized boolean claim(@Nullable final String logItemId) {
    if (StringUtil.isNullOrEmpty(logItemId)) {
      return true;
    }
    // A one-element array, because the transaction lambda cannot assign a local variable.
    final boolean[] claimed = {true};
    final Realm realm = openRealm();
    try {
      realm.executeTransaction(r -> {
        final LogItem logItem = r.where(LogItem.class).equalTo("id", logItemId).findFirst();
        if (logItem != null) {
          // The earlier pending value is the answer and is read before it is cleared, so a second
          // claim returns false.
          claimed[0] = logItem.isPending();
          logItem.setPending(false);
        }
      });
    } finally {
      realm.close();
    }
    return claimed[0];
  }

  /** The answered request is no longer pending; its status tells how it was answered. */
  private void setLogItemStatus(@NonNull final String logItemId, @NonNull final String status) {
    // A missing log item is skipped without notice.
    final Realm realm = openRealm();
    try {
      realm.executeTransaction(r -> {
        final LogItem logItem = r.where(LogItem.class).equalTo("id", logItemId).findFirst();
        if (logItem != null) {
          logItem.setStatus(status).setPending(false);
        }
      });
    } finally {
      realm.close();
    }
  }

  /** The pending request of one of these types with this request id, or null. */
  @Nullable
  private LogItem findPendingLogItem(@NonNull final String requestId,
      @NonNull final String... types) {
    // Filters by requestId and pending in the query and by type in Java; the first match comes
    // back detached.
    final Realm realm = openRealm();
    try {
      for (final LogItem logItem : realm.where(LogItem.class)
          .equalTo("requestId", requestId)
          .equalTo("pending", true)
          .findAll()) {
        for (final String type : types) {
          if (type.equals(logItem.getType())) {
            return realm.copyFromRealm(logItem);
          }
        }
      }
      return null;
    } finally {
      realm.close();
    }
  }

  /** The requests of this type the peripheral is still waiting on. */
  @NonNull
  private List<LogItem> pendingRequestsOf(@NonNull final String peripheralId,
      @NonNull final String type) {
    final List<LogItem> pending = new ArrayList<>();
    final Realm realm = openRealm();
    try {
      for (final LogItem logItem : realm.where(LogItem.class)
          .equalTo("type", type)
          .equalTo("pending", true)
          .findAll()) {
        final JSONObject data = requestDataOf(logItem);
        // Each pending item's stored request is parsed to compare its peripheralId; items without
        // readable data never match.
        if (data != null && peripheralId.equals(data.optString("peripheralId", ""))) {
          pending.add(realm.copyFromRealm(logItem));
        }
      }
    } finally {
      realm.close();
    }
    return pending;
  }

  @Nullable
  private static JSONObject requestDataOf(@Nullable final LogItem logItem) {
    // Null for a missing log item, for empty data, or for data that is not a JSON object.
    if (logItem == null || StringUtil.isNullOrEmpty(logItem.getRequestData())) {
      return null;
    }
    try {
      return new JSONObject(logItem.getRequestData());
    } catch (JSONException e) {
      Timber.w(e, "Log item %s holds no request", logItem.getId());
      return null;
    }
  }

  /** The paired peripheral named by its auth key or by its identifier, detached, or null. */
  @Nullable
  private Peripheral findPeripheral(@Nullable final String peripheralId) {
    if (StringUtil.isNullOrEmpty(peripheralId)) {
      return null;
    }
    final Realm realm = openRealm();
    try {
      // The auth key is tried first, then the identifier.
      Peripheral peripheral =
          realm.where(Peripheral.class).equalTo("authKi", peripheralId).findFirst();
      if (peripheral == null) {
        peripheral = realm.where(Peripheral.class).equalTo("identifier", peripheralId).findFirst();
      }
      return peripheral != null ? realm.copyFromRealm(peripheral) : null;
    } finally {
      realm.close();
    }
  }

  @NonNull
  private String describe(@NonNull final Peripheral peripheral) {
    // The browser name, else the nickname, else the api_a_browser string; with an OS it becomes
    // the api_browser_on_os text.
    final String browser = StringUtil.isNotNullOrEmpty(peripheral.getBrowser())
        ? peripheral.getBrowser() : StringUtil.isNotNullOrEmpty(peripheral.getNickname())
            ? peripheral.getNickname() : context.getString(R.string.api_a_browser);
    return StringUtil.isNotNullOrEmpty(peripheral.getOs())
        ? context.getString(R.string.api_browser_on_os, browser, peripheral.getOs()) : browser;
  }

  // =============================================================================================
  // Helpers

  @NonNull
  private Realm openRealm() {
    // The configuration is fetched once and then cached. Each call still opens a Realm reference
    // the caller must close, which is why results that leave a helper are detached with
    // copyFromRealm.
    RealmConfiguration configuration = realmConfiguration;
    if (configuration == null) {
      configuration = MykiApp.get(context).appComponent().realmConfiguration();
      realmConfiguration = configuration;
    }
    return Realm.getInstance(configuration);
  }

  /** The id of the next notification; kept in the preferences so ids are not reused. */
  private synchronized int nextNotificationId() {
    // Example: a stored 7 returns 8 and stores 8; synchronized, so two callers never get the same
    // id.
    final int next = preferenceModel.getNotificationId() + 1;
    preferenceModel.setNotificationId(next);
    return next;
  }

  private void emit(@NonNull final String event, @NonNull final JSONObject payload) {
    Timber.d("--> %s %s", event, payload.toString());
    // Every outgoing message passes here and is logged at debug level before it goes to the
    // socket.
    socket.emit(event, payload);
  }

  @Nullable
  private static JSONObject jsonOf(@Nullable final Object... args) {
    // Null unless the first argument is a JSONObject, so events carrying other types are treated
    // as empty.
    return args != null && args.length > 0 && args[0] instanceof JSONObject
        ? (JSONObject) args[0] : null;
  }

  private static boolean isFailure(@NonNull final JSONObject reply) {
    // Only "failed" or "error", in any case, count as failure; a missing status does not.
    final String status = reply.optString("status", "");
    return "failed".equalsIgnoreCase(status) || "error".equalsIgnoreCase(status);
  }

  @NonNull
  private static String nonNull(@Nullable final String value) {
    return value != null ? value : "";
  }
}
