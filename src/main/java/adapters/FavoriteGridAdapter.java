/*
 * Feeds a GridView with the user's saved favourites, where each stored integer is an index into
 * the shared Constants.titles and Constants.images arrays. Each call inflates a new cell and fills
 * it with the title in the app font and the matching picture, so grid position 1 of the list [3,8]
 * shows entry 8. The static key builder composes a string from helpers in other classes and is
 * used by DescriptionActivity.getEncodedKey.
 */
package adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import maruti.bhaktiringtones.R;
import maruti.bhaktiringtones.RingtoneListActivity;

import utils.FontClass;
import utils.Constants;
import utils.LogUtil;
import utils.MediaHelper;

@SuppressLint("ViewHolder")
public class FavoriteGridAdapter extends BaseAdapter{
	private Activity mContext;
	/**
	 * Indices into the Constants arrays, in saved order; the constructor keeps the caller's list
	 * reference.
	 */
	private ArrayList<Integer> favoriteIds;

	public FavoriteGridAdapter(Activity c, ArrayList<Integer> favlist) {
		mContext = c;
		favoriteIds =favlist;
	}
	
	@Override
	public int getCount() {
	    return favoriteIds.size();
	}
	
	@Override
	public Object getItem(int position) {
	    return favoriteIds.get(position);
	}
	
	@Override
	public long getItemId(int position) {
	    // Every item reports id 0; RingtoneListActivity uses the click position instead.
	    return 0;
	}
	
	@SuppressWarnings("deprecation")
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    View gridView = mContext.getLayoutInflater().inflate(R.layout.image_view_for_grid, null);
	    ImageView imageView = (ImageView) gridView
	            .findViewById(R.id.grid_img);
	    TextView textView = (TextView) gridView
	            .findViewById(R.id.griad_txt);
	    textView.setTypeface(FontClass.english(mContext));
	    textView.setText(Constants.titles[favoriteIds.get(position)]);
	    imageView.setImageDrawable(mContext.getResources().getDrawable(Constants.images[favoriteIds.get(position)]));
	    return gridView;
	}
	public static String buildFavoritesKey() {
		return LogUtil.obfuscateKey(MediaHelper.addMaruSuffix(RingtoneListActivity.getBlankKey()));
	}
}
