/*
 * Starts the game at the menu and checks two button positions. It turns sound off and sees the
 * change saved, opens the store search, and presses back, which must finish the activity.
 */
package com.sybetro.b1to50;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;

public class StartTest extends GameTestBase {
	@Test
	public void startReachesTheMenuWhoseButtonsWork() {
		start();
		MainScene pMain = m_pActivity.m_pMainScene;
		assertSame(pMain, scene());
		assertEquals(205, pMain.m_pStartButton.getX(), 0);
		assertEquals(154, pMain.m_pSoundButton.getX(), 0);

		// sound off, applied and saved
		touch(200, 300);
		assertFalse(GameActivity.s_pDataMgr.m_bSound);
		assertEquals(2, pMain.m_pSoundButton.getCurrentTileIndex());
		// A fresh DataMgr reads the saved file, so the change was stored and not just applied.
		assertFalse(new DataMgr().m_bSound);

		touch(100, 410);
		Intent intent = shadowOf(m_pActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://search?q=examplestudio", intent.getDataString());

		m_pActivity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(m_pActivity.isFinishing());
	}
}
