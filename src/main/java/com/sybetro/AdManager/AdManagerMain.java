package com.sybetro.AdManager;

/**
 * Builds the ad networks one at a time in a fixed order: AdMob, Ad@m, InMobi, AdMaker. Each one
 * but the last is built with 'N', so when it has no ad it calls AdsNextLoad for the next one.
 */
public class AdManagerMain {
	AdManager m_pManager;
	
	AdManagerAdmob		m_pAdmob;
	AdManagerAdam		m_pAdam;
	AdManagerInmobi		m_pInmobi;
	AdManagerAdMaker	m_pAdMaker;
	
	// 만든 네트워크 수, 마지막에 만든 것이 보이는 것
	int m_iLoadCount;
	
	public AdManagerMain(AdManager pManager) {
		m_pManager		= pManager;
		m_iLoadCount	= 0;
	}
	
	/**
	 * Each call builds the next network in the order above. After the fourth, calls change nothing
	 * and the count stays at 4.
	 */
	public void AdsNextLoad() {
		switch(m_iLoadCount) {
		case 0:
			m_pAdmob = new AdManagerAdmob(m_pManager, 'N');
			break;
		case 1:
			m_pAdam = new AdManagerAdam(m_pManager, 'N');
			break;
		case 2:
			m_pInmobi = new AdManagerInmobi(m_pManager, 'N');
			break;
		case 3:
			m_pAdMaker = new AdManagerAdMaker(m_pManager, ' ');
			break;
		default:
			return;
		}
		m_iLoadCount++;
	}
	
	/**
	 * Only the network built last is paused, since it is the one showing. Before the first build
	 * nothing is paused.
	 */
	public void onPause() {
		switch(m_iLoadCount) {
		case 1: m_pAdmob.onPause(); break;
		case 2: m_pAdam.onPause(); break;
		case 3: m_pInmobi.onPause(); break;
		case 4: m_pAdMaker.onPause(); break;
		}
	}
	
	public void onResume() {
		switch(m_iLoadCount) {
		case 1: m_pAdmob.onResume(); break;
		case 2: m_pAdam.onResume(); break;
		case 3: m_pInmobi.onResume(); break;
		case 4: m_pAdMaker.onResume(); break;
		}
	}
}
