/*
 * Round-trips an ExtendableSavedState through a Parcel and checks that both keyed bundles and the
 * wrapped super state come back intact. The state is written, the parcel is rewound and the state
 * is read back through CREATOR before any assertion runs. StartApp.reset then clears the static
 * singletons so the next test starts as a fresh process would.
 */
package app.savestate;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import com.mellavo.fldfloatingdictionary.StartApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExtendableSavedStateTest {

    @After
    public void tearDown() throws Exception {
        StartApp.reset();
    }

    @Test
    public void keyedBundlesAndSuperStateSurviveParcel() {
        Bundle superState = new Bundle();
        superState.putString("super", "kept");
        ExtendableSavedState state = new ExtendableSavedState(superState);
        Bundle first = new Bundle();
        first.putInt("n", 1);
        Bundle second = new Bundle();
        second.putString("s", "two");
        state.states.put("first", first);
        state.states.put("second", second);

        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Without rewinding to 0, createFromParcel would start reading at the end of the written
        // data.
        parcel.setDataPosition(0);
        ExtendableSavedState read = ExtendableSavedState.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(2, read.states.size());
        assertEquals(1, read.states.get("first").getInt("n"));
        assertEquals("two", read.states.get("second").getString("s"));
        assertEquals("kept", ((Bundle) read.getSuperState()).getString("super"));
    }
}
