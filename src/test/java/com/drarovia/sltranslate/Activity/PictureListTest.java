/*
 * Checks two picture list screens. Each must hold 100 rows whose first and last images come from
 * the expected drawables, and its back image must finish the activity. The first screen spans
 * sluotrans101 to sluotrans200, and the second spans sluotrans201 to sluotrans300.
 */
package com.drarovia.sltranslate.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.ListView;

import com.drarovia.sltranslate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PictureListTest {
    private static void assertList(Activity activity, int first, int last) {
        ListView list = activity.findViewById(R.id.list_view);
        // Exactly 100 rows, so positions 0 and 99 are the two ends of the list.
        assertEquals(100, list.getAdapter().getCount());
        ImageView firstImage = list.getAdapter().getView(0, null, list).findViewById(R.id.id_img);
        ImageView lastImage = list.getAdapter().getView(99, null, list).findViewById(R.id.id_img);
        // getCreatedFromResId reports the resource a drawable was loaded from, so the check does
        // not depend on pixels.
        assertEquals(first, shadowOf(firstImage.getDrawable()).getCreatedFromResId());
        assertEquals(last, shadowOf(lastImage.getDrawable()).getCreatedFromResId());
        activity.findViewById(R.id.back_image_view).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bothListsShowTheirHundredPicturesInOrderAndBackCloses() {
        assertList(Robolectric.buildActivity(sluotransDevActivity001.class).setup().get(),
                R.drawable.sluotrans101, R.drawable.sluotrans200);
        assertList(Robolectric.buildActivity(sluotransDevActivity002.class).setup().get(),
                R.drawable.sluotrans201, R.drawable.sluotrans300);
    }
}
