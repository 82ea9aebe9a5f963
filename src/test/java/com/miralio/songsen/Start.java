package com.miralio.songsen;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import stub.SiteServer;

/**
 * The start, not a test (the plain test run leaves it out): serves stubs/site, opens Main as the
 * launcher does, lets the pages load and prints the rows that the list shows.
 * Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		SiteServer.start(new File("stubs/site"));
		Main main = MainTest.openMain();
		for (int i = 0; i < main.mList.getChildCount(); i++) {
			TextView name = main.mList.getChildAt(i).findViewById(R.id.lv_item_appname);
			System.out.println(name.getText() + "  " + AD.mainList.get(i).link);
		}
	}
}
