/* Stand-in for AndEngine's TextureOptions: the filter choices that a renderer would use; nothing is rendered here. */
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
	/**
	 * All three are alike and hold nothing here, unlike AndEngine's, which differ in filtering and
	 * wrapping.
	 */
	public static final TextureOptions DEFAULT = new TextureOptions();
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
	public static final TextureOptions REPEATING_BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
