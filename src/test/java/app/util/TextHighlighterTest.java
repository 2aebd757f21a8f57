/*
 * Checks that TextHighlighter skips an empty search text instead of matching it everywhere, while
 * the other keywords in the same call are still coloured. Colouring is counted as
 * ForegroundColorSpan objects on each view's text.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextHighlighterTest {

    /** An empty search text colours nothing; the other targets are still coloured. */
    @Test
    public void emptyTargetLeavesTheTextUncoloured() throws Exception {
        TextView keywords = new TextView(RuntimeEnvironment.getApplication());
        TextView all = new TextView(RuntimeEnvironment.getApplication());
        TextView first = new TextView(RuntimeEnvironment.getApplication());
        // the scans run on a thread of their own, given 10 s: one that never moves on must not hang the run
        Thread scans = new Thread(() -> {
            // The empty keyword comes first with colour 1; "ab" occurs at offsets 0 and 3 of
            // "abcab", giving the two spans checked below.
            TextHighlighter.highlightKeywords(keywords, "abcab", new String[]{"", "ab"}, new int[]{1, 2});
            TextHighlighter.highlightAll(all, "abcab", "", 1);
        });
        // A daemon thread cannot keep the JVM alive if a scan never ends.
        scans.setDaemon(true);
        scans.start();
        scans.join(10_000);
        // The thread must have finished within the join timeout; a scan stuck on the empty text
        // would leave it alive.
        assertFalse(scans.isAlive());
        assertEquals(2, spans(keywords));
        assertEquals(0, spans(all));
        // highlightFirst stops after one match, so it runs on the test thread without a time
        // limit.
        TextHighlighter.highlightFirst(first, "abcab", "", 1);
        assertEquals(0, spans(first));
        assertEquals("abcab", first.getText().toString());
    }

    /**
     * The cast assumes the highlighters set styled text on the view.
     */
    private static int spans(TextView view) {
        Spanned text = (Spanned) view.getText();
        return text.getSpans(0, text.length(), ForegroundColorSpan.class).length;
    }
}
