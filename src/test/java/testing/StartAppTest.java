package testing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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

/**
 * The start command (README): the app under Robolectric against the backend stand-in. The seeded user 1 is signed in
 * (there is no sign-in screen in the code), the launcher runs the master-data sync, which opens HomeActivity on the
 * dashboard; what the dashboard shows is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void launcherSyncsAndOpensTheDashboard() {
        TestApp.signIn(1);
        Robolectric.setupContentProvider(PicassoProvider.class);
        Intent launch = TestApp.context().getPackageManager().getLaunchIntentForPackage(TestApp.context().getPackageName());
        Activity sync = Robolectric.buildActivity(activityClass(launch), launch.putExtra("from_login", true)).setup().get();
        TestApp.waitFor(() -> shadowOf(sync).peekNextStartedActivity() != null);
        Intent next = shadowOf(sync).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        TestApp.idle();
        DashboardFragment dashboard = (DashboardFragment) TestApp.current(home);
        TextView name = dashboard.requireView().findViewById(R.id.tv_name);
        TestApp.waitFor(() -> TestApp.seededUser(1).getName().contentEquals(name.getText()));

        StringBuilder shown = new StringBuilder("Dashboard of " + TestApp.seededUser(1).getName() + ":\n");
        print(dashboard.requireView(), shown);
        System.out.println(shown);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent launch) {
        try {
            return (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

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
