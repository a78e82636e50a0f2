/*
 * Runs a short-lived launcher activity that never shows a screen of its own. On creation it
 * finishes itself, calls LaunchHelper.INSTANCE.init(), builds a ProxyActivityRecord from the
 * intent that started it, and starts that record's mTarget intent if it has one. Before that start
 * it may call initProcess on an ActivityManagerInterface, using the record's user id and its
 * ActivityInfo package and process names. That call is guarded by the process-wide
 * FActivityThread.INSTANCE.boundApplication. The many empty nested subclasses inherit this
 * onCreate unchanged, so every one of them follows the same path under a different class name.
 */
package com.zenvolix.lib.client.proxy;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.zenvolix.lib.client.proxy.record.ProxyActivityRecord;

import unnamed.ActivityManagerHolder;
import unnamed.ActivityManagerInterface;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.FActivityThread;
import unnamed.LaunchHelper;
import unnamed.Logger3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base shell for every proxy class below; only onCreate is overridden. No instance field is
 * declared, so each launch works only from its intent and from static or singleton state. To be
 * started by the platform, this class or any subclass must be declared as an activity in the app
 * manifest, as for any Android activity.
 */
public class ProxyActivity extends Activity
{
	/**
	 * Static handle to the companion holder, assigned once in the static initializer; it holds no
	 * state and no members are called on it here.
	 */
	public static final Companion Companion;

	/**
	 * Log tag for onCreate. Being a static field of ProxyActivity, it is the same string for every
	 * nested subclass, so log lines cannot tell which proxy class ran.
	 */
	private static final String TAG;

	/**
	 * Public compile-time constant; referencing code gets the literal inlined at its own compile
	 * time, so changing the value needs callers to be recompiled to take effect.
	 */
	public static final int SINGLE_TOP_INDEX = 4;

	/**
	 * Same inlining rule as the constant above; the three index constants currently hold equal
	 * values.
	 */
	public static final int SINGLE_TASK_INDEX = 4;

	/**
	 * Also an inlined compile-time constant; keep it in step with any code that reads the other
	 * two index constants if the values change.
	 */
	public static final int STANDARD_TOP_INDEX = 4;

	/**
	 * Runs once, when the class is first initialized, so Companion and TAG are set before any
	 * onCreate can log with TAG. Because TAG is assigned here rather than at its declaration, it
	 * is not a compile-time constant and is read at run time.
	 */
	static
	{
		// Goes through the marker-taking constructor with null; that constructor ignores its
		// argument and delegates to the private one.
		Companion = new ProxyActivity.Companion(null);
		// Used only by the onCreate log call.
		TAG = "ProxyActivity";
	}

	// Finishes itself right away and starts the real target activity described by the intent.
	@Override
	public void onCreate(Bundle bundle)
	{
		// The incoming saved-state bundle is not handed to the base class, so Activity restores no
		// saved instance state for this shell even when the platform recreates it; the bundle
		// parameter is otherwise unused.
		super.onCreate(null);
		// Logs on every proxy launch, before any record is built, so a launch that later throws
		// still leaves this line.
		Logger3.log(TAG, "onCreate");
		// finish() only marks the activity to be finished and does not return from onCreate, so
		// the steps below still run with this activity as their Context. Calling it inside
		// onCreate makes the platform destroy the activity right after onCreate, without starting
		// or resuming it, so nothing of it is shown.
		finish();
		// Called on every launch, before the record is created from the intent, whether or not a
		// target turns out to be present.
		LaunchHelper.INSTANCE.init();
		// Factory object whose create method turns the launching intent into a record.
		ProxyActivityRecord.Companion companion = ProxyActivityRecord.Companion;
		// For any nested subclass this is the intent that launched that subclass, since getIntent
		// is inherited unchanged.
		Intent intent = getIntent();
		// Kotlin runtime check: if getIntent() returned null, this throws a NullPointerException
		// naming "intent" instead of passing null into create.
		Intrinsics.checkNotNullExpressionValue(intent, "intent");
		// The record supplies mTarget (the intent to start), mActivityInfo and mUserId; all later
		// decisions read only these three fields.
		ProxyActivityRecord record = companion.create(intent);
		// With no target, the method ends here and the activity simply finishes, so a malformed or
		// empty launch intent produces no visible result.
		if (record.mTarget != null)
		{
			// Copied to a local so the null check and the two field reads below all use the same
			// value.
			ActivityInfo mActivityInfo = record.mActivityInfo;
			// The process is initialised only when the target's ActivityInfo is known and
			// FActivityThread has no bound application yet. Once it has, later proxy
			// launches in the same process skip initProcess and go straight to startActivity.
			if (mActivityInfo != null && FActivityThread.INSTANCE.boundApplication == null)
			{
				// Fetched from the holder; the call below goes through the second fetched
				// reference.
				ActivityManagerInterface service = ActivityManagerHolder.get();
				ActivityManagerInterface manager = ActivityManagerHolder.get();
				// ActivityInfo.packageName: the package that owns the target activity.
				String packageName = mActivityInfo.packageName;
				// ActivityInfo.processName: the process the target component is declared to run
				// in, passed on together with the package name.
				String processName = mActivityInfo.processName;
				// The user id comes from the record, not from this process, so the same proxy
				// class can set up work for different user ids depending on the intent.
				manager.initProcess(record.mUserId, packageName, processName);
			}
			// Started from this activity's Context, so the platform launch rules for a start from
			// an activity apply. If nothing can handle the intent, startActivity throws
			// ActivityNotFoundException, which is not caught here and propagates out of onCreate.
			startActivity(record.mTarget);
		}
	}

	/**
	 * Companion holder with no fields or methods; code outside can reach it as
	 * ProxyActivity.Companion.
	 */
	public static final class Companion
	{
		/**
		 * Private, so outside code can only build an instance through the marker-taking
		 * constructor below.
		 */
		private Companion()
		{
		}

		/**
		 * The marker argument is never read; any value, including the null passed by the static
		 * initializer, gives the same result.
		 */
		public Companion(DefaultConstructorMarker marker)
		{
			// Delegates to the private no-argument constructor, which does nothing.
			this();
		}
	}

	/**
	 * Group P0 has the shape repeated by every group below: for SingleTask, SingleTop and
	 * Standard, suffixes _0 to _3, each paired with an LS_ twin, then one SingleInstance class, 25
	 * classes in all. Each class is an empty static final subclass, so its only difference from
	 * the others is its name. Its binary name uses a dollar sign, as in
	 * ProxyActivity$SingleTaskP0_0, and any name-based reference must use that form.
	 */
	public static final class SingleTaskP0_0 extends ProxyActivity {}
	public static final class LS_SingleTaskP0_0 extends ProxyActivity {}
	public static final class SingleTaskP0_1 extends ProxyActivity {}
	public static final class LS_SingleTaskP0_1 extends ProxyActivity {}
	public static final class SingleTaskP0_2 extends ProxyActivity {}
	public static final class LS_SingleTaskP0_2 extends ProxyActivity {}
	public static final class SingleTaskP0_3 extends ProxyActivity {}
	public static final class LS_SingleTaskP0_3 extends ProxyActivity {}
	public static final class SingleTopP0_0 extends ProxyActivity {}
	public static final class LS_SingleTopP0_0 extends ProxyActivity {}
	public static final class SingleTopP0_1 extends ProxyActivity {}
	public static final class LS_SingleTopP0_1 extends ProxyActivity {}
	public static final class SingleTopP0_2 extends ProxyActivity {}
	public static final class LS_SingleTopP0_2 extends ProxyActivity {}
	public static final class SingleTopP0_3 extends ProxyActivity {}
	public static final class LS_SingleTopP0_3 extends ProxyActivity {}
	public static final class StandardP0_0 extends ProxyActivity {}
	public static final class LS_StandardP0_0 extends ProxyActivity {}
	public static final class StandardP0_1 extends ProxyActivity {}
	public static final class LS_StandardP0_1 extends ProxyActivity {}
	public static final class StandardP0_2 extends ProxyActivity {}
	public static final class LS_StandardP0_2 extends ProxyActivity {}
	public static final class StandardP0_3 extends ProxyActivity {}
	public static final class LS_StandardP0_3 extends ProxyActivity {}
	/**
	 * Unlike the other three kinds, SingleInstance appears once per group, with no numeric suffix
	 * and no LS_ twin.
	 */
	public static final class SingleInstanceP0 extends ProxyActivity {}

	/**
	 * Group P1 repeats the P0 layout with P1 in every name, for example
	 * ProxyActivity$LS_SingleTopP1_2. No nested class declares a constructor, so each gets the
	 * implicit public no-argument constructor that the platform needs to create an activity by
	 * reflection.
	 */
	public static final class SingleTaskP1_0 extends ProxyActivity {}
	public static final class LS_SingleTaskP1_0 extends ProxyActivity {}
	public static final class SingleTaskP1_1 extends ProxyActivity {}
	public static final class LS_SingleTaskP1_1 extends ProxyActivity {}
	public static final class SingleTaskP1_2 extends ProxyActivity {}
	public static final class LS_SingleTaskP1_2 extends ProxyActivity {}
	public static final class SingleTaskP1_3 extends ProxyActivity {}
	public static final class LS_SingleTaskP1_3 extends ProxyActivity {}
	public static final class SingleTopP1_0 extends ProxyActivity {}
	public static final class LS_SingleTopP1_0 extends ProxyActivity {}
	public static final class SingleTopP1_1 extends ProxyActivity {}
	public static final class LS_SingleTopP1_1 extends ProxyActivity {}
	public static final class SingleTopP1_2 extends ProxyActivity {}
	public static final class LS_SingleTopP1_2 extends ProxyActivity {}
	public static final class SingleTopP1_3 extends ProxyActivity {}
	public static final class LS_SingleTopP1_3 extends ProxyActivity {}
	public static final class StandardP1_0 extends ProxyActivity {}
	public static final class LS_StandardP1_0 extends ProxyActivity {}
	public static final class StandardP1_1 extends ProxyActivity {}
	public static final class LS_StandardP1_1 extends ProxyActivity {}
	public static final class StandardP1_2 extends ProxyActivity {}
	public static final class LS_StandardP1_2 extends ProxyActivity {}
	public static final class StandardP1_3 extends ProxyActivity {}
	public static final class LS_StandardP1_3 extends ProxyActivity {}
	/**
	 * The SingleInstance class closes each group; a new group added after it should keep the same
	 * 25-class order, so that name-based lookups laid out by kind and suffix stay consistent.
	 */
	public static final class SingleInstanceP1 extends ProxyActivity {}

	/**
	 * Group P2. These classes are static nested classes, so they hold no hidden reference to a
	 * ProxyActivity instance, which is what lets the platform create them with no arguments.
	 * Making one of them a non-static inner class would break that.
	 */
	public static final class SingleTaskP2_0 extends ProxyActivity {}
	public static final class LS_SingleTaskP2_0 extends ProxyActivity {}
	public static final class SingleTaskP2_1 extends ProxyActivity {}
	public static final class LS_SingleTaskP2_1 extends ProxyActivity {}
	public static final class SingleTaskP2_2 extends ProxyActivity {}
	public static final class LS_SingleTaskP2_2 extends ProxyActivity {}
	public static final class SingleTaskP2_3 extends ProxyActivity {}
	public static final class LS_SingleTaskP2_3 extends ProxyActivity {}
	public static final class SingleTopP2_0 extends ProxyActivity {}
	public static final class LS_SingleTopP2_0 extends ProxyActivity {}
	public static final class SingleTopP2_1 extends ProxyActivity {}
	public static final class LS_SingleTopP2_1 extends ProxyActivity {}
	public static final class SingleTopP2_2 extends ProxyActivity {}
	public static final class LS_SingleTopP2_2 extends ProxyActivity {}
	public static final class SingleTopP2_3 extends ProxyActivity {}
	public static final class LS_SingleTopP2_3 extends ProxyActivity {}
	public static final class StandardP2_0 extends ProxyActivity {}
	public static final class LS_StandardP2_0 extends ProxyActivity {}
	public static final class StandardP2_1 extends ProxyActivity {}
	public static final class LS_StandardP2_1 extends ProxyActivity {}
	public static final class StandardP2_2 extends ProxyActivity {}
	public static final class LS_StandardP2_2 extends ProxyActivity {}
	public static final class StandardP2_3 extends ProxyActivity {}
	public static final class LS_StandardP2_3 extends ProxyActivity {}
	public static final class SingleInstanceP2 extends ProxyActivity {}

