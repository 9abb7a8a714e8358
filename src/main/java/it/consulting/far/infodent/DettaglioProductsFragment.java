/*
 * Shows a product page from its arguments: a green heading built from titolo is put before the
 * html argument and loaded into a WebView. The trimmed idcompany argument is also matched against
 * the data column of Com records. If any record matches, button6 is shown and, when clicked,
 * passes the last match's idcompany, data and html to the host through OnBackcall. With no match
 * the button is hidden. onAttach requires the host activity to implement OnBackcall.
 */
package it.consulting.far.infodent;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

public class DettaglioProductsFragment extends Fragment{

    String _titolo;
    String _html;
    OnBackcall mListener;

    public DettaglioProductsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dettaglio2, container, false);
        Bundle bundle = this.getArguments();
        // Arguments must hold idcompany; a missing bundle or a missing idcompany throws
        // NullPointerException here or at trim below.
        String idcom = bundle.getString("idcompany");
        String strtext = bundle.getString("titolo");
        String htmlx = bundle.getString("html");
        // Example: titolo "Kit" gives "<h1 style='color:#7CB94A;font-size:18px;'>Kit</h1>", then
        // the html argument follows it directly.
        String strtext2 = "<h1 style='color:#7CB94A;font-size:18px;'>" + strtext+ "</h1>";
        String htmlx2 = strtext2+htmlx;
        WebView html=(WebView)rootView.findViewById(R.id.webView3);
        
        // Look up the records whose data matches the given name
        List<Com> productsList = Com.find(Com.class, "data LIKE ?", idcom.trim());
        Log.d("LOG_TAG", "productsList "+productsList.size());
        
        
        if (productsList.size() > 0){
        	// The heading shows the trimmed lookup value, not a title taken from a record.
        	String titolo = idcom.trim();
        	String tit = "";
        	String htl = "";
        	String idco = "";
        	// the last matching record wins
        	for (Com comapny : productsList) {
        		tit = comapny.data;
        		htl = comapny.html;
        		idco = String.valueOf(comapny.idcompany);
            }

        	TextView titolos = (TextView) rootView.findViewById(R.id.titolo);
            titolos.setText(titolo);
        	
            Button top = (Button) rootView.findViewById(R.id.button6);
            
            // Final copies let the anonymous listener capture the values the loop picked.
            final String idco_fin=idco;
            final String tit_fin=tit;
            final String htl_fin=htl;
            
            
            
            top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mListener is set in onAttach, before any click can happen; the host gets
                    // idcompany, data and html in that order.
                    mListener.OnDettagliocallPage4x(idco_fin,tit_fin,htl_fin);

                }
            });
            top.setVisibility(View.VISIBLE);
            
            
            
            
        }else{
        	
        	TextView titolos = (TextView) rootView.findViewById(R.id.titolo);
            titolos.setText(idcom.trim());
        	
        	Button top = (Button) rootView.findViewById(R.id.button6);
            // INVISIBLE keeps the button's space in the layout, unlike GONE.
            top.setVisibility(View.INVISIBLE);
            
        }
       
        // Both branches end here: the WebView always shows the heading plus the html argument,
        // while a matched record's html only goes to the listener.
        html.loadDataWithBaseURL(null, htmlx2, "text/html; charset=utf-8", "utf-8", null);
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement OnBackcall fails at attach time, not later at a
            // click.
            mListener = (OnBackcall) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnBackcall");
        }
    }


    /**
     * Callbacks from this fragment to its host; this class calls only OnDettagliocallPage4x,
     * passing id, title and html.
     */
    public interface OnBackcall {
        public void OnDettagliocallPage4x(String id, String titolo, String html);
        public void OnBackcallx(String isclick);
    }
}
