// Stand-in for the PlayHaven SDK's content request: no ad service is reached; send() answers the
// delegate with the placement asked for when PHConfig holds a token and secret, and fails otherwise.
package com.playhaven.src.publishersdk.content;

import android.app.Activity;

import com.playhaven.src.common.PHAPIRequest;
import com.playhaven.src.common.PHConfig;

import org.json.JSONObject;

public class PHPublisherContentRequest extends PHAPIRequest {

	private final String placement;
	private Delegate delegate;

	public PHPublisherContentRequest(Activity activity, String placement) {
		this.placement = placement;
	}

	public void setDelegate(Delegate delegate) {
		this.delegate = delegate;
	}

	public void send() {
		if(PHConfig.token == null || "".equals(PHConfig.token) || PHConfig.secret == null || "".equals(PHConfig.secret)) {
			delegate.requestFailed(this, new IllegalStateException("PHConfig.token and secret are not set"));
			return;
		}
		try {
			delegate.requestSucceeded(this, new JSONObject().put("placement", placement));
		} catch (Exception e) {
			delegate.requestFailed(this, e);
		}
	}
}
