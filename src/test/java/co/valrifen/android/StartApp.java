package co.valrifen.android;

import android.support.v7.widget.RecyclerView;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): launches the app under Robolectric, its host here, with the
 * stand-in server, prints what the screen shows, then takes a user's commands from a script file
 * or standard input, one a line:
 * show | click TEXT-or-@id | type TEXT-or-@id VALUE-or-sms:PHONE | back | home | open | grant |
 * wait MILLIS | sms PHONE | scan TEXT | scroll @LIST_ID ROW | quit
 */
public final class StartApp {

  /** A system property: the test below runs in Robolectric's class loader, with statics of its own. */
  private static final String SCRIPT = "co.valrifen.android.start.script";

  public static void main(String[] args) {
    if (args.length > 0 && !args[0].isEmpty()) {
      // The script path crosses into Robolectric's class loader only as a system property.
      System.setProperty(SCRIPT, args[0]);
    }
    Result result = new JUnitCore().run(Run.class);
    result.getFailures().forEach(f -> System.out.println("FAILED: " + f.getTrace()));
    // The exit code is 0 only if the session ran without a failure.
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  @RunWith(RobolectricTestRunner.class)
  public static class Run {

    @Test
    public void session() throws IOException {
      AppSession app = new AppSession();
      String script = System.getProperty(SCRIPT);
      try (BufferedReader in = new BufferedReader(script == null
          ? new InputStreamReader(System.in) : new FileReader(script))) {
        // Gives the first screen 500 ms to settle before it is described.
        app.launch().await(500);
        System.out.println("> " + app.describe());
        for (String line; (line = in.readLine()) != null; ) {
          line = line.trim();
          // Blank lines and lines starting with "#" are skipped, so scripts can hold comments.
          if (line.isEmpty() || line.startsWith("#")) {
            continue;
          }
          if (line.equals("quit")) {
            break;
          }
          System.out.println("$ " + line);
          try {
            run(app, line);
          } catch (RuntimeException | AssertionError e) {
            System.out.println("! " + e);
          }
          System.out.println("> " + app.describe());
        }
      } finally {
        app.close();
      }
    }

    private static void run(AppSession app, String line) {
      // At most 3 words, so a typed value may contain spaces.
      String[] words = line.split("\\s+", 3);
      switch (words[0]) {
        case "show":
          break;
        case "click":
          // Everything after "click " is the key; a bare "click" throws here and is printed as an
          // error.
          app.click(line.substring(6).trim()).await(300);
          break;
        case "type":
          // A missing value types the empty string.
          String value = words.length > 2 ? words[2] : "";
          // "sms:PHONE" types the code the server last texted to that number.
          app.type(words[1], value.startsWith("sms:")
              ? app.server.lastCodeFor(value.substring(4)) : value);
          break;
        case "back":
          app.back().await(300);
          break;
        case "home":
          // No wait here: the app stays in the background until "open".
          app.leave();
          break;
        case "open":
          // The launcher icon: back to the front, or a new start once back has left the app.
          (app.activity() == null ? app.launch() : app.comeBack()).await(300);
          break;
        case "grant":
          app.grant().await(300);
          break;
        case "wait":
          app.await(Long.parseLong(words[1]));
          break;
        case "scan":
          app.scan(line.substring(5).trim()).await(300);
          break;
        case "scroll":
          // "scroll @list_id N" brings the list's row N into view.
          ((RecyclerView) app.find(words[1]))
              .scrollToPosition(Integer.parseInt(words[2]));
          app.await(300);
          break;
        case "sms":
          System.out.println("SMS code for " + words[1] + ": " + app.server.lastCodeFor(words[1]));
          break;
        default:
          System.out.println("? show | click X | type X VALUE | back | home | open | grant | wait MS"
              + " | sms PHONE | scan TEXT | scroll @LIST N | quit");
      }
    }
  }
}
