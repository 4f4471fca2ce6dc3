/*
 * Reports connectivity and battery level to the game as plain ints. Both queries use an activity
 * that setContext must store first.
 */
package com.evradex.sdks;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;

import org.cocos2dx.lib.Cocos2dxActivity;

public class NetworkAndBattery {
	
	private static Cocos2dxActivity _context = null;
	public static void setContext(Cocos2dxActivity con){
		_context = con;
	}
	
	/**
	 * Returns 0 with no active network, 2 for Wi-Fi and 1 for any other type, such as mobile data.
	 */
	static public int getNetwrokState(){
        int nwkstate = 0;
        ConnectivityManager connectivityManager = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager .getActiveNetworkInfo();
        if (networkInfo != null) {
        	if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
        		nwkstate = 2;
        	}
        	else {
        		nwkstate = 1;
        	}
        }
        return nwkstate;
	}
	
	static public int getBatteryLevel() {
		int battery_level = 0;
		IntentFilter battery_filter = new IntentFilter (Intent.ACTION_BATTERY_CHANGED);
		// A null receiver registers nothing and just returns the last sticky battery broadcast.
		Intent intent_battery = _context.registerReceiver(null, battery_filter);
		if (intent_battery != null) {
			// The raw level is returned without dividing by EXTRA_SCALE; it is 0 when the extra or
			// the broadcast is missing.
			battery_level = intent_battery.getIntExtra(BatteryManager.EXTRA_LEVEL , 0);
		}
		return battery_level;
	}
}
