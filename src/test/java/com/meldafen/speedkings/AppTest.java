/*
 * Checks under Robolectric that the built app's manifest and resources match what the build
 * expects. Each test reads the same application context: package info against BuildConfig, the
 * messaging permission's declaration and request, then every generated resource id of the app and
 * the Unity Ads library.
 */
package com.meldafen.speedkings;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import java.lang.reflect.Field;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * JUnit builds a new instance per test, so each test gets this context afresh.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void hostLoadsTheAppIdentity() throws Exception {
		PackageInfo info = app.getPackageManager().getPackageInfo(BuildConfig.APPLICATION_ID, 0);
		assertEquals(BuildConfig.VERSION_CODE, info.versionCode);
		assertEquals(BuildConfig.VERSION_NAME, info.versionName);
		assertEquals(R.string.app_name, info.applicationInfo.labelRes);
		assertEquals(R.drawable.app_icon, info.applicationInfo.icon);
	}

	@Test
	public void appDeclaresAndRequestsTheMessagingPermission() throws Exception {
		PackageManager pm = app.getPackageManager();
		PermissionInfo permission = pm.getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0);
		// getProtection drops flag bits, so this passes for signature protection whatever extra
		// flags are set.
		assertEquals(PermissionInfo.PROTECTION_SIGNATURE, permission.getProtection());
		String[] requested = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
		assertTrue(Arrays.asList(requested).contains(Manifest.permission.C2D_MESSAGE));
	}

	@Test
	public void everyIdOfBothRClassesResolvesToItsResource() throws Exception {
		Resources res = app.getResources();
		for (Class<?> r : new Class<?>[] {R.class, com.unity3d.ads.R.class}) {
			for (Class<?> type : r.getClasses()) {
				for (Field field : type.getFields()) {
					// Null works because generated ids are static fields; each id must map back to
					// its nested class and field names.
					int id = field.getInt(null);
					assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
					assertEquals(field.getName(), res.getResourceEntryName(id));
					TypedValue value = new TypedValue();
					// Passing true follows references, so an alias is checked by its final value;
					// a null coercion also fails below.
					res.getValue(id, value, true);
					assertFalse(field.getName(), TextUtils.isEmpty(value.coerceToString()));
				}
			}
		}
	}
}