	/**
	 * Group P3. Every class is final, so behavior cannot be specialised per proxy by subclassing;
	 * any change to launch handling has to go into ProxyActivity.onCreate and then applies to all
	 * of them at once.
	 */
	public static final class SingleTaskP3_0 extends ProxyActivity {}
	public static final class LS_SingleTaskP3_0 extends ProxyActivity {}
	public static final class SingleTaskP3_1 extends ProxyActivity {}
	public static final class LS_SingleTaskP3_1 extends ProxyActivity {}
	public static final class SingleTaskP3_2 extends ProxyActivity {}
	public static final class LS_SingleTaskP3_2 extends ProxyActivity {}
	public static final class SingleTaskP3_3 extends ProxyActivity {}
	public static final class LS_SingleTaskP3_3 extends ProxyActivity {}
	public static final class SingleTopP3_0 extends ProxyActivity {}
	public static final class LS_SingleTopP3_0 extends ProxyActivity {}
	public static final class SingleTopP3_1 extends ProxyActivity {}
	public static final class LS_SingleTopP3_1 extends ProxyActivity {}
	public static final class SingleTopP3_2 extends ProxyActivity {}
	public static final class LS_SingleTopP3_2 extends ProxyActivity {}
	public static final class SingleTopP3_3 extends ProxyActivity {}
	public static final class LS_SingleTopP3_3 extends ProxyActivity {}
	public static final class StandardP3_0 extends ProxyActivity {}
	public static final class LS_StandardP3_0 extends ProxyActivity {}
	public static final class StandardP3_1 extends ProxyActivity {}
	public static final class LS_StandardP3_1 extends ProxyActivity {}
	public static final class StandardP3_2 extends ProxyActivity {}
	public static final class LS_StandardP3_2 extends ProxyActivity {}
	public static final class StandardP3_3 extends ProxyActivity {}
	public static final class LS_StandardP3_3 extends ProxyActivity {}
	public static final class SingleInstanceP3 extends ProxyActivity {}

	/**
	 * Group P4. Renaming any class here changes its component name, so every reference to it by
	 * string, such as ProxyActivity$StandardP4_1, must change with it or the launch fails to
	 * resolve.
	 */
	public static final class SingleTaskP4_0 extends ProxyActivity {}
	public static final class LS_SingleTaskP4_0 extends ProxyActivity {}
	public static final class SingleTaskP4_1 extends ProxyActivity {}
	public static final class LS_SingleTaskP4_1 extends ProxyActivity {}
	public static final class SingleTaskP4_2 extends ProxyActivity {}
	public static final class LS_SingleTaskP4_2 extends ProxyActivity {}
	public static final class SingleTaskP4_3 extends ProxyActivity {}
	public static final class LS_SingleTaskP4_3 extends ProxyActivity {}
	public static final class SingleTopP4_0 extends ProxyActivity {}
	public static final class LS_SingleTopP4_0 extends ProxyActivity {}
	public static final class SingleTopP4_1 extends ProxyActivity {}
	public static final class LS_SingleTopP4_1 extends ProxyActivity {}
	public static final class SingleTopP4_2 extends ProxyActivity {}
	public static final class LS_SingleTopP4_2 extends ProxyActivity {}
	public static final class SingleTopP4_3 extends ProxyActivity {}
	public static final class LS_SingleTopP4_3 extends ProxyActivity {}
	public static final class StandardP4_0 extends ProxyActivity {}
	public static final class LS_StandardP4_0 extends ProxyActivity {}
	public static final class StandardP4_1 extends ProxyActivity {}
	public static final class LS_StandardP4_1 extends ProxyActivity {}
	public static final class StandardP4_2 extends ProxyActivity {}
	public static final class LS_StandardP4_2 extends ProxyActivity {}
	public static final class StandardP4_3 extends ProxyActivity {}
	public static final class LS_StandardP4_3 extends ProxyActivity {}
	public static final class SingleInstanceP4 extends ProxyActivity {}

	/**
	 * Group P5. A launch of, for example, SingleTopP5_3 runs exactly the inherited path: log,
	 * finish, init, build the record from its own intent, optionally initProcess, then start the
	 * target.
	 */
	public static final class SingleTaskP5_0 extends ProxyActivity {}
	public static final class LS_SingleTaskP5_0 extends ProxyActivity {}
	public static final class SingleTaskP5_1 extends ProxyActivity {}
	public static final class LS_SingleTaskP5_1 extends ProxyActivity {}
	public static final class SingleTaskP5_2 extends ProxyActivity {}
	public static final class LS_SingleTaskP5_2 extends ProxyActivity {}
	public static final class SingleTaskP5_3 extends ProxyActivity {}
	public static final class LS_SingleTaskP5_3 extends ProxyActivity {}
	public static final class SingleTopP5_0 extends ProxyActivity {}
	public static final class LS_SingleTopP5_0 extends ProxyActivity {}
	public static final class SingleTopP5_1 extends ProxyActivity {}
	public static final class LS_SingleTopP5_1 extends ProxyActivity {}
	public static final class SingleTopP5_2 extends ProxyActivity {}
	public static final class LS_SingleTopP5_2 extends ProxyActivity {}
	public static final class SingleTopP5_3 extends ProxyActivity {}
	public static final class LS_SingleTopP5_3 extends ProxyActivity {}
	public static final class StandardP5_0 extends ProxyActivity {}
	public static final class LS_StandardP5_0 extends ProxyActivity {}
	public static final class StandardP5_1 extends ProxyActivity {}
	public static final class LS_StandardP5_1 extends ProxyActivity {}
	public static final class StandardP5_2 extends ProxyActivity {}
	public static final class LS_StandardP5_2 extends ProxyActivity {}
	public static final class StandardP5_3 extends ProxyActivity {}
	public static final class LS_StandardP5_3 extends ProxyActivity {}
	public static final class SingleInstanceP5 extends ProxyActivity {}

	/**
	 * Group P6. Because TAG is shared, a log line from LS_StandardP6_2 looks the same as one from
	 * StandardP0_0; to trace which proxy was used, read the component in the launching intent
	 * instead.
	 */
	public static final class SingleTaskP6_0 extends ProxyActivity {}
	public static final class LS_SingleTaskP6_0 extends ProxyActivity {}
	public static final class SingleTaskP6_1 extends ProxyActivity {}
	public static final class LS_SingleTaskP6_1 extends ProxyActivity {}
	public static final class SingleTaskP6_2 extends ProxyActivity {}
	public static final class LS_SingleTaskP6_2 extends ProxyActivity {}
	public static final class SingleTaskP6_3 extends ProxyActivity {}
	public static final class LS_SingleTaskP6_3 extends ProxyActivity {}
	public static final class SingleTopP6_0 extends ProxyActivity {}
	public static final class LS_SingleTopP6_0 extends ProxyActivity {}
	public static final class SingleTopP6_1 extends ProxyActivity {}
	public static final class LS_SingleTopP6_1 extends ProxyActivity {}
	public static final class SingleTopP6_2 extends ProxyActivity {}
	public static final class LS_SingleTopP6_2 extends ProxyActivity {}
	public static final class SingleTopP6_3 extends ProxyActivity {}
	public static final class LS_SingleTopP6_3 extends ProxyActivity {}
	public static final class StandardP6_0 extends ProxyActivity {}
	public static final class LS_StandardP6_0 extends ProxyActivity {}
	public static final class StandardP6_1 extends ProxyActivity {}
	public static final class LS_StandardP6_1 extends ProxyActivity {}
	public static final class StandardP6_2 extends ProxyActivity {}
	public static final class LS_StandardP6_2 extends ProxyActivity {}
	public static final class StandardP6_3 extends ProxyActivity {}
	public static final class LS_StandardP6_3 extends ProxyActivity {}
	public static final class SingleInstanceP6 extends ProxyActivity {}

	/**
	 * Group P7. The FActivityThread.INSTANCE check in onCreate is read from a static singleton, so
	 * it is shared by every proxy class running in the same process; launching SingleTaskP7_0
	 * after StandardP7_0 in one process sees the same boundApplication.
	 */
	public static final class SingleTaskP7_0 extends ProxyActivity {}
	public static final class LS_SingleTaskP7_0 extends ProxyActivity {}
	public static final class SingleTaskP7_1 extends ProxyActivity {}
	public static final class LS_SingleTaskP7_1 extends ProxyActivity {}
	public static final class SingleTaskP7_2 extends ProxyActivity {}
	public static final class LS_SingleTaskP7_2 extends ProxyActivity {}
	public static final class SingleTaskP7_3 extends ProxyActivity {}
	public static final class LS_SingleTaskP7_3 extends ProxyActivity {}
	public static final class SingleTopP7_0 extends ProxyActivity {}
	public static final class LS_SingleTopP7_0 extends ProxyActivity {}
	public static final class SingleTopP7_1 extends ProxyActivity {}
	public static final class LS_SingleTopP7_1 extends ProxyActivity {}
	public static final class SingleTopP7_2 extends ProxyActivity {}
	public static final class LS_SingleTopP7_2 extends ProxyActivity {}
	public static final class SingleTopP7_3 extends ProxyActivity {}
	public static final class LS_SingleTopP7_3 extends ProxyActivity {}
	public static final class StandardP7_0 extends ProxyActivity {}
	public static final class LS_StandardP7_0 extends ProxyActivity {}
	public static final class StandardP7_1 extends ProxyActivity {}
	public static final class LS_StandardP7_1 extends ProxyActivity {}
	public static final class StandardP7_2 extends ProxyActivity {}
	public static final class LS_StandardP7_2 extends ProxyActivity {}
	public static final class StandardP7_3 extends ProxyActivity {}
	public static final class LS_StandardP7_3 extends ProxyActivity {}
	public static final class SingleInstanceP7 extends ProxyActivity {}

	/**
	 * Group P8. Static state is per process on Android, so two proxy classes running in different
	 * processes each see their own FActivityThread.INSTANCE.boundApplication and are each checked
	 * on their own.
	 */
	public static final class SingleTaskP8_0 extends ProxyActivity {}
	public static final class LS_SingleTaskP8_0 extends ProxyActivity {}
	public static final class SingleTaskP8_1 extends ProxyActivity {}
	public static final class LS_SingleTaskP8_1 extends ProxyActivity {}
	public static final class SingleTaskP8_2 extends ProxyActivity {}
	public static final class LS_SingleTaskP8_2 extends ProxyActivity {}
	public static final class SingleTaskP8_3 extends ProxyActivity {}
	public static final class LS_SingleTaskP8_3 extends ProxyActivity {}
	public static final class SingleTopP8_0 extends ProxyActivity {}
	public static final class LS_SingleTopP8_0 extends ProxyActivity {}
	public static final class SingleTopP8_1 extends ProxyActivity {}
	public static final class LS_SingleTopP8_1 extends ProxyActivity {}
	public static final class SingleTopP8_2 extends ProxyActivity {}
	public static final class LS_SingleTopP8_2 extends ProxyActivity {}
	public static final class SingleTopP8_3 extends ProxyActivity {}
	public static final class LS_SingleTopP8_3 extends ProxyActivity {}
	public static final class StandardP8_0 extends ProxyActivity {}
	public static final class LS_StandardP8_0 extends ProxyActivity {}
	public static final class StandardP8_1 extends ProxyActivity {}
	public static final class LS_StandardP8_1 extends ProxyActivity {}
	public static final class StandardP8_2 extends ProxyActivity {}
	public static final class LS_StandardP8_2 extends ProxyActivity {}
	public static final class StandardP8_3 extends ProxyActivity {}
	public static final class LS_StandardP8_3 extends ProxyActivity {}
	public static final class SingleInstanceP8 extends ProxyActivity {}

	/**
	 * Group P9, same 25-class shape: SingleTask, SingleTop and Standard with _0 to _3 and LS_
	 * twins, then SingleInstanceP9. The binary names run from ProxyActivity$SingleTaskP9_0 to
	 * ProxyActivity$SingleInstanceP9.
	 */
	public static final class SingleTaskP9_0 extends ProxyActivity {}
	public static final class LS_SingleTaskP9_0 extends ProxyActivity {}
	public static final class SingleTaskP9_1 extends ProxyActivity {}
	public static final class LS_SingleTaskP9_1 extends ProxyActivity {}
	public static final class SingleTaskP9_2 extends ProxyActivity {}
	public static final class LS_SingleTaskP9_2 extends ProxyActivity {}
	public static final class SingleTaskP9_3 extends ProxyActivity {}
	public static final class LS_SingleTaskP9_3 extends ProxyActivity {}
	public static final class SingleTopP9_0 extends ProxyActivity {}
	public static final class LS_SingleTopP9_0 extends ProxyActivity {}
	public static final class SingleTopP9_1 extends ProxyActivity {}
	public static final class LS_SingleTopP9_1 extends ProxyActivity {}
	public static final class SingleTopP9_2 extends ProxyActivity {}
	public static final class LS_SingleTopP9_2 extends ProxyActivity {}
	public static final class SingleTopP9_3 extends ProxyActivity {}
	public static final class LS_SingleTopP9_3 extends ProxyActivity {}
	public static final class StandardP9_0 extends ProxyActivity {}
	public static final class LS_StandardP9_0 extends ProxyActivity {}
	public static final class StandardP9_1 extends ProxyActivity {}
	public static final class LS_StandardP9_1 extends ProxyActivity {}
	public static final class StandardP9_2 extends ProxyActivity {}
	public static final class LS_StandardP9_2 extends ProxyActivity {}
	public static final class StandardP9_3 extends ProxyActivity {}
	public static final class LS_StandardP9_3 extends ProxyActivity {}
	public static final class SingleInstanceP9 extends ProxyActivity {}

