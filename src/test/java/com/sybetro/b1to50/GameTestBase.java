package com.sybetro.b1to50;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.anddev.andengine.entity.scene.Scene;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/** Starts the game as a phone would, with the stand-in server, and drives it by the clock and touches. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	static final String SERIAL = "device-1";
	static StandInServer s_pServer;

	ActivityController<GameActivity> m_Controller;
	GameActivity m_pActivity;

	@BeforeClass
	public static void startServer() throws Exception {
		// One server serves every test class in the JVM, on the port given by the standin.port
		// property.
		if(s_pServer == null)
			s_pServer = StandInServer.start(Integer.getInteger("standin.port"), "5");
	}

	@Before
	public void clearServer() {
		// Each test starts with no records, so counts begin at 0.
		s_pServer.m_Records.clear();
		s_pServer.m_Statuses.clear();
	}

	/** Starts GameActivity and waits until the main menu has slid in. */
	GameActivity start() {
		Context app = org.robolectric.RuntimeEnvironment.getApplication();
		// This is set before setup, because the game sends the device id as the record's serial.
		shadowOf((TelephonyManager)app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(SERIAL);
		m_Controller = Robolectric.buildActivity(GameActivity.class).setup();
		m_pActivity = m_Controller.get();
		// Four seconds cover the loading and the main menu's slide.
		idle(4);
		return m_pActivity;
	}

	Scene scene() {
		return m_pActivity.getEngine().getScene();
	}

	/** Touches a button and waits for the scene switch to end on pScene. */
	<T extends Scene> T enter(float x, float y, T pScene) {
		touch(x, y);
		idle(1);
		assertSame(pScene, scene());
		return pScene;
	}

	/** Waits up to 5 s for the stand-in server to hold iCount records, which the game sends on threads of their own. */
	static void waitForRecords(int iCount) throws InterruptedException {
		// It polls 100 times 50 ms, about 5 s, and returns without failing; callers assert the
		// count.
		for(int i = 0; i < 100 && s_pServer.m_Records.size() < iCount; i++)
			Thread.sleep(50);
	}

	static void idle(float fSeconds) {
		// This advances Robolectric's clock and runs the main looper tasks now due; fractions of a
		// millisecond are dropped.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long)(fSeconds * 1000)));
	}

	/** Touches down and up at a point of the 320x480 scene, through the RenderSurfaceView. */
	void touch(float x, float y) {
		View view = m_pActivity.findViewById(R.id.rendersurfaceview);
		// This scales from scene to view pixels; on a 640x960 view, (160, 240) becomes (320, 480).
		float vx = x * view.getWidth() / 320f;
		float vy = y * view.getHeight() / 480f;
		long now = SystemClock.uptimeMillis();
		// Down and up share one time, so this is a tap.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, vx, vy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, vx, vy, 0));
	}
}
