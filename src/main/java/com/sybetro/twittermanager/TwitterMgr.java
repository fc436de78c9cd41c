/*
 * Runs twitter4j's OAuth PIN login and posts status updates on behalf of one Android activity.
 * LogInTwitterMgr gets a request token and launches TwitterLogInActivity, which later calls
 * SetAccessToken with the PIN. SetAccessToken trades the request token for an access token, and
 * save stores it in SharedPreferences and reports success through LogInReceivedCallback.
 * Alternatively, restore reloads a stored token, and updateStatus builds a separate posting client
 * from it. The login client and request token pass from LogInTwitterMgr to SetAccessToken, so the
 * two must run in that order on the same instance, which the activity finds through the static
 * s_pTwitterMgr.
 */
package com.sybetro.twittermanager;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;
import twitter4j.conf.ConfigurationBuilder;

public class TwitterMgr 
{
	//	注意：コールバックでないといけないので、従来のスレッドのフローとは違うので注意

	//======================================
	//	コールバック

	public interface LogInReceivedCallback {
		/**
		 * In the code here it is called only from save, and always with true.
		 */
		public void onLogInReceived(boolean bRet);
	};

	//======================================
	//	静的変数

	public static TwitterMgr	s_pTwitterMgr = null;

	//======================================
	//	変数

	//	ログイン用のTwitterオブジェクトを保持する
	private Twitter 			m_pTwitterLogIn;

	//	ツイート用のTwitterオブジェクトを保持する
	private Twitter 			m_pTwitterUpdate;

	//	リクエストトークン/アクセストークンを保持する
	private RequestToken		mRqToken;
	/**
	 * Null means logged out. SetAccessToken or restore sets it, and LogOutTwitterMgr clears it.
	 */
	private AccessToken			mAcToken;

	/**
	 * Serves as the context for the preferences, for starting the login screen and for the toast.
	 */
	private Activity			m_pActivity;
	private LogInReceivedCallback m_pLogInReceivedCallback;

	//	消費者鍵
	private String				m_strConsumerKey;

	//	シークレットキー
	private String				m_strConsumerSecret;

	/**
	 * TwitterLogInActivity reads this to lock its orientation.
	 */
	private boolean				m_bLandScape;

	/**
	 * KEY names the preferences file, and the two keys below hold the token and its secret.
	 */
	private final static String KEY = "twitter-session";
	private final static String ACCESS_TOKEN = "access_token";
	private final static String TOKEN_SECRET = "token_secret";

	//======================================
	//	関数

	public TwitterMgr(boolean bLandScape, String strConsumerKey, String strConsumerSecret, Activity pActivity, LogInReceivedCallback pLogInReceivedCallback) 
	{
		m_bLandScape = bLandScape;
		m_strConsumerKey    = strConsumerKey;
		m_strConsumerSecret = strConsumerSecret;
		m_pActivity = pActivity;
		m_pLogInReceivedCallback = pLogInReceivedCallback;

		m_pTwitterLogIn = null;
		m_pTwitterUpdate = null;
		mRqToken = null;
		mAcToken = null;
	}

	/**
	 * If fetching the request token throws TwitterException, the trace is printed, no screen opens
	 * and the callback never fires.
	 */
	public void LogInTwitterMgr()
	{
		//	Twitterオブジェクトを構築する
		m_pTwitterLogIn = new TwitterFactory().getInstance();
		m_pTwitterLogIn.setOAuthConsumer(m_strConsumerKey, m_strConsumerSecret);

		try {
			//	ログイン画面表示用リクエストトークンを取得
			mRqToken = m_pTwitterLogIn.getOAuthRequestToken();

			//	ログイン画面を起動する
			Intent intent = new Intent(m_pActivity, TwitterLogInActivity.class);
			// The extra name must match what TwitterLogInActivity reads.
			intent.putExtra("auth_url", mRqToken.getAuthorizationURL());

			m_pActivity.startActivity(intent);

		} catch (TwitterException e) {	
			e.printStackTrace();
		}
	}

