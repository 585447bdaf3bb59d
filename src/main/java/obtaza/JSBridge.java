package obtaza;

import org.json.JSONObject;

/**
 * Delivers messages to the game's JavaScript, which receives each one in its function
 * onNativeMessage(message) as a string.
 */
public class JSBridge {
	public static void sendToJS(final String message) {
		final MainActivity activity = VivoSdkManager.getInstance().mainActivity;
		// Messages sent before MainActivity registers itself, or after it is cleared, are dropped
		// rather than queued.
		if (activity == null)
			return;
		// Callers may be on any thread; the WebView wants the UI thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// quote turns the message into a JavaScript string literal, so quotes or newlines
				// in it cannot break the call.
				activity.webView.evaluateJavascript("onNativeMessage(" + JSONObject.quote(message) + ")", null);
			}
		});
	}
}
