/*
 * Moves a value along a velocity profile made of segments of constant acceleration. configure must
 * run first: from a start velocity, a distance, an acceleration, a speed cap and a time budget, it
 * picks a phase and fills in the segment durations, velocities and boundary positions.
 * getInterpolation then maps elapsed time to a position offset from target and stores that time in
 * lastTime. getVelocity and isFinished later read lastTime through distanceAt.
 */
package unnamed;

import androidx.constraintlayout.motion.widget.MotionInterpolator;

public final class MotionProfileInterpolator extends MotionInterpolator {
   public float accelTime;
   public float cruiseTime;
   public float decelTime;
   public float initialVelocity;
   public float peakVelocity;
   public float endVelocity;
   public float cruiseDistance;
   public float decelStartPos;
   public float targetPos;
   public float target;
   public float lastTime;
   /**
    * Shape chosen by configure: 1 is a single braking segment, 2 is a first segment followed by a
    * braking segment, and 3 is a ramp, then a constant-speed stretch at peakVelocity, then
    * braking.
    */
   public int phase;
   public boolean reverse = false;

   /**
    * Each branch integrates its segment's velocity, so the position is continuous. With the phase
    * 1 setup v0 = 2, distance 1 and accelTime 1, it gives (0 - 2)·1/2 + 2 = 1 at the segment end,
    * which equals the cruiseDistance returned after it.
    */
   @Override
   public final float getInterpolation(float t) {
      float accelTime = this.accelTime;
      float position;
      if(t <= accelTime) {
         float initialVelocity = this.initialVelocity;
         position = (this.peakVelocity - initialVelocity) * t * t / (accelTime * 2.0F) + initialVelocity * t;
      } else {
         int phase = this.phase;
         if(phase == 1) {
            position = this.cruiseDistance;
         } else {
            float cruiseElapsed = t - accelTime;
            float cruiseTime = this.cruiseTime;
            // The second segment starts at cruiseDistance. In phase 3 peakVelocity equals
            // endVelocity, so the quadratic term is zero and the speed stays constant.
            if(cruiseElapsed < cruiseTime) {
               float peakVelocity = this.peakVelocity;
               position = (this.endVelocity - peakVelocity) * cruiseElapsed * cruiseElapsed / (cruiseTime * 2.0F) + (peakVelocity * cruiseElapsed + this.cruiseDistance);
            } else if(phase == 2) {
               position = this.decelStartPos;
            } else {
               float decelElapsed = cruiseElapsed - cruiseTime;
               float decelTime = this.decelTime;
               // Brakes from endVelocity to zero over decelTime, adding endVelocity·decelTime/2 by
               // the end.
               if(decelElapsed <= decelTime) {
                  float travelled = this.endVelocity * decelElapsed;
                  position = this.decelStartPos + travelled - travelled * decelElapsed / (decelTime * 2.0F);
               } else {
                  position = this.targetPos;
               }
            }
         }
      }

      this.lastTime = t;
      // When reverse is set, the offset goes below target instead of above it.
      return this.reverse ? this.target - position : this.target + position;
   }

   /**
    * In the ramp, in the second segment and in phase 3 braking, this returns a speed found by
    * linear interpolation between that segment's start and end velocities.
    */
   public final float distanceAt(float t) {
      float duration = this.accelTime;
      float fromVelocity;
      float toVelocity;
      if(t <= duration) {
         fromVelocity = this.initialVelocity;
         toVelocity = this.peakVelocity;
      } else {
         int phase = this.phase;
         if(phase == 1) {
            return 0.0F;
         }

         t -= duration;
         duration = this.cruiseTime;
         if(!(t < duration)) {
            if(phase == 2) {
               return this.decelStartPos;
            }

            float decelElapsed = t - duration;
            float decelTime = this.decelTime;
            if(decelElapsed < decelTime) {
               float velocity = this.endVelocity;
               return velocity - decelElapsed * velocity / decelTime;
            }

            return this.targetPos;
         }

         fromVelocity = this.peakVelocity;
         toVelocity = this.endVelocity;
      }

      return (toVelocity - fromVelocity) * t / duration + fromVelocity;
   }

