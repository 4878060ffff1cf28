/*
 * Base activity that maps support-style calls onto the platform action bar. When setIcon2 has been
 * given a nonzero drawable before the menu is built, it adds one always-shown item with id 2. Taps
 * on home or on that item go to setIcon1OnClick or setIcon2OnClick, which subclasses override.
 */
package com.brivenia.appypie.customView;

import android.app.ActionBar;
import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;

public class AppCompactView extends Activity {
	private int icon2;

	public ActionBar getSupportActionBar() {
		return getActionBar();
	}

	public void setLayoutView(int layout) {
		setContentView(layout);
	}

	public void NoAdvtActivity() {
		// The app has no ad service.
	}

	public void setIcon2(int icon) {
		icon2 = icon;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (icon2 != 0) {
			menu.add(0, 2, 0, "").setIcon(icon2).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			setIcon1OnClick();
		} else if (item.getItemId() == 2) {
			setIcon2OnClick();
		}
		// Returning true marks every selection as handled, including ids other than home and 2.
		return true;
	}

	public void setIcon1OnClick() {
	}

	public void setIcon2OnClick() {
	}
}
