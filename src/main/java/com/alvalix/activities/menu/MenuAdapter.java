/*
 * Binds a list of menu item ids to rows that show each item's title and icon, looked up in
 * MenuItems by the parsed id. Rows are inflated once and then reused, with a ViewHolder kept as
 * the view tag so later binds skip the child view lookups.
 */
package com.alvalix.activities.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import lincare.com.connect_r.R;

public class MenuAdapter extends ArrayAdapter<String> {

    private final Context context;
    private final String[] itemIds;

    public MenuAdapter(Context context, String[] itemIds) {
        super(context, R.layout.row_layout, itemIds);
        this.context = context;
        this.itemIds = itemIds;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView = convertView;
        ViewHolder holder;
        // A null convertView means no row can be recycled, so one is inflated and its two child
        // views are cached in a new holder.
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.row_layout, parent, false);
            holder = new ViewHolder();
            holder.label = (TextView) rowView.findViewById(R.id.label);
            holder.icon = (ImageView) rowView.findViewById(R.id.icon);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        // Each entry must be the decimal text of an id registered by MenuItems.load, such as "1"
        // or "2", and load must have run before the first row is bound.
        int itemId = Integer.parseInt(itemIds[position]);

        int iconRes = MenuItems.findById(itemId).iconRes;

        holder.label.setText(MenuItems.findById(itemId).title);
        holder.icon.setImageDrawable(context.getResources().getDrawable(iconRes));

        return rowView;
    }

    static class ViewHolder {
        TextView label;
        public ImageView icon;
    }
}
