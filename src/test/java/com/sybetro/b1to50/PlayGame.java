package com.sybetro.b1to50;

import android.view.ViewGroup;

import org.junit.Test;

/**
 * The README's start: runs the game under Robolectric with the stand-in server, as far as the
 * main menu, and prints what is on screen. Not a test: surefire's default names leave it out.
 */
public class PlayGame extends GameTestBase {
	@Test
	public void play() {
		start();
		// The play.seconds property adds idle time after the menu; it defaults to 0.
		idle(Float.parseFloat(System.getProperty("play.seconds", "0")));
		System.out.println("scene: " + scene().getClass().getSimpleName());
		MainScene pMain = m_pActivity.m_pMainScene;
		System.out.println("start button at " + pMain.m_pStartButton.getX() + "," + pMain.m_pStartButton.getY() + ", sound " + (GameActivity.s_pDataMgr.m_bSound ? "on" : "off"));
		ViewGroup ads = m_pActivity.findViewById(R.id.admanager);
		// The last child is the network built last, which is the banner showing.
		System.out.println("ad banner: " + ads.getChildAt(ads.getChildCount() - 1).getClass().getName());
	}
}
