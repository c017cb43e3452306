package cn.pelvirio.common.non;

public class NonUtil {

	private NonUtil() {}

	/**
	 * True when a value is there: not null, and for a string not empty.
	 */
	public static boolean isNotNon(Object obj) {
		if (obj instanceof String) {
			return !((String) obj).isEmpty();
		}
		return obj != null;
	}

}
