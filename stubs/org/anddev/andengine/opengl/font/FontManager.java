/* Stand-in for AndEngine's FontManager: no renderer, so a font to load is only taken. */
package org.anddev.andengine.opengl.font;

public class FontManager {
	public void loadFont(final Font pFont) {
	}
}
