/*
 * Checks box user management through FCore and the user manager's saved state. Users are created
 * and listed in order, deleting one removes its directories, and a fresh UserManagerService
 * reloaded with systemReady must agree with the deletion.
 */
package com.zenvolix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dual.sep.Boxes;
import com.zenvolix.lib.common.user.FUserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppPaths;
import unnamed.UserManagerService;

@RunWith(RobolectricTestRunner.class)
public class BoxUsersTest {
    private FCore core;

    @Before
    public void start() {
        Boxes.startWithConsent();
        core = FCore.get();
    }

    /**
     * Returns the ids in the order getUsers lists them, so the order of creation is also checked.
     */
    private List<Integer> ids() {
        List<Integer> ids = new ArrayList<>();
        for (FUserInfo info : core.getUsers()) {
            ids.add(info.id);
        }
        return ids;
    }

    @Test
    public void usersAreCreatedListedAndDeletedWithTheirFiles() {
        core.createUser(1);
        core.createUser(2);
        assertEquals(List.of(1, 2), ids());

        File data = AppPaths.getDataDir(2, "org.example.notes");
        File storage = AppPaths.getExternalPath(2, "org.example.notes");
        // Directories are made on purpose, so the deletion has files to remove.
        assertTrue(data.mkdirs() && storage.mkdirs());
        core.deleteUser(2);

        assertEquals(List.of(1), ids());
        assertFalse(data.exists());
        assertFalse(AppPaths.getUserDir(2).exists());
        // The grandparent of user 1's data dir must survive deleting user 2.
        assertTrue(AppPaths.getDataDir(1, "x").getParentFile().getParentFile().exists());
        // A new service reloaded from storage shows that the deletion was saved.
        UserManagerService reloaded = new UserManagerService();
        reloaded.systemReady();
        assertEquals(1, reloaded.getUsers().size());
    }

    @Test
    public void deletingAUserThatDoesNotExistChangesNothing() {
        core.createUser(1);
        // Id 7 was never created, so deleting it must leave user 1 in place.
        core.deleteUser(7);
        assertEquals(List.of(1), ids());
    }
}
