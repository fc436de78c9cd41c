/*
 * Runs one round of a game in which the player taps the numbers 1 to 50 in order on a 5x5 grid.
 * Loading builds the sprites and the grid once, and InitData, which needs those objects, resets
 * the round, fills the grid, queues the first five numbers and registers Tick as the per-frame
 * handler. When the enter transition finishes, Ready plays a countdown whose end calls Start, and
 * only then do touches count. A correct tap advances the queue. Reaching 50 or passing 300 seconds
 * calls GameOver, which leads to the main scene, a star box, or a name-entry dialog sent through
 * m_Handler, with elapsed time kept in GameActivity.s_pDataMgr.m_fTime.
 */
package com.sybetro.b1to50;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL11;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.entity.shape.modifier.DelayModifier;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.shape.modifier.MoveModifier;
import org.anddev.andengine.entity.shape.modifier.SequenceShapeModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseLinear;

public class GameScene extends MySceneBase implements Scene.IOnSceneTouchListener
{
	private Sprite m_pSprite_Ready1;
	private Sprite m_pSprite_Ready2;
	private Sprite m_pSprite_Ready3;
	private Sprite m_pSprite_ReadyStart;
	private Sprite m_pSprite_GameOver;
	private Sprite m_pSprite_Next;
	private Sprite m_pSprite_TimeScore;
	
	AnswerNode[][]  m_pAnswer;
	ArrayList<QuestionNode> m_pQuestion;
	QuestionMgr     m_pQuestMgr;
	
	/**
	 * Half-transparent black cover on layer 1, drawn over the grid on layer 0 and under the
	 * countdown and game-over sprites on layer 2; it is visible whenever play is not running.
	 */
	private Rectangle m_p123goBGRect;
	
	boolean m_bNowPlaying;
	
	/**
	 * Set once the star box is shown; from then on a touch goes to the dialog path instead of the
	 * grid.
	 */
	boolean m_bIsShowStarBox;
	
	TimeScore m_pTimeScore;
	
	StarBox m_pStarBox;
	
	/**
	 * The next number to be queued, from 1 up to 51; once it passes 50, AddQuestion stops creating
	 * nodes.
	 */
	int m_iNextNumber;
	
	/**
	 * Makes the dialog's OK button and its dismiss listener leave the scene only once between
	 * them.
	 */
	boolean m_bSendMessage;
	
	/**
	 * Set by GameOver and cleared by GameOverMessageBox, so a touch on the star box opens the
	 * dialog only once.
	 */
	boolean m_bGameOverMessageBoxOn;
	
	/**
	 * Clock value at the start or at the last correct answer; the hint fires 2 seconds after it.
	 */
	float m_fHelpLightTime;
	
	boolean m_bHelpLightUse;
	
	public GameScene(Engine mEngine)
    {
		super(4);
    }
	
