/*
 * Builds each drawer row by inflating a fresh row layout, setting its title in a font loaded from
 * the app assets, and filling the icon and title from the DataModel at that position. The context
 * passed in must be an Activity, because getView takes its inflater from it.
 */
package com.cydarel.englishwriting;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class DrawerItemCustomAdapter extends ArrayAdapter<DataModel> {

    Context mContext;
    int layoutResourceId;
    DataModel data[] = null;

    public DrawerItemCustomAdapter(Context mContext, int layoutResourceId, DataModel[] data) {

        super(mContext, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The cast throws ClassCastException if the adapter was built with a context that is not
        // an Activity.
        LayoutInflater inflater = ((Activity)mContext).getLayoutInflater();
        // convertView is replaced rather than reused, so every call inflates a new row, and the
        // holder tag set below is not read back here.
        convertView = inflater.inflate(layoutResourceId, parent, false);

        CustomText holder = new CustomText();
        holder.txtTitle = (TextView)convertView.findViewById(R.id.textViewName);
        convertView.setTag(holder);
        Typeface myfont = Typeface.createFromAsset(mContext.getAssets(), "font/futura.ttf");
        holder.txtTitle.setTypeface(myfont);
        holder.txtTitle.setTextSize(20);

        ImageView imgIcon = (ImageView)convertView.findViewById(R.id.imageViewIcon);
        DataModel folder = data[position];

        imgIcon.setImageResource(folder.icon);
        holder.txtTitle.setText(folder.name);

        return convertView;
    }

    static class CustomText
    {
        TextView txtTitle;
    }
}
