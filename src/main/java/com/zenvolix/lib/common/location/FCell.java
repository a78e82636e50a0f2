/*
 * A mutable, parcelable set of cell identity numbers plus a network type. Every field is 0 until
 * it is set. The creator reads the nine ints back in the exact order writeToParcel writes them, so
 * a new field must be added at the same position in both methods.
 */
package com.zenvolix.lib.common.location;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A fake cell tower: the GSM/UMTS identity (mcc, mnc, psc, lac, cid) or the CDMA one (base station,
 * system and network id), with the network type.
 */
public final class FCell implements Parcelable {
    public int type;
    public int mcc;
    public int mnc;
    public int psc;
    public int lac;
    public int cid;
    public int baseStationId;
    public int systemId;
    public int networkId;

    public FCell() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // type goes first. Each field is one int, so the parcel is always nine ints with no
        // presence markers, and an unset cell parcels as nine zeros.
        dest.writeInt(type);
        dest.writeInt(mcc);
        dest.writeInt(mnc);
        dest.writeInt(psc);
        dest.writeInt(lac);
        dest.writeInt(cid);
        dest.writeInt(baseStationId);
        dest.writeInt(systemId);
        dest.writeInt(networkId);
    }

    public static final Creator<FCell> CREATOR = new Creator<FCell>() {
        @Override
        public FCell createFromParcel(Parcel source) {
            FCell cell = new FCell();
            cell.type = source.readInt();
            cell.mcc = source.readInt();
            cell.mnc = source.readInt();
            cell.psc = source.readInt();
            cell.lac = source.readInt();
            cell.cid = source.readInt();
            cell.baseStationId = source.readInt();
            cell.systemId = source.readInt();
            cell.networkId = source.readInt();
            return cell;
        }

        @Override
        public FCell[] newArray(int size) {
            return new FCell[size];
        }
    };
}
