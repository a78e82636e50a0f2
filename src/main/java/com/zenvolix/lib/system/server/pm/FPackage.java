/*
 * Turns the framework's parsed package into a record that can be sent through a Parcel and rebuilt
 * on the other side. One constructor copies from PackageParser.Package and wraps each activity,
 * receiver, provider, service, instrumentation, permission and permission group in a nested
 * wrapper type. The Parcel constructor rebuilds the same graph from the bytes that writeToParcel
 * wrote. After either constructor, each wrapper's owner points at the new FPackage, and each
 * activity, provider and service filter points back at its component, so a filter can reach its
 * package. Reading must follow the write order exactly, including the signing block that is
 * present only when BuildCompat.isPie() holds on both sides.
 */
package com.zenvolix.lib.system.server.pm;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ConfigurationInfo;
import android.content.pm.FeatureInfo;
import android.content.pm.InstrumentationInfo;
import android.content.pm.PackageParser;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zenvolix.lib.FCore;
import com.zenvolix.lib.common.pm.InstallOption;
import com.zenvolix.lib.utils.compat.BuildCompat;
import unnamed.Reflector;

import java.util.ArrayList;

public class FPackage implements Parcelable {
    /**
     * On Pie and later this is the same array as signingDetails.signatures; before Pie it is read
     * by reflection and stays null if that read fails.
     */
    public final Signature[] mSignatures;
    public final String packageName;
    public final int mPreferredOrder;
    public final int mVersionCode;
    public final String versionName;
    public final String mSharedUserId;
    /**
     * Names of any libraries that are needed.
     */
    public final ArrayList<String> usesLibraries;
    /**
     * Taken by reference from the parser in the package constructor and rebuilt with
     * createStringArrayList when unparceling, so it can be null in both paths.
     */
    public final ArrayList<String> usesOptionalLibraries;
    public final int sharedUserLabel;
    public final Bundle metaData;
    /**
     * May stay null; writeTypedList and createTypedArrayList carry null through the Parcel as
     * null, not as an empty list.
     */
    public ArrayList<ConfigurationInfo> configPreferences = null;
    public ArrayList<FeatureInfo> reqFeatures = null;
    /**
     * Neither constructor sets this and writeToParcel does not write it, so it is null after
     * unparceling unless a caller assigns it.
     */
    public FPackageSettings settings;
    /**
     * Both constructors replace this initial list with one sized to the incoming count.
     */
    public ArrayList<ParsedActivity> activities = new ArrayList<>(0);
    /**
     * All BroadcastReceivers that are declared by the application.
     */
    public ArrayList<ParsedActivity> receivers = new ArrayList<>(0);
    /**
     * All ContentProviders that are declared by the application.
     */
    public ArrayList<ParsedProvider> providers = new ArrayList<>(0);
    /**
     * All Services that are declared by the application.
     */
    public ArrayList<ParsedService> services = new ArrayList<>(0);
    /**
     * All Instrumentation that are declared by the application.
     */
    public ArrayList<ParsedInstrumentation> instrumentations = new ArrayList<>(0);
    /**
     * All Permissions that are declared by the application.
     */
    public ArrayList<ParsedPermission> permissions = new ArrayList<>(0);
    /**
     * All Permission Groups that are declared by the application.
     */
    public ArrayList<ParsedPermissionGroup> permissionGroups = new ArrayList<>(0);
    /**
     * The names of permissions that are needed by the application.
     */
    public ArrayList<String> requestedPermissions = new ArrayList<>();
    /**
     * Assigned only when BuildCompat.isPie() is true; on older releases it remains null.
     */
    public SigningDetails signingDetails;
    public ApplicationInfo applicationInfo;
    public String baseCodePath;

    /**
     * The package constructor does not set this, so it must be assigned before isCompatibleWithAbi
     * is called; the Parcel constructor restores it from the last entry written.
     */
    public InstallOption installOption;