	public void Loading()
	{
		
		setBackgroundEnabled(false);
		
		getLayer(0).addEntity(new Sprite(0,0,TextureRegionFactory.extractFromTexture( GameActivity.s_pTextureMgr.m_pTexture1,0,0,320,480)));

		m_p123goBGRect = new Rectangle(0,0,320,480);
		m_p123goBGRect.setColor(0.0f, 0.0f, 0.0f);
		m_p123goBGRect.setAlpha(0.5f);
		
		
		
		m_pSprite_Next = new Sprite(5,66,TextureRegionFactory.extractFromTexture( GameActivity.s_pTextureMgr.m_pTexture3,217,288,40,24));
		
		m_pSprite_TimeScore = new Sprite(234,66,TextureRegionFactory.extractFromTexture( GameActivity.s_pTextureMgr.m_pTexture3,257,288,80,24));
		
		m_pSprite_Ready1 = new Sprite( 128, 198 ,TextureRegionFactory.extractFromTexture( GameActivity.s_pTextureMgr.m_pTexture3,444,192,70,100));
		m_pSprite_Ready2 = new Sprite( 126, 202 ,TextureRegionFactory.extractFromTexture( GameActivity.s_pTextureMgr.m_pTexture3,437,292,70,96));
		m_pSprite_Ready3 = new Sprite( 129, 203 ,TextureRegionFactory.extractFromTexture( GameActivity.s_pTextureMgr.m_pTexture3,437,389,70,96));
		m_pSprite_ReadyStart = new Sprite( 111, 204 ,TextureRegionFactory.extractFromTexture( GameActivity.s_pTextureMgr.m_pTexture3,405,107,103,91));

		m_pSprite_GameOver = new Sprite( 68, 194,TextureRegionFactory.extractFromTexture( GameActivity.s_pTextureMgr.m_pTexture3,223,182,179,111));


		
		m_pSprite_Ready1.setBlendFunction(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		m_pSprite_Ready2.setBlendFunction(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		m_pSprite_Ready3.setBlendFunction(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		m_pSprite_ReadyStart.setBlendFunction(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		m_pSprite_GameOver.setBlendFunction(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

		
		getLayer(0).addEntity(m_pSprite_Next);
		getLayer(0).addEntity(m_pSprite_TimeScore);

		getLayer(2).addEntity(m_pSprite_Ready1);
		getLayer(2).addEntity(m_pSprite_Ready2);
		getLayer(2).addEntity(m_pSprite_Ready3);
		getLayer(2).addEntity(m_pSprite_ReadyStart);
		getLayer(2).addEntity(m_pSprite_GameOver);

		getLayer(1).addEntity(m_p123goBGRect);

		m_pStarBox = new StarBox(52,185);
		
		getLayer(2).addEntity(m_pStarBox);
		
		
		
		m_pQuestion = new ArrayList<QuestionNode>();
		m_pQuestMgr = new QuestionMgr();

		
		//AnswerNode
		m_pAnswer = new AnswerNode[5][5];
		for(int i=0; i<5;i++)
			for(int j=0; j<5;j++)
			{
				// i is the column and j the row, spaced 61 pixels apart; for example, i=2, j=4 is
				// placed at (160, 424).
				m_pAnswer[i][j] = new AnswerNode(i*61 + 38,j*61 + 180 );
				getLayer(0).addEntity(m_pAnswer[i][j]);
			}
		
		m_pTimeScore = new TimeScore(150,132);
		getLayer(0).addEntity(m_pTimeScore);
		
		// m_BlackRect comes from the base class and goes on the top layer, so it covers everything
		// else.
		getTopLayer().addEntity(m_BlackRect);
	}
	
	@Override
	public void onEnterTransitionDidFinish() {
		// The countdown starts and the touch listener is attached only after the transition has
		// finished.
		Ready();
		setOnSceneTouchListener(this);
	}
	
	public void Tick(float delta)
	{
		if(m_bNowPlaying)
		{
			float fBarTime = GameActivity.s_pDataMgr.m_fTime.GetFloat();
		
			// The shared clock only advances while m_bNowPlaying is true, so the countdown and the
			// game-over phase are not timed.
			fBarTime += delta;
			
			GameActivity.s_pDataMgr.m_fTime.SetFloat(fBarTime);
			
			if(GameActivity.s_pDataMgr.m_fTime.GetFloat() > 300.0f)
			{
				// GameOver clears m_bNowPlaying, but the rest of this call still runs for the
				// current frame.
				GameOver(false);
			}
			
			// Example: a correct answer at 10.0 s sets m_fHelpLightTime to 10.0, so HelpOn runs at
			// 12.0 s; the flag then blocks repeats until the next correct answer clears it.
			if(!m_bHelpLightUse && GameActivity.s_pDataMgr.m_fTime.GetFloat() - m_fHelpLightTime >= 2.0f)
			{
				HelpOn();
				m_bHelpLightUse = true;
			}
			
			m_pTimeScore.SetTimer(GameActivity.s_pDataMgr.m_fTime.GetFloat());
			
			
			// Walks backwards so that removing index i does not shift entries that are still
			// unvisited.
			for(int i = m_pQuestion.size()-1; i >= 0 ; i--)
			{
				final QuestionNode pNode = m_pQuestion.get(i);
				if(pNode.m_bDelete)
				{
					m_pQuestion.remove(i);
					getLayer(0).removeEntity(pNode);
					pNode.SetUnUse();
				}
			}
			
		}
	}
	
	/**
	 * Empties the queue at once but defers the removal from the layer to the engine's update
	 * thread through runOnUpdateThread.
	 */
	public void DeleteQuestionNode()
	{
		for(int i = m_pQuestion.size()-1; i >=0; i--)
		{
			final QuestionNode pNode = m_pQuestion.get(i);
			
			pNode.SetUnUse();
			m_pQuestion.remove(i);
		
			GameActivity.s_pGameActivity.runOnUpdateThread(new Runnable() { 
		        public void run() { 
		                getLayer(0).removeEntity(pNode);
		        } 
			});
		}
	}
	
	public void InitData()
	{
		
		m_pSprite_Ready1.setVisible(false);
		m_pSprite_Ready2.setVisible(false);
		m_pSprite_Ready3.setVisible(false);
		m_pSprite_ReadyStart.setVisible(false);
		m_pSprite_GameOver.setVisible(false);
		m_p123goBGRect.setVisible(true);
		
		// The clock is reset through the shared data manager, which other code reads for the
		// result.
		GameActivity.s_pDataMgr.m_fTime.SetFloat(0.0f);
		m_iNextNumber = 1;
		
		m_bNowPlaying = false;
		
		m_pTimeScore.SetTimer(0.0f);
		
		m_pStarBox.setVisible(false);
		m_bIsShowStarBox = false;
		
		
		m_bGameOverMessageBoxOn = false;
		
		m_fHelpLightTime = 0.0f;
		m_bHelpLightUse = false;
		
		// Clears the queue before the grid is rebuilt, so no leftover nodes remain from the last
		// round.
		DeleteQuestionNode();
		
		GameActivity.s_pDataMgr.ClearUseNumber();
		
		for(int i=0; i<5;i++)
			for(int j=0; j<5;j++)
			{
				m_pAnswer[i][j].MakeCountClear();
				m_pAnswer[i][j].MakeQuestion();
			}
		
		// With m_iNextNumber at 1, these five calls queue the numbers 1 to 5.
		for(int i=0; i<5;i++)
		{
			AddQuestion();
		}
		
		
		// Each call registers another handler; ChangeMainScene and ChangeMainSceneNow remove them
		// with clearUpdateHandlers.
		registerUpdateHandler(new IUpdateHandler(){
			@Override
			public void onUpdate(float pSecondsElapsed) {
				Tick(pSecondsElapsed);
				
			}
			
			@Override
			public void reset() {
				
				
			}
			
		});
		
	}
	
	
	public void Ready()
	{
		// Five 1-second delays used only as a timer. Finishing sub-steps 1 to 4 shows 3, 2, 1 and
		// the start sprite in turn, while index 0 does nothing, so the screen stays blank for the
		// first second. The end of the whole sequence calls Start.
		SequenceShapeModifier shapeModifier = new SequenceShapeModifier(
				new IShapeModifier.IShapeModifierListener()  {
					@Override
		            public void onModifierFinished(IModifier<IShape> pModifier, IShape pItem) {
		            	Start();
		            }
		        },
				new SequenceShapeModifier.ISubSequenceShapeModifierListener() {
					@Override
					public void onSubSequenceFinished(IModifier<IShape> pModifier, IShape pItem, int pIndex) {
						
						if(pIndex == 1)
							Draw3();
						if(pIndex == 2)
							Draw2();
						if(pIndex == 3)
							Draw1();
						if(pIndex == 4)
							DrawStart();

					}
				},					//ISubSequenceShapeModifierListener
				new DelayModifier(1.0f),
				new DelayModifier(1.0f),
				new DelayModifier(1.0f),
				new DelayModifier(1.0f),
				new DelayModifier(1.0f));
		
		// It is attached to m_pSprite_Ready3 only so that the engine updates it; the delays do not
		// change the sprite.
		m_pSprite_Ready3.addShapeModifier(shapeModifier);
		
		
	}
	
	public void Draw3()
	{
		// Alpha is set to 0 before the sprite is shown, so it does not flash at full opacity
		// before the 0.4 s fade-in starts.
		m_pSprite_Ready3.setAlpha(0.0f);
		m_pSprite_Ready3.setVisible(true);
		
		m_pSprite_Ready3.addShapeModifier(new AlphaModifier(0.4f,0.0f,1.0f));
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_READY);
	}
	public void Draw2()
	{
		m_pSprite_Ready3.setVisible(false);
		m_pSprite_Ready2.setAlpha(0.0f);
		m_pSprite_Ready2.setVisible(true);
		
		m_pSprite_Ready2.addShapeModifier(new AlphaModifier(0.4f,0.0f,1.0f));
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_READY);
	}
	public void Draw1()
	{
		m_pSprite_Ready2.setVisible(false);
		m_pSprite_Ready1.setAlpha(0.0f);
		m_pSprite_Ready1.setVisible(true);
		
		m_pSprite_Ready1.addShapeModifier(new AlphaModifier(0.4f,0.0f,1.0f));
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_READY);
	}
	public void DrawStart()
	{
		m_pSprite_Ready1.setVisible(false);
		m_pSprite_ReadyStart.setAlpha(0.0f);
		m_pSprite_ReadyStart.setVisible(true);
		
		m_pSprite_ReadyStart.addShapeModifier(new AlphaModifier(0.2f,0.0f,1.0f));
		
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_GO);
		
		// Resets the position, since the move below leaves the sprite off screen after each round.
		m_pSprite_ReadyStart.setPosition(111, 204);
		
		// After 0.9 s the sprite slides from x=111 to x=-209 in 0.25 s; at 103 pixels wide, it
		// then ends fully past the left edge.
		m_pSprite_ReadyStart.addShapeModifier(
				new SequenceShapeModifier(
						new DelayModifier(0.9f),
						new MoveModifier(0.25f,111,-209,204,204, EaseLinear.getInstance() ))
				);
	}
	
	public void Start()
	{
		m_p123goBGRect.setVisible(false);
		m_bNowPlaying = true;
	}
	
	/**
	 * bComplete is true only when 50 is answered and false on timeout. Every path waits 3 seconds
	 * on the game-over sprite before going on.
	 */
	public void GameOver(boolean bComplete)
	{

		m_bNowPlaying = false;
		m_bGameOverMessageBoxOn = true;
		
		m_p123goBGRect.setVisible(true);

		m_pSprite_GameOver.setVisible(true);
		m_pSprite_GameOver.setAlpha(0.0f);
		
		m_pSprite_GameOver.addShapeModifier(new AlphaModifier(0.2f,0.0f,1.0f));
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_END);
		
		// A timeout, or a clock of 0.1 s or less, skips scoring and returns to the main scene.
		if(!bComplete || GameActivity.s_pDataMgr.m_fTime.GetFloat() <= 0.1f)
		{
			m_pSprite_GameOver.addShapeModifier(
					new SequenceShapeModifier(
							new IShapeModifier.IShapeModifierListener()  {
								@Override
					            public void onModifierFinished(IModifier<IShape> pShapeModifier, IShape pShape) {
									ChangeMainScene();
					            }
					        },
							new DelayModifier(3.0f)));
		}
		else
		{
			
			int iSec = (int) GameActivity.s_pDataMgr.m_fTime.GetFloat();
			// Truncates to hundredths: 23.456 gives iSec 23 and (int)2345.6 % 100 = 45, so fTime
			// is 23.45.
			int iMilliSec = (int) ( GameActivity.s_pDataMgr.m_fTime.GetFloat()*100.0f)%100;
			float fTime = iSec + (iMilliSec / 100.0f);
			GameActivity.s_pDataMgr.SetTime(fTime);
			
			// The data manager decides, from the time just stored, whether the star box is shown
			// before the dialog.
			boolean bIsStarBox = GameActivity.s_pDataMgr.IsStarBox();
			
			if(bIsStarBox)
			{
				SequenceShapeModifier shapeModifier = new SequenceShapeModifier(
						new IShapeModifier.IShapeModifierListener()  {
							@Override
				            public void onModifierFinished(IModifier<IShape> pShapeModifier, IShape pShape) {
								ShowStarBox();
				            }
				        },
						new DelayModifier(3.0f));
				
				m_pSprite_GameOver.addShapeModifier(shapeModifier);
			}
			else
			{
				SequenceShapeModifier shapeModifier = new SequenceShapeModifier(
						new IShapeModifier.IShapeModifierListener() {
							@Override
				            public void onModifierFinished(IModifier<IShape> pShapeModifier, IShape pShape) {
								GameOverMessageBox();
				            }
				        },
						new DelayModifier(3.0f));
				
				m_pSprite_GameOver.addShapeModifier(shapeModifier);
			}
		}
	}
	
