package com.sybetro.AdManager;

import android.app.Activity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Holds what the ad networks read (the activity, the layout they go in and their ids) and shows
 * the banner once loading ends. It also sends the game's HTTP messages.
 */
public class AdManager {
	Activity	m_pActivity;
	int			m_iAdManagerViewID;
	String		m_strAdmobID;
	String		m_strAdamID;
	String		m_strInmobiID;
	String		m_strAdMakerID;
	AdManagerMain m_pAdManagerMain;
	
	public AdManager(Activity pActivity, int iAdManagerViewID, String strAdmobID, String strAdamID, String strInmobiID, String strAdMakerID) {
		m_pActivity			= pActivity;
		m_iAdManagerViewID	= iAdManagerViewID;
		m_strAdmobID		= strAdmobID;
		m_strAdamID			= strAdamID;
		m_strInmobiID		= strInmobiID;
		m_strAdMakerID		= strAdMakerID;
		m_pAdManagerMain	= new AdManagerMain(this);
	}
	
	/**
	 * Builds the first network on the UI thread, as its views need; the others follow as each one
	 * has no ad.
	 */
	public void Show() {
		// When called off the UI thread, as from the engine's update thread, the build is only
		// posted, and nothing appears until the main looper runs it.
		m_pActivity.runOnUiThread(new Runnable() {
			public void run() {
				m_pAdManagerMain.AdsNextLoad();
			}
		});
	}
	
	public void onPause() {
		m_pAdManagerMain.onPause();
	}
	
	public void onResume() {
		m_pAdManagerMain.onResume();
	}
	
	/**
	 * POSTs parameters that are already URL encoded on a thread of its own. Errors are ignored;
	 * the caller does not wait for an answer.
	 */
	public void SendHTTPMessageEncode(final String strURL, final String strParameter) {
		new Thread() {
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection)new URL(strURL).openConnection();
					// Each wait is capped at 5 s, so the thread cannot hang on a silent server.
					conn.setConnectTimeout(5000);
					conn.setReadTimeout(5000);
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					OutputStream out = conn.getOutputStream();
					// A null URL or parameter throws inside the try, and nothing is sent.
					out.write(strParameter.getBytes("UTF-8"));
					out.close();
					// Reading the response code is what completes the exchange; closing the output
					// stream alone does not send the buffered body.
					conn.getResponseCode();
					conn.disconnect();
				} catch(Exception e) {
				}
			}
		}.start();
	}
}
