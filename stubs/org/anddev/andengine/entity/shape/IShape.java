/* Stand-in for AndEngine's IShape: what the shape modifiers change. */
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;

public interface IShape extends IEntity {
	public float getX();

	public float getY();

	public void setPosition(final float pX, final float pY);

	public void setAlpha(final float pAlpha);

	public void setScale(final float pScale);

	public void setRotation(final float pRotation);

	public void addShapeModifier(final IShapeModifier pShapeModifier);

	public void clearShapeModifiers();
}
