/*
 * Builds a banner view from the imported SDK, sets logging listeners for click, fail, load,
 * will-load and close, then adds the view to the manager's RelativeLayout. m_bShow turns true on
 * the first successful load. Until that happens, and only with cNext 'N', a no-ad error pauses and
 * hides this view and calls the manager's main AdsNextLoad so another network can take the slot.
 * onPause and onResume forward the activity lifecycle to the view.
 */
package com.sybetro.AdManager;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import net.daum.adam.publisher.AdView;
import net.daum.adam.publisher.impl.AdError;

public class AdManagerAdam {
	AdManager 	m_pManager;
	AdView		m_pAdam;
	boolean		m_bShow;
	boolean		m_bNext;
	
	public AdManagerAdam(AdManager pManager, char cNext) {
		m_pManager			= null;
		m_pAdam				= null;
		m_bShow				= false;
		m_bNext				= false;
		
		m_pManager			= pManager;
		
		if(cNext=='N')
			m_bNext			= true;
		
		m_pAdam = new AdView(m_pManager.m_pActivity);
		
		m_pAdam.setOnAdClickedListener(new AdView.OnAdClickedListener() {
			@Override
			public void OnAdClicked() {
				Log.e("WR_AdManager", "Adam Click");
			}
		});
		
		m_pAdam.setOnAdFailedListener(new AdView.OnAdFailedListener() {
			@Override
			public void OnAdFailed(AdError error, String message) {
				Log.e("WR_AdManager", "Adam Fail! : " + message);
				// Hand-off happens only before any ad has loaded, so a failure after a success
				// keeps this view in place. Error kinds other than no-ad are only logged.
				if(m_bShow==false && m_bNext==true) {
					if(error==AdError.AD_DOWNLOAD_ERROR_NOAD) {
						m_pAdam.pause();
						m_pAdam.setVisibility(View.INVISIBLE);
						m_pManager.m_pAdManagerMain.AdsNextLoad();
					}
				}
			}
			
		});
		
		m_pAdam.setOnAdLoadedListener(new AdView.OnAdLoadedListener() {
			@Override
			public void OnAdLoaded() {
				Log.e("WR_AdManager", "Adam Ok");
				m_bShow = true;
			}
		});
		
		m_pAdam.setOnAdWillLoadListener(new AdView.OnAdWillLoadListener() {
			@Override
			public void OnAdWillLoad(String url) {
				Log.e("WR_AdManager", "Adam Load : " + url);
			}
		});
		
		m_pAdam.setOnAdClosedListener(new AdView.OnAdClosedListener() {
			@Override
			public void OnAdClosed() {
				Log.e("WR_AdManager", "Adam Close");
			}
			
		});
		
		m_pAdam.setClientId(m_pManager.m_strAdamID);    //필수 설정
		m_pAdam.setRequestInterval(40); //선택 설정(애니메이션 효과 없음, 애니메이션 시간 설정등)
		m_pAdam.setAnimationType(AdView.AnimationType.NONE);
		m_pAdam.setVisibility(View.VISIBLE);  //실제광고를 받아 보고자 할 때 설정
		
		// Listeners and settings are applied before the view joins the layout. The cast assumes
		// the manager's view id names a RelativeLayout.
		RelativeLayout pView = (RelativeLayout)m_pManager.m_pActivity.findViewById(m_pManager.m_iAdManagerViewID);
		pView.addView(m_pAdam);
	}
	
	public void onPause() {
		m_pAdam.pause();
	}
	
	public void onResume() {
		m_pAdam.resume();
	}
	
}
