/*
 * Builds a filterable list screen from every stored Com record, read newest first by timestamp.
 * onCreateView copies each record's fields into parallel lists that share one index, then rebuilds
 * the shared rowItemsProduct list from them whenever a category is picked, a search is submitted
 * or cleared, or the search box closes, and tells mAdapter to redraw. A category button slides the
 * category list open or shut and dims the main list while it is open. Row taps and tab changes go
 * to the host activity through OnDettagliocallPage2, which onAttach requires the activity to
 * implement.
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
import java.util.Collections;
import java.util.List;

    /**
     * Fragment listing the companies, with a category filter and a search box.
     * Activities that contain this fragment must implement
     * {@link companyPageFragment.OnDettagliocallPage2}.
     */
    public class companyPageFragment extends Fragment {

        /**
         * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
         */
        private static final String ARG_PARAM1 = "param1";
        private static final String ARG_PARAM2 = "param2";

        ListView listView4; // main
        ListView listView5; // cat
        ListView listView6;
        /**
         * Adapter over rowItemsProduct; every filter below mutates that same list object in place
         * and then calls notifyDataSetChanged, so the field must not be pointed at a new list or
         * the adapter would keep showing the old one.
         */
        productPageRowadapter mAdapter;
        simpleListAdapter mAdapter2;
        simpleListAdapter mAdapter3;
        OnDettagliocallPage2 mListener2;
        List<simpleTextRow> rowItemsCat;
        List<simpleTextRow> rowItemsComp;
        List<productPageRow> rowItemsProduct;
        /**
         * Filled with the same rows as rowItemsProduct at creation; none of the filters in this
         * file alter it.
         */
        List<productPageRow> rowItemsProductCompleted;
        List<productPageRow> rowItemsProductNew;
        Button categorie;
        Button companies;
        /**
         * Whether the category list is expanded; each click of categorie flips it. compopen is
         * only read in this file, by the category click handler, which first clicks the companies
         * button when it is true.
         */
        boolean catopen = false;
        boolean compopen = false;

        private String mParam1;
        private String mParam2;

        public companyPageFragment() {

        }

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment companyPageFragment.
         */
        public static companyPageFragment newInstance(String param1, String param2) {
            // Arguments go in a Bundle rather than fields so the framework can restore them when
            // it recreates the fragment through the empty constructor.
            companyPageFragment fragment = new companyPageFragment();
            Bundle args = new Bundle();
            args.putString(ARG_PARAM1, param1);
            args.putString(ARG_PARAM2, param2);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Arguments are absent when the fragment was built with the plain constructor, and
            // both params then stay null.
            if (getArguments() != null) {
                mParam1 = getArguments().getString(ARG_PARAM1);
                mParam2 = getArguments().getString(ARG_PARAM2);
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            Database db = new Database(getActivity());
            View rootView = inflater.inflate(R.layout.fragment_company_page, container, false);
            // Fetches every Com row with no filter, newest timestamp first; this order fixes the
            // index used in every parallel list below.
            List<Com> productsList = Com.find(Com.class,null,null,null,"timestamp DESC",null);
            List<String> titoliProduct = new ArrayList<String>();
            List<String> htmlProduct = new ArrayList<String>();
            List<String> imgProduct = new ArrayList<String>();
            List<String> testoProduct = new ArrayList<String>();
            List<String> dataProduct = new ArrayList<String>();
            List<String> uniquecatProduct = new ArrayList<String>();
            List<String> uniquecompProduct = new ArrayList<String>();
            List<String> catProduct = new ArrayList<String>();
            List<Boolean>  interestingProduct = new ArrayList<Boolean>();
            List<Boolean>  favouriteProduct = new ArrayList<Boolean>();
            List<String> idProduct = new ArrayList<String>();
            List<String> companyProduct = new ArrayList<String>();

            listView4 = (ListView) rootView.findViewById(R.id.listView);

            // Each record adds exactly one entry to each parallel list, so index m refers to the
            // same record in titoliProduct, catProduct, idProduct and the rest.
            for (Com prodotto : productsList) {
                titoliProduct.add(prodotto.titolo);
                imgProduct.add(prodotto.miniimg);
                htmlProduct.add(prodotto.html);
                testoProduct.add(prodotto.testo);
                dataProduct.add(prodotto.data);
                idProduct.add(String.valueOf(prodotto.idcompany));
                catProduct.add(prodotto.category);
                // companyProduct takes the data field, the same value as dataProduct, so each
                // row's company value is that data string.
                companyProduct.add(prodotto.data);
                // Deduplicates by exact, case-sensitive equality and skips empty strings; a null
                // data or category would throw a NullPointerException on equals.
                if (!uniquecompProduct.contains(prodotto.data) && !prodotto.data.equals("")) {
                    uniquecompProduct.add(prodotto.data);
                }
                if (!uniquecatProduct.contains(prodotto.category) && !prodotto.category.equals("")) {
                    uniquecatProduct.add(prodotto.category);
                }
                Log.i("prodotto.getCategory()", prodotto.category);
                Log.i("prodotto.getCategory2()", prodotto.category2);
                Log.i("prodotto.getCategory3()", prodotto.category3);
                Log.d("ProductPageFragmenT: ", prodotto.titolo);
            }
            // Sorting ignores case, e.g. apple, Banana, cherry; values differing only in case both
            // pass the dedupe and both appear.
            Collections.sort(uniquecompProduct,String.CASE_INSENSITIVE_ORDER);
            Collections.sort(uniquecatProduct,String.CASE_INSENSITIVE_ORDER);

            // All is inserted after sorting so it sits at position 0, and the category handler
            // recognizes it by this exact text; a real category named All would behave the same as
            // the All entry.
            uniquecatProduct.add(0, "All");
            uniquecompProduct.add(0, "All");

            rowItemsProduct = new ArrayList<productPageRow>();
            rowItemsProductCompleted = new ArrayList<productPageRow>();
            // The initial row set is every record in query order.
            for (int i = 0; i < titoliProduct.size(); i++) {
                productPageRow item = new productPageRow(idProduct.get(i),
                        titoliProduct.get(i), imgProduct.get(i),
                        dataProduct.get(i), testoProduct.get(i), catProduct.get(i),"", "" , companyProduct.get(i),htmlProduct.get(i));
                Log.d("pagetitoliProduct.size", String.valueOf(titoliProduct.size()));
                rowItemsProduct.add(item);
                rowItemsProductCompleted.add(item);
            }

            mAdapter = new productPageRowadapter(getActivity(), R.layout.productpage, rowItemsProduct);
            Log.i("rowItemsProduct size", String.valueOf(rowItemsProduct.size()));

            listView4.setHeaderDividersEnabled(true);
            listView4.setFooterDividersEnabled(true);
            // position indexes rowItemsProduct as currently filtered, so the row passed on is the
            // one shown; mListener2 is already set because onAttach runs before the view is built.
            listView4.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    productPageRow items = rowItemsProduct.get(position);

                    mListener2.OnDettagliocallPage4x(items.idcompany, items.getTitle(), items.getHtml());

                    Log.i("LOG_TAG", "onItemClick: " + position);
                    Log.d("LOG_TAG", "checked items: " + id);
                }
            });

            listView4.setAdapter(mAdapter);
            listView5 = (ListView) rootView.findViewById(R.id.listView2);
            rowItemsCat = new ArrayList<simpleTextRow>();
            for (int i = 0; i < uniquecatProduct.size(); i++) {
                simpleTextRow item = new simpleTextRow(uniquecatProduct.get(i));
                Log.d("uniquecatProduct.size", String.valueOf(uniquecatProduct.size()));
                rowItemsCat.add(item);
            }

            mAdapter2 = new simpleListAdapter(getActivity(), R.layout.simpletext, rowItemsCat);

            listView5.setHeaderDividersEnabled(true);
            listView5.setFooterDividersEnabled(true);
            listView5.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Log.i("onItemClick listview5", "ok");
                    Log.i("rowItemsProduct", String.valueOf(rowItemsProduct.size()));
                    Log.i("titoliProduct size", String.valueOf(titoliProduct.size()));

                    // The shared list is emptied and refilled rather than replaced, keeping the
                    // adapter's reference valid.
                    rowItemsProduct.clear();

                    if (!uniquecatProduct.get(position).equals("All")) {
                        //categoria != all
                        Log.i("uniquecatProduct.get(i)", uniquecatProduct.get(position));
                        //loop su tutta la lista di prodotti
                        for (int m = 0; m < titoliProduct.size(); m++) {
                            //cerco catProduct = titolo categoria
                            Log.i("searching in cat key", catProduct.get(m));
                            Log.i("catProduct.get(i)", catProduct.get(m));
                            // Matches only the primary category field, by exact case-sensitive
                            // equality; category2 and category3 are logged but not tested.
                            if (catProduct.get(m).equals(uniquecatProduct.get(position))) {
                                //riempio rowproduct con l'item corrente
                                Log.i("search==cat", " Ok");
                                productPageRow item = new productPageRow(idProduct.get(m),
                                        titoliProduct.get(m), imgProduct.get(m),
                                        dataProduct.get(m), testoProduct.get(m), catProduct.get(m),"", "", companyProduct.get(m),htmlProduct.get(m));
                                //e lo aggiungo a rowproduct
                                rowItemsProduct.add(item);
                            }
                        }

                    } else {
                        //All is selected
                        rowItemsProduct.clear();
                        for (int m = 0; m < titoliProduct.size(); m++) {

                            productPageRow item = new productPageRow(idProduct.get(m),
                                    titoliProduct.get(m), imgProduct.get(m),
                                    dataProduct.get(m), testoProduct.get(m), catProduct.get(m),"", "", companyProduct.get(m),htmlProduct.get(m));
                            //e lo aggiungo a rowproduct
                            rowItemsProduct.add(item);
                        }
                        Log.i("rowItemsProduct ALL", "Ok");
                    }

                    // After refilling, performClick runs the category button's toggle, which
                    // collapses the category list and restores the main list's opacity, given that
                    // the list was open for the tap.
                    mAdapter.notifyDataSetChanged();
                    categorie.performClick();

                    Log.i("LOG_TAG", "onItemClick: " + position);
                    Log.d("LOG_TAG", "checked items: " + id);
                    Log.d("LOG_TAG", "checked positions: " + uniquecatProduct.get(position));
                }
            });
            listView5.setAdapter(mAdapter2);

            // categorie is assigned here, after the listView5 handler that uses it was installed;
            // the handler can only run on a user tap, after onCreateView returns.
            categorie = (Button) rootView.findViewById(R.id.button3);
            categorie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (compopen == true) {
                        companies.performClick();
                    }

                    Log.i("catopen", String.valueOf(catopen));
                    Log.i("catopen h", String.valueOf(listView5.getHeight()));
                    // Both animations are built on each click but only one starts: ResizeAnimation
                    // gets 300 in the opening branch and 2 in the closing branch.
                    ResizeAnimation animationdown = new ResizeAnimation(listView5, 300);
                    ResizeAnimation animationup = new ResizeAnimation(listView5, 2);

                    // When closed: highlight the button, fade the main list to 10% opacity and
                    // expand; otherwise restore the background and full opacity and shrink. The
                    // flag flips right after the animation starts, so a second click during the
                    // 100 ms run reverses it.
                    if (catopen == false) {

                        v.setBackgroundResource(R.drawable.roundbosel);
                        listView4.setAlpha((float) 0.1);

                        Log.i("!catopen", "ok");
                        animationdown.setDuration(100);
                        animationdown.setAnimationListener(new Animation.AnimationListener() {

                            public void onAnimationStart(Animation arg) {
                                Log.i("!catopen animation sta", "ok");
                            }

                            public void onAnimationRepeat(Animation arg) {
                            }

                            public void onAnimationEnd(Animation arg) {
                                Log.i("!catopen animation end", "ok");
                            }
                        });
                        listView5.startAnimation(animationdown);
                        catopen = true;
                    } else {

                        v.setBackgroundResource(R.drawable.roundedbo);
                        listView4.setAlpha((float) 1);

                        animationup.setDuration(100);
                        animationup.setAnimationListener(new Animation.AnimationListener() {

                            public void onAnimationStart(Animation arg) {
                                Log.i("catopen animation start", "ok");
                            }

                            public void onAnimationRepeat(Animation arg) {
                            }

                            public void onAnimationEnd(Animation arg) {
                                Log.i("catopen animation end", "ok");
                            }
                        });
                        listView5.startAnimation(animationup);
                        catopen = false;
                    }
                    Log.i("CLICK CAT BUTTON", "OK");
                }
            });

            final SearchView searchs= (SearchView)rootView.findViewById(R.id.searchView2);
            searchs.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    Log.d("SEARCH TEXT ",searchs.getQuery().toString());
                    String testo = searchs.getQuery().toString();
                    // A non-empty query keeps records whose title, text or data contains it,
                    // ignoring case, e.g. "Dent" matches a title "infodent news"; it scans all
                    // records, so any category filter is dropped. An empty query restores every
                    // record.
                    if (!testo.equals("")) {
                        rowItemsProduct.clear();

                        Log.i("SEARCH KEY", testo);

                            //loop su tutta la lista di prodotti
                            for (int m = 0; m < titoliProduct.size(); m++) {
                                //cerco il testo in titolo, testo e data
                                if (titoliProduct.get(m).toLowerCase().contains(testo.toLowerCase()) ||  testoProduct.get(m).toLowerCase().contains(testo.toLowerCase()) ||  dataProduct.get(m).toLowerCase().contains(testo.toLowerCase())) {

                                    Log.i("SEARCH KEY search==cat", " Ok");
                                    productPageRow item = new productPageRow(idProduct.get(m),
                                            titoliProduct.get(m), imgProduct.get(m),
                                            dataProduct.get(m), testoProduct.get(m), catProduct.get(m),"", "", companyProduct.get(m),htmlProduct.get(m));
                                    //e lo aggiungo a rowproduct
                                    rowItemsProduct.add(item);
                                }

                            }

                    } else {
                            //resetto
                        rowItemsProduct.clear();
                        for (int m = 0; m < titoliProduct.size(); m++) {
                            productPageRow item = new productPageRow(idProduct.get(m),
                                    titoliProduct.get(m), imgProduct.get(m),
                                    dataProduct.get(m), testoProduct.get(m), catProduct.get(m), "", "", companyProduct.get(m),htmlProduct.get(m));
                            rowItemsProduct.add(item);
                        }
                    }

                    mAdapter.notifyDataSetChanged();

                    // Returning false lets the SearchView also carry out its default submit
                    // handling.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                  // Typing alone does not filter; only clearing the box back to empty restores the
                  // full list, and the adapter is notified in both cases.
                  if(newText.equals("")) {
                      rowItemsProduct.clear();
                      for (int m = 0; m < titoliProduct.size(); m++) {
                          productPageRow item = new productPageRow(idProduct.get(m),
                                  titoliProduct.get(m), imgProduct.get(m),
                                  dataProduct.get(m), testoProduct.get(m), catProduct.get(m), "", "", companyProduct.get(m),htmlProduct.get(m));
                          rowItemsProduct.add(item);
                      }

                  }
                    mAdapter.notifyDataSetChanged();
                    return false;
                }

            });

            // Closing the search box restores every record, dropping both the search and any
            // category filter; returning false lets the SearchView clear and collapse as usual.
            searchs.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    rowItemsProduct.clear();
                    for (int m = 0; m < titoliProduct.size(); m++) {
                        productPageRow item = new productPageRow(idProduct.get(m),
                                titoliProduct.get(m), imgProduct.get(m),
                                dataProduct.get(m), testoProduct.get(m), catProduct.get(m), "", "", companyProduct.get(m),htmlProduct.get(m));
                        rowItemsProduct.add(item);
                    }
                    mAdapter.notifyDataSetChanged();
                    return false;
                }
            });




            return rootView;
        }



        /**
         * Casts the host activity once; a host that does not implement OnDettagliocallPage2 fails
         * here with a message naming it, before any view or click can use the listener.
         */
        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            try {
                mListener2 = (OnDettagliocallPage2) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString()
                        + " must implement OnDettagliocallPage2");
            }
        }


        @Override
        public void onDetach() {
            super.onDetach();
            // Cleared so the detached fragment no longer holds a reference to the activity.
            mListener2 = null;
        }

        @Override
        public void onResume() {
            Log.e("DEBUG", "onResume of placeholderfragmentr");
            // Each time the fragment resumes it passes "terzo" to changealfa on the host.
            mListener2.changealfa("terzo");
            super.onResume();
        }

        public interface OnFragmentInteractionListener {
            public void onFragmentInteraction(Uri uri);
        }
        /**
         * Callbacks the host activity must provide: OnDettagliocallPage4x receives the id, title
         * and html of a tapped row, and changealfa receives a tab tag on each resume.
         */
        public interface OnDettagliocallPage2 {
            public void OnDettagliocallPage4x (String idCompany,String title,String html);
            public void changealfa (String tab);

        }

    }
