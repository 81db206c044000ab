/*
 * Checks Main: what its picture strip, notice line and news list show once loaded, paging with its
 * dots, the article screens they open, the news list's load-more footer, behaviour with the
 * network cut off and with thin pages, the back key's exit dialog, and the menu button and key.
 * Each test starts Main fresh and waits with ready, which returns only after all three loading
 * bars are hidden.
 */
package com.belvinix.wuhanfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainTest extends AppTest {

	static Main startMain() throws InterruptedException {
		return ready(start(Main.class));
	}

	static int newsRows(ListView news) {
		// The footer is part of the adapter's count, so it is subtracted: an adapter count of 11
		// with one footer gives 10 news rows.
		return news.getAdapter().getCount() - news.getFooterViewsCount();
	}

	@Test
	public void startFillsTheMainScreen() throws Exception {
		Main main = startMain();
		assertEquals("卓尔主场2:0力克北京人和", text(main, R.id.tvTitles));
		assertEquals("第11轮主场比赛球票发售公告", text(main, R.id.tvNotice));
		assertEquals(10, newsRows((ListView) main.findViewById(R.id.newslist)));
		// Six pages in the strip, one for each dot view checked when paging.
		assertEquals(6, ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter().getCount());
	}

	@Test
	public void pagingMovesCaptionAndWhiteDot() throws Exception {
		Main main = startMain();
		((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
		assertEquals("卓尔客场1:1战平重庆力帆", text(main, R.id.tvTitles));
		int[] dots = { R.id.viewpagerDot1, R.id.viewpagerDot2, R.id.viewpagerDot3,
				R.id.viewpagerDot4, R.id.viewpagerDot5, R.id.viewpagerDot6 };
		for (int i = 0; i < dots.length; i++) {
			ImageView dot = (ImageView) main.findViewById(dots[i]);
			// Drawables loaded from one resource share a ConstantState, so assertSame tells a
			// white dot from a black one by its resource.
			assertSame(main.getResources().getDrawable(i == 2 ? R.drawable.whitedot : R.drawable.blackdot)
					.getConstantState(), dot.getDrawable().getConstantState());
		}
	}

	@Test
	public void tappingAPictureShowsItsArticle() throws Exception {
		Main main = startMain();
		ViewPager strip = (ViewPager) main.findViewById(R.id.viewpager);
		// The click must start an article; follow fails with no screen started otherwise.
		strip.getChildAt(0).performClick();
		Activity article = loaded(follow(main), R.id.pbVPNews);
		assertEquals("卓尔主场2:0力克北京人和", text(article, R.id.tvNewsTitle));
		assertEquals("来源：湖北足球网 2014-05-11", text(article, R.id.tvNewsInfo));
		assertTrue(text(article, R.id.tvNewsBody).contains("两粒进球均来自下半场"));
		assertEquals(48, pictureWidth((TextView) article.findViewById(R.id.tvNewsBody)));
	}

	@Test
	public void noticeLineOpensTheNotice() throws Exception {
		Main main = startMain();
		Activity notice = loaded(open(main, R.id.tvNotice), R.id.pbNotice);
		// The notice screen gets its address through the noticelinkkey extra, which Main fills
		// from its loaded page.
		assertEquals("http://www.whzallfc.cn/news/1.html", notice.getIntent().getStringExtra("noticelinkkey"));
		assertTrue(text(notice, R.id.tvShowNotice).contains("球票将于5月12日起在各代售点发售"));
	}

	@Test
	public void noticeThatFailsToLoadSaysSo() throws Exception {
		// Nothing answers at this address on the sites, so the load fails and the notice screen
		// shows its failure text.
		Intent missing = new Intent().putExtra("noticelinkkey", "http://www.whzallfc.cn/news/gone.html");
		Activity notice = loaded(Robolectric.buildActivity(Notice.class, missing).setup().get(), R.id.pbNotice);
		assertEquals("网络连接失败", text(notice, R.id.tvShowNotice));
	}

	@Test
	public void newsListPagesByTenThenDropsItsFooter() throws Exception {
		Main main = startMain();
		ListView news = (ListView) main.findViewById(R.id.newslist);
		TextView more = (TextView) news.findViewById(R.id.loadmoreButton);
		assertEquals("查看更多...", more.getText().toString());
		// Each click adds up to ten rows: 10 grows to 20, then to 25 when only five remain, and
		// the footer stays until a click finds nothing more to add.
		int[] rows = { 20, 25 };
		for (int shown : rows) {
			more.performClick();
			assertEquals(shown, newsRows(news));
			assertEquals(1, news.getFooterViewsCount());
		}
		more.performClick();
		assertEquals(25, newsRows(news));
		assertEquals(0, news.getFooterViewsCount());
	}

	@Test
	public void newsItemShowsItsArticle() throws Exception {
		Main main = startMain();
		ListView news = (ListView) main.findViewById(R.id.newslist);
		// performItemClick runs the list's item listener as a tap on row 1 would.
		news.performItemClick(null, 1, 1);
		Activity article = loaded(follow(main), R.id.pbGrabNews);
		assertEquals("中甲第2轮：武汉卓尔2:0石家庄永昌", text(article, R.id.showNewsTitle));
		assertEquals("来源：新浪体育        |   时间：2014年05月03日 21:02", text(article, R.id.showNewsTime));
		assertTrue(text(article, R.id.showNews).contains("武汉卓尔迎战石家庄永昌"));
		assertEquals(40, pictureWidth((TextView) article.findViewById(R.id.showNews)));
	}

	@Test
	public void slideLinkShowsTheNotFoundTexts() throws Exception {
		Main main = startMain();
		((ListView) main.findViewById(R.id.newslist)).performItemClick(null, 7, 7);
		Activity article = loaded(follow(main), R.id.pbGrabNews);
		assertEquals("404 page not found", text(article, R.id.showNewsTitle));
		assertTrue(text(article, R.id.showNewsTime).endsWith("o(╯□╰)o"));
		assertTrue(text(article, R.id.showNews).startsWith("抱歉，未解析到对应的网络信息"));
	}

	@Test
	public void failedLoadsLeaveMainUsableAndTheArticleSaysSo() throws Exception {
		cutOff();
		Main main = startMain();
		// Failed loads leave the caption empty and the list without rows, and ready still returns
		// because every bar hides on failure.
		assertEquals("", text(main, R.id.tvTitles));
		assertEquals(0, newsRows((ListView) main.findViewById(R.id.newslist)));
		ViewPager strip = (ViewPager) main.findViewById(R.id.viewpager);
		// Paging and tapping a picture still work with nothing loaded, and the tap starts no
		// article.
		strip.setCurrentItem(1);
		strip.getChildAt(0).performClick();
		assertNull(shadowOf(main).getNextStartedActivity());
		// The article screen is built directly from a newslink extra, since Main has no news rows
		// to tap.
		Intent news = new Intent().putExtra("newslink", "http://sports.sina.com.cn/china/j/2014-05-03/n02.shtml");
		Activity article = loaded(Robolectric.buildActivity(ShowNews.class, news).setup().get(), R.id.pbGrabNews);
		assertEquals("网络连接失败", text(article, R.id.showNews));
	}

	@Test
	public void thinPagesFillWhatTheyHold() throws Exception {
		serve(thinSites.port());
		Main main = startMain();
		assertEquals("卓尔主场2:0力克北京人和", text(main, R.id.tvTitles));
		// With thin pages there is no notice, only two news rows, and the picture at index 2 has
		// an empty caption.
		assertEquals("", text(main, R.id.tvNotice));
		ListView news = (ListView) main.findViewById(R.id.newslist);
		assertEquals(2, newsRows(news));
		((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
		assertEquals("", text(main, R.id.tvTitles));
		news.performItemClick(null, 1, 1);
		Activity article = loaded(follow(main), R.id.pbGrabNews);
		assertEquals("中甲第2轮：武汉卓尔2:0石家庄永昌", text(article, R.id.showNewsTitle));
		// The thin article page gives a title and time but no body the screen can find, so the
		// body stays empty.
		assertEquals("", text(article, R.id.showNews));
	}

	static void press(Activity screen, int keyCode) {
		// Down and up are both sent so the activity sees a whole key press; idling the looper then
		// runs what the press posted, such as showing a dialog or starting Menu.
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void answer(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Checking the message makes sure the dialog found is the exit question and not an older
		// dialog.
		assertEquals("确定要退出吗？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void backAsksBeforeClosingMain() throws Exception {
		Main main = startMain();
		press(main, KeyEvent.KEYCODE_BACK);
		// The first press only asks; the negative answer keeps Main, and only a second press
		// answered positively finishes it.
		assertFalse(main.isFinishing());
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(main.isFinishing());
		press(main, KeyEvent.KEYCODE_BACK);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());
	}

	@Test
	public void menuButtonAndMenuKeyOpenMenuWhichOpensEverySection() throws Exception {
		Main main = startMain();
		// The menu button is checked through open; the Menu key is checked next through press and
		// follow.
		assertEquals(Menu.class.getName(), open(main, R.id.menuButton).getClass().getName());
		press(main, KeyEvent.KEYCODE_MENU);
		Activity menu = follow(main);
		// Opening Menu leaves Main running underneath it.
		assertFalse(main.isFinishing());
		int[] buttons = { R.id.toClubInfo, R.id.toTournamentInfo, R.id.toTicketsInfo,
				R.id.toFunsClubEntry, R.id.toAppRecomend, R.id.toBusinessInfo };
		Class<?>[] sections = { ClubInfo.class, TournamentInfo.class, TicketsInfo.class,
				FunsClubEntry.class, AppRecomend.class, BusinessInfo.class };
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			assertEquals(sections[i].getName(),
					shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
		// Nothing left in the queue shows that each of the six clicks started exactly one screen.
		assertNull(shadowOf(menu).getNextStartedActivity());
	}
}
