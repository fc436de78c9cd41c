/* Stand-in for AndEngine's DynamicCapacityLayer: a layer that grows as entities are added. */
package org.anddev.andengine.entity.layer;

public class DynamicCapacityLayer extends Layer {
}
