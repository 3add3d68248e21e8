/*
 * Walks every nested class of R by reflection and checks that each int constant resolves in the
 * packaged resources to the same type and entry name. The total count is asserted too, so adding
 * or removing a constant makes the test fail.
 */
package com.fenvirix.Qapp0000000300000007;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

	@Test
	public void everyConstantOfRNamesTheSameResourceInTheApk() throws Exception {
		Resources resources = RuntimeEnvironment.getApplication().getResources();
		int iCount = 0;
		for (Class<?> type : R.class.getDeclaredClasses()) {
			for (Field field : type.getFields()) {
				int id = field.getInt(null);
				assertEquals(type.getSimpleName() + "/" + field.getName(), resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id));
				iCount++;
			}
		}
		// The fixed total catches constants added or removed without updating this test.
		assertEquals(170, iCount);
	}
}
