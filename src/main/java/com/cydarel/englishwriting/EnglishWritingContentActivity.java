/*
 * Displays one encrypted asset as an HTML page: onCreate decrypts and decodes the file named by
 * the ASSERT_KEY_FILE extra into mContentData and logs the whole text at debug level, and onResume
 * loads that text into the WebView on every resume.
 */
package com.cydarel.englishwriting;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class EnglishWritingContentActivity extends AppCompatActivity
{
	public static final String ASSERT_KEY_FILE = "ASSERT_KEY_FILE";
	private WebView mContentWebview;
	private StringBuffer mContentData;

	private static final String DATA_MINE_TYPE = "text/html; charset=utf-8";
	private static final String DATA_ENCODE = "utf-8";
	
	private String mAssertFileName;
	private AdView adView;
	public AdRequest adRequest;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_content);

		mContentData = new StringBuffer();

		try
		{
			mAssertFileName = this.getIntent().getExtras().getString(ASSERT_KEY_FILE);

			byte[] bytes = Utils.readAllRawFile(this, mAssertFileName);

			mContentData.append(new String(bytes, DATA_ENCODE));

		} catch (Exception e)
		{
			// Any failure, such as no extras or a null result from Utils.readAllRawFile, leaves
			// mContentData empty, so the WebView shows a blank page.
			mAssertFileName = null;
		}

		mContentWebview = (WebView)findViewById(R.id.content_webview_id);

		mContentWebview.setWebChromeClient(new WebChromeClient());
		Log.d("English", mContentData.toString());

	}

	@Override
	protected void onResume()
	{
		super.onResume();

		mContentWebview.loadData(mContentData.toString(), DATA_MINE_TYPE, DATA_ENCODE);
	}

}
