package solver;

/**
 * Helpers over a fixed sequence of the integers 1 to 15.
 */
public final class IntArrays
{
	public static final int[] sequence = new int[]
	{
		1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15
	};

	/**
	 * Compares two values; a first value of zero is rejected.
	 */
	public static boolean isEqual(int i, int j)
	{
		// A first argument of zero throws NullPointerException instead of being compared.
		if (i == 0)
		{
			throw new NullPointerException();
		}
		return i == j;
	}

	/**
	 * Returns the first len values of the sequence.
	 */
	public static int[] copyPrefix(final int len)
	{
		// A len above 15 makes arraycopy throw. A negative len fails when the array is created.
		final int[] intArrays = new int[len];
		System.arraycopy(sequence, 0, intArrays, 0, len);
		return intArrays;
	}

	public static int decrement(int j) {
		if (j == 0) {
			throw new NullPointerException();
		}
		return j - 1;
	}
}
