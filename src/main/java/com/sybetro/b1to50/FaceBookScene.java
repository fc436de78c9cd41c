/*
 * Shows the signed-in player's profile and up to six friends who also added the app, with back,
 * login, logout, wall post and friend paging buttons. The constructor builds the layers and the
 * buttons. Each button uses m_iClicked so that its action runs only when a release lands on the
 * button that was pressed. On login, LoginDialogListener fires SessionEvents, SessionListener
 * saves the session and calls InitFaceBook, and then GetFaceBookUser loads the profile, picture
 * and friends with blocking requests. Friends go into m_pArrayFriend and are shown six at a time,
 * and SetAllButtonUp derives the prev/next tile states from m_iShowFriendPage and
 * m_iShowFriendPageMax.
 */
package com.sybetro.b1to50;

import android.os.Bundle;
import android.util.Log;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.BaseDialogListener;
import com.facebook.android.BaseRequestListener;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.SessionEvents;
import com.facebook.android.SessionStore;
import com.facebook.android.Util;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.json.JSONArray;
import org.json.JSONObject;

public class FaceBookScene extends MySceneBase implements Scene.IOnSceneTouchListener
{	
	Facebook m_pFaceBook;
	public static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
	/**
	 * An empty array, so authorize asks for no extra permissions.
	 */
	private static final String PERMISSIONS[] = new String[] {};
	/**
	 * One instance is registered in the constructor as both the auth listener and the logout
	 * listener.
	 */
	private SessionListener mSessionListener = new SessionListener();
	
	/**
	 * One row of the friends query: display name, user id and square picture URL, kept in query
	 * order in m_pArrayFriend.
	 */
	public class FriendData
	{		
		String m_strName;
		String m_strID;
		String m_strPic;
		
		FriendData(String strName, String strID, String strPic)
		{			
			m_strName = strName;
			m_strID = strID;
			m_strPic = strPic;					
		}
	}
	
	ArrayList<FriendData> m_pArrayFriend;
	
	/**
	 * Mirrors isSessionValid() as of the last InitFaceBook call. Every button except back checks
	 * it to decide whether to handle a touch.
	 */
	boolean m_bLogIn;
	
	FaceBookUser m_pFaceBookMe;
	/**
	 * Six fixed slots that are cleared and refilled for each page, never recreated.
	 */
	FaceBookUser m_pFaceBookFriend[];
	
	final TiledSprite m_pBackButton;
	final TiledSprite m_pLogInButton;
	final TiledSprite m_pLogOutButton;
	final TiledSprite m_pWallPostButton;
	final TiledSprite m_pPrevButton;
	final TiledSprite m_pNextButton;
	/**
	 * Current friend page, counted from 1, where 0 means no page is shown. The max is the page
	 * count, 0 when no friends are loaded.
	 */
	int m_iShowFriendPage;
	int m_iShowFriendPageMax;
	static final int MAX_SHOW_FRIEND = 6;
	/**
	 * The button that got the last ACTION_DOWN: 1 back, 2 login, 3 logout, 4 wall post, 5 prev, 6
	 * next, and 0 for none.
	 */
	int m_iClicked;
	

