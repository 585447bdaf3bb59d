package obtaza;

/**
 * Names of the messages sent to the game's JavaScript through JSBridge.
 */
public class NativeMsg {
	/**
	 * The tests compare these exact strings, so keep the spelling and case.
	 */
	public static final String PlayVideoOver = "PlayVideoOver";
	public static final String showInterstitialOver = "showInterstitialOver";
	public static final String platformCode = "platformCode";
}
