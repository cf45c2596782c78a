/*
 * Base activity that keeps one toast and one progress dialog per screen, and shows or hides the
 * soft keyboard for a given view. The toast is created in onCreate, so the toast methods work only
 * after super.onCreate has run.
 */
package com.zentevo.base.ui;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.zentevo.base.widget.ProgressDialog;

import me.yokeyword.fragmentation.SupportActivity;

public abstract class BaseActivity extends SupportActivity {

	protected static final String TAG = "BaseActivity";

	protected AppCompatActivity activity;
	private ProgressDialog progressDialog;
	private BaseToast toast;

	private InputMethodManager imm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.activity = this;
		toast = new BaseToast(this);
	}

	protected void showSoftKeyboard(View view) {
		if (imm == null) {
			// The input method service is fetched once and cached for later keyboard calls.
			imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		}
		imm.showSoftInput(view, 0);
	}

	protected void hideSoftKeyboard(View view) {
		if (imm == null) {
			imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		}
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	protected void showToast(int res) {
		showToast(getString(res));
	}

	public void showToast(String content) {
		toast.show(content);
	}

	protected void showProgress() {
		showProgress(null);
	}

	protected void showProgress(String message) {
		// The dialog is built once with the first message and reused afterwards, so a message
		// passed on a later call is not given to it.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this, message);
		}
		progressDialog.show();
	}

	protected void dismissProgress() {
		if (progressDialog != null) progressDialog.cancel();
	}

}