    /**
     * Wraps every component list of the parsed package and links each wrapper back to this object
     * as it goes. Scalar fields and several lists are copied by reference, so later changes to the
     * parser's objects are visible here.
     */
    public FPackage(PackageParser.Package pkg) {
        activities = new ArrayList<>(pkg.activities.size());
        for (PackageParser.Activity activity : pkg.activities) {
            ParsedActivity parsedActivity = new ParsedActivity(activity);
            // Gives each filter a direct link to its activity, so code that holds only a matched
            // filter can reach the component and, through owner, the package.
            for (ActivityIntentInfo intent : parsedActivity.intents) {
                intent.activity = parsedActivity;
            }
            parsedActivity.owner = this;
            activities.add(parsedActivity);
        }
        // Receivers use the same ParsedActivity wrapper as activities but go into their own list.
        receivers = new ArrayList<>(pkg.receivers.size());
        for (PackageParser.Activity activity : pkg.receivers) {
            ParsedActivity parsedActivity = new ParsedActivity(activity);
            for (ActivityIntentInfo intent : parsedActivity.intents) {
                intent.activity = parsedActivity;
            }
            parsedActivity.owner = this;
            receivers.add(parsedActivity);
        }
        providers = new ArrayList<>(pkg.providers.size());
        for (PackageParser.Provider provider : pkg.providers) {
            ParsedProvider parsedProvider = new ParsedProvider(provider);
            for (ProviderIntentInfo intent : parsedProvider.intents) {
                intent.provider = parsedProvider;
            }
            parsedProvider.owner = this;
            providers.add(parsedProvider);
        }
        services = new ArrayList<>(pkg.services.size());
        for (PackageParser.Service service : pkg.services) {
            ParsedService parsedService = new ParsedService(service);
            for (ServiceIntentInfo intent : parsedService.intents) {
                intent.service = parsedService;
            }
            parsedService.owner = this;
            services.add(parsedService);
        }
        // Instrumentation, permission and permission group wrappers get only an owner link,
        // because their filters are plain IntentInfo with no back-reference field.
        instrumentations = new ArrayList<>(pkg.instrumentation.size());
        for (PackageParser.Instrumentation instrumentation : pkg.instrumentation) {
            ParsedInstrumentation parsedInstrumentation = new ParsedInstrumentation(instrumentation);
            parsedInstrumentation.owner = this;
            instrumentations.add(parsedInstrumentation);
        }
        permissions = new ArrayList<>(pkg.permissions.size());
        for (PackageParser.Permission permission : pkg.permissions) {
            ParsedPermission parsedPermission = new ParsedPermission(permission);
            parsedPermission.owner = this;
            permissions.add(parsedPermission);
        }
        permissionGroups = new ArrayList<>(pkg.permissionGroups.size());
        for (PackageParser.PermissionGroup permissionGroup : pkg.permissionGroups) {
            ParsedPermissionGroup parsedPermissionGroup = new ParsedPermissionGroup(permissionGroup);
            parsedPermissionGroup.owner = this;
            permissionGroups.add(parsedPermissionGroup);
        }
        // Shares the parser's list rather than copying it.
        requestedPermissions = pkg.requestedPermissions;
        // Pie exposes signing data through mSigningDetails; earlier releases keep the signatures
        // in an mSignatures field, which is read by reflection.
        if (BuildCompat.isPie()) {
            signingDetails = new SigningDetails(pkg.mSigningDetails);
            mSignatures = signingDetails.signatures;
        } else {
            Signature[] legacySignatures = null;
            try {
                // If the field cannot be read, the exception is dropped and mSignatures ends up
                // null, so callers must allow for a null array.
                legacySignatures = (Signature[]) Reflector.with(pkg).field("mSignatures").get();
            } catch (ReflectiveOperationException ignored) {
            }
            mSignatures = legacySignatures;
        }

        // The remaining fields are taken straight from the parser; objects such as the Bundle and
        // applicationInfo are shared, not cloned.
        metaData = pkg.mAppMetaData;
        packageName = pkg.packageName;
        mPreferredOrder = pkg.mPreferredOrder;
        mSharedUserId = pkg.mSharedUserId;
        usesLibraries = pkg.usesLibraries;
        usesOptionalLibraries = pkg.usesOptionalLibraries;
        mVersionCode = pkg.mVersionCode;
        applicationInfo = pkg.applicationInfo;
        versionName = pkg.mVersionName;
        baseCodePath = pkg.baseCodePath;
        sharedUserLabel = pkg.mSharedUserLabel;
        configPreferences = pkg.configPreferences;
        reqFeatures = pkg.reqFeatures;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values carry file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Intent filters of each component are written in order.
        out.writeInt(activities.size());
        // Each component is written as className, metaData, info, filter count, then the filters,
        // which is the order ParsedComponent(Parcel) and its subclasses read back.
        for (ParsedActivity pa : activities) {
            out.writeString(pa.className);
            out.writeBundle(pa.metaData);
            out.writeParcelable(pa.info, flags);
            if (pa.intents != null) {
                int listSize = pa.intents.size();
                out.writeInt(listSize);
                // With filters [a, b, c] the parcel holds 3, a, b, c, and the reader appends them
                // in that order.
                while (listSize > 0) {
                    listSize--;
                    out.writeParcelable(pa.intents.get(pa.intents.size() - 1 - listSize), flags);
                }
            } else {
                // A component whose intents list is null is written with a count of 0, so on the
                // other side it comes back with an empty list instead of null.
                out.writeInt(0);
            }
        }
        out.writeInt(receivers.size());
        for (ParsedActivity pa : receivers) {
            out.writeString(pa.className);
            out.writeBundle(pa.metaData);
            out.writeParcelable(pa.info, flags);
            if (pa.intents != null) {
                int listSize = pa.intents.size();
                out.writeInt(listSize);
                // Same indexing as above: listSize counts down while size - 1 - listSize counts up
                // from 0, so the filters go out in list order.
                while (listSize > 0) {
                    listSize--;
                    out.writeParcelable(pa.intents.get(pa.intents.size() - 1 - listSize), flags);
                }
            } else {
                out.writeInt(0);
            }
        }
        out.writeInt(providers.size());
        for (ParsedProvider pa : providers) {
            out.writeString(pa.className);
            out.writeBundle(pa.metaData);
            out.writeParcelable(pa.info, flags);
            if (pa.intents != null) {
                int listSize = pa.intents.size();
                out.writeInt(listSize);
                while (listSize > 0) {
                    listSize--;
                    out.writeParcelable(pa.intents.get(pa.intents.size() - 1 - listSize), flags);
                }
            } else {
                out.writeInt(0);
            }
        }
        out.writeInt(services.size());
        for (ParsedService pa : services) {
            out.writeString(pa.className);
            out.writeBundle(pa.metaData);
            out.writeParcelable(pa.info, flags);
            if (pa.intents != null) {
                int listSize = pa.intents.size();
                out.writeInt(listSize);
                while (listSize > 0) {
                    listSize--;
                    out.writeParcelable(pa.intents.get(pa.intents.size() - 1 - listSize), flags);
                }
            } else {
                out.writeInt(0);
            }
        }
        out.writeInt(instrumentations.size());
        for (ParsedInstrumentation pa : instrumentations) {
            out.writeString(pa.className);
            out.writeBundle(pa.metaData);
            out.writeParcelable(pa.info, flags);
            // Filters here are plain IntentInfo, and the reader adds them to the list without
            // wrapping them in a subclass.
            if (pa.intents != null) {
                int listSize = pa.intents.size();
                out.writeInt(listSize);
                while (listSize > 0) {
                    listSize--;
                    out.writeParcelable(pa.intents.get(pa.intents.size() - 1 - listSize), flags);
                }
            } else {
                out.writeInt(0);
            }
        }
        out.writeInt(permissions.size());
        for (ParsedPermission pa : permissions) {
            out.writeString(pa.className);
            out.writeBundle(pa.metaData);
            out.writeParcelable(pa.info, flags);
            if (pa.intents != null) {
                int listSize = pa.intents.size();
                out.writeInt(listSize);
                while (listSize > 0) {
                    listSize--;
                    out.writeParcelable(pa.intents.get(pa.intents.size() - 1 - listSize), flags);
                }
            } else {
                out.writeInt(0);
            }
        }
        out.writeInt(permissionGroups.size());
        for (ParsedPermissionGroup pa : permissionGroups) {
            out.writeString(pa.className);
            out.writeBundle(pa.metaData);
            out.writeParcelable(pa.info, flags);
            if (pa.intents != null) {
                int listSize = pa.intents.size();
                out.writeInt(listSize);
                while (listSize > 0) {
                    listSize--;
                    out.writeParcelable(pa.intents.get(pa.intents.size() - 1 - listSize), flags);
                }
            } else {
                out.writeInt(0);
            }
        }
        // Written as a length-prefixed string list; the reader fills the existing
        // requestedPermissions list in place.
        out.writeStringList(requestedPermissions);
        // The signing block is written only on Pie and later; the reader checks the same
        // condition, so both ends must agree on it or every later field is read from the wrong
        // offset.
        if (BuildCompat.isPie()) {
            out.writeParcelable(signingDetails, flags);
        }
        // mSignatures is written separately even on Pie, where it duplicates the array inside
        // signingDetails.
        out.writeTypedArray(mSignatures, flags);
        out.writeBundle(metaData);
        out.writeString(packageName);
        out.writeInt(mPreferredOrder);
        out.writeString(mSharedUserId);
        out.writeStringList(usesLibraries);
        out.writeStringList(usesOptionalLibraries);
        out.writeInt(mVersionCode);
        out.writeParcelable(applicationInfo, flags);
        out.writeString(versionName);
        out.writeString(baseCodePath);
        out.writeInt(sharedUserLabel);
        // A null list is written as a -1 count and comes back as null.
        out.writeTypedList(configPreferences);
        out.writeTypedList(reqFeatures);
        // Written last; it must stay the last read in the Parcel constructor as well.
        out.writeParcelable(installOption, flags);
    }

