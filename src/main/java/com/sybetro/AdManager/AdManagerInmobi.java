/*
 * Adds a banner view to the manager's RelativeLayout, keeps one request object, loads it and sets
 * a refresh interval of 40. This object is the view's listener. onAdRequestCompleted marks
 * m_bShow. Before any success, a no-fill either hands off to the manager's AdsNextLoad when cNext
 * is 'N', or requests again with the same request object. Lifecycle calls only change visibility.
 */
package com.sybetro.AdManager;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.inmobi.androidsdk.IMAdListener;
import com.inmobi.androidsdk.IMAdRequest;
import com.inmobi.androidsdk.IMAdView;

public class AdManagerInmobi implements IMAdListener {
	AdManager	m_pManager;
	IMAdView	m_pInmobiView;
	boolean		m_bShow;
	boolean		m_bNext;
	IMAdRequest	m_pAdRequest;
		
	public AdManagerInmobi(AdManager pManager, char cNext) {
		m_pManager			= null;
		m_pInmobiView		= null;
		m_bShow 			= false;
		m_bNext				= false;
		m_pAdRequest		= null;
		
		m_pManager			= pManager;
		
		if(cNext=='N')
			m_bNext			= true;
		
		// 15 : ad unit size
		m_pInmobiView = new IMAdView(m_pManager.m_pActivity, 15, m_pManager.m_strInmobiID);
		RelativeLayout pView = (RelativeLayout)m_pManager.m_pActivity.findViewById(m_pManager.m_iAdManagerViewID);
		pView.addView(m_pInmobiView);
		
		// Kept in a field so the no-fill retry in onAdRequestFailed can reuse the same request.
		m_pAdRequest = new IMAdRequest();
    	m_pInmobiView.setIMAdRequest(m_pAdRequest);
		m_pInmobiView.loadNewAd(m_pAdRequest);
		m_pInmobiView.setIMAdListener(this);
		m_pInmobiView.setRefreshInterval(40);
	}
	
	public void onResume() {
		m_pInmobiView.setVisibility(View.VISIBLE);
	}
	
	public void onPause() {
		m_pInmobiView.setVisibility(View.INVISIBLE);
	}
	
	/*
	 * IMAdListener override
	 * */

	@Override
	public void onShowAdScreen(IMAdView adView) { 
		Log.e("WR_AdManager", "onShowAdScreen, adView : "+adView);
	}

	@Override
	public void onDismissAdScreen(IMAdView adView) {  
		Log.e("WR_AdManager", "onDismissAdScreen, adView : "+adView);
	}

	@Override
	public void onAdRequestCompleted(IMAdView adView) {  
		Log.e("WR_AdManager", "onAdRequestCompleted, adView : "+adView);
		m_bShow = true;
	}

	@Override
	public void onAdRequestFailed(IMAdView adView, IMAdRequest.ErrorCode errorCode) {  
		Log.e("WR_AdManager", "onAdRequestFailed, adView : "+adView+", errorCode : "+errorCode);
		// Once an ad has been shown, every later failure is only logged.
		if(m_bShow==false) {
			if(m_bNext==true) {
				if(errorCode==IMAdRequest.ErrorCode.NO_FILL) {
					m_pInmobiView.setEnabled(false);
					m_pInmobiView.setVisibility(View.INVISIBLE);
					m_pManager.m_pAdManagerMain.AdsNextLoad();
				}
			}
			else {
				// Without chaining, each no-fill triggers an immediate new request, so this
				// repeats as long as no-fill keeps coming back.
				if(errorCode==IMAdRequest.ErrorCode.NO_FILL)
					m_pInmobiView.loadNewAd(m_pAdRequest);
			}
		}
	}

	@Override
	public void onLeaveApplication(IMAdView adView) {  
		Log.e("WR_AdManager", "onLeaveApplication, adView : "+adView);
	}
}
