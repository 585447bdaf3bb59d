/*
 * Checks the banner demo screens. The menu's three buttons open the top, sized and bottom screens.
 * On each screen the create, visible, invisible and close buttons drive its banner container, and
 * the sized screen also takes a width and height from two text fields.
 */
package obtaza.banner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtaza.xjjkp.vivo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerActivityTest {

	@Test
	public void menuOpensTheThreeScreens() {
		BannerActivity menu = Robolectric.buildActivity(BannerActivity.class).setup().get();
		int[] buttons = {R.id.btn_top, R.id.btn_valid, R.id.btn_bottom};
		Class<?>[] screens = {BannerTopActivity.class, BannerValidActivity.class, BannerBottomActivity.class};
		for (int i = 0; i < buttons.length; i++) {
			// getNextStartedActivity consumes each started intent in turn, so button i must open
			// screen i.
			menu.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
	}

	/** Create, visible, invisible and close, as a person presses them. */
	private static void pressThrough(Class<? extends Activity> screen, int containerId) {
		pressThrough(Robolectric.buildActivity(screen).setup().get(), containerId);
	}

	private static void pressThrough(Activity activity, int containerId) {
		RelativeLayout container = activity.findViewById(containerId);
		// Create adds the placeholder banner but leaves the container GONE until visible is
		// pressed.
		activity.findViewById(R.id.btn_create_ad).performClick();
		assertEquals(View.GONE, container.getVisibility());
		assertEquals("广告", ((TextView) container.getChildAt(0)).getText().toString());
		activity.findViewById(R.id.btn_visible_ad).performClick();
		assertEquals(View.VISIBLE, container.getVisibility());
		activity.findViewById(R.id.btn_invisible_ad).performClick();
		assertEquals(View.INVISIBLE, container.getVisibility());
		// Creating again must replace the banner, not add a second one.
		activity.findViewById(R.id.btn_create_ad).performClick();
		assertEquals(1, container.getChildCount());
		// Close hides the container and removes the banner.
		activity.findViewById(R.id.btn_close_ad).performClick();
		assertEquals(View.INVISIBLE, container.getVisibility());
		assertEquals(0, container.getChildCount());
	}

	@Test
	public void topScreenCreatesShowsHidesAndClosesTheBanner() {
		pressThrough(BannerTopActivity.class, R.id.rl_banner_top);
	}

	@Test
	public void bottomScreenCreatesShowsHidesAndClosesTheBanner() {
		pressThrough(BannerBottomActivity.class, R.id.rl_banner_bottom);
	}

	@Test
	public void sizedScreenGivesTheContainerTheTypedSize() {
		BannerValidActivity activity = Robolectric.buildActivity(BannerValidActivity.class).setup().get();
		// The sized screen first passes the same button sequence as the other two.
		pressThrough(activity, R.id.rl_banner_valid);
		((EditText) activity.findViewById(R.id.et_width)).setText("600");
		((EditText) activity.findViewById(R.id.et_height)).setText("200");
		// After set, the container takes the typed 600 by 200 and has a top margin of 1000.
		activity.findViewById(R.id.btn_set).performClick();
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
				activity.findViewById(R.id.rl_banner_valid).getLayoutParams();
		assertEquals(600, params.width);
		assertEquals(200, params.height);
		assertEquals(1000, params.topMargin);

		((EditText) activity.findViewById(R.id.et_width)).setText("");
		((EditText) activity.findViewById(R.id.et_height)).setText("abc");
		// An empty width and a non-numeric height change nothing, and the click must not throw;
		// the earlier 600 by 200 stay.
		activity.findViewById(R.id.btn_set).performClick();
		assertEquals(600, params.width);
		assertEquals(200, params.height);
	}
}
