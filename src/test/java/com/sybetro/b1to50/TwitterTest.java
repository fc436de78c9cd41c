/*
 * Covers Twitter log-in and tweeting. The log-in activity is built from the intent the scene
 * starts, and its page's JavaScript bridge is given a PIN to finish logging in. Then come a
 * restart, a tweet of a new best only and log out. The second test checks which authorize URLs and
 * links the log-in activity accepts.
 */
package com.sybetro.b1to50;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sybetro.twittermanager.TwitterLogInActivity;
import com.sybetro.twittermanager.TwitterMgr;

import java.lang.reflect.Method;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TwitterTest extends GameTestBase {
	TwitterScene toTwitter() {
		return enter(25, 455, m_pActivity.m_pTwitterScene);
	}

	@Test
	public void logInTweetANewBestAndLogOut() throws Exception {
		start();
		TwitterScene pTwitter = toTwitter();
		assertFalse(pTwitter.m_bLogIn);
		// The same point logs out once logged in, as the end of the first test shows.
		touch(260, 455);
		Intent intent = shadowOf(m_pActivity).getNextStartedActivity();
		assertTrue(intent.getStringExtra("auth_url").startsWith(TwitterLogInActivity.TWITTER_OAUTH_URL + "?oauth_token="));

		// the PIN page calls its bridge as the page would
		TwitterLogInActivity login = Robolectric.buildActivity(TwitterLogInActivity.class, intent).setup().get();
		WebView webView = webView(login);
		Object bridge = shadowOf(webView).getJavascriptInterface("HTMLOUT");
		// setAccessible lets the call go through even if the bridge's class is not public.
		Method showHTML = bridge.getClass().getMethod("showHTML", String.class);
		showHTML.setAccessible(true);
		showHTML.invoke(bridge, "1234567");
		idle(0.1f);
		assertTrue(pTwitter.m_bLogIn);
		assertTrue(pTwitter.m_pLogOutButton.isVisible());

		// a restart restores the token
		m_Controller.pause().stop().destroy();
		start();
		pTwitter = toTwitter();
		assertTrue(pTwitter.m_bLogIn);

		touch(100, 270);
		assertTrue(new DataMgr().m_bTweets);
		assertEquals(1, pTwitter.m_pTweetsCheckButton.getCurrentTileIndex());

		// 30.5 s is a new best and 40 s is not, so only one status is posted, formatted from the
		// twitter string with 30.5.
		GameActivity.s_pDataMgr.SetTime(30.5f);
		GameActivity.s_pDataMgr.AddRankData("Kim");
		GameActivity.s_pDataMgr.SetTime(40f);
		GameActivity.s_pDataMgr.AddRankData("Kim");
		assertEquals(1, s_pServer.m_Statuses.size());
		assertEquals(m_pActivity.getString(R.string.twitter, 30.5f), s_pServer.m_Statuses.get(0));

		touch(260, 455);
		assertFalse(pTwitter.m_bLogIn);
		// restore is false after log out, so the saved token is gone too.
		assertFalse(TwitterMgr.s_pTwitterMgr.restore());

		// no back sprite here: the back key leads out
		m_pActivity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		idle(1);
		assertSame(m_pActivity.m_pMainScene, scene());
	}

	@Test
	public void onlyTheAuthorizePageIsOpened() {
		start();
		// These are refused: no URL, plain http, an explicit port, another host and another path.
		// Only the exact authorize URL with a token keeps the activity open.
		String[] refused = { null, "http://api.twitter.com/oauth/authorize", "https://api.twitter.com:443/oauth/authorize", "https://api.twitter.example/oauth/authorize", "https://api.twitter.com/oauth/authenticate" };
		for(String strUrl : refused)
			assertTrue(login(strUrl).isFinishing());
		TwitterLogInActivity login = login(TwitterLogInActivity.TWITTER_OAUTH_URL + "?oauth_token=x");
		assertFalse(login.isFinishing());

		// the page's bridge is open to every page in the view, so it follows no link off Twitter
		WebView webView = webView(login);
		WebViewClient client = shadowOf(webView).getWebViewClient();
		// True means the view is kept from loading the page, while Twitter's own pages still load.
		assertTrue(client.shouldOverrideUrlLoading(webView, "https://www.example.com/"));
		assertFalse(client.shouldOverrideUrlLoading(webView, "https://twitter.com/account/begin_password_reset"));
	}

	static WebView webView(TwitterLogInActivity login) {
		// The WebView is the first child of the activity's content view.
		return (WebView)((ViewGroup)login.findViewById(android.R.id.content)).getChildAt(0);
	}

	static TwitterLogInActivity login(String strUrl) {
		Intent intent = new Intent().putExtra("auth_url", strUrl);
		return Robolectric.buildActivity(TwitterLogInActivity.class, intent).setup().get();
	}
}
