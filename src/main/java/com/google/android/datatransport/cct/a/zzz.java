/*
 * A protobuf-lite message with three proto3-style fields: a string at field 1 and two ints at
 * fields 2 and 3. A field that is empty or zero counts as unset and is never sized or written.
 * getSerializedSize and writeTo apply the same presence tests, so the cached size matches the
 * bytes written. dynamicMethod serves the runtime's requests by ordinal: it creates instances and
 * builders, merges through a visitor, parses from a stream and lazily builds a shared parser. The
 * static block must finish first, because builders, parsers and several dispatch cases all use the
 * frozen default instance.
 */
package com.google.android.datatransport.cct.a;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

import unnamed.EnumSupport;
import unnamed.ExtensionLookup;
import unnamed.MessageAccessor;
import unnamed.MessageParser;
import unnamed.StreamReader;

public final class zzz extends GeneratedMessageLite<zzz, zzz.b> implements MessageAccessor {
    /**
     * Shared default instance, created and frozen in the static block. Builders start from it, and
     * dispatch case 0 and the fall-through after the switch return it.
     */
    public static final zzz m;
    /**
     * Parser cached by dispatch case 7. It is volatile so a thread that reads it without the lock
     * sees a fully built parser.
     */
    public static volatile MessageParser<zzz> n;
    /**
     * Starts as "" rather than null, so the isEmpty checks in sizing, writing and merging need no
     * null handling.
     */
    public String j = "";
    public int k;
    public int l;

    static {
        zzz instance = new zzz();
        m = instance;
        // Frozen here, before any builder or parser can copy from it.
        instance.makeImmutable();
    }

    private zzz() {
    }

    public static final class b extends GeneratedMessageLite.Builder<zzz, zzz.b> implements MessageAccessor {
        private b() {
            super(zzz.m);
        }
    }

    public enum zzb implements EnumSupport.NumberedEnum {
        DEFAULT(0),
        UNMETERED_ONLY(1),
        UNMETERED_OR_DAILY(2),
        FAST_IF_RADIO_AWAKE(3),
        NEVER(4),
        UNRECOGNIZED(-1);

        public final int zzg;

        static {
            new Object() {
            };
        }

        zzb(int number) {
            this.zzg = number;
        }
    }

    @Override
    public int getSerializedSize() {
        // A value of -1 means not yet computed. After the first call the total is cached and
        // returned as is.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int total = 0;
        // For example, with j = "ab" and both ints 0, only this term counts: one tag byte, one
        // length byte and two data bytes give 4.
        if (!this.j.isEmpty()) {
            total = 0 + CodedOutputStream.computeStringSize(1, this.j);
        }
        int second = this.k;
        zzb defaultValue = zzb.DEFAULT;
        if (second != 0) {
            total += CodedOutputStream.b(2, second);
        }
        int third = this.l;
        if (third != 0) {
            total += CodedOutputStream.c(3, third);
        }
        this.memoizedSerializedSize = total;
        return total;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Field order and presence tests mirror getSerializedSize, so the written length equals
        // the computed size.
        if (!this.j.isEmpty()) {
            codedOutputStream.writeString(1, this.j);
        }
        int second = this.k;
        zzb defaultValue = zzb.DEFAULT;
        if (second != 0) {
            codedOutputStream.n(2, second);
        }
        int third = this.l;
        if (third != 0) {
            codedOutputStream.n(3, third);
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object first, Object second) {
        boolean done = false;
        // Cases are keyed by the ordinal of MethodToInvoke.
        switch (methodToInvoke.ordinal()) {
            case 4:
                return new zzz();
            case 0:
                return m;
            case 3:
                return null;
            case 5:
                return new b();
            case 1:
                // The merge passes presence as non-empty or non-zero for each field and lets the
                // visitor choose the resulting value.
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) first;
                zzz other = (zzz) second;
                this.j = visitor.visitString(!this.j.isEmpty(), this.j, !other.j.isEmpty(), other.j);
                int ownSecond = this.k;
                boolean hasOwnSecond = ownSecond != 0;
                int otherSecond = other.k;
                this.k = visitor.visitInt(hasOwnSecond, ownSecond, otherSecond != 0, otherSecond);
                int ownThird = this.l;
                boolean hasOwnThird = ownThird != 0;
                int otherThird = other.l;
                this.l = visitor.visitInt(hasOwnThird, ownThird, otherThird != 0, otherThird);
                GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case 2:
                StreamReader reader = (StreamReader) first;
                ExtensionLookup extensions = (ExtensionLookup) second;
                while (!done) {
                    try {
                        int tag = reader.readTag();
                        if (tag != 0) {
                            // A tag is the field number shifted left three bits, ORed with the
                            // wire type. 10 is field 1 length-delimited, 16 is field 2 varint and
                            // 24 is field 3 varint.
                            if (tag == 10) {
                                this.j = reader.readString();
                                continue;
                            }
                            if (tag == 16) {
                                this.k = reader.readInt();
                                continue;
                            }
                            if (tag == 24) {
                                this.l = reader.readInt();
                                continue;
                            }
                            // Unknown tags are skipped and parsing continues. Tag 0 (end of
                            // input), or skipField returning false, ends the loop.
                            if (reader.skipField(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Both failure paths attach the partly filled message before rethrowing
                        // unchecked.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case 6:
                break;
            case 7:
                // Double-checked locking builds the parser at most once, even under concurrent
                // first calls.
                if (n == null) {
                    synchronized (zzz.class) {
                        if (n == null) {
                            n = new GeneratedMessageLite.DefaultInstanceBasedParser<>(m);
                        }
                    }
                }
                return n;
            default:
                throw new UnsupportedOperationException();
        }
        // Cases 2 and 6 break out of the switch and reach this return of the default instance.
        return m;
    }
}
