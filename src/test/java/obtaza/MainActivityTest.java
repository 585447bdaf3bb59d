/*
 * Drives MainActivity through the stub SDKs as a player would: start, login, privacy, the
 * real-name check, platform code, the forum jump, the back key, and the online version lookup
 * against local GameGateway servers. Each test calls startGame to get new singletons. It then
 * presses dialog buttons and reads toasts, logs and the last script evaluated in the WebView.
 */
package obtaza;

import static obtaza.GameTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.KeyEvent;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import gateway.GameGateway;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import obtaza.util.SettingSp;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startShowsTheGamePageInitialisesTheSdkAndStartsLogin() throws Exception {
		MainActivity activity = startGame();
		assertEquals("file:///android_asset/index.html", shadowOf(activity.webView).getLastLoadedUrl());
		// The page must define onNativeMessage, since JSBridge calls that function by name.
		try (InputStream page = activity.getAssets().open("index.html")) {
			assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("function onNativeMessage("));
		}
		assertSame(activity, VivoSdkManager.getInstance().mainActivity);
		// Startup has already stored these settings before any ad is requested; 15 is the value
		// expected under banner_ad_time.
		assertEquals("YOUR_BANNER_POSITION_ID", SettingSp.getInstance().getStringValue("banner_position_id", null));
		assertEquals(15, SettingSp.getInstance().getInt("banner_ad_time", 0));
		assertTrue(latestDialog().isShowing());
		assertEquals("vivo 登录", latestTitle());
	}

	@Test
	public void loginSetsTheAccountThenAsksForPrivacyAndChecksTheRealName() throws Exception {
		startGame();
		// In the stub the typed age is the real-name answer, so 30 counts as an adult and gives
		// the adult toast. The privacy dialog follows login.
		logIn("alice", "30");
		assertEquals("alice", VivoSdkManager.getInstance().account);
		assertEquals("已实名且已成年，尽情玩游戏吧~", ShadowToast.getTextOfLatestToast());
		assertEquals("隐私政策", latestTitle());
		assertTrue(latestDialog().isShowing());
	}

	@Test
	public void loginCancelLogsNobodyInAndAsksForPrivacy() throws Exception {
		startGame();
		press(DialogInterface.BUTTON_NEGATIVE);
		// After a cancel the account reads vivo_info, and the privacy dialog still follows.
		assertEquals("vivo_info", VivoSdkManager.getInstance().account);
		assertEquals("隐私政策", latestTitle());
	}

	@Test
	public void privacyAcceptGoesOnAndRefuseFinishes() throws Exception {
		MainActivity activity = startGame();
		// The first press cancels login and the second answers privacy. Accepting leaves the
		// activity running; refusing finishes it.
		press(DialogInterface.BUTTON_NEGATIVE);
		press(DialogInterface.BUTTON_POSITIVE);
		assertFalse(activity.isFinishing());

		activity = startGame();
		press(DialogInterface.BUTTON_NEGATIVE);
		press(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void realNameCheckTellsMinorsAndExitsWithoutAnAge() throws Exception {
		startGame();
		// 17 is under age and gives the minor toast.
		logIn("bob", "17");
		assertEquals("已实名但未成年，CP开始处理防沉迷", ShadowToast.getTextOfLatestToast());

		MainActivity activity = startGame();
		// An empty age makes the stub's real-name query fail. The game then shows a blocking
		// dialog whose confirm finishes the activity and clears mainActivity.
		logIn("carol", "");
		assertEquals("实名认证失败,请退出游戏", latestTitle());
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		assertNull(VivoSdkManager.getInstance().mainActivity);
	}

	@Test
	public void platformCodeReachesThePage() throws Exception {
		MainActivity activity = startGame();
		VivoSdkManager.getInstance().sendPlatformCode();
		// JSBridge posts to the UI thread, so the looper must run before lastMessage can see the
		// script.
		idle();
		JSONObject message = lastMessage(activity);
		assertEquals("platformCode", message.getString("msg"));
		assertEquals("vivo", message.getString("data"));
	}

	@Test
	public void forumJumpAsksTheSdkForTheForum() throws Exception {
		startGame();
		VivoSdkManager.getInstance().jumpLeisureSubject();
		// The stub only logs jumps under its own tag, so the last entry for that tag is the
		// evidence of the call.
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("VivoUnionSDK");
		assertEquals("jumpTo FORUM", logs.get(logs.size() - 1).msg);
	}

	@Test
	public void backKeyAsksToExitAndConfirmFinishes() throws Exception {
		MainActivity activity = startGame();
		// onKeyDown consumes Back and opens the SDK exit dialog; cancelling it keeps the game
		// running.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		assertEquals("退出游戏?", latestTitle());
		press(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());

		// This time exitGame is called directly. Confirming finishes the activity and clears
		// mainActivity, so JSBridge sends nothing afterwards.
		VivoSdkManager.getInstance().exitGame();
		idle();
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		assertNull(VivoSdkManager.getInstance().mainActivity);
	}

	@Test
	public void onlineVersionComesFromTheGateway() throws Exception {
		startGame();
		// One local gateway maps the package name to 2.3.1 and the other maps nothing, which gives
		// the unknown-package error.
		GameGateway gateway = new GameGateway(0, Collections.singletonMap("com.obtaza.obtaza.vivo", "2.3.1"));
		GameGateway empty = new GameGateway(0, Collections.<String, String>emptyMap());
		try {
			// Storing a server's url under game_gateway_url before each sendHttps call points that
			// call at that server.
			SettingSp.getInstance().setStringValue("game_gateway_url", gateway.url());
			VivoSdkManager.getInstance().sendHttps();
			// The answer arrives off the main thread and shows only as a log entry tagged 返回数据：.
			// Entries accumulate, so the second call's answer is entry 2.
			JSONObject data = new JSONObject(waitForAnswer(1)).getJSONObject("data");
			assertEquals("com.obtaza.obtaza.vivo", data.getString("packageName"));
			assertEquals("2.3.1", data.getString("versionName"));

			SettingSp.getInstance().setStringValue("game_gateway_url", empty.url());
			VivoSdkManager.getInstance().sendHttps();
			JSONObject error = new JSONObject(waitForAnswer(2));
			assertEquals("unknown package com.obtaza.obtaza.vivo", error.getString("msg"));
		} finally {
			// Both servers stop even when an assertion fails.
			gateway.stop();
			empty.stop();
		}
	}

	private static String waitForAnswer(int count) throws InterruptedException {
		// waitFor idles and sleeps until enough entries exist, failing after five seconds; entry
		// count-1 answers the count-th call.
		waitFor(() -> ShadowLog.getLogsForTag("返回数据：").size() >= count);
		return ShadowLog.getLogsForTag("返回数据：").get(count - 1).msg;
	}
}
