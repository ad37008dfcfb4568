package testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.dashboard.DashboardFragment;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The start command (README): the app under Robolectric against the backend stand-in. The seeded user 1 is signed in
 * (there is no sign-in screen in the code), the launcher runs the master-data sync, which opens HomeActivity on the
 * dashboard, whose counters worker runs as on a device; what the dashboard shows is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void launcherSyncsAndOpensTheDashboard() {
        // WorkManager runs its workers as on a device, so the dashboard's counters worker fills the counts: in the app's
        // own process (named after the package) and on a connected network that the device has checked (validated).
        String app = TestApp.context().getPackageName();
        ShadowApplication.setProcessName(app);
        ConnectivityManager network = TestApp.context().getSystemService(ConnectivityManager.class);
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // Gives the active network the validated capability, so work constrained on a connected
        // network can start.
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), validated);
        // The default process name matches the one set above, so WorkManager treats this process
        // as its own and runs the queued work.
        TestApp.signIn(1, new androidx.work.Configuration.Builder().setDefaultProcessName(app).build());
        Robolectric.setupContentProvider(PicassoProvider.class);
        Intent launch = TestApp.context().getPackageManager().getLaunchIntentForPackage(TestApp.context().getPackageName());
        // The launch intent is the manifest's launcher; the from_login extra starts it as right
        // after sign-in, and setup() takes it through create, start and resume.
        Activity sync = Robolectric.buildActivity(activityClass(launch), launch.putExtra("from_login", true)).setup().get();
        TestApp.waitFor(() -> shadowOf(sync).peekNextStartedActivity() != null);
        Intent next = shadowOf(sync).getNextStartedActivity();
        // HomeActivity must be the activity the sync screen starts.
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        // HomeActivity is built from the captured intent, so it gets whatever extras the sync
        // screen put on it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        TestApp.idle();
        DashboardFragment dashboard = (DashboardFragment) TestApp.current(home);
        TextView name = dashboard.requireView().findViewById(R.id.tv_name);
        // The header showing the seeded user's name shows that the dashboard has read the session.
        TestApp.waitFor(() -> TestApp.seededUser(1).getName().contentEquals(name.getText()));
        // The worker's calls are all answered when the stand-in has been quiet for half a second.
        TestApp.waitForRequest("GET pharmaws/mobileDashboard/teamDcrCount");
        // calls[0] holds the last activity total and calls[1] the time it last changed. Each
        // request in flight adds 1000, so a call that is started or answered changes the total:
        // log 12 with one busy gives 1012, and when it is answered the total drops to 13, which
        // restarts the clock.
        long[] calls = {0, 0};
        TestApp.waitFor(() -> {
            long n = TestApp.backend().log.size() + 1000L * TestApp.backend().busy.get();
            if (n != calls[0]) calls[1] = System.currentTimeMillis();
            calls[0] = n;
            // Ends once the total has stayed the same for more than 500 ms.
            return System.currentTimeMillis() - calls[1] > 500;
        });

        StringBuilder shown = new StringBuilder("Dashboard of " + TestApp.seededUser(1).getName() + ":\n");
        print(dashboard.requireView(), shown);
        System.out.println(shown);
        StringBuilder toDo = new StringBuilder();
        print(dashboard.requireView().findViewById(R.id.ll_to_do_list), toDo);
        // The pattern needs a line made of two spaces and a number without a leading zero, so at
        // least one to-do counter is above zero; the printed list is the failure message.
        assertTrue(toDo.toString(), toDo.toString().matches("(?s).*  [1-9][0-9]*\n.*"));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent launch) {
        try {
            return (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Walks the tree depth first and prints each non-empty text on its own line, indented by two
     * spaces. A view that is not VISIBLE (INVISIBLE or GONE) is skipped along with all its
     * children.
     */
    private static void print(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
