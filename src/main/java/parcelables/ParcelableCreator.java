/*
 * Rebuilds parcelled objects by kind; only kind 24 is handled, and any other kind throws in both
 * methods.
 */
package parcelables;

import android.os.Parcel;
import android.os.Parcelable;

import com.syrino.android.data.models.MemberMention;

/**
 * Parcelable creators; kind 24 reads a MemberMention written with writeSerializable.
 */
@SuppressWarnings("unchecked")
public final class ParcelableCreator<T> implements Parcelable.Creator<T>
{
    public final int kind;

    public ParcelableCreator(int kind)
    {
        this.kind = kind;
    }

    @Override
    public T createFromParcel(Parcel source)
    {
        switch (kind)
        {
            // Reads the object back with readSerializable, so it must have been written with
            // writeSerializable in the same order, then casts it to T unchecked.
            case 24: return (T) (MemberMention) source.readSerializable();
            default: throw new IllegalStateException("Unknown parcelable creator kind " + kind);
        }
    }

    @Override
    public T[] newArray(int size)
    {
        switch (kind)
        {
            // Returns a MemberMention array of the given size, all null, cast to T's array type
            // for the parcel framework to fill.
            case 24: return (T[]) new MemberMention[size];
            default: throw new IllegalStateException("Unknown parcelable creator kind " + kind);
        }
    }
}
