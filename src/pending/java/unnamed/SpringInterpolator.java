/*
 * Damped spring that advances its stored position and velocity toward target on each
 * getInterpolation call, integrating over the time since the last call in fixed substeps. isAtRest
 * compares the spring's energy amplitude with threshold.
 */
package unnamed;

/**
 * Spring motion interpolator.
 */
public final class SpringInterpolator implements Motion {
    public float lastTime;

    public float position;
    public float velocity;
    public float threshold;
    public double damping = 0.5;
    public double stiffness;
    public double target;
    public float mass;
    // bit 1 reflects the position at 0, bit 2 reflects it at 1
    public int boundaryMode = 0;


    @Override
    public float getInterpolation(float time) {
        double dt = (time - lastTime);
        // No time has passed, so the cached position is returned without stepping.
        if (dt == 0) {
            return position;
        }
        double k = stiffness;
        double b = damping;
        double m = mass;
        float yvt = velocity;
        float yt = position;

        double w0 = Math.sqrt(k / m);
        double average = 9.0 / (w0 * dt * 4);
        // The substep count shrinks as w0·dt grows: with k=100 and m=1, w0=10; dt=0.1 then gives
        // average=2.25, so N=3 and h≈0.033.
        int N = (int) (average + 1);
        double h = dt / N;
        for (int i = 0; i < N; i++) {
            double aT = (-k * (yt - target) - b * yvt) / m;
            double mp = yvt + aT * h / 2;
            double aS = (-k * (yt + mp * h / 2 - target) - b * mp) / m;
            yt += (yvt + aS * h / 2) * h;
            yvt += aS * h;
            // When the matching bit is set, a position past 0 or 1 is mirrored back inside and its
            // velocity is reversed; for example 1.2 becomes 0.8.
            if (boundaryMode > 0) {
                if (yt < 0) {
                    if ((boundaryMode & 0x1) == 1) {
                        yt = -yt;
                        yvt = -yvt;
                    }
                }
                if (yt > 1) {
                    if ((boundaryMode & 0x2) == 2) {
                        yt = 2 - yt;
                        yvt = -yvt;
                    }
                }
            }
        }

        float alpha = yt;
        lastTime = time;
        position = yt;
        velocity = yvt;
        return alpha;
    }

    @Override
    public boolean isAtRest() {
        double dy = (position - target);
        double y = Math.sqrt((stiffness * dy * dy + (double) velocity * velocity * mass) / stiffness);
        return y <= threshold;
    }

    @Override
    public float getOffset() {
        return 0;
    }
}
