/*
 * Resets backend collections from seed JSON files and runs the app's own list tasks to fill the
 * app database through its repositories. It also walks view trees to find text fields, spinners,
 * list rows, clickable text and dialog messages. Every sync helper follows one pattern: start a
 * task whose callback saves a non-empty result and sets an AtomicBoolean, then let TestApp.waitFor
 * poll that flag. The view searches go depth first and return the first match in child order, so a
 * screen showing the same text or hint twice yields the earlier view. waitForOptions assumes entry
 * 0 of a spinner is not a real option.
 */
package com.dalveno.generic.ui.doctor;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.ui.HomeActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;


import org.robolectric.shadows.ShadowDialog;

import app.doctor.DoctorListSync;
import app.market.MarketListTask;
import app.repository.InstituteRepository2;
import app.repository.MarketRepository;
import app.repository.SiteOwnerTypeRepository;
import app.repository.SiteTypeRepository;
import app.siteowner.SiteOwnerTypeListTask;
import institute.InstituteListTask;
import sitetype.SiteTypeListTask;
import app.repository.SiteDetailRepository;
import app.site.SiteListTask;
import task.EmptyResult;
import testing.TestApp;

/**
 * What the tests of doctors, chambers, institutes, markets and sites share: a fresh start, the
 * master data the sync leaves in the local book, list rows and dialogs.
 */
public final class DoctorScreens {
    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private DoctorScreens() {}

    /** Starts the app signed in on the dashboard, with the stand-in's doctors, markets, sites and institutes as seeded. */
    public static HomeActivity start() throws Exception {
        // Reseeding happens before the activity launches, so the home screen and any sync it
        // starts see the seed data rather than records left by an earlier test in the same JVM.
        reseed("doctor", "market", "site", "institute");
        return TestApp.home().get();
    }

    /** The stand-in lives as long as the test JVM: these collections start again as seeded. */
    private static void reseed(String... collections) throws Exception {
        for (String collection : collections) {
            // The store's live list is cleared and refilled in place while holding the store's
            // monitor, so code that synchronizes on the same store never sees it half filled.
            List<JsonObject> records = TestApp.backend().store("pharmaws").records(collection);
            synchronized (TestApp.backend().store("pharmaws")) {
                records.clear();
                // Every *.json file under stubs/server/seed, relative to the working directory, is
                // read. A file contributes only if it has a top-level "pharmaws" object holding
                // this collection, so records spread over several files are appended in the order
                // the directory stream yields them.
                try (DirectoryStream<Path> seeds = Files.newDirectoryStream(Paths.get("stubs/server/seed"), "*.json")) {
                    for (Path seed : seeds) {
                        try (Reader in = Files.newBufferedReader(seed)) {
                            JsonObject pharmaws = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("pharmaws");
                            if (pharmaws == null || !pharmaws.has(collection)) continue;
                            // Each record is deep-copied, so the store holds objects independent
                            // of the parsed file.
                            for (JsonElement r : pharmaws.getAsJsonArray(collection)) records.add(r.getAsJsonObject().deepCopy());
                        }
                    }
                }
            }
        }
    }

    private static AppDatabase database(Context context) {
        // This cast fails with a ClassCastException under any application class other than
        // DalveNoApplication.
        return ((DalveNoApplication) context.getApplicationContext()).getDatabase();
    }

    /** The doctor book, streamed into the local book as the sync and the doctor list's refresh do. */
    public static void syncDoctors(Context context) {
        // The callback ignores the result; it only marks that the sync ended, so a failed sync
        // still lets the wait return.
        AtomicBoolean done = new AtomicBoolean();
        new DoctorListSync(context, result -> done.set(true)).startSync(database(context));
        TestApp.waitFor(done::get);
    }

