/*
 * Plays whole rounds through touches and simulated waits. startRound leaves the game scene
 * mid-countdown, and playRound uses cell and touchCell to touch 1 to 50 in order. The first test
 * follows a round to a saved record and then a slower round. The second covers a miss, the hint,
 * the back key and the time limit. Both read the static GameActivity.s_pDataMgr, so a record from
 * one round is seen in the next.
 */
package com.sybetro.b1to50;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class RoundTest extends GameTestBase {
	/** From the menu: touches start and waits for the countdown to end. */
	GameScene startRound() {
		// After 0.7 s the game scene must be up but not yet playing, since the countdown is still
		// running.
		touch(250, 260);
		idle(0.7f);
		GameScene pGame = m_pActivity.m_pGameScene;
		assertSame(pGame, scene());
		assertFalse(pGame.m_bNowPlaying);
		return pGame;
	}

	/** Layer 2 holds the countdown 1, 2, 3, start and game over sprites, in that order. */
	boolean layer2(GameScene pGame, int i) {
		return pGame.getLayer(2).getEntity(i).isVisible();
	}

	AnswerNode cell(GameScene pGame, int iNumber) {
		// Blocked nodes are skipped, so only a cell that can take a touch matches; null means no
		// free cell shows the number yet.
		for(AnswerNode[] column : pGame.m_pAnswer)
			for(AnswerNode node : column)
				if(node.m_iAnswer == iNumber && !node.m_bBlock)
					return node;
		return null;
	}

	void touchCell(AnswerNode node) {
		// The point is offset by (-2, +3) from the node's position, so a node at (100, 200) is
		// touched at (98, 203).
		touch(node.m_fpX - 2, node.m_fpY + 3);
	}

	/** Touches 1 to 50 in order, each as soon as its cell is free. */
	void playRound(GameScene pGame) {
		for(int n = 1; n <= 50; n++) {
			AnswerNode node;
			while((node = cell(pGame, n)) == null)
				idle(0.05f);
			touchCell(node);
			idle(0.05f);
		}
	}

	AlertDialog nameDialog(String strName) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText)shadowOf(dialog).getView().findViewById(R.id.text_Edit)).setText(strName);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(1);
		return dialog;
	}

	@Test
	public void roundFromCountdownToStoredRecord() {
		start();
		GameScene pGame = startRound();
		// With startRound's 0.7 s this is 2.8 s after the touch, when the 3 (index 2) shows; each
		// further second moves on to 2, 1 and start.
		idle(2.1f);
		assertTrue(layer2(pGame, 2));
		idle(1);
		assertTrue(layer2(pGame, 1));
		idle(1);
		assertTrue(layer2(pGame, 0));
		idle(1);
		assertTrue(layer2(pGame, 3));
		assertTrue(pGame.m_bNowPlaying);

		playRound(pGame);
		assertFalse(pGame.m_bNowPlaying);
		assertTrue(layer2(pGame, 4));
		float fTime = GameActivity.s_pDataMgr.m_fTime.GetFloat();
		assertTrue(fTime > 1 && fTime < 20);

		// no record yet, so the time earns stars: the box waits for a touch
		idle(3.1f);
		assertTrue(pGame.m_pStarBox.isVisible());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Any touch dismisses the box, and only then does the name dialog open, showing the time
		// with two decimals, so 12.346 shows as 12.35.
		touch(10, 10);
		idle(0.1f);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		TextView score = shadowOf(dialog).getView().findViewById(R.id.text_score);
		assertEquals(String.format("%.2f", fTime), score.getText().toString());

		nameDialog("Kim");
		assertSame(m_pActivity.m_pMainScene, scene());
		assertEquals("Kim", GameActivity.s_pDataMgr.m_pArrayRank.get(0).m_pName);
		// A fresh DataMgr reads the saved data, so the record was written out and not only kept in
		// memory.
		assertEquals("Kim", new DataMgr().m_pArrayRank.get(0).m_pName);
		idle(0.5f);
		assertTrue(m_pActivity.m_pMainScene.m_pStar.m_pSpr2[0].isVisible());

		// a slower second round: no star box, the dialog shows the last name, an empty name stores nothing
		startRound();
		idle(5);
		// Forcing the clock to 100 s puts the end time past 65 s, which earns no stars, so no star
		// box shows.
		GameActivity.s_pDataMgr.m_fTime.SetFloat(100);
		playRound(pGame);
		idle(3.1f);
		assertFalse(pGame.m_pStarBox.isVisible());
		AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
		// The name field starts with the last name used.
		assertEquals("Kim", ((EditText)shadowOf(second).getView().findViewById(R.id.text_Edit)).getText().toString());
		nameDialog("");
		assertSame(m_pActivity.m_pMainScene, scene());
		assertEquals(1, GameActivity.s_pDataMgr.m_pArrayRank.size());
	}

	@Test
	public void missHintBackKeyAndTimeLimit() {
		start();
		GameScene pGame = startRound();
		idle(5);
		AnswerNode wrong = cell(pGame, 2);
		touchCell(wrong);
		idle(0.1f);
		// A miss turns the cell and vibrates 80 ms but leaves 1 first in m_pQuestion.
		assertTrue(wrong.m_pBg.getRotation() != 0);
		assertEquals(80, shadowOf(GameActivity.s_pVibrator).getMilliseconds());
		assertEquals(1, pGame.m_pQuestion.get(0).m_iAnswer);

		AnswerNode right = cell(pGame, 1);
		assertFalse(right.m_pLight.isVisible());
		// Left untouched for 2 s, the right cell lights as a hint.
		idle(2);
		assertTrue(right.m_pLight.isVisible());
		touchCell(right);
		assertEquals(35, shadowOf(GameActivity.s_pVibrator).getMilliseconds());

		m_pActivity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		idle(0.05f);
		assertSame(m_pActivity.m_pMainScene, scene());

		startRound();
		// Waiting 310 s runs past the time limit, so the round ends at the menu with no dialog and
		// no record.
		idle(310);
		assertSame(m_pActivity.m_pMainScene, scene());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(0, GameActivity.s_pDataMgr.m_pArrayRank.size());
	}
}
