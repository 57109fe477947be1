/*
 * Stand-in for the app's server, used by the tests and the start command. It is not part of the
 * app. It speaks socket.io 1.x/2.x (Engine.IO 3, netty-socketio) to the app's socket.io-client
 * 0.8.3 and serves the two HTTP sign-up endpoints on the same port (the app has one server address
 * for both), on 127.0.0.1, plain http/ws. All state is in memory. Every answer is computed from
 * what the client sends: sign-up codes per phone number, tokens, users with their public keys,
 * shares relayed between users, devices registered under a user. A code reaches a person or a test
 * as an SMS would: through this server's log line ("SMS to <phone>: <code>") or through
 * lastCodeFor(phone).
 *
 * Socket convention (see base/api/MykiSocket.java and the models that emit): the app emits a
 * request without an ack and waits with socket.once(<same name>); the answer is therefore emitted
 * back to the same socket under the same event name, with an ack attached (the app acks "OK"). A
 * client that does ask for an ack gets the answer through the ack instead.
 */
package co.valrifen.android.standin;

import com.corundumstudio.socketio.AckCallback;
import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.fasterxml.jackson.databind.ObjectMapper;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpUtil;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.codec.http.QueryStringDecoder;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class StandInServer {

    static final String SIGNUP_PATH = "/api/v1/signup";
    static final String VERIFY_PATH = "/api/v1/signup/verify";
    /** How long a sign-up or phone-change code stays valid, and how many wrong tries it takes. */
    static final long CODE_LIFETIME_MS = 10 * 60 * 1000L;
    static final int CODE_MAX_TRIES = 5;

    private static final ObjectMapper JSON = new ObjectMapper();

    private final SocketIOServer io;
    private final int port;
    private final SecureRandom random = new SecureRandom();

    // ---- state, guarded by "this" ----
    private final Map<Integer, User> users = new HashMap<>();
    private final Map<String, Integer> userByPhone = new HashMap<>();
    private final Map<String, Integer> userByToken = new HashMap<>();
    private final Map<String, SignUp> signUps = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<Integer, Share> shares = new LinkedHashMap<>();
    private final Map<UUID, Integer> sessionUser = new HashMap<>();
    private final Map<UUID, String> sessionDevice = new HashMap<>();
    /** Requests of a peripheral waiting for the answer of its user's phone, by requestId. */
    private final Map<String, PortalRequest> portalRequests = new HashMap<>();
    /** Phones waiting for a restore by a signed-in device, by "deviceUuid phoneDeviceUuid". */
    private final Map<String, RestoreRequest> restores = new HashMap<>();
    private int nextUserId = 1;
    private int nextShareId = 1;

    /**
     * A signed-up user: one phone number, the public key of the phone that signed up last, and a
     * personal profile (id the user's id, its own uuid).
     */
    static final class User {
        int id;
        String uuid, profileUuid;
        String phone;
        String publicKey;
        Map<String, String> details = new HashMap<>();
        Code phoneChange;
        String newPhone;
        final Map<String, Device> devices = new LinkedHashMap<>();
    }

    /** A peripheral (browser extension, desktop) registered by a user's phone. */
    static final class Device {
        String uuid, name, os, platform, publicKi, authKi, userPayload;
        long registeredAt;
    }

    /** A card shared from sender to recipient; sharedAccount is the ciphertext the sender sent. */
    static final class Share {
        int id, senderId, recipientId;
        String itemUuid, sharedAccount;
        boolean received;
    }

    /** A portal login or item request of a peripheral, relayed to its user's phones. */
    static final class PortalRequest {
        String id, deviceUuid;
        int userId;
    }

    /** A phone's restoreUser: its socket session and the public key the account moves to. */
    static final class RestoreRequest {
        UUID session;
        String publicKey;
    }

    /** A pending sign-up: the form the phone sent and the code texted to it. */
    static final class SignUp {
        String phone, publicKey;
        Map<String, String> form;
        Code code;
    }

    /** A six-digit code with an expiry time and a count of wrong tries. */
    static final class Code {
        final String value;
        final long expiresAt = System.currentTimeMillis() + CODE_LIFETIME_MS;
        int wrongTries;

        Code(String value) {
            this.value = value;
        }

        /** Null when given matches, else the reason; the code is spent after too many tries. */
        String check(String given) {
            if (System.currentTimeMillis() > expiresAt) return "code_expired";
            if (wrongTries >= CODE_MAX_TRIES) return "too_many_attempts";
            if (given != null && given.trim().equals(value)) return null;
            wrongTries++;
            return wrongTries >= CODE_MAX_TRIES ? "too_many_attempts" : "invalid_code";
        }
    }

    /** Handles one socket event; runs under the server lock and returns the answer (or null). */
    interface Handler {
        Map<String, Object> handle(SocketIOClient client, Map<String, Object> in);
    }

    private StandInServer(int port) throws IOException {
        int socketPort = port;
        SocketIOServer started = null;
        for (int attempt = 0; started == null; attempt++) {
            if (port == 0) socketPort = freePort();
            Configuration config = new Configuration();
            config.setHostname("127.0.0.1");
            config.setPort(socketPort);
            config.getSocketConfig().setReuseAddress(true);
            SocketIOServer candidate = new SocketIOServer(config);
            // HTTP requests outside the socket.io path are answered here, after the HTTP codec.
            candidate.setPipelineFactory(new SocketIOChannelInitializer() {
                @Override
                protected void addSocketioHandlers(ChannelPipeline pipeline) {
                    super.addSocketioHandlers(pipeline);
                    pipeline.addBefore(PACKET_HANDLER, "standInHttp", new ChannelInboundHandlerAdapter() {
                        @Override
                        public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
                            if (!(msg instanceof FullHttpRequest) || isSocketIo((FullHttpRequest) msg, config)) {
                                ctx.fireChannelRead(msg);
                                return;
                            }
                            try {
                                serveHttp(ctx, (FullHttpRequest) msg);
                            } finally {
                                ((FullHttpRequest) msg).release();
                            }
                        }
                    });
                }
            });
            try {
                candidate.start();
                started = candidate;
            } catch (RuntimeException e) {
                candidate.stop();
                if (port != 0 || attempt >= 4) throw new IOException("cannot listen on " + socketPort, e);
            }
        }
        this.io = started;
        this.port = socketPort;
        registerSocketEvents();
    }

    /** Starts the server on 127.0.0.1, socket.io and HTTP on port (0 = any free port). */
    public static StandInServer start(int port) {
        try {
            StandInServer server = new StandInServer(port);
            log("listening: socket.io and http on " + server.socketUrl());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    public static void main(String[] args) {
        final StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Stand-in server for the app: socket.io at " + server.socketUrl()
                + " (websocket, query username=<token>&device_type=0), sign-up at "
                + server.httpBase() + SIGNUP_PATH + " and " + server.httpBase() + VERIFY_PATH);
    }

    public int port() {
        return port;
    }

    public String httpBase() {
        return "http://127.0.0.1:" + port;
    }

    public String socketUrl() {
        return "http://127.0.0.1:" + port;
    }

    public void stop() {
        io.stop();
    }

    /** The last code texted to phone (sign-up or phone change), as the SMS would show it. */
    public synchronized String lastCodeFor(String phone) {
        return lastCodes.get(normalizePhone(phone));
    }

    // =====================================================================================
    // HTTP: sign-up
    // =====================================================================================

    /** The socket.io (Engine.IO) requests, which go on to netty-socketio's handlers. */
    private static boolean isSocketIo(FullHttpRequest request, Configuration config) {
        final String path = new QueryStringDecoder(request.uri()).path();
        return path.equals(config.getContext()) || path.startsWith(config.getContext() + "/");
    }

    private void serveHttp(ChannelHandlerContext ctx, FullHttpRequest request) throws IOException {
        final String path = new QueryStringDecoder(request.uri()).path();
        Map<String, Object> reply;
        int code = 200;
        try {
            if (!SIGNUP_PATH.equals(path) && !VERIFY_PATH.equals(path)) {
                code = 404;
                reply = fail("not_found");
            } else if (!"POST".equalsIgnoreCase(request.method().name())) {
                code = 405;
                reply = fail("method_not_allowed");
            } else {
                final Map<String, String> form = readForm(request);
                synchronized (this) {
                    reply = SIGNUP_PATH.equals(path) ? signUp(form) : verify(form);
                }
                if (!"success".equals(reply.get("status"))) code = 400;
            }
        } catch (RuntimeException | IOException e) {
            code = 400;
            reply = fail("bad_request");
        }
        log("HTTP " + request.method() + " " + path + " -> " + code + " " + reply.get("status"));
        final byte[] body = JSON.writeValueAsBytes(reply);
        final FullHttpResponse response = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1,
                HttpResponseStatus.valueOf(code), Unpooled.wrappedBuffer(body));
        response.headers().set(HttpHeaderNames.CONTENT_TYPE, "application/json; charset=utf-8");
        HttpUtil.setContentLength(response, body.length);
        final boolean keepAlive = HttpUtil.isKeepAlive(request);
        HttpUtil.setKeepAlive(response, keepAlive);
        if (keepAlive) ctx.writeAndFlush(response);
        else ctx.writeAndFlush(response).addListener(ChannelFutureListener.CLOSE);
    }

    /** Reads a urlencoded form (what OkHttp's FormBody sends); a JSON object body is read too. */
    @SuppressWarnings("unchecked")
    private static Map<String, String> readForm(FullHttpRequest request) throws IOException {
        final String body = request.content().toString(StandardCharsets.UTF_8).trim();
        final Map<String, String> form = new HashMap<>();
        if (body.startsWith("{")) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) JSON.readValue(body, Map.class)).entrySet()) {
                if (e.getValue() != null) form.put(e.getKey(), String.valueOf(e.getValue()));
            }
            return form;
        }
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            final int eq = pair.indexOf('=');
            final String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            final String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            form.put(key, value);
        }
        return form;
    }

    /** POST /api/v1/signup: checks the number and the public key, then texts a code to the number. */
    private Map<String, Object> signUp(Map<String, String> form) {
        final String phone = normalizePhone(form.get("phoneNumber"));
        if (!validPhone(phone)) return fail("invalid_phone_number");
        final String publicKey = form.get("pk");
        if (!validPublicKey(publicKey)) return fail("invalid_public_key");
        final SignUp pending = new SignUp();
        pending.phone = phone;
        pending.publicKey = publicKey.trim();
        pending.form = form;
        pending.code = new Code(newCode());
        signUps.put(phone, pending);
        text(phone, pending.code.value);
        final Map<String, Object> reply = ok();
        reply.put("timeout", CODE_LIFETIME_MS / 1000);
        reply.put("callNext", false);
        reply.put("existing", userByPhone.containsKey(phone));
        return reply;
    }

    /** POST /api/v1/signup/verify: checks the code, stores the user and mints a token ("ki"). */
    private Map<String, Object> verify(Map<String, String> form) {
        final String phone = normalizePhone(form.get("phoneNumber"));
        final SignUp pending = signUps.get(phone);
        if (pending == null) return fail("no_pending_signup");
        final String error = pending.code.check(form.get("ki"));
        if (error != null) {
            if (!"invalid_code".equals(error)) signUps.remove(phone);
            return fail(error);
        }
        signUps.remove(phone);
        final boolean existing = userByPhone.containsKey(phone);
        final User user = existing ? users.get(userByPhone.get(phone)) : new User();
        if (!existing) {
            user.id = nextUserId++;
            user.uuid = UUID.randomUUID().toString();
            user.profileUuid = UUID.randomUUID().toString();
            user.phone = phone;
            users.put(user.id, user);
            userByPhone.put(phone, user.id);
        }
        // The phone that signed up last holds the account's key pair, so shares go to its key.
        user.publicKey = pending.publicKey;
        for (String key : new String[]{"firstName", "lastName", "deviceUuid", "deviceOS",
                "deviceVersion", "appVersion", "deviceSerial"}) {
            if (pending.form.get(key) != null) user.details.put(key, pending.form.get(key));
        }
        final String token = newToken();
        userByToken.put(token, user.id);
        log("user " + user.id + " (" + phone + ") " + (existing ? "signed in again" : "signed up"));
        final Map<String, Object> reply = describe(user);
        reply.put("status", "success");
        reply.put("ki", token);
        reply.put("existing", existing);
        final Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("profileId", user.id);
        profile.put("uuid", user.profileUuid);
        profile.put("personal", true);
        profile.put("companyName", "Personal");
        reply.put("profiles", List.of(profile));
        return reply;
    }

    // =====================================================================================
    // Socket events
    // =====================================================================================

    private void registerSocketEvents() {
        io.addConnectListener(this::connected);
        io.addDisconnectListener(client -> {
            synchronized (this) {
                sessionUser.remove(client.getSessionId());
                sessionDevice.remove(client.getSessionId());
            }
        });
        // Requests the app waits on with socket.once(<same name>): always answered.
        on("authenticate", true, this::authenticate);
        on("sharingRequest", true, this::sharingRequest);
        on("deleteSharedAccount", true, this::deleteSharedAccount);
        on("batchDeleteSharedAccounts", true, this::batchDeleteSharedAccounts);
        on("registerDevice", true, this::registerDevice);
        on("migratePhoneNumber", true, this::migratePhoneNumber);
        on("confirmMigratePhoneNumber", true, this::confirmMigratePhoneNumber);
        on("colorId", true, this::colorId);
        on("peripherals", true, this::peripherals);
        // Notices the app sends without waiting: applied, answered only through an ack if asked.
        on("deleteAccount", false, this::deleteAccount);
        on("batchDeleteAccounts", false, this::batchDeleteAccounts);
        on("deauthPeripherals", false, this::deauthPeripherals);
        on("refreshPeripheralData", false, this::refreshPeripheralData);
        on("closeMykiAccount", false, this::closeAccount);
        on("sharingAccept", false, this::sharingAccept);
        on("unsubscribe", false, this::unsubscribe);
        // Sharing an item by peer sync (ID cards): the recipient's phone is named, then synced.
        on("peerConnect", true, this::peerConnect);
        on("peerSync", false, this::peerSync);
        // Between a user's phones and his peripherals (browser, desktop), relayed both ways.
        on("portalConnection", false, this::portalConnection);
        on("portalLogin", false, (c, in) -> userOf(c) != null
                ? answerRequest(c, in, "portalLogin") : relayRequest(c, in, "portalLogin"));
        on("requestRequest", false, (c, in) -> relayRequest(c, in, "requestRequest"));
        on("credentials", false, (c, in) -> answerRequest(c, in, "credentials"));
        on("userItemUnavailable", false, (c, in) -> answerRequest(c, in, "userItemUnavailable"));
        on("backupUser", false, (c, in) -> relayToPhones(c, in, "backupUser"));
        on("forceBackup", false, (c, in) -> relayToPhones(c, in, "forceBackup"));
        on("restoreUser", false, this::restoreUser);
    }

    private void on(String event, boolean answers, Handler handler) {
        io.addEventListener(event, Object.class, (client, data, ack) -> {
            final Map<String, Object> in = asMap(data);
            final Map<String, Object> reply;
            synchronized (this) {
                reply = handler.handle(client, in);
            }
            log("<-- " + event + " " + in + "  --> " + reply);
            answer(client, ack, event, reply, answers);
        });
    }

    private void answer(SocketIOClient client, AckRequest ack, String event, Map<String, Object> reply,
                        boolean emit) {
        if (reply == null) reply = ok();
        if (ack.isAckRequested()) {
            ack.sendAckData(reply);
        } else if (emit) {
            client.sendEvent(event, ackLogger(event), reply);
        }
    }

    private static AckCallback<Object> ackLogger(String event) {
        return new AckCallback<Object>(Object.class) {
            @Override
            public void onSuccess(Object result) {
                log("ack " + result + " for " + event);
            }
        };
    }

    /** Binds the socket to the user whose token is in the "username" query; a peripheral names its uuid. */
    private void connected(SocketIOClient client) {
        final String token = client.getHandshakeData().getSingleUrlParam("username");
        final String deviceType = client.getHandshakeData().getSingleUrlParam("device_type");
        final String deviceUuid = client.getHandshakeData().getSingleUrlParam("deviceUuid");
        synchronized (this) {
            final Integer userId = token == null ? null : userByToken.get(token);
            log("connect " + client.getSessionId() + " device_type=" + deviceType
                    + (userId != null ? " as user " + userId : " unauthenticated"));
            if (userId != null) bind(client, userId);
            if (deviceUuid != null && !deviceUuid.isEmpty()) {
                sessionDevice.put(client.getSessionId(), deviceUuid);
                final Device device = findDevice(deviceUuid);
                if (device != null && device.userPayload != null) {
                    client.sendEvent("registerDevice", ackLogger("registerDevice"), devicePayload(device));
                }
            }
        }
    }

    private void bind(SocketIOClient client, int userId) {
        sessionUser.put(client.getSessionId(), userId);
        for (Share share : shares.values()) {
            if (share.recipientId == userId && share.sharedAccount != null && !share.received) {
                deliverShare(share, client);
            }
        }
    }

    private User userOf(SocketIOClient client) {
        final Integer id = sessionUser.get(client.getSessionId());
        return id == null ? null : users.get(id);
    }

    /** authenticate {ki}: the whole verify reply; binds this socket to the token's user. */
    private Map<String, Object> authenticate(SocketIOClient client, Map<String, Object> in) {
        final Integer userId = userByToken.get(str(in, "ki"));
        if (userId == null) return fail("invalid_token");
        bind(client, userId);
        final Map<String, Object> reply = describe(users.get(userId));
        reply.put("status", "success");
        return reply;
    }

    /** sharingRequest {phoneNumber, uuid}: finds the recipient, opens a share, returns its key. */
    private Map<String, Object> sharingRequest(SocketIOClient client, Map<String, Object> in) {
        final User sender = userOf(client);
        if (sender == null) return fail("not_authenticated");
        final String phone = normalizePhone(str(in, "phoneNumber"));
        final String itemUuid = str(in, "uuid");
        if (!validPhone(phone)) return fail("invalid_phone_number");
        if (itemUuid == null || itemUuid.isEmpty()) return fail("invalid_uuid");
        final Integer recipientId = userByPhone.get(phone);
        if (recipientId == null) return fail("user_not_found");
        if (recipientId == sender.id) return fail("cannot_share_with_self");
        Share share = null;
        for (Share s : shares.values()) {
            if (s.senderId == sender.id && s.recipientId == recipientId && s.itemUuid.equals(itemUuid)) share = s;
        }
        if (share == null) {
            share = new Share();
            share.id = nextShareId++;
            share.senderId = sender.id;
            share.recipientId = recipientId;
            share.itemUuid = itemUuid;
            shares.put(share.id, share);
            final int shareId = share.id;
            // The encrypted card comes next on "sharingRequest<shareId>".
            on("sharingRequest" + shareId, false, (c, data) -> receiveShare(c, shareId, data));
        }
        final User recipient = users.get(recipientId);
        final Map<String, Object> reply = ok();
        reply.put("shareId", share.id);
        reply.put("userId", recipient.id);
        reply.put("userPublicKi", recipient.publicKey);
        reply.put("phoneNumber", recipient.phone);
        reply.put("firstName", recipient.details.getOrDefault("firstName", ""));
        reply.put("lastName", recipient.details.getOrDefault("lastName", ""));
        return reply;
    }

    /** sharingRequest<id> {sharedAccount}: keeps the ciphertext and relays it to the recipient. */
    private Map<String, Object> receiveShare(SocketIOClient client, int shareId, Map<String, Object> in) {
        final User sender = userOf(client);
        final Share share = shares.get(shareId);
        if (share == null) return fail("share_not_found");
        if (sender == null || sender.id != share.senderId) return fail("not_allowed");
        final String payload = str(in, "sharedAccount");
        if (!validPeerMessage(payload)) return fail("invalid_shared_account");
        share.sharedAccount = payload;
        share.received = false;
        int sent = 0;
        for (SocketIOClient c : sessionsOf(share.recipientId, null)) {
            deliverShare(share, c);
            sent++;
        }
        final Map<String, Object> reply = ok();
        reply.put("shareId", shareId);
        reply.put("delivered", sent > 0);
        return reply;
    }

    /** Sends the share to the recipient as "sharingRequest"; their ack marks it received. */
    private void deliverShare(Share share, SocketIOClient client) {
        final User sender = users.get(share.senderId);
        final Map<String, Object> payload = new LinkedHashMap<>();
        payload.put("shareId", share.id);
        payload.put("uuid", share.itemUuid);
        payload.put("sharedAccount", share.sharedAccount);
        payload.put("userId", share.senderId);
        payload.put("phoneNumber", sender.phone);
        payload.put("firstName", sender.details.getOrDefault("firstName", ""));
        payload.put("lastName", sender.details.getOrDefault("lastName", ""));
        payload.put("userPublicKi", sender.publicKey);
        client.sendEvent("sharingRequest", new AckCallback<Object>(Object.class) {
            @Override
            public void onSuccess(Object result) {
                synchronized (StandInServer.this) {
                    share.received = true;
                }
                log("share " + share.id + " received by user " + share.recipientId);
            }
        }, payload);
    }

    /** sharingAccept {shareId, uuid}: the recipient took the share; the sender hears it. */
    private Map<String, Object> sharingAccept(SocketIOClient client, Map<String, Object> in) {
        final User user = userOf(client);
        if (user == null) return fail("not_authenticated");
        final Integer shareId = intOf(in.get("shareId"));
        final Share share = shareId == null ? null : shares.get(shareId);
        if (share == null) return fail("share_not_found");
        if (share.recipientId != user.id) return fail("not_allowed");
        share.received = true;
        final Map<String, Object> note = new LinkedHashMap<>();
        note.put("shareId", share.id);
        note.put("uuid", share.itemUuid);
        note.put("userId", user.id);
        note.put("accepted", true);
        final int sent = sendToPhones(share.senderId, "sharingAccept", note);
        final Map<String, Object> reply = ok();
        reply.put("shareId", share.id);
        reply.put("delivered", sent > 0);
        return reply;
    }

    /**
     * unsubscribe {deviceUuid, operationScope}: a device loses access to a scope (a share is
     * revoked); it is told, as peerSync reaches it: the phone that signed up with that device uuid,
     * or the device's own socket.
     */
    private Map<String, Object> unsubscribe(SocketIOClient client, Map<String, Object> in) {
        final User user = userOf(client);
        if (user == null) return fail("not_authenticated");
        final String deviceUuid = str(in, "deviceUuid");
        if (deviceUuid == null || deviceUuid.isEmpty()) return fail("invalid_device");
        int sent = sendToDevice(deviceUuid, "unsubscribe", in);
        for (User u : users.values()) {
            if (deviceUuid.equals(u.details.get("deviceUuid"))) sent += sendToPhones(u.id, "unsubscribe", in);
        }
        final Map<String, Object> reply = ok();
        reply.put("delivered", sent > 0);
        return reply;
    }

    /** portalConnection {status}: a peripheral's goes to its user's phones, a phone's to his peripherals. */
    private Map<String, Object> portalConnection(SocketIOClient client, Map<String, Object> in) {
        final User phoneUser = userOf(client);
        if (phoneUser != null) {
            for (Device d : phoneUser.devices.values()) sendToDevice(d.uuid, "portalConnection", in);
            return ok();
        }
        final Device device = peripheralOf(client);
        if (device == null) return fail("not_authenticated");
        final Map<String, Object> note = describe(device);
        note.put("status", str(in, "status"));
        final Map<String, Object> reply = ok();
        reply.put("delivered", sendToPhones(ownerOf(device).id, "portalConnection", note) > 0);
        return reply;
    }

    /** A peripheral's portalLogin or requestRequest: kept under a new requestId, sent to the phones. */
    private Map<String, Object> relayRequest(SocketIOClient client, Map<String, Object> in, String event) {
        final Device device = peripheralOf(client);
        if (device == null) return fail("not_authenticated");
        final PortalRequest pending = new PortalRequest();
        pending.id = UUID.randomUUID().toString();
        pending.userId = ownerOf(device).id;
        pending.deviceUuid = device.uuid;
        final Map<String, Object> request = new LinkedHashMap<>(in);
        request.put("requestId", pending.id);
        request.put("peripheralId", device.authKi);
        // A granted portal login gives the browser this session token.
        if ("portalLogin".equals(event)) request.put("token", newToken());
        if (sendToPhones(pending.userId, event, request) == 0) return fail("phone_not_connected");
        portalRequests.put(pending.id, pending);
        final Map<String, Object> reply = ok();
        reply.put("requestId", pending.id);
        return reply;
    }

    /** The phone's answer {requestId, status, ...} to a relayed request goes to the peripheral, once. */
    private Map<String, Object> answerRequest(SocketIOClient client, Map<String, Object> in, String event) {
        final User user = userOf(client);
        if (user == null) return fail("not_authenticated");
        final PortalRequest pending = portalRequests.get(str(in, "requestId"));
        if (pending == null || pending.userId != user.id) return fail("request_not_found");
        portalRequests.remove(pending.id);
        final Map<String, Object> answer = new LinkedHashMap<>(in);
        if (!"granted".equals(str(in, "status"))) answer.remove("token");
        final Map<String, Object> reply = ok();
        reply.put("delivered", sendToDevice(pending.deviceUuid, event, answer) > 0);
        return reply;
    }

    /** backupUser / forceBackup from a peripheral (a desktop asks the phone for a backup). */
    private Map<String, Object> relayToPhones(SocketIOClient client, Map<String, Object> in, String event) {
        final Device device = peripheralOf(client);
        if (device == null) return fail("not_authenticated");
        final Map<String, Object> reply = ok();
        reply.put("delivered", sendToPhones(ownerOf(device).id, event, in) > 0);
        return reply;
    }

    /**
     * restoreUser: a phone's {deviceUuid, phoneDeviceUuid, publicKi} goes to that signed-in device;
     * the device's {phoneDeviceUuid, status, user} goes back to the waiting phone, whose key then
     * holds the account as after a sign-up. A refusal reaches the phone under the same event.
     */
    private Map<String, Object> restoreUser(SocketIOClient client, Map<String, Object> in) {
        final Device device = peripheralOf(client);
        if (device != null) {
            final RestoreRequest phone = restores.remove(device.uuid + " " + str(in, "phoneDeviceUuid"));
            final SocketIOClient waiting = phone == null ? null : io.getClient(phone.session);
            if (waiting == null) return fail("request_not_found");
            if ("success".equals(str(in, "status"))) ownerOf(device).publicKey = phone.publicKey;
            final Map<String, Object> answer = new LinkedHashMap<>(in);
            answer.remove("phoneDeviceUuid");
            waiting.sendEvent("restoreUser", ackLogger("restoreUser"), answer);
            return ok();
        }
        final String deviceUuid = str(in, "deviceUuid");
        final RestoreRequest pending = new RestoreRequest();
        pending.session = client.getSessionId();
        pending.publicKey = str(in, "publicKi");
        final Map<String, Object> request = new LinkedHashMap<>();
        request.put("phoneDeviceUuid", str(in, "phoneDeviceUuid"));
        request.put("publicKi", pending.publicKey);
        final Map<String, Object> refusal;
        if (!validPublicKey(pending.publicKey)) {
            refusal = fail("invalid_public_key");
        } else if (deviceUuid == null || findDevice(deviceUuid) == null) {
            refusal = fail("device_not_found");
        } else if (sendToDevice(deviceUuid, "restoreUser", request) == 0) {
            refusal = fail("device_not_connected");
        } else {
            restores.put(deviceUuid + " " + str(in, "phoneDeviceUuid"), pending);
            return ok();
        }
        client.sendEvent("restoreUser", ackLogger("restoreUser"), refusal);
        return refusal;
    }

    /** The registered peripheral this socket connected as (deviceUuid query), or null. */
    private Device peripheralOf(SocketIOClient client) {
        final String uuid = sessionDevice.get(client.getSessionId());
        return uuid == null ? null : findDevice(uuid);
    }

    private User ownerOf(Device device) {
        for (User u : users.values()) {
            if (u.devices.get(device.uuid) == device) return u;
        }
        return null;
    }

    private int sendToPhones(int userId, String event, Map<String, Object> data) {
        final List<SocketIOClient> phones = sessionsOf(userId, null);
        for (SocketIOClient c : phones) c.sendEvent(event, ackLogger(event), data);
        return phones.size();
    }

    /** deleteSharedAccount {shareId}: sender or recipient ends the share. */
    private Map<String, Object> deleteSharedAccount(SocketIOClient client, Map<String, Object> in) {
        final User user = userOf(client);
        if (user == null) return fail("not_authenticated");
        final Integer shareId = intOf(in.get("shareId"));
        if (shareId == null) return fail("invalid_share_id");
        final String error = endShare(shareId, user.id);
        if (error != null) return fail(error);
        final Map<String, Object> reply = ok();
        reply.put("shareId", shareId);
        return reply;
    }

    /** batchDeleteSharedAccounts {shareIds:[int]}: each id ends or is listed with its reason. */
    private Map<String, Object> batchDeleteSharedAccounts(SocketIOClient client, Map<String, Object> in) {
        final User user = userOf(client);
        if (user == null) return fail("not_authenticated");
        if (!(in.get("shareIds") instanceof List)) return fail("invalid_share_ids");
        final List<Integer> successful = new ArrayList<>();
        final List<Map<String, Object>> failed = new ArrayList<>();
        for (Object raw : (List<?>) in.get("shareIds")) {
            final Integer shareId = intOf(raw);
            final String error = shareId == null ? "invalid_share_id" : endShare(shareId, user.id);
            if (error == null) {
                successful.add(shareId);
            } else {
                final Map<String, Object> f = new LinkedHashMap<>();
                f.put("shareId", shareId == null ? raw : shareId);
                f.put("errorCode", error);
                failed.add(f);
            }
        }
        final Map<String, Object> reply = ok();
        reply.put("successfulDeletes", successful);
        reply.put("failedDeletes", failed);
        return reply;
    }

    /** Ends a share that byUser takes part in and tells the other side; null on success. */
    private String endShare(int shareId, int byUser) {
        final Share share = shares.get(shareId);
        if (share == null) return "share_not_found";
        if (share.senderId != byUser && share.recipientId != byUser) return "not_allowed";
        shares.remove(shareId);
        io.removeAllListeners("sharingRequest" + shareId);
        final int other = share.senderId == byUser ? share.recipientId : share.senderId;
        final Map<String, Object> note = new LinkedHashMap<>();
        note.put("shareId", shareId);
        note.put("uuid", share.itemUuid);
        note.put("userId", byUser);
        for (SocketIOClient c : sessionsOf(other, null)) {
            c.sendEvent("sharedAccountDeleted", ackLogger("sharedAccountDeleted"), note);
        }
        return null;
    }

    /** deleteAccount {uuid, accountType}: the item is gone; its shares end (keyed on uuid only). */
    private Map<String, Object> deleteAccount(SocketIOClient client, Map<String, Object> in) {
        final User user = userOf(client);
        if (user == null) return fail("not_authenticated");
        final String uuid = str(in, "uuid");
        if (uuid == null || uuid.isEmpty()) return fail("invalid_uuid");
        final Map<String, Object> reply = ok();
        reply.put("uuid", uuid);
        reply.put("endedShares", endSharesOfItem(user.id, uuid));
        forwardToOwnDevices(client, user, "deleteAccount", in);
        return reply;
    }

    /** batchDeleteAccounts {uuids:[String]}. */
    private Map<String, Object> batchDeleteAccounts(SocketIOClient client, Map<String, Object> in) {
        final User user = userOf(client);
        if (user == null) return fail("not_authenticated");
        if (!(in.get("uuids") instanceof List)) return fail("invalid_uuids");
        int ended = 0;
        for (Object uuid : (List<?>) in.get("uuids")) {
            if (uuid != null) ended += endSharesOfItem(user.id, uuid.toString());
        }
        final Map<String, Object> reply = ok();
        reply.put("endedShares", ended);
        forwardToOwnDevices(client, user, "batchDeleteAccounts", in);
        return reply;
    }

    private int endSharesOfItem(int userId, String itemUuid) {
        final List<Integer> ids = new ArrayList<>();
        for (Share s : shares.values()) {
            if (s.itemUuid.equals(itemUuid) && (s.senderId == userId || s.recipientId == userId)) ids.add(s.id);
        }
        for (int id : ids) endShare(id, userId);
        return ids.size();
    }

    /** The user's other phone sockets hear the deletion too ("for all devices"). */
    private void forwardToOwnDevices(SocketIOClient from, User user, String event, Map<String, Object> in) {
        for (SocketIOClient c : sessionsOf(user.id, from)) {
            c.sendEvent(event, ackLogger(event), in);
        }
    }

    /** closeMykiAccount {}: the user, their tokens, shares and devices are removed. */
    private Map<String, Object> closeAccount(SocketIOClient client, Map<String, Object> in) {
        final User user = userOf(client);
        if (user == null) return fail("not_authenticated");
        final List<Integer> ids = new ArrayList<>();
        for (Share s : shares.values()) {
            if (s.senderId == user.id || s.recipientId == user.id) ids.add(s.id);
        }
        for (int id : ids) endShare(id, user.id);
        users.remove(user.id);
        userByPhone.remove(user.phone);
        userByToken.values().removeIf(id -> id == user.id);
        sessionUser.values().removeIf(id -> id == user.id);
        log("user " + user.id + " (" + user.phone + ") closed the account");
        return ok();
    }

    /** registerDevice {deviceDetails, user, status}: records the device, passes "user" on to it. */
    private Map<String, Object> registerDevice(SocketIOClient client, Map<String, Object> in) {
        final User user = userOf(client);
        if (user == null) return failStatus("not_authenticated");
        final Map<String, Object> details = asMap(in.get("deviceDetails"));
        final String uuid = str(details, "uuid");
        if (uuid == null || uuid.isEmpty()) return failStatus("invalid_device");
        if (!validPublicKey(str(details, "publicKi"))) return failStatus("invalid_public_key");
        final String payload = str(in, "user");
        if (!validPeerMessage(payload)) return failStatus("invalid_user_payload");
        for (User other : users.values()) {
            if (other != user) other.devices.remove(uuid);
        }
        final Device device = new Device();
        device.uuid = uuid;
        device.name = str(details, "name");
        device.os = str(details, "os");
        device.platform = str(details, "platform");
        device.publicKi = str(details, "publicKi");
        device.authKi = newToken();
        device.userPayload = payload;
        device.registeredAt = System.currentTimeMillis();
        user.devices.put(uuid, device);
        for (Map.Entry<UUID, String> e : sessionDevice.entrySet()) {
            final SocketIOClient c = io.getClient(e.getKey());
            if (uuid.equals(e.getValue()) && c != null) {
                c.sendEvent("registerDevice", ackLogger("registerDevice"), devicePayload(device));
            }
        }
        final Map<String, Object> reply = ok();
        reply.put("device", describe(device));
        return reply;
    }

    private Map<String, Object> devicePayload(Device device) {
        final Map<String, Object> payload = ok();
        payload.put("user", device.userPayload);
        payload.put("device", describe(device));
        return payload;
    }

    /** peripherals {}: the user's registered devices, newest first. */
    private Map<String, Object> peripherals(SocketIOClient client, Map<String, Object> in) {
        final User user = userOf(client);
        if (user == null) return fail("not_authenticated");
        final List<Map<String, Object>> list = new ArrayList<>();
        for (Device d : user.devices.values()) list.add(0, describe(d));
        final Map<String, Object> reply = ok();
        reply.put("peripherals", list);
        return reply;
    }

    /** colorId {authKi, color}: passes the colour to the peripheral holding authKi. */
    private Map<String, Object> colorId(SocketIOClient client, Map<String, Object> in) {
        final User user = userOf(client);
        if (user == null) return fail("not_authenticated");
        final Device device = deviceByAuthKi(user, str(in, "authKi"));
        if (device == null) return fail("peripheral_not_found");
        final Map<String, Object> note = new LinkedHashMap<>();
        note.put("color", str(in, "color"));
        note.put("authKi", device.authKi);
        final int sent = sendToDevice(device.uuid, "colorId", note);
        final Map<String, Object> reply = ok();
        reply.put("delivered", sent > 0);
        return reply;
    }

    /** deauthPeripherals {ki}: removes the peripheral holding that authKi and tells it. */
    private Map<String, Object> deauthPeripherals(SocketIOClient client, Map<String, Object> in) {
        final User user = userOf(client);
        if (user == null) return fail("not_authenticated");
        final Device device = deviceByAuthKi(user, str(in, "ki"));
        if (device == null) return fail("peripheral_not_found");
        user.devices.remove(device.uuid);
        final Map<String, Object> note = new LinkedHashMap<>();
        note.put("ki", device.authKi);
        sendToDevice(device.uuid, "deauthPeripherals", note);
        // The phone hears the list without it, as it would after asking for "peripherals".
        client.sendEvent("peripherals", ackLogger("peripherals"), peripherals(client, in));
        return ok();
    }

    /**
     * refreshPeripheralData {authKi, name?}: the peripheral holding authKi is told to fetch its
     * data again. With a name the phone renamed it: the name is kept and the phone hears the
     * updated list of peripherals.
     */
    private Map<String, Object> refreshPeripheralData(SocketIOClient client, Map<String, Object> in) {
        final User user = userOf(client);
        if (user == null) return fail("not_authenticated");
        final Device device = deviceByAuthKi(user, str(in, "authKi"));
        if (device == null) return fail("peripheral_not_found");
        final Map<String, Object> note = new LinkedHashMap<>();
        note.put("authKi", device.authKi);
        sendToDevice(device.uuid, "refreshPeripheralData", note);
        final String name = str(in, "name");
        if (name != null && !name.trim().isEmpty()) {
            device.name = name.trim();
            client.sendEvent("peripherals", ackLogger("peripherals"), peripherals(client, in));
        }
        return ok();
    }

    private Device deviceByAuthKi(User user, String authKi) {
        for (Device d : user.devices.values()) {
            if (d.authKi.equals(authKi)) return d;
        }
        return null;
    }

    private Device findDevice(String uuid) {
        for (User u : users.values()) {
            if (u.devices.containsKey(uuid)) return u.devices.get(uuid);
        }
        return null;
    }

    private int sendToDevice(String deviceUuid, String event, Map<String, Object> data) {
        int sent = 0;
        for (Map.Entry<UUID, String> e : sessionDevice.entrySet()) {
            final SocketIOClient c = io.getClient(e.getKey());
            if (deviceUuid.equals(e.getValue()) && c != null) {
                c.sendEvent(event, ackLogger(event), data);
                sent++;
            }
        }
        return sent;
    }

    /**
     * peerConnect {uuid, phoneNumber, ...}: names the user with that number and his phone (its
     * public key), to which the sharer then syncs the item.
     */
    private Map<String, Object> peerConnect(SocketIOClient client, Map<String, Object> in) {
        final User sender = userOf(client);
        if (sender == null) return fail("not_authenticated");
        final String phone = normalizePhone(str(in, "phoneNumber"));
        final String itemUuid = str(in, "uuid");
        if (!validPhone(phone)) return fail("invalid_phone_number");
        if (itemUuid == null || itemUuid.isEmpty()) return fail("invalid_uuid");
        final Integer recipientId = userByPhone.get(phone);
        if (recipientId == null) return fail("user_not_found");
        if (recipientId == sender.id) return fail("cannot_share_with_self");
        final User recipient = users.get(recipientId);
        final Map<String, Object> device = new LinkedHashMap<>();
        device.put("uuid", recipient.details.getOrDefault("deviceUuid", recipient.uuid));
        device.put("name", recipient.details.getOrDefault("deviceOS", "Phone"));
        device.put("os", recipient.details.getOrDefault("deviceOS", ""));
        device.put("platform", "Phone");
        device.put("publicKi", recipient.publicKey);
        final List<Map<String, Object>> devices = new ArrayList<>();
        devices.add(device);
        final Map<String, Object> reply = describe(recipient);
        reply.put("status", "success");
        reply.put("devices", devices);
        return reply;
    }

    /** peerSync {deviceUuid, data, ...}: goes to the phones of the device's user, or to the device. */
    private Map<String, Object> peerSync(SocketIOClient client, Map<String, Object> in) {
        if (userOf(client) == null && peripheralOf(client) == null) return fail("not_authenticated");
        final String deviceUuid = str(in, "deviceUuid");
        if (deviceUuid == null || deviceUuid.isEmpty()) return fail("invalid_device");
        int sent = 0;
        for (User u : users.values()) {
            if (deviceUuid.equals(u.details.getOrDefault("deviceUuid", u.uuid))) {
                sent += sendToPhones(u.id, "peerSync", in);
            }
        }
        sent += sendToDevice(deviceUuid, "peerSync", in);
        final Map<String, Object> reply = ok();
        reply.put("delivered", sent > 0);
        return reply;
    }

    /** migratePhoneNumber {newPhoneNumber}: texts a code to the new number (error text in "code"). */
    private Map<String, Object> migratePhoneNumber(SocketIOClient client, Map<String, Object> in) {
        final User user = userOf(client);
        if (user == null) return fail("not_authenticated");
        final String phone = normalizePhone(str(in, "newPhoneNumber"));
        if (!validPhone(phone)) return fail("invalid_phone_number");
        if (phone.equals(user.phone)) return fail("same_phone_number");
        if (userByPhone.containsKey(phone)) return fail("phone_number_taken");
        user.newPhone = phone;
        user.phoneChange = new Code(newCode());
        text(phone, user.phoneChange.value);
        return ok();
    }

    /** confirmMigratePhoneNumber {newPhoneNumber?, token}: checks the code, moves the account (error text in "msg"). */
    private Map<String, Object> confirmMigratePhoneNumber(SocketIOClient client, Map<String, Object> in) {
        final User user = userOf(client);
        if (user == null) return fail("not_authenticated");
        if (user.phoneChange == null) return fail("no_pending_migration");
        final String given = str(in, "newPhoneNumber");
        if (given != null && !normalizePhone(given).equals(user.newPhone)) return fail("phone_number_mismatch");
        final String error = user.phoneChange.check(str(in, "token"));
        if (error != null) {
            if (!"invalid_code".equals(error)) user.phoneChange = null;
            return fail(error);
        }
        final String phone = user.newPhone;
        user.phoneChange = null;
        user.newPhone = null;
        if (userByPhone.containsKey(phone)) return fail("phone_number_taken");
        userByPhone.remove(user.phone);
        userByPhone.put(phone, user.id);
        log("user " + user.id + " moved from " + user.phone + " to " + phone);
        user.phone = phone;
        final Map<String, Object> reply = ok();
        reply.put("phoneNumber", phone);
        return reply;
    }

    // =====================================================================================
    // Helpers
    // =====================================================================================

    /** Sockets bound to userId, except one. */
    private List<SocketIOClient> sessionsOf(int userId, SocketIOClient except) {
        final List<SocketIOClient> list = new ArrayList<>();
        for (Iterator<Map.Entry<UUID, Integer>> it = sessionUser.entrySet().iterator(); it.hasNext(); ) {
            final Map.Entry<UUID, Integer> e = it.next();
            if (e.getValue() != userId || (except != null && except.getSessionId().equals(e.getKey()))) continue;
            final SocketIOClient c = io.getClient(e.getKey());
            if (c == null) it.remove();
            else list.add(c);
        }
        return list;
    }

    private static Map<String, Object> describe(User user) {
        final Map<String, Object> map = new LinkedHashMap<>();
        map.put("userId", user.id);
        map.put("userUuid", user.uuid);
        map.put("phoneNumber", user.phone);
        map.put("firstName", user.details.getOrDefault("firstName", ""));
        map.put("lastName", user.details.getOrDefault("lastName", ""));
        return map;
    }

    private static Map<String, Object> describe(Device device) {
        final Map<String, Object> map = new LinkedHashMap<>();
        map.put("uuid", device.uuid);
        map.put("name", device.name);
        map.put("os", device.os);
        map.put("platform", device.platform);
        map.put("authKi", device.authKi);
        map.put("publicKi", device.publicKi);
        map.put("lastConnectedDate", device.registeredAt);
        return map;
    }

    private void text(String phone, String code) {
        lastCodes.put(phone, code);
        log("SMS to " + phone + ": " + code);
    }

    private String newCode() {
        return String.format("%06d", random.nextInt(1_000_000));
    }

    private String newToken() {
        final byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        final StringBuilder hex = new StringBuilder();
        for (byte b : bytes) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    static Map<String, Object> ok() {
        final Map<String, Object> map = new LinkedHashMap<>();
        map.put("status", "success");
        return map;
    }

    /** The error shape the app reads: status "failed" with the reason in errorCode, code and msg. */
    static Map<String, Object> fail(String reason) {
        final Map<String, Object> map = new LinkedHashMap<>();
        map.put("status", "failed");
        map.put("errorCode", reason);
        map.put("code", reason);
        map.put("msg", reason);
        return map;
    }

    /** registerDevice shows the status text itself as the error, so the reason goes there. */
    static Map<String, Object> failStatus(String reason) {
        final Map<String, Object> map = fail(reason);
        map.put("status", reason);
        return map;
    }

    /** "+1 (555) 010-0001" -> "+15550100001"; digits and a leading plus are kept. */
    static String normalizePhone(String phone) {
        if (phone == null) return "";
        final String digits = phone.replaceAll("[^0-9]", "");
        return phone.trim().startsWith("+") ? "+" + digits : digits;
    }

    static boolean validPhone(String phone) {
        return phone.matches("\\+?[0-9]{6,15}");
    }

    /** A Base64 X.509 SubjectPublicKeyInfo of an RSA key of at least 1024 bits. */
    static boolean validPublicKey(String base64) {
        try {
            final RSAPublicKey key = (RSAPublicKey) KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.getMimeDecoder().decode(base64.trim())));
            return key.getModulus().bitLength() >= 1024;
        } catch (Exception e) {
            return false;
        }
    }

    /** The encryptToPeer shape: Base64(RSA-wrapped key) "#" Base64(AES ciphertext). */
    static boolean validPeerMessage(String message) {
        if (message == null) return false;
        final String[] parts = message.split("#");
        if (parts.length != 2) return false;
        try {
            return Base64.getMimeDecoder().decode(parts[0]).length >= 128
                    && Base64.getMimeDecoder().decode(parts[1]).length % 16 == 0;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object data) {
        return data instanceof Map ? (Map<String, Object>) data : new HashMap<>();
    }

    private static String str(Map<String, Object> map, String key) {
        final Object value = map.get(key);
        return value == null ? null : value.toString();
    }

    private static Integer intOf(Object value) {
        if (value instanceof Number) return ((Number) value).intValue();
        try {
            return value == null ? null : Integer.valueOf(value.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0, 0, java.net.InetAddress.getByName("127.0.0.1"))) {
            return socket.getLocalPort();
        }
    }

    static void log(String line) {
        System.out.println("[stand-in server] " + line);
    }
}
