package obtaza.util;

/**
 * Gives the ad position ids that VivoSdkManager.recover() stores in SettingSp, with the same
 * placeholders before the game has run (the banner screens have a launcher entry of their own).
 */
public class FileUtil {
	private static final FileUtil instance = new FileUtil();

	public static FileUtil from() {
		return instance;
	}

	public String getBannerId() {
		// The placeholder applies only while no id is stored; a stored empty string is returned as
		// it is.
		return SettingSp.getInstance().getStringValue("banner_position_id", "YOUR_BANNER_POSITION_ID");
	}

	public String getInterstitialId() {
		return SettingSp.getInstance().getStringValue("interstitial_position_id", "YOUR_INTERSTITIAL_POSITION_ID");
	}
}
