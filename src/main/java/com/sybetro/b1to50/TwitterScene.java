/*
 * Shows the Twitter settings screen: the main background and title animation, a log-in or log-out
 * button sharing one spot, and a check button that toggles whether tweets are on. A button's
 * ACTION_DOWN stores its code in m_iClicked, and its ACTION_UP acts only if that code is still
 * there; a release caught by the scene listener clears it. The constructor creates the shared
 * TwitterMgr with this scene as callback and restores the saved login; later results arrive
 * through onLogInReceived, which updates m_bLogIn and the visible button.
 */
package com.sybetro.b1to50;

import com.sybetro.twittermanager.TwitterMgr;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class TwitterScene extends MySceneBase implements
		Scene.IOnSceneTouchListener, TwitterMgr.LogInReceivedCallback {

	/**
	 * Code of the last pressed button: 0 none, 2 log in, 3 log out, 4 tweets check.
	 */
	int m_iClicked;
	boolean m_bLogIn;

	// 멤버버튼들
	final TiledSprite m_pLogInButton;
	final TiledSprite m_pLogOutButton;
	final TiledSprite m_pTweetsCheckButton;

	public static final String TWITTER_CONSUMER_KEY = "YOUR_TWITTER_CONSUMER_KEY";
	public static final String TWITTER_CONSUMER_SECRET = "YOUR_TWITTER_CONSUMER_SECRET";

	public TwitterScene(int Layers) {
		super(Layers);
		setBackgroundEnabled(false);

		// 메인 한장 Sprite로 분리해놓은걸 배경에 붙인다.
		getLayer(0).addEntity(
				new Sprite(0, 0, GameActivity.s_pTextureMgr.m_pTextureRegion_MainBg0));
		getLayer(0).addEntity(
				new Sprite(160, 0, GameActivity.s_pTextureMgr.m_pTextureRegion_MainBg1));
		getLayer(0).addEntity(
				new Sprite(0, 52, GameActivity.s_pTextureMgr.m_pTextureRegion_MainBg2));
		
		AnimatedSprite TitleAni = new AnimatedSprite(50, 110, GameActivity.s_pTextureMgr.m_pTiledTextureRegion_Title);
		// Six frames looped, the fifth held for 3000 ms and the rest for 500 ms.
		TitleAni.animate(new long[]{500, 500, 500, 500, 3000, 500}, 0, 5, true);
		getTopLayer().addEntity(TitleAni);

		// ===== 로그인 버튼. =====
		m_pLogInButton = new TiledSprite(220, 440,
				GameActivity.s_pTextureMgr.m_pTR_LogInButton) {
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				boolean bTouch = true;
				// Both log buttons stay registered at the same place while one is hidden, so
				// returning false in the wrong state lets the touch fall through to the other
				// button.
				if (m_bLogIn) {
					bTouch = false;
				} else {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						setCurrentTileIndex(1);
						m_iClicked = 2;
					} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						// Acts only when the press also began on this button; otherwise the
						// release just resets the buttons.
						if (m_iClicked == 2) {
							LogInButton();
						} else
							SetAllButtonUp();
					}
				}

				return bTouch;
			}
		};
		registerTouchArea(m_pLogInButton);
		getBottomLayer().addEntity(m_pLogInButton);

		m_pLogOutButton = new TiledSprite(220, 440,
				GameActivity.s_pTextureMgr.m_pTR_LogOutButton) {
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				boolean bTouch = true;
				if (m_bLogIn == false) {
					bTouch = false;
				} else {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						setCurrentTileIndex(1);
						m_iClicked = 3;
					} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						if (m_iClicked == 3) {
							LogOutButton();
						} else
							SetAllButtonUp();
					}
				}

				return bTouch;
			}
		};
		registerTouchArea(m_pLogOutButton);
		getBottomLayer().addEntity(m_pLogOutButton);

		// ===== Tweets Check Button =====
		m_pTweetsCheckButton = new TiledSprite(60, 260,
				GameActivity.s_pTextureMgr.m_pTR_TweetsCheckButton) {
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					m_iClicked = 4;
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					if (m_iClicked == 4) {
						GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_BUTTON);
						// The new setting is saved at once.
						GameActivity.s_pDataMgr.m_bTweets = !GameActivity.s_pDataMgr.m_bTweets;
						m_pTweetsCheckButton
								.setCurrentTileIndex(GameActivity.s_pDataMgr.m_bTweets ? 1
										: 0);
						GameActivity.s_pDataMgr.SaveData();
					}
					// Runs on every release here, so the next tap must press again.
					SetAllButtonUp();
				}
				return true;
			}
		};
		registerTouchArea(m_pTweetsCheckButton);
		getBottomLayer().addEntity(m_pTweetsCheckButton);
		m_pTweetsCheckButton
				.setCurrentTileIndex(!GameActivity.s_pDataMgr.m_bTweets ? 0
						: 1);

		// 블랙 사각형
		getTopLayer().addEntity(m_BlackRect);
		m_BlackRect.setVisible(false);
		
		// Must come after the buttons exist, because the restored login goes straight to
		// SetLogButton, which touches both of them.
		TwitterMgr.s_pTwitterMgr = new TwitterMgr(false, TwitterScene.TWITTER_CONSUMER_KEY, TWITTER_CONSUMER_SECRET, GameActivity.s_pGameActivity, this);
		
		m_bLogIn = TwitterMgr.s_pTwitterMgr.restore();
		SetLogButton();
	}

	public boolean onSceneTouchEvent(final Scene pScene,
			final TouchEvent pSceneTouchEvent) {
		// A release that no button took, such as after dragging off a button, cancels the press.
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
			SetAllButtonUp();
		return true;
	}

	public void onEnterTransitionDidFinish() {
		// The scene listener is attached only once the entry transition finishes, so earlier
		// touches never reach onSceneTouchEvent.
		this.setOnSceneTouchListener(this);
	}

	void SetLogButton() {
		if (m_bLogIn) {
			m_pLogInButton.setVisible(false);
			m_pLogOutButton.setVisible(true);
		} else {
			m_pLogInButton.setVisible(true);
			m_pLogOutButton.setVisible(false);
		}
	}

	private void SetAllButtonUp() {
		m_pLogInButton.setCurrentTileIndex(0);
		m_pLogOutButton.setCurrentTileIndex(0);
		m_iClicked = 0;
	}

	// === 이벤트 ===
	void BackButton() {
		GameActivity.s_pGameActivity.ChangeMainScene();
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_BUTTON);
	}
	
	// 로그인 버튼.
	void LogInButton() {
		SetAllButtonUp();
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_BUTTON);

		// 트위터 로그인.
		TwitterMgr.s_pTwitterMgr.LogInTwitterMgr();
	}

	// 로그아웃 버튼.
	void LogOutButton() {
		SetAllButtonUp();
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_BUTTON);
		
		TwitterMgr.s_pTwitterMgr.LogOutTwitterMgr();
		
		
		// Logging out swaps the buttons at once, without waiting for a callback.
		m_bLogIn = false;
		SetLogButton();
	}

	@Override
	public void onLogInReceived(final boolean status) {
		// This comes on the login page's bridge thread; the scene is changed on the update thread.
		GameActivity.s_pGameActivity.runOnUpdateThread(new Runnable() {
			public void run() {
				m_bLogIn = status;
				SetLogButton();
			}
		});
	}
}
