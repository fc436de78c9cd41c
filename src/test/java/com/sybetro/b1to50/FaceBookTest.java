/*
 * Drives the Facebook scene with people set up through Util. Logging in shows the player and paged
 * friends with their times and pictures, a wall post goes out, a restart keeps the session, and
 * logging out clears everything. With no people, logging in shows and posts nothing, and the back
 * key returns to the main menu.
 */
package com.sybetro.b1to50;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.facebook.android.Util;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

public class FaceBookTest extends GameTestBase {
	/**
	 * Writes a blank square PNG of the given size to a temp file and returns its file URI, which
	 * FaceBookUser opens with URL.openStream.
	 */
	static String picture(int iSize) throws Exception {
		File file = File.createTempFile("pic", ".png");
		try(FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(iSize, iSize, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.toURI().toString();
	}

	FaceBookScene toFaceBook() {
		return enter(150, 335, m_pActivity.m_pFaceBookScene);
	}

	static void waitForPicture(FaceBookUser user) throws Exception {
		// Polls up to 200 times, sleeping 10 ms and running 20 ms of the main looper each time,
		// because the picture loads on a plain thread and is placed through the update thread.
		for(int i = 0; i < 200 && user.m_pPicture == null; i++) {
			Thread.sleep(10);
			idle(0.02f);
		}
		assertNotNull(user.m_pPicture);
	}

	@Test
	public void logInFriendsWallPostAndLogOut() throws Exception {
		Util.clearPeople();
		Util.addPerson("100", "Me", picture(100), true);
		for(int i = 1; i <= 7; i++)
			Util.addPerson("10" + i, "Friend" + i, picture(100), true);
		Util.addPerson("200", "NoGame", picture(50), false);
		start();
		// Friend1's record of 2345 hundredths comes back as 23.45 s, so the ones-of-seconds tile
		// is 3.
		GameActivity.s_pAdManager.SendHTTPMessageEncode("http://ranking1.scoreboard.example/highscore/1to50/ranking", "name=f1&second=2345&facebookid=101&serial=other");
		waitForRecords(1);

		FaceBookScene pFaceBook = toFaceBook();
		assertFalse(pFaceBook.m_bLogIn);
		touch(260, 455);
		assertTrue(pFaceBook.m_bLogIn);
		// the profile is fetched on the update thread, not on the UI thread that the dialog answers on
		assertFalse(pFaceBook.m_pFaceBookMe.isVisible());
		idle(0.1f);
		assertEquals("Me", pFaceBook.m_pFaceBookMe.m_pName.getText());
		assertEquals("100", GameActivity.s_pDataMgr.m_strFaceBookID);
		waitForPicture(pFaceBook.m_pFaceBookMe);
		// pictures show at the 50x50 that the names and times are laid out around
		assertEquals(50, pFaceBook.m_pFaceBookMe.m_pPicture.getWidth(), 0);

		FaceBookUser first = pFaceBook.m_pFaceBookFriend[0];
		assertEquals("Friend1", first.m_pName.getText());
		assertTrue(first.m_pTimeScore.isVisible());
		assertEquals(3, first.m_pTimeScore.m_pSec1.getCurrentTileIndex());
		// Friend2 has no record, so its time stays hidden.
		assertFalse(pFaceBook.m_pFaceBookFriend[1].m_pTimeScore.isVisible());
		assertTrue(pFaceBook.m_pFaceBookFriend[5].isVisible());
		waitForPicture(pFaceBook.m_pFaceBookFriend[5]);
		assertEquals(50, pFaceBook.m_pFaceBookFriend[5].m_pPicture.getWidth(), 0);

		// The right arrow goes to page 2, where only slot 0 is filled; the left arrow returns to
		// page 1.
		touch(300, 255);
		assertEquals(2, pFaceBook.m_iShowFriendPage);
		assertEquals("Friend7", first.m_pName.getText());
		assertFalse(pFaceBook.m_pFaceBookFriend[1].isVisible());
		touch(20, 255);
		assertEquals("Friend1", first.m_pName.getText());

		touch(150, 455);
		idle(0.1f);
		assertEquals(1, Util.getPosts().size());

		// a restart keeps the session and fetches the player on entering
		m_Controller.pause().stop().destroy();
		start();
		pFaceBook = toFaceBook();
		assertTrue(pFaceBook.m_bLogIn);
		assertEquals("Me", pFaceBook.m_pFaceBookMe.m_pName.getText());

		touch(260, 455);
		idle(0.1f);
		assertFalse(pFaceBook.m_bLogIn);
		assertFalse(pFaceBook.m_pFaceBookMe.isVisible());
		assertFalse(pFaceBook.m_pFaceBookFriend[0].isVisible());
		assertEquals(0, pFaceBook.m_iShowFriendPageMax);
		assertEquals(0, pFaceBook.m_pArrayFriend.size());
	}

	@Test
	public void offlineLogInShowsNobodyAndPostsNothing() {
		Util.clearPeople();
		start();
		FaceBookScene pFaceBook = toFaceBook();
		touch(260, 455);
		idle(0.1f);
		assertTrue(pFaceBook.m_bLogIn);
		assertFalse(pFaceBook.m_pFaceBookMe.isVisible());
		assertEquals(0, pFaceBook.m_iShowFriendPageMax);
		assertEquals(2, pFaceBook.m_pNextButton.getCurrentTileIndex());
		touch(150, 455);
		idle(0.1f);
		assertEquals(0, Util.getPosts().size());

		// The back key goes through the scene's BackButton and its fade, which ends within the 1 s
		// wait.
		m_pActivity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		idle(1);
		assertSame(m_pActivity.m_pMainScene, scene());
	}
}
