/*
 * Builds the home page from two stored tables: news, newest first, and events whose start or end
 * time lies after now, soonest start first. Each list gets its own rows and adapter. A tap looks
 * up its position in the same query result that fed that list and sends that item's title and html
 * to the host. The host must implement OnDettagliocall2; it is kept from onAttach to onDetach, and
 * onResume also passes it the page name "primo" through changealfa.
 */
package it.consulting.far.infodent;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page: the latest news and the coming events. A tap on a row opens its detail.
 */
public class PlaceholderFragment extends Fragment {

    /**
     * Null outside attach-to-detach, so taps and onResume depend on the fragment being attached.
     */
    OnDettagliocall2 mListener2;

    public PlaceholderFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);

        // Newest first, as on the news page.
        final List<New> newsList = New.find(New.class, null, null, null, "timestamp DESC", null);
        // Events that have not ended yet, soonest first, as on the events page.
        String now = String.valueOf(System.currentTimeMillis());
        // The current time in milliseconds is bound once for each column, so an event that started
        // yesterday but ends tomorrow still passes through timestamp2.
        final List<Eve> eventsList = Eve.find(Eve.class, "timestamp > ? or timestamp2 > ?", new String[]{now, now}, null, "timestamp ASC", null);

        List<newsRow> rowItemsNews = new ArrayList<newsRow>();
        for (New prodotto : newsList) {
            rowItemsNews.add(new newsRow(prodotto.titolo, prodotto.testo));
        }
        List<newsRow> rowItemsEvents = new ArrayList<newsRow>();
        for (Eve prodotto : eventsList) {
            // The second line of an event row joins place and date, e.g. "Milan | 10 March".
            rowItemsEvents.add(new newsRow(prodotto.titolo, prodotto.location + " | " + prodotto.data));
        }

        ListView listView = (ListView) rootView.findViewById(R.id.listView);
        listView.setAdapter(new newsRowadapter(getActivity(), R.layout.newshome, rowItemsNews));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position maps straight onto newsList because rowItemsNews was built in the
                // same order, one row per news item.
                mListener2.OnDettagliocall2x(newsList.get(position).titolo, newsList.get(position).html);
            }
        });

        ListView listView2 = (ListView) rootView.findViewById(R.id.listView2);
        listView2.setAdapter(new eventRowadapter(getActivity(), R.layout.eventhome, rowItemsEvents));
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same mapping as for news: rowItemsEvents holds one row per entry of eventsList,
                // in order.
                mListener2.OnDettagliocall2x(eventsList.get(position).titolo, eventsList.get(position).html);
            }
        });

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener2 = (OnDettagliocall2) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnDettagliocall2");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener2 = null;
    }

    @Override
    public void onResume() {
        Log.e("DEBUG", "onResume of placeholderfragment");
        // This runs on each resume, not only the first; MainActivityTest checks that the home tab
        // is then fully opaque.
        mListener2.changealfa("primo");
        super.onResume();
    }

    /**
     * OnDettagliocall2x receives the title and html of a tapped row.
     */
    public interface OnDettagliocall2 {
        public void OnDettagliocall2x(String titolo, String html);
        /**
         * Receives the name of the page now showing.
         */
        public void changealfa(String pagina);
    }
}
