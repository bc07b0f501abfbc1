/*
 * Drives the rima screen as a user reaches it: each test starts the launcher list, taps a row and
 * builds Rima from the intent that tap started, so the Position extra follows the real path.
 * Checks cover the shown number and text, the favourite box, the star on the list row and the
 * share intent.
 */
package com.lanvelor.rimas;

import static com.lanvelor.rimas.RimasBecquerActivityTest.row;
import static com.lanvelor.rimas.RimasBecquerActivityTest.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RimaTest {

	/** Taps the row at position on the list and starts the activity that the tap asks for. */
	static Rima open(ListActivity list, int position) {
		ListView view = list.getListView();
		view.performItemClick(row(list, position), position, position);
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(Rima.class.getName(), intent.getComponent().getClassName());
		// setup runs create, start and resume, so mostrar has already drawn when this returns.
		return Robolectric.buildActivity(Rima.class, intent).setup().get();
	}

	static void assertShows(Rima rima, int position) {
		assertEquals(String.valueOf(position + 1),
				((TextView) rima.findViewById(R.id.rima_num)).getText().toString());
		assertEquals(RimasBecquerActivity.datos[position],
				((TextView) rima.findViewById(R.id.textView1)).getText().toString());
	}

	@Test
	public void tapOnARowOpensThatRima() throws Exception {
		ListActivity list = startApp().get();
		assertShows(open(list, 0), 0);
		assertShows(open(list, 52), 52);
	}

	@Test
	public void stepsStopAtBothEnds() throws Exception {
		// Position 1 is stored as a favourite before anything opens.
		new DataBaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()
				.execSQL("insert into favorito (id) values (?)", new Object[] { 1 });
		ListActivity list = startApp().get();
		Rima rima = open(list, 0);
		CheckBox favourite = (CheckBox) rima.findViewById(R.id.checkBox1);
		// At 0, previous must leave 0 shown, unchecked as 0 has no row; next then moves to 1,
		// whose stored row checks the box.
		rima.findViewById(R.id.anterior).performClick();
		assertShows(rima, 0);
		assertFalse(favourite.isChecked());
		rima.findViewById(R.id.siguiente).performClick();
		assertShows(rima, 1);
		assertTrue(favourite.isChecked());

		// 97 is the last of the 98 list rows, so next must not move.
		rima = open(list, 97);
		rima.findViewById(R.id.siguiente).performClick();
		assertShows(rima, 97);
		rima.findViewById(R.id.anterior).performClick();
		assertShows(rima, 96);
	}

	@Test
	public void favouriteOnAndOffShowsOnTheList() throws Exception {
		ActivityController<? extends ListActivity> controller = startApp();
		// The first pass taps the unchecked box of rima 3 and expects the star; the second reopens
		// rima 3, finds the box checked from the table, taps it off and expects no star.
		for (int visibility : new int[] { View.VISIBLE, View.INVISIBLE }) {
			Rima rima = open(controller.get(), 3);
			controller.pause().stop();
			rima.findViewById(R.id.checkBox1).performClick();
			rima.finish();
			controller.restart().resume();
			// Runs queued main-thread work so the resumed list has laid out its rows before child
			// 3, which must be on the first screen, is read.
			shadowOf(Looper.getMainLooper()).idle();
			View star = controller.get().getListView().getChildAt(3).findViewById(R.id.fav);
			assertEquals(visibility, star.getVisibility());
		}
	}

	@Test
	public void sendSharesTheRimaAsText() throws Exception {
		Rima rima = open(startApp().get(), 7);
		rima.findViewById(R.id.enviar).performClick();
		Intent chooser = shadowOf(rima).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(RimasBecquerActivity.datos[7], send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
