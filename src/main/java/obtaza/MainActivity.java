/*
 * Hosts the game page in a JavaScript-enabled WebView, then registers itself with VivoSdkManager,
 * initialises the SDK and starts login.
 */
package obtaza;

import android.view.KeyEvent;
import android.webkit.WebView;

/**
 * The start: shows the game WebView, then initialises the vivo SDK and starts login.
 */
public class MainActivity extends BaseActivity {
	public WebView webView;

	@Override
	protected void doInit() {
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		setContentView(webView);
		webView.loadUrl("file:///android_asset/index.html");
		// JSBridge reaches the WebView through this field, and it drops every message while the
		// field is null.
		VivoSdkManager.getInstance().mainActivity = this;
		VivoSdkManager.getInstance().init();
		VivoSdkManager.getInstance().startLogin();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes Back, so the activity does not finish by default; the SDK exit
		// dialog decides instead.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			VivoSdkManager.getInstance().exitGame();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
