/*
 * Shows a grid that is either the full catalogue or the saved favourites, picked by the "from"
 * extra. A tap forwards that mode and the tapped position to DescriptionActivity and finishes this
 * screen, so DescriptionActivity's back handler rebuilds it. The banner ad is shown only when a
 * network is available, and the lifecycle callbacks forward to the ad helper.
 */
package maruti.bhaktiringtones;

import adapters.RingtoneGridAdapter;
import adapters.FavoriteGridAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import utils.FontClass;
import utils.AdHelper;
import utils.MediaHelper;
import utils.IdListUtils;

public class RingtoneListActivity extends BaseActivity {
	TextView titleText;
	GridView gridView;
	String from;
    private AdView adView;  
    LinearLayout bottomDivider;
    AdHelper adController;
    Animation fadeAnimation;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index_screen);
		titleText = (TextView) findViewById(R.id.index_txt_title);
		gridView = (GridView) findViewById(R.id.index_grid);
		titleText.setTypeface(FontClass.english(getActivity()));
		fadeAnimation = new AlphaAnimation(1, 0);
	
		fadeAnimation.setDuration(300);
		
		from = getIntent().getStringExtra("from");
			if(from.equalsIgnoreCase("ring")){
				
			    gridView.setAdapter(new RingtoneGridAdapter(getActivity()));
				
			}		    
			else {
				// Reloaded from storage on each creation, so favourites saved by
				// DescriptionActivity appear here.
				ArrayList<Integer> favorites = IdListUtils.loadIdList(getActivity());
			    gridView.setAdapter(new FavoriteGridAdapter(getActivity(),favorites));
			}
		
		gridView.setOnItemClickListener(createItemClickListener());
		initAds();
	}
	 /**
	  * Unlike DescriptionActivity, no interstitial is set up here; offline, the helper's listeners
	  * are cleared instead.
	  */
	 void initAds(){
			adView = (AdView)findViewById(R.id.adsbar);
			bottomDivider=(LinearLayout)findViewById(R.id.ll_divider_bottom);
			adController=new AdHelper(RingtoneListActivity.this,adView,bottomDivider);
			     if (MediaHelper.isNetworkAvailable(getActivity())) {
					adController.showBannerAd();
					adController.loadBannerAd();
				}else 
					adController.clearAdListeners();
		}
	public AdapterView.OnItemClickListener createItemClickListener(){
		return new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				view.startAnimation(fadeAnimation);
				Intent i = new Intent(getActivity(),DescriptionActivity.class);
				i.putExtra("from",from);
				// In ring mode the position is a catalogue index; in fav mode it indexes the
				// favourites list, which DescriptionActivity resolves with favorites.get, so cell
				// 1 of [3,8] plays entry 8.
				i.putExtra("id", position);
				startActivity(i);
				finish();
			}
		};
	}
	/**
	 * Back always starts HomeActivity and finishes, since HomeActivity finished itself when it
	 * opened this screen.
	 */
	public void onBackPressed() {
		Intent i = new Intent(getActivity(), HomeActivity.class);
		startActivity(i);
		finish();
	}
	 @Override
	 protected void onResume() {
	    adController.resumeBanner();
	    super.onResume();
	 }
	 @Override
	 protected void onPause() {
	    adController.pauseBanner();
	    super.onPause();
	 }
	 @Override
	 protected void onDestroy() {
	    adController.destroyBanner();
	    super.onDestroy();
	 }
	 @Override
	 public void onDetachedFromWindow() {
	    adController.clearBannerListener();
	    super.onDetachedFromWindow();
	 }
	/**
	 * Starting value for FavoriteGridAdapter.buildFavoritesKey.
	 */
	public static String getBlankKey() {
		return "";
	}	
}
