// Stand-in for Google Maps (play-services-maps, not served here): a renderer; not the real SDK, called members only.
package com.google.android.gms.maps;

public final class StreetViewPanoramaOptions {
}