	/**
	 * Shows the star box in place of the game-over sprite. The dialog then waits for a touch,
	 * handled in onSceneTouchEvent.
	 */
	public void ShowStarBox()
	{
		m_pSprite_GameOver.setVisible(false);
		
		m_pStarBox.Show();
		
		m_pStarBox.setVisible(true);
		m_bIsShowStarBox = true;
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_STAR);
	}
	
	public void ChangeMainScene()
	{
		// Clearing modifiers and handlers on the update thread stops the countdown timer and the
		// Tick handler before the activity switches scenes.
		GameActivity.s_pGameActivity.runOnUpdateThread(new Runnable() { 
	        public void run() { 
	        		m_pSprite_Ready3.clearShapeModifiers();
	        		m_pSprite_GameOver.clearShapeModifiers();
	        		clearUpdateHandlers();
	        		
	                GameActivity.s_pGameActivity.ChangeMainScene();
	        } 
		}); 
	}
	
	/**
	 * Same cleanup as ChangeMainScene, but it ends in the activity's ChangeMainSceneNow.
	 */
	public void ChangeMainSceneNow()
	{
		GameActivity.s_pGameActivity.runOnUpdateThread(new Runnable() { 
	        public void run() { 	        			        		
	        		m_pSprite_Ready3.clearShapeModifiers();
	        		m_pSprite_GameOver.clearShapeModifiers();
	        		clearUpdateHandlers();

	        		GameActivity.s_pGameActivity.ChangeMainSceneNow();
	        } 
		});
	}
	
	public void GameOverMessageBox()
	{
		// Clears the flag so that later touches on the star box do not open a second dialog.
		m_bGameOverMessageBoxOn = false;
		// The dialog is built in m_Handler, not in the modifier callback that runs on the engine's
		// update thread.
		m_Handler.sendEmptyMessage(0); 
	}
	
	
	//////////////////////////////////////////////////////////////////////////////////////////////////
	// auxiliary functions
	//////////////////////////////////////////////////////////////////////////////////////////////////
	public Handler m_Handler = new Handler() {
		@Override
        public void handleMessage(Message msg) 
        {
        	
        	
        	 // Shows the raw clock with two decimals, which is computed apart from the truncated
        	 // value stored by SetTime.
        	 String szMsg = String.format("%.2f", GameActivity.s_pDataMgr.m_fTime.GetFloat());
        	
        	 LayoutInflater factory = LayoutInflater.from(GameActivity.s_pGameActivity);
        	 LinearLayout layoutPopup = (LinearLayout)factory.inflate(R.layout.input_popup, null);
             
        	 TextView txtScore = (TextView) layoutPopup.findViewById(R.id.text_score);
        	 txtScore.setText(szMsg);
             
             final EditText edit_txt = (EditText) layoutPopup.findViewById(R.id.text_Edit);
             // Pre-fills the last name entered so that the player can just press OK.
             edit_txt.setText(GameActivity.s_pDataMgr.m_pDefaultUserName);
             
        	 m_bSendMessage = false;

        	 
        	 AlertDialog.Builder AlertBuilder = new AlertDialog.Builder(GameActivity.s_pGameActivity);     
        	 
        	 AlertBuilder.setTitle("Game Over");
             
        	 AlertBuilder.setView(layoutPopup);
        	 
        	 // Not cancelable, so the back key cannot close the dialog; it ends by OK or by some
        	 // other dismissal.
        	 AlertBuilder.setCancelable(false);

        	 
        	 AlertBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
        		 public void onClick(DialogInterface dialog, int id) {
        			 if(!m_bSendMessage)
        			 {
        				String text = new String(edit_txt.getText().toString() );
 	    		                 			        	   
        				// An empty name records no rank but still returns to the main scene below.
        				if(text.length() > 0)
        				{
        					GameActivity.s_pDataMgr.m_pDefaultUserName = text;
        	    			GameActivity.s_pDataMgr.AddRankData(text);
        				}
        	    		 	    		 				
        				// A 0.1 s delay on the game-over sprite defers the scene change into an
        				// engine modifier callback.
        				m_pSprite_GameOver.addShapeModifier(new SequenceShapeModifier(
        						new IShapeModifier.IShapeModifierListener() {
        							@Override
        				            public void onModifierFinished(IModifier<IShape> pShapeModifier, IShape pShape) {
        								ChangeMainScene();
        				            }
                				}, new DelayModifier(0.1f)));
 	    		 		
        				m_bSendMessage = true;
        			 }
        		 }
        	 });	
        	 
	    	 final AlertDialog alert = AlertBuilder.create();
       	 
	    	 // Covers a dismissal that did not come from OK. After OK, the flag is already set, so
	    	 // nothing happens twice.
	    	 alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
	    		 public void onDismiss(DialogInterface dialog) {
	    			 if(!m_bSendMessage)
	    			 {
	    				    			        	    			 
	    				    	 
	    				ChangeMainScene();
	    		 	    		 				
	    				m_bSendMessage = true;
	    			 }

	    		 }
	    	 });
       	 
        	 alert.show();	        		        	  

        }
	}; 
	
	//очередной вопрос
	public void AddQuestion()
	{
		// Every queued node moves to its next position first, even after 50, when no new node is
		// added.
		int iCount = m_pQuestion.size();
		
		for(int i = iCount - 1; i>= 0;i--)
		{
			QuestionNode pNode = m_pQuestion.get(i);
			pNode.NextPos();
		}
		
		if(m_iNextNumber > 50 )
		{
			return;
		}
		
		// The node comes from m_pQuestMgr, and Tick hands it back with SetUnUse once it is flagged
		// for deletion.
		final QuestionNode pQuestionNode =  m_pQuestMgr.GetQuestionNode();
		
		m_pQuestion.add(pQuestionNode);
		 
		// Adding to the layer is deferred to the update thread, while the list entry and its value
		// are set at once.
		GameActivity.s_pGameActivity.runOnUpdateThread(new Runnable() { 
	        public void run() { 
	                getLayer(0).addEntity(pQuestionNode);
	        } 
		}); 
		
		pQuestionNode.SetValue(m_iNextNumber);
		
		m_iNextNumber++;
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////////////
	//  overriding functions
	//////////////////////////////////////////////////////////////////////////////////////////////////
	
	 @Override
     public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent)
     {
		 // Touches are consumed by default; false is returned only after a grid cell has been hit.
		 boolean bReturn = true;
		 
         if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
         {
        	 if(m_bIsShowStarBox)
        	 {
        		 // Opens the dialog only on the first touch after the star box appears, since
        		 // GameOverMessageBox clears the flag.
        		 if(m_bGameOverMessageBoxOn)
        			 GameOverMessageBox();
        	 }
        	 else if(m_bNowPlaying)
        	 {
        		 int iTouchX = (int)pSceneTouchEvent.getX();
            	 int iTouchY = (int)pSceneTouchEvent.getY();
            	 
            	 for(int i=0; i < 5; i++)
            	 {
            		 for(int j=0; j < 5; j++)
            		 {
            			 if(m_pAnswer[i][j].IsInRect(iTouchX,iTouchY))
            			 {
            				 if(m_pQuestion.size() > 0)
            				 {
            					 int iCount =  m_pQuestion.size();
            					 // The loop skips answered nodes and then breaks on the first
            					 // unanswered one, so a tap is compared only with the oldest
            					 // pending number.
            					 for(int p =0 ; p< iCount; p++)
            					 {
            						 QuestionNode pNode = m_pQuestion.get(p);
            						 
            						 if(pNode.m_bAnswer)
            							 continue;
            						 
            						 if( pNode.m_iAnswer == m_pAnswer[i][j].m_iAnswer  )
            						 {
            							 pNode.SetAnswer();
            							 m_pAnswer[i][j].ReMake();
            							 
            							 // Queues the next number, for example 6 after 1 is
            							 // answered in a fresh round, and shifts the pending
            							 // nodes.
            							 AddQuestion();
            							 
            							 if(GameActivity.s_pDataMgr.m_bVibration)
            								 GameActivity.s_pVibrator.vibrate(35);
            							
            							 // Restarts the 2-second hint timer from the current time.
            							 m_fHelpLightTime = GameActivity.s_pDataMgr.m_fTime.GetFloat();
                				  		 m_bHelpLightUse = false;
                				  		 
            							// Only the number 50 ends the round with a result.
            							if(pNode.m_iAnswer == 50)
            								GameOver(true);
            						 }
            						 else
            						 {
            							 m_pAnswer[i][j].Miss();
            							 if(GameActivity.s_pDataMgr.m_bVibration)
            								 GameActivity.s_pVibrator.vibrate(80);
            						 }
            						 
            						 break;
            					 }

            					 // only the first touched cell is handled
            					 return false;
            				 }
            			 }
            		 }
            	 }
        	 }
        	 
        	
          }
	
		return bReturn;
		
     }

	 /**
	  * Lights every grid cell whose value equals the first unanswered number in the queue, then
	  * stops. It does nothing if all queued nodes are answered.
	  */
	 public void HelpOn()
	 {
		 int iCount =  m_pQuestion.size();
		 for(int p =0 ; p< iCount; p++)
		 {
			 QuestionNode pNode = m_pQuestion.get(p);	 
			 
			 if(pNode.m_bAnswer)
				 continue;
		 
			 for(int i=0; i < 5; i++)
			 {
				 for(int j=0; j < 5; j++)
				 {
					 if( pNode.m_iAnswer == m_pAnswer[i][j].m_iAnswer  )
            			 m_pAnswer[i][j].Light();
				 }
			 }
			 
			 break;
		 }
	 }

}
