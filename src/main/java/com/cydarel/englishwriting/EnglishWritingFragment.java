/*
 * Lists the files of the englishwriting asset folder and opens the tapped one in
 * EnglishWritingContentActivity. loadData fills mEnglishWritingItems, which the adapter wraps by
 * reference, so a search reruns loadData and notifies the adapter. When an interstitial ad is
 * loaded, every click shows it first and opens the item after it closes; otherwise the item opens
 * at once.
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
import com.cydarel.englishwriting.adapter.EnglishWritingItem;
import com.cydarel.englishwriting.adapter.EnglishWritingItemAdapter;

import java.io.IOException;
import java.util.ArrayList;

public class EnglishWritingFragment extends Fragment implements SearchAble {

    public InterstitialAd interstitial;
    public AdRequest adRequest;
    public int count;
    /**
     * Asset folder that is both listed and prefixed to each opened path, e.g. a.html opens as
     * englishwriting/a.html.
     */
    static final String name = "englishwriting";

    private AdListener mAdListener;
    private EnglishWritingItemAdapter mEnglishWritingItemAdapter;
    private ArrayList<EnglishWritingItem> mEnglishWritingItems = new ArrayList<EnglishWritingItem>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_englishwriting, container, false);

        final ListView mListview = (ListView) view.findViewById(R.id.itemList);

        adRequest = new AdRequest.Builder()
                .build();

        interstitial = new InterstitialAd(getContext());
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // Requested here and again after each close; while none is loaded, clicks skip the ad.
        interstitial.loadAd(adRequest);

        count=0;

        // The adapter is still null here, so loadData fills the list without notifying.
        loadData(null);
        mEnglishWritingItemAdapter = new EnglishWritingItemAdapter(getContext(), R.layout.list_view_item_row_list_englishwriting_contents, mEnglishWritingItems);
        mListview.setAdapter(mEnglishWritingItemAdapter);

        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                count++;
                if(interstitial.isLoaded())
                {
                    interstitial.show();
                    // Set after show and replaced for each ad, so the position captured by this
                    // click is the one opened when the ad closes.
                    interstitial.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {

                            super.onAdClosed();
                            Intent intent = new Intent();
                            intent.setClass(getContext(), EnglishWritingContentActivity.class);
                            intent.putExtra(EnglishWritingContentActivity.ASSERT_KEY_FILE, String.format("%s/%s", name, mEnglishWritingItems.get(position).path));
                            getActivity().startActivity(intent);
                            // A shown interstitial cannot be reused, so the next ad is requested
                            // right after opening the content.
                            interstitial.loadAd(adRequest);
                        }
                    });

                }else
                {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), EnglishWritingContentActivity.class);
                    intent.putExtra(EnglishWritingContentActivity.ASSERT_KEY_FILE, String.format("%s/%s", name, mEnglishWritingItems.get(position).path));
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
            mEnglishWritingItems.clear();
            String assets[] = getResources().getAssets().list(name);
            int nAssets = assets.length;

            for (int i = 0; i < nAssets; i++) {
                String text = assets[i];
                // Cuts from the last dot, so "a.b.txt" gives "a.b"; a name without a dot throws
                // StringIndexOutOfBoundsException, which is not caught here.
                String label = text.substring(0, text.lastIndexOf('.'));
                if(searchItem==null) {

                    mEnglishWritingItems.add(new EnglishWritingItem(
                            label, // label
                            assets[i]
                    ));
                }else {
                    if(label.toLowerCase().contains(searchItem.toLowerCase()))
                    {
                        mEnglishWritingItems.add(new EnglishWritingItem(
                                label, // label
                                assets[i]
                        ));
                    }
                }
            }

            // Skipped on the first call from onCreateView; the notify is posted to the UI thread
            // and needs getActivity() non-null.
            if (mEnglishWritingItemAdapter != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mEnglishWritingItemAdapter.notifyDataSetChanged();
                    }
                });
            }
        } catch (IOException e) {
            // On a listing failure the list is left empty after the clear.
            e.printStackTrace();
        }
    }
}
