/*
 * Holds a protobuf message with two fields: an int j written as field 1 and a nested
 * AndroidInfoMessage k written as field 2. The method g dispatches on the requested operation. It
 * creates instances and builders, returns the shared default instance l, merges another instance
 * through a visitor, parses fields from a StreamReader, and lazily creates the parser. The method
 * e writes only the fields that differ from their defaults. The method d computes the matching
 * encoded size and stores it in the inherited field i, so later calls return early.
 */
package com.google.android.datatransport.cct.a;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

import unnamed.AndroidInfoMessage;
import unnamed.ExtensionRegistry;
import unnamed.MessageOrBuilder;
import unnamed.MessageParser;
import unnamed.ProtoInternal;
import unnamed.StreamReader;

public final class zzh extends GeneratedMessageLite<zzh, zzh.b> implements MessageOrBuilder {
    /**
     * Shared default instance, created in the static initializer; the builder b starts from it,
     * and GET_DEFAULT_INSTANCE, IS_INITIALIZED and the end of the stream branch all return it.
     */
    public static final zzh l;
    /**
     * Created on the first GET_PARSER request; it is volatile so the double-checked locking there
     * hands other threads a fully constructed parser.
     */
    public static volatile MessageParser<zzh> m;
    /**
     * Field 1, a varint; 0 counts as unset, so e and d skip it and VISIT reports it as absent.
     */
    public int j;
    /**
     * Field 2, a nested message; null counts as unset and is not written.
     */
    public AndroidInfoMessage k;

    public enum zzb implements ProtoInternal.NumberedEnum {
        UNKNOWN(0),
        ANDROID(4),
        UNRECOGNIZED(-1);

        /**
         * Wire number passed to the constructor; UNRECOGNIZED carries -1, outside the non-negative
         * numbers of the other constants.
         */
        public final int zzd;

        static {
            // the created instance is not kept
            new Object() {};
        }

        zzb(int zzd) {
            this.zzd = zzd;
        }
    }

    public static final class b extends GeneratedMessageLite.b<zzh, zzh.b> implements MessageOrBuilder {
        private b() {
            super(zzh.l);
        }
    }

    @Override
    public final Object g(GeneratedMessageLite.MethodToInvoke invoke, Object primary, Object secondary) {
        switch (invoke) {
            case NEW_MUTABLE_INSTANCE:
                return new zzh();
            case NEW_BUILDER:
                return new b();
            case GET_DEFAULT_INSTANCE:
                return l;
            case VISIT: {
                GeneratedMessageLite.h visitor = (GeneratedMessageLite.h) primary;
                zzh other = (zzh) secondary;
                // Presence of an int field is judged only by being non-zero, so an explicit 0
                // cannot be told apart from an unset value.
                boolean hasValue = this.j != 0;
                int value = this.j;
                int otherValue = other.j;
                this.j = visitor.e(hasValue, value, otherValue != 0, otherValue);
                this.k = (AndroidInfoMessage) visitor.a(this.k, other.k);
                GeneratedMessageLite.g mergeVisitor = GeneratedMessageLite.g.a;
                return this;
            }
            case MERGE_FROM_STREAM: {
                StreamReader streamReader = (StreamReader) primary;
                ExtensionRegistry extensionRegistry = (ExtensionRegistry) secondary;
                boolean done = false;
                // a zero tag or a field that cannot be skipped ends the input
                while (!done) {
                    try {
                        // readTag gives 0 at end of input; otherwise the tag is the field number
                        // shifted left by three plus the wire type, so 8 is field 1 as a varint
                        // and 18 is field 2 as a length-delimited message.
                        int tag = streamReader.readTag();
                        if (tag != 0) {
                            if (tag != 8) {
                                if (tag == 18) {
                                    AndroidInfoMessage.Builder builder = null;
                                    // When k is already set, a builder is taken from the old value
                                    // before the new one is read; the new message is then passed
                                    // to builder.m and builder.k() becomes k, so a repeated field
                                    // 2 goes through the earlier value's builder instead of simply
                                    // overwriting it.
                                    if (this.k != null) {
                                        builder = (AndroidInfoMessage.Builder) this.k.c();
                                    }
                                    this.k = streamReader.readMessage(AndroidInfoMessage.DEFAULT_INSTANCE.i(), extensionRegistry);
                                    if (builder != null) {
                                        builder.m(this.k);
                                        this.k = (AndroidInfoMessage) builder.k();
                                    }
                                } else if (!streamReader.skipField(tag)) {
                                    done = true;
                                }
                            } else {
                                this.j = streamReader.readIntValue();
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse failures leave as RuntimeException carrying this instance as the
                        // unfinished message, so fields read before the failure stay reachable
                        // from the exception.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            }
            case GET_PARSER:
                if (m == null) {
                    synchronized (zzh.class) {
                        if (m == null) {
                            m = new GeneratedMessageLite.c<>(l);
                        }
                    }
                }
                return m;
            case IS_INITIALIZED:
                return l;
            // No list fields exist here, so there is nothing to freeze.
            case MAKE_IMMUTABLE:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
        return l;
    }

    static {
        l = new zzh();
        l.l();
    }

    private zzh() {
    }

    @Override
    public void e(CodedOutputStream codedOutputStream) throws IOException {
        zzb defaultType = zzb.UNKNOWN;
        if (this.j != 0) {
            codedOutputStream.n(1, this.j);
        }
        if (this.k != null) {
            codedOutputStream.o(2, this.k);
        }
    }

    @Override
    public int d() {
        // A stored value other than -1 is a size computed earlier and is returned without walking
        // the fields again.
        int i = this.i;
        if (i != -1) {
            return i;
        }
        zzb defaultType = zzb.UNKNOWN;
        // With j equal to 0 and k null, the size stays 0, matching e, which then writes nothing.
        int size = this.j != 0 ? CodedOutputStream.b(1, this.j) + 0 : 0;
        if (this.k != null) {
            size += CodedOutputStream.f(2, this.k);
        }
        this.i = size;
        return size;
    }
}
