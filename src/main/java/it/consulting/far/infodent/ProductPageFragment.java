/*
 * Lists every stored Pro product, newest first, with two drop-down lists filtering it by category
 * or company. onCreateView loads all records once into parallel per-field lists sharing indexes,
 * builds sorted unique category and company lists headed by "All", and fills rowItemsProduct for
 * the main adapter. A filter click refills rowItemsProduct from the parallel lists, notifies the
 * adapter and closes its panel. The two buttons animate their panels open or shut, dim the product
 * list while open, and use catopen and compopen to keep at most one open. A tapped product's
 * company, title and HTML go to the host activity.
 */
package it.consulting.far.infodent;

import android.app.Activity;
import android.content.res.Configuration;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ProductPageFragment#newInstance} factory method to
 * create an instance of this fragment.
 *
 */
public class ProductPageFragment extends Fragment {
    ListView listView4;
    ListView listView5;
    ListView listView6;
    Button categorie;
    /**
     * True while the category panel, listView5, is open; both button handlers read it so that
     * opening one panel first closes the other.
     */
    boolean catopen = false;
    /**
     * Same open flag for the company panel, listView6.
     */
    boolean compopen = false;
    Button companies;
    /**
     * The list the main adapter displays; filter clicks clear and refill this same object, which
     * is why notifyDataSetChanged is enough to refresh listView4.
     */
    List<productPageRow> rowItemsProduct;
    /**
     * Gets the same full set of rows as rowItemsProduct when the view is built; the filters never
     * change it.
     */
    List<productPageRow> rowItemsProductCompleted;
    List<productPageRow> rowItemsProductNew;
    /**
     * Rows for the category panel, one per entry of uniquecatProduct, with "All" first.
     */
    List<simpleTextRow> rowItemsCat;
    List<simpleTextRow> rowItemsComp;
    /**
     * Bundle keys under which newInstance stores its two arguments and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Host activity callback, set in onAttach and cleared in onDetach; onResume and the product
     * click both call it.
     */
    OnDettagliocallPage2 mListener2;
    productPageRowadapter mAdapter;
    simpleListAdapter mAdapter2;
    simpleListAdapter mAdapter3;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ProductPageFragment.
     */
    public static ProductPageFragment newInstance(String param1, String param2) {
        // The arguments go into a Bundle rather than fields so the framework can hand them back
        // when it recreates the fragment.
        ProductPageFragment fragment = new ProductPageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Host callbacks: OnDettagliocallPage3x receives the tapped product's company key, title and
     * HTML; changealfa is sent "secondo" each time this fragment resumes.
     */
    public interface OnDettagliocallPage2 {
        public void OnDettagliocallPage3x(String id, String company,  String data);
        public void changealfa(String data);

    }

    public ProductPageFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, as when the fragment is built through the empty constructor, mParam1
        // and mParam2 stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Database db = new Database(getActivity());

        final View rootView =inflater.inflate(R.layout.fragment_product_page, container, false);
        // Sugar ORM find with only an order clause: every Pro row, sorted by timestamp descending,
        // so index 0 is the newest product.
        List<Pro> productsList = Pro.find(Pro.class, null, null, null, "timestamp  DESC", null);

        // The lists below are parallel: index i in each holds one field of the i-th product in
        // timestamp order, and both filters rebuild rows from them by that index.
        final List<String> titoliProduct = new ArrayList<String>();
        final List<String> htmlProduct = new ArrayList<String>();
        final List<String> imgProduct = new ArrayList<String>();
        final List<String> testoProduct= new ArrayList<String>();
        final List<String> dataProduct= new ArrayList<String>();
        final List<String> uniquecatProduct= new ArrayList<String>();
        final List<String> uniquecompProduct= new ArrayList<String>();
        final List<String> catProduct= new ArrayList<String>();
        final List<String> cat2Product= new ArrayList<String>();
        final List<String> cat3Product= new ArrayList<String>();
        final List<String> companyProduct= new ArrayList<String>();
        final List<String> idComp= new ArrayList<String>();

        listView4 = (ListView) rootView.findViewById(R.id.listView);

        for (Pro prodotto : productsList) {
            String log = "Id: " + prodotto.idproduct + " ,Titolo: " + prodotto.titolo + " ,Testo: " + prodotto.testo;
            titoliProduct.add(prodotto.titolo);
            imgProduct.add(prodotto.miniimg);
            htmlProduct.add(prodotto.html);
            testoProduct.add(prodotto.testo);
            dataProduct.add(prodotto.data);;
            // idComp and companyProduct are both filled from the data field, the same value as
            // dataProduct, so the company filter and the first argument of every row use data as
            // the company key.
            idComp.add( prodotto.data);
            catProduct.add(prodotto.category);
            companyProduct.add(prodotto.data);
            // The unique lists keep only first-seen values, and the check is case-sensitive, so
            // "Bone" and "bone" would both appear. Empty strings are skipped, and data and
            // category must not be null because equals is called on them.
            if(!uniquecompProduct.contains(prodotto.data) && !prodotto.data.equals(""))
            uniquecompProduct.add(prodotto.data);
            if(!uniquecatProduct.contains(prodotto.category) && !prodotto.category.equals(""))
                uniquecatProduct.add(prodotto.category);
            Log.d("ProductPageFragmenT: ", prodotto.titolo);
        }
        // Sorting ignores case, then "All" is inserted at index 0 so it stays first; categories
        // Zeta and beta become All, beta, Zeta.
        Collections.sort(uniquecompProduct, String.CASE_INSENSITIVE_ORDER);
        Collections.sort(uniquecatProduct, String.CASE_INSENSITIVE_ORDER);
        uniquecatProduct.add(0,"All");
        uniquecompProduct.add(0,"All");
        rowItemsProduct = new ArrayList<productPageRow>();
        rowItemsProductCompleted = new ArrayList<productPageRow>();

        // At first every product is shown in timestamp order; the same argument order is repeated
        // in both filter handlers below, so a change here must be made there too.
        for (int i = 0; i < titoliProduct.size(); i++) {
            productPageRow item = new productPageRow(idComp.get(i), titoliProduct.get(i), imgProduct.get(i), dataProduct.get(i), testoProduct.get(i), catProduct.get(i),"","",companyProduct.get(i),htmlProduct.get(i));
            Log.d("pagetitoliProduct.size", String.valueOf(titoliProduct.size()));
            rowItemsProduct.add(item);
            rowItemsProductCompleted.add(item);
        }
        mAdapter = new productPageRowadapter(getActivity(), R.layout.productpage, rowItemsProduct);
        Log.i("rowItemsProduct size", String.valueOf(rowItemsProduct.size()));
        listView4.setHeaderDividersEnabled(true);
        listView4.setFooterDividersEnabled(true);

        listView4.setOnItemClickListener(new ListView.OnItemClickListener() {

                                          @Override
                                          public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                                              // position indexes the currently shown, possibly
                                              // filtered rowItemsProduct, not the parallel lists,
                                              // so the tapped row is always the one passed on.
                                              productPageRow itemss = rowItemsProduct.get(position);
                                              mListener2.OnDettagliocallPage3x(itemss.idcompany,itemss.getTitle(), itemss.getHtml());




                                              Log.i("LOG_TAG", "onItemClick: " + position);
                                              Log.d("LOG_TAG", "checked items: " + id);
                                              Log.d("LOG_TAG", "checked positions: " + itemss.getTitle());
                                              Log.d("LOG_TAG", "idcompany "+itemss.idcompany);
                                          }
                                      }
        );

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

