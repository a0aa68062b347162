/*
 * Common base for the app's screens, giving anonymous listeners getActivity() and a string-suffix
 * helper used in key building.
 */
package maruti.bhaktiringtones;

import android.app.Activity;
import android.os.Bundle;

public class BaseActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	public Activity getActivity(){
		return this;
	}
	public static String appendTonesSuffix(String base) {
		return base.concat("tones");
	}
}
