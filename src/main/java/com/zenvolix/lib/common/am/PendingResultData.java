/*
 * Captures a BroadcastReceiver.PendingResult as plain fields so it can be parcelled, and build
 * turns the fields back into a PendingResult. The result code, data, extras and sending user come
 * from public getters. The ordered and sticky hints and the token are read from the object's
 * fields through a BlackReflection mirror. The token is written as a strong binder, so the rebuilt
 * result holds the same binder as the original.
 */
package com.zenvolix.lib.common.am;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.zenvolix.mirror.android.content.BroadcastReceiverPendingResultContext;

import top.niunaijun.blackreflection.BlackReflection;

/**
 * A broadcast's pending result as it travels between processes, to be rebuilt where the box app's receiver
 * runs.
 */
public final class PendingResultData implements Parcelable {
    public final int resultCode;
    public final String resultData;
    public final Bundle resultExtras;
    public final boolean ordered;
    public final boolean sticky;
    public final IBinder token;
    public final int sendingUser;

    public PendingResultData(BroadcastReceiver.PendingResult result) {
        resultCode = result.getResultCode();
        resultData = result.getResultData();
        // Passing false returns the existing extras without creating an empty Bundle, so
        // resultExtras may be null.
        resultExtras = result.getResultExtras(false);
        BroadcastReceiverPendingResultContext fields =
                BlackReflection.create(BroadcastReceiverPendingResultContext.class, result, false);
        ordered = fields.mOrderedHint();
        sticky = fields.mInitialStickyHint();
        token = fields.mToken();
        sendingUser = result.getSendingUserId();
    }

    public BroadcastReceiver.PendingResult build() {
        // The result is always rebuilt as TYPE_COMPONENT, whatever type the original had, with 0
        // as the last argument.
        return new BroadcastReceiver.PendingResult(resultCode, resultData, resultExtras,
                BroadcastReceiver.PendingResult.TYPE_COMPONENT, ordered, sticky, token, sendingUser, 0);
    }

    private PendingResultData(Parcel in) {
        resultCode = in.readInt();
        resultData = in.readString();
        // Reads in the same order writeToParcel writes. The bundle is read with this class's
        // loader.
        resultExtras = in.readBundle(getClass().getClassLoader());
        ordered = in.readInt() != 0;
        sticky = in.readInt() != 0;
        token = in.readStrongBinder();
        sendingUser = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resultCode);
        dest.writeString(resultData);
        dest.writeBundle(resultExtras);
        dest.writeInt(ordered ? 1 : 0);
        dest.writeInt(sticky ? 1 : 0);
        dest.writeStrongBinder(token);
        dest.writeInt(sendingUser);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PendingResultData> CREATOR = new Creator<PendingResultData>() {
        @Override
        public PendingResultData createFromParcel(Parcel source) {
            return new PendingResultData(source);
        }

        @Override
        public PendingResultData[] newArray(int size) {
            return new PendingResultData[size];
        }
    };
}
