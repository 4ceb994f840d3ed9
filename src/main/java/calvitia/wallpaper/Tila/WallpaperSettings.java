/*
 * Shows the wallpaper settings screen and may launch AdPopup over it. The choice rests on a 0 to
 * 99 number stored under "random" in the default shared preferences: onCreate reads it, and
 * onCreate, onResume, finish and onDestroy each overwrite it with a fresh one.
 */
package calvitia.wallpaper.Tila;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.admob.android.ads.AdManager;

public class WallpaperSettings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
	
	/**
	 * True once this screen has launched the popup; it is saved and restored through the instance
	 * bundle, so a recreated screen does not show it again.
	 */
	private boolean adShown = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState); 
	    AdManager.setTestDevices( new String[]{"T959a616b5e3"});
	    addPreferencesFromResource(R.xml.settings);

	    final SharedPreferences defPrefs = PreferenceManager.getDefaultSharedPreferences(this);
	    
	    if (savedInstanceState != null) {
	    	adShown = savedInstanceState.getBoolean("adShown", false);
	    }

	    if (!adShown) 
	    {
	    	int random = defPrefs.getInt("random", -1);
	    	// -1 means nothing has been stored yet, as on first launch. Stored values are always 0
	    	// to 99, so any stored value passes the second check, e.g. 57 < 100.
	    	if(random != -1 && random < 100) {
	    		adShown = true;
	    		Intent adPopup = new Intent(this,AdPopup.class);
	    		startActivity(adPopup);
	    	}
	    }
	    // Writing a new value after the check means the next opening reads a different number.
	    defPrefs.edit().putInt("random",(int)(Math.random()*100)).commit();    
	}	
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("adShown", adShown);
	}
	
	@Override
	public void onDestroy() {
		final SharedPreferences defPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		defPrefs.edit().putInt("random",(int)(Math.random()*100)).commit();
		super.onDestroy();

	}
	
	@Override
	public void onResume() {
		final SharedPreferences defPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		defPrefs.edit().putInt("random",(int)(Math.random()*100)).commit();
		super.onResume();
	}
	
	@Override
	public void finish() {
		final SharedPreferences defPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		defPrefs.edit().putInt("random",(int)(Math.random()*100)).commit();
		super.finish();
	}
	
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
	}
}