        listView5.setOnItemClickListener(new ListView.OnItemClickListener() {

                                          @Override
                                          public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                              Log.i("onItemClick listview5", "ok");
                                              Log.i("rowItemsProduct",String.valueOf(rowItemsProduct.size()));
                                              Log.i("titoliProduct size",String.valueOf(titoliProduct.size()));
                                              // Cleared first so the refill replaces the shown
                                              // rows instead of appending to them.
                                              rowItemsProduct.clear();

                                              // "All" restores every product; any other entry
                                              // keeps only products whose category equals it
                                              // exactly, case included. Selecting beta when the
                                              // products have categories beta, Zeta, beta keeps
                                              // the first and third, still in timestamp order.
                                              if(!(uniquecatProduct.get(position).equals("All")))
                                              for(int i = 0; i <titoliProduct.size(); i++){
                                                  Log.i("searching key", uniquecatProduct.get(position));
                                                  Log.i("searched key", catProduct.get(i));
                                                  if ((catProduct.get(i).equals(uniquecatProduct.get(position)))){
                                                      Log.i("search==cat"," Ok");
                                                      productPageRow item = new productPageRow(idComp.get(i), titoliProduct.get(i), imgProduct.get(i), dataProduct.get(i), testoProduct.get(i), catProduct.get(i),"","",companyProduct.get(i),htmlProduct.get(i));
                                                      rowItemsProduct.add(item);
                                                  }
                                              }else {rowItemsProduct.clear();
                                                  for(int i = 0; i <titoliProduct.size(); i++){
                                                      productPageRow item = new productPageRow(idComp.get(i), titoliProduct.get(i), imgProduct.get(i), dataProduct.get(i), testoProduct.get(i), catProduct.get(i),"","",companyProduct.get(i),htmlProduct.get(i));
                                                      rowItemsProduct.add(item);
                                                  }
                                                  Log.i("rowItemsProduct ALL","Ok");

                                              };
                                              // The adapter wraps this same list, so notifying it
                                              // is what redraws listView4 with the filtered rows.
                                              mAdapter.notifyDataSetChanged();
                                              // Simulates a tap on the category button; with the
                                              // panel open, catopen is true, so this closes the
                                              // panel and restores the product list's opacity.
                                              categorie.performClick();
                                              Log.i("LOG_TAG", "onItemClick: " + position);
                                              Log.d("LOG_TAG", "checked items: " + id);
                                              Log.d("LOG_TAG", "checked positions: " +uniquecatProduct.get(position));
                                          }
                                      }
        );

        listView5.setAdapter(mAdapter2);

        listView6 = (ListView) rootView.findViewById(R.id.listView3);

        // Rows for the company panel, one per entry of uniquecompProduct, with "All" first.
        rowItemsComp = new ArrayList<simpleTextRow>();

        for (int i = 0; i < uniquecompProduct.size(); i++) {
            simpleTextRow item = new simpleTextRow(uniquecompProduct.get(i));
            Log.d("uniquecompProduct title", uniquecompProduct.get(i));
            Log.d("uniquecompProduct.size", String.valueOf(uniquecompProduct.size()));
            rowItemsComp.add(item);
        }
        mAdapter3 = new simpleListAdapter(getActivity(), R.layout.simpletext, rowItemsComp);
        listView6.setHeaderDividersEnabled(true);
        listView6.setFooterDividersEnabled(true);

        listView6.setOnItemClickListener(new ListView.OnItemClickListener() {

                                          @Override
                                          public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                              rowItemsProduct.clear();

                                              // The company filter compares each product's data
                                              // value with the chosen entry, exactly and
                                              // case-sensitively; "All" again restores everything.
                                              if(!(uniquecompProduct.get(position).equals("All")))
                                                  for(int i = 0; i <titoliProduct.size(); i++){
                                                      if ((dataProduct.get(i).equals(uniquecompProduct.get(position)))){
                                                          Log.i("search==cat"," Ok");
                                                          productPageRow item = new productPageRow(idComp.get(i), titoliProduct.get(i), imgProduct.get(i), dataProduct.get(i), testoProduct.get(i), catProduct.get(i),"","",companyProduct.get(i),htmlProduct.get(i));
                                                          rowItemsProduct.add(item);
                                                      }
                                                  }else {rowItemsProduct.clear();
                                                  for(int i = 0; i <titoliProduct.size(); i++){
                                                      productPageRow item = new productPageRow(idComp.get(i), titoliProduct.get(i), imgProduct.get(i), dataProduct.get(i), testoProduct.get(i), catProduct.get(i),"","",companyProduct.get(i),htmlProduct.get(i));
                                                      rowItemsProduct.add(item);
                                                  }
                                                  Log.i("rowItemsProduct ALL","Ok");

                                              };

                                              mAdapter.notifyDataSetChanged();
                                              // Closes the company panel through its own button
                                              // handler, the same way the category filter does.
                                              companies.performClick();
                                              Log.i("LOG_TAG", "onItemClick: " + position);
                                              Log.d("LOG_TAG", "checked items: " + id);
                                          }
                                      }
        );

        listView6.setAdapter(mAdapter3);
        // The buttons are looked up after the list handlers are built; those handlers read
        // categorie and companies only when clicked, by which time both fields are set.
        categorie =    (Button) rootView.findViewById(R.id.button3);
        categorie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("categorie.setOnClic", "ok");

                // Opening the category panel first closes the company panel.
                // companies.performClick runs while catopen is still false, so it does not call
                // back into this handler, and it sets compopen false before this handler goes on.
                if(compopen){
                    companies.performClick();
                }
                Log.i("catopen",String.valueOf(catopen));
                Log.i("catopen h",String.valueOf(listView5.getHeight()));
                // Both animations are prepared on each click, built with 300 for opening and 2 for
                // closing, and only one of them is started.
                final ResizeAnimation animationdown = new ResizeAnimation(listView5, 300);
                final ResizeAnimation animationup = new ResizeAnimation(listView5, 2);

                if(!catopen){
                    // Opening: selected background, product list dimmed to 10% opacity, and a 100
                    // ms animation.
                    v.setBackgroundResource(R.drawable.roundbosel);
                    listView4.setAlpha(0.1f);
                    Log.i("!catopen", "ok");
                    animationdown.setDuration(100);
                    animationdown.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            Log.i("!catopen animation sta","ok");
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            Log.i("!catopen animation end","ok");
                        }
                    });
                    listView5.startAnimation(animationdown);
                    // The flag flips right after the animation starts, not when it ends, so a
                    // second tap within the 100 ms already takes the closing branch.
                    catopen = true;

                }else {
                    // Closing restores the normal background and the product list's full opacity.
                    v.setBackgroundResource(R.drawable.roundedbo);
                    listView4.setAlpha(1f);
                    animationup.setDuration(100);
                    animationup.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            Log.i("catopen animation start", "ok");
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            Log.i("catopen animation end","ok");
                        }
                    });
                    listView5.startAnimation(animationup);
                    catopen = false;
                };
                Log.i("CLICK CAT BUTTON", "OK");

            };
        });

        companies =    (Button) rootView.findViewById(R.id.button4);
        companies.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the category handler: an open category panel is closed first, so the
                // two panels are never open together.
                if(catopen){
                    categorie.performClick();
                };
                Log.i("catopen",String.valueOf(compopen));
                Log.i("catopen h",String.valueOf(listView6.getHeight()));
                final ResizeAnimation animationdown = new ResizeAnimation(listView6, 300);
                final ResizeAnimation animationup = new ResizeAnimation(listView6, 2);
                if(!compopen){
                    v.setBackgroundResource(R.drawable.roundbosel);
                    listView4.setAlpha(0.1f);
                    Log.i("!catopen", "ok");

                    animationdown.setDuration(100);
                    animationdown.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            Log.i("!catopen animation sta","ok");
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            Log.i("!catopen animation end","ok");
                        }
                    });
                    listView6.startAnimation(animationdown);
                    // Set as soon as the opening animation starts, as in the category handler.
                    compopen = true;

                }else {
                    v.setBackgroundResource(R.drawable.roundedbo);
                    listView4.setAlpha(1f);
                    animationup.setDuration(100);
                    animationup.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            Log.i("catopen animation start","ok");
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            Log.i("catopen animation end","ok");
                        }
                    });
                    listView6.startAnimation(animationup);
                    compopen = false;
                };
                Log.i("CLICK CAT BUTTON", "OK");


            };
        });




        return rootView;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener2 = (OnDettagliocallPage2) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnDettagliocallPage2");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to a detached activity; onAttach sets it
        // again before the next onResume.
        mListener2 = null;
    }
    public void onResume() {

        Log.e("DEBUG", "onResume of placeholderfragmentr");
        // Called before super.onResume; mListener2 is non-null here because onAttach runs before
        // onResume.
        mListener2.changealfa("secondo");
        super.onResume();
    }
    public interface OnFragmentInteractionListener {
        public void onFragmentInteraction(Uri uri);
    }

}
