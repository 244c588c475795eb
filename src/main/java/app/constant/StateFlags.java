/*
 * Groups three int state codes (idle, loading and done, valued 0 to 2) in a class that cannot be
 * instantiated, plus Marker, a source-only annotation with no members.
 */
package app.constant;

import androidx.annotation.RestrictTo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class StateFlags {

	@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
	@Retention(RetentionPolicy.SOURCE)
	public @interface Marker {
	}

	public static final int STATE_IDLE = 0;
	public static final int STATE_LOADING = 1;
	public static final int STATE_DONE = 2;

	private StateFlags() {
	}
}
