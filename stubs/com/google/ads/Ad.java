/* Stand-in for the AdMob SDK (an ad service, not rebuilt): the ad that the listener is told about. */
package com.google.ads;

public interface Ad {
}
