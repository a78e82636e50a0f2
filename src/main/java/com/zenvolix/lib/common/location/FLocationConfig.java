package com.zenvolix.lib.common.location;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The fake location of one app of one user, or the global one: pattern 0 is off, 1 uses the global
 * config and 2 this one's own cell, cells and location. Nullable members are written with a 1/0
 * presence marker.
 */
public final class FLocationConfig implements Parcelable {
    public int pattern;
    public FCell cell;
    public List<FCell> allCell;
    public List<FCell> neighboringCellInfo;
    public FLocation location;

    public FLocationConfig() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pattern);
        dest.writeTypedObject(cell, flags);
        dest.writeTypedList(allCell);
        dest.writeTypedList(neighboringCellInfo);
        dest.writeTypedObject(location, flags);
    }

    public static final Creator<FLocationConfig> CREATOR = new Creator<FLocationConfig>() {
        @Override
        public FLocationConfig createFromParcel(Parcel source) {
            FLocationConfig config = new FLocationConfig();
            config.pattern = source.readInt();
            config.cell = source.readTypedObject(FCell.CREATOR);
            config.allCell = source.createTypedArrayList(FCell.CREATOR);
            config.neighboringCellInfo = source.createTypedArrayList(FCell.CREATOR);
            config.location = source.readTypedObject(FLocation.CREATOR);
            return config;
        }

        @Override
        public FLocationConfig[] newArray(int size) {
            return new FLocationConfig[size];
        }
    };
}
