/*
 * Wraps one banner view from the imported ad SDK and places it in the RelativeLayout that the
 * shared AdManager names by view id, so that layout must already exist when the constructor runs.
 * The constructor creates the view, gives it the manager's unit id, attaches the inner listener
 * and adds it to the layout. onPause and onResume stop and start the view with the activity. On a
 * failed load with chaining on, the view is stopped and the manager's main object loads the next
 * network.
 */
package com.sybetro.AdManager;

import android.util.Log;
import android.widget.RelativeLayout;

import mediba.ad.sdk.android.openx.MasAdListener;
import mediba.ad.sdk.android.openx.MasAdView;

public class AdManagerAdMaker {
AdManager m_pManager;
	
	MasAdView		m_pAdMaker;
	boolean			m_bShow;
	boolean			m_bNext;
	
	public AdManagerAdMaker(AdManager pManager, char cNext) {
		m_pManager			= null;
		m_pAdMaker			= null;
		m_bShow 			= false;
		m_bNext				= false;
		
		m_pManager			= pManager;
		
		// Only 'N' turns chaining on; any other character leaves failures as log lines only.
		if(cNext=='N')
			m_bNext			= true;
		
		// AdMaker
		m_pAdMaker = new MasAdView(m_pManager.m_pActivity);
        m_pAdMaker.setAuid(m_pManager.m_strAdMakerID);
        m_pAdMaker.setAdListener(new AdListener());
		RelativeLayout pView = (RelativeLayout)m_pManager.m_pActivity.findViewById(m_pManager.m_iAdManagerViewID);
		pView.addView(m_pAdMaker);        
	}
	
	public void onPause() {
		m_pAdMaker.stop();
	}
	
	public void onResume() {
		m_pAdMaker.start();
	}
	
	private class AdListener extends MasAdListener {
		@Override
		public void onReceiveAd() {
			Log.e("WR_AdManager", "AdMaker Ok");
		}

		@Override
		public void onFailedToReceiveAd() {
			Log.e("WR_AdManager", "AdMaker Fail!");
			if(m_bNext==true) {
				m_pAdMaker.stop();
				m_pManager.m_pAdManagerMain.AdsNextLoad();
			}
		}

		@Override
		public void onReceiveRefreshedAd() {
			Log.e("WR_AdManager", "AdMaker Refresh Ok");
		}

		@Override
		public void onFailedToReceiveRefreshedAd() {
			Log.e("WR_AdManager", "AdMaker Refresh Fail!");
		}
	}
}
