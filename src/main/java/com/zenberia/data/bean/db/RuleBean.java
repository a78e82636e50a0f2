package com.zenberia.data.bean.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * One stored rule of a box app: a component rule (type 97, 98, 99, 112, 115, component = its name) or a feature
 * switch (type 200..206, component empty), for user userID and package pkg.
 */
@Entity(tableName = "rule", indices = {@Index("pkg"), @Index("userID")})
public final class RuleBean {
    @PrimaryKey(autoGenerate = true)
    public int id;

    @ColumnInfo(name = "userID")
    public int userId;

    public int type;

    @NonNull
    public String pkg;

    @NonNull
    public String component;

    public RuleBean(int id, int userId, int type, @NonNull String pkg, @NonNull String component) {
        this.id = id;
        this.userId = userId;
        this.type = type;
        this.pkg = pkg;
        this.component = component;
    }
}
