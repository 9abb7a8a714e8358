/*
 * Turns each simpleTextRow into a text view holding its title, inflating the given layout only
 * when no recycled view is offered. The layout's root must itself be a TextView, since the row
 * view is cast straight to one.
 */
package it.consulting.far.infodent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each simpleTextRow of a filter panel in the given one-text layout.
 */
public class simpleListAdapter extends ArrayAdapter<simpleTextRow> {

    Context context;
    int resourceId;

    public simpleListAdapter(Context context, int resourceId, List<simpleTextRow> items) {
        super(context, resourceId, items);
        this.context = context;
        this.resourceId = resourceId;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing the parent with false gives the row the list's layout params without adding
            // it to the parent here.
            convertView = LayoutInflater.from(context).inflate(resourceId, parent, false);
        }
        ((TextView) convertView).setText(getItem(position).getTitle());
        return convertView;
    }
}
