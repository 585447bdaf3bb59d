package obtaza;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts the game as the launcher does and plays the person and the game's JavaScript. */
public class GameTestSupport {

	/** A fresh process: the singletons of an earlier test's activity are dropped. */
	public static MainActivity startGame() throws Exception {
		// Every static field that holds the class's own instance is nulled, so getInstance builds
		// a new one tied to this activity.
		for (Class<?> singleton : new Class<?>[] {VivoSdkManager.class, AdUtils.class}) {
			for (Field field : singleton.getDeclaredFields()) {
				if (field.getType() == singleton) {
					field.setAccessible(true);
					field.set(null, null);
				}
			}
		}
		// setup() takes the activity through create, start and resume.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs the posted work, such as showing the login dialog.
		idle();
		return activity;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until the condition holds, for work that a Timer thread posts. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Waits five seconds at most, checking again every 20 ms.
		long end = System.currentTimeMillis() + 5000;
		while (true) {
			idle();
			if (condition.getAsBoolean())
				return;
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	public static AlertDialog latestDialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	public static String latestTitle() {
		return String.valueOf(shadowOf(latestDialog()).getTitle());
	}

	public static void press(int button) {
		AlertDialog dialog = latestDialog();
		assertTrue(dialog.isShowing());
		// performClick runs the button's listener, and idle then runs whatever it posted.
		dialog.getButton(button).performClick();
		idle();
	}

	/** Logs in through the SDK's login dialog; an empty age gives no real-name answer. */
	public static void logIn(String account, String age) {
		// Child 0 is the account field and child 1 the age field, in the order the login form adds
		// them.
		ViewGroup form = (ViewGroup) shadowOf(latestDialog()).getView();
		((EditText) form.getChildAt(0)).setText(account);
		((EditText) form.getChildAt(1)).setText(age);
		press(DialogInterface.BUTTON_POSITIVE);
	}

	/** The last message the page's receiving function was called with, or null. */
	public static JSONObject lastMessage(MainActivity activity) throws Exception {
		// Only the latest call is kept, so an earlier message is visible only until the next one
		// is sent.
		String script = shadowOf(activity.webView).getLastEvaluatedJavascript();
		if (script == null)
			return null;
		assertTrue(script, script.startsWith("onNativeMessage(") && script.endsWith(")"));
		String quoted = script.substring("onNativeMessage(".length(), script.length() - 1);
		// Putting the literal inside an array lets JSONArray unquote it:
		// onNativeMessage("{\"a\":1}") gives the string {"a":1}.
		return new JSONObject(new JSONArray("[" + quoted + "]").getString(0));
	}
}
