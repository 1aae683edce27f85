/*
 * Abstract base for sinks that hand each incoming element to a wrapped consumer and produce no
 * result. Four nested subclasses wrap a double, int, long or object consumer. The boolean fixed at
 * construction decides what b reports and which helper c builds and invokes. d passes the work to
 * a sink obtained from s0. c, d and get each return null, so callers see only the consumer's side
 * effects.
 */
package j$.util.stream;

import j$.util.Spliterator;
import j$.util.function.Consumer;
import j$.util.function.E;

import java.util.Objects;

abstract class y1<T> implements i3<T, Void>, j3<T, Void> {
    /**
     * Set once by the constructor. True makes b return 0 and makes c use z1 with this sink. False
     * makes b return V2.r and makes c use A1 with the sink from v.s0(this).
     */
    private final boolean a;

    /**
     * Boxed values from accept(Object) go through e to S1.a, while primitive doubles go straight
     * to the wrapped consumer.
     */
    static final class a extends y1<Double> implements C2.e {
        final j$.util.function.s b;

        a(j$.util.function.s consumer, boolean flag) {
            super(flag);
            this.b = consumer;
        }

        public void accept(Object o) {
            e((Double) o);
        }

        public void accept(double value) {
            this.b.accept(value);
        }

        public void e(Double d) {
            S1.a(this, d);
        }

        public j$.util.function.s k(j$.util.function.s consumer) {
            Objects.requireNonNull(consumer);
            // A null argument fails with NullPointerException before any wrapper is built.
            return new j$.util.function.f(this, consumer);
        }
    }

    static final class b extends y1<Integer> implements C2.f {
        final j$.util.function.y b;

        b(j$.util.function.y consumer, boolean flag) {
            super(flag);
            this.b = consumer;
        }

        public void accept(Object o) {
            e((Integer) o);
        }

        public void accept(int value) {
            this.b.accept(value);
        }

        public void e(Integer num) {
            S1.b(this, num);
        }

        public j$.util.function.y l(j$.util.function.y consumer) {
            Objects.requireNonNull(consumer);
            return new j$.util.function.i(this, consumer);
        }
    }

    static final class c extends y1<Long> implements C2.g {
        final E b;

        c(E e, boolean flag) {
            super(flag);
            this.b = e;
        }

        public void accept(Object o) {
            e((Long) o);
        }

        public void accept(long value) {
            this.b.accept(value);
        }

        public void e(Long l) {
            S1.c(this, l);
        }

        public E g(E e) {
            Objects.requireNonNull(e);
            return new j$.util.function.j(this, e);
        }
    }

    static final class d<T> extends y1<T> {
        final Consumer b;

        d(Consumer consumer, boolean flag) {
            super(flag);
            this.b = consumer;
        }

        public void accept(Object o) {
            this.b.accept(o);
        }
    }

    protected y1(boolean flag) {
        this.a = flag;
    }

    public int b() {
        return this.a ? 0 : V2.r;
    }

    public Object c(V1 v, Spliterator spliterator) {
        (this.a ? new z1<>(v, spliterator, this) : new A1<>(v, spliterator, v.s0(this))).invoke();
        return null;
    }

    public Object d(V1 v, Spliterator spliterator) {
        // The cast throws ClassCastException unless v is an l1. The same object then supplies the
        // sink through s0 and receives it back in k0.
        l1 helper = (l1) v;
        helper.k0(helper.s0(this), spliterator);
        return null;
    }

    public Consumer f(Consumer consumer) {
        Objects.requireNonNull(consumer);
        return new j$.util.function.e(this, consumer);
    }

    public void accept(double value) {
        // If this call returns, throw null raises NullPointerException, so the base class's
        // primitive overloads never complete normally. Each of a, b and c replaces one of them
        // with a forwarding version.
        j$.time.chrono.b.c(this);
        throw null;
    }

    public void accept(int value) {
        j$.time.chrono.b.a(this);
        throw null;
    }

    public void accept(long value) {
        j$.time.chrono.b.b(this);
        throw null;
    }

    public void m() {
    }

    public void n(long size) {
    }

    public boolean p() {
        return false;
    }

    public Object get() {
        return null;
    }
}
