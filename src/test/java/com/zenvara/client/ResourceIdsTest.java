package com.zenvara.client;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The code holds resource ids as numbers (StringResources2, StyleResources, ...): they must name the app's resources. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void heldIdsNameTheAppResources() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        assertEquals("com.zenvara.client:string/app_name", resources.getResourceName(StringResources2.app_name));
        assertEquals("com.zenvara.client:style/AppTheme", resources.getResourceName(StyleResources.AppTheme));
    }
}
