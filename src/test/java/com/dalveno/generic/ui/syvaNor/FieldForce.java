/*
 * Test helpers that fill the local database with users and user roles by running the same loaders
 * the sync screen uses, then block until each load reports back. Each one saves the result list
 * into its repository unless the data is an EmptyResult, sets a flag, and waits on that flag
 * through TestApp.waitFor. Run syncUsers before any screen that lists users, and syncUserRoles
 * before the role filter.
 */
package com.dalveno.generic.ui.syvaNor;

import android.content.Context;

import com.dalveno.generic.DalveNoApplication;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.repository.UserRepository;
import app.repository.UserRoleRepository2;
import app.userrole.UserRoleListLoader;
import task.EmptyResult;
import testing.TestApp;
import v6.UserListTask;

/** For the field force tests: the users the master-data sync leaves in the local book. */
final class FieldForce {
    private FieldForce() {}

    /** The users, downloaded and stored as the sync screen does. */
    @SuppressWarnings("unchecked")
    static void syncUsers(Context context) {
        AtomicBoolean done = new AtomicBoolean();
        // The result data is cast to a raw List, which is why the method suppresses unchecked
        // warnings.
        new UserListTask(context, result -> {
            if (!(result.getData() instanceof EmptyResult)) {
                UserRepository.getInstance(((DalveNoApplication) context.getApplicationContext()).getDatabase())
                        .saveAll((List) result.getData());
            }
            // Set even when nothing was saved, so a failed load ends the wait instead of hanging
            // it.
            done.set(true);
        }).load();
        TestApp.waitFor(done::get);
    }

    /** The user roles, downloaded and stored as the sync screen does. */
    @SuppressWarnings("unchecked")
    static void syncUserRoles(Context context) {
        AtomicBoolean done = new AtomicBoolean();
        new UserRoleListLoader(context, result -> {
            if (!(result.getData() instanceof EmptyResult)) {
                UserRoleRepository2.getInstance(((DalveNoApplication) context.getApplicationContext()).getDatabase())
                        .saveUserRoles((List) result.getData());
            }
            // Same completion rule as syncUsers: the flag is set whatever the result.
            done.set(true);
        }).load();
        TestApp.waitFor(done::get);
    }
}
