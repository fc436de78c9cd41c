/*
 * Checks DataMgr's saved file and rules. Settings survive a restart, and a hand-written version 1
 * file loads with defaults for the newer fields. Star counts, the 20-record ranking, the star box,
 * the encoded time and TimeScore's digit tiles follow fixed numbers.
 */
package com.sybetro.b1to50;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.ObjectOutputStream;

import org.junit.Test;

public class SavedDataTest extends GameTestBase {
	@Test
	public void savedDataSurvivesARestartAndOlderVersionsLoad() throws Exception {
		start();
		DataMgr pData = GameActivity.s_pDataMgr;
		pData.m_bSound = false;
		pData.m_bVibration = false;
		pData.m_bTweets = true;
		pData.m_strFaceBookID = "77";
		pData.m_pDefaultUserName = "김";
		pData.SetTime(12.34f);
		// a newer system refuses files that other apps may read
		m_pActivity.getApplicationInfo().targetSdkVersion = 34;
		pData.AddRankData("김");
		// The asserts after the restart check that each setting came back from the save.
		m_Controller.pause().stop().destroy();

		start();
		pData = GameActivity.s_pDataMgr;
		assertFalse(pData.m_bSound);
		assertFalse(GameActivity.s_pSound.m_bOnOff);
		assertFalse(pData.m_bVibration);
		assertTrue(pData.m_bTweets);
		assertEquals("77", pData.m_strFaceBookID);
		assertEquals("김", pData.m_pDefaultUserName);
		assertEquals("김", pData.m_pArrayRank.get(0).m_pName);
		assertEquals(12.34f, pData.m_pArrayRank.get(0).m_fTime, 0);

		// version 1 held sound, ranking and name; an empty time is dropped, the rest keep defaults
		try(ObjectOutputStream out = new ObjectOutputStream(m_pActivity.openFileOutput("SaveData.dat", Context.MODE_PRIVATE))) {
			// The layout is the version, the sound flag and the record count, then for each record
			// a name length, its bytes and a float time, then the default name's length and bytes.
			// Here there are two records named A, at 0 and 33.5 s.
			out.writeInt(1);
			out.writeBoolean(false);
			out.writeInt(2);
			for(float fTime : new float[] { 0f, 33.5f }) {
				out.writeInt(1);
				out.write('A');
				out.writeFloat(fTime);
			}
			out.writeInt(1);
			out.write('A');
		}
		pData = new DataMgr();
		assertFalse(pData.m_bSound);
		assertEquals(1, pData.m_pArrayRank.size());
		assertEquals(33.5f, pData.m_pArrayRank.get(0).m_fTime, 0);
		assertTrue(pData.m_bVibration);
		assertFalse(pData.m_bTweets);
		assertEquals("0", pData.m_strFaceBookID);
	}

	@Test
	public void rankingStarsAndTimeRules() throws Exception {
		start();
		DataMgr pData = GameActivity.s_pDataMgr;
		// These pairs pin both ends: 20 s is the slowest time worth 10 stars and 65 s the slowest
		// worth any.
		assertEquals(10, pData.GetStarCount(20f));
		assertEquals(9, pData.GetStarCount(20.01f));
		assertEquals(1, pData.GetStarCount(65f));
		assertEquals(0, pData.GetStarCount(65.01f));

		// at most 20 records, best first
		for(int i = 0; i < 22; i++) {
			// As 7 and 22 share no factor, (i * 7) % 22 covers 0 to 21 once each. So the times 30
			// to 51 arrive scrambled (30, 37, 44, 51, 36, ...), and the two slowest are dropped.
			pData.SetTime(30 + (i * 7) % 22);
			pData.AddRankData("p" + i);
		}
		assertEquals(20, pData.m_pArrayRank.size());
		for(int i = 0; i < 20; i++)
			assertEquals(30 + i, pData.m_pArrayRank.get(i).m_fTime, 0);

		// the star box only for more stars than the best record's
		pData.SetTime(25.5f);
		// The best record is now 30 s, so 25.5 s must earn no more stars than it and 25 s must
		// earn more.
		assertFalse(pData.IsStarBox());
		pData.SetTime(25f);
		assertTrue(pData.IsStarBox());

		// the time is kept exactly, but not in plain form
		pData.SetTime(37.45f);
		assertEquals(37.45f, pData.m_fTime.GetFloat(), 0);
		java.lang.reflect.Field value = pData.m_fTime.getClass().getDeclaredField("m_iValue");
		value.setAccessible(true);
		assertNotEquals(Float.floatToRawIntBits(37.45f), value.get(pData.m_fTime));

		TimeScore pScore = new TimeScore(0, 0);
		// 1234.56 shows as 2, 4, 5, 6, the hundreds, ones, tenths and hundredths digits, so the
		// thousands digit 1 is not shown.
		pScore.SetTimer(1234.56f);
		assertEquals(2, pScore.m_pSec100.getCurrentTileIndex());
		assertEquals(4, pScore.m_pSec1.getCurrentTileIndex());
		assertEquals(5, pScore.m_pMilliSec10.getCurrentTileIndex());
		assertEquals(6, pScore.m_pMilliSec1.getCurrentTileIndex());
	}
}
