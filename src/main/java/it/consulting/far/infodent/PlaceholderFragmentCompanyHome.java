/*
 * Shows the companies returned by Database.getAllCompany in a horizontal HListView and reports a
 * tapped company to the hosting activity. onAttach must run first, because it stores the activity
 * as the OnDettagliocallCompany2 listener that the item click handler calls. onCreateView reads
 * every company once and copies title, mini image and HTML into three parallel lists in database
 * order. It wraps title and image in productRow items for companyRowadapter and keeps the title
 * and HTML lists for the click handler. The inflated root view is also kept so getRoot can return
 * it later.
 */
package it.consulting.far.infodent;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import it.sephiroth.android.library.util.v11.MultiChoiceModeListener;
import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment containing a simple view.
 */
public class PlaceholderFragmentCompanyHome extends Fragment {


    HListView listView;
    Button mButton1;
    Button mButton2;
    Button mButton3;
    private View rot;

    /**
     * Receives the tapped company's title and HTML; assigned in onAttach, which must succeed
     * before any click can be handled.
     */
    OnDettagliocallCompany2 mListener;

    /**
     * Callback contract for the host activity: the first argument is the company title, the second
     * its HTML text.
     */
    public interface OnDettagliocallCompany2 {
        public void OnDettagliocallCompany2x(String company, String data);
    }
    List<productRow> rowItemsProducts;
    companyRowadapter mAdapter;

    public PlaceholderFragmentCompanyHome() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnDettagliocallCompany2) activity;
        } catch (ClassCastException e) {
            // Rethrown with the activity's description so the failing host can be identified; the
            // fragment cannot deliver clicks without this listener.
            throw new ClassCastException(activity.toString() + " must implement OnArticleSelectedListener");
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_main, container, false);
        rot = rootView;
        listView = (HListView) rootView.findViewById(R.id.hListView1);




        Database db = new Database(getActivity());


        List<Products> productsList = db.getAllCompany();

        // The three lists share indexes: entry i of each comes from the i-th company, which lets
        // the click handler map a position straight back to a title and its HTML.
        final List<String> titoliProduct = new ArrayList<String>();
        final List<String> htmlProduct = new ArrayList<String>();
        List<String> imgProduct = new ArrayList<String>();



        for (Products prodotto : productsList) {
            String log = "Id: " + prodotto.getID() + " ,Titolo: " + prodotto.getTitolo() + " ,Testo: " + prodotto.getTesto();
            titoliProduct.add(prodotto.getTitolo());
            imgProduct.add(prodotto.getMiniimg());
            htmlProduct.add(prodotto.getHtml());
            Log.d("XXXXTITOLO: ", prodotto.getTitolo());


        }
        rowItemsProducts = new ArrayList<productRow>();



        // One row per company, built in the same order as the parallel lists, so adapter position
        // i matches list index i; an empty database gives an empty list.
        for (int i = 0; i < titoliProduct.size(); i++) {
            productRow item = new productRow(imgProduct.get(i), titoliProduct.get(i));
            Log.d("titoliProduct.size", String.valueOf(titoliProduct.size()));
            rowItemsProducts.add(item);
        }
        mAdapter = new companyRowadapter(getActivity(), R.layout.companyhome, rowItemsProducts);



        listView.setHeaderDividersEnabled(true);
        listView.setFooterDividersEnabled(true);

        listView.setOnItemClickListener(new HListView.OnItemClickListener() {

                                               @Override
                                               public void onItemClick(final AdapterView<?> adapterView, View view, int position, long id) {
                                                   // position indexes titoliProduct and htmlProduct
                                                   // directly, which holds because the adapter rows
                                                   // were built from those lists in the same order.
                                                   mListener.OnDettagliocallCompany2x(titoliProduct.get(position), htmlProduct.get(position));



                                                   Log.i("LOG_TAG", "onItemClick: " + position);
                                                   Log.d("LOG_TAG", "checked items: " + id);
                                                   Log.d("LOG_TAG", "checked positions: " + titoliProduct.get(position));
                                               }
                                           }
        );

        // The modal multi-choice listener is installed only when the list is already in that
        // choice mode; its callbacks do nothing, and the single-choice branch adds nothing.
        if (listView.getChoiceMode() == it.sephiroth.android.library.widget.AbsHListView.CHOICE_MODE_MULTIPLE_MODAL) {
            listView.setMultiChoiceModeListener(new MultiChoiceModeListener() {

                @Override
                public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {

                }

                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {

                }
            });

        } else if (listView.getChoiceMode() == it.sephiroth.android.library.widget.AbsHListView.CHOICE_MODE_SINGLE) {
        }
        listView.setAdapter(mAdapter);



        return rootView;
    }
    /**
     * Returns the view inflated by the last onCreateView call, or null if onCreateView has not run
     * yet.
     */
    public View getRoot() {
        return rot;
    }


}
