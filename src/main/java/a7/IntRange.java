package a7;

public final class IntRange extends a_2 {
    public static final Companion Companion = new Companion(null);
    /**
     * The shared empty instance, returned by getEmptyRange and Companion.getEMPTY.
     */
    private static final IntRange EMPTY = new IntRange(1, 0);

    public IntRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }

    public static final IntRange getEmptyRange() {
        return EMPTY;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof IntRange) {
            // All empty ranges are equal whatever their bounds, so 1..0 equals 5..2.
            return isEmpty() && ((IntRange) other).isEmpty() || (b() == ((IntRange) other).b() && d() == ((IntRange) other).d());
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (isEmpty()) {
            // Every empty range shares one hash, matching equals.
            return -1;
        }
        // For 2..5 this gives 2*31+5 = 67.
        return (b() * 31) + d();
    }

    @Override
    public boolean isEmpty() {
        return b() > d();
    }

    public boolean contains(int value) {
        return b() <= value && value <= d();
    }

    public Integer getEndInclusive() {
        return d();
    }

    public Integer getStart() {
        return b();
    }

    @Override
    public String toString() {
        return b() + ".." + d();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(v6.f_2 defaultConstructorMarker) {
            this();
        }

        public final IntRange getEMPTY() {
            return IntRange.getEmptyRange();
        }
    }
}
