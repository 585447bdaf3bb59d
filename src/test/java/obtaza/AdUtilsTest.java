/*
 * Checks AdUtils against the stub ad SDK. Each test starts a new game, gets past login and
 * privacy, and triggers an ad. It reads the outcome from the last message evaluated in the
 * WebView. The failures come from an empty position id stored in SettingSp or from playing with
 * nothing loaded.
 */
package obtaza;

import static obtaza.GameTestSupport.*;
import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import obtaza.util.SettingSp;

@RunWith(RobolectricTestRunner.class)
public class AdUtilsTest {

	/** Starts the game and leaves it behind the privacy dialog, accepted. */
	private static MainActivity playing() throws Exception {
		MainActivity activity = startGame();
		// Cancels the login dialog that startGame leaves open, which brings up the privacy dialog;
		// the next press accepts it.
		press(DialogInterface.BUTTON_NEGATIVE);
		press(DialogInterface.BUTTON_POSITIVE);
		return activity;
	}

	private static String playVideo(MainActivity activity, int button) throws Exception {
		AdUtils.getInstance().requestVideoAd();
		// The video dialog appears only after posted work has run, so waitFor keeps idling the
		// main looper until the 视频广告 dialog is showing.
		waitFor(() -> "视频广告".equals(latestTitle()) && latestDialog().isShowing());
		press(button);
		// Returns only the value field of the message the press caused; callers check msg
		// themselves.
		return lastMessage(activity).getString("value");
	}

	@Test
	public void rewardedVideoSucceedsOnlyWhenWatchedToTheEnd() throws Exception {
		MainActivity activity = playing();
		// Positive is 看完 in the stub, which reports completion and gives success. Negative is 关闭,
		// which reports an early close and gives fail.
		assertEquals("success", playVideo(activity, DialogInterface.BUTTON_POSITIVE));
		assertEquals("PlayVideoOver", lastMessage(activity).getString("msg"));
		assertEquals("fail", playVideo(activity, DialogInterface.BUTTON_NEGATIVE));
	}

	@Test
	public void rewardedVideoErrorsWithoutAnAd() throws Exception {
		MainActivity activity = playing();
		// Playing with no video loaded must still answer the page, with error.
		AdUtils.getInstance().playVideoAd();
		idle();
		assertEquals("error", lastMessage(activity).getString("value"));

		// startGame clears the VivoSdkManager and AdUtils singletons, so this half runs against
		// new instances.
		activity = playing();
		// An empty id makes the stub's loadAd fail, and that failure must still reach the page as
		// PlayVideoOver with error.
		SettingSp.getInstance().setStringValue("video_position_id", "");
		AdUtils.getInstance().requestVideoAd();
		idle();
		assertEquals("PlayVideoOver", lastMessage(activity).getString("msg"));
		assertEquals("error", lastMessage(activity).getString("value"));
	}

	@Test
	public void interstitialIsShownOnReadyAndReportsShowAndClose() throws Exception {
		MainActivity activity = playing();
		AdUtils.getInstance().showInterstitial();
		idle();
		assertEquals("插屏广告", latestTitle());
		// The page hears success when the stub calls onAdShow and close when 关闭 dismisses the
		// dialog and onAdClosed fires.
		assertEquals("showInterstitialOver", lastMessage(activity).getString("msg"));
		assertEquals("success", lastMessage(activity).getString("value"));
		press(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("close", lastMessage(activity).getString("value"));

		// With an empty id the stub's load fails, and that failure must reach the page as error.
		SettingSp.getInstance().setStringValue("interstitial_position_id", "");
		AdUtils.getInstance().showInterstitial();
		idle();
		assertEquals("error", lastMessage(activity).getString("value"));
	}

	@Test
	public void bottomBannerSitsAtTheBottomAndCloses() throws Exception {
		MainActivity activity = playing();
		AdUtils.getInstance().displayBottomAd();
		idle();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Child 0 of the content frame is the WebView that MainActivity set, so child 1 holds the
		// banner.
		ViewGroup container = (ViewGroup) content.getChildAt(1);
		assertEquals(View.VISIBLE, container.getVisibility());
		View banner = container.getChildAt(0);
		assertEquals("广告", ((TextView) banner).getText().toString());
		// The banner starts below the top, and its bottom in content coordinates equals the
		// content height, so it sits flush with the bottom edge.
		assertTrue(container.getTop() + banner.getTop() > 0);
		assertEquals(content.getHeight(), container.getTop() + banner.getBottom());

		// Closing hides the container and removes the banner view. Displaying again must add
		// exactly one banner and show it without an idle.
		AdUtils.getInstance().closeBottomAd();
		assertEquals(View.INVISIBLE, container.getVisibility());
		assertEquals(0, container.getChildCount());

		AdUtils.getInstance().displayBottomAd();
		assertEquals(View.VISIBLE, container.getVisibility());
		assertEquals(1, container.getChildCount());
	}
}
