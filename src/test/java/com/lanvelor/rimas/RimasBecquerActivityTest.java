/*
 * Checks the start screen, the rima list, through whichever activity the manifest launches.
 * startApp and row are shared with RimaTest: startApp builds that activity from the launch intent,
 * and row asks the adapter for a fresh row at any position. Tests cover the full-screen window and
 * labels, stars for stored favourites and the back key.
 */
package com.lanvelor.rimas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class RimasBecquerActivityTest {

	/** Starts the app as its launcher does: the activity the manifest names MAIN/LAUNCHER. */
	static ActivityController<? extends ListActivity> startApp() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends ListActivity> launcher =
				Class.forName(launch.getComponent().getClassName()).asSubclass(ListActivity.class);
		return Robolectric.buildActivity(launcher, launch).setup();
	}

	static View row(ListActivity list, int position) {
		ListView view = list.getListView();
		// A null convertView makes the adapter build a new row, so rows off screen, such as 97,
		// work where getChildAt would not.
		return view.getAdapter().getView(position, null, view);
	}

	/** Run alone, this is the app's start: it prints the rows that the first screen shows. */
	@Test
	public void startShowsTheFullScreenListOfRimas() throws Exception {
		ListActivity list = startApp().get();
		Window window = list.getWindow();
		assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		ListView view = list.getListView();
		// Labels read as the 1-based number, a dot, RIMA with its Roman numeral, a dash and the
		// first line.
		assertEquals(98, view.getCount());
		assertEquals("1. RIMA I - Yo sé un himno gigante y extraño...",
				((TextView) row(list, 0).findViewById(R.id.rim)).getText().toString());
		assertTrue(((TextView) row(list, 97).findViewById(R.id.rim)).getText().toString()
				.startsWith("98. RIMA XCVIII - "));
		// getChildCount covers only rows laid out on the first screen, so only those print.
		for (int i = 0; i < view.getChildCount(); i++) {
			System.out.println(((TextView) view.getChildAt(i).findViewById(R.id.rim)).getText());
		}
	}

	@Test
	public void onlyStoredFavouritesShowTheStar() throws Exception {
		DataBaseHelper helper = new DataBaseHelper(RuntimeEnvironment.getApplication());
		// Positions 0 and 5 are stored before the list starts, so its first draw already reads
		// them.
		helper.getWritableDatabase().execSQL("insert into favorito (id) values (?), (?)",
				new Object[] { 0, 5 });
		ListActivity list = startApp().get();
		for (int position : new int[] { 0, 5 }) {
			ImageView star = (ImageView) row(list, position).findViewById(R.id.fav);
			assertEquals(View.VISIBLE, star.getVisibility());
			assertEquals(R.drawable.fav, shadowOf(star.getDrawable()).getCreatedFromResId());
		}
		// Row 1 has no stored row, so its star is INVISIBLE, keeping its space, rather than GONE.
		assertEquals(View.INVISIBLE, row(list, 1).findViewById(R.id.fav).getVisibility());
	}

	@Test
	public void backGoesHomeAndEndsTheProcess() throws Exception {
		ListActivity list = startApp().get();
		// Only key-down is sent; the test expects a home intent started and a kill of its own
		// process, which ShadowProcess records.
		list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent home = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
