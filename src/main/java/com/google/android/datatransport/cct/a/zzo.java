/*
 * Holds a protobuf message with a nested zzh in field 1 and a one-of pair k/l, where l holds an
 * Integer read from field 2 or a String read from field 6. It also has an ExtensionEntry list in
 * field 3, a bytes list in field 5, two longs in fields 4 and 8, and an int in field 9. As in the
 * sibling message classes, g dispatches on the requested operation. Its stream branch decodes tags
 * into these fields, its visitor branch merges another instance field by field, and MAKE_IMMUTABLE
 * clears the mutable flag of both lists. The method e writes the set fields in ascending field
 * number, and d computes the same encoded size and keeps it in the inherited i.
 */
package com.google.android.datatransport.cct.a;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.logging.Logger;

import unnamed.ByteSequence;
import unnamed.ExtensionEntry;
import unnamed.ExtensionRegistry;
import unnamed.MessageOrBuilder;
import unnamed.MessageParser;
import unnamed.ProtoArrayList;
import unnamed.ProtoInternal;
import unnamed.ProtoListBase;
import unnamed.StreamReader;

public final class zzo extends GeneratedMessageLite<zzo, zzo.b> implements MessageOrBuilder {
    /**
     * Shared default instance built in the static initializer; builders start from it, and it is
     * what GET_DEFAULT_INSTANCE and IS_INITIALIZED return.
     */
    public static final zzo s;
    /**
     * Created on the first GET_PARSER call under double-checked locking; volatile makes the
     * finished parser visible to other threads.
     */
    public static volatile MessageParser<zzo> t;
    /**
     * Only touched by VISIT, where it is combined with the other instance's value by bitwise OR.
     */
    public int j;
    /**
     * Field 4, a long varint; 0 counts as unset.
     */
    public long m;
    /**
     * Field 8, a long varint; 0 counts as unset.
     */
    public long n;
    /**
     * Field 3 entries; this starts as the shared ProtoArrayList.EMPTY and is swapped for another
     * list before the first add.
     */
    public ProtoInternal.ProtoList<ExtensionEntry> p = (ProtoInternal.ProtoList<ExtensionEntry>) (ProtoInternal.ProtoList) ProtoArrayList.EMPTY;
    /**
     * Field 5 entries, handled the same way as p.
     */
    public ProtoInternal.ProtoList<ByteSequence> q = (ProtoInternal.ProtoList<ByteSequence>) (ProtoInternal.ProtoList) ProtoArrayList.EMPTY;
    /**
     * Field 1, a nested zzh; null counts as unset.
     */
    public zzh o;
    /**
     * Value of the one-of: an Integer when k is 2, a String when k is 6, unused when k is 0.
     */
    public Object l;
    /**
     * One-of case, equal to the field number whose value l currently holds; within this class it
     * is only ever set to 0, 2 or 6.
     */
    public int k = 0;
    /**
     * Field 9, an int varint; 0 counts as unset.
     */
    public int r;

    /**
     * Names the three states of the k/l pair; because the constructor drops its number, VISIT maps
     * k's 0, 2 and 6 onto these constants by hand.
     */
    public enum zzb implements ProtoInternal.NumberedEnum {
        LOG_SOURCE(2),
        LOG_SOURCE_NAME(6),
        SOURCE_NOT_SET(0);

        // the number is not stored
        zzb(int number) {
        }
    }

    public static final class b extends GeneratedMessageLite.b<zzo, zzo.b> implements MessageOrBuilder {
        private b() {
            super(zzo.s);
        }
    }

