/*
 * Hosts a WebViewFragment in this activity, handing it the launching intent's extras as its
 * arguments. Back presses, activity results and taps on the share icon are all passed on to that
 * fragment. After the fragment is added, the action bar is set up from the app configuration JSON
 * held in StaticData, which decides whether the bar is hidden.
 */
package com.brivenia.appypie;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.brivenia.appypie.customView.AppCompactView;
import com.brivenia.appypie.utils.StaticData;

import org.json.JSONObject;

public class WebsiteViewActivity extends AppCompactView {
	JSONObject jsonObject;
	WebViewFragment webViewFragment =null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		try {
			// Landscape is forced only when the intent asks for it; otherwise the orientation is
			// left as it is.
			if(getIntent().getBooleanExtra("isAlwaysLandscapMode", false)){
				setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		} catch (Exception e) {
		}
		NoAdvtActivity ();
		setLayoutView(R.layout.activity_website_view);
		try {
			jsonObject= StaticData.jsonObject;
		} catch (Exception e) {
		}

		webViewFragment = new WebViewFragment();
		webViewFragment.setArguments(getIntent().getExtras());
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.replace(R.id.fl_forFragment, webViewFragment,"WebViewFragment");
		// commitAllowingStateLoss lets the replace go ahead even after the instance state has been
		// saved, though the change may then be lost on restore.
		transaction.commitAllowingStateLoss();
		ConfigActionBar();
	}

	
	private void ConfigActionBar() {
		// If jsonObject is null or any queried key is missing, the exception is caught here and
		// the action bar stays visible.
		try {
			// Hide the action bar when the app is a single auto-loaded website page without a header bar
			if(jsonObject.getJSONArray("home").length()==1 && jsonObject.getJSONArray("home").optJSONObject(0).optString("pageid").equalsIgnoreCase("website") && jsonObject.optJSONObject("appData").optString("autoLoadFirstPage").trim().equalsIgnoreCase("Yes")
					&& (jsonObject.optJSONObject("appData").optString("layout").trim().equalsIgnoreCase("slidemenu") || jsonObject.optJSONObject("appData").optString("layout").trim().equalsIgnoreCase("bottom")) && jsonObject.optJSONObject("appData").optString("headerBarType").trim().equalsIgnoreCase("none")){
				getSupportActionBar().hide();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		getSupportActionBar().setHomeButtonEnabled(true);
		setTitle(getIntent().getStringExtra("headerName"));
		// The null check comes first so that equalsIgnoreCase is never called on a missing extra.
		if(getIntent().getExtras().getString("shareUrlCheck")!=null && getIntent().getExtras().getString("shareUrlCheck").equalsIgnoreCase("On")){
			setIcon2(android.R.drawable.ic_menu_share);
		}

	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result goes to the fragment, and super is not called.
		webViewFragment.onActivityResult(requestCode,resultCode,data);
	}
	@Override
	public void onBackPressed() {
		// The whole back action is left to the fragment; this method never calls super, so it does
		// not finish the activity itself.
		webViewFragment.onBackPressed();
	}
	@Override
	public void setIcon1OnClick() {
		super.setIcon1OnClick();
		onBackPressed();
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	@Override
	public void setIcon2OnClick() {
		super.setIcon2OnClick();
		webViewFragment.btnShare();
	}

}
