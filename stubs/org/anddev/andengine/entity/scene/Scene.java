/* Stand-in for AndEngine's (GLES1) Scene: numbered layers, update handlers and touch dispatch. Nothing is drawn. */
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.layer.DynamicCapacityLayer;
import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final Layer[] mLayers;
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private IOnSceneTouchListener mOnSceneTouchListener;

	public Scene(final int pLayerCount) {
		this.mLayers = new Layer[pLayerCount];
		for(int i = 0; i < pLayerCount; i++) {
			this.mLayers[i] = new DynamicCapacityLayer();
		}
	}

	public Layer getLayer(final int pLayerIndex) {
		return this.mLayers[pLayerIndex];
	}

	public Layer getBottomLayer() {
		return this.mLayers[0];
	}

	public Layer getTopLayer() {
		return this.mLayers[this.mLayers.length - 1];
	}

	/** No background is drawn here. */
	public void setBackgroundEnabled(final boolean pEnabled) {
	}

	public void registerTouchArea(final ITouchArea pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		this.mOnSceneTouchListener = pOnSceneTouchListener;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		this.mUpdateHandlers.clear();
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for(final IUpdateHandler updateHandler : this.mUpdateHandlers.toArray(new IUpdateHandler[this.mUpdateHandlers.size()])) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		for(final Layer layer : this.mLayers) {
			layer.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * The touch areas that hold the point get the event first, in the order they were registered,
	 * visible or not; one answering true consumes it. Else the scene's touch listener gets it.
	 */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		for(final ITouchArea touchArea : this.mTouchAreas.toArray(new ITouchArea[this.mTouchAreas.size()])) {
			if(touchArea.contains(x, y)) {
				final float[] local = touchArea.convertSceneToLocalCoordinates(x, y);
				if(touchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
					return true;
				}
			}
		}
		if(this.mOnSceneTouchListener != null) {
			return this.mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
		}
		return false;
	}

	public interface ITouchArea {
		public boolean contains(final float pX, final float pY);

		public float[] convertSceneToLocalCoordinates(final float pX, final float pY);

		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY);
	}

	public interface IOnSceneTouchListener {
		public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent);
	}
}
