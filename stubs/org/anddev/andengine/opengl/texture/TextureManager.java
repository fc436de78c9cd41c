/* Stand-in for AndEngine's TextureManager: loads textures, which opens each of their pictures. */
package org.anddev.andengine.opengl.texture;

public class TextureManager {
	public void loadTexture(final Texture pTexture) {
		// This decodes at once here, while AndEngine only queues the texture for its GL thread.
		pTexture.loadToHardware();
	}

	public void loadTextures(final Texture... pTextures) {
		for(final Texture texture : pTextures) {
			this.loadTexture(texture);
		}
	}
}
