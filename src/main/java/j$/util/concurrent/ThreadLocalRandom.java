/*
 * Supplies per-thread pseudo-random numbers: each thread gets its own instance from a ThreadLocal,
 * and current() seeds it on first use from a shared static seeder and a probe counter. Every value
 * comes from advancing the instance's seed by a fixed increment in nextSeed() and scrambling it
 * with mix64() or mix32(). Bounded variants reduce that output by masking for power-of-two ranges
 * and by rejection otherwise. The stream methods wrap spliterators whose tryAdvance calls
 * current() for each element, so values come from the thread that consumes the stream. Instances
 * refuse reseeding, and the probe can also be advanced with advanceProbe() by code in this
 * package.
 */
package j$.util.concurrent;


import java.io.ObjectStreamField;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.SecureRandom;
import java.util.Random;
import java.util.Spliterator;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.DoubleConsumer;
import java.util.function.IntConsumer;
import java.util.function.LongConsumer;
import java.util.stream.DoubleStream;
import java.util.stream.IntStream;
import java.util.stream.LongStream;
import java.util.stream.StreamSupport;

public class ThreadLocalRandom extends Random {

    /**
     * Shared counter that localInit() moves by a fixed step for each thread to produce its probe;
     * a result of 0 is mapped to 1 there.
     */
    private static final AtomicInteger probeGenerator = new AtomicInteger();

    /**
     * Shared source of per-thread seeds, set once in the static block. Each localInit() call bumps
     * it by a fixed step, so threads that start together still get different raw values, which
     * mix64() then spreads.
     */
    private static final AtomicLong seeder;

    /**
     * Returns the high 32 bits of the same two multiply-xorshift rounds that mix64() applies.
     */
    private static int mix32(long z) {
        z = (z ^ (z >>> 33)) * -49064778989728563L;
        z = (z ^ (z >>> 33)) * -4265267296055464877L;
        return (int) (z >>> 32);
    }

    /**
     * Two multiply-xorshift rounds and a final xorshift, so consecutive seeds, which differ only
     * by the increment in nextSeed(), give unrelated outputs. All 64 bits are returned, whereas
     * mix32() keeps only the high 32.
     */
    private static long mix64(long z) {
        z = (z ^ (z >>> 33)) * -49064778989728563L;
        z = (z ^ (z >>> 33)) * -4265267296055464877L;
        return z ^ (z >>> 33);
    }

    /**
     * Adds a fixed increment to this instance's seed and returns the new value. It is a plain
     * field update with no synchronization; callers reach the instance through the per-thread
     * localRandom, so each thread advances its own seed.
     */
    final long nextSeed() {
        return seed += -7046029254386353131L;
    }

    // false only while the superclass constructor runs, so its setSeed call is allowed
    boolean initialized = true;

    // this thread's seed, advanced by nextSeed()
    long seed;

    // probe value; zero until localInit() has run for this thread
    int probe;

    // spare Gaussian value left over from the last nextGaussian() call
    private static final ThreadLocal<Double> nextLocalGaussian;

    @Override
    protected int next(int bits) {
        // Keeps the top bits of the mixed value: for bits = 8 the shift is 56, which leaves a
        // value from 0 to 255. Random's inherited methods that call next() therefore draw from the
        // high bits of mix64().
        return (int) (mix64(nextSeed()) >>> (64 - bits));
    }

    @Override
    public boolean nextBoolean() {
        // Only the sign bit of the mixed int decides the result, so true and false each cover half
        // of the int range.
        return mix32(nextSeed()) < 0;
    }

    @Override
    public double nextDouble() {
        // Drops the low 11 bits, keeping 53, and multiplies them by a fixed factor to form the
        // double; internalNextDouble() builds its value with the same step.
        return (mix64(nextSeed()) >>> 11) * 1.1102230246251565E-16d;
    }

    @Override
    public float nextFloat() {
        // Keeps the top 24 bits of mix32() and multiplies them by a fixed float factor.
        return (mix32(nextSeed()) >>> 8) * 5.9604645E-8f;
    }

