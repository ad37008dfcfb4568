package com.dalveno.generic.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import com.dalveno.generic.dto.OrganizationDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.callback.Refreshable;
import app.support.TokenStore;
import app.support.UserSession;
import dashboard.DashboardBottomSheet;
import support.ActivityListener;
import v6.UserStatusTask;

/**
 * The main screen: hosts every feature screen in the navigation graph (the dashboard first), owns
 * the view models that screens share through ViewModelProvider(requireActivity()), and offers the
 * hubs (reports, pending approvals, saved drafts) and the quick-action sheet from its menu.
 */
public class HomeActivity extends AppCompatActivity implements ActivityListener, Refreshable {

    private NavController navController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager()
                .findFragmentById(R.id.my_nav_host_fragment);
        navController = host.getNavController();
        // The server says whether the user may go on working; an account it refuses is told so.
        UserStatusTask statusTask = new UserStatusTask(this, null);
        statusTask.setShowProgress(false);
        statusTask.load();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        navController.handleDeepLink(intent);
    }

    /**
     * Shows a screen's title in the action bar.
     */
    public void setToolbarTitle(int resId) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setTitle(resId);
    }

    /**
     * Called by each screen as it resumes: the action bar offers "up" everywhere but on the
     * dashboard, shows the app's name until the screen sets its own title, and the menu is rebuilt.
     */
    public void onFragmentResumed() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            NavDestination destination = navController.getCurrentDestination();
            boolean first = destination == null || destination.getId() == R.id.dest_dashboard;
            actionBar.setDisplayHomeAsUpEnabled(!first);
            actionBar.setTitle(R.string.app_name);
        }
        invalidateOptionsMenu();
    }

    @Override
    public boolean onSupportNavigateUp() {
        return navController.navigateUp() || super.onSupportNavigateUp();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_quick) {
            DashboardBottomSheet.newInstance().show(getSupportFragmentManager(), "dashboard_bottom_sheet");
            return true;
        }
        if (navController.getGraph().findNode(item.getItemId()) != null) {
            navController.navigate(item.getItemId());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the download address of the organization's newer app version.
     */
    @Override
    public void onAppUpdate(boolean install) {
        OrganizationDTO organization = UserSession.getOrganization(this);
        if (install && organization != null && organization.getAndroidAppUrl() != null) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(organization.getAndroidAppUrl())));
        }
    }

    /**
     * The last step of logging out: the session ends and the app starts over at its launcher.
     */
    @Override
    public void refresh() {
        TokenStore.clear(this);
        UserSession.clear(this);
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
