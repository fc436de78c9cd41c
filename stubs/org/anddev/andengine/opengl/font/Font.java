/* Stand-in for AndEngine's Font: a typeface, size and colour that measure text with Android's Paint; nothing is drawn into its texture here. */
package org.anddev.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.Texture;

public class Font {
	private final Paint mPaint = new Paint();

	public Font(final Texture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		this.mPaint.setTypeface(pTypeface);
		this.mPaint.setTextSize(pSize);
		this.mPaint.setAntiAlias(pAntiAlias);
		this.mPaint.setColor(pColor);
	}

	public float getStringWidth(final String pText) {
		return this.mPaint.measureText(pText);
	}

	public float getLineHeight() {
		return this.mPaint.getFontSpacing();
	}
}
