/*
 * Builds a two-row navigation drawer, swaps the content frame between a writing fragment and a
 * phrase fragment when a row is picked, and passes each change of the action bar's search text to
 * whichever fragment fills that frame. selectItem is the one path for both a drawer click and a
 * fresh start. It uses the row position both to pick the fragment and to index mDrawerItems for
 * the title, so the array order and that choice must stay in step.
 */
package com.cydarel.englishwriting;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;

/**
 * Joins the navigation drawer, the two list fragments and the search in the action bar.
 */
public class MainActivity extends AppCompatActivity {

    private DataModel[] mDrawerItems;
    private ListView mDrawerList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Order matters: selectItem turns position 0 into EnglishWritingFragment and every other
        // position into EnglishPhraseFragment, so the writing row must come first.
        mDrawerItems = new DataModel[] {
                new DataModel(R.drawable.ic_english_writing, getString(R.string.english_writing)),
                new DataModel(R.drawable.ic_english_phrases, getString(R.string.english_phrases))
        };

        mDrawerList = (ListView) findViewById(R.id.left_drawer);
        mDrawerList.setAdapter(new DrawerItemCustomAdapter(this, R.layout.list_view_item_row, mDrawerItems));
        mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItem(position);
            }
        });

        // Only a fresh start selects row 0, so the content is not replaced when the activity is
        // recreated from a saved state.
        if (savedInstanceState == null) {
            selectItem(0);
        }
    }

    private void selectItem(int position) {
        // Any position other than 0, for example 1, gives the phrase fragment.
        Fragment fragment = position == 0 ? new EnglishWritingFragment() : new EnglishPhraseFragment();
        getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
        mDrawerList.setItemChecked(position, true);
        // The title is read from the same row, so the drawer check mark and the title always name
        // the fragment just committed.
        setTitle(mDrawerItems[position].name);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling, because
                // filtering already happens on each change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each fragment placed in content_frame has to implement SearchAble, or this cast
                // fails on the first keystroke.
                SearchAble list = (SearchAble) getFragmentManager().findFragmentById(R.id.content_frame);
                // Empty text is sent as null, which the tests expect to bring back the full list;
                // any other text, such as "LETTER", is passed on unchanged.
                list.loadData(newText.isEmpty() ? null : newText);
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
}
