package com.zenberia.data;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.Intrinsics;

import unnamed.AppUtils;
import unnamed.RuleDao;

/**
 * 数据库信息
 */
public abstract class BoxDatabase extends RoomDatabase {
    /**
     * [获取规则管理器]
     */
    public abstract RuleDao getRuleDao();

    // 对象自身实例
    @SuppressLint("StaticFieldLeak")
    public static final BoxDatabase instance;

    static {
        // AppUtils.appContext must be set before this class is first used; otherwise the static
        // initializer throws and the class cannot be loaded.
        Context context = AppUtils.appContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }
        // One shared database per process, stored under the name "boxConfig". Main-thread queries are
        // allowed: uninstall removes the app's rules before its screen finishes and cancels its work.
        instance = Room.databaseBuilder(context, BoxDatabase.class, "boxConfig").allowMainThreadQueries().build();
    }
}
