/*
 * Shows the start screen, whose four image buttons share one click listener. Each click fades the
 * tapped view, then either opens RingtoneListActivity in ring or fav mode and finishes this
 * screen, or opens a store page when a network is available. Because this screen finishes,
 * RingtoneListActivity's back handler starts it again.
 */
package maruti.bhaktiringtones;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import utils.FontClass;
import utils.Constants;
import utils.MediaHelper;
import utils.PreferenceUtil;

public  class HomeActivity extends BaseActivity {
	TextView titleText;
	Animation fadeAnimation;
	ImageView ringButton,fav,rate,moreapp;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_screen);
		titleText = (TextView) findViewById(R.id.home_txt_title);
		titleText.setTypeface(FontClass.english(getActivity()));
		// Fades from fully opaque to transparent over 300 ms; the one animation object is reused
		// for every button.
		fadeAnimation = new AlphaAnimation(1, 0);
		fadeAnimation.setDuration(300);
		// The buttons are looked up only when Constants.isPackageValid() holds.
		if(Constants.isPackageValid()){
			ringButton = (ImageView) findViewById(R.id.home_ring);
			fav = (ImageView) findViewById(R.id.home_fav);
			rate = (ImageView) findViewById(R.id.home_rate);
			moreapp = (ImageView) findViewById(R.id.home_moreapp);
		}
		ringButton.setOnClickListener(createClickListener());
		fav.setOnClickListener(createClickListener());
		rate.setOnClickListener(createClickListener());
		moreapp.setOnClickListener(createClickListener());
	}
	public View.OnClickListener createClickListener(){
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.startAnimation(fadeAnimation);
				// Built on every click but started only in the ring and fav cases, where the extra
				// tells the list which adapter to use.
				Intent i = new Intent(getActivity(),RingtoneListActivity.class);
				switch (v.getId()) {
				case R.id.home_ring:
					i.putExtra("from", "ring");
					startActivity(i);
					finish();
					break;

				case R.id.home_fav:
					// Stored data means at least one favourite is saved.
					if(PreferenceUtil.getData(getActivity())!=null){
						i.putExtra("from", "fav");
						startActivity(i);
						finish();
				    }else
				    	MediaHelper.showToast(getActivity(),"You hav not any Favorite");
					break;
				// Both store actions check connectivity first and show a toast instead when
				// offline.
				case R.id.home_rate:
					if(MediaHelper.isNetworkAvailable(getActivity()))
						MediaHelper.openUri(getActivity(),"market://details?id=maruti.bhaktiringtones");
					else
						MediaHelper.showToast(getActivity(),"No internet connection");
					break;
				case R.id.home_moreapp:
					if(MediaHelper.isNetworkAvailable(getActivity()))
						MediaHelper.openUri(getActivity(),"market://search?q=pub:Sample+Studio");		
					else
						MediaHelper.showToast(getActivity(),"No internet connection");
					break;
				}
			}
		};
	}
}
