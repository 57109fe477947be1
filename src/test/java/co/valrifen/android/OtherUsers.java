package co.valrifen.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import co.valrifen.android.base.security.Heimdallr;
import co.valrifen.android.main.Host;
import co.valrifen.android.standin.StandInServer;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/**
 * The people around the app's user in the sharing and inbox tests, on the stand-in server: the
 * app's user signed up as sign-up leaves him, another user's phone and a browser paired with the
 * app's user, each on a socket of its own that records what it hears.
 */
public final class OtherUsers {

  private OtherUsers() {
  }

  /**
   * Signs the app's user up with his key pair, and stores the server's reply as the code screen
   * does: token, identity, personal profile and secret key.
   */
  public static JSONObject signInApp(StandInServer server, String phone, String firstName)
      throws Exception {
    // The app's key pair is made first, so there is a public key to send with the sign-up form.
    Heimdallr.generateRSAKeyStoreKi(RuntimeEnvironment.getApplication());
    JSONObject user = signUp(server, phone, firstName,
        Base64.getEncoder().encodeToString(Heimdallr.getPublicKey().getEncoded()));
    // Stored after the verify step, since only its reply carries the token and identity; the
    // country is always "US" here.
    Host.storeAccount(user, phone, "US");
    return user;
  }

  private static JSONObject signUp(StandInServer server, String phone, String firstName,
      String publicKey) throws Exception {
    // Sign-up makes the server text a code; the verify step below reads it back, so the two posts
    // must keep this order.
    post(server.httpBase() + "/api/v1/signup",
        "phoneNumber=" + enc(phone) + "&pk=" + enc(publicKey) + "&firstName=" + enc(firstName));
    return post(server.httpBase() + "/api/v1/signup/verify",
        "phoneNumber=" + enc(phone) + "&ki=" + server.lastCodeFor(phone));
  }

  /**
   * Posts a URL-encoded form and parses the whole reply as one JSON object. An error status makes
   * getInputStream throw, and an empty body makes next() throw.
   */
  private static JSONObject post(String url, String form) throws Exception {
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    connection.setRequestMethod("POST");
    connection.setDoOutput(true);
    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
    try (OutputStream out = connection.getOutputStream()) {
      out.write(form.getBytes(StandardCharsets.UTF_8));
    }
    try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
      // "\\A" matches only at the start of input, so the first token is the whole body.
      return new JSONObject(in.useDelimiter("\\A").next());
    }
  }

  /**
   * Encodes with UTF-8, so "+" in a phone number is kept: "+15550100002" goes out as
   * "%2B15550100002" rather than being read as a space.
   */
  private static String enc(String value) {
    return URLEncoder.encode(value, StandardCharsets.UTF_8);
  }

  /** Runs the main looper until the condition holds; the server answers on other threads. */
  public static void waitFor(String what, BooleanSupplier condition) {
    // A 10-second deadline, measured in real time.
    long end = System.currentTimeMillis() + 10_000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("Timed out waiting for " + what);
      }
      // Moves the main looper's clock on by 50 ms so delayed posts run, then sleeps 20 ms so the
      // server's threads get real time.
      shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
    // Runs whatever the met condition posted to the main looper before the caller checks the
    // result.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** A socket of another party with its own key pair; every event it hears is kept, by name. */
  public static class Party {
    public final KeyPair keys;
    public final String publicKey;
    public int userId;
    /** The sign-up reply of a phone: its user and token. */
    public JSONObject account;
    private Socket socket;
    /**
     * Written on socket.io threads and read on the test thread, so the map is concurrent and holds
     * one queue per event name.
     */
    private final Map<String, BlockingQueue<JSONObject>> heard = new ConcurrentHashMap<>();

    Party() throws Exception {
      KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
      generator.initialize(2048);
      keys = generator.generateKeyPair();
      publicKey = Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    }

    Party connect(StandInServer server, String query, String... events) throws Exception {
      IO.Options options = new IO.Options();
      // A new connection for each party, so two parties on the same URL never share one.
      options.forceNew = true;
      options.transports = new String[] {"websocket"};
      options.query = query;
      socket = IO.socket(server.socketUrl(), options);
      for (String event : events) {
        // Handlers are added before connect so that no early event is missed. An acknowledgement
        // asked for by the sender is always answered "OK".
        socket.on(event, args -> {
          if (args.length > 0 && args[args.length - 1] instanceof Ack) {
            ((Ack) args[args.length - 1]).call("OK");
          }
          // A payload that is not a JSON object is still recorded, as an empty object, so heard()
          // and next() count it.
          queue(event).add(args.length > 0 && args[0] instanceof JSONObject
              ? (JSONObject) args[0] : new JSONObject());
        });
      }
      socket.connect();
      waitFor("the socket to connect", socket::connected);
      return this;
    }

    private BlockingQueue<JSONObject> queue(String event) {
      // Made on first use, so next() can wait on an event that has not been heard yet.
      return heard.computeIfAbsent(event, e -> new LinkedBlockingQueue<>());
    }

    /** The next event of this name heard, waiting for it while the app runs. */
    public JSONObject next(String event) {
      waitFor(event, () -> !queue(event).isEmpty());
      // Takes the oldest event, so repeated calls return events in the order they were heard.
      return queue(event).poll();
    }

    public boolean heard(String event) {
      return !queue(event).isEmpty();
    }

    public void emit(String event, JSONObject data) {
      socket.emit(event, data);
    }

    public void close() {
      socket.disconnect();
    }
  }

  /** Another user's phone, signed up under phone and connected as him (as device, if given). */
  public static Party phone(StandInServer server, String phone, String firstName,
      String deviceUuid, String... events) throws Exception {
    Party party = new Party();
    JSONObject user = signUp(server, phone, firstName, party.publicKey);
    party.userId = user.getInt("userId");
    party.account = user;
    // Connects as the user named by "ki" from the sign-up reply, as device type 0; the device is
    // left out of the query when deviceUuid is null.
    return party.connect(server, "username=" + user.getString("ki") + "&device_type=0"
        + (deviceUuid != null ? "&deviceUuid=" + deviceUuid : ""), events);
  }

  /**
   * A browser paired with the app's user: connected as its device, then registered through the
   * app's socket as the pairing screen does.
   */
  public static Party browser(StandInServer server, String deviceUuid, String... events)
      throws Exception {
    return browser(server, deviceUuid, ((MykiApp) RuntimeEnvironment.getApplication())
        .appComponent().socket()::emit, events);
  }

  /** A browser paired by the phone that emits through owner. */
  public static Party browser(StandInServer server, String deviceUuid,
      BiConsumer<String, JSONObject> owner, String... events) throws Exception {
    // The browser also listens for "registerDevice"; hearing it is how the pairing below is known
    // to be done.
    String[] all = java.util.Arrays.copyOf(events, events.length + 1);
    all[events.length] = "registerDevice";
    Party browser = new Party().connect(server, "deviceUuid=" + deviceUuid, all);
    owner.accept("registerDevice", new JSONObject()
        .put("deviceDetails", new JSONObject().put("uuid", deviceUuid).put("name", "Firefox")
            .put("os", "Linux").put("platform", "Desktop").put("publicKi", browser.publicKey))
        .put("user", Heimdallr.encryptToPeer("{}", browser.publicKey)));
    // Blocks until the server has passed the registration on to the browser.
    browser.next("registerDevice");
    return browser;
  }
}
