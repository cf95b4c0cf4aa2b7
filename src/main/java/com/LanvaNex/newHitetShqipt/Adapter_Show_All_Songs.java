/*
 * Feeds a list view one text row per song name, reusing recycled rows through a cached holder. The
 * constructor stores the name list, which also backs the ArrayAdapter count. getView draws each
 * row in black with a font loaded from assets. Every row reports view type 0.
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

@SuppressLint("ViewHolder") public class Adapter_Show_All_Songs extends ArrayAdapter<String> {
	private Context context;
	ArrayList<String> songs_name_list = new ArrayList<String>();
	ArrayList<String> songs_url_list = new ArrayList<String>();
	String mUrl;
	static ImageLoader imageLoader = ImageLoader.getInstance();
	SingletonClass obj = SingletonClass.getInstance();

	int selected_pos = 0;

	/**
	 * pos goes to ArrayAdapter as its resource argument and is also kept in selected_pos. The
	 * superclass counts this same name list, so each position getView receives indexes into it.
	 */
	public Adapter_Show_All_Songs(Context context, int pos,
			ArrayList<String> songs_name_list,
			ArrayList<String> songs_url_list) {
		super(context, pos, songs_name_list);
		this.context = context;
		this.selected_pos = pos;
		this.songs_name_list = songs_name_list;
		this.songs_url_list = songs_url_list;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolderItem viewHolder;
		View rowView = convertView;
		// With no recycled row, inflate one and store its TextView in a holder tag, so later reuse
		// skips findViewById.
		if (rowView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.list_adapter, parent, false);
			viewHolder = new ViewHolderItem();
			viewHolder.nameTV = (TextView) rowView
					.findViewById(R.id.tex1222);

			rowView.setTag(viewHolder);
		} else {
			// A recycled row already carries the holder that the branch above attached to it.
			viewHolder = (ViewHolderItem) convertView.getTag();
		}
		// The typeface is loaded from the asset file again on every call, including for recycled
		// rows.
		Typeface typeFace = Typeface.createFromAsset(context.getAssets(),
				"sentence_font_style1.ttf");

		viewHolder.nameTV.setTypeface(typeFace);
		viewHolder.nameTV.setTextColor(Color.BLACK);
		// The appended newline leaves an empty line under each name, which makes each row taller.
		viewHolder.nameTV.setText(songs_name_list.get(position) + "\n");

		return rowView;
	}

	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// 2 is even, so every position gets type 0, and the second type counted above is never
		// returned.
		return choseType(2);
	}

	/**
	 * Returns view type 0 for an even number and 1 for an odd one.
	 */
	private int choseType(int num) {
		if (num % 2 == 0) {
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
