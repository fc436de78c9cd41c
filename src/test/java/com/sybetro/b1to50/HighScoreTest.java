/*
 * Drives the high-score scene. Three local records are sent to the server and shown sorted by
 * time, and the world tab lists the server's records with the player's best and a marker on its
 * page. Tabs whose requests fail still hide their spinners, and a device with no id still sends
 * its record.
 */
package com.sybetro.b1to50;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.Test;

import standin.StandInServer;

public class HighScoreTest extends GameTestBase {
	/**
	 * Sets the time in DataMgr, adds it under the name, and waits for the server to receive the
	 * one more record that AddRankData sends on its own thread.
	 */
	void record(String strName, float fTime) throws InterruptedException {
		int iCount = s_pServer.m_Records.size();
		GameActivity.s_pDataMgr.SetTime(fTime);
		GameActivity.s_pDataMgr.AddRankData(strName);
		waitForRecords(iCount + 1);
	}

	@Test
	public void localAndOnlineRankings() throws Exception {
		start();
		record("Lee", 42.5f);
		record("Kim", 18.25f);
		record("Park", 66.0f);
		assertEquals(3, s_pServer.m_Records.size());
		StandInServer.Record sent = s_pServer.m_Records.get(1);
		assertEquals("Kim", sent.m_strName);
		assertEquals(1825, sent.m_iSecond);
		assertEquals(SERIAL, sent.m_strSerial);
		// other players' records, 25 of them, all better than ours but one
		for(int i = 0; i < 25; i++)
			GameActivity.s_pAdManager.SendHTTPMessageEncode("http://ranking1.scoreboard.example/highscore/1to50/ranking", "name=p" + i + "&second=" + (1000 + i) + "&facebookid=0&serial=other" + i);
		waitForRecords(28);

		HighScoreScene pHigh = enter(100, 375, GameActivity.s_pHighScoreScene);
		RankDataNode first = pHigh.m_pRankData[0];
		assertTrue(first.isVisible());
		assertEquals("Kim", first.m_pName.getText());
		assertEquals(1, first.m_pRankNum[2].getCurrentTileIndex());
		// Kim's 18.25 s shows 8 in the ones-of-seconds tile and 2 in the tenths tile.
		assertEquals(8, first.m_pTimeScore.m_pSec1.getCurrentTileIndex());
		assertEquals(2, first.m_pTimeScore.m_pMilliSec10.getCurrentTileIndex());
		assertTrue(first.m_pStar.m_pSpr2[3].isVisible());
		assertEquals("Lee", pHigh.m_pRankData[1].m_pName.getText());
		assertEquals("Park", pHigh.m_pRankData[2].m_pName.getText());
		assertFalse(pHigh.m_pRankData[2].m_pStar.m_pSpr1[0].isVisible());
		assertFalse(pHigh.m_pRankData[3].isVisible());

		// World: the server's list, our best (rank 26) and the marker on page 2
		touch(160, 460);
		idle(1);
		RankWorldLayer world = pHigh.m_pRankWorldLayer;
		assertTrue(world.IsIn());
		assertEquals("p0", first.m_pName.getText());
		// SetData parses the country string as the flag tile, so the tile matches the country the
		// server was started with.
		assertEquals("5", "" + first.m_pFlag.getCurrentTileIndex());
		assertEquals("Kim", pHigh.m_pMyData.m_pName.getText());
		// 25 better times put Kim at rank 26, so the last digit tile is 6.
		assertEquals(6, pHigh.m_pMyData.m_pRankNum[2].getCurrentTileIndex());
		assertFalse(world.m_pMyRankingSpr.isVisible());
		touch(160, 200);
		idle(0.1f);
		assertEquals(1, world.m_iPage);
		// Page 1 starts at rank 21, so rank 26 is row 5 and the rows after it stay hidden.
		assertEquals("Kim", pHigh.m_pRankData[5].m_pName.getText());
		assertTrue(world.m_pMyRankingSpr.isVisible());
		assertEquals(6 * 17 + 77, world.m_pMyRankingSpr.getY(), 0);
		assertFalse(pHigh.m_pRankData[8].isVisible());

		// with the server stopped, or answering an error, the spinner hides and another tab can be chosen
		s_pServer.stop();
		// Binds the same port with a server that answers 503 to everything; after it stops, the
		// country tab finds nothing listening.
		HttpServer error = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.getInteger("standin.port")), 0);
		try {
			error.createContext("/", exchange -> { exchange.sendResponseHeaders(503, -1); exchange.close(); });
			error.start();
			touch(290, 460);
			idle(1);
			assertTrue(pHigh.m_pRankTodayLayer.IsIn());
			assertFalse(pHigh.m_pRankTodayLayer.m_pLoadingSpr.isVisible());
			error.stop(0);
			touch(220, 460);
			idle(1);
			assertTrue(pHigh.m_pRankCountryLayer.IsIn());
			assertFalse(pHigh.m_pRankCountryLayer.m_pLoadingSpr.isVisible());
			touch(100, 460);
			idle(1);
			assertTrue(pHigh.m_pRankLocalLayer.IsIn());
		} finally {
			error.stop(0);
			// s_pServer is only started when it is null, so it is replaced here for the steps that
			// follow.
			s_pServer = StandInServer.start(Integer.getInteger("standin.port"), "5");
		}

		touch(20, 460);
		idle(1);
		assertSame(m_pActivity.m_pMainScene, scene());

		// a device without telephony has no id, and its record is still sent
		shadowOf((TelephonyManager)m_pActivity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(null);
		record("Choi", 50f);
		// The server started in the finally block holds no records yet, so Choi's is the first.
		assertEquals("Choi", s_pServer.m_Records.get(0).m_strName);
	}
}
