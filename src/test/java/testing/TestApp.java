package testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import app.support.TokenStore;
import app.support.UserSession;
import backend.Backend;
import backend.Json;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Test harness: starts the backend stand-in (stubs/) once per test JVM, points the app at it with the backend.url
 * setting, leaves the session that signing in and the master-data sync leave (the seeded user, a token), starts
 * HomeActivity and moves between its screens.
 */
public final class TestApp {
    private static Backend backend;

    private TestApp() {}

    /** The stand-in, started on first use; the app's backend.url setting points at it. */
    public static synchronized Backend backend() {
        if (backend == null) backend = Backend.start();
        System.setProperty("backend.url", backend.url());
        return backend;
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The seeded user (by id) as the app reads users: UpperCamelCase JSON into UserDTO. */
    public static UserDTO seededUser(long id) {
        JsonObject record = backend().store("pharmaws").find("user", id);
        return new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create()
                .fromJson(record, UserDTO.class);
    }

    /** Leaves the session of the seeded user 1 (the area manager, every permission) as after sign-in and sync. */
    public static void signIn() {
        signIn(1);
    }

    public static void signIn(long userId) {
        // Android starts WorkManager from its startup provider; here its workers are enqueued but not run, so no test
        // sees the dashboard worker's calls in the background.
        signIn(userId, new androidx.work.Configuration.Builder().setExecutor(command -> { }).build());
    }

    /** As signIn(userId), with WorkManager started on this configuration (the start command gives one that runs the workers). */
    public static void signIn(long userId, androidx.work.Configuration work) {
        backend();
        finishEarlierTests();
        resetSingletons();
        androidx.work.WorkManager.initialize(context(), work);
        // A device has a primary external storage volume (Environment.isExternalStorageManager reads it); the host has none.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated");
        // Android starts the default FirebaseApp from the manifest's FirebaseInitProvider; Robolectric creates none at start.
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class);
        UserDTO user = seededUser(userId);
        TokenStore.saveToken(context(), "token-" + userId, "refresh-" + userId);
        UserSession.saveUser(context(), user);
        UserSession.saveOrganization(context(), user.getOrganization());
    }

    private static java.util.List<java.lang.reflect.Field> singletons;

