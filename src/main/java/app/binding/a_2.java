/*
 * Immutable value holding five settings, which toString labels as storage size, batch size,
 * critical-section timeout, clean-up age and blob size per row. Accessors do not follow field
 * names: a returns d, b returns e_4, c returns c, d returns f and e returns b. equals compares
 * through these accessors, so it matches any e_2 with the same values.
 */
package app.binding;

public final class a_2 extends e_2 {
    public final int d;
    public final long e_4;
    public final int c;
    public final long b;
    public final int f;

    public a_2(
            long b,
            int c,
            int d,
            long e_4,
            int f) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.e_4 = e_4;
        this.f = f;
    }

    @Override
    public int a() {
        return d;
    }

    @Override
    public long b() {
        return e_4;
    }

    @Override
    public int c() {
        return c;
    }

    @Override
    public int d() {
        return f;
    }

    @Override
    public long e() {
        return b;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof e_2) {
            e_2 that = (e_2) o;
            return (this.b == that.e())
                    && (this.c == that.c())
                    && (this.d == that.a())
                    && (this.e_4 == that.b())
                    && (this.f == that.d());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Longs are folded to 32 bits by xoring their two halves. For example, b equal to
        // 4294967297 becomes 1 xor 4294967297, whose low 32 bits are 0.
        h ^= (int) ((this.b >>> 32) ^ this.b);
        h *= 1000003;
        h ^= this.c;
        h *= 1000003;
        h ^= this.d;
        h *= 1000003;
        h ^= (int) ((this.e_4 >>> 32) ^ this.e_4);
        h *= 1000003;
        h ^= this.f;
        return h;
    }

    @Override
    public String toString() {
        return "EventStoreConfig{"
                + "maxStorageSizeInBytes=" + b
                + ", "
                + "loadBatchSize="
                + c
                + ", "
                + "criticalSectionEnterTimeoutMs="
                + d
                + ", "
                + "eventCleanUpAge="
                + e_4
                + ", "
                + "maxBlobByteSizePerRow="
                + f
                + "}";
    }
}
