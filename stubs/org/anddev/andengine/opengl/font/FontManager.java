/* Stand-in for AndEngine's FontManager: keeps the loaded fonts. */
package org.anddev.andengine.opengl.font;

import java.util.ArrayList;

public class FontManager {
	private final ArrayList<Font> mFonts = new ArrayList<Font>();

	public void loadFont(final Font pFont) {
		this.mFonts.add(pFont);
	}
}
