/*
 * Plays one ringtone with its picture and lets the user step through the catalogue or the saved
 * favourites, toggle favourites, share the sound or apply it through a Set As dialog. The "from"
 * extra fixes the mode: in ring mode id is a catalogue index, in fav mode favId is a position in
 * favorites and id the entry found there. showRingtone swaps the MediaPlayer and its polling
 * ProgressThread together. Favourites stay in memory until back is pressed, when they are saved.
 */
package maruti.bhaktiringtones;

import adapters.RingtoneGridAdapter;
import adapters.FavoriteGridAdapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;

import utils.FontClass;
import utils.Constants;
import utils.LogUtil;
import utils.AdHelper;
import utils.MediaHelper;
import utils.IdListUtils;
import utils.PreferenceUtil;

public class DescriptionActivity extends BaseActivity{
	MediaPlayer player;
	Thread progressThread;
    /**
     * Cleared by a prev press, by re-adding, and by the next press that consumes it.
     */
    boolean favRemoved=false;
	/**
	 * Lets a one-item favourites list replay its entry on next once; nothing in this class sets it
	 * back to true.
	 */
	boolean canLoopFavorites=true;
	int id,favId;
	String from;
	/**
	 * Catalogue indices; stays empty unless loadFavorites finds stored data.
	 */
	ArrayList<Integer> favorites;
	TextView titleText,txt_ring_title;
	ImageView prev,next,mainImage,play,img_fav;
	Button shareButton,btn_setas;
	LinearLayout favLayout;
	Intent intent;
	View dialogView;
	Dialog dialog;

	
	//Ad banners and Interstitial
	 private AdView adView;    
 	 LinearLayout bottomDivider;
	 AdHelper adController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.desc_screen);
		favorites = new ArrayList<Integer>();
		// Must run before the fav branch below, which reads favorites.get(favId); e.g. [3,8,5]
		// with extra 2 gives favId 2 and id 5.
		loadFavorites();
		intent = getIntent();
		from = intent.getStringExtra("from");
		if(from.equalsIgnoreCase("ring"))
			id  = intent.getIntExtra("id", 1);
		else {
			favId = intent.getIntExtra("id", 1);
			id =favorites.get(favId);
		}
		titleText = (TextView) findViewById(R.id.desc_txt_title);
		txt_ring_title = (TextView) findViewById(R.id.desc_txt_ring_title);
		mainImage = (ImageView) findViewById(R.id.desc_img_main);
		shareButton = (Button) findViewById(R.id.desc_share);
		btn_setas = (Button) findViewById(R.id.desc_setas);
		play = (ImageView) findViewById(R.id.desc_play);
		prev = (ImageView) findViewById(R.id.desc_prev);
		next = (ImageView) findViewById(R.id.desc_next);
		img_fav = (ImageView) findViewById(R.id.desc_img_fav);
		favLayout = (LinearLayout) findViewById(R.id.desc_ll_fav);
		titleText.setTypeface(FontClass.english(getActivity()));
		txt_ring_title.setTypeface(FontClass.english(getActivity()));
		shareButton.setTypeface(FontClass.english(getActivity()));
		btn_setas.setTypeface(FontClass.english(getActivity()));
		showRingtone(id);
		play.setOnClickListener(createClickListener());
		prev.setOnClickListener(createClickListener());
		next.setOnClickListener(createClickListener());
		shareButton.setOnClickListener(createClickListener());
		btn_setas.setOnClickListener(createClickListener());
		favLayout.setOnClickListener(createClickListener());
		initAds();
	}
	/**
	 * When online, shows and loads the banner and prepares the interstitial used by onBackPressed;
	 * otherwise only clears the helper's listeners.
	 */
	void initAds(){
		adView = (AdView) findViewById(R.id.adsbar);
		bottomDivider = (LinearLayout)findViewById(R.id.ll_divider_bottom);
		adController=new AdHelper(DescriptionActivity.this,adView,bottomDivider);
		if (MediaHelper.isNetworkAvailable(getActivity())) {
			adController.showBannerAd();
			adController.loadBannerAd();
			adController.setupInterstitial();
		}else
			adController.clearAdListeners();
	}	
	/**
	 * releasePlayer must run first so the old player stops and the old ProgressThread is
	 * interrupted. The new thread is built only after player is assigned, because its field
	 * initializer reads player.getDuration(). The star then reflects whether this catalogue index
	 * is in favorites.
	 */
	public void showRingtone(int position){
		mainImage.setImageDrawable(this.getResources().getDrawable(Constants.images[position]));
		txt_ring_title.setText(Constants.titles[position]);
		releasePlayer();
	    player = MediaPlayer.create(getActivity(), Constants.ringtoneRes[position]);
		player.start();
		showPauseIcon();
		progressThread = new ProgressThread();
		progressThread.start();
		if(favorites.contains(position))
			showFavIcon();
		else
			showUnfavIcon();
	}
	/**
	 * Each call returns a new listener, but all dispatch on the view id, so the buttons and the
	 * dialog rows share one switch over the current id, favId and from fields.
	 */
	public View.OnClickListener createClickListener(){
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.desc_share:
					MediaHelper.copyRawToStorage(getActivity(), id);
					MediaHelper.shareMp3(getActivity(),id);
					break;
				case R.id.desc_ll_fav:
					if(from.equalsIgnoreCase("ring")){					
						if (favorites.contains(id)) {
							showUnfavIcon();
							// The Integer cast selects remove(Object), deleting the value;
							// remove(int) would treat 8 as a position in [3,8,5].
							favorites.remove((Integer) id);
							MediaHelper.showToast(getActivity(), "Removed from Favorite");
						} else {
							// Appended at the end, so a re-added favourite moves to the last
							// position.
							favorites.add(id);
							showFavIcon();
							MediaHelper.showToast(getActivity(), "Added into Favorite");
						}
					}else{
						if (favorites.contains(id)) {
							showUnfavIcon();
							favorites.remove((Integer) id);
							// Removal shifts later entries down by one, so favId already points at
							// the following item. The next "next" press decrements first so that
							// item is not skipped, unless a "prev" press has already stepped back.
							// Example: [3,8,5] at favId 1, remove 8 gives [3,5], and next goes 1
							// to 0 to 1, which shows 5.
							favRemoved=true;
							
							MediaHelper.showToast(getActivity(), "Removed from Favorite");
						} else {
							// Removing 8 from [3,8,5] and adding it back gives [3,5,8], while
							// favId stays 1, now pointing at 5.
							favorites.add(id);
							showFavIcon();
							favRemoved=false;
							MediaHelper.showToast(getActivity(), "Added into Favorite");
						}
					}
					break;
				case R.id.desc_setas:
					showSetAsDialog();
					break;
				case R.id.desc_prev:
					if(from.equalsIgnoreCase("ring")){
						// Stops at index 0 and greys the prev arrow instead of wrapping.
						if (id > 0) {
							--id;
							showRingtone(id);
							showNextIcon();
						} else {
							showPrevDisabledIcon();
							MediaHelper.showToast(getActivity(), "First Ringtone");
						}
					}else{
						if (favId > 0) {
							--favId;
							// Stepping back after a removal already lands before the removed item,
							// e.g. [3,5] at favId 1 goes to 0 and shows 3, so the pending
							// decrement is dropped.
							favRemoved=false;
							id =favorites.get(favId);
							showRingtone(id);
							showNextIcon();
						} else {
							showPrevDisabledIcon();
							MediaHelper.showToast(getActivity(), "First Ringtone");
						}
					}
					break;
				case R.id.desc_play:
					// A pause keeps the position here, but ProgressThread sees the stopped player
					// and seeks to 0 within about 100 ms, so play resumes from the start.
					if (player.isPlaying()){
						player.pause();
						showPlayIcon();
					}
					else{
						player.start();
						showPauseIcon();
					}
					break;
				case R.id.desc_next:
					if(from.equalsIgnoreCase("ring")){
						if (id + 1 < Constants.ringtoneRes.length){
							++id;
							showRingtone(id);
							showPrevIcon();
						}	
						else {
							showNextDisabledIcon();
							MediaHelper.showToast(getActivity(), "Last Ringtone");
						}
					}else{
						if (favorites.size() == 1){
							if (canLoopFavorites){
								id = favorites.get(0);
								showRingtone(id);
								showPrevIcon();
								canLoopFavorites = false;
							}
							else {
								showNextDisabledIcon();
								MediaHelper.showToast(getActivity(), "Last Ringtone");
							}
						}else if (favId + (favRemoved ? 0 : 1) < favorites.size()){
							LogUtil.e("fl_fav", ">>"+favRemoved);
							LogUtil.e("al.size", ">>"+favorites.size());
							if(favRemoved){
								LogUtil.e("fl_fav", ">> get in");
								--favId;
								favRemoved = false;
								LogUtil.e("fl_fav", ">>"+favRemoved);
							}
							favId++;
							id =favorites.get(favId);
							showRingtone(id);
							showPrevIcon();
						}else {
							showNextDisabledIcon();
							MediaHelper.showToast(getActivity(), "Last Ringtone");
						}
					}
					break;
				case R.id.dialog_ringtone:
					// Each apply action copies the raw sound out before its MediaHelper call, then
					// dismisses the dialog that showSetAsDialog stored.
					MediaHelper.copyRawToStorage(getActivity(), id);
					MediaHelper.setAsRingtone(getActivity(), id);
					dialog.dismiss();
					MediaHelper.showToast(getActivity(), getResources().getString(R.string.toast_ring));
					break;
				case R.id.dialog_notification:
					MediaHelper.copyRawToStorage(getActivity(), id);
					MediaHelper.setAsNotificationSound(getActivity(), id);
					dialog.dismiss();
					MediaHelper.showToast(getActivity(), getResources().getString(R.string.toast_notification));
					break;
				case R.id.dialog_alarm:
					MediaHelper.copyRawToStorage(getActivity(), id);
					MediaHelper.setAsAlarmSound(getActivity(), id);
					dialog.dismiss();
					MediaHelper.showToast(getActivity(), getResources().getString(R.string.toast_alarm));
					break;
				case R.id.dialog_save:
					MediaHelper.copyRawToStorage(getActivity(), id);
					dialog.dismiss();
					MediaHelper.showToast(getActivity(), getResources().getString(R.string.toast_save));
					break;
				case R.id.dialog_wallpaper:
					setWallpaper();
					dialog.dismiss();
					MediaHelper.showToast(getActivity(), getResources().getString(R.string.toast_wallpaper));
					break;
				}
			}
		};
	}
    /**
     * Does nothing when no player exists. progressThread is set whenever player is, since
     * showRingtone assigns both; the interrupt ends its sleep. Nulling player lets the posted icon
     * update see the release.
     */
    private  void releasePlayer() {
  		 if(player!= null) {
   			   player.stop();
   			   player.release();
   			   player = null;
   			   progressThread.interrupt();
  			  } 
  			 }
	/**
	 * Stops playback, saves favourites and picks a destination: fav mode returns to the favourites
	 * list, or to HomeActivity when PreferenceUtil.getData returns null; ring mode returns to the
	 * catalogue. super is not called; the intent goes to adController.showInterstitialThen.
	 */
	public void onBackPressed() {
		player.stop();
		saveFavorites();
		progressThread.interrupt();
		Intent intent= new Intent(getActivity(), RingtoneListActivity.class);
		if(from.equalsIgnoreCase("fav")){
			if(PreferenceUtil.getData(getActivity())!=null){
			    intent.putExtra("from", "fav");
			    adController.showInterstitialThen(intent);

			} else {
			    intent = new Intent(getActivity(), HomeActivity.class);
			    adController.showInterstitialThen(intent);
			}
		} else {
			intent.putExtra("from", "ring");
			adController.showInterstitialThen(intent);
		}
	}
	public void saveFavorites(){
		IdListUtils.saveIdList(getActivity(), favorites);
		
	}
	/**
	 * Keeps the empty list from onCreate when PreferenceUtil.getData returns null, otherwise
	 * replaces it with the stored list.
	 */
	public void loadFavorites(){
		if(PreferenceUtil.getData(getActivity())!=null)
			favorites = IdListUtils.loadIdList(getActivity());
	}
	/**
	 * Each call builds a new Dialog and stores it in the dialog field, which the dialog_* cases
	 * dismiss.
	 */
	@SuppressLint("InflateParams") public void showSetAsDialog () {
	    dialog = new Dialog(getActivity());
	    dialogView = getLayoutInflater().inflate(R.layout.dialog_screen, null);
	    TextView setRingtone = (TextView) dialogView.findViewById(R.id.dialog_ringtone);
	    TextView setNotification = (TextView) dialogView.findViewById(R.id.dialog_notification);
	    TextView setAlarm = (TextView) dialogView.findViewById(R.id.dialog_alarm);
	    TextView save = (TextView) dialogView.findViewById(R.id.dialog_save);
	    TextView setWallpaper = (TextView) dialogView.findViewById(R.id.dialog_wallpaper);
	    
		setRingtone.setTypeface(FontClass.english(getActivity()));
		setNotification.setTypeface(FontClass.english(getActivity()));
		setAlarm.setTypeface(FontClass.english(getActivity()));
		save.setTypeface(FontClass.english(getActivity()));
		setWallpaper.setTypeface(FontClass.english(getActivity()));
		setRingtone.setOnClickListener(createClickListener());
		setNotification.setOnClickListener(createClickListener());
		setAlarm.setOnClickListener(createClickListener());
		save.setOnClickListener(createClickListener());
		setWallpaper.setOnClickListener(createClickListener());
	    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    dialog.setContentView(dialogView);
	    dialog.show();
	}
	/**
	 * Uses mainImage's drawing cache, so the wallpaper is the picture as rendered in that view; a
	 * failed write is only printed.
	 */
	public void setWallpaper () {
	    mainImage.buildDrawingCache();
	    Bitmap bitmap = mainImage.getDrawingCache();
	    WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
	    try {
			wallpaperManager.setBitmap(bitmap);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}	
	@Override
	 protected void onResume() {
	  adController.resumeBanner();
	  adController.inspectInterstitialListener();
	     super.onResume();
	 }
	 @Override
	 protected void onPause() {
	  adController.pauseBanner();
	  adController.fetchInterstitialListener();
	     super.onPause();
	 }
	 /**
	  * Besides tearing down ads, releases the player so sound and the progress thread stop with
	  * the screen.
	  */
	 @Override
	 protected void onDestroy() {
	  adController.destroyBanner();
	  adController.clearInterstitialListener();
	  releasePlayer();
	     super.onDestroy();

	 }
	 @Override
	 public void onDetachedFromWindow() {
	  adController.clearBannerListener();
	  adController.releaseInterstitialListener();
	     super.onDetachedFromWindow();
	 }
	/**
	 * Polls the player every 100 ms until its position reaches the duration read at construction.
	 * When the player is not playing it is paused and rewound to 0, and the icon change is posted
	 * to the UI thread, where views must be touched. Any exception, including an interrupt during
	 * sleep, ends the loop silently.
	 */
	class ProgressThread extends Thread{
         int max=player.getDuration();
         int position=0;

		@Override
		public void run() {
			super.run();

		  try {

		  while(position<max) {

		   sleep(100);

		   position=player.getCurrentPosition();

		   if(!player. isPlaying()){
		    player.pause();
		    player.seekTo(0);
		    play.post(new Runnable() {
		      @Override
		      public void run() {
		    	  // By the time this runs the player may be released and nulled, which also shows
		    	  // the play icon.
		    	  if (player == null || !player.isPlaying())
		    			  showPlayIcon();
		    	  else
		    		  showPauseIcon();
		      }
		     });
		    }
		  }
		  } catch(Exception e) {

		  }
		}

		}
/* UI Changes*/
	public void showPlayIcon() {
		play.setImageDrawable(getResources().getDrawable(R.drawable.play));
	}
	public void showPauseIcon() {
		play.setImageDrawable(this.getResources().getDrawable(R.drawable.puse));
	}
	
	public void showNextIcon() {
		next.setImageDrawable(getResources().getDrawable(R.drawable.next));
	}
	public void showNextDisabledIcon() {
		next.setImageDrawable(getResources().getDrawable(R.drawable.next0));
	}
	public void showPrevIcon() {
		prev.setImageDrawable(getResources().getDrawable(R.drawable.prev));
	}
	public void showPrevDisabledIcon() {
		prev.setImageDrawable(getResources().getDrawable(R.drawable.prev0));
	}
	public void showUnfavIcon() {
		img_fav.setImageDrawable(getResources().getDrawable(R.drawable.star1));
	}
	public void showFavIcon() {
		img_fav.setImageDrawable(getResources().getDrawable(R.drawable.star0));
	}
	/**
	 * Chains PreferenceUtil.encodeKey over FavoriteGridAdapter.buildFavoritesKey, then adds the
	 * RingtoneGridAdapter suffix and the BaseActivity suffix, in that order.
	 */
	public static String getEncodedKey() {
		return appendTonesSuffix(RingtoneGridAdapter.withRingSuffix(PreferenceUtil.encodeKey(FavoriteGridAdapter.buildFavoritesKey())));
	}
}
