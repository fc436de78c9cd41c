/*
 * Keeps the game's settings, the current run's time and a local best-times ranking, and persists
 * them to a private file. The constructor sets defaults and then loads the file, so stored values
 * replace them. A finished run goes through SetTime and then AddRankData, which may post a status
 * through TwitterMgr, sends the score to a ranking server, sorts and trims the list, and saves
 * everything. GetStarCount and IsStarBox rate the current time against the best stored one.
 */
package com.sybetro.b1to50;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.sybetro.AdManager.DataEncrypt;
import com.sybetro.twittermanager.TwitterMgr;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class DataMgr {
	
	boolean m_bSound = true;
	boolean m_bVibration = true;
	boolean m_bTweets = false;
	/**
	 * One flag per number, indexed 0 to 49; SetUseNumber and GetUseNumber do no range check, so
	 * any other index throws.
	 */
	boolean[] m_bUseNumber = new boolean[50];
	DataEncrypt	m_fTime;
	
	String m_pDefaultUserName;
	String m_strFaceBookID;
	
	/**
	 * Sorted ascending by time after each AddRankData, so index 0 holds the fastest run.
	 */
	ArrayList<RankData> m_pArrayRank;
	
	public class RankData{
		String m_pName;
		float  m_fTime;
	}
	
	public DataMgr(){
		ClearUseNumber();
		m_fTime = new DataEncrypt( GameActivity.s_pAdManager );
		m_fTime.SetFloat( 0.0f );
		m_pArrayRank = new ArrayList<RankData>();
		m_uid = 0;
		m_pDefaultUserName = "";
		m_strFaceBookID = "0";
		// Runs last so values read from the file replace the defaults set above; without a file
		// the defaults stay.
		LoadData();
	}
	
	public void ClearUseNumber(){
		for( int i = 0; i < 50; ++i ){
			m_bUseNumber[i] = false;
		}
	}
	
	public void SetUseNumber( int iPos, boolean bFlag ){
		m_bUseNumber[iPos] = bFlag;
	}
	public boolean GetUseNumber( int iPos ){
		return m_bUseNumber[iPos];
	}
	
	// データロード
	public void LoadData(){
		// Any failure, including a missing file on first launch, is swallowed; fields read before
		// the failure keep their new values.
		try{
			FileInputStream file = GameActivity.s_pGameActivity.openFileInput("SaveData.dat");
			ObjectInputStream stream = new ObjectInputStream(file);
			
			// Each version only appends fields, so older files stop early: a version 2 file keeps
			// the default Facebook ID and tweet flag.
			int iVersion = stream.readInt();
			if( iVersion >= 1 ){
				m_bSound = stream.readBoolean();
				
				int iCount = stream.readInt();
				
				for( int i = 0; i < iCount; ++i ){
					RankData pData = new RankData();
					
					int iLen = stream.readInt();
					byte[] buffer = new byte[iLen];
					stream.readFully( buffer );
					
					pData.m_pName = new String( buffer, "UTF-8" );
					pData.m_fTime = stream.readFloat();
					// Entries with a time at or below 0.01 are not loaded into the ranking.
					if( pData.m_fTime > 0.01f ) {
						m_pArrayRank.add( pData );	
					}
				}
				
				int iLen = stream.readInt();
				byte[] buffer = new byte[iLen];
				stream.readFully( buffer );
				m_pDefaultUserName = new String( buffer, "UTF-8" );
				
				if( iVersion >= 2 ){
					m_bVibration = stream.readBoolean();
				}
				
				if( iVersion >= 3 ){
					int iFaceLen = stream.readInt();
					byte[] bufferFace = new byte[iFaceLen];
					stream.readFully( bufferFace );
					m_strFaceBookID = new String( bufferFace, "UTF-8" );
				}
				
				if( iVersion >= 4 ){
					m_bTweets = stream.readBoolean();
				}
			}
			
			stream.close();
			file.close();
		}catch( Exception e ){
		}
	}
	// データセーブ
	public void SaveData(){
		try{
			FileOutputStream file = GameActivity.s_pGameActivity.openFileOutput("SaveData.dat",Context.MODE_PRIVATE );
			ObjectOutputStream stream = new ObjectOutputStream(file);
			
			// バージョン
			int iVersion = 4;
			// Write order must match LoadData field for field; each string goes out as a byte
			// length followed by its bytes.
			stream.writeInt( iVersion );
			
			// サウンド
			stream.writeBoolean( m_bSound );
			
			// ランキング
			int iCount = m_pArrayRank.size();
			stream.writeInt( iCount );
			for( int i = 0; i < iCount; ++i ){
				RankData pData = m_pArrayRank.get(i);
				byte[] pName = pData.m_pName.getBytes();
				int iNameLen = pName.length;
				stream.writeInt( iNameLen );
				stream.write( pName );				// 名前
				stream.writeFloat( pData.m_fTime );	// 記録
			}
			
			// デフォルト名前
			byte[]pDefaultUserName = m_pDefaultUserName.getBytes();
			int iUserNameLen = pDefaultUserName.length;
			stream.writeInt( iUserNameLen );
			stream.write( pDefaultUserName );
			
			// バイブレーション
			stream.writeBoolean( m_bVibration );
			
			// フェイスブックID
			byte[] pFaceID = m_strFaceBookID.getBytes();
			int iFaceBookLen = pFaceID.length;
			stream.writeInt( iFaceBookLen );
			stream.write( pFaceID );
			
			// Tweets
			stream.writeBoolean( m_bTweets );
			
			stream.close();
			file.close();
		}catch( Exception e ){
		}
	}
	// 時間セット
	public void SetTime( float fTime ){
		m_fTime.SetFloat( fTime );
	}
	
	static private final Comparator<RankData> m_pComparator = 
			new Comparator<RankData>(){
		public int compare( RankData object1, RankData object2 ){
			// Ascending by time, so 12.5 sorts before 30.0.
			return object1.m_fTime < object2.m_fTime ? -1 : object1.m_fTime == object2.m_fTime ? 0 : 1;
		}
	};
	// ランキングへ登録
	public void AddRankData( String pName ){
		RankData pNewData = new RankData();
		pNewData.m_pName = pName;
		pNewData.m_fTime = m_fTime.GetFloat();
		
		if( m_bTweets ){
			// トップ記録確認
			if( m_pArrayRank.size() > 0 ){
				RankData pOldTopData = m_pArrayRank.get(0);
				// Index 0 is the best time because the list is kept sorted, so only a new record
				// gets posted.
				if( pNewData.m_fTime < pOldTopData.m_fTime ){
					// トップ更新
					TwitterMgr.s_pTwitterMgr.updateStatus( GameActivity.s_pGameActivity.getString( R.string.twitter, pNewData.m_fTime ) );
				}
			}else{
				// 初回プレイ
				TwitterMgr.s_pTwitterMgr.updateStatus( GameActivity.s_pGameActivity.getString( R.string.twitter, pNewData.m_fTime ) );
			}
		}

		m_pArrayRank.add( pNewData );
		
		// ランキング送信
		SendRankData( pName );
		
		// Sorting after the add puts the new entry in place; with 21 entries the slowest then sits
		// at index 20 and is removed.
		Collections.sort( m_pArrayRank, m_pComparator );

		if( m_pArrayRank.size() > 20 ){
			m_pArrayRank.remove( 20 );
		}
		
		// データもセーブ
		SaveData();
	}
	// ランクデータクリア
	public void ClearRankData(){
		m_pArrayRank.clear();
	}
	// 星の数
	public int GetStarCount( float fTime ){
		// Five-second bands with each boundary going to the lower count: 47.3 gives 4, exactly
		// 65.0 gives 1, and 20.0 or less gives 10.
		return fTime > 65.0f ? 0 :
			   fTime > 60.0f ? 1 :
			   fTime > 55.0f ? 2 :
			   fTime > 50.0f ? 3 :
			   fTime > 45.0f ? 4 :
				fTime > 40.0f ? 5 :
				fTime > 35.0f ? 6 :
				fTime > 30.0f ? 7 :
				fTime > 25.0f ? 8 :
				fTime > 20.0f ? 9 : 10;
	}
	// スターボックス表示するかどうか
	public boolean IsStarBox(){
		int iStarCount = GetStarCount( m_fTime.GetFloat() );
		int iNowStarCount = 0;
		if( m_pArrayRank.size() > 0 ){
			RankData pData = m_pArrayRank.get( 0 );
			iNowStarCount = GetStarCount( pData.m_fTime );
		}
		// True only when the current time earns more stars than the best stored one; with no ranks
		// the baseline is 0, so any time up to 65 seconds qualifies.
		return iStarCount > iNowStarCount ? true : false;
	}
	// グローバルID
	int m_uid;
	
	public void SendRankData( String pName ){
		TelephonyManager telManager = (TelephonyManager)GameActivity.s_pGameActivity.getSystemService( Context.TELEPHONY_SERVICE );
		String pUniqueID = telManager.getDeviceId();
		
		try{
			// Sent in hundredths and truncated, so 23.456 becomes 2345.
			int iTime = (int)(m_fTime.GetFloat() * 100);
			String szTime = String.format( "&second=%d", iTime );
			
			String szRankingURL = "http://ranking1.scoreboard.example/highscore/1to50/ranking";
			String szParameter = "";
			
			// ユーザ名
			szParameter += URLEncoder.encode( "name", "UTF-8" ) + "=" + URLEncoder.encode( pName, "UTF-8" );
			
			// スコア
			szParameter += szTime;
		
			szParameter += "&" + URLEncoder.encode( "facebookid", "UTF-8" ) + "=" + URLEncoder.encode( m_strFaceBookID, "UTF-8" );
			// ユニークID
			// A device without telephony has none and sends "null", the serial that RankWorldLayer asks with.
			szParameter += "&" + URLEncoder.encode( "serial", "UTF-8" ) + "=" + URLEncoder.encode( String.valueOf( pUniqueID ), "UTF-8" );
			
			// Errors from encoding or sending are ignored, and the entry was already added
			// locally, so a failed upload leaves the local ranking as it is.
			GameActivity.s_pAdManager.SendHTTPMessageEncode( szRankingURL, szParameter );
		}catch( Exception e ){
		}
	}
}
