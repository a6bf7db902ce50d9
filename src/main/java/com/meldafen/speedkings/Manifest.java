/*
 * Exposes one permission name as a compile-time string constant, grouped under a nested permission
 * class.
 */
package com.meldafen.speedkings;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.meldafen.speedkings.permission.C2D_MESSAGE";
	}
}
