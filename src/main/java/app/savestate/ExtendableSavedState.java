/*
 * Saves a view's parent state plus any number of named Bundles into one Parcelable, so separate
 * parts can each keep their own state under their own string key. writeToParcel writes the parent
 * state, a count, the keys and then the Bundles. The Parcel constructor reads them back in that
 * same order, so the two must change together.
 */
package app.savestate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

public final class ExtendableSavedState extends AbsSavedState {
   
    /**
     * The one-argument createFromParcel passes a null class loader to the Parcel constructor.
     */
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR =
            new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
                @Override
                public ExtendableSavedState createFromParcel(Parcel in) {
                    return new ExtendableSavedState(in, null);
                }

                @Override
                public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
                    return new ExtendableSavedState(in, loader);
                }

                @Override
                public ExtendableSavedState[] newArray(int size) {
                    return new ExtendableSavedState[size];
                }
            };

    /**
     * Callers add and read entries directly; the field is final but the map itself can still be
     * changed.
     */
    public final SimpleArrayMap<String, Bundle> states;


    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        states = new SimpleArrayMap<>();
    }

    public ExtendableSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // The arrays are sized from this count because readStringArray and readTypedArray fill a
        // given array whose length must match the one written.
        int size = source.readInt();

        String[] keys = new String[size];
        source.readStringArray(keys);
        Bundle[] states = new Bundle[size];
        source.readTypedArray(states, Bundle.CREATOR);



        this.states = new SimpleArrayMap<>(size);
        // Keys and Bundles pair up by index: for two saved entries the parcel holds 2, then both
        // keys, then both Bundles, and entry i gets keys[i] with states[i].
        for (int i = 0; i < size; i++) {
            this.states.put(keys[i],states[i]);
        }

    }

    @Override
    public String toString() {
        return "ExtendableSavedState{"
                + Integer.toHexString(System.identityHashCode(this))
                + " states=" + states
                + "}";
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written first because the AbsSavedState Parcel constructor reads the parent state before
        // anything else.
        dest.writeParcelable(this.getSuperState(), flags);
        int size = states.size();
        dest.writeInt(size);
        String[] keys = new String[size];
        Bundle[] values = new Bundle[size];
        // Copies in the map's index order, so keys[i] and values[i] always describe the same
        // entry.
        for (int i = 0; i < size; i++) {
            keys[i]= states.keyAt(i);
            values[i] = states.valueAt(i);
        }
        dest.writeStringArray(keys);
        dest.writeTypedArray(values,0);

    }
}
