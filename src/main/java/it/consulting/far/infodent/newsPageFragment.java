/*
 * Shows a news list from stored New records, with a month panel and a text search that narrow what
 * is shown. onCreateView loads the records newest first into parallel lists that act as the
 * unfiltered master copy. Every filter clears rowItemsProduct and refills it from those lists,
 * then calls notifyDataSetChanged on mAdapter. The month panel listView5 offers "All" plus each
 * distinct year-month key, and the categorie button opens and closes it with a resize animation.
 * Tapping a news row sends its title and HTML to the host activity through OnDettagliocallPage2,
 * which onAttach requires the activity to implement.
 */
package it.consulting.far.infodent;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SearchView;

import java.util.ArrayList;
import java.util.List;

public class newsPageFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Adapter for the news list listView4. It is built over rowItemsProduct, so each filter edits
     * that list in place and then calls notifyDataSetChanged here to redraw.
     */
    newsPageRowadapter mAdapter;
    simpleListAdapter mAdapter2;
    simpleListAdapter mAdapter3;
    private String mParam1;
    private String mParam2;
    /**
     * Toggle button for the month panel. It is assigned after the month list's click listener that
     * calls it is set up; that works because clicks only arrive once the view is on screen.
     */
    Button categorie;
    Button companies;
    /**
     * Host activity, cast in onAttach and cleared in onDetach. Row taps and onResume call through
     * it.
     */
    OnDettagliocallPage2 mListener2;


    /**
     * Rows currently displayed. They are refilled in place and the list is never reassigned after
     * onCreateView, because mAdapter holds this exact list object.
     */
    List<newsPageRow> rowItemsProduct;
    List<newsPageRow> rowItemsProductNew;
    List<newsPageRow> rowItemsProductCompleted;
    List<simpleTextRow> rowItemsCat;
    List<simpleTextRow> rowItemsComp;
    ListView listView4;
    ListView listView5;
    ListView listView6;
    /**
     * True while the month panel is open. It flips as soon as the animation starts, not when the
     * animation ends.
     */
    boolean catopen=false;
    boolean compopen=false;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment newsPageFragment.
     */
    public static newsPageFragment newInstance(String param1, String param2) {
        newsPageFragment fragment = new newsPageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // onCreate reads back the arguments set here, and the framework keeps them when it
        // recreates the fragment.
        fragment.setArguments(args);
        return fragment;
    }

    public newsPageFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was made with the bare constructor; both params
        // then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        new Database(getActivity());
        View rootView = inflater.inflate(R.layout.fragment_news_page, container, false);


        // Loads every stored New ordered by its timestamp column, newest first. That order carries
        // into the news rows and into the order of the month keys.
        List<New> productsList=New.find(New.class,null,null,null,"timestamp DESC",null);


        // Parallel lists: index i in each one holds a field of the same New record. Together they
        // are the master copy that every filter rebuilds rows from, matching by index.
        List<String> titoliProduct=new ArrayList<String>();
        List<String> htmlProduct=new ArrayList<String>();
        List<String> meseProduct=new ArrayList<String>();
        List<String> annoProduct=new ArrayList<String>();
        List<String> testoProduct=new ArrayList<String>();
        List<String> dataProduct=new ArrayList<String>();
        List<String> uniquedataProduct=new ArrayList<String>();
        // Holds each record's anno and mese joined by a hyphen; for anno "A" and mese "M" the key
        // is "A-M". The month filter compares against this key.
        List<String> datacompleteProduct=new ArrayList<String>();
        List<String> uniquecatProduct=new ArrayList<String>();
        List<String> uniquecompProduct=new ArrayList<String>();

        listView4 = (ListView) rootView.findViewById(R.id.listView);

        // "All" sits at index 0, so the first row of the month panel restores the full list.
        uniquedataProduct.add("All");
        uniquecatProduct.add("All");
        uniquecompProduct.add("All");

        for (New prodotto : productsList) {
            titoliProduct.add(prodotto.titolo);
            htmlProduct.add(prodotto.html);
            meseProduct.add(prodotto.mese);
            annoProduct.add(prodotto.anno);
            testoProduct.add(prodotto.testo);
            dataProduct.add(prodotto.data);
            datacompleteProduct.add(prodotto.anno+"-"+prodotto.mese);
            // Keeps first-seen order, so month keys appear newest first after "All". Duplicates are skipped by
            // a linear contains check.
            if(!uniquedataProduct.contains(prodotto.anno+"-"+prodotto.mese)){uniquedataProduct.add(prodotto.anno+"-"+prodotto.mese);}
            if(!uniquecompProduct.contains(prodotto.anno) && !prodotto.anno.equals("")){uniquecompProduct.add(prodotto.anno);}
            if(!uniquecatProduct.contains(prodotto.mese) && !prodotto.mese.equals("")){uniquecatProduct.add(prodotto.mese);}
            Log.d("newsPageFragmenT: ", prodotto.titolo);
        }


        rowItemsProduct = new ArrayList<newsPageRow>();
        for (int i = 0; i < titoliProduct.size(); i++) {
            newsPageRow item1 = new newsPageRow(titoliProduct.get(i), meseProduct.get(i), annoProduct.get(i), dataProduct.get(i),testoProduct.get(i), htmlProduct.get(i));
            Log.d("pagetitoliProduct.size", String.valueOf(titoliProduct.size()));
            rowItemsProduct.add(item1);
        }

        mAdapter = new newsPageRowadapter(getActivity(), R.layout.newshome, rowItemsProduct);
        Log.i("rowItemsProduct size", String.valueOf(rowItemsProduct.size()));


        listView4.setHeaderDividersEnabled(true);
        listView4.setFooterDividersEnabled(true);
        // position indexes rowItemsProduct, which holds the filtered rows, so the host receives
        // the title and HTML of the row actually tapped, even after a filter.
        listView4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                newsPageRow item = rowItemsProduct.get(position);
                mListener2.OnDettagliocallPage2x(item.getTitle(),item.getHtml());
                Log.i("LOG_TAG", "onItemClick: " + position);
                Log.d("LOG_TAG", "checked items: " + id);
                Log.d("LOG_TAG", "checked positions: " + titoliProduct.get(position));
            }
        });

        listView4.setAdapter(mAdapter);

        listView5 = (ListView) rootView.findViewById(R.id.listView2);
        rowItemsCat = new ArrayList<simpleTextRow>();



        // Month rows are built in the same order as uniquedataProduct, so a click position in
        // listView5 is a direct index into that list.
        for (int i = 0; i < uniquedataProduct.size(); i++) {
            simpleTextRow item1 = new simpleTextRow(uniquedataProduct.get(i));
            Log.d("uniquecatProduct.size", String.valueOf(uniquedataProduct.size()));
            rowItemsCat.add(item1);
        }
        mAdapter2 = new simpleListAdapter(getActivity(), R.layout.simpletext, rowItemsCat);
        listView5.setHeaderDividersEnabled(true);
        listView5.setFooterDividersEnabled(true);
        listView5.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.i("onItemClick listview5","ok");
                Log.i("rowItemsProduct", String.valueOf(rowItemsProduct.size()));
                Log.i("titoliProduct size", String.valueOf(titoliProduct.size()));
                // Clears the shown rows, then refills them with either the records whose month key
                // equals the chosen key or, for "All", every record. If nothing matches, the list
                // stays empty. The month filter and the search each start from the full set, so
                // they never combine.
                rowItemsProduct.clear();
                if(!uniquedataProduct.get(position).equals("All")) {
                    // Example: with keys "All", "A-M", "B-N", clicking position 2 keeps only the
                    // records whose datacompleteProduct entry is "B-N".
                    for (int i = 0; i < datacompleteProduct.size(); i++) {
                        if (datacompleteProduct.get(i).equals(uniquedataProduct.get(position))) {
                            Log.i("search==cat", " Ok");
                            newsPageRow item1 = new newsPageRow(titoliProduct.get(i), meseProduct.get(i), annoProduct.get(i), dataProduct.get(i), testoProduct.get(i), htmlProduct.get(i));
                            rowItemsProduct.add(item1);
                        }
                    }
                }
                else{
                    rowItemsProduct.clear();
                    for (int i = 0; i < titoliProduct.size(); i++) {
                    newsPageRow item1 = new newsPageRow(titoliProduct.get(i), meseProduct.get(i), annoProduct.get(i), dataProduct.get(i), testoProduct.get(i), htmlProduct.get(i));
                    rowItemsProduct.add(item1);
                        }
                    Log.i("rowItemsProduct ALL", "Ok");
                }
                mAdapter.notifyDataSetChanged();
                // Simulates a tap on the toggle so the panel closes after a choice. The panel had
                // to be open to be tapped, so catopen is true and the button takes its closing
                // branch.
                categorie.performClick();

            }
        });
        listView5.setAdapter(mAdapter2);


        categorie=(Button) rootView.findViewById(R.id.button3);
        categorie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(compopen==true){
                    companies.performClick();
                }
                Log.i("catopen", String.valueOf(catopen));
                Log.i("catopen h", String.valueOf(listView5.getHeight()));
                // Both animations are created on every click, one targeting 300 to open and one
                // targeting 2 to close; only one of them is started.
                ResizeAnimation animationdown=new ResizeAnimation(listView5,300);
                ResizeAnimation animationup=new ResizeAnimation(listView5,2);
                if(catopen==false){
                    v.setBackgroundResource(R.drawable.roundbosel);
                    // Dims the news list to 10% opacity while the month panel is open; the closing
                    // branch restores full opacity.
                    listView4.setAlpha(0.1f);
                    Log.i("!catopen", "ok");
                    animationdown.setDuration(100);

                    animationdown.setAnimationListener(new Animation.AnimationListener()
                    {


                        public void onAnimationStart(Animation arg0) {
                            Log.i("!catopen animation sta", "ok");
                        }
                        public void onAnimationRepeat(Animation arg0) {

                        }

                        public void onAnimationEnd(Animation arg0) {
                            Log.i("!catopen animation end", "ok");

                        }
                    });
                    listView5.startAnimation(animationdown);
                    catopen=true;
                }
                else{
                    v.setBackgroundResource(R.drawable.roundedbo);
                    listView4.setAlpha(1.0f);
                    animationup.setDuration(100);
                    animationup.setAnimationListener(new Animation.AnimationListener()
                    {


                        public void onAnimationStart(Animation arg0) {
                            Log.i("catopen animation start", "ok");
                        }
                        public void onAnimationRepeat(Animation arg0) {

                        }

                        public void onAnimationEnd(Animation arg0) {

                            Log.i("catopen animation end", "ok");
                        }
                    });
                    listView5.startAnimation(animationup);
                    catopen=false;
                }
                Log.i("CLICK CAT BUTTON", "OK");

            }
        });




        final SearchView searchs = (SearchView) rootView.findViewById(R.id.searchView3);
        searchs.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                Log.d("SEARCH TEXT ",searchs.getQuery().toString());

                rowItemsProduct.clear();
                String testo=searchs.getQuery().toString();
                if(!testo.equals("")){
                    Log.i("SEARCH KEY",testo);
                    for (int i = 0; i < titoliProduct.size(); i++) {
                        if (titoliProduct.get(i).toLowerCase().contains(testo.toLowerCase()) || testoProduct.get(i).toLowerCase().contains(testo.toLowerCase())) {
                            Log.i("search==cat", " Ok");
                            newsPageRow item1 = new newsPageRow(titoliProduct.get(i), meseProduct.get(i), annoProduct.get(i), dataProduct.get(i),testoProduct.get(i), htmlProduct.get(i));
                            rowItemsProduct.add(item1);
                        }
                    }
                }
                else{
                    for (int i = 0; i < titoliProduct.size(); i++) {
                        newsPageRow item1 = new newsPageRow(titoliProduct.get(i), meseProduct.get(i), annoProduct.get(i), dataProduct.get(i), testoProduct.get(i), htmlProduct.get(i));
                        rowItemsProduct.add(item1);
                    }
                    Log.i("rowItemsProduct ALL", "Ok");
                }
                mAdapter.notifyDataSetChanged();

                // Returning false lets the SearchView carry out its default submit action.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                if(newText.equals("")){
                    rowItemsProduct.clear();
                    for (int i = 0; i < titoliProduct.size(); i++) {
                        newsPageRow item1 = new newsPageRow(titoliProduct.get(i), meseProduct.get(i), annoProduct.get(i), dataProduct.get(i), testoProduct.get(i), htmlProduct.get(i));
                        rowItemsProduct.add(item1);
                    }
                    Log.i("rowItemsProduct ALL", "Ok");
                }
                mAdapter.notifyDataSetChanged();
                return false;
            }
        });

        searchs.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                rowItemsProduct.clear();
                for (int i = 0; i < titoliProduct.size(); i++) {
                    newsPageRow item1 = new newsPageRow(titoliProduct.get(i), meseProduct.get(i), annoProduct.get(i), dataProduct.get(i), testoProduct.get(i), htmlProduct.get(i));
                    rowItemsProduct.add(item1);
                }
                mAdapter.notifyDataSetChanged();
                return false;
            }
        });


        listView6 =(ListView) rootView.findViewById(R.id.listView4);

        return rootView;
    }



    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener2 = (OnDettagliocallPage2) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()+ " must implement OnDettagliocallPage2");
        }
    }




    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference so the fragment no longer points at the detached activity.
        mListener2 = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        public void onFragmentInteraction(Uri uri);
    }

    /**
     * Contract for the host. OnDettagliocallPage2x receives a tapped news row's title and HTML,
     * and changealfa receives a page key from onResume.
     */
    public interface OnDettagliocallPage2 {
        public void OnDettagliocallPage2x(String title,String html);
        public void changealfa(String pag);
    }


    @Override
    public void onResume() {
        Log.e("DEBUG", "onResume of placeholderfragmentr");
        mListener2.changealfa("quarto");
        super.onResume();
    }


}
