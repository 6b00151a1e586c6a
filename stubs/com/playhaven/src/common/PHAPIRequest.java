// Stand-in for the PlayHaven SDK's PHAPIRequest: the base of a request and the delegate it answers.
package com.playhaven.src.common;

import org.json.JSONObject;

public abstract class PHAPIRequest {

	public interface Delegate {
		void requestSucceeded(PHAPIRequest request, JSONObject response);

		void requestFailed(PHAPIRequest request, Exception e);
	}
}
