/* Stand-in for AndEngine's IShapeModifier (GLES1 "shape modifiers"). */
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.util.modifier.IModifier;

public interface IShapeModifier extends IModifier<IShape> {
	@Override
	public IShapeModifier clone();

	public interface IShapeModifierListener {
		public void onModifierFinished(final IModifier<IShape> pShapeModifier, final IShape pShape);
	}
}
