/*
 * Checks three things: Show builds the four ad views one by one in AdManagerMain's order and hides
 * each earlier one, pause and resume reach only the last view, and Show called off the main thread
 * still adds its view on the main thread.
 */
package com.sybetro.b1to50;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RelativeLayout;

import mediba.ad.sdk.android.openx.MasAdView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AdTest extends GameTestBase {
	@Test
	public void networksHandOverInOrderAndFollowPauseResume() {
		m_Controller = Robolectric.buildActivity(GameActivity.class).setup();
		m_pActivity = m_Controller.get();
		RelativeLayout layout = m_pActivity.findViewById(R.id.admanager);
		idle(1.5f);
		assertEquals(0, layout.getChildCount());

		// each network's "no fill" comes a second after it asks and builds the next one
		Class<?>[] order = { com.google.ads.AdView.class, net.daum.adam.publisher.AdView.class, com.inmobi.androidsdk.IMAdView.class, MasAdView.class };
		for(int i = 0; i < order.length; i++) {
			idle(1);
			assertEquals(i + 1, layout.getChildCount());
			assertEquals(order[i], layout.getChildAt(i).getClass());
			// Earlier views stay in the layout but are hidden, so the count grows by one at each
			// step.
			for(int j = 0; j < i; j++)
				assertEquals(View.INVISIBLE, layout.getChildAt(j).getVisibility());
		}
		// The last network is built with ' ', so it asks for no next one and the count stays at 4.
		idle(3);
		assertEquals(4, layout.getChildCount());

		MasAdView last = (MasAdView)layout.getChildAt(3);
		m_Controller.pause();
		assertTrue(last.isStopped());
		m_Controller.resume();
		assertFalse(last.isStopped());
	}

	@Test
	public void showFromTheUpdateThreadBuildsOnTheMainThread() throws Exception {
		m_Controller = Robolectric.buildActivity(GameActivity.class).setup();
		m_pActivity = m_Controller.get();
		RelativeLayout layout = m_pActivity.findViewById(R.id.admanager);
		// on AndEngine the loading's modifier listener calls Show on the engine's update thread
		Thread update = new Thread(GameActivity.s_pAdManager::Show);
		update.start();
		update.join();
		// Show only posts to the UI thread, so the view appears once the main looper runs.
		assertEquals(0, layout.getChildCount());
		idle(0);
		assertEquals(com.google.ads.AdView.class, layout.getChildAt(0).getClass());
	}
}
