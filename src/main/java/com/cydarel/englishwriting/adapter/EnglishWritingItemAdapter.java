/*
 * Binds a list of EnglishWritingItem entries to list rows, showing each title in the row's
 * item_title view in the futura asset font. getView inflates a row only when no recycled view is
 * passed, and stores the TextView in a WordHolder tag so reused rows skip the lookup. getItem,
 * getContents and getView all read the same list the constructor receives.
 */
package com.cydarel.englishwriting.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cydarel.englishwriting.R;

import java.util.List;

public class EnglishWritingItemAdapter extends
		ArrayAdapter<EnglishWritingItem> {
	Context context;
	int layoutResourceId;
	List<EnglishWritingItem> contents = null;

	public EnglishWritingItemAdapter(Context context, int layoutResourceId,
			List<EnglishWritingItem> contents) {
		super(context, layoutResourceId, contents);
		this.context = context;
		this.layoutResourceId = layoutResourceId;
		this.contents = contents;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		WordHolder holder = null;
		if (row == null) {
			// The context must be an Activity, since the inflater is reached through this cast.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
			holder = new WordHolder();
			holder.name = (TextView) row.findViewById(R.id.item_title);
			Typeface tf = Typeface.createFromAsset(
					context.getAssets(), "font/futura.ttf");
			holder.name.setTypeface(tf);
			row.setTag(holder);
		} else {
			// A recycled row was built by the branch above, so its tag holds a WordHolder.
			holder = (WordHolder) row.getTag();
		}

		// Position must lie within contents, or get throws IndexOutOfBoundsException.
		EnglishWritingItem content = contents.get(position);
		holder.name.setText(content.title);

		return row;
	}

	@Override
	public EnglishWritingItem getItem(int position) {
		return contents.get(position);
	}

	public List<EnglishWritingItem> getContents() {
		return contents;
	}

	static class WordHolder {
		TextView name;
	}
}
