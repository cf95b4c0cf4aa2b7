/*
 * Feeds a list view one text row per song name, reusing recycled rows through a holder cached in
 * each row's tag. The constructor keeps three parallel lists (names, URLs and folder positions),
 * but only the names reach the screen, and the ArrayAdapter counts rows from that list. Each row
 * is drawn in black with a font loaded from an asset file. There is a single view type.
 */
package com.LanvaNex.newHitetShqipt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvitor.classes.SingletonClass;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

@SuppressLint("ViewHolder")
public class Adapter_Show_All_Songs2 extends ArrayAdapter<String> {
	private Context context;
	ArrayList<String> songs_name_list = new ArrayList<String>();
	ArrayList<String> songs_url_list = new ArrayList<String>();
	ArrayList<String> folder_pos_list = new ArrayList<String>();
	String mUrl;
	static ImageLoader imageLoader = ImageLoader.getInstance();
	SingletonClass obj = SingletonClass.getInstance();

	int selected_pos = 0;

	/**
	 * The name list is also handed to the superclass, so its size sets how many rows the list view
	 * asks for. pos is passed as the ArrayAdapter resource argument and kept in selected_pos.
	 */
	public Adapter_Show_All_Songs2(Context context, int pos,
			ArrayList<String> songs_name_list,
			ArrayList<String> songs_url_list, ArrayList<String> folder_pos_list) {
		super(context, pos, songs_name_list);
		this.context = context;
		this.selected_pos = pos;
		this.songs_name_list = songs_name_list;
		this.songs_url_list = songs_url_list;
		this.folder_pos_list = folder_pos_list;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolderItem viewHolder;
		View rowView = convertView;
		// With no recycled row, inflate a new one and cache its TextView in a holder tag for
		// reuse.
		if (rowView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.list_adapter, parent, false);
			viewHolder = new ViewHolderItem();
			viewHolder.nameTV = (TextView) rowView.findViewById(R.id.tex1222);

			rowView.setTag(viewHolder);
		} else {
			// A recycled row still carries the holder that the branch above attached to it.
			viewHolder = (ViewHolderItem) convertView.getTag();
		}
		// The typeface is loaded from the asset file again on every call, including for recycled
		// rows.
		Typeface typeFace = Typeface.createFromAsset(context.getAssets(),
				"sentence_font_style1.ttf");

		viewHolder.nameTV.setTypeface(typeFace);
		viewHolder.nameTV.setTextColor(Color.BLACK);
		// The trailing newline adds an empty line below each name.
		viewHolder.nameTV.setText(songs_name_list.get(position) + "\n");

		return rowView;
	}

	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public int getItemViewType(int position) {
		// With one view type, 0 is the only valid value, which choseType(1) yields.
		return choseType(1);
	}

	/**
	 * Maps a number to a view type; every number is a multiple of 1, so
	 * this always returns 0.
	 */
	private int choseType(int num) {
		if (num % 1 == 0) {
			return 0;
		} else {
			return 1;
		}
	}

	static class ViewHolderItem {

		TextView nameTV;
	}

	public void showtoast(String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}

}
