/*
 * Drives the app through Robolectric the way a user would. Each test starts the launcher activity
 * that the manifest names, reads rows back out of the RecyclerView by adapter position, and taps a
 * row to follow the started intent into DetailActivity. No state is shared between tests, because
 * every test starts its own MainActivity. open must follow start, since it reads the intent that
 * the tap just recorded.
 */
package com.obrirex.benefits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

// A tall screen, so that every benefit's row is laid out.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BenefitsTest {

    /** Starts the launcher activity that the manifest names, as the README's start command does. */
    private static MainActivity start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The cast on the next line fails if the manifest's launcher is not MainActivity.
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        return (MainActivity) Robolectric.buildActivity(launcher.asSubclass(Activity.class), launch).setup().get();
    }

    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.list);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, which makes
        // .itemView throw here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the row and starts the screen that the tap launches. */
    private static DetailActivity open(MainActivity main, int position) {
        row(main, position).performClick();
        // Robolectric only records the intent, so the helper builds DetailActivity from it itself.
        Intent next = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(DetailActivity.class, next).setup().get();
    }

    @Test
    public void startShowsEveryBenefitWithItsOwnImage() throws Exception {
        MainActivity main = start();
        String[] names = main.getResources().getStringArray(R.array.benefits);
        assertTrue(names.length >= 16);
        assertEquals(names.length, main.adapter.getItemCount());
        Set<Object> images = new HashSet<>();
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], text(row(main, i), R.id.name));
            images.add(shadowOf(row(main, i).findViewById(R.id.image).getBackground()).getCreatedFromResId());
        }
        // Dropping 0 makes the size check count only nonzero ids, so it passes only when every
        // name has its own distinct nonzero drawable id: 16 names need 16 ids.
        images.remove(0);
        assertEquals(names.length, images.size());
    }

    private static void assertVerses(DetailActivity detail, String title, String firstText, String... verses) {
        assertEquals(title, detail.getSupportActionBar().getTitle());
        assertEquals(verses.length, detail.adapter.getItemCount());
        // Only row 0's text is compared, while every row's verse is compared.
        assertEquals(firstText, text(row(detail, 0), R.id.text));
        for (int i = 0; i < verses.length; i++) {
            assertEquals(verses[i], text(row(detail, i), R.id.versi));
        }
    }

    @Test
    public void tappingABenefitListsTheVersesThatNameIt() throws Exception {
        assertVerses(open(start(), 2), "Strength",
                "The joy of the LORD is your strength.", "Nehemiah 8:10", "Psalm 27:14");
        // From pos 15 up the index is pos+2.
        assertVerses(open(start(), 15), "Eternal life",
                "For God so loved the world, that he gave his only begotten Son.", "John 3:16", "Romans 6:23");
        // A process restarted behind the detail screen has lost the static benefit.
        DetailActivity shown = open(start(), 2);
        Field benefit = DetailActivity.class.getDeclaredField("benefit");
        benefit.setAccessible(true);
        // set(null, null) works only on a static field. Clearing it forces the rebuilt activity to
        // recover the title from its intent alone.
        benefit.set(null, null);
        assertEquals("Strength", Robolectric.buildActivity(DetailActivity.class, shown.getIntent()).setup().get().getSupportActionBar().getTitle());
    }

    @Test
    public void upArrowClosesTheDetailScreen() throws Exception {
        DetailActivity detail = open(start(), 0);
        Toolbar bar = detail.findViewById(android.support.v7.appcompat.R.id.action_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                // The up arrow is the toolbar's ImageButton child, so clicking every ImageButton
                // presses it without needing its id.
                bar.getChildAt(i).performClick();
            }
        }
        assertTrue(detail.isFinishing());
    }

    private static void assertAdsOnOddRows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            AdView ad = row(activity, i).findViewById(R.id.adView);
            // For i = 0 the ad is GONE with text "", and for i = 1 it is VISIBLE with "Ad". The
            // stub sets "Ad" only in loadAd, so this shows that only odd rows loaded an ad.
            assertEquals(i % 2 == 1 ? View.VISIBLE : View.GONE, ad.getVisibility());
            assertEquals(i % 2 == 1 ? "Ad" : "", ad.getText().toString());
        }
    }

    @Test
    public void oddRowsOfBothListsShowAndLoadAnAd() throws Exception {
        MainActivity main = start();
        assertAdsOnOddRows(main);
        // Reuses the same check on the detail list, since assertAdsOnOddRows accepts any activity
        // with R.id.list.
        assertAdsOnOddRows(open(main, 0));
    }

    /** Types into the action bar's search field and waits for the filter to publish. */
    private static void search(MainActivity main, String text) {
        // The search item is read from the toolbar's menu, because the test has no handle on the
        // options menu.
        Toolbar bar = main.findViewById(android.support.v7.appcompat.R.id.action_bar);
        ((SearchView) bar.getMenu().findItem(R.id.search).getActionView()).setQuery(text, false);
        // Idling every looper lets the filter compute its results, and the final main-looper idle
        // lets them publish to the adapter.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchNarrowsTheListAndOpensTheNarrowedRow() throws Exception {
        MainActivity main = start();
        // "LIFE" matches only "Eternal life", so the match ignores case. The narrowed row 0 must
        // open that benefit, not the full list's first row.
        search(main, "LIFE");
        assertEquals(1, main.adapter.getItemCount());
        assertEquals("Eternal life", open(main, 0).getSupportActionBar().getTitle());
        search(main, "zzz");
        // A query with no match leaves an empty list.
        assertEquals(0, main.adapter.getItemCount());
        search(main, "");
        // An empty query restores the full list, which needs the array to hold exactly 16 names.
        assertEquals(16, main.adapter.getItemCount());
    }
}
