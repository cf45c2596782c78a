/* Plain stand-in for the geocoder service (AMap search SDK): forward geocoding result (never produced here). */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