    /**
     * Calls an earlier test left running are answered, and their callbacks run, before this test's session is set
     * up: run later, they would make the app's singletons again on the earlier test's database. What they throw
     * belongs to that test and is dropped.
     */
    private static void finishEarlierTests() {
        long end = System.currentTimeMillis() + 5_000, quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 100 && System.currentTimeMillis() < end) {
            if (backend().busy.get() > 0) quietSince = System.currentTimeMillis();
            try {
                idle();
            } catch (Throwable earlier) {
                // the earlier test's
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Each test has a new application and database, but the app keeps some objects for the life of the process
     * (repositories and other getInstance() singletons, the view-model factory): they are dropped so that a test never
     * sees the database or session of the test before it. The application sets its own instance when it is created.
     */
    static void resetSingletons() {
        try {
            if (singletons == null) {
                singletons = new java.util.ArrayList<>();
                java.nio.file.Path classes = java.nio.file.Paths.get(System.getProperty("user.dir"), "target", "classes");
                try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(classes)) {
                    for (java.nio.file.Path f : (Iterable<java.nio.file.Path>) files::iterator) {
                        String name = classes.relativize(f).toString();
                        if (!name.endsWith(".class") || name.contains("$") || !isOwn(name)) continue;
                        Class<?> c = Class.forName(name.replace('/', '.').replace(".class", ""), false,
                                TestApp.class.getClassLoader());
                        for (java.lang.reflect.Field field : c.getDeclaredFields()) {
                            if (java.lang.reflect.Modifier.isStatic(field.getModifiers())
                                    && !java.lang.reflect.Modifier.isFinal(field.getModifiers())
                                    && field.getType() == c && !android.content.Context.class.isAssignableFrom(c)) {
                                field.setAccessible(true);
                                singletons.add(field);
                            }
                        }
                    }
                }
                java.lang.reflect.Field factory = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class
                        .getDeclaredField("sInstance");
                factory.setAccessible(true);
                singletons.add(factory);
                for (String name : new String[] {"sDelegatedInstance", "sDefaultInstance"}) {
                    java.lang.reflect.Field work = androidx.work.impl.WorkManagerImpl.class.getDeclaredField(name);
                    work.setAccessible(true);
                    singletons.add(work);
                }
            }
            for (java.lang.reflect.Field field : singletons) field.set(null, null);
        } catch (Exception | LinkageError e) {
            throw new AssertionError(e);
        }
    }

    private static boolean isOwn(String classFile) {
        return !(classFile.startsWith("android/") || classFile.startsWith("androidx/") || classFile.startsWith("com/google")
                || classFile.startsWith("com/squareup") || classFile.startsWith("com/bumptech") || classFile.startsWith("kotlin")
                || classFile.startsWith("io/") || classFile.startsWith("org/") || classFile.startsWith("okhttp3")
                || classFile.startsWith("okio") || classFile.startsWith("retrofit2") || classFile.startsWith("javax")
                || classFile.startsWith("dagger") || classFile.startsWith("META-INF") || classFile.startsWith("com/github"))
                || classFile.startsWith("com/dalveno");
    }

    /** Signs in and starts HomeActivity on its first screen (the dashboard). */
    public static ActivityController<HomeActivity> home() {
        return home(1);
    }

    /** Signs the user in and starts HomeActivity on its first screen (the dashboard). */
    public static ActivityController<HomeActivity> home(long userId) {
        signIn(userId);
        // Android creates the manifest's content providers at start; Robolectric does not.
        Robolectric.setupContentProvider(PicassoProvider.class);
        forgetEarlierApplication();
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        return c;
    }

    /** From now on the stand-in turns down (HTTP 400) a pharmaws POST to the path whose body holds the value under the key. */
    public static void serverRejects(String path, String key, String value) {
        backend().route("POST", "pharmaws", path, req -> {
            if (value.equals(Json.getString(req.bodyObject(), key))) throw new Backend.Status(400, Json.error("Rejected"));
            return null;
        });
    }

    /** The app's start as a user meets it: sign-in, the launcher's master-data sync, then HomeActivity on the dashboard. */
    public static HomeActivity homeAfterSync() {
        signIn(1);
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class,
                new Intent(context(), SyncActivity.class).putExtra("from_login", true)).setup().get();
        waitFor(() -> shadowOf(sync).peekNextStartedActivity() != null);
        Robolectric.setupContentProvider(PicassoProvider.class);
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * The view-model factory keeps the first Application it is given in a static field; Robolectric gives each test a
     * new Application in the same class loader, so view models would read an earlier test's session and database.
     */
    private static void forgetEarlierApplication() {
        try {
            Field cached = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            cached.setAccessible(true);
            cached.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static NavController nav(HomeActivity activity) {
        return host(activity).getNavController();
    }

    private static NavHostFragment host(HomeActivity activity) {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
    }

    /** Goes to a destination of the navigation graph, as the app's menus do, and returns its fragment. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T open(HomeActivity activity, int destination, Bundle args) {
        nav(activity).navigate(destination, args);
        idle();
        return (T) current(activity);
    }

    /** On the dashboard, opens the header's menu and taps its entry of this id, as a user does; returns the screen shown. */
    public static Fragment tapMenu(HomeActivity activity, int itemId) {
        ((androidx.appcompat.widget.Toolbar) current(activity).requireView().findViewById(R.id.toolbar)).showOverflowMenu();
        idle();
        android.widget.ListView entries = (android.widget.ListView) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView();
        int i = 0;
        while (((android.view.MenuItem) entries.getItemAtPosition(i)).getItemId() != itemId) i++;
        android.view.View entry = entries.getChildAt(i);
        if (entry == null || !entry.isShown()) throw new AssertionError("menu entry not shown");
        entries.performItemClick(entry, i, i);
        idle();
        return current(activity);
    }

    public static Fragment current(HomeActivity activity) {
        return host(activity).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Runs what is posted to the main thread. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the condition holds (calls to the stand-in answer on other threads); 20 s at most (a loaded machine answers slowly). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until no progress dialog shows: a task hides its progress in the same step as it hands on its result. */
    public static void waitForProgressHidden() {
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof android.app.ProgressDialog && d.isShowing()));
    }

    /** Waits until the stand-in has seen a request whose "METHOD service/path" contains the text. */
    public static void waitForRequest(String text) {
        waitFor(() -> {
            synchronized (backend().log) {
                return backend().log.stream().anyMatch(l -> l.contains(text));
            }
        });
    }

    /** A stored record of the stand-in, by service, collection and id. */
    public static JsonObject stored(String service, String collection, long id) {
        return backend().store(service).find(collection, id);
    }

    static String text(JsonObject o, String key) {
        return Json.getString(o, key);
    }
}
