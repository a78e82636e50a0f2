/*
 * Derives the solar transit, sunrise and sunset in epoch milliseconds from a latitude, a longitude
 * and a time. It stores them, together with the day/night flag, in fields that each call to
 * calculate overwrites. Callers read those fields after calling it.
 */
package unnamed;

/**
 * Computes the sun's rise and set times for a location; state is 0 by day and 1 by night.
 */
public final class SunTimes {
    public static SunTimes sInstance;
    public int state;
    public long sunrise;
    public long sunset;

    /**
     * Takes time in epoch milliseconds and latitude and longitude in degrees. Every call sets all
     * three fields.
     */
    public final void calculate(double latitude, double longitude, long time) {
        // Subtracts a fixed reference instant and divides by 86,400,000 ms per day, giving a day
        // count as a float.
        float daysSince2000 = (time - 946728000000L) / 8.64E07F;
        float meanAnomaly = 0.01720197F * daysSince2000 + 6.24006F;
        double anomaly = meanAnomaly;
        double center1 = Math.sin(anomaly) * 0.03341960161924362 + anomaly;
        double center2 = Math.sin(2.0F * meanAnomaly) * 0.00034906598739326 + center1;
        double solarLng = Math.sin(meanAnomaly * 3.0F) * 5.236000106378924e-06 + center2 + 1.796593063 + 3.141592653589793;
        // West longitudes give a positive fraction of a day and east longitudes a negative one;
        // for example, longitude 90 gives -0.25.
        double arcLongitude = -longitude / 360.0;
        // Rounds to the whole day nearest the shifted time, then adds the same offsets back, so
        // the transit belongs to that one day.
        double julianDay = Math.round(daysSince2000 - 0.0009F - arcLongitude) + 0.0009F + arcLongitude;
        double transitPart = Math.sin(anomaly) * 0.0053 + julianDay;
        double solarTransit = Math.sin(2.0 * solarLng) * -0.0069 + transitPart;
        double sinSolarLng = Math.sin(solarLng);
        double declination = Math.asin(Math.sin(0.4092797040939331) * sinSolarLng);
        // Converts degrees to radians by multiplying by pi/180.
        double latRad = 0.01745329238474369 * latitude;
        double sinAltitude = Math.sin(-0.10471975803375244);
        double sinLat = Math.sin(latRad);
        double numerator = sinAltitude - Math.sin(declination) * sinLat;
        double cosLat = Math.cos(latRad);
        // A value outside -1..1 has no acos, and the next two checks catch those cases.
        double cosHourAngle = numerator / (Math.cos(declination) * cosLat);
        // At 1 or more the sun never reaches that altitude, so both times are -1 and it is night
        // all day.
        if (cosHourAngle >= 1.0) {
            this.state = 1;
            this.sunrise = -1L;
            this.sunset = -1L;
            return;
        }
        // At -1 or less it never falls below that altitude, so it is day all day.
        if (cosHourAngle <= -1.0) {
            this.state = 0;
            this.sunrise = -1L;
            this.sunset = -1L;
            return;
        }
        // Turns the hour angle in radians into a fraction of a day by dividing by 2π. For example,
        // cosHourAngle 0 gives acos π/2 and a fraction of 0.25, so sunrise and sunset fall six
        // hours either side of the transit.
        double hourAngle = (float) (Math.acos(cosHourAngle) / 6.283185307179586);
        // Undoes the day scaling and the reference offset from the first step to get back to epoch
        // milliseconds.
        this.sunrise = Math.round((solarTransit - hourAngle) * 8.64E07) + 946728000000L;
        this.sunset = Math.round((solarTransit + hourAngle) * 8.64E07) + 946728000000L;
        // sunrise is transit minus that fraction and sunset is transit plus it, so state is 0 only
        // strictly between them.
        this.state = (this.sunrise < time && this.sunset > time) ? 0 : 1;
    }
}