	/**
	 * Group P10. From here the group number has two digits, so names such as SingleTopP10_1 are
	 * longer than those in P0 to P9; any code that parses these names must not assume a one-digit
	 * group number.
	 */
	public static final class SingleTaskP10_0 extends ProxyActivity {}
	public static final class LS_SingleTaskP10_0 extends ProxyActivity {}
	public static final class SingleTaskP10_1 extends ProxyActivity {}
	public static final class LS_SingleTaskP10_1 extends ProxyActivity {}
	public static final class SingleTaskP10_2 extends ProxyActivity {}
	public static final class LS_SingleTaskP10_2 extends ProxyActivity {}
	public static final class SingleTaskP10_3 extends ProxyActivity {}
	public static final class LS_SingleTaskP10_3 extends ProxyActivity {}
	public static final class SingleTopP10_0 extends ProxyActivity {}
	public static final class LS_SingleTopP10_0 extends ProxyActivity {}
	public static final class SingleTopP10_1 extends ProxyActivity {}
	public static final class LS_SingleTopP10_1 extends ProxyActivity {}
	public static final class SingleTopP10_2 extends ProxyActivity {}
	public static final class LS_SingleTopP10_2 extends ProxyActivity {}
	public static final class SingleTopP10_3 extends ProxyActivity {}
	public static final class LS_SingleTopP10_3 extends ProxyActivity {}
	public static final class StandardP10_0 extends ProxyActivity {}
	public static final class LS_StandardP10_0 extends ProxyActivity {}
	public static final class StandardP10_1 extends ProxyActivity {}
	public static final class LS_StandardP10_1 extends ProxyActivity {}
	public static final class StandardP10_2 extends ProxyActivity {}
	public static final class LS_StandardP10_2 extends ProxyActivity {}
	public static final class StandardP10_3 extends ProxyActivity {}
	public static final class LS_StandardP10_3 extends ProxyActivity {}
	public static final class SingleInstanceP10 extends ProxyActivity {}

	/**
	 * Group P11. Each class inherits the null saved-state behavior of onCreate, so a recreated P11
	 * proxy, like any other, finishes again and rebuilds its record from getIntent rather than
	 * from a saved bundle.
	 */
	public static final class SingleTaskP11_0 extends ProxyActivity {}
	public static final class LS_SingleTaskP11_0 extends ProxyActivity {}
	public static final class SingleTaskP11_1 extends ProxyActivity {}
	public static final class LS_SingleTaskP11_1 extends ProxyActivity {}
	public static final class SingleTaskP11_2 extends ProxyActivity {}
	public static final class LS_SingleTaskP11_2 extends ProxyActivity {}
	public static final class SingleTaskP11_3 extends ProxyActivity {}
	public static final class LS_SingleTaskP11_3 extends ProxyActivity {}
	public static final class SingleTopP11_0 extends ProxyActivity {}
	public static final class LS_SingleTopP11_0 extends ProxyActivity {}
	public static final class SingleTopP11_1 extends ProxyActivity {}
	public static final class LS_SingleTopP11_1 extends ProxyActivity {}
	public static final class SingleTopP11_2 extends ProxyActivity {}
	public static final class LS_SingleTopP11_2 extends ProxyActivity {}
	public static final class SingleTopP11_3 extends ProxyActivity {}
	public static final class LS_SingleTopP11_3 extends ProxyActivity {}
	public static final class StandardP11_0 extends ProxyActivity {}
	public static final class LS_StandardP11_0 extends ProxyActivity {}
	public static final class StandardP11_1 extends ProxyActivity {}
	public static final class LS_StandardP11_1 extends ProxyActivity {}
	public static final class StandardP11_2 extends ProxyActivity {}
	public static final class LS_StandardP11_2 extends ProxyActivity {}
	public static final class StandardP11_3 extends ProxyActivity {}
	public static final class LS_StandardP11_3 extends ProxyActivity {}
	public static final class SingleInstanceP11 extends ProxyActivity {}

	/**
	 * Group P12. An intent that yields a record with a null mTarget makes any class here finish
	 * without starting anything; the same holds for every group, since none overrides onCreate.
	 */
	public static final class SingleTaskP12_0 extends ProxyActivity {}
	public static final class LS_SingleTaskP12_0 extends ProxyActivity {}
	public static final class SingleTaskP12_1 extends ProxyActivity {}
	public static final class LS_SingleTaskP12_1 extends ProxyActivity {}
	public static final class SingleTaskP12_2 extends ProxyActivity {}
	public static final class LS_SingleTaskP12_2 extends ProxyActivity {}
	public static final class SingleTaskP12_3 extends ProxyActivity {}
	public static final class LS_SingleTaskP12_3 extends ProxyActivity {}
	public static final class SingleTopP12_0 extends ProxyActivity {}
	public static final class LS_SingleTopP12_0 extends ProxyActivity {}
	public static final class SingleTopP12_1 extends ProxyActivity {}
	public static final class LS_SingleTopP12_1 extends ProxyActivity {}
	public static final class SingleTopP12_2 extends ProxyActivity {}
	public static final class LS_SingleTopP12_2 extends ProxyActivity {}
	public static final class SingleTopP12_3 extends ProxyActivity {}
	public static final class LS_SingleTopP12_3 extends ProxyActivity {}
	public static final class StandardP12_0 extends ProxyActivity {}
	public static final class LS_StandardP12_0 extends ProxyActivity {}
	public static final class StandardP12_1 extends ProxyActivity {}
	public static final class LS_StandardP12_1 extends ProxyActivity {}
	public static final class StandardP12_2 extends ProxyActivity {}
	public static final class LS_StandardP12_2 extends ProxyActivity {}
	public static final class StandardP12_3 extends ProxyActivity {}
	public static final class LS_StandardP12_3 extends ProxyActivity {}
	public static final class SingleInstanceP12 extends ProxyActivity {}

	/**
	 * Group P13. The initProcess branch depends only on the record and on FActivityThread state,
	 * not on which class is running, so StandardP13_0 and LS_StandardP13_0 act the same for the
	 * same intent in the same process.
	 */
	public static final class SingleTaskP13_0 extends ProxyActivity {}
	public static final class LS_SingleTaskP13_0 extends ProxyActivity {}
	public static final class SingleTaskP13_1 extends ProxyActivity {}
	public static final class LS_SingleTaskP13_1 extends ProxyActivity {}
	public static final class SingleTaskP13_2 extends ProxyActivity {}
	public static final class LS_SingleTaskP13_2 extends ProxyActivity {}
	public static final class SingleTaskP13_3 extends ProxyActivity {}
	public static final class LS_SingleTaskP13_3 extends ProxyActivity {}
	public static final class SingleTopP13_0 extends ProxyActivity {}
	public static final class LS_SingleTopP13_0 extends ProxyActivity {}
	public static final class SingleTopP13_1 extends ProxyActivity {}
	public static final class LS_SingleTopP13_1 extends ProxyActivity {}
	public static final class SingleTopP13_2 extends ProxyActivity {}
	public static final class LS_SingleTopP13_2 extends ProxyActivity {}
	public static final class SingleTopP13_3 extends ProxyActivity {}
	public static final class LS_SingleTopP13_3 extends ProxyActivity {}
	public static final class StandardP13_0 extends ProxyActivity {}
	public static final class LS_StandardP13_0 extends ProxyActivity {}
	public static final class StandardP13_1 extends ProxyActivity {}
	public static final class LS_StandardP13_1 extends ProxyActivity {}
	public static final class StandardP13_2 extends ProxyActivity {}
	public static final class LS_StandardP13_2 extends ProxyActivity {}
	public static final class StandardP13_3 extends ProxyActivity {}
	public static final class LS_StandardP13_3 extends ProxyActivity {}
	public static final class SingleInstanceP13 extends ProxyActivity {}

	/**
	 * Group P14. Removing a class from this group would make any launch that still names it fail
	 * to load, so a removal has to go with removing every reference to that name.
	 */
	public static final class SingleTaskP14_0 extends ProxyActivity {}
	public static final class LS_SingleTaskP14_0 extends ProxyActivity {}
	public static final class SingleTaskP14_1 extends ProxyActivity {}
	public static final class LS_SingleTaskP14_1 extends ProxyActivity {}
	public static final class SingleTaskP14_2 extends ProxyActivity {}
	public static final class LS_SingleTaskP14_2 extends ProxyActivity {}
	public static final class SingleTaskP14_3 extends ProxyActivity {}
	public static final class LS_SingleTaskP14_3 extends ProxyActivity {}
	public static final class SingleTopP14_0 extends ProxyActivity {}
	public static final class LS_SingleTopP14_0 extends ProxyActivity {}
	public static final class SingleTopP14_1 extends ProxyActivity {}
	public static final class LS_SingleTopP14_1 extends ProxyActivity {}
	public static final class SingleTopP14_2 extends ProxyActivity {}
	public static final class LS_SingleTopP14_2 extends ProxyActivity {}
	public static final class SingleTopP14_3 extends ProxyActivity {}
	public static final class LS_SingleTopP14_3 extends ProxyActivity {}
	public static final class StandardP14_0 extends ProxyActivity {}
	public static final class LS_StandardP14_0 extends ProxyActivity {}
	public static final class StandardP14_1 extends ProxyActivity {}
	public static final class LS_StandardP14_1 extends ProxyActivity {}
	public static final class StandardP14_2 extends ProxyActivity {}
	public static final class LS_StandardP14_2 extends ProxyActivity {}
	public static final class StandardP14_3 extends ProxyActivity {}
	public static final class LS_StandardP14_3 extends ProxyActivity {}
	public static final class SingleInstanceP14 extends ProxyActivity {}

	/**
	 * Group P15. As in every group, the SingleTask, SingleTop and Standard classes alternate plain
	 * and LS_ names line by line, so StandardP15_2 is always directly followed by
	 * LS_StandardP15_2.
	 */
	public static final class SingleTaskP15_0 extends ProxyActivity {}
	public static final class LS_SingleTaskP15_0 extends ProxyActivity {}
	public static final class SingleTaskP15_1 extends ProxyActivity {}
	public static final class LS_SingleTaskP15_1 extends ProxyActivity {}
	public static final class SingleTaskP15_2 extends ProxyActivity {}
	public static final class LS_SingleTaskP15_2 extends ProxyActivity {}
	public static final class SingleTaskP15_3 extends ProxyActivity {}
	public static final class LS_SingleTaskP15_3 extends ProxyActivity {}
	public static final class SingleTopP15_0 extends ProxyActivity {}
	public static final class LS_SingleTopP15_0 extends ProxyActivity {}
	public static final class SingleTopP15_1 extends ProxyActivity {}
	public static final class LS_SingleTopP15_1 extends ProxyActivity {}
	public static final class SingleTopP15_2 extends ProxyActivity {}
	public static final class LS_SingleTopP15_2 extends ProxyActivity {}
	public static final class SingleTopP15_3 extends ProxyActivity {}
	public static final class LS_SingleTopP15_3 extends ProxyActivity {}
	public static final class StandardP15_0 extends ProxyActivity {}
	public static final class LS_StandardP15_0 extends ProxyActivity {}
	public static final class StandardP15_1 extends ProxyActivity {}
	public static final class LS_StandardP15_1 extends ProxyActivity {}
	public static final class StandardP15_2 extends ProxyActivity {}
	public static final class LS_StandardP15_2 extends ProxyActivity {}
	public static final class StandardP15_3 extends ProxyActivity {}
	public static final class LS_StandardP15_3 extends ProxyActivity {}
	public static final class SingleInstanceP15 extends ProxyActivity {}

	/**
	 * Group P16. When adding or removing groups, keep the group number in all 25 names in step; a
	 * mismatched number, such as an SingleTopP16_0 placed in group P17, would not break
	 * compilation but would break name-based lookups.
	 */
	public static final class SingleTaskP16_0 extends ProxyActivity {}
	public static final class LS_SingleTaskP16_0 extends ProxyActivity {}
	public static final class SingleTaskP16_1 extends ProxyActivity {}
	public static final class LS_SingleTaskP16_1 extends ProxyActivity {}
	public static final class SingleTaskP16_2 extends ProxyActivity {}
	public static final class LS_SingleTaskP16_2 extends ProxyActivity {}
	public static final class SingleTaskP16_3 extends ProxyActivity {}
	public static final class LS_SingleTaskP16_3 extends ProxyActivity {}
	public static final class SingleTopP16_0 extends ProxyActivity {}
	public static final class LS_SingleTopP16_0 extends ProxyActivity {}
	public static final class SingleTopP16_1 extends ProxyActivity {}
	public static final class LS_SingleTopP16_1 extends ProxyActivity {}
	public static final class SingleTopP16_2 extends ProxyActivity {}
	public static final class LS_SingleTopP16_2 extends ProxyActivity {}
	public static final class SingleTopP16_3 extends ProxyActivity {}
	public static final class LS_SingleTopP16_3 extends ProxyActivity {}
	public static final class StandardP16_0 extends ProxyActivity {}
	public static final class LS_StandardP16_0 extends ProxyActivity {}
	public static final class StandardP16_1 extends ProxyActivity {}
	public static final class LS_StandardP16_1 extends ProxyActivity {}
	public static final class StandardP16_2 extends ProxyActivity {}
	public static final class LS_StandardP16_2 extends ProxyActivity {}
	public static final class StandardP16_3 extends ProxyActivity {}
	public static final class LS_StandardP16_3 extends ProxyActivity {}
	public static final class SingleInstanceP16 extends ProxyActivity {}

