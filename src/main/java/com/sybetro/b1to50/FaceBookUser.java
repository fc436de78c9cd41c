package com.sybetro.b1to50;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.anddev.andengine.entity.layer.DynamicCapacityLayer;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.source.BitmapTextureSource;
import org.anddev.andengine.opengl.texture.source.ImageReceivedCallback;

/**
 * One Facebook person on screen: picture, name, best time and stars. The player's own is laid out
 * in a row, a friend's in a column.
 */
public class FaceBookUser extends DynamicCapacityLayer implements ImageReceivedCallback {
	boolean m_bMe;
	float m_fX;
	float m_fY;
	
	String m_strID;
	String m_strPicUrl;
	
	Sprite m_pPicture;
	ChangeableText m_pName;
	TimeScore m_pTimeScore;
	StarNode m_pStar;
	
	public FaceBookUser(boolean bMe, float pX, float pY) {
		m_bMe = bMe;
		m_fX = pX;
		m_fY = pY;
		
		// The picture sits 50x50 at (pX, pY). The player's text starts 60 to its right, and a
		// friend's starts 52 below it.
		if( m_bMe ) {
			m_pName = new ChangeableText(pX + 60, pY + 2, RankDataNode.GetFont(), "", 20);
			m_pTimeScore = new TimeScore(pX + 110, pY + 30);
			m_pStar = new StarNode(pX + 60, pY + 40);
		}
		else {
			m_pName = new ChangeableText(pX, pY + 52, RankDataNode.GetFont(), "", 12);
			m_pTimeScore = new TimeScore(pX + 25, pY + 75);
			m_pStar = new StarNode(pX, pY + 85);
		}
		addEntity(m_pName);
		
		m_pTimeScore.UseScore();
		addEntity(m_pTimeScore);
		
		m_pStar.UseHighScore();
		addEntity(m_pStar);
		
		// Each user starts hidden with no id until SetName.
		ClearUser();
	}
	
	public void SetName(String strName, String strID) {
		m_strID = strID;
		m_pName.setText(strName);
		setVisible(true);
		
		// The score is fetched on the caller's thread, which waits up to both timeouts.
		GetScore();
	}
	
	/**
	 * Loads the picture off the update thread; onImageReceived puts it in place.
	 */
	public void SetUrlTexture(final String strUrl) {
		// Set before the thread starts, so a later call replaces it and a slower earlier picture
		// is dropped on arrival.
		m_strPicUrl = strUrl;
		
		new Thread() {
			public void run() {
				try {
					URL pUrl = new URL(strUrl);
					InputStream pStream = pUrl.openStream();
					Bitmap pBitmap = BitmapFactory.decodeStream(pStream);
					pStream.close();
					// This runs on the download thread; a bitmap that failed to decode arrives as
					// null and is dropped there.
					onImageReceived(pUrl, pBitmap);
				} catch(Exception e) {
					Log.v("LogTest", "picture failed: " + strUrl);
				}
			}
		}.start();
	}
	
	@Override
	public void onImageReceived(final URL aImageUrl, final Bitmap aBitMap) {
		GameActivity.s_pGameActivity.runOnUpdateThread(new Runnable() {
			public void run() {
				// A picture for a person no longer shown is dropped.
				if( aBitMap == null || !aImageUrl.toString().equals(m_strPicUrl) )
					return;
				
				// textures are a power of two in each side
				int iWidth = Integer.highestOneBit(Math.max(1, aBitMap.getWidth() - 1)) << 1;
				// Subtracting one keeps an exact power: a width of 64 gives 64, 100 gives 128 and
				// 1 gives 2.
				int iHeight = Integer.highestOneBit(Math.max(1, aBitMap.getHeight() - 1)) << 1;
				Texture pTexture = new Texture(iWidth, iHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				TextureRegion pRegion = TextureRegionFactory.createFromSource(pTexture, new BitmapTextureSource(aImageUrl, aBitMap), 0, 0);
				GameActivity.s_pGameActivity.getEngine().getTextureManager().loadTexture(pTexture);
				
				// The old picture is swapped only here on the update thread, after the new texture
				// is loaded.
				RemovePicture();
				// shown at 50x50, the size the name and time are laid out around
				m_pPicture = new Sprite(m_fX, m_fY, 50, 50, pRegion);
				addEntity(m_pPicture);
			}
		});
	}
	
	/**
	 * Asks the ranking server for the best time recorded with this Facebook id.
	 */
	public void GetScore() {
		m_pTimeScore.setVisible(false);
		m_pStar.setVisible(false);
		// Without an id, the time and stars stay hidden.
		if( m_strID == null )
			return;
		
		try {
			URL url = new URL("http://ranking.example/highscore/1to50/facebookscore?facebookid=" + URLEncoder.encode(m_strID, "UTF-8"));
			HttpURLConnection conn = (HttpURLConnection)url.openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			// Any answer but 200 leaves the time and stars hidden.
			if( conn.getResponseCode() == HttpURLConnection.HTTP_OK ) {
				BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
				// the time arrives in hundredths of a second
				float fTime = Integer.parseInt(br.readLine().trim()) / 100.f;
				br.close();
				
				m_pTimeScore.SetTimer(fTime);
				m_pTimeScore.setVisible(true);
				m_pStar.SetTime(fTime, false);
				m_pStar.setVisible(true);
			}
			conn.disconnect();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public void ClearUser() {
		setVisible(false);
		m_strID = null;
		m_strPicUrl = null;
		RemovePicture();
	}
	
	void RemovePicture() {
		if( m_pPicture != null ) {
			removeEntity(m_pPicture);
			m_pPicture = null;
		}
	}
}
