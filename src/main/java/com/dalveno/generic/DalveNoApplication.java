package com.dalveno.generic;

import android.app.Application;

import androidx.room.Room;

import com.dalveno.generic.database.AppDatabase;

/**
 * The application object. It keeps the one instance the app runs in and opens the local database
 * the first time it is asked for.
 */
public class DalveNoApplication extends Application {
    private static final String DATABASE_NAME = "dalveno.db";

    private static DalveNoApplication instance;

    private volatile AppDatabase database;

    public static DalveNoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public AppDatabase getDatabase() {
        if (database == null) {
            synchronized (this) {
                if (database == null) {
                    database = Room.databaseBuilder(this, AppDatabase.class, DATABASE_NAME).build();
                }
            }
        }
        return database;
    }
}