	/**
	 * Group P17. Each class here, like the others, extends ProxyActivity and therefore Activity,
	 * so it can be passed anywhere an Activity class is expected, for example as the component of
	 * an intent built with a Class object.
	 */
	public static final class SingleTaskP17_0 extends ProxyActivity {}
	public static final class LS_SingleTaskP17_0 extends ProxyActivity {}
	public static final class SingleTaskP17_1 extends ProxyActivity {}
	public static final class LS_SingleTaskP17_1 extends ProxyActivity {}
	public static final class SingleTaskP17_2 extends ProxyActivity {}
	public static final class LS_SingleTaskP17_2 extends ProxyActivity {}
	public static final class SingleTaskP17_3 extends ProxyActivity {}
	public static final class LS_SingleTaskP17_3 extends ProxyActivity {}
	public static final class SingleTopP17_0 extends ProxyActivity {}
	public static final class LS_SingleTopP17_0 extends ProxyActivity {}
	public static final class SingleTopP17_1 extends ProxyActivity {}
	public static final class LS_SingleTopP17_1 extends ProxyActivity {}
	public static final class SingleTopP17_2 extends ProxyActivity {}
	public static final class LS_SingleTopP17_2 extends ProxyActivity {}
	public static final class SingleTopP17_3 extends ProxyActivity {}
	public static final class LS_SingleTopP17_3 extends ProxyActivity {}
	public static final class StandardP17_0 extends ProxyActivity {}
	public static final class LS_StandardP17_0 extends ProxyActivity {}
	public static final class StandardP17_1 extends ProxyActivity {}
	public static final class LS_StandardP17_1 extends ProxyActivity {}
	public static final class StandardP17_2 extends ProxyActivity {}
	public static final class LS_StandardP17_2 extends ProxyActivity {}
	public static final class StandardP17_3 extends ProxyActivity {}
	public static final class LS_StandardP17_3 extends ProxyActivity {}
	public static final class SingleInstanceP17 extends ProxyActivity {}

	/**
	 * Group P18. Constructing one of these directly in code only gives an object that has not gone
	 * through the activity lifecycle; onCreate is meant to run when the platform launches the
	 * class.
	 */
	public static final class SingleTaskP18_0 extends ProxyActivity {}
	public static final class LS_SingleTaskP18_0 extends ProxyActivity {}
	public static final class SingleTaskP18_1 extends ProxyActivity {}
	public static final class LS_SingleTaskP18_1 extends ProxyActivity {}
	public static final class SingleTaskP18_2 extends ProxyActivity {}
	public static final class LS_SingleTaskP18_2 extends ProxyActivity {}
	public static final class SingleTaskP18_3 extends ProxyActivity {}
	public static final class LS_SingleTaskP18_3 extends ProxyActivity {}
	public static final class SingleTopP18_0 extends ProxyActivity {}
	public static final class LS_SingleTopP18_0 extends ProxyActivity {}
	public static final class SingleTopP18_1 extends ProxyActivity {}
	public static final class LS_SingleTopP18_1 extends ProxyActivity {}
	public static final class SingleTopP18_2 extends ProxyActivity {}
	public static final class LS_SingleTopP18_2 extends ProxyActivity {}
	public static final class SingleTopP18_3 extends ProxyActivity {}
	public static final class LS_SingleTopP18_3 extends ProxyActivity {}
	public static final class StandardP18_0 extends ProxyActivity {}
	public static final class LS_StandardP18_0 extends ProxyActivity {}
	public static final class StandardP18_1 extends ProxyActivity {}
	public static final class LS_StandardP18_1 extends ProxyActivity {}
	public static final class StandardP18_2 extends ProxyActivity {}
	public static final class LS_StandardP18_2 extends ProxyActivity {}
	public static final class StandardP18_3 extends ProxyActivity {}
	public static final class LS_StandardP18_3 extends ProxyActivity {}
	public static final class SingleInstanceP18 extends ProxyActivity {}

	/**
	 * Group P19. The per-group suffixes are 0, 1, 2 and 3 for each of the three suffixed kinds,
	 * giving 12 plain plus 12 LS_ classes, with SingleInstanceP19 as the 25th.
	 */
	public static final class SingleTaskP19_0 extends ProxyActivity {}
	public static final class LS_SingleTaskP19_0 extends ProxyActivity {}
	public static final class SingleTaskP19_1 extends ProxyActivity {}
	public static final class LS_SingleTaskP19_1 extends ProxyActivity {}
	public static final class SingleTaskP19_2 extends ProxyActivity {}
	public static final class LS_SingleTaskP19_2 extends ProxyActivity {}
	public static final class SingleTaskP19_3 extends ProxyActivity {}
	public static final class LS_SingleTaskP19_3 extends ProxyActivity {}
	public static final class SingleTopP19_0 extends ProxyActivity {}
	public static final class LS_SingleTopP19_0 extends ProxyActivity {}
	public static final class SingleTopP19_1 extends ProxyActivity {}
	public static final class LS_SingleTopP19_1 extends ProxyActivity {}
	public static final class SingleTopP19_2 extends ProxyActivity {}
	public static final class LS_SingleTopP19_2 extends ProxyActivity {}
	public static final class SingleTopP19_3 extends ProxyActivity {}
	public static final class LS_SingleTopP19_3 extends ProxyActivity {}
	public static final class StandardP19_0 extends ProxyActivity {}
	public static final class LS_StandardP19_0 extends ProxyActivity {}
	public static final class StandardP19_1 extends ProxyActivity {}
	public static final class LS_StandardP19_1 extends ProxyActivity {}
	public static final class StandardP19_2 extends ProxyActivity {}
	public static final class LS_StandardP19_2 extends ProxyActivity {}
	public static final class StandardP19_3 extends ProxyActivity {}
	public static final class LS_StandardP19_3 extends ProxyActivity {}
	public static final class SingleInstanceP19 extends ProxyActivity {}

	/**
	 * Group P20. Because each launch finishes at once, a proxy from this group does not stay on
	 * screen or in the back stack after the target has been started.
	 */
	public static final class SingleTaskP20_0 extends ProxyActivity {}
	public static final class LS_SingleTaskP20_0 extends ProxyActivity {}
	public static final class SingleTaskP20_1 extends ProxyActivity {}
	public static final class LS_SingleTaskP20_1 extends ProxyActivity {}
	public static final class SingleTaskP20_2 extends ProxyActivity {}
	public static final class LS_SingleTaskP20_2 extends ProxyActivity {}
	public static final class SingleTaskP20_3 extends ProxyActivity {}
	public static final class LS_SingleTaskP20_3 extends ProxyActivity {}
	public static final class SingleTopP20_0 extends ProxyActivity {}
	public static final class LS_SingleTopP20_0 extends ProxyActivity {}
	public static final class SingleTopP20_1 extends ProxyActivity {}
	public static final class LS_SingleTopP20_1 extends ProxyActivity {}
	public static final class SingleTopP20_2 extends ProxyActivity {}
	public static final class LS_SingleTopP20_2 extends ProxyActivity {}
	public static final class SingleTopP20_3 extends ProxyActivity {}
	public static final class LS_SingleTopP20_3 extends ProxyActivity {}
	public static final class StandardP20_0 extends ProxyActivity {}
	public static final class LS_StandardP20_0 extends ProxyActivity {}
	public static final class StandardP20_1 extends ProxyActivity {}
	public static final class LS_StandardP20_1 extends ProxyActivity {}
	public static final class StandardP20_2 extends ProxyActivity {}
	public static final class LS_StandardP20_2 extends ProxyActivity {}
	public static final class StandardP20_3 extends ProxyActivity {}
	public static final class LS_StandardP20_3 extends ProxyActivity {}
	public static final class SingleInstanceP20 extends ProxyActivity {}

	/**
	 * Group P21. Any exception from ProxyActivityRecord creation, initProcess or startActivity in
	 * the inherited onCreate propagates out of the activity, whichever class of this group was
	 * launched.
	 */
	public static final class SingleTaskP21_0 extends ProxyActivity {}
	public static final class LS_SingleTaskP21_0 extends ProxyActivity {}
	public static final class SingleTaskP21_1 extends ProxyActivity {}
	public static final class LS_SingleTaskP21_1 extends ProxyActivity {}
	public static final class SingleTaskP21_2 extends ProxyActivity {}
	public static final class LS_SingleTaskP21_2 extends ProxyActivity {}
	public static final class SingleTaskP21_3 extends ProxyActivity {}
	public static final class LS_SingleTaskP21_3 extends ProxyActivity {}
	public static final class SingleTopP21_0 extends ProxyActivity {}
	public static final class LS_SingleTopP21_0 extends ProxyActivity {}
	public static final class SingleTopP21_1 extends ProxyActivity {}
	public static final class LS_SingleTopP21_1 extends ProxyActivity {}
	public static final class SingleTopP21_2 extends ProxyActivity {}
	public static final class LS_SingleTopP21_2 extends ProxyActivity {}
	public static final class SingleTopP21_3 extends ProxyActivity {}
	public static final class LS_SingleTopP21_3 extends ProxyActivity {}
	public static final class StandardP21_0 extends ProxyActivity {}
	public static final class LS_StandardP21_0 extends ProxyActivity {}
	public static final class StandardP21_1 extends ProxyActivity {}
	public static final class LS_StandardP21_1 extends ProxyActivity {}
	public static final class StandardP21_2 extends ProxyActivity {}
	public static final class LS_StandardP21_2 extends ProxyActivity {}
	public static final class StandardP21_3 extends ProxyActivity {}
	public static final class LS_StandardP21_3 extends ProxyActivity {}
	public static final class SingleInstanceP21 extends ProxyActivity {}

	/**
	 * Group P22. The order of steps in onCreate is the same for every class here: the record is
	 * built only after init has run, and initProcess, when it runs, always comes before
	 * startActivity.
	 */
	public static final class SingleTaskP22_0 extends ProxyActivity {}
	public static final class LS_SingleTaskP22_0 extends ProxyActivity {}
	public static final class SingleTaskP22_1 extends ProxyActivity {}
	public static final class LS_SingleTaskP22_1 extends ProxyActivity {}
	public static final class SingleTaskP22_2 extends ProxyActivity {}
	public static final class LS_SingleTaskP22_2 extends ProxyActivity {}
	public static final class SingleTaskP22_3 extends ProxyActivity {}
	public static final class LS_SingleTaskP22_3 extends ProxyActivity {}
	public static final class SingleTopP22_0 extends ProxyActivity {}
	public static final class LS_SingleTopP22_0 extends ProxyActivity {}
	public static final class SingleTopP22_1 extends ProxyActivity {}
	public static final class LS_SingleTopP22_1 extends ProxyActivity {}
	public static final class SingleTopP22_2 extends ProxyActivity {}
	public static final class LS_SingleTopP22_2 extends ProxyActivity {}
	public static final class SingleTopP22_3 extends ProxyActivity {}
	public static final class LS_SingleTopP22_3 extends ProxyActivity {}
	public static final class StandardP22_0 extends ProxyActivity {}
	public static final class LS_StandardP22_0 extends ProxyActivity {}
	public static final class StandardP22_1 extends ProxyActivity {}
	public static final class LS_StandardP22_1 extends ProxyActivity {}
	public static final class StandardP22_2 extends ProxyActivity {}
	public static final class LS_StandardP22_2 extends ProxyActivity {}
	public static final class StandardP22_3 extends ProxyActivity {}
	public static final class LS_StandardP22_3 extends ProxyActivity {}
	public static final class SingleInstanceP22 extends ProxyActivity {}

