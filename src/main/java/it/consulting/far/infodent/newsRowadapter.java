/*
 * Binds newsRow items to rows of the newshome layout, filling a title view and a body text view
 * from the item's getters. Row views are recycled, with their two TextViews cached in a ViewHolder
 * kept in the view's tag. A recycled view skips the lookups, but both texts are still rebound on
 * every call.
 */
package it.consulting.far.infodent;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class newsRowadapter extends ArrayAdapter<newsRow> {

    Context context;


    public newsRowadapter(Context context, int resourceId,
                              List<newsRow> items) {
        super(context, resourceId, items);

        Log.i("titoliNewwsevent SIZE",String.valueOf(items.size()));
        this.context = context;


    }

    /*private view holder class*/
    private class ViewHolder {
        TextView txtTitle;
        TextView txtTesto;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        newsRow rowItem = getItem(position);

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.newshome, null);
            holder = new ViewHolder();

            holder.txtTitle = (TextView) convertView.findViewById(R.id.titolo);
            holder.txtTesto = (TextView) convertView.findViewById(R.id.testo);


            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        holder.txtTitle.setText(rowItem.getTitle());
        // The body text goes in as plain text here, while the page adapters render it through
        // Html.fromHtml.
        holder.txtTesto.setText(rowItem.getTesto());

        return convertView;
    }
}