    /** The markets, downloaded and stored as the sync screen does. */
    @SuppressWarnings("unchecked")
    public static void syncMarkets(Context context) {
        AtomicBoolean done = new AtomicBoolean();
        // An EmptyResult means nothing came back and nothing is saved. Any other result is a raw
        // List handed to the repository, and that raw cast is why unchecked warnings are
        // suppressed.
        MarketListTask task = new MarketListTask(context, result -> {
            if (!(result.getData() instanceof EmptyResult)) {
                MarketRepository.getInstance(database(context)).saveMarkets((List) result.getData());
            }
            done.set(true);
        });
        task.setPageSize(100);
        task.load();
        TestApp.waitFor(done::get);
        // Saving runs in the background: the pickers read the markets once they are stored.
        AtomicBoolean stored = new AtomicBoolean();
        // The task's callback can return before the save completes, so an observer that is never
        // removed waits for the stored markets list to become non-empty.
        MarketRepository.getInstance(database(context)).getMarkets()
                .observeForever(markets -> stored.set(markets != null && !markets.isEmpty()));
        TestApp.waitFor(stored::get);
    }

    /** The sites, downloaded and stored as the sync screen does. */
    @SuppressWarnings("unchecked")
    public static void syncSites(Context context) {
        AtomicBoolean done = new AtomicBoolean();
        // Same pattern as syncMarkets, but it returns as soon as the callback has run and does not
        // wait for the saved rows to be readable.
        SiteListTask task = new SiteListTask(context, result -> {
            if (!(result.getData() instanceof EmptyResult)) {
                SiteDetailRepository.getInstance(database(context)).saveAll((List) result.getData());
            }
            done.set(true);
        });
        task.load();
        TestApp.waitFor(done::get);
    }

    /** The site types and site owner types, downloaded and stored as the sync screen does. */
    @SuppressWarnings("unchecked")
    public static void syncSiteTypes(Context context) {
        AtomicBoolean types = new AtomicBoolean();
        // The site type and owner type tasks run at the same time, each with its own flag; the
        // wait ends only after both callbacks have fired.
        new SiteTypeListTask(context, result -> {
            if (!(result.getData() instanceof EmptyResult)) {
                SiteTypeRepository.getInstance(database(context)).saveSiteTypes((List) result.getData());
            }
            types.set(true);
        }).load();
        AtomicBoolean owners = new AtomicBoolean();
        new SiteOwnerTypeListTask(context, result -> {
            if (!(result.getData() instanceof EmptyResult)) {
                SiteOwnerTypeRepository.getInstance(database(context)).saveAll((List) result.getData());
            }
            owners.set(true);
        }).load();
        TestApp.waitFor(() -> types.get() && owners.get());
    }

    /** The institutes, downloaded and stored as the sync screen does. */
    @SuppressWarnings("unchecked")
    public static void syncInstitutes(Context context) {
        AtomicBoolean done = new AtomicBoolean();
        // Uses the same callback pattern as the other sync helpers, saving through
        // InstituteRepository2.
        new InstituteListTask(context, result -> {
            if (!(result.getData() instanceof EmptyResult)) {
                InstituteRepository2.getInstance(database(context)).saveAll((List) result.getData());
            }
            done.set(true);
        }).load();
        TestApp.waitFor(done::get);
    }