	/**
	 * Group P23. Binary names follow ProxyActivity$ plus the simple name, for example
	 * ProxyActivity$LS_SingleTaskP23_3 and ProxyActivity$SingleInstanceP23.
	 */
	public static final class SingleTaskP23_0 extends ProxyActivity {}
	public static final class LS_SingleTaskP23_0 extends ProxyActivity {}
	public static final class SingleTaskP23_1 extends ProxyActivity {}
	public static final class LS_SingleTaskP23_1 extends ProxyActivity {}
	public static final class SingleTaskP23_2 extends ProxyActivity {}
	public static final class LS_SingleTaskP23_2 extends ProxyActivity {}
	public static final class SingleTaskP23_3 extends ProxyActivity {}
	public static final class LS_SingleTaskP23_3 extends ProxyActivity {}
	public static final class SingleTopP23_0 extends ProxyActivity {}
	public static final class LS_SingleTopP23_0 extends ProxyActivity {}
	public static final class SingleTopP23_1 extends ProxyActivity {}
	public static final class LS_SingleTopP23_1 extends ProxyActivity {}
	public static final class SingleTopP23_2 extends ProxyActivity {}
	public static final class LS_SingleTopP23_2 extends ProxyActivity {}
	public static final class SingleTopP23_3 extends ProxyActivity {}
	public static final class LS_SingleTopP23_3 extends ProxyActivity {}
	public static final class StandardP23_0 extends ProxyActivity {}
	public static final class LS_StandardP23_0 extends ProxyActivity {}
	public static final class StandardP23_1 extends ProxyActivity {}
	public static final class LS_StandardP23_1 extends ProxyActivity {}
	public static final class StandardP23_2 extends ProxyActivity {}
	public static final class LS_StandardP23_2 extends ProxyActivity {}
	public static final class StandardP23_3 extends ProxyActivity {}
	public static final class LS_StandardP23_3 extends ProxyActivity {}
	public static final class SingleInstanceP23 extends ProxyActivity {}

	/**
	 * Group P24, again SingleTask, SingleTop and Standard with suffixes _0 to _3 and LS_ twins,
	 * closed by SingleInstanceP24.
	 */
	public static final class SingleTaskP24_0 extends ProxyActivity {}
	public static final class LS_SingleTaskP24_0 extends ProxyActivity {}
	public static final class SingleTaskP24_1 extends ProxyActivity {}
	public static final class LS_SingleTaskP24_1 extends ProxyActivity {}
	public static final class SingleTaskP24_2 extends ProxyActivity {}
	public static final class LS_SingleTaskP24_2 extends ProxyActivity {}
	public static final class SingleTaskP24_3 extends ProxyActivity {}
	public static final class LS_SingleTaskP24_3 extends ProxyActivity {}
	public static final class SingleTopP24_0 extends ProxyActivity {}
	public static final class LS_SingleTopP24_0 extends ProxyActivity {}
	public static final class SingleTopP24_1 extends ProxyActivity {}
	public static final class LS_SingleTopP24_1 extends ProxyActivity {}
	public static final class SingleTopP24_2 extends ProxyActivity {}
	public static final class LS_SingleTopP24_2 extends ProxyActivity {}
	public static final class SingleTopP24_3 extends ProxyActivity {}
	public static final class LS_SingleTopP24_3 extends ProxyActivity {}
	public static final class StandardP24_0 extends ProxyActivity {}
	public static final class LS_StandardP24_0 extends ProxyActivity {}
	public static final class StandardP24_1 extends ProxyActivity {}
	public static final class LS_StandardP24_1 extends ProxyActivity {}
	public static final class StandardP24_2 extends ProxyActivity {}
	public static final class LS_StandardP24_2 extends ProxyActivity {}
	public static final class StandardP24_3 extends ProxyActivity {}
	public static final class LS_StandardP24_3 extends ProxyActivity {}
	public static final class SingleInstanceP24 extends ProxyActivity {}

	/**
	 * Group P25. A class in this group launched twice with different intents builds two separate
	 * records; nothing from the first launch is kept in any instance field, since no instance
	 * field is declared.
	 */
	public static final class SingleTaskP25_0 extends ProxyActivity {}
	public static final class LS_SingleTaskP25_0 extends ProxyActivity {}
	public static final class SingleTaskP25_1 extends ProxyActivity {}
	public static final class LS_SingleTaskP25_1 extends ProxyActivity {}
	public static final class SingleTaskP25_2 extends ProxyActivity {}
	public static final class LS_SingleTaskP25_2 extends ProxyActivity {}
	public static final class SingleTaskP25_3 extends ProxyActivity {}
	public static final class LS_SingleTaskP25_3 extends ProxyActivity {}
	public static final class SingleTopP25_0 extends ProxyActivity {}
	public static final class LS_SingleTopP25_0 extends ProxyActivity {}
	public static final class SingleTopP25_1 extends ProxyActivity {}
	public static final class LS_SingleTopP25_1 extends ProxyActivity {}
	public static final class SingleTopP25_2 extends ProxyActivity {}
	public static final class LS_SingleTopP25_2 extends ProxyActivity {}
	public static final class SingleTopP25_3 extends ProxyActivity {}
	public static final class LS_SingleTopP25_3 extends ProxyActivity {}
	public static final class StandardP25_0 extends ProxyActivity {}
	public static final class LS_StandardP25_0 extends ProxyActivity {}
	public static final class StandardP25_1 extends ProxyActivity {}
	public static final class LS_StandardP25_1 extends ProxyActivity {}
	public static final class StandardP25_2 extends ProxyActivity {}
	public static final class LS_StandardP25_2 extends ProxyActivity {}
	public static final class StandardP25_3 extends ProxyActivity {}
	public static final class LS_StandardP25_3 extends ProxyActivity {}
	public static final class SingleInstanceP25 extends ProxyActivity {}

	/**
	 * Group P26. Changing the modifiers of a class here, for example dropping public, would stop
	 * the platform from creating it by reflection, because activity classes need a public class
	 * and a public no-argument constructor.
	 */
	public static final class SingleTaskP26_0 extends ProxyActivity {}
	public static final class LS_SingleTaskP26_0 extends ProxyActivity {}
	public static final class SingleTaskP26_1 extends ProxyActivity {}
	public static final class LS_SingleTaskP26_1 extends ProxyActivity {}
	public static final class SingleTaskP26_2 extends ProxyActivity {}
	public static final class LS_SingleTaskP26_2 extends ProxyActivity {}
	public static final class SingleTaskP26_3 extends ProxyActivity {}
	public static final class LS_SingleTaskP26_3 extends ProxyActivity {}
	public static final class SingleTopP26_0 extends ProxyActivity {}
	public static final class LS_SingleTopP26_0 extends ProxyActivity {}
	public static final class SingleTopP26_1 extends ProxyActivity {}
	public static final class LS_SingleTopP26_1 extends ProxyActivity {}
	public static final class SingleTopP26_2 extends ProxyActivity {}
	public static final class LS_SingleTopP26_2 extends ProxyActivity {}
	public static final class SingleTopP26_3 extends ProxyActivity {}
	public static final class LS_SingleTopP26_3 extends ProxyActivity {}
	public static final class StandardP26_0 extends ProxyActivity {}
	public static final class LS_StandardP26_0 extends ProxyActivity {}
	public static final class StandardP26_1 extends ProxyActivity {}
	public static final class LS_StandardP26_1 extends ProxyActivity {}
	public static final class StandardP26_2 extends ProxyActivity {}
	public static final class LS_StandardP26_2 extends ProxyActivity {}
	public static final class StandardP26_3 extends ProxyActivity {}
	public static final class LS_StandardP26_3 extends ProxyActivity {}
	public static final class SingleInstanceP26 extends ProxyActivity {}

	/**
	 * Group P27. Since every class inherits onCreate from ProxyActivity, a breakpoint or log added
	 * there catches launches of StandardP27_0 and every other proxy without touching these lines.
	 */
	public static final class SingleTaskP27_0 extends ProxyActivity {}
	public static final class LS_SingleTaskP27_0 extends ProxyActivity {}
	public static final class SingleTaskP27_1 extends ProxyActivity {}
	public static final class LS_SingleTaskP27_1 extends ProxyActivity {}
	public static final class SingleTaskP27_2 extends ProxyActivity {}
	public static final class LS_SingleTaskP27_2 extends ProxyActivity {}
	public static final class SingleTaskP27_3 extends ProxyActivity {}
	public static final class LS_SingleTaskP27_3 extends ProxyActivity {}
	public static final class SingleTopP27_0 extends ProxyActivity {}
	public static final class LS_SingleTopP27_0 extends ProxyActivity {}
	public static final class SingleTopP27_1 extends ProxyActivity {}
	public static final class LS_SingleTopP27_1 extends ProxyActivity {}
	public static final class SingleTopP27_2 extends ProxyActivity {}
	public static final class LS_SingleTopP27_2 extends ProxyActivity {}
	public static final class SingleTopP27_3 extends ProxyActivity {}
	public static final class LS_SingleTopP27_3 extends ProxyActivity {}
	public static final class StandardP27_0 extends ProxyActivity {}
	public static final class LS_StandardP27_0 extends ProxyActivity {}
	public static final class StandardP27_1 extends ProxyActivity {}
	public static final class LS_StandardP27_1 extends ProxyActivity {}
	public static final class StandardP27_2 extends ProxyActivity {}
	public static final class LS_StandardP27_2 extends ProxyActivity {}
	public static final class StandardP27_3 extends ProxyActivity {}
	public static final class LS_StandardP27_3 extends ProxyActivity {}
	public static final class SingleInstanceP27 extends ProxyActivity {}

	/**
	 * Group P28. The user id passed to initProcess comes from the record, so two launches of
	 * SingleTopP28_1 with intents for different user ids would pass different ids, if the
	 * initProcess branch runs at all.
	 */
	public static final class SingleTaskP28_0 extends ProxyActivity {}
	public static final class LS_SingleTaskP28_0 extends ProxyActivity {}
	public static final class SingleTaskP28_1 extends ProxyActivity {}
	public static final class LS_SingleTaskP28_1 extends ProxyActivity {}
	public static final class SingleTaskP28_2 extends ProxyActivity {}
	public static final class LS_SingleTaskP28_2 extends ProxyActivity {}
	public static final class SingleTaskP28_3 extends ProxyActivity {}
	public static final class LS_SingleTaskP28_3 extends ProxyActivity {}
	public static final class SingleTopP28_0 extends ProxyActivity {}
	public static final class LS_SingleTopP28_0 extends ProxyActivity {}
	public static final class SingleTopP28_1 extends ProxyActivity {}
	public static final class LS_SingleTopP28_1 extends ProxyActivity {}
	public static final class SingleTopP28_2 extends ProxyActivity {}
	public static final class LS_SingleTopP28_2 extends ProxyActivity {}
	public static final class SingleTopP28_3 extends ProxyActivity {}
	public static final class LS_SingleTopP28_3 extends ProxyActivity {}
	public static final class StandardP28_0 extends ProxyActivity {}
	public static final class LS_StandardP28_0 extends ProxyActivity {}
	public static final class StandardP28_1 extends ProxyActivity {}
	public static final class LS_StandardP28_1 extends ProxyActivity {}
	public static final class StandardP28_2 extends ProxyActivity {}
	public static final class LS_StandardP28_2 extends ProxyActivity {}
	public static final class StandardP28_3 extends ProxyActivity {}
	public static final class LS_StandardP28_3 extends ProxyActivity {}
	public static final class SingleInstanceP28 extends ProxyActivity {}

	/**
	 * Group P29. As in other groups, the LS_ twin of each class has its own class name and so its
	 * own component name, even though its code is identical.
	 */
	public static final class SingleTaskP29_0 extends ProxyActivity {}
	public static final class LS_SingleTaskP29_0 extends ProxyActivity {}
	public static final class SingleTaskP29_1 extends ProxyActivity {}
	public static final class LS_SingleTaskP29_1 extends ProxyActivity {}
	public static final class SingleTaskP29_2 extends ProxyActivity {}
	public static final class LS_SingleTaskP29_2 extends ProxyActivity {}
	public static final class SingleTaskP29_3 extends ProxyActivity {}
	public static final class LS_SingleTaskP29_3 extends ProxyActivity {}
	public static final class SingleTopP29_0 extends ProxyActivity {}
	public static final class LS_SingleTopP29_0 extends ProxyActivity {}
	public static final class SingleTopP29_1 extends ProxyActivity {}
	public static final class LS_SingleTopP29_1 extends ProxyActivity {}
	public static final class SingleTopP29_2 extends ProxyActivity {}
	public static final class LS_SingleTopP29_2 extends ProxyActivity {}
	public static final class SingleTopP29_3 extends ProxyActivity {}
	public static final class LS_SingleTopP29_3 extends ProxyActivity {}
	public static final class StandardP29_0 extends ProxyActivity {}
	public static final class LS_StandardP29_0 extends ProxyActivity {}
	public static final class StandardP29_1 extends ProxyActivity {}
	public static final class LS_StandardP29_1 extends ProxyActivity {}
	public static final class StandardP29_2 extends ProxyActivity {}
	public static final class LS_StandardP29_2 extends ProxyActivity {}
	public static final class StandardP29_3 extends ProxyActivity {}
	public static final class LS_StandardP29_3 extends ProxyActivity {}
	public static final class SingleInstanceP29 extends ProxyActivity {}

