/* Stand-in for AndEngine's layer: an entity that holds entities, layers among them, and updates them in order. */
package org.anddev.andengine.entity.layer;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;

public class Layer extends Entity {
	private final ArrayList<IEntity> mEntities = new ArrayList<IEntity>();

	public void addEntity(final IEntity pEntity) {
		this.mEntities.add(pEntity);
	}

	public boolean removeEntity(final IEntity pEntity) {
		return this.mEntities.remove(pEntity);
	}

	public IEntity getEntity(final int pIndex) {
		return this.mEntities.get(pIndex);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		// A copy, since an update may add or remove entities of this layer.
		for(final IEntity entity : this.mEntities.toArray(new IEntity[this.mEntities.size()])) {
			entity.onUpdate(pSecondsElapsed);
		}
	}
}