    @Override
    public double nextGaussian() {
        // The polar method yields two normal values for each accepted pair. The second is kept in
        // the static ThreadLocal, so the next call on the same thread returns it without drawing.
        // The spare belongs to the thread, not to the instance.
        Double saved = nextLocalGaussian.get();
        if (saved != null) {
            nextLocalGaussian.set(null);
            return saved.doubleValue();
        }
        double v1;
        double v2;
        double s;
        double sqrt;
        while (true) {
            v1 = (nextDouble() * 2.0d) - 1.0d;
            v2 = (nextDouble() * 2.0d) - 1.0d;
            s = (v2 * v2) + (v1 * v1);
            // Points on or outside the unit circle are drawn again. So is s = 0, because log(s)
            // and the division by s would give no finite factor there.
            if (s >= 1.0d || s == 0.0d) {
                continue;
            } else {
                sqrt = StrictMath.sqrt((StrictMath.log(s) * -2.0d) / s);
                nextLocalGaussian.set(new Double(v2 * sqrt));
                break;
            }
        }
        return v1 * sqrt;
    }

    @Override
    public int nextInt() {
        return mix32(nextSeed());
    }

    @Override
    public int nextInt(int bound) {
        if (bound <= 0) {
            throw new IllegalArgumentException("bound must be positive");
        }
        int r = mix32(nextSeed());
        int m = bound - 1;
        // Power-of-two bounds take the low bits directly: bound = 8 gives m = 7 and bound & m = 0,
        // so the result is r & 7. Other bounds, such as 10, take the remainder of the non-negative
        // r >>> 1 and redraw when needed.
        if ((bound & m) != 0) {
            while (true) {
                int limit = (r >>> 1) + m;
                int rem = (r >>> 1) % bound;
                // The sum (r >>> 1) + m - rem overflows past Integer.MAX_VALUE only in the last
                // partial block of size bound. Redrawing there keeps every remainder equally likely.
                if (limit - rem >= 0) {
                    return rem;
                }
                r = mix32(nextSeed());
            }
        } else {
            return m & r;
        }
    }

    @Override
    public long nextLong() {
        // Returns all 64 mixed bits with no range reduction.
        return mix64(nextSeed());
    }

