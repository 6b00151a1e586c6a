/*
 * Declares no members and has no behaviour of its own.
 */
package com.pritenix.pluginSdk.fullAd_core;

public final class ConstantsHolder
{
}
