/*
 * Checks the club section: every ClubInfo button starts its screen, the text pages show their page
 * text and first picture, the coach and player profiles load, and the position spinner moves
 * between player screens. Screens are reached through a fresh Menu by the AppTest helpers, and
 * pictures are checked by the width of the bitmap URLImageGetter put into the text. Some tests
 * switch to thinSites or cut the network off, which AppTest undoes after each test.
 */
package com.belvinix.wuhanfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.belvinix.wuhanfc.clubinfo.Backfield;
import com.belvinix.wuhanfc.clubinfo.ClubCoachs;
import com.belvinix.wuhanfc.clubinfo.ClubHistroyResults;
import com.belvinix.wuhanfc.clubinfo.ClubJianJie;
import com.belvinix.wuhanfc.clubinfo.ClubLiShi;
import com.belvinix.wuhanfc.clubinfo.ClubPlayers;
import com.belvinix.wuhanfc.clubinfo.ClubShirt;
import com.belvinix.wuhanfc.clubinfo.ClubTeamSong;
import com.belvinix.wuhanfc.clubinfo.ClubZhuanhui;
import com.belvinix.wuhanfc.clubinfo.Gatekeeper;
import com.belvinix.wuhanfc.clubinfo.Midfield;
import com.belvinix.wuhanfc.clubinfo.ZhuChang;
import com.belvinix.wuhanfc.clubinfo.coachs.BaisaikeInfo;
import com.belvinix.wuhanfc.clubinfo.coachs.ZhengbinInfo;
import com.belvinix.wuhanfc.clubinfo.players.Beinaduo;
import com.belvinix.wuhanfc.clubinfo.players.Kangzhenjie;
import com.belvinix.wuhanfc.clubinfo.players.Leiyaer;
import com.belvinix.wuhanfc.clubinfo.players.Tansi;

import org.junit.Test;
import org.robolectric.shadows.ShadowListPopupWindow;

/** ClubInfo, opened from Menu, and the screens of its nine sections. */
public class ClubTest extends AppTest {

	static Activity section(int button) throws Exception {
		// Each call starts a fresh Menu and ClubInfo, so sections opened in one call share no
		// screen with another.
		return open(SectionsTest.fromMenu(R.id.toClubInfo), button);
	}

	/** Opens a screen whose page fills textId, waits for its load and returns the text. */
	static TextView page(Activity from, int button, int progressId, int textId) throws Exception {
		// progressId must be the bar that this screen hides when its load ends, or loaded waits
		// until its timeout fails the test.
		return (TextView) loaded(open(from, button), progressId).findViewById(textId);
	}

	@Test
	public void clubInfoButtonsOpenTheirSections() throws Exception {
		Activity club = SectionsTest.fromMenu(R.id.toClubInfo);
		int[] buttons = { R.id.jianjie, R.id.lishi, R.id.zhuchang, R.id.bisaifu, R.id.duige,
				R.id.zhanji, R.id.jiaolianzu, R.id.qiuyuan, R.id.zhuanhui };
		Class<?>[] sections = { ClubJianJie.class, ClubLiShi.class, ZhuChang.class, ClubShirt.class,
				ClubTeamSong.class, ClubHistroyResults.class, ClubCoachs.class, ClubPlayers.class,
				ClubZhuanhui.class };
		// All clicks come from one ClubInfo; because getNextStartedActivity consumes the intent,
		// each check sees only the click just made.
		for (int i = 0; i < buttons.length; i++) {
			club.findViewById(buttons[i]).performClick();
			assertEquals(sections[i].getName(),
					shadowOf(club).getNextStartedActivity().getComponent().getClassName());
		}
		// The back button finishes ClubInfo instead of starting Menu again, which isFinishing
		// shows.
		club.findViewById(R.id.backtomenu).performClick();
		assertTrue(club.isFinishing());
	}

	@Test
	public void notePagesShowTheirTextAndPictures() throws Exception {
		Activity club = SectionsTest.fromMenu(R.id.toClubInfo);
		// Each row holds the button, progress bar and text view of one note page, in the same
		// order as texts.
		int[][] notes = { { R.id.jianjie, R.id.pbjianjie, R.id.clubjianjie },
				{ R.id.lishi, R.id.pblishi, R.id.clublishi },
				{ R.id.zhuchang, R.id.pbzhuchang, R.id.clubzhuchang },
				{ R.id.zhanji, R.id.pb_historyResults, R.id.historyResults } };
		String[] texts = { "由卓尔集团投资组建", "2013年首次升入中超", "武汉新华路体育场", "2012赛季中甲第二名" };
		for (int i = 0; i < notes.length; i++) {
			TextView note = page(club, notes[i][0], notes[i][1], notes[i][2]);
			assertTrue(note.getText().toString().contains(texts[i]));
			// All four pages expect a decoded picture 36 pixels wide, so a page showing another
			// picture fails here and one showing none times out in pictureWidth.
			assertEquals(36, pictureWidth(note));
		}
		// The team song page is checked for its text only, not for a picture.
		TextView song = page(club, R.id.duige, R.id.pbteamsong, R.id.teamsong);
		assertTrue(song.getText().toString().contains("卓尔卓尔，勇往直前！"));
	}