   public final void configure(float velocity, float distance, float accel, float maxVel, float time) {
      // A zero start speed becomes a tiny one so that the later divisions by velocity stay finite.
      if(velocity == 0.0F) {
         velocity = 1.0E-4F;
      }

      this.initialVelocity = velocity;
      float stopTime = velocity / accel;
      float stopDistance = stopTime * velocity / 2.0F;
      if(velocity < 0.0F) {
         // The peak is sqrt(accel·distance + v²/2), the same formula as the positive case: the
         // speed at which ramping up from v and then braking to zero at accel covers exactly
         // distance.
         float peak = (float)Math.sqrt((double)((distance - -velocity / accel * velocity / 2.0F) * accel));
         if(peak < maxVel) {
            this.phase = 2;
            this.initialVelocity = velocity;
            this.peakVelocity = peak;
            this.endVelocity = 0.0F;
            float accelDuration = this.accelTime = (peak - velocity) / accel;
            this.cruiseTime = peak / accel;
            this.cruiseDistance = (velocity + peak) * accelDuration / 2.0F;
            this.decelStartPos = distance;
            this.targetPos = distance;
         } else {
            this.phase = 3;
            this.initialVelocity = velocity;
            this.peakVelocity = maxVel;
            this.endVelocity = maxVel;
            float accelDuration = this.accelTime = (maxVel - velocity) / accel;
            float decelDuration = this.decelTime = maxVel / accel;
            float accelDist = (velocity + maxVel) * accelDuration / 2.0F;
            float decelDist = decelDuration * maxVel / 2.0F;
            this.cruiseTime = (distance - accelDist - decelDist) / maxVel;
            this.cruiseDistance = accelDist;
            this.decelStartPos = distance - decelDist;
            this.targetPos = distance;
         }
      } else if(stopDistance >= distance) {
         this.phase = 1;
         this.initialVelocity = velocity;
         this.peakVelocity = 0.0F;
         this.cruiseDistance = distance;
         this.accelTime = 2.0F * distance / velocity;
      } else {
         float remaining = distance - stopDistance;
         float cruiseDuration = remaining / velocity;
         // If coasting at v and then braking fits in time, v is kept, and the first segment runs
         // at constant speed because peakVelocity equals initialVelocity. For example, v = 1,
         // distance = 2, accel = 1 and time = 10 give stopDistance 0.5, a 1.5 s coast, and 1.5 + 1
         // < 10.
         if(cruiseDuration + stopTime < time) {
            this.phase = 2;
            this.initialVelocity = velocity;
            this.peakVelocity = velocity;
            this.endVelocity = 0.0F;
            this.cruiseDistance = remaining;
            this.decelStartPos = distance;
            this.accelTime = cruiseDuration;
            this.cruiseTime = stopTime;
         } else {
            float peak = (float)Math.sqrt((double)(velocity * velocity / 2.0F + accel * distance));
            float accelDuration = (peak - velocity) / accel;
            this.accelTime = accelDuration;
            float decelDuration = this.cruiseTime = peak / accel;
            if(peak < maxVel) {
               this.phase = 2;
               this.initialVelocity = velocity;
               this.peakVelocity = peak;
               this.endVelocity = 0.0F;
               this.accelTime = accelDuration;
               this.cruiseTime = decelDuration;
               this.cruiseDistance = (velocity + peak) * accelDuration / 2.0F;
               this.decelStartPos = distance;
            } else {
               // Example: with v near 0, accel = 1, distance = 2 and maxVel = 1, the peak of about
               // 1.414 is capped. The ramp and the braking each take 1 s and cover 0.5, so
               // cruiseTime = (2 - 0.5 - 0.5)/1 = 1 and decelStartPos = 1.5.
               this.phase = 3;
               this.initialVelocity = velocity;
               this.peakVelocity = maxVel;
               this.endVelocity = maxVel;
               float rampDuration = this.accelTime = (maxVel - velocity) / accel;
               float brakeDuration = this.decelTime = maxVel / accel;
               float accelDist = (velocity + maxVel) * rampDuration / 2.0F;
               float decelerationDistance = brakeDuration * maxVel / 2.0F;
               this.cruiseTime = (distance - accelDist - decelerationDistance) / maxVel;
               this.cruiseDistance = accelDist;
               this.decelStartPos = distance - decelerationDistance;
               this.targetPos = distance;
            }
         }
      }

   }

   @Override
   public final float getVelocity() {
      float var1 = this.distanceAt(this.lastTime);
      if(this.reverse) {
         var1 = -var1;
      }

      return var1;
   }

   /**
    * Both tests use a 1e-5 tolerance. getVelocity must be below it, and any negative value passes.
    * lastTime must lie within it of targetPos.
    */
   public final boolean isFinished() {
      boolean var1;
      if(this.getVelocity() < 1.0E-5F && Math.abs(this.targetPos - this.lastTime) < 1.0E-5F) {
         var1 = true;
      } else {
         var1 = false;
      }

      return var1;
   }
}