	/**
	 * Group P30. The group number is part of each simple name, so ProxyActivity$StandardP30_2 and
	 * ProxyActivity$StandardP3_0 are different classes even though their names share the digits 3
	 * and 0.
	 */
	public static final class SingleTaskP30_0 extends ProxyActivity {}
	public static final class LS_SingleTaskP30_0 extends ProxyActivity {}
	public static final class SingleTaskP30_1 extends ProxyActivity {}
	public static final class LS_SingleTaskP30_1 extends ProxyActivity {}
	public static final class SingleTaskP30_2 extends ProxyActivity {}
	public static final class LS_SingleTaskP30_2 extends ProxyActivity {}
	public static final class SingleTaskP30_3 extends ProxyActivity {}
	public static final class LS_SingleTaskP30_3 extends ProxyActivity {}
	public static final class SingleTopP30_0 extends ProxyActivity {}
	public static final class LS_SingleTopP30_0 extends ProxyActivity {}
	public static final class SingleTopP30_1 extends ProxyActivity {}
	public static final class LS_SingleTopP30_1 extends ProxyActivity {}
	public static final class SingleTopP30_2 extends ProxyActivity {}
	public static final class LS_SingleTopP30_2 extends ProxyActivity {}
	public static final class SingleTopP30_3 extends ProxyActivity {}
	public static final class LS_SingleTopP30_3 extends ProxyActivity {}
	public static final class StandardP30_0 extends ProxyActivity {}
	public static final class LS_StandardP30_0 extends ProxyActivity {}
	public static final class StandardP30_1 extends ProxyActivity {}
	public static final class LS_StandardP30_1 extends ProxyActivity {}
	public static final class StandardP30_2 extends ProxyActivity {}
	public static final class LS_StandardP30_2 extends ProxyActivity {}
	public static final class StandardP30_3 extends ProxyActivity {}
	public static final class LS_StandardP30_3 extends ProxyActivity {}
	public static final class SingleInstanceP30 extends ProxyActivity {}

	/**
	 * Group P31, the usual 25 classes ending with SingleInstanceP31. Like the rest, none of them
	 * overrides any other lifecycle method, so onStart, onResume and the others run as Activity
	 * defines them, if they run at all after the early finish.
	 */
	public static final class SingleTaskP31_0 extends ProxyActivity {}
	public static final class LS_SingleTaskP31_0 extends ProxyActivity {}
	public static final class SingleTaskP31_1 extends ProxyActivity {}
	public static final class LS_SingleTaskP31_1 extends ProxyActivity {}
	public static final class SingleTaskP31_2 extends ProxyActivity {}
	public static final class LS_SingleTaskP31_2 extends ProxyActivity {}
	public static final class SingleTaskP31_3 extends ProxyActivity {}
	public static final class LS_SingleTaskP31_3 extends ProxyActivity {}
	public static final class SingleTopP31_0 extends ProxyActivity {}
	public static final class LS_SingleTopP31_0 extends ProxyActivity {}
	public static final class SingleTopP31_1 extends ProxyActivity {}
	public static final class LS_SingleTopP31_1 extends ProxyActivity {}
	public static final class SingleTopP31_2 extends ProxyActivity {}
	public static final class LS_SingleTopP31_2 extends ProxyActivity {}
	public static final class SingleTopP31_3 extends ProxyActivity {}
	public static final class LS_SingleTopP31_3 extends ProxyActivity {}
	public static final class StandardP31_0 extends ProxyActivity {}
	public static final class LS_StandardP31_0 extends ProxyActivity {}
	public static final class StandardP31_1 extends ProxyActivity {}
	public static final class LS_StandardP31_1 extends ProxyActivity {}
	public static final class StandardP31_2 extends ProxyActivity {}
	public static final class LS_StandardP31_2 extends ProxyActivity {}
	public static final class StandardP31_3 extends ProxyActivity {}
	public static final class LS_StandardP31_3 extends ProxyActivity {}
	public static final class SingleInstanceP31 extends ProxyActivity {}

	/**
	 * Group P32. Adding behavior to a single proxy here would mean giving that class a body, which
	 * would make it differ from all its twins; as written, every class depends on ProxyActivity
	 * alone.
	 */
	public static final class SingleTaskP32_0 extends ProxyActivity {}
	public static final class LS_SingleTaskP32_0 extends ProxyActivity {}
	public static final class SingleTaskP32_1 extends ProxyActivity {}
	public static final class LS_SingleTaskP32_1 extends ProxyActivity {}
	public static final class SingleTaskP32_2 extends ProxyActivity {}
	public static final class LS_SingleTaskP32_2 extends ProxyActivity {}
	public static final class SingleTaskP32_3 extends ProxyActivity {}
	public static final class LS_SingleTaskP32_3 extends ProxyActivity {}
	public static final class SingleTopP32_0 extends ProxyActivity {}
	public static final class LS_SingleTopP32_0 extends ProxyActivity {}
	public static final class SingleTopP32_1 extends ProxyActivity {}
	public static final class LS_SingleTopP32_1 extends ProxyActivity {}
	public static final class SingleTopP32_2 extends ProxyActivity {}
	public static final class LS_SingleTopP32_2 extends ProxyActivity {}
	public static final class SingleTopP32_3 extends ProxyActivity {}
	public static final class LS_SingleTopP32_3 extends ProxyActivity {}
	public static final class StandardP32_0 extends ProxyActivity {}
	public static final class LS_StandardP32_0 extends ProxyActivity {}
	public static final class StandardP32_1 extends ProxyActivity {}
	public static final class LS_StandardP32_1 extends ProxyActivity {}
	public static final class StandardP32_2 extends ProxyActivity {}
	public static final class LS_StandardP32_2 extends ProxyActivity {}
	public static final class StandardP32_3 extends ProxyActivity {}
	public static final class LS_StandardP32_3 extends ProxyActivity {}
	public static final class SingleInstanceP32 extends ProxyActivity {}

	/**
	 * Group P33. When the target intent is started from a class in this group, the record decides
	 * what runs next; the proxy class only decides which component name the platform launched.
	 */
	public static final class SingleTaskP33_0 extends ProxyActivity {}
	public static final class LS_SingleTaskP33_0 extends ProxyActivity {}
	public static final class SingleTaskP33_1 extends ProxyActivity {}
	public static final class LS_SingleTaskP33_1 extends ProxyActivity {}
	public static final class SingleTaskP33_2 extends ProxyActivity {}
	public static final class LS_SingleTaskP33_2 extends ProxyActivity {}
	public static final class SingleTaskP33_3 extends ProxyActivity {}
	public static final class LS_SingleTaskP33_3 extends ProxyActivity {}
	public static final class SingleTopP33_0 extends ProxyActivity {}
	public static final class LS_SingleTopP33_0 extends ProxyActivity {}
	public static final class SingleTopP33_1 extends ProxyActivity {}
	public static final class LS_SingleTopP33_1 extends ProxyActivity {}
	public static final class SingleTopP33_2 extends ProxyActivity {}
	public static final class LS_SingleTopP33_2 extends ProxyActivity {}
	public static final class SingleTopP33_3 extends ProxyActivity {}
	public static final class LS_SingleTopP33_3 extends ProxyActivity {}
	public static final class StandardP33_0 extends ProxyActivity {}
	public static final class LS_StandardP33_0 extends ProxyActivity {}
	public static final class StandardP33_1 extends ProxyActivity {}
	public static final class LS_StandardP33_1 extends ProxyActivity {}
	public static final class StandardP33_2 extends ProxyActivity {}
	public static final class LS_StandardP33_2 extends ProxyActivity {}
	public static final class StandardP33_3 extends ProxyActivity {}
	public static final class LS_StandardP33_3 extends ProxyActivity {}
	public static final class SingleInstanceP33 extends ProxyActivity {}

	/**
	 * Group P34. The initProcess branch is skipped whenever the record has no ActivityInfo, even
	 * if boundApplication is still null, so a target without ActivityInfo is started without any
	 * process setup step.
	 */
	public static final class SingleTaskP34_0 extends ProxyActivity {}
	public static final class LS_SingleTaskP34_0 extends ProxyActivity {}
	public static final class SingleTaskP34_1 extends ProxyActivity {}
	public static final class LS_SingleTaskP34_1 extends ProxyActivity {}
	public static final class SingleTaskP34_2 extends ProxyActivity {}
	public static final class LS_SingleTaskP34_2 extends ProxyActivity {}
	public static final class SingleTaskP34_3 extends ProxyActivity {}
	public static final class LS_SingleTaskP34_3 extends ProxyActivity {}
	public static final class SingleTopP34_0 extends ProxyActivity {}
	public static final class LS_SingleTopP34_0 extends ProxyActivity {}
	public static final class SingleTopP34_1 extends ProxyActivity {}
	public static final class LS_SingleTopP34_1 extends ProxyActivity {}
	public static final class SingleTopP34_2 extends ProxyActivity {}
	public static final class LS_SingleTopP34_2 extends ProxyActivity {}
	public static final class SingleTopP34_3 extends ProxyActivity {}
	public static final class LS_SingleTopP34_3 extends ProxyActivity {}
	public static final class StandardP34_0 extends ProxyActivity {}
	public static final class LS_StandardP34_0 extends ProxyActivity {}
	public static final class StandardP34_1 extends ProxyActivity {}
	public static final class LS_StandardP34_1 extends ProxyActivity {}
	public static final class StandardP34_2 extends ProxyActivity {}
	public static final class LS_StandardP34_2 extends ProxyActivity {}
	public static final class StandardP34_3 extends ProxyActivity {}
	public static final class LS_StandardP34_3 extends ProxyActivity {}
	public static final class SingleInstanceP34 extends ProxyActivity {}

	/**
	 * Group P35. Each of the 25 names must stay unique within ProxyActivity; a duplicate simple
	 * name would not compile, which guards against copy errors when new groups are added by hand.
	 */
	public static final class SingleTaskP35_0 extends ProxyActivity {}
	public static final class LS_SingleTaskP35_0 extends ProxyActivity {}
	public static final class SingleTaskP35_1 extends ProxyActivity {}
	public static final class LS_SingleTaskP35_1 extends ProxyActivity {}
	public static final class SingleTaskP35_2 extends ProxyActivity {}
	public static final class LS_SingleTaskP35_2 extends ProxyActivity {}
	public static final class SingleTaskP35_3 extends ProxyActivity {}
	public static final class LS_SingleTaskP35_3 extends ProxyActivity {}
	public static final class SingleTopP35_0 extends ProxyActivity {}
	public static final class LS_SingleTopP35_0 extends ProxyActivity {}
	public static final class SingleTopP35_1 extends ProxyActivity {}
	public static final class LS_SingleTopP35_1 extends ProxyActivity {}
	public static final class SingleTopP35_2 extends ProxyActivity {}
	public static final class LS_SingleTopP35_2 extends ProxyActivity {}
	public static final class SingleTopP35_3 extends ProxyActivity {}
	public static final class LS_SingleTopP35_3 extends ProxyActivity {}
	public static final class StandardP35_0 extends ProxyActivity {}
	public static final class LS_StandardP35_0 extends ProxyActivity {}
	public static final class StandardP35_1 extends ProxyActivity {}
	public static final class LS_StandardP35_1 extends ProxyActivity {}
	public static final class StandardP35_2 extends ProxyActivity {}
	public static final class LS_StandardP35_2 extends ProxyActivity {}
	public static final class StandardP35_3 extends ProxyActivity {}
	public static final class LS_StandardP35_3 extends ProxyActivity {}
	public static final class SingleInstanceP35 extends ProxyActivity {}

	/**
	 * Group P36. Names here follow the same layout, from SingleTaskP36_0 through LS_StandardP36_3
	 * to SingleInstanceP36.
	 */
	public static final class SingleTaskP36_0 extends ProxyActivity {}
	public static final class LS_SingleTaskP36_0 extends ProxyActivity {}
	public static final class SingleTaskP36_1 extends ProxyActivity {}
	public static final class LS_SingleTaskP36_1 extends ProxyActivity {}
	public static final class SingleTaskP36_2 extends ProxyActivity {}
	public static final class LS_SingleTaskP36_2 extends ProxyActivity {}
	public static final class SingleTaskP36_3 extends ProxyActivity {}
	public static final class LS_SingleTaskP36_3 extends ProxyActivity {}
	public static final class SingleTopP36_0 extends ProxyActivity {}
	public static final class LS_SingleTopP36_0 extends ProxyActivity {}
	public static final class SingleTopP36_1 extends ProxyActivity {}
	public static final class LS_SingleTopP36_1 extends ProxyActivity {}
	public static final class SingleTopP36_2 extends ProxyActivity {}
	public static final class LS_SingleTopP36_2 extends ProxyActivity {}
	public static final class SingleTopP36_3 extends ProxyActivity {}
	public static final class LS_SingleTopP36_3 extends ProxyActivity {}
	public static final class StandardP36_0 extends ProxyActivity {}
	public static final class LS_StandardP36_0 extends ProxyActivity {}
	public static final class StandardP36_1 extends ProxyActivity {}
	public static final class LS_StandardP36_1 extends ProxyActivity {}
	public static final class StandardP36_2 extends ProxyActivity {}
	public static final class LS_StandardP36_2 extends ProxyActivity {}
	public static final class StandardP36_3 extends ProxyActivity {}
	public static final class LS_StandardP36_3 extends ProxyActivity {}
	public static final class SingleInstanceP36 extends ProxyActivity {}

