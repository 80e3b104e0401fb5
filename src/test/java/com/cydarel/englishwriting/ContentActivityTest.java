/*
 * Runs each content screen under Robolectric and reads the HTML last loaded into its WebView. It
 * checks that stored asset pages come out as whole HTML documents, and that a missing asset, or no
 * asset name at all, leaves an empty page. shownPage is the shared path: it builds the launching
 * intent, takes the activity through start-up, then asks the WebView's shadow for the last loaded
 * data. A final test checks that Utils.prepareDataFiles writes the same .dat bytes for a file that
 * once held longer text as for a fresh file.
 */
package com.cydarel.englishwriting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ContentActivityTest {

    /**
     * Each test gets a fresh directory that is removed afterwards, so files from one test cannot
     * feed another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static String shownPage(Class<? extends Activity> screen, String assetFile) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // A null name leaves the extra unset, which covers a screen started with no asset; both
        // screens are given the writing screen's key constant.
        if (assetFile != null) {
            intent.putExtra(EnglishWritingContentActivity.ASSERT_KEY_FILE, assetFile);
        }
        // setup() runs create, start and resume, so the WebView has had its data loaded by the
        // time it is read.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.content_webview_id);
        return shadowOf(webView).getLastLoadData().data;
    }

    private static void assertDecryptedHtml(String page) {
        // The page is passed as the message so a failure prints it, and trim lets a trailing
        // newline follow the closing tag.
        assertTrue(page, page.startsWith("<!DOCTYPE html>"));
        assertTrue(page, page.trim().endsWith("</html>"));
    }

    @Test
    public void writingScreenShowsTheDecryptedPage() {
        assertDecryptedHtml(shownPage(EnglishWritingContentActivity.class, "englishwriting/Thank You Letter.dat"));
    }

    @Test
    public void phraseScreenShowsTheDecryptedPage() {
        assertDecryptedHtml(shownPage(EnglishPhraseContentActivity.class, "phrases/Greetings.dat"));
    }

    @Test
    public void unknownOrMissingAssetGivesAnEmptyPage() {
        // An asset name that does not exist and a missing name must both give an empty string
        // rather than fail.
        assertEquals("", shownPage(EnglishWritingContentActivity.class, "englishwriting/No Such Page.dat"));
        assertEquals("", shownPage(EnglishPhraseContentActivity.class, null));
    }

    @Test
    public void preparingAShorterPageAgainWritesTheSameFileAsAFreshOne() throws Exception {
        File page = folder.newFile("Page");
        File fresh = folder.newFile("Fresh");
        // This first version is 467 characters (3 + 20 × 23 + 4), against 12 for "<p>short</p>",
        // so any bytes left over from the longer output would make the two .dat files differ.
        Files.writeString(page.toPath(), "<p>" + "a longer first version ".repeat(20) + "</p>");
        Utils.prepareDataFiles(page.getPath());

        Files.writeString(page.toPath(), "<p>short</p>");
        Files.writeString(fresh.toPath(), "<p>short</p>");
        Utils.prepareDataFiles(page.getPath());
        Utils.prepareDataFiles(fresh.getPath());
        // Each output is named after its input path plus ".dat", so the second call on page
        // overwrites the earlier page.dat.
        assertArrayEquals(Files.readAllBytes(new File(fresh.getPath() + ".dat").toPath()),
                Files.readAllBytes(new File(page.getPath() + ".dat").toPath()));
    }
}
