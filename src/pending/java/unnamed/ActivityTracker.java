/*
 * Keeps ActivityStack.instance.activities newest-first, capped at 100 entries, and removes
 * activities once they are destroyed. It also sets the stack's foreground flag from a count of
 * started activities. The flag turns on when the count reaches 1 and off when it reaches 0, but
 * not across a configuration change.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
   public int startedCount = 0;
   public boolean changingConfigs = false;

   @Override
   public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
      ActivityStack stack = ActivityStack.instance;
      stack.activities.addFirst(activity);
      if(stack.activities.size() > 100) {
         stack.activities.removeLast();
      }

   }

   @Override
   public final void onActivityDestroyed(Activity activity) {
      ActivityStack.instance.activities.remove(activity);
   }

   @Override
   public final void onActivityPaused(Activity activity) {
   }

   @Override
   public final void onActivityResumed(Activity activity) {
   }

   @Override
   public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
   }

   @Override
   public final void onActivityStarted(Activity activity) {
      ++this.startedCount;
      // A rotation stops with changingConfigs set, so the count going 1→0 and then the following
      // 0→1 both leave foreground untouched.
      if(this.startedCount == 1 && !this.changingConfigs) {
         ActivityStack.instance.foreground = true;
      }

   }

   @Override
   public final void onActivityStopped(Activity activity) {
      boolean changing = activity.isChangingConfigurations();
      this.changingConfigs = changing;
      --this.startedCount;
      if(this.startedCount == 0 && !changing) {
         ActivityStack.instance.foreground = false;
      }

   }
}
