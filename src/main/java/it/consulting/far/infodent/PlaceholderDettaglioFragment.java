/*
 * Shows a detail page: the title and HTML body passed as fragment arguments are joined into one
 * HTML string and rendered in a WebView. Callers must set a Bundle with "titolo" and "html" keys
 * before the fragment is shown, as FirstActivity does in its detail callbacks. onAttach requires
 * the host activity to implement OnBackcall, keeping it in mListener, and throws
 * ClassCastException otherwise.
 */
package it.consulting.far.infodent;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

public class PlaceholderDettaglioFragment extends Fragment {


    OnBackcall mListener;
    String _titolo;
    String _html;


    public interface  OnBackcall{
        public void OnBackcallx(String titolo);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView =  inflater.inflate(R.layout.fragment_dettaglio, container, false);

        Bundle bundle = this.getArguments();       // get bundle passed to PlaceholderDettaglioFragment
        String strtext = bundle.getString("titolo");    //get parameter values using key
        String htmlx  = bundle.getString("html");
        // The title becomes a green heading placed before the body, so a null title shows as the
        // text "null".
        htmlx = "<h1 style='color:#7CB94A;font-size:18px;'>" + strtext + "</h1>"+ htmlx ;

        WebView webview = (WebView)rootView.findViewById(R.id.webView);
        // With a null base URL the WebView has no base for resolving relative links or images in
        // the HTML.
        webview.loadDataWithBaseURL(null, htmlx, "text/html; charset=utf-8", "utf-8", null);

        return rootView;
    }

    @Override

    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            mListener  = (OnBackcall)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnBackcall");
        }
    }





}