    @Override
    public final Object g(GeneratedMessageLite.MethodToInvoke invoke, Object primary, Object secondary) {
        switch (invoke) {
            case NEW_MUTABLE_INSTANCE:
                return new zzo();
            case NEW_BUILDER:
                return new b();
            case GET_DEFAULT_INSTANCE:
                return s;
            case VISIT: {
                GeneratedMessageLite.h visitor = (GeneratedMessageLite.h) primary;
                zzo other = (zzo) secondary;
                boolean hasValue = this.m != 0;
                long longValue = this.m;
                boolean otherHasValue = other.m != 0;
                this.m = visitor.k(hasValue, longValue, otherHasValue, other.m);
                hasValue = this.n != 0;
                long secondLongValue = this.n;
                otherHasValue = other.n != 0;
                this.n = visitor.k(hasValue, secondLongValue, otherHasValue, other.n);
                this.o = (zzh) visitor.a(this.o, other.o);
                this.p = visitor.i(this.p, other.p);
                this.q = visitor.i(this.q, other.q);
                hasValue = this.r != 0;
                int intValue = this.r;
                otherHasValue = other.r != 0;
                this.r = visitor.e(hasValue, intValue, otherHasValue, other.r);
                // Each one-of kind is merged with its own visitor call, told whether this side
                // currently holds that kind; when the other side has no value, visitor.d only
                // receives whether this side has one.
                zzb otherSourceCase = null;
                if (other.k == 0) {
                    otherSourceCase = zzb.SOURCE_NOT_SET;
                } else if (other.k == 2) {
                    otherSourceCase = zzb.LOG_SOURCE;
                } else if (other.k == 6) {
                    otherSourceCase = zzb.LOG_SOURCE_NAME;
                }
                switch (otherSourceCase) {
                    case LOG_SOURCE:
                        this.l = visitor.b(this.k == 2, this.l, other.l);
                        break;
                    case LOG_SOURCE_NAME:
                        this.l = visitor.h(this.k == 6, this.l, other.l);
                        break;
                    case SOURCE_NOT_SET:
                        visitor.d(this.k != 0);
                        break;
                }
                // Only for the visitor GeneratedMessageLite.g.a is the other side's case copied
                // over (when set) and j OR-ed in; other visitors leave k and j as they are.
                if (visitor == com.google.protobuf.GeneratedMessageLite.g.a) {
                    if (other.k != 0) {
                        this.k = other.k;
                    }
                    this.j |= other.j;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                StreamReader streamReader = (StreamReader) primary;
                ExtensionRegistry extensionRegistry = (ExtensionRegistry) secondary;
                boolean done = false;
                // a zero tag or a field that cannot be skipped ends the input
                while (!done) {
                    try {
                        // Each tag is the field number times eight plus the wire type: 10, 26, 42
                        // and 50 are fields 1, 3, 5 and 6 as length-delimited data, and 16, 32, 64
                        // and 72 are fields 2, 4, 8 and 9 as varints.
                        int tag = streamReader.readTag();
                        if (tag != 0) {
                            zzh.b builder = null;
                            if (tag != 10) {
                                if (tag != 16) {
                                    if (tag != 26) {
                                        if (tag != 32) {
                                            if (tag != 42) {
                                                if (tag != 50) {
                                                    if (tag != 64) {
                                                        if (tag != 72) {
                                                            if (!streamReader.skipField(tag)) {
                                                                done = true;
                                                            }
                                                        } else {
                                                            this.r = streamReader.readIntValue();
                                                        }
                                                    } else {
                                                        this.n = streamReader.readLongValue();
                                                    }
                                                } else {
                                                    String sourceName = streamReader.readString();
                                                    // Reading field 6 switches the one-of to its String,
                                                    // replacing any Integer from an earlier field 2;
                                                    // whichever of the two comes last in the stream
                                                    // wins.
                                                    this.k = 6;
                                                    this.l = sourceName;
                                                }
                                            } else {
                                                // A list whose mutable flag is false, such as the
                                                // shared EMPTY initial value, is swapped for the
                                                // list GeneratedMessageLite.m returns for it before
                                                // anything is added.
                                                if (!((ProtoListBase) this.q).mutable) {
                                                    this.q = GeneratedMessageLite.m(this.q);
                                                }
                                                this.q.add(streamReader.readBytes());
                                            }
                                        } else {
                                            this.m = streamReader.readLongValue();
                                        }
                                    } else {
                                        if (!((ProtoListBase) this.p).mutable) {
                                            this.p = GeneratedMessageLite.m(this.p);
                                        }
                                        this.p.add(streamReader.readMessage(ExtensionEntry.DEFAULT_INSTANCE.i(), extensionRegistry));
                                    }
                                } else {
                                    this.k = 2;
                                    this.l = Integer.valueOf(streamReader.readIntValue());
                                }
                            } else {
                                // An earlier field 1 value is routed through its builder: the
                                // newly read zzh is passed to builder.m and builder.k() becomes o,
                                // instead of the new value replacing the old one outright.
                                if (this.o != null) {
                                    builder = (zzh.b) this.o.c();
                                }
                                this.o = streamReader.readMessage(zzh.l.i(), extensionRegistry);
                                if (builder != null) {
                                    builder.m(this.o);
                                    this.o = (zzh) builder.k();
                                }
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Failures surface as RuntimeException carrying this partly filled
                        // instance as the unfinished message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            }
            case GET_PARSER:
                if (t == null) {
                    synchronized (zzo.class) {
                        if (t == null) {
                            t = new GeneratedMessageLite.c<>(s);
                        }
                    }
                }
                return t;
            case IS_INITIALIZED:
                return s;
            // After this, a later stream merge sees mutable as false on both lists and swaps each
            // for a new list before adding to it.
            case MAKE_IMMUTABLE:
                ((ProtoListBase) this.p).mutable = false;
                ((ProtoListBase) this.q).mutable = false;
                return null;
            default:
                throw new UnsupportedOperationException();
        }
        // Reached only after the stream branch's break, since every other case returns or throws.
        return s;
    }

    @Override
    public void e(CodedOutputStream codedOutputStream) throws IOException {
        if (this.o != null) {
            codedOutputStream.o(1, this.o);
        }
        int i = 0;
        int intValue;
        // The Integer in l is only read while k is 2, so the cast cannot meet the String that
        // field 6 stores.
        if (this.k == 2) {
            intValue = ((Integer) this.l).intValue();
            codedOutputStream.n(2, intValue);
        }
        for (int index = 0; index < this.p.size(); index++) {
            codedOutputStream.o(3, this.p.get(index));
        }
        if (this.m != 0) {
            codedOutputStream.r(4, this.m);
        }
        // Writes each entry of q as field 5. Once the index reaches q.size(), the loop writes
        // fields 6, 8 and 9 and returns, which keeps the output in ascending field order.
        while (true) {
            intValue = i;
            if (intValue < this.q.size()) {
                codedOutputStream.m(5, this.q.get(intValue));
                i = intValue + 1;
            } else {
                if (this.k == 6) {
                    codedOutputStream.p(6, this.k == 6 ? (String) this.l : "");
                }
                if (this.n != 0) {
                    codedOutputStream.r(8, this.n);
                }
                zzz.zzb defaultValue = zzz.zzb.DEFAULT;
                if (this.r != 0) {
                    codedOutputStream.n(9, this.r);
                    return;
                }
                return;
            }
        }
    }

    @Override
    public int d() {
        // A stored value other than -1 is a size computed earlier and is returned at once.
        int i = this.i;
        if (i != -1) {
            return i;
        }
        int size = this.o != null ? CodedOutputStream.f(1, this.o) + 0 : 0;
        if (this.k == 2) {
            size += CodedOutputStream.c(2, ((Integer) this.l).intValue());
        }
        for (int index = 0; index < this.p.size(); index++) {
            size += CodedOutputStream.f(3, this.p.get(index));
        }
        if (this.m != 0) {
            size += CodedOutputStream.d(4, this.m);
        }
        // i is reused here to sum the amounts CodedOutputStream.e gives for each entry's byte
        // length.
        i = 0;
        for (int index = 0; index < this.q.size(); index++) {
            ByteSequence bytes = this.q.get(index);
            Logger logger = CodedOutputStream.a;
            i += CodedOutputStream.e(bytes.size());
        }
        // Field 5's tag 42 fits in one varint byte, so each entry adds one tag byte: three entries
        // add 3 to the summed per-entry amounts.
        size = (size + i) + (this.q.size() * 1);
        if (this.k == 6) {
            size += CodedOutputStream.g(6, this.k == 6 ? (String) this.l : "");
        }
        if (this.n != 0) {
            size += CodedOutputStream.d(8, this.n);
        }
        zzz.zzb defaultValue = zzz.zzb.DEFAULT;
        if (this.r != 0) {
            size += CodedOutputStream.b(9, this.r);
        }
        // Stored so the next call returns from the early check above.
        this.i = size;
        return size;
    }

    static {
        s = new zzo();
        s.l();
    }

    private zzo() {
    }
}
