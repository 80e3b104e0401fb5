/*
 * Shows one asset as HTML: onCreate takes the asset path from the ASSERT_KEY_FILE extra, gets its
 * decrypted bytes through Utils.readAllRawFile and decodes them as UTF-8 into mContentData, and
 * onResume loads that text into the WebView each time the activity returns to the front.
 */
package com.cydarel.englishwriting;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class EnglishPhraseContentActivity extends AppCompatActivity
{
	public static final String ASSERT_KEY_FILE = "ASSERT_KEY_FILE";
	private WebView mContentWebview;
	private StringBuffer mContentData;

	private static final String DATA_MINE_TYPE = "text/html; charset=utf-8";
	private static final String DATA_ENCODE = "utf-8";
	
	private String mAssertFileName;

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
			// Missing extras or null bytes land here and leave the buffer empty, so the page shows
			// blank.
			mAssertFileName = null;
		}

		mContentWebview = (WebView)findViewById(R.id.content_webview_id);

		mContentWebview.setWebChromeClient(new WebChromeClient());
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		mContentWebview.loadData(mContentData.toString(), DATA_MINE_TYPE, DATA_ENCODE);
	}

}
