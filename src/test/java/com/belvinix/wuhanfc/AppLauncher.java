/*
 * Asserts nothing of its own: the run fails only when no launcher activity resolves, when it is
 * not a Main, when ready times out, or when AppTest sees a background crash. Resolving through the
 * package manager means it follows whatever the manifest declares.
 */
package com.belvinix.wuhanfc;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.ListView;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its users do: the launcher activity of the manifest, created by Robolectric,
 * with the stand-in web sites answering. It waits for the main screen's loads and prints what the
 * screen shows. Not part of the plain test run: mvn -B -q test -Dtest=AppLauncher
 */
public class AppLauncher extends AppTest {

	@Test
	public void start() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// get(0) takes the first match, so with no launcher activity this throws; asSubclass then
		// fails when that activity is not a Main.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launch, 0).get(0);
		Main main = ready(Robolectric.buildActivity(
				Class.forName(info.activityInfo.name).asSubclass(Main.class), launch).setup().get());
		ListView news = (ListView) main.findViewById(R.id.newslist);
		System.out.println("Picture caption: " + text(main, R.id.tvTitles));
		System.out.println("Notice: " + text(main, R.id.tvNotice));
		// The adapter's count includes the load-more footer, so footer views are subtracted to
		// print only news rows; each row is a map read by its newstext_key entry.
		for (int i = 0; i < news.getAdapter().getCount() - news.getFooterViewsCount(); i++) {
			System.out.println("News: " + ((Map<?, ?>) news.getItemAtPosition(i)).get("newstext_key"));
		}
	}
}
