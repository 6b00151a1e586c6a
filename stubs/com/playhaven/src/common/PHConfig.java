// Stand-in for the PlayHaven SDK's PHConfig (an ad service no registry serves): the account's credentials.
package com.playhaven.src.common;

public class PHConfig {
	public static String token;
	public static String secret;
}
