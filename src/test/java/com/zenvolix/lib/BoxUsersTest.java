package com.zenvolix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zenberia.BoxApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import com.zenvolix.lib.common.user.FUserInfo;
import unnamed.KvStore;

@RunWith(RobolectricTestRunner.class)
public class BoxUsersTest {
    @Test
    public void smoke() {
        Application app = RuntimeEnvironment.getApplication();
        KvStore.mmkv().encode("key_show_useragreement", true);
        BoxApplication restarted = new BoxApplication();
        restarted.attachBaseContext(app.getBaseContext());
        restarted.onCreate();
        FCore core = FCore.get();
        core.createUser(1);
        core.createUser(2);
        List<Integer> ids = new ArrayList<>();
        for (FUserInfo info : core.getUsers()) ids.add(info.id);
        System.out.println("users " + ids);
        core.deleteUser(2);
        ids.clear();
        for (FUserInfo info : core.getUsers()) ids.add(info.id);
        System.out.println("users " + ids);
    }
}