    /** Lays the list out and returns its row holding the text, or null. */
    public static View row(RecyclerView rows, String text) {
        // A RecyclerView creates child views only when it is laid out. Measuring it at exactly
        // 1080 by 4000 pixels and laying it out binds the rows that fit that height. Rows below
        // that are not children, so they are reported as null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (holds(rows.getChildAt(i), text)) return rows.getChildAt(i);
        }
        return null;
    }

    /** Whether the view or one of its descendants shows the text. */
    public static boolean holds(View view, String text) {
        // Matches the full text exactly, not a substring, and recurses through every ViewGroup.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (holds(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The text field showing the hint, searched under the view. */
    public static android.widget.EditText field(View root, String hint) {
        // The hint is compared through String.valueOf, so a field with no hint never matches a
        // real label. The first EditText in depth-first order wins.
        if (root instanceof android.widget.EditText && hint.equals(String.valueOf(((android.widget.EditText) root).getHint()))) {
            return (android.widget.EditText) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.widget.EditText found = field(group.getChildAt(i), hint);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits until the spinner offers exactly these entries after its "please select" one. */
    public static void waitForOptions(android.widget.Spinner spinner, String... labels) {
        TestApp.waitFor(() -> {
            // The count must be exactly one more than the labels, because entry 0 is skipped. For
            // example, with one label the adapter must hold two entries, and entry 1's text must
            // equal that label. Any extra or missing entry keeps the wait going.
            if (spinner.getAdapter() == null || spinner.getAdapter().getCount() != labels.length + 1) return false;
            for (int i = 0; i < labels.length; i++) {
                if (!labels[i].equals(String.valueOf(spinner.getAdapter().getItem(i + 1)))) return false;
            }
            return true;
        });
    }

    /**
     * Picks the entry of a spinner by its label, as a user does. A late database answer may rebuild a market level's
     * options and drop the pick, as a user would see; the user picks again, until the pick holds.
     */
    public static void pick(android.widget.Spinner spinner, String label) {
        // The loop ends after five passes in a row that find the label selected, counting the pass
        // that selected it as the first. A pass that finds another selection resets the count and
        // selects again. The whole loop has a 20-second wall-clock deadline.
        long end = System.currentTimeMillis() + 20_000;
        for (int held = 0; held < 5; held++) {
            if (!label.equals(String.valueOf(spinner.getSelectedItem()))) {
                held = 0;
                select(spinner, label);
            }
            // The deadline is checked after reselecting, so a pick that keeps dropping fails with
            // an AssertionError instead of looping forever.
            if (System.currentTimeMillis() > end) throw new AssertionError("the pick of " + label + " does not hold");
            try {
                // A real sleep gives background threads time to answer; idle then drains the main
                // looper, so any rebuild of the spinner is applied before the next check.
                Thread.sleep(60);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            TestApp.idle();
        }
    }

    /**
     * Searches every entry, including entry 0, and selects the first whose text matches. A label
     * that is not present fails at once.
     */
    private static void select(android.widget.Spinner spinner, String label) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (label.equals(String.valueOf(spinner.getAdapter().getItem(i)))) {
                spinner.setSelection(i);
                TestApp.idle();
                return;
            }
        }
        throw new AssertionError("no " + label + " in the spinner");
    }

    /** The spinners of the market levels a market picker shows under the view. */
    public static List<android.widget.Spinner> marketSpinners(View root) {
        List<android.widget.Spinner> found = new java.util.ArrayList<>();
        collectSpinners(root, found);
        return found;
    }

    private static void collectSpinners(View view, List<android.widget.Spinner> found) {
        // Only spinners whose id is spinner_market are collected, in depth-first order, so a list
        // index follows the order of the levels in the view tree.
        if (view instanceof android.widget.Spinner && view.getId() == com.dalveno.seliconPlus.sharifPharma.R.id.spinner_market) {
            found.add((android.widget.Spinner) view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectSpinners(group.getChildAt(i), found);
        }
    }

    /** Taps the first view showing the text, as a user taps a menu entry. */
    public static void click(View root, String label) {
        // find matches exact text depth first. The loop then climbs through parents until one has
        // a click listener, because the matching TextView can sit inside the clickable row. If no
        // ancestor has a listener, the topmost View is clicked.
        View target = find(root, label);
        if (target == null) throw new AssertionError("nothing shows " + label);
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) target = (View) target.getParent();
        target.performClick();
        TestApp.idle();
    }

    private static View find(View view, String label) {
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static String text(View root, int id) {
        // Throws a NullPointerException if the id is absent, and a ClassCastException if the view
        // is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The message of the dialog shown last, or null when none is or it is a call's progress dialog. */
    public static String dialogMessage() {
        if (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()
                || ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog) return null;
        // Reads the standard android.R.id.message view, so a dialog with a custom layout that
        // lacks that id also yields null.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }
}
