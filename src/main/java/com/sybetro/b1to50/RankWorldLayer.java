/*
 * Shows one of three online ranking boards, chosen by the type passed to the constructor, sliding
 * it in like the local board. When the background settles, UpdateData fetches the matching ranking
 * over HTTP and parses the XML reply with MyHandler, which appends up to 60 entries to
 * m_pWorldRankData and records the player's own entry. At document end, SetWorldRankPage posts a
 * task to the engine's update thread that copies one page of 20 entries into the high-score
 * scene's rows. m_bEndParsing is false from the start of a request until that task runs or the
 * request fails, and Out() waits for it.
 */
package com.sybetro.b1to50;

import android.content.Context;
import android.net.Uri;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.anddev.andengine.entity.layer.DynamicCapacityLayer;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.modifier.DelayModifier;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.shape.modifier.MoveModifier;
import org.anddev.andengine.entity.shape.modifier.SequenceShapeModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseLinear;
import org.xml.sax.Attributes;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class RankWorldLayer extends DynamicCapacityLayer {

	/**
	 * The rank type picks both the title region and the ranking endpoint; any value other than
	 * COUNTRY or TODAY behaves as WORLD.
	 */
	public static final int RANK_TYPE_WORLD = 0;
	public static final int RANK_TYPE_COUNTRY = 1;
	public static final int RANK_TYPE_TODAY = 2;
	/**
	 * Rows shown per page, and the cap on how many list entries one reply may add.
	 */
	public static final int RANK_SHOW_PAGE = 20;
	public static final int RANK_DATA_MAX = 60;
	
    Sprite	m_pTitleSpr;
    Sprite	m_pBgSpr;
    Sprite	m_pLoadingSpr;
    Sprite	m_pMyRankingSpr;
    
    int		m_iRankType;
    /**
     * False while a request is in flight or its page has not yet been applied; IsIn requires it
     * true, so Out is ignored until loading ends.
     */
    boolean	m_bEndParsing;
    
	public class WorldRankData {
		int		m_iRank;
		String 	m_pName;
		String	m_strCountry;
		float 	m_fSecond;
		
		public void SetData( String pName, int iRank, float fSecond, String strCountry )
		{
			m_pName = new String(pName);
			m_strCountry = new String(strCountry);
			m_iRank = iRank;
			m_fSecond = fSecond;
		}
	}
	
	/**
	 * Entries in reply order, cleared by In() before each request and filled by MyHandler.
	 */
	ArrayList<WorldRankData>	m_pWorldRankData;
	int		m_iPage;
	/**
	 * The player's own rank from the reply; 0 means none was received, which keeps the marker
	 * hidden.
	 */
	int		m_iMyRank;
	
	public RankWorldLayer( int iRankType ) 
	{
		m_iRankType = iRankType;
		if( m_iRankType==RANK_TYPE_COUNTRY )
			m_pTitleSpr = new Sprite( 0, 0, TextureRegionFactory.extractFromTexture( GameActivity.s_pTextureMgr.m_pTexture4, 127, 405, 160, 16 ) );
		else if( m_iRankType==RANK_TYPE_TODAY )
			m_pTitleSpr = new Sprite( 0, 0, TextureRegionFactory.extractFromTexture( GameActivity.s_pTextureMgr.m_pTexture4, 127, 441, 160, 16 ) );
		else
			m_pTitleSpr = new Sprite( 0, 0, TextureRegionFactory.extractFromTexture( GameActivity.s_pTextureMgr.m_pTexture4, 127, 387, 160, 16 ) );

		m_pTitleSpr.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		addEntity(m_pTitleSpr);
		
		m_pBgSpr = new Sprite( 0, 0, TextureRegionFactory.extractFromTexture( GameActivity.s_pTextureMgr.m_pTexture4, 127, 1, 304, 383 ) );
		m_pBgSpr.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		addEntity(m_pBgSpr);
		
		m_pLoadingSpr = new Sprite( 0, 0, GameActivity.s_pTextureMgr.m_pTextureRegion_rank_loading );
		m_pLoadingSpr.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		addEntity(m_pLoadingSpr);
		
		// Hidden until In() shows it; the row marker below stays hidden until a page places it.
		m_pLoadingSpr.setVisible(false);
		
		m_pMyRankingSpr = new Sprite( 0, 0, GameActivity.s_pTextureMgr.m_pTextureRegion_myranking );
		addEntity(m_pMyRankingSpr);
		m_pMyRankingSpr.setVisible(false);
		
		// Starts parked 340 pixels right and invisible, with m_bEndParsing true because no request
		// is pending yet.
		setPosition(340,0);
		setVisible(false);
		
		m_pWorldRankData = new ArrayList<RankWorldLayer.WorldRankData>();
		m_iPage = 0;
		m_iMyRank = 0;
		
		m_bEndParsing = true;
	}
	
	public void setPosition( float pX, float pY )
	{
		m_pTitleSpr.setPosition(83+pX, 50+pY);
		m_pBgSpr.setPosition(6+pX, 69+pY);
		m_pLoadingSpr.setPosition(100+pX, 260+pY);
	}
	
	
    public void UpdateData()
    {
    	// Cleared before the request; it is set true again on a non-200 reply, on any exception,
    	// or by SetWorldRankPage after a full parse.
    	m_bEndParsing = false;
    	
		TelephonyManager telManager = (TelephonyManager)GameActivity.s_pGameActivity.getSystemService(Context.TELEPHONY_SERVICE);
		// The device id is sent, encoded, as the serial to identify this player's own rank.
		String pUniqueID = Uri.encode(telManager.getDeviceId());
    	
		String szURL = String.format("http://ranking.example/highscore/1to50/worldranking?serial=%s", pUniqueID);
		
		if( m_iRankType==RANK_TYPE_COUNTRY )
			szURL = String.format("http://ranking.example/highscore/1to50/countryranking?serial=%s", pUniqueID);
		else if( m_iRankType==RANK_TYPE_TODAY )
			szURL = String.format("http://ranking.example/highscore/1to50/todayranking?serial=%s", pUniqueID);
    	
    	try {
			URL url = new URL( szURL );
			HttpURLConnection conn = (HttpURLConnection)url.openConnection();

			if( conn!=null )
			{
				// The request blocks its caller; connecting and each read give up after 5 seconds
				// and throw, which the catch below handles.
				conn.setConnectTimeout(5000);
				conn.setReadTimeout(5000);
				conn.setUseCaches(false);
				
				if( conn.getResponseCode()==HttpURLConnection.HTTP_OK )
				{
					BufferedReader br = new BufferedReader( new InputStreamReader( conn.getInputStream(), "UTF-8" ), 8192 );
					
					InputSource is = new InputSource(br);
					MyHandler myH = new MyHandler();    
					SAXParserFactory spf = SAXParserFactory.newInstance();    
					// MyHandler matches on localName, which a parser fills only when namespace aware.
					spf.setNamespaceAware(true);
					SAXParser sp = spf.newSAXParser();    
					XMLReader xr = sp.getXMLReader();    
					// external entities resolve to empty content
					xr.setEntityResolver(new EntityResolver() {
						@Override
						public InputSource resolveEntity(String publicId, String systemId) {
							return new InputSource(new StringReader(""));
						}
					});
					xr.setContentHandler(myH);    
					// Parsing is synchronous: by the time parse returns, endDocument has already
					// queued the page update.
					xr.parse(is);
					
					br.close();
				}
				else
				{
					// On a non-200 reply nothing is parsed; as on failure, the spinner is hidden and
					// the flag reset so the panel can be closed.
					m_pLoadingSpr.setVisible(false);
					
					m_bEndParsing = true;
				}
				
				conn.disconnect();
			}
		} catch (Exception e) {
			m_pLoadingSpr.setVisible(false);
			
			m_bEndParsing = true;
			
			e.printStackTrace();
		}
    }
    
	
	public void In()
	{
		// Resets the player's rank, the page and the list so the coming reply is parsed into an
		// empty list shown from page 0.
		m_iMyRank = 0;
		m_iPage = 0;
		m_pWorldRankData.clear();
		
		setVisible(true);
		m_pLoadingSpr.setVisible(true);
		
		m_pMyRankingSpr.setVisible(false);
		
		setPosition(340,0);
		
		m_pTitleSpr.addShapeModifier( 
				new SequenceShapeModifier( new DelayModifier(0.2f),
										new MoveModifier(0.15f, 423, 73, 50, 50, EaseLinear.getInstance()),
										new MoveModifier(0.1f, 73, 93, 50, 50, EaseLinear.getInstance()),
										new MoveModifier(0.1f, 93, 83, 50, 50, EaseLinear.getInstance())) );
		
		// the ranking is requested once the background has slid into place
		m_pBgSpr.addShapeModifier( 
				new SequenceShapeModifier(new IShapeModifier.IShapeModifierListener(){
											@Override
											public void onModifierFinished(IModifier<IShape> pShapeModifier, IShape pShape) {
												// The network request runs inside this callback and
												// blocks it until the reply is parsed or fails.
												UpdateData();
											}					

										},new DelayModifier(0.2f),
										new MoveModifier(0.15f, 346, -4, 69, 69, EaseLinear.getInstance()),
										new MoveModifier(0.1f, -4, 16, 69, 69, EaseLinear.getInstance()),
										new MoveModifier(0.1f, 16, 6, 69, 69, EaseLinear.getInstance())
				) );
		
		m_pLoadingSpr.addShapeModifier( 
				new SequenceShapeModifier( new DelayModifier(0.2f),
										new MoveModifier(0.15f, 440, 90, 260, 260, EaseLinear.getInstance()),
										new MoveModifier(0.1f, 90, 110, 260, 260, EaseLinear.getInstance()),
										new MoveModifier(0.1f, 110, 100, 260, 260, EaseLinear.getInstance())) );
	}
	
	public void Out()
	{
		if( IsIn() )
		{
			InvisibleNode();
			setPosition(340,0);
		}
	}	
	
	public void InvisibleNode()
	{
		setVisible(false);
		m_pLoadingSpr.setVisible(false);
	}
	
	boolean IsIn()
	{
		// The background must sit at its resting x of 6 and no load may be pending.
		return m_pBgSpr.getX()==6&&m_bEndParsing;
	}
	
	/**
	 * Queues the page update on the engine's update thread and marks loading as finished only when
	 * that task has run.
	 */
	void SetWorldRankPage()
	{
		GameActivity.s_pGameActivity.runOnUpdateThread(new Runnable()
		{
			@Override
			public void run() {
				int iStartPos = m_iPage*RANK_SHOW_PAGE;
				int iShowRankCount = iStartPos+RANK_SHOW_PAGE;
				// With 45 entries, page 2 gives start 40 and end 45, while page 0 gives 0 to 20.
				if( iShowRankCount>=m_pWorldRankData.size() ) iShowRankCount = m_pWorldRankData.size();
				
				m_pMyRankingSpr.setVisible(false);
				int iMyRankPos = m_iMyRank-iStartPos;
				// The marker appears when a rank was received and its offset from the page start
				// is at most 20; its y is offset*17+77, so rank 3 on page 0 sits at 128.
				if( m_iMyRank>0&&iMyRankPos<=RANK_SHOW_PAGE )
				{
					m_pMyRankingSpr.setVisible(true);
					m_pMyRankingSpr.setPosition(9, iMyRankPos*17+77);
				}
				
				int i;
				// All 20 rows are hidden first, so a short page leaves the remaining rows blank;
				// rows are then filled from index 0.
				for( i=0; i<20; i++ )
				{
					GameActivity.s_pHighScoreScene.m_pRankData[i].Invisible();
				}
				
				for( i=iStartPos; i<iShowRankCount; i++ )
				{
					WorldRankData pData = m_pWorldRankData.get(i);
					GameActivity.s_pHighScoreScene.m_pRankData[i-iStartPos].SetData(pData.m_pName, pData.m_iRank, pData.m_fSecond, pData.m_strCountry);
				}
				
				// Set here rather than in endDocument, so Out stays blocked until this task has
				// run.
				m_bEndParsing = true;
			}
    	});
		
	}
	
	/**
	 * SAX handler that gathers text between tags and acts on each closing tag; its fields carry
	 * the latest name, country and rank across elements, so an entry missing n or t reuses the
	 * previous value.
	 */
	class MyHandler extends DefaultHandler {
		String m_pName;
		int		m_iRank;
		String m_strCountry;
		String m_strData;
		float	m_fSecond;
		
		MyHandler(){
			m_pName = "";
			m_iRank = 0;
			m_strCountry = "";
			m_strData = "";
			m_fSecond = 0.0f;
		}
		
		@Override    
	    public void startDocument() {}    
	    @Override    
	    public void endDocument() { 
	    	// The page is only queued here, but the indicator is hidden right away on the parsing
	    	// thread.
	    	SetWorldRankPage();
	    	m_pLoadingSpr.setVisible(false);
	    }    
	    
	    @Override    
	    public void startElement(String namespaceURI, String localName, String qName, Attributes attrs) { 
	    	// Text is reset at each opening tag, so a closing tag sees only the text that follows
	    	// its last child element.
	    	m_strData = "";
	    }    
	    
	    @Override    
	    public void endElement(String namespaceURI, String localName, String qName){ 
	    	if(localName.equals("n")) {
	    		m_pName = m_strData;
	    	} else if(localName.equals("t")) {
	    		m_strCountry = m_strData;
	    	} else if(localName.equals("s")) {
	    		// score arrives in hundredths of a second
	    		int iSecond = Integer.parseInt(m_strData);
	    		// m_iRank counts the entries kept, so scores after the 60th are parsed but
	    		// dropped; text 1234 becomes 12.34 seconds with rank m_iRank+1. Non-numeric text
	    		// throws, which ends the parse through UpdateData's catch.
	    		if( m_iRank<RANK_DATA_MAX )
	    		{
		    		m_fSecond = iSecond/100.f;
		    		WorldRankData pWorldRankData = new WorldRankData();
		    		pWorldRankData.SetData(m_pName, m_iRank+1, m_fSecond, m_strCountry);
		    		m_pWorldRankData.add(pWorldRankData);
		    		++m_iRank;
	    		}
	    	} else if(localName.equals("mn")) {
	    		m_pName = m_strData;
	    	} else if(localName.equals("mr")) {
	    		// The player's own rank replaces the entry counter, so any s elements after mr
	    		// continue numbering from that rank.
	    		m_iRank = Integer.parseInt(m_strData);
	    	} else if(localName.equals("mt")) {
	    		m_strCountry = m_strData;
	    	} else if(localName.equals("ms")) {
	    		int iSecond = Integer.parseInt(m_strData);
	    		float fTime = iSecond/100.f;
	    		
	    		// The player's own entry goes to the scene's m_pMyData, using the rank from the
	    		// earlier mr element, and that rank is kept in m_iMyRank for the page marker.
	    		GameActivity.s_pHighScoreScene.m_pMyData.SetData(m_pName, m_iRank, fTime, m_strCountry);
	    		
	    		m_iMyRank = m_iRank;
	    	}
	    }    
	      
	    @Override    
	    public void characters(char[] ch, int start, int length){ 
	    	// SAX may split one text node across several calls, so the pieces are appended.
	    	m_strData += new String(ch, start, length);
	    }    
	 }    
}
