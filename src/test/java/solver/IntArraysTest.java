/*
 * Pins IntArrays' helpers at their edges, including the exceptions they throw.
 */
package solver;

import static org.junit.Assert.*;

import org.junit.Test;

public class IntArraysTest {

    @Test
    public void isEqualRejectsZeroFirst() {
        assertTrue(IntArrays.isEqual(3, 3));
        assertFalse(IntArrays.isEqual(3, 0));
        // A first argument of zero throws instead of comparing; a zero second argument just
        // compares unequal.
        assertThrows(NullPointerException.class, () -> IntArrays.isEqual(0, 0));
    }

    @Test
    public void copyPrefixTakesFirstValues() {
        assertArrayEquals(new int[] {1, 2, 3}, IntArrays.copyPrefix(3));
        assertArrayEquals(new int[0], IntArrays.copyPrefix(0));
        // sequence holds 15 values: a prefix of 15 is all of it, 16 runs past its end, and a
        // negative length cannot be allocated.
        assertArrayEquals(IntArrays.sequence, IntArrays.copyPrefix(15));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> IntArrays.copyPrefix(16));
        assertThrows(NegativeArraySizeException.class, () -> IntArrays.copyPrefix(-1));
    }

    @Test
    public void decrementRejectsZero() {
        assertEquals(4, IntArrays.decrement(5));
        assertEquals(-2, IntArrays.decrement(-1));
        // Other values drop by one, but zero throws.
        assertThrows(NullPointerException.class, () -> IntArrays.decrement(0));
    }
}
