/*
 * Checks the screens that Menu's other buttons open: the next match with its logos, the data
 * centre's standings and scorers tables, the ticket agencies, the forum web view with its back
 * key, the app picks with their download dialog, and the business screen's back button. Lists are
 * read by asking the adapter for a freshly filled row view, so what a cell shows can be checked
 * without laying the list out.
 */
package com.belvinix.wuhanfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The sections that Menu opens. */
public class SectionsTest extends AppTest {

	static Activity fromMenu(int button) throws Exception {
		// A new Menu is started every time; open clicks the button and builds the section from the
		// intent it started.
		return open(start(Menu.class), button);
	}

	static String cell(ListView list, int row, int id) {
		return ((TextView) row(list, row).findViewById(id)).getText().toString();
	}

	static View row(ListView list, int row) {
		// getView with no view to reuse inflates and fills a new row, so each call gives a row
		// independent of what the list shows on screen.
		return list.getAdapter().getView(row, null, list);
	}

	static int width(ImageView view) {
		// Works only for an ImageView holding a BitmapDrawable; any other drawable fails the cast.
		return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
	}

	@Test
	public void matchShowsLogosTeamsTimeAndPlace() throws Exception {
		final Activity match = fromMenu(R.id.toTournamentInfo);
		// The match screen is checked without a progress bar, so the test waits until both the
		// guest logo and the time-and-place line are filled.
		until(() -> ((ImageView) match.findViewById(R.id.imageGuest)).getDrawable() != null
				&& !text(match, R.id.timeAndLocate).isEmpty());
		assertEquals("2014中甲联赛第11轮", text(match, R.id.versusInfo));
		assertEquals("武汉卓尔 北京人和", text(match, R.id.versus));
		assertEquals("2014-05-17 19:30 新华路体育场", text(match, R.id.timeAndLocate));
		assertEquals(32, width((ImageView) match.findViewById(R.id.imageHome)));
	}

	@Test
	public void matchPageWithoutGuestLogoOrTimeShowsTheRest() throws Exception {
		serve(thinSites.port());
		final Activity match = fromMenu(R.id.toTournamentInfo);
		// On thin pages the guest logo never comes, so only the teams line is waited for.
		until(() -> !text(match, R.id.versus).isEmpty());
		assertEquals("武汉卓尔 待定", text(match, R.id.versus));
		assertEquals("", text(match, R.id.timeAndLocate));
	}

	static ListView table(final Activity centre, final String firstName) throws InterruptedException {
		final ListView list = (ListView) centre.findViewById(R.id.jifenbanglist);
		// The headers change before the rows do when a tab switches, so the wait also needs the
		// first row's name to match before any rows are read.
		until(() -> gone(centre, R.id.pbStatics) && list.getAdapter() != null
				&& cell(list, 0, R.id.list_name).equals(firstName));
		// Both tables hold 16 rows, so row 15 is the last.
		assertEquals(16, list.getAdapter().getCount());
		return list;
	}

	static String headers(Activity centre) {
		// Joining the four header texts checks them, in order, in one comparison.
		return text(centre, R.id.tvTitle1) + text(centre, R.id.tvTitle2) + text(centre, R.id.tvTitle3)
				+ text(centre, R.id.tvTitle4);
	}

	@Test
	public void dataCentreShowsTheStandings() throws Exception {
		Activity centre = open(fromMenu(R.id.toTournamentInfo), R.id.toStatic);
		ListView list = table(centre, "武汉卓尔");
		assertEquals("排名球队轮次积分", headers(centre));
		assertEquals("16", cell(list, 15, R.id.list_rank));
		assertEquals("广东日之泉", cell(list, 15, R.id.list_name));
		assertEquals("10", cell(list, 15, R.id.list_round));
		assertEquals("5", cell(list, 15, R.id.list_score));
	}

