/*
 * Builds an in-memory AppDatabase whose query and transaction executors run inline. It treats
 * every declared method of AppDatabase as a DAO accessor and calls every public instance method of
 * each DAO with sample arguments. LiveData results are briefly observed so their query actually
 * runs. The final count guards against the loops finding nothing.
 */
package com.dalveno.generic.database;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.room.Room;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    /** Runs every statement of every DAO once, so a table or column a DAO names but the schema lacks fails here. */
    @Test
    public void everyDaoStatementRunsAgainstTheSchema() throws Exception {
        // The inline executors and main-thread queries make each statement run on the test thread,
        // so a schema error is thrown from invoke here.
        AppDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries().setQueryExecutor(Runnable::run).setTransactionExecutor(Runnable::run).build();
        int statements = 0;
        for (Method accessor : AppDatabase.class.getDeclaredMethods()) {
            // Each declared method is invoked with no arguments and its result is used as a DAO.
            Object dao = accessor.invoke(db);
            for (Method method : dao.getClass().getDeclaredMethods()) {
                // Only public instance methods are called; static helpers and non-public methods
                // are skipped.
                if (!Modifier.isPublic(method.getModifiers()) || Modifier.isStatic(method.getModifiers())) continue;
                Class<?>[] types = method.getParameterTypes();
                Object[] args = new Object[types.length];
                for (int i = 0; i < types.length; i++) args[i] = sample(types[i]);
                Object result = method.invoke(dao, args);
                if (result instanceof LiveData) {
                    // A LiveData query runs only while observed. Idling the main looper delivers
                    // the result, then the empty observer is removed.
                    Observer<Object> observer = value -> { };
                    ((LiveData<Object>) result).observeForever(observer);
                    shadowOf(Looper.getMainLooper()).idle();
                    ((LiveData<Object>) result).removeObserver(observer);
                }
                statements++;
            }
        }
        db.close();
        // More than 200 statements must have run, so an empty or mostly skipped scan fails.
        assertTrue(statements > 200);
    }

    /**
     * Builds an argument for a parameter type: 1 for numbers, "1" for strings, TRUE, an empty
     * list, or a raw query whose WHERE 0 matches no rows. Any other type needs a public
     * no-argument constructor, or newInstance throws.
     */
    private static Object sample(Class<?> type) throws Exception {
        if (type == Long.class || type == long.class) return 1L;
        if (type == Integer.class || type == int.class) return 1;
        if (type == String.class) return "1";
        if (type == Boolean.class) return Boolean.TRUE;
        if (type == List.class) return Collections.emptyList();
        if (type == SupportSQLiteQuery.class) return new SimpleSQLiteQuery("SELECT * FROM sqlite_master WHERE 0");
        return type.getDeclaredConstructor().newInstance();
    }
}
