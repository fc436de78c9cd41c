/* Stand-in for AndEngine's ChangeableText: text in a font, up to a fixed number of characters, that can be changed. */
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.font.Font;

public class ChangeableText extends Shape {
	private final Font mFont;
	private final int mCharactersMaximum;
	private String mText;

	public ChangeableText(final float pX, final float pY, final Font pFont, final String pText, final int pCharactersMaximum) {
		super(pX, pY, 0, pFont.getLineHeight());
		this.mFont = pFont;
		this.mCharactersMaximum = pCharactersMaximum;
		this.setText(pText);
	}

	public String getText() {
		return this.mText;
	}

	/** Characters past the maximum are left off. */
	public void setText(final String pText) {
		this.mText = (pText.length() > this.mCharactersMaximum) ? pText.substring(0, this.mCharactersMaximum) : pText;
		this.mWidth = this.mFont.getStringWidth(this.mText);
	}
}
