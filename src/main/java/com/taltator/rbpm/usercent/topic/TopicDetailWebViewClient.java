/*
 * Keeps link navigation inside the detail web view and reacts to page events. Tapped links load in
 * the same view. A finished page dismisses the activity's progressDialog when one exists, and a
 * load error shows its description as a short toast.
 */
package com.taltator.rbpm.usercent.topic;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

final class TopicDetailWebViewClient extends WebViewClient {
    final  TopicDetailActivity activity;
    private final String url;
	TopicDetailWebViewClient(TopicDetailActivity activity,String url) {
        this.activity = activity;
        this.url=url;
    }//TopicDetailWebViewClient
	 @Override
     public boolean shouldOverrideUrlLoading(WebView view,String url){
             // follows the tapped link in this view
             view.loadUrl(url);
             // Returning true tells WebView the app has handled the URL itself, so the loadUrl
             // call above is what performs the navigation.
             return true;
     }
     @Override
     public void onPageFinished(WebView view, String url) {
             super.onPageFinished(view, url);
             if (activity.progressDialog != null) {
                     activity.progressDialog.dismiss();
             }
     }
     @Override
     public void onPageStarted(WebView view, String url, Bitmap favicon) {
             super.onPageStarted(view, url, favicon);
     }
     @Override
     public void onReceivedError(WebView view, int errorCode, String description,String failingUrl) {
             // Appending an empty string turns a null description into the text null, so the toast
             // still gets a string.
             Toast.makeText(activity, description + "", Toast.LENGTH_SHORT).show();
     }

}//TopicDetailWebViewClient
