/*
 * Declares no members, so it can only serve as a type marker.
 */
package com.pritenix.pluginSdk.fullAd_core;

public interface AdMarker
{
}