	@Test
	public void notePageThatFailsToLoadKeepsItsText() throws Exception {
		cutOff();
		TextView note = page(SectionsTest.fromMenu(R.id.toClubInfo), R.id.lishi, R.id.pblishi, R.id.clublishi);
		// With the network cut off the text stays empty, and loaded still returns because the
		// progress bar is hidden on failure too.
		assertEquals("", note.getText().toString());
	}

	@Test
	public void shirtScreenGoesBack() throws Exception {
		Activity shirt = section(R.id.bisaifu);
		shirt.findViewById(R.id.backtoClubinfo).performClick();
		assertTrue(shirt.isFinishing());
	}

	@Test
	public void emblemShowsItsPicture() throws Exception {
		Activity emblem = loaded(section(R.id.zhuanhui), R.id.pbzhuanhui);
		assertEquals(64, SectionsTest.width((ImageView) emblem.findViewById(R.id.zhuanhui)));
	}

	@Test
	public void coachesOpenTheirProfiles() throws Exception {
		Activity coaches = section(R.id.jiaolianzu);
		TextView baisaike = page(coaches, R.id.baisaike, R.id.pbBaisaike, R.id.baisaikeInfo);
		assertTrue(baisaike.getText().toString().contains("白赛克执教经验丰富"));
		assertEquals(30, pictureWidth(baisaike));
		// Both profiles use the same progress and text ids, so one layout serves both coaches.
		TextView zhengbin = page(coaches, R.id.zhengbin, R.id.pbBaisaike, R.id.baisaikeInfo);
		assertTrue(zhengbin.getText().toString().contains("郑斌曾长期效力于湖北队"));
		assertEquals(30, pictureWidth(zhengbin));
		// This coach button starts no screen, which the empty next intent shows.
		coaches.findViewById(R.id.nigula).performClick();
		assertNull(shadowOf(coaches).getNextStartedActivity());
	}

	@Test
	public void profileWithoutAContentIdShowsItsText() throws Exception {
		// The thin pages lack the id the profile looks for, yet its text must still appear.
		serve(thinSites.port());
		TextView baisaike = page(section(R.id.jiaolianzu), R.id.baisaike, R.id.pbBaisaike, R.id.baisaikeInfo);
		assertTrue(baisaike.getText().toString().contains("白赛克执教经验丰富"));
	}

	@Test
	public void playersOpenTheirProfiles() throws Exception {
		Activity players = section(R.id.qiuyuan);
		int[] buttons = { R.id.tansi, R.id.leiyaer, R.id.beinaduo, R.id.kangzhenjie };
		Class<?>[] screens = { Tansi.class, Leiyaer.class, Beinaduo.class, Kangzhenjie.class };
		String[] texts = { "头球出色", "速度快", "技术细腻", "青训培养" };
		for (int i = 0; i < buttons.length; i++) {
			TextView profile = page(players, buttons[i], R.id.pbPlayerInfo, R.id.tvplayerInfo);
			// The text view's context is the activity that inflated it, so this checks that the
			// right profile class opened.
			assertEquals(screens[i], profile.getContext().getClass());
			assertTrue(profile.getText().toString().contains(texts[i]));
			assertEquals(30, pictureWidth(profile));
		}
	}

	/** Picks a position from the screen's spinner button and gives the screen it opened, if any. */
	static Activity pick(Activity screen, int position) throws Exception {
		// A new ListPopupWindow is built on every click, and Robolectric's shadow gives the latest
		// one shown.
		screen.findViewById(R.id.spinner_btn).performClick();
		ListPopupWindow dropDown = ShadowListPopupWindow.getLatestListPopupWindow();
		assertEquals(4, dropDown.getListView().getCount());
		// performItemClick reaches MySpinnerButton.onItemClick with this row index.
		dropDown.performItemClick(position);
		// peek leaves the intent queued so follow can still take it; null means the pick started
		// nothing.
		return shadowOf(screen).peekNextStartedActivity() == null ? null : follow(screen);
	}

	@Test
	public void spinnerButtonSwitchesBetweenPositions() throws Exception {
		Activity forwards = section(R.id.qiuyuan);
		assertEquals("前锋", text(forwards, R.id.spinner_btn));
		Class<?>[] screens = { Midfield.class, Backfield.class, Gatekeeper.class };
		String[] names = { "中场", "后卫", "门将" };
		for (int i = 0; i < screens.length; i++) {
			// Row i + 1 skips the first position, so rows 1 to 3 map to entries 0 to 2 of screens
			// and names.
			Activity position = pick(forwards, i + 1);
			assertTrue(forwards.isFinishing());
			assertEquals(screens[i], position.getClass());
			assertEquals(names[i], text(position, R.id.spinner_btn));
			// Picking the position already shown starts nothing and keeps the screen open.
			assertNull(pick(position, i + 1));
			assertFalse(position.isFinishing());
			// Row 0 opens a new ClubPlayers, which becomes the starting screen of the next round.
			forwards = pick(position, 0);
			assertTrue(position.isFinishing());
			assertEquals(ClubPlayers.class, forwards.getClass());
		}
	}
}
