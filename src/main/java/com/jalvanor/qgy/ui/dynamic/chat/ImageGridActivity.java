/*
 * Bare activity that shows ImageGridFragment as its whole content. The fragment is added under a
 * fixed tag only when no fragment with that tag exists. After the activity is recreated, the
 * restored fragment is reused instead of a second one being stacked. Activity results pass
 * straight to the superclass.
 */
package com.jalvanor.qgy.ui.dynamic.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

public class ImageGridActivity extends FragmentActivity {

	private static final String TAG = "ImageGridActivity";



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

			if (getSupportFragmentManager().findFragmentByTag("ImageGridActivity") == null) {

				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				transaction.add(android.R.id.content, new ImageGridFragment(), "ImageGridActivity");
				transaction.commit();

			}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}



}