    /**
     * True when the FLAG_SYSTEM bit is set in applicationInfo.flags; applicationInfo must be
     * non-null.
     */
    public boolean isSystem() {
        return (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    /**
     * Flag 2 on installOption accepts the package outright. With flag 1 set, the result depends on
     * the ending of nativeLibraryDir and whether FCore reports 64-bit. For example, a 64-bit
     * process with a directory ending in "arm64" gets true. A 32-bit process with the same
     * directory gets false, because "arm64" does not end with "arm". If neither flag is set, the
     * result is false.
     */
    public boolean isCompatibleWithAbi() {
        if (installOption.isFlag(2)) {
            return true;
        }
        if (installOption.isFlag(1)) {
            // An empty or null native library directory counts as incompatible whenever flag 1
            // decides the result.
            if (TextUtils.isEmpty(applicationInfo.nativeLibraryDir)) {
                return false;
            } else if (FCore.is64Bit() && applicationInfo.nativeLibraryDir.endsWith("arm64")) {
                return true;
            } else return !FCore.is64Bit() && applicationInfo.nativeLibraryDir.endsWith("arm");
        }
        return false;
    }

    /**
     * Rebuilds the package from a Parcel written by writeToParcel and restores the same owner and
     * filter back-links that the package constructor sets up. Each list is read as a count
     * followed by that many components.
     */
    public FPackage(Parcel parcel) {
        int listSize = parcel.readInt();
        activities = new ArrayList<>(listSize);
        while (listSize > 0) {
            listSize--;
            // ParsedActivity(Parcel) reads the component fields, info and its filters itself, so
            // this loop only links them to this package.
            ParsedActivity owner = new ParsedActivity(parcel);
            for (ActivityIntentInfo intent : owner.intents) {
                intent.activity = owner;
            }
            owner.owner = this;
            activities.add(owner);
        }
        listSize = parcel.readInt();
        receivers = new ArrayList<>(listSize);
        while (listSize > 0) {
            listSize--;
            ParsedActivity owner = new ParsedActivity(parcel);
            for (ActivityIntentInfo intent : owner.intents) {
                intent.activity = owner;
            }
            owner.owner = this;
            receivers.add(owner);
        }
        listSize = parcel.readInt();
        providers = new ArrayList<>(listSize);
        while (listSize > 0) {
            listSize--;
            ParsedProvider owner = new ParsedProvider(parcel);
            for (ProviderIntentInfo intent : owner.intents) {
                intent.provider = owner;
            }
            owner.owner = this;
            providers.add(owner);
        }
        listSize = parcel.readInt();
        services = new ArrayList<>(listSize);
        while (listSize > 0) {
            listSize--;
            ParsedService owner = new ParsedService(parcel);
            for (ServiceIntentInfo intent : owner.intents) {
                intent.service = owner;
            }
            owner.owner = this;
            services.add(owner);
        }
        listSize = parcel.readInt();
        instrumentations = new ArrayList<>(listSize);
        while (listSize > 0) {
            listSize--;
            ParsedInstrumentation ins = new ParsedInstrumentation(parcel);
            ins.owner = this;
            instrumentations.add(ins);
        }
        listSize = parcel.readInt();
        permissions = new ArrayList<>(listSize);
        while (listSize > 0) {
            listSize--;
            ParsedPermission per = new ParsedPermission(parcel);
            per.owner = this;
            permissions.add(per);
        }
        listSize = parcel.readInt();
        permissionGroups = new ArrayList<>(listSize);
        while (listSize > 0) {
            listSize--;
            ParsedPermissionGroup perg = new ParsedPermissionGroup(parcel);
            perg.owner = this;
            permissionGroups.add(perg);
        }
        // readStringList fills the list created by the field initializer instead of allocating a
        // new one, so requestedPermissions stays non-null after unparceling.
        parcel.readStringList(requestedPermissions);
        // Mirrors the version check in writeToParcel; on releases before Pie nothing is read here
        // and signingDetails stays null.
        if (BuildCompat.isPie()) {
            signingDetails = parcel.readParcelable(SigningDetails.class.getClassLoader());
        }
        mSignatures = parcel.createTypedArray(Signature.CREATOR);
        metaData = parcel.readBundle(Bundle.class.getClassLoader());
        packageName = parcel.readString();
        mPreferredOrder = parcel.readInt();
        mSharedUserId = parcel.readString();
        usesLibraries = parcel.createStringArrayList();
        usesOptionalLibraries = parcel.createStringArrayList();
        mVersionCode = parcel.readInt();
        applicationInfo = parcel.readParcelable(ApplicationInfo.class.getClassLoader());
        versionName = parcel.readString();
        baseCodePath = parcel.readString();
        sharedUserLabel = parcel.readInt();
        configPreferences = parcel.createTypedArrayList(ConfigurationInfo.CREATOR);
        reqFeatures = parcel.createTypedArrayList(FeatureInfo.CREATOR);
        // installOption is read last to match its position at the end of writeToParcel.
        installOption = parcel.readParcelable(InstallOption.class.getClassLoader());
    }

    /**
     * Lets Parcel.readParcelable and typed-list reads create FPackage instances through the Parcel
     * constructor.
     */
    public static final Creator<FPackage> CREATOR = new Creator<FPackage>() {
        @Override
        public FPackage createFromParcel(Parcel source) {
            return new FPackage(source);
        }

        @Override
        public FPackage[] newArray(int size) {
            return new FPackage[size];
        }
    };

    /**
     * Holds only a signature array taken from the framework's signing details, in a form that can
     * be put into a Parcel.
     */
    public static final class SigningDetails implements Parcelable {
        public static final Creator<SigningDetails> CREATOR = new Creator<SigningDetails>() {
            @Override
            public SigningDetails createFromParcel(Parcel source) {
                return new SigningDetails(source);
            }

            @Override
            public SigningDetails[] newArray(int size) {
                return new SigningDetails[size];
            }
        };
        public final Signature[] signatures;

        public SigningDetails(android.content.pm.PackageParser.SigningDetails host) {
            // When a signing history is present it is used in place of the current signatures;
            // otherwise signatures is used.
            if (host.pastSigningCertificates == null) {
                signatures = host.signatures;
            } else {
                signatures = host.pastSigningCertificates;
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only the array is written; the Parcel constructor reads it back with
            // Signature.CREATOR.
            dest.writeTypedArray(signatures, flags);
        }

        public SigningDetails(Parcel in) {
            signatures = in.createTypedArray(Signature.CREATOR);
        }
    }

    /**
     * Copies the display data of one framework intent filter together with the filter itself, so
     * it can cross a Parcel and serve as the base of the typed filter wrappers.
     */
    public static class IntentInfo implements Parcelable {
        public final IntentFilter filter;
        public final boolean hasDefault;
        public final int labelRes;
        public final String nonLocalizedLabel;
        public final int icon;
        public final int logo;
        public final int banner;

        public IntentInfo(android.content.pm.PackageParser.IntentInfo intentInfo) {
            // The framework IntentInfo is itself an IntentFilter, so the parsed object is kept as
            // the filter.
            filter = intentInfo;
            hasDefault = intentInfo.hasDefault;
            labelRes = intentInfo.labelRes;
            // The CharSequence label is turned into a String so it can be written with
            // writeString.
            nonLocalizedLabel =
                    (intentInfo.nonLocalizedLabel == null
                            ? null : intentInfo.nonLocalizedLabel.toString());
            icon = intentInfo.icon;
            logo = intentInfo.logo;
            banner = intentInfo.banner;
        }

        /**
         * Shares the filter object with the source instead of copying it; the typed wrappers use
         * this constructor to re-type an IntentInfo read from a Parcel.
         */
        public IntentInfo(IntentInfo intentInfo) {
            filter = intentInfo.filter;
            hasDefault = intentInfo.hasDefault;
            labelRes = intentInfo.labelRes;
            nonLocalizedLabel =
                    (intentInfo.nonLocalizedLabel == null
                            ? null : intentInfo.nonLocalizedLabel);
            icon = intentInfo.icon;
            logo = intentInfo.logo;
            banner = intentInfo.banner;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(filter, flags);
            dest.writeByte((byte) (hasDefault ? 1 : 0));
            dest.writeInt(labelRes);
            dest.writeString(nonLocalizedLabel);
            dest.writeInt(icon);
            dest.writeInt(logo);
            dest.writeInt(banner);
        }

        public IntentInfo(Parcel inp) {
            // The filter's class name is written into the Parcel by writeParcelable, and this
            // class loader is used to resolve it.
            filter = inp.readParcelable(FPackage.class.getClassLoader());
            hasDefault = inp.readByte() != 0;
            labelRes = inp.readInt();
            nonLocalizedLabel = inp.readString();
            icon = inp.readInt();
            logo = inp.readInt();
            banner = inp.readInt();
        }

        /**
         * readParcelable in the component constructors uses this to turn each written filter back
         * into an IntentInfo.
         */
        public static final Creator<IntentInfo> CREATOR
                = new Creator<IntentInfo>() {
            public IntentInfo createFromParcel(Parcel source) {
                return new IntentInfo(source);
            }

            public IntentInfo[] newArray(int size) {
                return new IntentInfo[size];
            }
        };
    }

    /**
     * A service filter whose service field is filled in by the FPackage constructors after the
     * wrapper is built.
     */
    public static class ServiceIntentInfo extends IntentInfo {
        public ParsedService service;

        public ServiceIntentInfo(android.content.pm.PackageParser.ServiceIntentInfo intentInfo) {
            super(intentInfo);
        }

        /**
         * Re-types an IntentInfo that was read from a Parcel, sharing its filter and fields.
         */
        public ServiceIntentInfo(IntentInfo intentInfo) {
            super(intentInfo);
        }

    }

    /**
     * A provider filter whose provider field is filled in by the FPackage constructors.
     */
    public static class ProviderIntentInfo extends IntentInfo {
        public ParsedProvider provider;

        public ProviderIntentInfo(android.content.pm.PackageParser.ProviderIntentInfo intentInfo) {
            super(intentInfo);
        }

        public ProviderIntentInfo(IntentInfo intentInfo) {
            super(intentInfo);
        }
    }

    /**
     * An activity or receiver filter whose activity field is filled in by the FPackage
     * constructors.
     */
    public static class ActivityIntentInfo extends IntentInfo {
        public ParsedActivity activity;

        public ActivityIntentInfo(android.content.pm.PackageParser.ActivityIntentInfo intentInfo) {
            super(intentInfo);
        }

        public ActivityIntentInfo(IntentInfo intentInfo) {
            super(intentInfo);
        }
    }

    /**
     * Shared part of every component wrapper. Subclass constructors fill intents, and the FPackage
     * constructors set owner afterwards.
     */
    public static class ParsedComponent<II extends IntentInfo> {
        public final String className;
        public final Bundle metaData;
        public ArrayList<II> intents;
        public FPackage owner;
        public ComponentName componentName;

        /**
         * Reads the first two entries that writeToParcel writes for each component; the subclass
         * then reads info and the filters.
         */
        public ParsedComponent(Parcel in) {
            className = in.readString();
            metaData = in.readBundle(Bundle.class.getClassLoader());
        }

        /**
         * Builds the ComponentName on first use from owner.packageName and className, and caches
         * it. owner must be set first. When className is null it returns null and tries again on
         * the next call.
         */
        public ComponentName getComponentName() {
            if (componentName != null) {
                return componentName;
            }
            if (className != null) {
                componentName = new ComponentName(owner.packageName, className);
            }
            return componentName;
        }

        /**
         * Takes the class name and the same metaData Bundle from the framework component.
         */
        public ParsedComponent(android.content.pm.PackageParser.Component<?> component) {
            className = component.className;
            metaData = component.metaData;
        }
    }

    /**
     * Used for both activities and receivers; info is their ActivityInfo.
     */
    public static final class ParsedActivity extends ParsedComponent<ActivityIntentInfo> {
        public final ActivityInfo info;

        /**
         * After the base fields it reads info, a filter count, and then that many IntentInfo
         * parcelables, each wrapped as an ActivityIntentInfo.
         */
        public ParsedActivity(Parcel in) {
            super(in);
            info = in.readParcelable(ActivityInfo.class.getClassLoader());
            int listSize = in.readInt();
            intents = new ArrayList<>(listSize);
            while (listSize > 0) {
                listSize--;
                // readParcelable returns a plain IntentInfo, so it is wrapped in an
                // ActivityIntentInfo, which gives it the activity back-link field.
                IntentInfo intentInfo = in.readParcelable(FPackage.class.getClassLoader());
                intents.add(new ActivityIntentInfo(intentInfo));
            }
        }

        /**
         * If the framework activity has no filter list, intents is left null here, and the
         * FPackage constructor iterates it right after this returns.
         */
        public ParsedActivity(PackageParser.Activity a) {
            super(a);
            info = a.info;
            ArrayList<ActivityIntentInfo> aa;
            if (a.intents != null) {
                int listSize = a.intents.size();
                intents = aa = new ArrayList<>(listSize);
                for (android.content.pm.PackageParser.ActivityIntentInfo intentInfo : a.intents) {
                    aa.add(new ActivityIntentInfo(intentInfo));
                }
            }
        }

    }

    /**
     * Wraps a framework service with its ServiceInfo and ServiceIntentInfo filters.
     */
    public static final class ParsedService extends ParsedComponent<ServiceIntentInfo> {
        public final ServiceInfo info;

        /**
         * Reads info, then a counted list of IntentInfo parcelables, each re-typed as a
         * ServiceIntentInfo.
         */
        public ParsedService(Parcel in) {
            super(in);
            info = in.readParcelable(ServiceInfo.class.getClassLoader());
            int listSize = in.readInt();
            intents = new ArrayList<>(listSize);
            while (listSize > 0) {
                listSize--;
                IntentInfo intentInfo = in.readParcelable(FPackage.class.getClassLoader());
                intents.add(new ServiceIntentInfo(intentInfo));
            }
        }


        /**
         * intents stays null when the framework service has no filter list.
         */
        public ParsedService(PackageParser.Service s) {
            super(s);
            info = s.info;
            ArrayList<ServiceIntentInfo> aa;
            if (s.intents != null) {
                int listSize = s.intents.size();
                intents = aa = new ArrayList<>(listSize);
                for (android.content.pm.PackageParser.ServiceIntentInfo intentInfo : s.intents) {
                    aa.add(new ServiceIntentInfo(intentInfo));
                }
            }
        }

    }

    /**
     * Wraps a framework content provider with its ProviderInfo and ProviderIntentInfo filters.
     */
    public static final class ParsedProvider extends ParsedComponent<ProviderIntentInfo> {
        public final ProviderInfo info;

        /**
         * Reads info, then a counted list of filters, each re-typed as a ProviderIntentInfo.
         */
        public ParsedProvider(Parcel in) {
            super(in);
            info = in.readParcelable(ProviderInfo.class.getClassLoader());
            int listSize = in.readInt();
            intents = new ArrayList<>(listSize);
            while (listSize > 0) {
                listSize--;
                IntentInfo intentInfo = in.readParcelable(FPackage.class.getClassLoader());
                intents.add(new ProviderIntentInfo(intentInfo));
            }
        }

        /**
         * intents stays null when the framework provider has no filter list.
         */
        public ParsedProvider(PackageParser.Provider p) {
            super(p);
            info = p.info;
            ArrayList<ProviderIntentInfo> aa;
            if (p.intents != null) {
                int listSize = p.intents.size();
                intents = aa = new ArrayList<>(listSize);
                for (android.content.pm.PackageParser.ProviderIntentInfo intentInfo : p.intents) {
                    aa.add(new ProviderIntentInfo(intentInfo));
                }
            }
        }

    }

    /**
     * Wraps a framework instrumentation entry; its filters are kept as plain IntentInfo with no
     * back-link.
     */
    public static final class ParsedInstrumentation extends ParsedComponent<IntentInfo> {
        public final InstrumentationInfo info;

        public ParsedInstrumentation(Parcel in) {
            super(in);
            info = in.readParcelable(InstrumentationInfo.class.getClassLoader());
            int listSize = in.readInt();
            intents = new ArrayList<>(listSize);
            while (listSize > 0) {
                listSize--;
                // Each filter is added exactly as readParcelable returns it, without re-typing.
                intents.add(in.readParcelable(FPackage.class.getClassLoader()));
            }
        }


        /**
         * intents stays null when the framework entry has no filter list.
         */
        public ParsedInstrumentation(PackageParser.Instrumentation p) {
            super(p);
            info = p.info;
            ArrayList<IntentInfo> aa;
            if (p.intents != null) {
                int listSize = p.intents.size();
                intents = aa = new ArrayList<>(listSize);
                for (android.content.pm.PackageParser.IntentInfo intentInfo : p.intents) {
                    aa.add(new IntentInfo(intentInfo));
                }
            }
        }

    }

    /**
     * Wraps a declared permission together with its PermissionInfo.
     */
    public static final class ParsedPermission extends ParsedComponent<IntentInfo> {
        public final PermissionInfo info;

        /**
         * Follows the same read order as the other components: base fields, info, filter count,
         * filters.
         */
        public ParsedPermission(Parcel in) {
            super(in);
            info = in.readParcelable(ParsedPermission.class.getClassLoader());
            int listSize = in.readInt();
            intents = new ArrayList<>(listSize);
            while (listSize > 0) {
                listSize--;
                intents.add(in.readParcelable(FPackage.class.getClassLoader()));
            }
        }


        public ParsedPermission(PackageParser.Permission p) {
            super(p);
            info = p.info;
            ArrayList<IntentInfo> aa;
            if (p.intents != null) {
                int listSize = p.intents.size();
                intents = aa = new ArrayList<>(listSize);
                for (android.content.pm.PackageParser.IntentInfo intentInfo : p.intents) {
                    aa.add(new IntentInfo(intentInfo));
                }
            }
        }

    }

    /**
     * Wraps a declared permission group together with its PermissionGroupInfo.
     */
    public static final class ParsedPermissionGroup extends ParsedComponent<IntentInfo> {
        public final PermissionGroupInfo info;

        /**
         * Follows the same read order as the other components: base fields, info, filter count,
         * filters.
         */
        public ParsedPermissionGroup(Parcel in) {
            super(in);
            info = in.readParcelable(ParsedPermissionGroup.class.getClassLoader());
            int listSize = in.readInt();
            intents = new ArrayList<>(listSize);
            while (listSize > 0) {
                listSize--;
                intents.add(in.readParcelable(FPackage.class.getClassLoader()));
            }
        }


        public ParsedPermissionGroup(PackageParser.PermissionGroup p) {
            super(p);
            info = p.info;
            ArrayList<IntentInfo> aa;
            if (p.intents != null) {
                int listSize = p.intents.size();
                intents = aa = new ArrayList<>(listSize);
                for (android.content.pm.PackageParser.IntentInfo intentInfo : p.intents) {
                    aa.add(new IntentInfo(intentInfo));
                }
            }
        }

    }
}