	@Test
	public void dataCentreTabsSwitchHeadersAndRowsInAlternatingColours() throws Exception {
		Activity centre = open(fromMenu(R.id.toTournamentInfo), R.id.toStatic);
		table(centre, "武汉卓尔");
		// The header line is checked at once after the tab click, while the new rows are waited
		// for by table.
		centre.findViewById(R.id.btSheshoubang).performClick();
		assertEquals("排名球员球队进球数", headers(centre));
		// In the scorers table the name cell holds the player, and the round and score cells hold
		// the team and the goals.
		ListView list = table(centre, "坦斯");
		assertEquals("1", cell(list, 0, R.id.list_rank));
		assertEquals("深圳红钻", cell(list, 0, R.id.list_round));
		assertEquals("12", cell(list, 0, R.id.list_score));
		assertEquals("16", cell(list, 15, R.id.list_rank));
		// Rows alternate by index between white and a light grey: row 2 is white, row 3 is
		// rgb(230, 226, 224).
		assertEquals(Color.WHITE, ((ColorDrawable) row(list, 2).getBackground()).getColor());
		assertEquals(Color.rgb(230, 226, 224), ((ColorDrawable) row(list, 3).getBackground()).getColor());
		centre.findViewById(R.id.btJifenbang).performClick();
		assertEquals("排名球队轮次积分", headers(centre));
		table(centre, "武汉卓尔");
	}

	@Test
	public void ticketsListNineAgencies() throws Exception {
		Activity tickets = fromMenu(R.id.toTicketsInfo);
		ListView list = (ListView) tickets.findViewById(R.id.ticketslist);
		// The ticket list is read without waiting, so its nine rows are there as soon as the
		// screen is set up.
		assertEquals(9, list.getAdapter().getCount());
		assertEquals("武大旅行社", cell(list, 8, R.id.agencyName));
		assertTrue(cell(list, 8, R.id.agencyAddress).startsWith("武汉大学总工会隔壁"));
		assertNotNull(((ImageView) row(list, 8).findViewById(R.id.agencyIcon)).getDrawable());
	}

	@Test
	public void forumButtonsLoadTheirAddressesAndBackGoesThroughHistory() throws Exception {
		Activity entry = fromMenu(R.id.toFunsClubEntry);
		Set<String> urls = new HashSet<String>();
		Activity forum = null;
		// Each button starts a new forum screen from the same entry screen, and its web view must
		// have loaded exactly the entryPath extra.
		for (int button : new int[] { R.id.entry1, R.id.entry2, R.id.entry3, R.id.entry4 }) {
			forum = open(entry, button);
			String url = shadowOf((WebView) forum.findViewById(R.id.funsclubWebView)).getLastLoadedUrl();
			assertEquals(forum.getIntent().getStringExtra("entryPath"), url);
			urls.add(url);
		}
		// Four distinct addresses show that no two buttons share one.
		assertEquals(4, urls.size());
		assertTrue(urls.contains("http://bbs.hbfootball.com/"));
		WebView web = (WebView) forum.findViewById(R.id.funsclubWebView);
		// Pushing the current address and one later page gives the web view a page to go back to.
		shadowOf(web).pushEntryToHistory(web.getUrl());
		shadowOf(web).pushEntryToHistory("http://bbs.hbfootball.com/thread-1.html");
		// With history left, back moves to the previous page and keeps the screen; with none left,
		// back finishes it.
		MainTest.press(forum, KeyEvent.KEYCODE_BACK);
		assertFalse(forum.isFinishing());
		assertEquals(forum.getIntent().getStringExtra("entryPath"), web.getUrl());
		MainTest.press(forum, KeyEvent.KEYCODE_BACK);
		assertTrue(forum.isFinishing());
	}

	@Test
	public void appPickShowsItsSizeAndDownloadOpensItsLink() throws Exception {
		Activity apps = fromMenu(R.id.toAppRecomend);
		ListView list = (ListView) apps.findViewById(R.id.applist);
		assertEquals(6, list.getAdapter().getCount());
		assertEquals("懂球帝", cell(list, 1, R.id.appName));
		// Tapping row 1 shows a dialog with the app's size; its positive button starts a view
		// intent for the download address.
		list.performItemClick(null, 1, 1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("软件大小：4.7M"));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The looper is idled so anything the click posted has run before the started intent is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent download = shadowOf(apps).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://app.xiaomi.com/download/54976", download.getDataString());
	}

	@Test
	public void businessScreenGoesBack() throws Exception {
		Activity business = fromMenu(R.id.toBusinessInfo);
		// The back button finishes the business screen rather than starting Menu again.
		business.findViewById(R.id.backtomenu).performClick();
		assertTrue(business.isFinishing());
	}
}
