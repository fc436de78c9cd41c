/*
 * Puts a standard-size banner into the manager's RelativeLayout and implements the SDK listener
 * itself, so this object receives the view's callbacks. The constructor adds the view, registers
 * the listener and issues one request. onReceiveAd sets m_bShow. A no-fill failure before that,
 * with cNext 'N', disables and hides the view and calls the manager's AdsNextLoad. onPause and
 * onResume only toggle visibility; they do not stop requests.
 */
package com.sybetro.AdManager;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class AdManagerAdmob implements AdListener {
	AdManager	m_pManager;
	AdView		m_pAdMobView;
	boolean		m_bShow;
	boolean		m_bNext;
	
	public AdManagerAdmob(AdManager pManager, char cNext) {
		m_pManager			= null;
		m_pAdMobView		= null;
		m_bShow 			= false;
		m_bNext				= false;
		
		m_pManager			= pManager;
		
		if(cNext=='N')
			m_bNext			= true;
		
		// AdMob
		m_pAdMobView = new AdView(m_pManager.m_pActivity, AdSize.BANNER, m_pManager.m_strAdmobID);
		RelativeLayout pView = (RelativeLayout)m_pManager.m_pActivity.findViewById(m_pManager.m_iAdManagerViewID);
		pView.addView(m_pAdMobView);
		// Registered before loadAd so the result of the first request reaches this object.
		m_pAdMobView.setAdListener(this);
		AdRequest request = new AdRequest();
		m_pAdMobView.loadAd(request);
	}
	
	public void onPause() {
		m_pAdMobView.setVisibility(View.INVISIBLE);
	}
	
	public void onResume() {
		m_pAdMobView.setVisibility(View.VISIBLE);
	}
	
	/*
	 * AdListener override
	 * */
	@Override
	public void onDismissScreen(Ad ad) {
		
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
		Log.e("WR_AdManager", "Admob Fail!");
		// Failures after a success, failures with chaining off, and error codes other than no-fill
		// are only logged.
		if(m_bShow==false) {
			if(m_bNext==true) {
				if(error==AdRequest.ErrorCode.NO_FILL) {
					m_pAdMobView.setEnabled(false);
					m_pAdMobView.setVisibility(View.INVISIBLE);
					m_pManager.m_pAdManagerMain.AdsNextLoad();
				}
			}
		}
	}

	@Override
	public void onLeaveApplication(Ad ad) {
		
	}
	
	@Override
	public void onPresentScreen(Ad ad) {
		
	}

	@Override
	public void onReceiveAd(Ad ad) {
		Log.e("WR_AdManager", "Admob Ok");
		m_bShow = true;
	}
}