	/**
	 * Group P37. For any class here, calling finish before startActivity is what lets the proxy
	 * disappear while the started target stays; the start is still issued from this activity's
	 * Context.
	 */
	public static final class SingleTaskP37_0 extends ProxyActivity {}
	public static final class LS_SingleTaskP37_0 extends ProxyActivity {}
	public static final class SingleTaskP37_1 extends ProxyActivity {}
	public static final class LS_SingleTaskP37_1 extends ProxyActivity {}
	public static final class SingleTaskP37_2 extends ProxyActivity {}
	public static final class LS_SingleTaskP37_2 extends ProxyActivity {}
	public static final class SingleTaskP37_3 extends ProxyActivity {}
	public static final class LS_SingleTaskP37_3 extends ProxyActivity {}
	public static final class SingleTopP37_0 extends ProxyActivity {}
	public static final class LS_SingleTopP37_0 extends ProxyActivity {}
	public static final class SingleTopP37_1 extends ProxyActivity {}
	public static final class LS_SingleTopP37_1 extends ProxyActivity {}
	public static final class SingleTopP37_2 extends ProxyActivity {}
	public static final class LS_SingleTopP37_2 extends ProxyActivity {}
	public static final class SingleTopP37_3 extends ProxyActivity {}
	public static final class LS_SingleTopP37_3 extends ProxyActivity {}
	public static final class StandardP37_0 extends ProxyActivity {}
	public static final class LS_StandardP37_0 extends ProxyActivity {}
	public static final class StandardP37_1 extends ProxyActivity {}
	public static final class LS_StandardP37_1 extends ProxyActivity {}
	public static final class StandardP37_2 extends ProxyActivity {}
	public static final class LS_StandardP37_2 extends ProxyActivity {}
	public static final class StandardP37_3 extends ProxyActivity {}
	public static final class LS_StandardP37_3 extends ProxyActivity {}
	public static final class SingleInstanceP37 extends ProxyActivity {}

	/**
	 * Group P38. As static nested classes they are initialized separately from ProxyActivity, but
	 * each one's superclass, ProxyActivity, is initialized first, so TAG and Companion are set
	 * before onCreate of any of them runs.
	 */
	public static final class SingleTaskP38_0 extends ProxyActivity {}
	public static final class LS_SingleTaskP38_0 extends ProxyActivity {}
	public static final class SingleTaskP38_1 extends ProxyActivity {}
	public static final class LS_SingleTaskP38_1 extends ProxyActivity {}
	public static final class SingleTaskP38_2 extends ProxyActivity {}
	public static final class LS_SingleTaskP38_2 extends ProxyActivity {}
	public static final class SingleTaskP38_3 extends ProxyActivity {}
	public static final class LS_SingleTaskP38_3 extends ProxyActivity {}
	public static final class SingleTopP38_0 extends ProxyActivity {}
	public static final class LS_SingleTopP38_0 extends ProxyActivity {}
	public static final class SingleTopP38_1 extends ProxyActivity {}
	public static final class LS_SingleTopP38_1 extends ProxyActivity {}
	public static final class SingleTopP38_2 extends ProxyActivity {}
	public static final class LS_SingleTopP38_2 extends ProxyActivity {}
	public static final class SingleTopP38_3 extends ProxyActivity {}
	public static final class LS_SingleTopP38_3 extends ProxyActivity {}
	public static final class StandardP38_0 extends ProxyActivity {}
	public static final class LS_StandardP38_0 extends ProxyActivity {}
	public static final class StandardP38_1 extends ProxyActivity {}
	public static final class LS_StandardP38_1 extends ProxyActivity {}
	public static final class StandardP38_2 extends ProxyActivity {}
	public static final class LS_StandardP38_2 extends ProxyActivity {}
	public static final class StandardP38_3 extends ProxyActivity {}
	public static final class LS_StandardP38_3 extends ProxyActivity {}
	public static final class SingleInstanceP38 extends ProxyActivity {}

	/**
	 * Group P39. The last single-digit-tens group before P40; names such as LS_SingleTopP39_3
	 * follow exactly the P0 pattern with the number swapped.
	 */
	public static final class SingleTaskP39_0 extends ProxyActivity {}
	public static final class LS_SingleTaskP39_0 extends ProxyActivity {}
	public static final class SingleTaskP39_1 extends ProxyActivity {}
	public static final class LS_SingleTaskP39_1 extends ProxyActivity {}
	public static final class SingleTaskP39_2 extends ProxyActivity {}
	public static final class LS_SingleTaskP39_2 extends ProxyActivity {}
	public static final class SingleTaskP39_3 extends ProxyActivity {}
	public static final class LS_SingleTaskP39_3 extends ProxyActivity {}
	public static final class SingleTopP39_0 extends ProxyActivity {}
	public static final class LS_SingleTopP39_0 extends ProxyActivity {}
	public static final class SingleTopP39_1 extends ProxyActivity {}
	public static final class LS_SingleTopP39_1 extends ProxyActivity {}
	public static final class SingleTopP39_2 extends ProxyActivity {}
	public static final class LS_SingleTopP39_2 extends ProxyActivity {}
	public static final class SingleTopP39_3 extends ProxyActivity {}
	public static final class LS_SingleTopP39_3 extends ProxyActivity {}
	public static final class StandardP39_0 extends ProxyActivity {}
	public static final class LS_StandardP39_0 extends ProxyActivity {}
	public static final class StandardP39_1 extends ProxyActivity {}
	public static final class LS_StandardP39_1 extends ProxyActivity {}
	public static final class StandardP39_2 extends ProxyActivity {}
	public static final class LS_StandardP39_2 extends ProxyActivity {}
	public static final class StandardP39_3 extends ProxyActivity {}
	public static final class LS_StandardP39_3 extends ProxyActivity {}
	public static final class SingleInstanceP39 extends ProxyActivity {}

	/**
	 * Group P40. The same 25-class layout, from ProxyActivity$SingleTaskP40_0 to
	 * ProxyActivity$SingleInstanceP40 in binary form.
	 */
	public static final class SingleTaskP40_0 extends ProxyActivity {}
	public static final class LS_SingleTaskP40_0 extends ProxyActivity {}
	public static final class SingleTaskP40_1 extends ProxyActivity {}
	public static final class LS_SingleTaskP40_1 extends ProxyActivity {}
	public static final class SingleTaskP40_2 extends ProxyActivity {}
	public static final class LS_SingleTaskP40_2 extends ProxyActivity {}
	public static final class SingleTaskP40_3 extends ProxyActivity {}
	public static final class LS_SingleTaskP40_3 extends ProxyActivity {}
	public static final class SingleTopP40_0 extends ProxyActivity {}
	public static final class LS_SingleTopP40_0 extends ProxyActivity {}
	public static final class SingleTopP40_1 extends ProxyActivity {}
	public static final class LS_SingleTopP40_1 extends ProxyActivity {}
	public static final class SingleTopP40_2 extends ProxyActivity {}
	public static final class LS_SingleTopP40_2 extends ProxyActivity {}
	public static final class SingleTopP40_3 extends ProxyActivity {}
	public static final class LS_SingleTopP40_3 extends ProxyActivity {}
	public static final class StandardP40_0 extends ProxyActivity {}
	public static final class LS_StandardP40_0 extends ProxyActivity {}
	public static final class StandardP40_1 extends ProxyActivity {}
	public static final class LS_StandardP40_1 extends ProxyActivity {}
	public static final class StandardP40_2 extends ProxyActivity {}
	public static final class LS_StandardP40_2 extends ProxyActivity {}
	public static final class StandardP40_3 extends ProxyActivity {}
	public static final class LS_StandardP40_3 extends ProxyActivity {}
	public static final class SingleInstanceP40 extends ProxyActivity {}

	/**
	 * Group P41. Because no class here declares fields or methods, serialisation or reflection
	 * over one of them finds only what ProxyActivity and Activity supply.
	 */
	public static final class SingleTaskP41_0 extends ProxyActivity {}
	public static final class LS_SingleTaskP41_0 extends ProxyActivity {}
	public static final class SingleTaskP41_1 extends ProxyActivity {}
	public static final class LS_SingleTaskP41_1 extends ProxyActivity {}
	public static final class SingleTaskP41_2 extends ProxyActivity {}
	public static final class LS_SingleTaskP41_2 extends ProxyActivity {}
	public static final class SingleTaskP41_3 extends ProxyActivity {}
	public static final class LS_SingleTaskP41_3 extends ProxyActivity {}
	public static final class SingleTopP41_0 extends ProxyActivity {}
	public static final class LS_SingleTopP41_0 extends ProxyActivity {}
	public static final class SingleTopP41_1 extends ProxyActivity {}
	public static final class LS_SingleTopP41_1 extends ProxyActivity {}
	public static final class SingleTopP41_2 extends ProxyActivity {}
	public static final class LS_SingleTopP41_2 extends ProxyActivity {}
	public static final class SingleTopP41_3 extends ProxyActivity {}
	public static final class LS_SingleTopP41_3 extends ProxyActivity {}
	public static final class StandardP41_0 extends ProxyActivity {}
	public static final class LS_StandardP41_0 extends ProxyActivity {}
	public static final class StandardP41_1 extends ProxyActivity {}
	public static final class LS_StandardP41_1 extends ProxyActivity {}
	public static final class StandardP41_2 extends ProxyActivity {}
	public static final class LS_StandardP41_2 extends ProxyActivity {}
	public static final class StandardP41_3 extends ProxyActivity {}
	public static final class LS_StandardP41_3 extends ProxyActivity {}
	public static final class SingleInstanceP41 extends ProxyActivity {}

	/**
	 * Group P42. A class in this group launched with an intent whose record names a target but no
	 * ActivityInfo goes straight to startActivity, exactly as in every other group.
	 */
	public static final class SingleTaskP42_0 extends ProxyActivity {}
	public static final class LS_SingleTaskP42_0 extends ProxyActivity {}
	public static final class SingleTaskP42_1 extends ProxyActivity {}
	public static final class LS_SingleTaskP42_1 extends ProxyActivity {}
	public static final class SingleTaskP42_2 extends ProxyActivity {}
	public static final class LS_SingleTaskP42_2 extends ProxyActivity {}
	public static final class SingleTaskP42_3 extends ProxyActivity {}
	public static final class LS_SingleTaskP42_3 extends ProxyActivity {}
	public static final class SingleTopP42_0 extends ProxyActivity {}
	public static final class LS_SingleTopP42_0 extends ProxyActivity {}
	public static final class SingleTopP42_1 extends ProxyActivity {}
	public static final class LS_SingleTopP42_1 extends ProxyActivity {}
	public static final class SingleTopP42_2 extends ProxyActivity {}
	public static final class LS_SingleTopP42_2 extends ProxyActivity {}
	public static final class SingleTopP42_3 extends ProxyActivity {}
	public static final class LS_SingleTopP42_3 extends ProxyActivity {}
	public static final class StandardP42_0 extends ProxyActivity {}
	public static final class LS_StandardP42_0 extends ProxyActivity {}
	public static final class StandardP42_1 extends ProxyActivity {}
	public static final class LS_StandardP42_1 extends ProxyActivity {}
	public static final class StandardP42_2 extends ProxyActivity {}
	public static final class LS_StandardP42_2 extends ProxyActivity {}
	public static final class StandardP42_3 extends ProxyActivity {}
	public static final class LS_StandardP42_3 extends ProxyActivity {}
	public static final class SingleInstanceP42 extends ProxyActivity {}

