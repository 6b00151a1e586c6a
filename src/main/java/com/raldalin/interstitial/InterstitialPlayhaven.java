package com.raldalin.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.raldalin.util.InterstitialUtil;
import com.raldalin.util.PropertyUtil;
import com.playhaven.src.common.PHAPIRequest;
import com.playhaven.src.common.PHConfig;
import com.playhaven.src.publishersdk.content.PHPublisherContentRequest;

import java.util.StringTokenizer;

import org.json.JSONObject;

public class InterstitialPlayhaven extends InterstitialAdapter {
	
	private Context mAppContext;
	private String TAG = "Joy_InterstitialPlayhaven";
	
	private String mPlayhavenToken;
	private String mPlayhavenSecret;
	private String mPlacement;
	private String mAllPlace = "game_launch,level_complete,level_failed,level_up,main_menu,pause_menu,store_open";
	private String[] placeList;
	private int mPlacementIndex = 0;
	
	PHPublisherContentRequest request;
	
	@Override
	public void init(Context context) {
		mAppContext = context.getApplicationContext();
		mPlayhavenToken = PropertyUtil.getProperty(mAppContext, "playhaven_token", "");
		mPlayhavenSecret = PropertyUtil.getProperty(mAppContext, "playhaven_secret", "");
		
		if("".equals(mPlayhavenToken) || "".equals(mPlayhavenSecret)) {
			Log.e(TAG, "PlayhavenToken or PlayhavenSecret is not exist");
			return;
		}
		Log.i(TAG, "playhaven_token: " + mPlayhavenToken);
		Log.i(TAG, "playhaven_secret: ******");

		try {
			Class.forName("com.playhaven.src.publishersdk.content.PHPublisherContentRequest");
			PHConfig.token = mPlayhavenToken;
			PHConfig.secret = mPlayhavenSecret;
			
			splitPlaceList();
		} catch (ClassNotFoundException e) {
			Log.e(TAG, "Exception:" + e.getMessage());
			return;
		}
		InterstitialUtil.getInstance(mAppContext).addSupportInterstitial("playhaven", this);
		Log.i(TAG, "Init Complete");
	}

	@Override
	public void show(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Log.i(TAG, "Try to show interstitial ad");
				if(1 == placeList.length) {
					mPlacement = mAllPlace;
				} else {
					nextPlacement();
				}
				request = new PHPublisherContentRequest(activity, mPlacement);
				
				request.setDelegate(new PHAPIRequest.Delegate() {
					
					@Override
					public void requestSucceeded(PHAPIRequest arg0, JSONObject arg1) {
						Log.e(TAG, "Playhaven request succeeded");
					}
					
					@Override
					public void requestFailed(PHAPIRequest arg0, Exception arg1) {
						Log.e(TAG, "Playhaven request failed");
					}
				});
				request.send();
			}
		});
	}

	@Override
	public void destroy(Activity activity) {
		Log.i(TAG, "Destroy Complete");
	}
	
	private void splitPlaceList() {
		StringTokenizer st = new StringTokenizer(mAllPlace, ",");
		placeList = new String[st.countTokens()];
		String place;
		int i = 0;
		while(st.hasMoreTokens()) {
			place = st.nextToken().trim();
			if(place != null && !place.equals("")) {
				placeList[i] = place;
			}
			i++;
		}
	}
	
	private void nextPlacement() {
		if(mPlacementIndex == placeList.length) {
			mPlacementIndex = 0;
		}
		mPlacement = placeList[mPlacementIndex];
		mPlacementIndex++;
		Log.e(TAG, mPlacement);
	}
	
}
