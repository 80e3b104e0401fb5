/*
 * Lists the files in the phrases asset folder and opens the tapped one in
 * EnglishPhraseContentActivity, sometimes after an interstitial ad. loadData fills
 * mEnglishPhraseItems, which the adapter wraps by reference, so a search only has to rebuild that
 * list and notify the adapter. Each item keeps the bare file name, and a click prefixes the folder
 * name to form the asset path the content activity reads.
 */
package com.cydarel.englishwriting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.cydarel.englishwriting.adapter.EnglishPhraseItem;
import com.cydarel.englishwriting.adapter.EnglishPhraseItemAdapter;

import java.io.IOException;
import java.util.ArrayList;

public class EnglishPhraseFragment extends Fragment implements SearchAble  {

    public InterstitialAd interstitial;
    public AdRequest adRequest;
    public int count;
    /**
     * Asset folder that loadData lists and that prefixes each opened path, e.g. file a.html opens
     * as phrases/a.html.
     */
    static final String name = "phrases";

    private AdListener mAdListener;
    private EnglishPhraseItemAdapter mEnglishPhraseItemAdapter;
    private ArrayList<EnglishPhraseItem> mEnglishPhraseItems = new ArrayList<EnglishPhraseItem>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_englishphrase, container, false);

        final ListView mListview = (ListView) view.findViewById(R.id.itemList);

        adRequest = new AdRequest.Builder()
                .build();

        interstitial = new InterstitialAd(getContext());
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // Loading starts here so an ad may be ready by the first click; isLoaded stays false until
        // it is.
        interstitial.loadAd(adRequest);

        count=0;

        // mEnglishPhraseItemAdapter is still null here, so this only fills the list; the adapter
        // built next sees the filled list.
        loadData(null);

        mEnglishPhraseItemAdapter = new EnglishPhraseItemAdapter(getContext(), R.layout.list_view_item_row_list_englishphrase_contents, mEnglishPhraseItems);
        mListview.setAdapter(mEnglishPhraseItemAdapter);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The counter grows even while no ad is loaded, so it can pass 2; the first click
                // at 2 or more with an ad loaded shows it and resets the counter to 0.
                count++;
                if(interstitial.isLoaded())
                {
                    // With an ad loaded, the second (or a later) click shows the ad and opens the
                    // item only after the ad closes, using the captured position. Other clicks open
                    // the item at once.
                    if(count>=2)
                    {
                        count=0;
                        interstitial.show();
                        // A new listener replaces the previous one for each shown ad, so the
                        // position captured by this click is the one opened.
                        interstitial.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {

                                super.onAdClosed();
                                Intent intent = new Intent();
                                intent.setClass(getContext(), EnglishPhraseContentActivity.class);
                                intent.putExtra(EnglishPhraseContentActivity.ASSERT_KEY_FILE, String.format("%s/%s", name, mEnglishPhraseItems.get(position).path));
                                getActivity().startActivity(intent);
                                // A shown interstitial cannot be shown again, so a new one is
                                // requested; until it loads, clicks open items directly.
                                interstitial.loadAd(adRequest);
                            }
                        });
                    }else
                    {
                        Intent intent = new Intent();
                        intent.setClass(getContext(), EnglishPhraseContentActivity.class);
                        intent.putExtra(EnglishPhraseContentActivity.ASSERT_KEY_FILE, String.format("%s/%s", name, mEnglishPhraseItems.get(position).path));
                        getActivity().startActivity(intent);
                    }

                }else
                {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), EnglishPhraseContentActivity.class);
                    intent.putExtra(EnglishPhraseContentActivity.ASSERT_KEY_FILE, String.format("%s/%s", name, mEnglishPhraseItems.get(position).path));
                    getActivity().startActivity(intent);
                }
            }
        });

        return view;
    }

    @Override
    public void loadData(String searchItem) {
        try {
            /* Load the file list from assets */
            mEnglishPhraseItems.clear();
            String assets[] = getResources().getAssets().list(name);
            int nAssets = assets.length;

            for (int i = 0; i < nAssets; i++) {
                String text = assets[i];
                // Cuts from the last dot, so "a.b.html" gives "a.b"; a name without a dot makes
                // lastIndexOf return -1 and substring throw, which the IOException catch does not
                // cover.
                String label = text.substring(0, text.lastIndexOf('.'));
                if(searchItem==null) {

                    mEnglishPhraseItems.add(new EnglishPhraseItem(
                            label, // label
                            assets[i]
                    ));
                }else {
                    if(label.toLowerCase().contains(searchItem.toLowerCase()))
                    {
                        mEnglishPhraseItems.add(new EnglishPhraseItem(
                                label, // label
                                assets[i]
                        ));
                    }
                }
            }

            // Null during the first call from onCreateView; the notify is posted to the UI thread
            // and needs the fragment attached so getActivity() is non-null.
            if (mEnglishPhraseItemAdapter != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mEnglishPhraseItemAdapter.notifyDataSetChanged();
                    }
                });
            }
        } catch (IOException e) {
            // If listing fails, the list stays empty after the clear above.
            e.printStackTrace();
        }
    }
}