	/**
	 * Group P43. Like the others, this group's SingleInstanceP43 has no LS_ counterpart; code that
	 * pairs each plain name with an LS_ name must treat SingleInstance names as unpaired.
	 */
	public static final class SingleTaskP43_0 extends ProxyActivity {}
	public static final class LS_SingleTaskP43_0 extends ProxyActivity {}
	public static final class SingleTaskP43_1 extends ProxyActivity {}
	public static final class LS_SingleTaskP43_1 extends ProxyActivity {}
	public static final class SingleTaskP43_2 extends ProxyActivity {}
	public static final class LS_SingleTaskP43_2 extends ProxyActivity {}
	public static final class SingleTaskP43_3 extends ProxyActivity {}
	public static final class LS_SingleTaskP43_3 extends ProxyActivity {}
	public static final class SingleTopP43_0 extends ProxyActivity {}
	public static final class LS_SingleTopP43_0 extends ProxyActivity {}
	public static final class SingleTopP43_1 extends ProxyActivity {}
	public static final class LS_SingleTopP43_1 extends ProxyActivity {}
	public static final class SingleTopP43_2 extends ProxyActivity {}
	public static final class LS_SingleTopP43_2 extends ProxyActivity {}
	public static final class SingleTopP43_3 extends ProxyActivity {}
	public static final class LS_SingleTopP43_3 extends ProxyActivity {}
	public static final class StandardP43_0 extends ProxyActivity {}
	public static final class LS_StandardP43_0 extends ProxyActivity {}
	public static final class StandardP43_1 extends ProxyActivity {}
	public static final class LS_StandardP43_1 extends ProxyActivity {}
	public static final class StandardP43_2 extends ProxyActivity {}
	public static final class LS_StandardP43_2 extends ProxyActivity {}
	public static final class StandardP43_3 extends ProxyActivity {}
	public static final class LS_StandardP43_3 extends ProxyActivity {}
	public static final class SingleInstanceP43 extends ProxyActivity {}

	/**
	 * Group P44. A launch of StandardP44_0 and of LS_StandardP44_0 in one process both read the
	 * same FActivityThread.INSTANCE, so only the first one that sees boundApplication as null can
	 * take the initProcess branch, unless boundApplication is reset in between.
	 */
	public static final class SingleTaskP44_0 extends ProxyActivity {}
	public static final class LS_SingleTaskP44_0 extends ProxyActivity {}
	public static final class SingleTaskP44_1 extends ProxyActivity {}
	public static final class LS_SingleTaskP44_1 extends ProxyActivity {}
	public static final class SingleTaskP44_2 extends ProxyActivity {}
	public static final class LS_SingleTaskP44_2 extends ProxyActivity {}
	public static final class SingleTaskP44_3 extends ProxyActivity {}
	public static final class LS_SingleTaskP44_3 extends ProxyActivity {}
	public static final class SingleTopP44_0 extends ProxyActivity {}
	public static final class LS_SingleTopP44_0 extends ProxyActivity {}
	public static final class SingleTopP44_1 extends ProxyActivity {}
	public static final class LS_SingleTopP44_1 extends ProxyActivity {}
	public static final class SingleTopP44_2 extends ProxyActivity {}
	public static final class LS_SingleTopP44_2 extends ProxyActivity {}
	public static final class SingleTopP44_3 extends ProxyActivity {}
	public static final class LS_SingleTopP44_3 extends ProxyActivity {}
	public static final class StandardP44_0 extends ProxyActivity {}
	public static final class LS_StandardP44_0 extends ProxyActivity {}
	public static final class StandardP44_1 extends ProxyActivity {}
	public static final class LS_StandardP44_1 extends ProxyActivity {}
	public static final class StandardP44_2 extends ProxyActivity {}
	public static final class LS_StandardP44_2 extends ProxyActivity {}
	public static final class StandardP44_3 extends ProxyActivity {}
	public static final class LS_StandardP44_3 extends ProxyActivity {}
	public static final class SingleInstanceP44 extends ProxyActivity {}

	/**
	 * Group P45. The same rules hold: final, static, implicit public no-argument constructor, and
	 * the inherited onCreate as their only behavior.
	 */
	public static final class SingleTaskP45_0 extends ProxyActivity {}
	public static final class LS_SingleTaskP45_0 extends ProxyActivity {}
	public static final class SingleTaskP45_1 extends ProxyActivity {}
	public static final class LS_SingleTaskP45_1 extends ProxyActivity {}
	public static final class SingleTaskP45_2 extends ProxyActivity {}
	public static final class LS_SingleTaskP45_2 extends ProxyActivity {}
	public static final class SingleTaskP45_3 extends ProxyActivity {}
	public static final class LS_SingleTaskP45_3 extends ProxyActivity {}
	public static final class SingleTopP45_0 extends ProxyActivity {}
	public static final class LS_SingleTopP45_0 extends ProxyActivity {}
	public static final class SingleTopP45_1 extends ProxyActivity {}
	public static final class LS_SingleTopP45_1 extends ProxyActivity {}
	public static final class SingleTopP45_2 extends ProxyActivity {}
	public static final class LS_SingleTopP45_2 extends ProxyActivity {}
	public static final class SingleTopP45_3 extends ProxyActivity {}
	public static final class LS_SingleTopP45_3 extends ProxyActivity {}
	public static final class StandardP45_0 extends ProxyActivity {}
	public static final class LS_StandardP45_0 extends ProxyActivity {}
	public static final class StandardP45_1 extends ProxyActivity {}
	public static final class LS_StandardP45_1 extends ProxyActivity {}
	public static final class StandardP45_2 extends ProxyActivity {}
	public static final class LS_StandardP45_2 extends ProxyActivity {}
	public static final class StandardP45_3 extends ProxyActivity {}
	public static final class LS_StandardP45_3 extends ProxyActivity {}
	public static final class SingleInstanceP45 extends ProxyActivity {}

	/**
	 * Group P46. Suffixes _0 to _3 repeat for each of SingleTask, SingleTop and Standard, each
	 * with its LS_ twin, so, for example, LS_SingleTaskP46_2 sits between SingleTaskP46_2 and
	 * SingleTaskP46_3.
	 */
	public static final class SingleTaskP46_0 extends ProxyActivity {}
	public static final class LS_SingleTaskP46_0 extends ProxyActivity {}
	public static final class SingleTaskP46_1 extends ProxyActivity {}
	public static final class LS_SingleTaskP46_1 extends ProxyActivity {}
	public static final class SingleTaskP46_2 extends ProxyActivity {}
	public static final class LS_SingleTaskP46_2 extends ProxyActivity {}
	public static final class SingleTaskP46_3 extends ProxyActivity {}
	public static final class LS_SingleTaskP46_3 extends ProxyActivity {}
	public static final class SingleTopP46_0 extends ProxyActivity {}
	public static final class LS_SingleTopP46_0 extends ProxyActivity {}
	public static final class SingleTopP46_1 extends ProxyActivity {}
	public static final class LS_SingleTopP46_1 extends ProxyActivity {}
	public static final class SingleTopP46_2 extends ProxyActivity {}
	public static final class LS_SingleTopP46_2 extends ProxyActivity {}
	public static final class SingleTopP46_3 extends ProxyActivity {}
	public static final class LS_SingleTopP46_3 extends ProxyActivity {}
	public static final class StandardP46_0 extends ProxyActivity {}
	public static final class LS_StandardP46_0 extends ProxyActivity {}
	public static final class StandardP46_1 extends ProxyActivity {}
	public static final class LS_StandardP46_1 extends ProxyActivity {}
	public static final class StandardP46_2 extends ProxyActivity {}
	public static final class LS_StandardP46_2 extends ProxyActivity {}
	public static final class StandardP46_3 extends ProxyActivity {}
	public static final class LS_StandardP46_3 extends ProxyActivity {}
	public static final class SingleInstanceP46 extends ProxyActivity {}

	/**
	 * Group P47. Binary names in this group include ProxyActivity$SingleTopP47_0 and
	 * ProxyActivity$LS_StandardP47_3; any string that names one of them must use that exact form.
	 */
	public static final class SingleTaskP47_0 extends ProxyActivity {}
	public static final class LS_SingleTaskP47_0 extends ProxyActivity {}
	public static final class SingleTaskP47_1 extends ProxyActivity {}
	public static final class LS_SingleTaskP47_1 extends ProxyActivity {}
	public static final class SingleTaskP47_2 extends ProxyActivity {}
	public static final class LS_SingleTaskP47_2 extends ProxyActivity {}
	public static final class SingleTaskP47_3 extends ProxyActivity {}
	public static final class LS_SingleTaskP47_3 extends ProxyActivity {}
	public static final class SingleTopP47_0 extends ProxyActivity {}
	public static final class LS_SingleTopP47_0 extends ProxyActivity {}
	public static final class SingleTopP47_1 extends ProxyActivity {}
	public static final class LS_SingleTopP47_1 extends ProxyActivity {}
	public static final class SingleTopP47_2 extends ProxyActivity {}
	public static final class LS_SingleTopP47_2 extends ProxyActivity {}
	public static final class SingleTopP47_3 extends ProxyActivity {}
	public static final class LS_SingleTopP47_3 extends ProxyActivity {}
	public static final class StandardP47_0 extends ProxyActivity {}
	public static final class LS_StandardP47_0 extends ProxyActivity {}
	public static final class StandardP47_1 extends ProxyActivity {}
	public static final class LS_StandardP47_1 extends ProxyActivity {}
	public static final class StandardP47_2 extends ProxyActivity {}
	public static final class LS_StandardP47_2 extends ProxyActivity {}
	public static final class StandardP47_3 extends ProxyActivity {}
	public static final class LS_StandardP47_3 extends ProxyActivity {}
	public static final class SingleInstanceP47 extends ProxyActivity {}

	/**
	 * Group P48, with the same layout and the same inherited launch path as every group above.
	 */
	public static final class SingleTaskP48_0 extends ProxyActivity {}
	public static final class LS_SingleTaskP48_0 extends ProxyActivity {}
	public static final class SingleTaskP48_1 extends ProxyActivity {}
	public static final class LS_SingleTaskP48_1 extends ProxyActivity {}
	public static final class SingleTaskP48_2 extends ProxyActivity {}
	public static final class LS_SingleTaskP48_2 extends ProxyActivity {}
	public static final class SingleTaskP48_3 extends ProxyActivity {}
	public static final class LS_SingleTaskP48_3 extends ProxyActivity {}
	public static final class SingleTopP48_0 extends ProxyActivity {}
	public static final class LS_SingleTopP48_0 extends ProxyActivity {}
	public static final class SingleTopP48_1 extends ProxyActivity {}
	public static final class LS_SingleTopP48_1 extends ProxyActivity {}
	public static final class SingleTopP48_2 extends ProxyActivity {}
	public static final class LS_SingleTopP48_2 extends ProxyActivity {}
	public static final class SingleTopP48_3 extends ProxyActivity {}
	public static final class LS_SingleTopP48_3 extends ProxyActivity {}
	public static final class StandardP48_0 extends ProxyActivity {}
	public static final class LS_StandardP48_0 extends ProxyActivity {}
	public static final class StandardP48_1 extends ProxyActivity {}
	public static final class LS_StandardP48_1 extends ProxyActivity {}
	public static final class StandardP48_2 extends ProxyActivity {}
	public static final class LS_StandardP48_2 extends ProxyActivity {}
	public static final class StandardP48_3 extends ProxyActivity {}
	public static final class LS_StandardP48_3 extends ProxyActivity {}
	public static final class SingleInstanceP48 extends ProxyActivity {}

	/**
	 * Group P49 is the last group; it closes with SingleInstanceP49. A new group added after it
	 * should keep the same 25-class order and a new group number, so that every name stays unique
	 * and lookups keep their layout.
	 */
	public static final class SingleTaskP49_0 extends ProxyActivity {}
	public static final class LS_SingleTaskP49_0 extends ProxyActivity {}
	public static final class SingleTaskP49_1 extends ProxyActivity {}
	public static final class LS_SingleTaskP49_1 extends ProxyActivity {}
	public static final class SingleTaskP49_2 extends ProxyActivity {}
	public static final class LS_SingleTaskP49_2 extends ProxyActivity {}
	public static final class SingleTaskP49_3 extends ProxyActivity {}
	public static final class LS_SingleTaskP49_3 extends ProxyActivity {}
	public static final class SingleTopP49_0 extends ProxyActivity {}
	public static final class LS_SingleTopP49_0 extends ProxyActivity {}
	public static final class SingleTopP49_1 extends ProxyActivity {}
	public static final class LS_SingleTopP49_1 extends ProxyActivity {}
	public static final class SingleTopP49_2 extends ProxyActivity {}
	public static final class LS_SingleTopP49_2 extends ProxyActivity {}
	public static final class SingleTopP49_3 extends ProxyActivity {}
	public static final class LS_SingleTopP49_3 extends ProxyActivity {}
	public static final class StandardP49_0 extends ProxyActivity {}
	public static final class LS_StandardP49_0 extends ProxyActivity {}
	public static final class StandardP49_1 extends ProxyActivity {}
	public static final class LS_StandardP49_1 extends ProxyActivity {}
	public static final class StandardP49_2 extends ProxyActivity {}
	public static final class LS_StandardP49_2 extends ProxyActivity {}
	public static final class StandardP49_3 extends ProxyActivity {}
	public static final class LS_StandardP49_3 extends ProxyActivity {}
	/**
	 * Last nested class. Like every SingleInstance class it has no suffix and no LS_ twin, and it
	 * behaves exactly as ProxyActivity.
	 */
	public static final class SingleInstanceP49 extends ProxyActivity {}
}
