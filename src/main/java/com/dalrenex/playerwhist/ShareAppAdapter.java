/*
 * Supplies rows for a list of apps a share can go to. Each item must be a ResolveInfo, and each
 * row shows that app's label in bold in the game typeface, next to its icon. A new shareintent row
 * is inflated for every position rather than reusing convertView.
 */
package com.dalrenex.playerwhist;

import android.app.Activity;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.utils.GameSettings;

public final class ShareAppAdapter extends ArrayAdapter {
    private Object[] items;
    private Activity activity;
    /**
     * The shared GameSettings instance, read here only for its typeface.
     */
    private GameSettings fontManager = GameSettings.getInstance();


    ShareAppAdapter(Activity context, Object[] items) {
        super(context, R.layout.shareintent, items);
        this.activity = context;
        this.items = items;

    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View rowView = inflater.inflate(R.layout.shareintent, null);
        TextView txtTitle = rowView.findViewById(R.id.textadaptermm);

        txtTitle.setTypeface(fontManager.typeface, Typeface.BOLD);
        // The label is loaded through the package manager; an item that is not a ResolveInfo makes
        // this cast throw.
        txtTitle.setText(((ResolveInfo) items[position]).activityInfo.applicationInfo.loadLabel(activity.getPackageManager()).toString());

        ImageView imageView = rowView.findViewById(R.id.logomm);
        ImageView clg = rowView.findViewById(R.id.Colledcted);
        // The Colledcted view is hidden in every row this adapter builds.
        clg.setVisibility(View.INVISIBLE);

        imageView.setImageDrawable(((ResolveInfo) items[position]).activityInfo.applicationInfo.loadIcon(activity.getPackageManager()));
        return rowView;
    }


}
