package obtaza;

import android.app.Application;

import obtaza.util.SettingSp;

/**
 * Hands the application context to SettingSp before any activity is created, since AdUtils and
 * the banner activities read settings in their field initialisers.
 */
public class GameApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		// SettingSp.getInstance() returns null until this line has run.
		SettingSp.init(this);
	}
}