	/**
	 * Drops the in-memory token and posting client and wipes the stored file, but keeps the login
	 * client and request token.
	 */
	public void LogOutTwitterMgr()
	{
		mAcToken = null;
		m_pTwitterUpdate = null;

		clear();
	}

	public void SetAccessToken(String pin)
	{
		try {
			// Needs m_pTwitterLogIn and mRqToken from an earlier LogInTwitterMgr on this same
			// instance.
			mAcToken = m_pTwitterLogIn.getOAuthAccessToken(mRqToken, pin);

			Log.v("LogTest", "AccessToken obtained");

		} catch (TwitterException e) {
			e.printStackTrace();
		}

		// save acts only when mAcToken is non-null, so a failed exchange with no earlier token
		// stores and reports nothing.
		save();
	}
	
	/**
	 * Twitter Access Tokenをプリファレンスに保存する
	 */
	public boolean save() 
	{
		boolean aRet = false;

		if (mAcToken != null) {
			Log.v("LogTest", "SaveToken");
			// Mode 0 is Context.MODE_PRIVATE.
			SharedPreferences pref = m_pActivity.getSharedPreferences(KEY, 0);
			SharedPreferences.Editor editor = pref.edit();
			editor.putString(ACCESS_TOKEN, mAcToken.getToken());
			editor.putString(TOKEN_SECRET, mAcToken.getTokenSecret());

			// Success is reported before the edit is committed, and the commit result becomes
			// save's return value.
			m_pLogInReceivedCallback.onLogInReceived(true);

			aRet = editor.commit();
		}

		return aRet;
	}

	/**
	 * Twitter Access Tokenをプリファレンスから取得する
	 */
	public boolean restore() 
	{
		boolean aRet = false;

		SharedPreferences pref = m_pActivity.getSharedPreferences(KEY, 0);
		String token = pref.getString(ACCESS_TOKEN, null);
		String tokenSecret = pref.getString(TOKEN_SECRET, null);
		// Both values are needed; if either is absent, mAcToken stays unchanged and false is
		// returned. restore never fires the callback.
		if (token != null && tokenSecret != null) {
			Log.v("LogTest", "restoreToken");
			mAcToken = new AccessToken(token, tokenSecret);

			aRet = true;
		}

		return aRet;
	}

	/**
	 * プリファレンスのデータをクリアする
	 */
	private void clear() 
	{
		Log.v("LogTest", "clearToken");
		
		SharedPreferences pref = m_pActivity.getSharedPreferences(KEY, 0);
		SharedPreferences.Editor editor = pref.edit();
		// Removes every entry in the "twitter-session" file, not only the two token keys.
		editor.clear();
		editor.commit();
	}
		
	public void updateStatus(String strWrite)
	{
		// Nothing is posted or shown while logged out.
		if(mAcToken == null) {
			return;
		}
		
		Log.v("LogTest", "write");
		
		try {			
			// The client is built once and reused; LogOutTwitterMgr nulls it, so the next login
			// builds a fresh one with the new token.
			if (m_pTwitterUpdate == null)
			{
				ConfigurationBuilder confbuilder
				= new ConfigurationBuilder()
						.setDebugEnabled(true)
						.setOAuthConsumerKey(m_strConsumerKey)
						.setOAuthConsumerSecret(m_strConsumerSecret);

				TwitterFactory factory = new TwitterFactory(confbuilder.build());
				m_pTwitterUpdate = factory.getInstance(mAcToken);
			}
			
			m_pTwitterUpdate.updateStatus(strWrite);

			Toast toast = Toast.makeText(m_pActivity, "Tweets succeed", Toast.LENGTH_LONG);
		    toast.setGravity(Gravity.CENTER_VERTICAL, 0,0);
		    toast.show();

		} 
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public boolean IsLandScape()
	{
		return m_bLandScape;
	}
}
