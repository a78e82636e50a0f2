/*
 * A mutable fake position, parcelled as three doubles followed by three floats. Every field is 0
 * until set, so a new instance sits at latitude 0, longitude 0. The creator must read in
 * writeToParcel's order, because reading a float where a double was written shifts every later
 * value.
 */
package com.zenvolix.lib.common.location;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A fake position: latitude and longitude in degrees, altitude in meters, accuracy in meters, speed
 * in m/s and bearing in degrees.
 */
public final class FLocation implements Parcelable {
    public double latitude;
    public double longitude;
    public double altitude;
    public float accuracy;
    public float speed;
    public float bearing;

    public FLocation() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeDouble(altitude);
        // Accuracy, speed and bearing are floats, so unlike the three doubles they keep only about
        // seven significant digits.
        dest.writeFloat(accuracy);
        dest.writeFloat(speed);
        dest.writeFloat(bearing);
    }

    public static final Creator<FLocation> CREATOR = new Creator<FLocation>() {
        @Override
        public FLocation createFromParcel(Parcel source) {
            FLocation location = new FLocation();
            location.latitude = source.readDouble();
            location.longitude = source.readDouble();
            location.altitude = source.readDouble();
            location.accuracy = source.readFloat();
            location.speed = source.readFloat();
            location.bearing = source.readFloat();
            return location;
        }

        @Override
        public FLocation[] newArray(int size) {
            return new FLocation[size];
        }
    };
}
