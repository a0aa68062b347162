/*
 * Feeds a GridView with the whole catalogue. The count is the length of Constants.images, and
 * position n shows Constants.titles[n] next to Constants.images[n], so titles needs an entry for
 * every image. Each call inflates a new cell and sets the app font on its label.
 */
package adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import maruti.bhaktiringtones.R;

import utils.FontClass;
import utils.Constants;

@SuppressLint("ViewHolder")
public class RingtoneGridAdapter extends BaseAdapter {
	private Activity mContext;
	
	public RingtoneGridAdapter(Activity activity) {
	        mContext = activity;
	}
		@Override
		public int getCount() {
		    return Constants.images.length;
		}
		
		@Override
		public Object getItem(int position) {
		    // Returns the drawable resource id stored at that index, not a view or title.
		    return Constants.images[position];
		}
		
		@Override
		public long getItemId(int position) {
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
		    textView.setText(Constants.titles[position]);
		    imageView.setImageDrawable(mContext.getResources().getDrawable(Constants.images[position]));
		    return gridView;
		}

	/**
	 * Appends a fixed suffix to the given string; DescriptionActivity.getEncodedKey applies it
	 * right after PreferenceUtil.encodeKey.
	 */
	public static String withRingSuffix(String base) {
		return base.concat("iring");
	}
}
