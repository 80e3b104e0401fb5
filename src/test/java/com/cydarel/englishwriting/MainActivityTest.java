/*
 * Drives MainActivity under Robolectric through its drawer, its search box and taps on list rows.
 * It reads row texts straight from the adapters and started intents from the activity's shadow.
 * Fragment transactions and ad-closed callbacks are handled on the main looper, so tests call
 * idle() before reading anything that depends on them. The ad tests depend on InterstitialAd as
 * used here: loadAd makes an ad ready, and show() reports it closed on the looper's next turn, so
 * a page that waits for the ad starts only after idle().
 */
package com.cydarel.englishwriting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Listed in sorted order because titles() sorts before it returns.
     */
    private static final List<String> WRITING_TITLES =
            Arrays.asList("Complaint Email", "Job Application Letter", "Thank You Letter");

    private MainActivity activity;
    private ShadowActivity shadowActivity;

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowActivity = shadowOf(activity);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String rowText(ListView list, int position, int textViewId) {
        // Passing a null convertView makes the adapter build a new row each time, so reading does
        // not depend on the ListView having laid out its children.
        TextView text = (TextView) list.getAdapter().getView(position, null, list).findViewById(textViewId);
        return text.getText().toString();
    }

    private static List<String> rowTexts(ListView list, int textViewId) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(rowText(list, i, textViewId));
        }
        // Sorting makes the comparisons independent of adapter order; for example, the drawer
        // texts come back as Phrases then Writing, although Writing is the first drawer row.
        Collections.sort(texts);
        return texts;
    }

    private ListView itemList() {
        return (ListView) activity.findViewById(R.id.itemList);
    }

    private List<String> titles() {
        return rowTexts(itemList(), R.id.item_title);
    }

    private void choosePhrases() {
        // Position 1 is the phrases row; idle() lets the committed replace run so that itemList()
        // finds the phrase fragment's list.
        shadowOf((ListView) activity.findViewById(R.id.left_drawer)).performItemClick(1);
        idle();
    }

    private void tapRow(int position) {
        shadowOf(itemList()).performItemClick(position);
    }

    private Intent openedPage(Class<? extends Activity> screen) {
        // getNextStartedActivity removes the intent it returns and gives null when none is
        // pending, so each call checks exactly one start.
        Intent intent = shadowActivity.getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void startShowsTheDrawerRowsAndTheWritingTitles() {
        ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
        assertEquals(Arrays.asList("English Phrases", "English Writing"), rowTexts(drawer, R.id.textViewName));
        assertEquals("English Writing", activity.getTitle().toString());
        assertEquals(WRITING_TITLES, titles());
    }

    @Test
    public void choosingPhrasesShowsThePhraseTitles() {
        choosePhrases();
        assertEquals("English Phrases", activity.getTitle().toString());
        assertEquals(Arrays.asList("Asking for Directions", "At the Restaurant", "Greetings"), titles());
    }

    @Test
    public void searchFiltersIgnoringCaseAndEmptyTextRestoresTheList() {
        SearchView search = (SearchView) shadowActivity.getOptionsMenu().findItem(R.id.action_search).getActionView();
        // Only the text change is sent, not a submit, and the upper-case query must still match
        // the lower-case "Letter" in two titles.
        search.setQuery("LETTER", false);
        idle();
        assertEquals(Arrays.asList("Job Application Letter", "Thank You Letter"), titles());

        // Clearing the text makes the activity send null, which must bring back all three titles.
        search.setQuery("", false);
        idle();
        assertEquals(WRITING_TITLES, titles());
    }

    @Test
    public void writingTapOpensThePageOnceTheAdCloses() {
        // The expected asset path is the folder, the first row's title, then ".dat", for example
        // "englishwriting/Complaint Email.dat".
        String path = "englishwriting/" + rowText(itemList(), 0, R.id.item_title) + ".dat";
        tapRow(0);
        // Nothing starts at the tap itself, because the page waits for the ad-closed callback,
        // which runs only when the looper is idled.
        assertNull(shadowActivity.getNextStartedActivity());

        idle();
        Intent intent = openedPage(EnglishWritingContentActivity.class);
        assertEquals(path, intent.getStringExtra(EnglishWritingContentActivity.ASSERT_KEY_FILE));
    }

    @Test
    public void phraseTapsOpenAtOnceAndEverySecondOnlyAfterTheAd() {
        choosePhrases();
        // The first phrase tap opens its page at once; the second tap waits for the ad to close,
        // as the test name says.
        tapRow(0);
        openedPage(EnglishPhraseContentActivity.class);

        tapRow(1);
        assertNull(shadowActivity.getNextStartedActivity());
        idle();
        openedPage(EnglishPhraseContentActivity.class);
    }

    @Test
    public void phraseAdStillShowsWhenTwoTapsCameWhileItWasLoading() {
        choosePhrases();
        EnglishPhraseFragment fragment =
                (EnglishPhraseFragment) activity.getFragmentManager().findFragmentById(R.id.content_frame);
        // A new ad that has never been loaded means the next two taps each find no ready ad, and
        // both open their page straight away.
        fragment.interstitial = new InterstitialAd(activity);
        tapRow(0);
        openedPage(EnglishPhraseContentActivity.class);
        tapRow(1);
        openedPage(EnglishPhraseContentActivity.class);

        // Loading the ad only now checks that the two taps made while it was not ready do not stop
        // the third tap from showing it before the page opens.
        fragment.interstitial.loadAd(fragment.adRequest);
        tapRow(2);
        assertNull(shadowActivity.getNextStartedActivity());
        idle();
        openedPage(EnglishPhraseContentActivity.class);
    }
}
