/*
 * Feeds a GridView with images fetched by URL from a list of theme images, using the same cell
 * layout as the category grid. Each cell keeps a view holder in its tag. Glide loads the item's
 * url into it, showing the launcher icon until the image arrives.
 */
package app.avatar.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.avatar.maker.network.response.ThemeGroup;

import com.bumptech.glide.Glide;
import com.colorart.dollavatarmaker.R;

import java.util.ArrayList;

public class ThemeGridAdapter extends BaseAdapter {

	public LayoutInflater inflater;
	public ArrayList<ThemeGroup.ThemeImage> items;
	public Context context;

	public ThemeGridAdapter(Context context, ArrayList<String> items, ArrayList<ThemeGroup.ThemeImage> catItems) {
		this.context = context;
		this.items = catItems;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the theme image, and the item id is also the position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ThemeViewHolder holder;

		// Inflates a new cell only when no recycled view is passed in; otherwise the holder saved
		// in the tag is reused.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_gridcategory, null);
			holder = new ThemeViewHolder();
			holder.image = convertView.findViewById(R.id.grid_itemImage);
			convertView.setTag(holder);
		} else {
			holder = (ThemeViewHolder) convertView.getTag();
		}

		Glide.with(context)
				.load(items.get(position).url).placeholder(R.mipmap.ic_launcher)
				.into(holder.image);

		return convertView;
	}

	public class ThemeViewHolder {
		public ImageView image;
	}
}