    /**
     * Once the object is built, initialized is true and every call throws. While Random's constructor runs,
     * initialized still holds false and the call does nothing.
     */
    @Override
    public void setSeed(long seed) {
        if (this.initialized) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * The unbounded streams pass an origin greater than the bound, here Double.MAX_VALUE over 0.0,
     * so internalNextDouble() skips scaling. The fence Long.MAX_VALUE gives a stream that in
     * practice never ends.
     */
    @Override public DoubleStream doubles() {
        return StreamSupport.doubleStream(
                new RandomDoublesSpliterator(0,  Long.MAX_VALUE, Double.MAX_VALUE, 0.0), false);
    }

    /**
     * Same unbounded convention: origin Integer.MAX_VALUE over bound 0 makes internalNextInt()
     * return the raw mixed int.
     */
    @Override public IntStream ints()  {
        return  StreamSupport.intStream(
                        new  RandomIntsSpliterator(0, Long.MAX_VALUE, Integer.MAX_VALUE, 0), false);
    }

    /**
     * Origin Long.MAX_VALUE over bound 0 makes internalNextLong() return the raw mixed long.
     */
    @Override public LongStream longs() {
        return StreamSupport.longStream(new RandomLongsSpliterator(0, Long.MAX_VALUE, Long.MAX_VALUE, 0L), false);
    }

    @Override public DoubleStream doubles(double origin, double bound) {
        // Writing !(origin < bound) also rejects NaN for either argument, which a plain origin >=
        // bound test would let through.
        if (!(origin < bound))
            throw new IllegalArgumentException("bound must be greater than origin");
        return StreamSupport.doubleStream(
                new RandomDoublesSpliterator(0, Long.MAX_VALUE, origin, bound), false);
    }


    @Override public IntStream ints(int origin, int bound) {
        if (origin >= bound)
            throw new IllegalArgumentException("bound must be greater than origin");
        return StreamSupport.intStream(
                new RandomIntsSpliterator(0, Long.MAX_VALUE, origin, bound), false);
    }

    @Override public LongStream longs(long origin, long bound) {
        if (origin >= bound)
            throw new IllegalArgumentException("bound must be greater than origin");
        return StreamSupport.longStream(
                new RandomLongsSpliterator(0, Long.MAX_VALUE, origin, bound), false);
    }


  @Override public LongStream longs(long streamSize) {
      // A size of 0 is allowed and gives an empty stream: with index 0 and fence 0, tryAdvance
      // returns false at once.
      if (streamSize < 0L)
          throw new IllegalArgumentException("size must be non-negative");
      return StreamSupport.longStream(
              new RandomLongsSpliterator( 0, streamSize, Long.MAX_VALUE, 0L), false);
  }

/** Double stream of the given size. */
@Override
public DoubleStream doubles(long streamSize) {
    if (streamSize < 0L)
        throw new IllegalArgumentException("size must be non-negative");
    return StreamSupport.doubleStream( new RandomDoublesSpliterator(0, streamSize, Double.MAX_VALUE, 0.0), false);
}
   /** Int stream of the given size. */
   @Override
   public  IntStream ints(long streamSize) {
       if (streamSize < 0L)
           throw new IllegalArgumentException("size must be non-negative");
       return StreamSupport.intStream(
               new RandomIntsSpliterator(0, streamSize, Integer.MAX_VALUE, 0) , false);
   }

    /** Int stream of the given size, origin and bound. */
    @Override
    public IntStream ints(long streamSize, int origin, int bound) {
        if (streamSize < 0L)
            throw new IllegalArgumentException("size must be non-negative");
        if (origin >= bound)
            throw new IllegalArgumentException("bound must be greater than origin");
        return StreamSupport.intStream(
                new RandomIntsSpliterator(0, streamSize, origin, bound), false);
    }

    /** Double stream of the given size, origin, and bound. */
    @Override
    public DoubleStream doubles(long streamSize, double origin, double bound) {
        if (streamSize < 0L)
            throw new IllegalArgumentException("size must be non-negative");
        if (!(origin < bound))
            throw new IllegalArgumentException("bound must be greater than origin");
        return StreamSupport.doubleStream(
                new RandomDoublesSpliterator(0, streamSize, origin, bound), false);
    }

    /** Long stream of the given size, origin, and bound. */
    @Override
    public LongStream longs(long streamSize, long origin, long bound) {
        if (streamSize < 0L)
            throw new IllegalArgumentException("size must be non-negative");
        if (origin >= bound)
            throw new IllegalArgumentException("bound must be greater than origin");
        return StreamSupport.longStream(
                new RandomLongsSpliterator(0, streamSize, origin, bound), false);
    }

    /**
     * LocalRandomHolder uses this constructor; the argument only selects it and is ignored. Seed
     * and probe stay 0 until current() runs localInit().
     */
    ThreadLocalRandom(SecureRandomSeedAction tag) {
    }

    private ThreadLocalRandom() {
    }

    /**
     * Advances the given probe with an xorshift step and stores it for the current thread.
     */
    static final int advanceProbe(int probe) {
        // Each xorshift step is invertible and maps 0 to 0. A nonzero probe therefore stays
        // nonzero, and current() will not run localInit() again.
        int x = probe ^ probe << 13;
        x ^= x >>> 17;
        x ^= x << 5;
        localRandom.get().probe = x;
        return x;
    }

    /**
     * Returns the probe value of the current thread.
     */
    static final int getProbe() {
        // This is 0 if localInit() has not yet run for this thread.
        return localRandom.get().probe;
    }

    /**
     * Returns the current thread's {@code ThreadLocalRandom}.
     *
     * @return the current thread's {@code ThreadLocalRandom}
     */
    public static ThreadLocalRandom current() {
        ThreadLocalRandom current = localRandom.get();
        // A probe of 0 marks a thread whose seed and probe are not set yet, so the first call on
        // each thread runs localInit().
        if (current.probe == 0) {
            localInit();
        }
        return current;
    }

    static final void localInit() {
        // The counter moves by a fixed step on each call. A result of 0 is replaced by 1 because
        // current() treats probe 0 as not yet initialized.
        int probe = probeGenerator.addAndGet(-1640531527);
        if (probe == 0) {
            probe = 1;
        }
        // getAndAdd gives each thread a distinct raw value, and mix64() spreads it into the seed.
        // Seed and probe are then written to the calling thread's instance.
        long seed = mix64(seeder.getAndAdd(-4942790177534073029L));
        ThreadLocalRandom random = localRandom.get();
        random.seed = seed;
        random.probe = probe;
    }

    /**
     * Builds a double from 53 bits and scales it into the range only when origin < bound. The
     * unbounded doubles() streams pass origin >= bound and get the unscaled value.
     */
    final double internalNextDouble(double origin, double bound) {
        double r = (nextLong() >>> 11) * 1.1102230246251565E-16d;
        if (origin < bound) {
            r = (r * (bound - origin)) + origin;
            // Rounding in r * (bound - origin) + origin can land exactly on bound. The code then
            // returns the double whose bit pattern is one less than bound's.
            if (r >= bound) {
                return Double.longBitsToDouble(Double.doubleToLongBits(bound) - 1);
            }
        }
        return r;
    }

    final int internalNextInt(int origin, int bound) {
        // n = bound - origin can overflow. For example, origin = -2000000000 and bound =
        // 2000000000 span 4000000000, which wraps to a negative int, so that case takes the
        // rejection loop rather than the remainder path.
        int n = bound - origin;
        int r = mix32(nextSeed());
        if (origin < bound) {
            int m = n - 1;
            if ((n & m) != 0) {
                if (n > 0) {
                    // Same remainder-and-redraw rule as nextInt(bound), applied to u = r >>> 1,
                    // which is never negative. Only u is redrawn here; the result is shifted by
                    // origin at the end.
                    int u = r >>> 1;
                    while (true) {
                        int limit = u + m;
                        int rem = u % n;
                        if (limit - rem >= 0) {
                            r = rem;
                            break;
                        }
                        u = mix32(nextSeed()) >>> 1;
                    }
                } else {
                    // range does not fit in an int: reject values outside it
                    while (true) {
                        if (r >= origin) {
                            if (r < bound) {
                                break;
                            }
                        }
                        r = mix32(nextSeed());
                    }
                    return r;
                }
            } else {
                // Power-of-two range: n = 16 gives m = 15, so r & 15 falls in 0 to 15 before
                // origin is added.
                r &= m;
            }
            return r + origin;
        }
        // With origin >= bound, as the unbounded ints() streams pass, the raw mixed int is
        // returned.
        return r;
    }

    /**
     * This is the long version of internalNextInt(), with the same overflow and rejection rules.
     */
    final long internalNextLong(long origin, long bound) {
        long r = mix64(nextSeed());
        if (origin < bound) {
            long n = bound - origin;
            long m = n - 1;
            if ((n & m) != 0) {
                if (n > 0) {
                    while (true) {
                        long u = r >>> 1;
                        long limit = u + m;
                        long rem = u % n;
                        if (limit - rem >= 0) {
                            r = rem;
                            break;
                        }
                        // Here the redraw replaces r, and u is recomputed from it at the top of
                        // the loop.
                        r = mix64(nextSeed());
                    }
                } else {
                    // range does not fit in a long: reject values outside it
                    while (true) {
                        if (r >= origin) {
                            if (r < bound) {
                                break;
                            }
                        }
                        r = mix64(nextSeed());
                    }
                    return r;
                }
            } else {
                r &= m;
            }
            return origin + r;
        }
        return r;
    }

    // holds each thread's instance
    private static final ThreadLocal<ThreadLocalRandom> localRandom;

    static {
        // When the system property java.util.secureRandomSeed is true, the initial seed comes from
        // SecureRandom. Otherwise it is built by mixing wall-clock time and nanoTime.
        boolean useSecureSeed = AccessController.doPrivileged(new SecureRandomSeedAction());
        long initialSeed = 0;
        if (useSecureSeed) {
            byte[] seed = SecureRandom.getSeed(8);
            initialSeed = 255 & ((long) seed[0]);
            // Packs the 8 bytes big-endian into a long. The mask with 255 stops sign extension, so
            // a byte of -1 adds 255 instead of setting every higher bit.
            for (int idx = 1; idx < 8; idx++) {
                initialSeed = (initialSeed << 8) | (255 & ((long) seed[idx]));
            }
        } else {
            initialSeed = mix64(System.currentTimeMillis()) ^ mix64(System.nanoTime());
        }
        seeder = new AtomicLong(initialSeed);
        nextLocalGaussian = new ThreadLocal<>();
        localRandom = new LocalRandomHolder();
        new ObjectStreamField("rnd", long.class);
        new ObjectStreamField("initialized", boolean.class);
    }

    /** Reads java.util.secureRandomSeed; also tags the constructor that LocalRandomHolder uses. */
    static final class SecureRandomSeedAction implements PrivilegedAction<Boolean> {
        @Override
        public Boolean run() {
            // Boolean.getBoolean is true only when the property equals "true", ignoring case; an
            // unset property gives false.
            return Boolean.getBoolean("java.util.secureRandomSeed");
        }
    }

    /** Gives each thread its own instance, seeded lazily by current(). */
    static final class LocalRandomHolder extends ThreadLocal<ThreadLocalRandom> {
        @Override
        protected ThreadLocalRandom initialValue() {
            return new ThreadLocalRandom(null);
        }
    }

    /** Doubles in [origin, bound) for the positions index to fence. */
    static final class RandomDoublesSpliterator implements Spliterator.OfDouble {
        long index;
        final long fence;
        final double origin;
        final double bound;

        RandomDoublesSpliterator(long index, long fence, double origin, double bound) {
            this.index = index;
            this.fence = fence;
            this.origin = origin;
            this.bound = bound;
        }

        @Override
        public RandomDoublesSpliterator trySplit() {
            // Splits off the lower half: index 0 and fence 10 give m = 5, returning [0, 5) while
            // this spliterator keeps [5, 10). With one position or none left, m <= i and null is
            // returned.
            long i = index, m = (i + fence) >>> 1;
            return (m <= i) ? null : new RandomDoublesSpliterator(i, index = m, origin, bound);
        }

        @Override
        public long estimateSize() {
            return fence - index;
        }

        @Override
        public int characteristics() {
            // The reported size stays exact because each split divides index..fence between the
            // two halves.
            return SIZED | SUBSIZED | NONNULL | IMMUTABLE;
        }

        @Override
        public boolean tryAdvance(DoubleConsumer consumer) {
            if (index >= fence) {
                return false;
            }
            // Calls current() for every element, so the value comes from the consuming thread's
            // generator and never from the instance that built the stream.
            consumer.accept(current().internalNextDouble(origin, bound));
            index++;
            return true;
        }
    }

    /** Ints in [origin, bound) for the positions index to fence. */
    static final class RandomIntsSpliterator implements Spliterator.OfInt {
        long index;
        final long fence;
        final int origin;
        final int bound;

        RandomIntsSpliterator(long index, long fence, int origin, int bound) {
            this.index = index;
            this.fence = fence;
            this.origin = origin;
            this.bound = bound;
        }

        @Override
        public RandomIntsSpliterator trySplit() {
            // Same halving as the doubles spliterator; the split-off part gets the lower
            // positions.
            long i = index, m = (i + fence) >>> 1;
            return (m <= i) ? null : new RandomIntsSpliterator(i, index = m, origin, bound);
        }

        @Override
        public long estimateSize() {
            return fence - index;
        }

        @Override
        public int characteristics() {
            return SIZED | SUBSIZED | NONNULL | IMMUTABLE;
        }

        @Override
        public boolean tryAdvance(IntConsumer consumer) {
            if (index >= fence) {
                return false;
            }
            // As with doubles, each element comes from current() on the consuming thread; origin
            // >= bound gives unbounded ints.
            consumer.accept(current().internalNextInt(origin, bound));
            index++;
            return true;
        }
    }

    /** Longs in [origin, bound) for the positions index to fence. */
    static final class RandomLongsSpliterator implements Spliterator.OfLong {
        long index;
        final long fence;
        final long origin;
        final long bound;

        RandomLongsSpliterator(long index, long fence, long origin, long bound) {
            this.index = index;
            this.fence = fence;
            this.origin = origin;
            this.bound = bound;
        }

        @Override
        public RandomLongsSpliterator trySplit() {
            // Same halving rule: index 0 and fence 4 give [0, 2) to the new spliterator and leave
            // [2, 4) here.
            long i = index, m = (i + fence) >>> 1;
            return (m <= i) ? null : new RandomLongsSpliterator(i, index = m, origin, bound);
        }

        @Override
        public long estimateSize() {
            return fence - index;
        }

        @Override
        public int characteristics() {
            return SIZED | SUBSIZED | NONNULL | IMMUTABLE;
        }

        @Override
        public boolean tryAdvance(LongConsumer consumer) {
            if (index >= fence) {
                return false;
            }
            // Each element comes from current() on the consuming thread; origin >= bound gives
            // unbounded longs.
            consumer.accept(current().internalNextLong(origin, bound));
            index++;
            return true;
        }
    }
}