	public FaceBookScene(int pLayerCount) 
	{
		super(pLayerCount);
		this.setBackgroundEnabled(false);
		
		// Draw order matters: the background goes first, then the user slots, then the Bg1 overlay
		// on top of them.
		getLayer(0).addEntity(new Sprite(0, 0, GameActivity.s_pTextureMgr.m_pTR_FaceBookBg));

		m_pFaceBookMe = new FaceBookUser(true, 26, 58);
		getLayer(0).addEntity(m_pFaceBookMe);		
		
		m_pFaceBookFriend = new FaceBookUser[MAX_SHOW_FRIEND];
		m_pArrayFriend = new ArrayList<FriendData>();
		
		for( int i=0; i<MAX_SHOW_FRIEND; i++ )
		{
			// Three columns 101 px apart and two rows 125 px apart. For example, i=4 gives column
			// 1 and row 1, so (127, 328).
			m_pFaceBookFriend[i] = new FaceBookUser(false, 26 + (i%3) * 101, 203 + (i/3) * 125);
			getLayer(0).addEntity(m_pFaceBookFriend[i]);
		}		
		
		getLayer(0).addEntity(new Sprite(0, 0, GameActivity.s_pTextureMgr.m_pTR_FaceBookBg1));
		
		m_pFaceBook = new Facebook(APP_ID);		
		// The saved session is restored before the listeners are attached, so restoring does not
		// trigger them.
		SessionStore.restore(m_pFaceBook, GameActivity.s_pGameActivity);
		SessionEvents.addAuthListener(mSessionListener);
		SessionEvents.addLogoutListener(mSessionListener);	

		m_bLogIn = false;
		m_iShowFriendPage = 0;
		m_iShowFriendPageMax = 0;		
		
		// Button tiles are 0 for up and 1 for pressed. Prev and next also use 2 for disabled.
		m_pBackButton = new TiledSprite(0, 440, GameActivity.s_pTextureMgr.m_pTR_BackButton)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				boolean bTouch = true;
				
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)
				{
					this.setCurrentTileIndex( 1 );
					m_iClicked = 1;
				}
				else if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP)
				{
					// Unlike the other buttons, BackButton does not reset the tiles itself, so the
					// reset here runs on every release.
					if( m_iClicked == 1 )
						BackButton();
					
					SetAllButtonUp();
				}	
				
				return bTouch;
			}
		};		
		registerTouchArea(m_pBackButton);
		getBottomLayer().addEntity(m_pBackButton);
		
		m_pLogInButton = new TiledSprite(220, 440, GameActivity.s_pTextureMgr.m_pTR_LogInButton)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				// Login and logout sit at the same spot (220, 440). Only the one that matches
				// m_bLogIn handles the touch, and the other returns false.
				boolean bTouch = !m_bLogIn;
				
				if( bTouch )
				{
					if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)
					{
						this.setCurrentTileIndex( 1 );
						m_iClicked = 2;
					}
					else if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP)
					{
						if( m_iClicked == 2 )
							LogInButton();
						else
							SetAllButtonUp();
					}
				}
				
				return bTouch;
			}
		};		
		registerTouchArea(m_pLogInButton);
		getBottomLayer().addEntity(m_pLogInButton);
		
		m_pLogOutButton = new TiledSprite(220, 440, GameActivity.s_pTextureMgr.m_pTR_LogOutButton)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				boolean bTouch = m_bLogIn;
				
				if( bTouch )
				{
					if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)
					{
						this.setCurrentTileIndex( 1 );
						m_iClicked = 3;
					}
					else if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP)
					{
						if( m_iClicked == 3 )
							LogOutButton();
						else
							SetAllButtonUp();
					}
				}
				
				return bTouch;
			}
		};		
		registerTouchArea(m_pLogOutButton);
		getBottomLayer().addEntity(m_pLogOutButton);

		m_pWallPostButton = new TiledSprite(80, 440, GameActivity.s_pTextureMgr.m_pTR_WallPostButton)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				boolean bTouch = m_bLogIn;
				
				if( bTouch )
				{
					if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)
					{
						this.setCurrentTileIndex( 1 );
						m_iClicked = 4;
					}
					else if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP)
					{
						if( m_iClicked == 4 )
							WallPostButton();
						else
							SetAllButtonUp();
					}
				}
				
				return bTouch;
			}
		};		
		registerTouchArea(m_pWallPostButton);
		getBottomLayer().addEntity(m_pWallPostButton);
		
		m_pPrevButton = new TiledSprite(0, 235, GameActivity.s_pTextureMgr.m_pTR_PrevButton)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				boolean bTouch = false;
				
				// A disabled tile (2) makes prev ignore the touch, just as when logged out.
				if( m_bLogIn && m_pPrevButton.getCurrentTileIndex() != 2 )
				{
					bTouch = true;
					
					if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)
					{
						this.setCurrentTileIndex( 1 );
						m_iClicked = 5;
					}
					else if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP)
					{
						if( m_iClicked == 5 )
							PrevButton();
						else
							SetAllButtonUp();
					}
				}
				
				return bTouch;
			}
		};		
		registerTouchArea(m_pPrevButton);
		getBottomLayer().addEntity(m_pPrevButton);
		
		m_pNextButton = new TiledSprite(280, 235, GameActivity.s_pTextureMgr.m_pTR_NextButton)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				boolean bTouch = false;
				
				if( m_bLogIn && m_pNextButton.getCurrentTileIndex() != 2 )
				{
					bTouch = true;
					
					if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)
					{
						this.setCurrentTileIndex( 1 );
						m_iClicked = 6;
					}
					else if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP)
					{
						if( m_iClicked == 6 )
							NextButton();
						else
							SetAllButtonUp();
					}
				}
				
				return bTouch;
			}
		};		
		registerTouchArea(m_pNextButton);
		getBottomLayer().addEntity(m_pNextButton);		
		
		getTopLayer().addEntity(m_BlackRect);
		m_BlackRect.setVisible(false);
	}
	
	
	/**
	 * Receives releases that no button consumed, such as a press dragged off its button, and
	 * cancels the press by resetting m_iClicked to 0.
	 */
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) 
	{
		if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP)
		{
			SetAllButtonUp();

		}
		return true;
	}
	
	@Override
	public void onEnterTransitionDidFinish()
    {
		setOnSceneTouchListener(this);
		
    	// If logged in but the player's own slot is not visible yet, the profile and friends are
    	// fetched with blocking network calls. Otherwise only the scores are refreshed.
    	if( m_bLogIn && !m_pFaceBookMe.isVisible() )
    	{ 		
    		GetFaceBookUser();
    	}
    	else
    	{
    		UpDateScore();
    	}
    }
	
	
	void UpDateScore()
	{
		// Calls GetScore on the player's slot and on all six friend slots, including empty ones.
		m_pFaceBookMe.GetScore();
		
		for( int i=0; i<MAX_SHOW_FRIEND; i++ )
		{
			m_pFaceBookFriend[i].GetScore();
		}
	}
	
	
	/**
	 * Also clears m_iClicked. For example, with max 3, page 1 disables prev and enables next, and
	 * page 3 does the reverse. With max 0, both are disabled.
	 */
	private void SetAllButtonUp()
	{
		m_pBackButton.setCurrentTileIndex( 0 );
		m_pLogInButton.setCurrentTileIndex( 0 );
		m_pLogOutButton.setCurrentTileIndex( 0 );
		m_pWallPostButton.setCurrentTileIndex( 0 );
		
		if( m_iShowFriendPageMax == 0 )
		{
			m_pPrevButton.setCurrentTileIndex( 2 );
			m_pNextButton.setCurrentTileIndex( 2 );
		}		
		else
		{
			if( m_iShowFriendPage > 1 )
				m_pPrevButton.setCurrentTileIndex( 0 );
			else
				m_pPrevButton.setCurrentTileIndex( 2 );
			
			if( m_iShowFriendPage < m_iShowFriendPageMax )
				m_pNextButton.setCurrentTileIndex( 0 );
			else
				m_pNextButton.setCurrentTileIndex( 2 );
		}
		
		m_iClicked = 0;
	}
	
	
	void BackButton() 
	{
		GameActivity.s_pGameActivity.ChangeMainScene();	
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_BUTTON);
	}
	
		
	void LogInButton() 
	{
		SetAllButtonUp();
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_BUTTON);

		// The authorize dialog reports back to LoginDialogListener.
		m_pFaceBook.authorize(GameActivity.s_pGameActivity, PERMISSIONS, new LoginDialogListener());	
	}
	
	void LogOutButton() 
	{	
		SetAllButtonUp();
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_BUTTON);
		
		// Listeners are told at once, and LogoutRequestListener receives the finish from the async
		// runner.
		SessionEvents.onLogoutBegin();
		AsyncFacebookRunner asyncRunner= new AsyncFacebookRunner(m_pFaceBook);
		asyncRunner.logout(GameActivity.s_pGameActivity, new LogoutRequestListener());
	}
	
	
	void WallPostButton() 
	{	
		SetAllButtonUp();
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_BUTTON);
		
		Bundle parameters = new Bundle();
		
		parameters.putString("user_message_prompt", "Show off your record. Tell your friends how fast you are!");
		// The attachment parameter is one JSON string, with its quotes escaped for Java.
		parameters.putString("attachment", "{\"name\":\"1to50\",\"href\":\"https://market.android.com/details?id=com.sybetro.b1to50\",\"caption\":\"It's free. Get it now!\",\"description\":\"1to50 is a easy and fun game of touching from 1 to 50 as fast as you can.It's the incredibly simple but insanely addictive. Try out your agility in touch!\",\"media\":[{\"type\":\"image\",\"src\":\"http://studio.example/facebook/1to50/facebookicon.jpg\",\"href\":\"https://market.android.com/details?id=com.sybetro.b1to50\"}],\"properties\":{\"studio's link\":{\"text\":\"www.studio.example\",\"href\":\"http://www.studio.example\"}}}");
		
		// The stream.publish dialog result, with post_id if a post was made, goes to
		// WallPostDialogListener.
		m_pFaceBook.dialog(GameActivity.s_pGameActivity, "stream.publish", parameters, new WallPostDialogListener());
	}
	
	
	void PrevButton() 
	{
		SetAllButtonUp();
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_BUTTON);
		
		// Pages outside 1..max are ignored by ShowPageFaceBookFriend, so repeated taps at an edge
		// do nothing.
		ShowPageFaceBookFriend( m_iShowFriendPage - 1 );
	}
	
	void NextButton() 
	{
		SetAllButtonUp();
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_BUTTON);
		
		ShowPageFaceBookFriend( m_iShowFriendPage + 1 );
	}
	
	
	
	
	/**
	 * Called after auth succeeds and after logout finishes. It syncs m_bLogIn and swaps which of
	 * the two buttons at (220, 440) is visible.
	 */
	void InitFaceBook()
	{
		m_bLogIn = m_pFaceBook.isSessionValid();
		
		if( m_bLogIn )
		{
			m_pLogInButton.setVisible(false);
			m_pLogOutButton.setVisible(true);
		}
		else
		{
			m_pLogInButton.setVisible(true);
			m_pLogOutButton.setVisible(false);
		}
		
		SetAllButtonUp();
	}
	
	
	private final class LoginDialogListener implements Facebook.DialogListener 
	{
		public void onComplete(Bundle values) 
		{
			// Notifies the listeners, which save the session and refresh the buttons, before the
			// profile is fetched. This runs on the UI thread, so the blocking requests go to the
			// update thread.
			SessionEvents.onLoginSuccess();
			GameActivity.s_pGameActivity.runOnUpdateThread(new Runnable()
			{
				public void run()
				{
					GetFaceBookUser();
				}
			});
		}

		/**
		 * Facebook errors, dialog errors and cancel are all reported as a login error, and the
		 * session is left unchanged.
		 */
		public void onFacebookError(FacebookError error) 
		{
			SessionEvents.onLoginError(error.getMessage());
		}
		
		public void onError(DialogError error) 
		{
			SessionEvents.onLoginError(error.getMessage());
		}

		public void onCancel() 
		{
			SessionEvents.onLoginError("Action Canceled");
		}
	}
	
	
	/**
	 * Runs three blocking requests in order: me, then the picture, then the friends. A failure in
	 * the me request skips both later steps. requestQuery and getFriendList each catch their own
	 * exceptions, so a failed picture still lets the friends load.
	 */
	public void GetFaceBookUser()
	{
		
		Log.d("Tests", "Testing request for 'me'");
		String result = null;
		try 
		{
			result = m_pFaceBook.request("me");
			JSONObject newObject = Util.parseJson(result);
			
			String strName = newObject.getString("name");
			String strID = newObject.getString("id");
			
			m_pFaceBookMe.SetName(strName, strID);			
			// Stores the player's id in the shared data manager, where other code can read it.
			GameActivity.s_pDataMgr.m_strFaceBookID = strID;
		
			requestQuery( String.format("select pic from profile where id=%s;", strID ));
			
			// The query keeps only friends with has_added_app=1 who appear in the friend table for
			// the player's uid.
			getFriendList( String.format("SELECT uid,name,pic_square FROM user WHERE has_added_app=1 and uid IN (select uid2 from friend where uid1 == %s)", newObject.getString("id") ));
		}

		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Expects an FQL response that is an array holding one object. Cutting at the first '{' drops
	 * the leading '[' so that object parses, and only its pic field is used. With no '{', indexOf
	 * returns -1 and substring throws, which the catch below absorbs.
	 */
	public void requestQuery( String fql) throws FacebookError 
	{
			
			Bundle parameters = new Bundle();

			try {
				String mAccessToken = m_pFaceBook.getAccessToken();
				parameters.putString("format", "json");
				parameters.putString("access_token", mAccessToken);
				parameters.putString("query", fql);

				// Both callers in this class pass a non-null query, so the fql.query endpoint is
				// used.
				String url = (fql == null) ? "https://api.facebook.com/restserver.php"
						: "https://api.facebook.com/method/fql.query";
				
				String response = Util.openUrl(url, "GET", parameters);
				int bracket=response.indexOf('{');
				response=response.substring(bracket);
				
				JSONObject objp = Util.parseJson(response);
				m_pFaceBookMe.SetUrlTexture(objp.getString("pic"));
				

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	public void getFriendList(String fql) throws FacebookError
	{
		System.out.println("I am in getFriendList()");
		Bundle parameters1 = new Bundle();
		// The token is read outside the try block.
		String mAccessToken = m_pFaceBook.getAccessToken();
		try {

			parameters1.putString("format", "json");
			parameters1.putString("access_token",mAccessToken);
			parameters1.putString("query", fql);
			String url = (fql == null) ? "https://api.facebook.com/restserver.php"
					: "https://api.facebook.com/method/fql.query";
			
			String response = Util.openUrl(url, "GET", parameters1);
			
			// wrap the returned array in an object so it can be parsed as JSON
			response =  "{\"data\":" + response;
			
			response = response + "}";
			
			JSONObject jObject = Util.parseJson(response);
			
			JSONArray jaaData= jObject.optJSONArray("data");		
			
			if( jaaData != null )
			{
				
				for (int i = 0; i < jaaData.length(); i++)
				{ 
					//getting the data in an array and separating name and pic
					JSONObject jData = jaaData.getJSONObject(i); 
					String name = jData.getString("name");
					String pic = jData.getString("pic_square");
					String uid = jData.getString("uid");
					
					// Rows are appended to the friends already in the list. The list is emptied
					// only in onLogoutFinish.
					m_pArrayFriend.add( new FriendData(name, uid, pic) );
				}
				
				int nFriendSize = m_pArrayFriend.size();
				
				// Page 0 is set so that ShowPageFaceBookFriend(1) below is always in range when at
				// least one friend came back.
				m_iShowFriendPage = 0;
				// Ceiling division. For example, 13 friends gives (13+5)/6 = 3 pages, and 0
				// friends gives 0 pages, which makes the call below a no-op.
				m_iShowFriendPageMax = (nFriendSize + MAX_SHOW_FRIEND - 1) / MAX_SHOW_FRIEND;
								
				ShowPageFaceBookFriend( 1 );
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	void ShowPageFaceBookFriend( int iPage )
	{
		// Rejects pages outside 1..max, including any page when max is 0.
		if( iPage > m_iShowFriendPageMax || iPage < 1 )
			return;
		
		m_iShowFriendPage = iPage;
		SetAllButtonUp();
		
		int nFriendSize = m_pArrayFriend.size();
		
		// Example: page 3 with 13 friends gives nStart 12 and nEnd 18, clamped to 13, so one slot
		// is filled and five stay clear.
		int nStart = (m_iShowFriendPage - 1) * MAX_SHOW_FRIEND;
		int nEnd = nStart + MAX_SHOW_FRIEND;
		
		if( nEnd > nFriendSize )
			nEnd = nFriendSize;
		
		// All slots are cleared first, so slots past the last friend on a short page show nothing
		// from the previous page.
		for( int i=0; i<MAX_SHOW_FRIEND; i++ )
		{
			m_pFaceBookFriend[i].ClearUser();
		}
		
		for( int i=nStart; i<nEnd; i++ )
		{
			FriendData pData = m_pArrayFriend.get(i);
			m_pFaceBookFriend[i-nStart].SetName(pData.m_strName, pData.m_strID);	
			m_pFaceBookFriend[i-nStart].SetUrlTexture(pData.m_strPic);
		}
		
	}
	
	
	public class WallPostDialogListener extends BaseDialogListener 
	{
        public void onComplete(Bundle values) 
        {
            // post_id is null when the dialog finished without a post being made.
            String postId = values.getString("post_id");
            if (postId != null) 
            {
            	AsyncFacebookRunner asyncRunner = new AsyncFacebookRunner(m_pFaceBook);
            	// Fetches the new post asynchronously. WallPostRequestListener does nothing with
            	// the response.
            	asyncRunner.request(postId, new WallPostRequestListener());
            } 
            else 
            {
            	Log.v("LogTest", "No wall post made");
            }
        }
    }
	
	public class WallPostRequestListener extends BaseRequestListener 
	{
		@Override
		public void onComplete(final String response, final Object state) 
		{
			
		}
    }
	
	
	private class LogoutRequestListener extends BaseRequestListener 
	{
	    @Override
	    public void onComplete(String response, Object state) {
	        // This runs on the runner's thread; the scene is reset on the update thread.
	        GameActivity.s_pGameActivity.runOnUpdateThread(new Runnable() {
	            public void run() {
	                SessionEvents.onLogoutFinish();
	            }
	        });
	    }
	}
	
	
	private class SessionListener implements SessionEvents.AuthListener, SessionEvents.LogoutListener 
	{
		/**
		 * The session is saved before InitFaceBook reads isSessionValid to switch the buttons.
		 */
		public void onAuthSucceed() 
		{
			SessionStore.save(m_pFaceBook, GameActivity.s_pGameActivity);
			InitFaceBook();
		}

		public void onAuthFail(String error) 
		{		
			Log.v("LogTest", "SampleAuthListener onAuthFail");
		}
		
		public void onLogoutBegin()
		{
			
		}
		
		public void onLogoutFinish()
		{
			// Clears the stored session, refreshes the login buttons, empties every slot and
			// resets paging and the friend list, so a later login rebuilds from empty.
			SessionStore.clear(GameActivity.s_pGameActivity);
			InitFaceBook();
			m_pFaceBookMe.ClearUser();
			for( int i=0; i<MAX_SHOW_FRIEND; i++ )
			{
				m_pFaceBookFriend[i].ClearUser();
			}
			m_iShowFriendPage = 0;
			m_iShowFriendPageMax = 0;
			m_pArrayFriend.clear();
		}
	}
}
