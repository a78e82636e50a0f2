/*
 * Checks how BoxDatabase copes with a rule table written beforehand. Each test writes a file with
 * raw SQLite statements and then opens it with Room under the same name. A table with the expected
 * columns and indices gives back its rows. A table missing the component column makes the first
 * query throw.
 */
package com.zenberia.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;

import com.zenberia.data.BoxDatabase;
import com.zenberia.data.bean.db.RuleBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The rule table of the app's database, when it opens a file an earlier version of the app wrote. */
@RunWith(RobolectricTestRunner.class)
public class RuleDatabaseTest {
    /**
     * Schema of the rule table used for the file of the expected shape.
     */
    private static final String TABLE = "CREATE TABLE `rule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
            + " `userID` INTEGER NOT NULL, `type` INTEGER NOT NULL, `pkg` TEXT NOT NULL, `component` TEXT NOT NULL)";

    private static BoxDatabase openWritten(String name, String... statements) {
        Application app = RuntimeEnvironment.getApplication();
        // The file is written and closed first, so that Room finds existing tables when it opens
        // it.
        SQLiteDatabase db = app.openOrCreateDatabase(name, 0, null);
        for (String statement : statements) {
            db.execSQL(statement);
        }
        db.close();
        // Main-thread queries are allowed because the tests query directly on the test thread.
        return Room.databaseBuilder(app, BoxDatabase.class, name).allowMainThreadQueries().build();
    }

    @Test
    public void aRuleTableOfTheExpectedShapeOpensWithItsRules() {
        // The two indices are part of the expected shape alongside the table.
        BoxDatabase database = openWritten("earlier", TABLE,
                "CREATE INDEX `index_rule_pkg` ON `rule` (`pkg`)",
                "CREATE INDEX `index_rule_userID` ON `rule` (`userID`)",
                "INSERT INTO rule (userID, type, pkg, component) VALUES (0, 97, 'org.example.notes', 'org.example.notes.Main')");

        List<RuleBean> rules = database.getRuleDao().getRules(0, "org.example.notes");
        assertEquals(1, rules.size());
        assertEquals("org.example.notes.Main", rules.get(0).component);
    }

    @Test
    public void aRuleTableWithoutTheComponentColumnIsRefused() {
        BoxDatabase database = openWritten("other", "CREATE TABLE `rule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + " `userID` INTEGER NOT NULL, `type` INTEGER NOT NULL, `pkg` TEXT NOT NULL)");

        // Room opens the file lazily, so the schema mismatch surfaces on the first query as an
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> database.getRuleDao().getRules(0, "org.example.notes"));
    }
}
