/*
 * Serializes values into little-endian byte arrays for socket packets. encode walks the @Struct
 * fields of one record, and encodeArgs writes several values back to back. Both go through write,
 * which picks a form by the value's runtime type and hands any other object to writeStruct, so
 * nested records are written inline. A String field whose annotation gives a length becomes
 * fixed-size StringPacket bytes; one without a length becomes length-prefixed UTF-8.
 */
package com.zalveren.struct;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Writes socket packet bodies, little-endian: numbers, fixed-length texts, byte arrays (with their
 * length first) and records whose fields carry {@link Struct}, in index order.
 */
public final class PacketEncoder {

    private PacketEncoder() {
    }

    /** The bytes of a record's @Struct fields, with nothing before them. */
    public static byte[] encode(Object struct) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeStruct(out, struct);
        return out.toByteArray();
    }

    /** The body of a packet made of these values one after the other. */
    public static byte[] encodeArgs(Object... args) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object arg : args) {
            write(out, arg);
        }
        return out.toByteArray();
    }

    /** The fields of a class and its superclasses that carry @Struct, in index order, made accessible. */
    public static List<Field> structFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        // Walks up from the given class to just below Object, so inherited fields count too; only
        // the index decides their final order.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(Struct.class)) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        // List.sort is stable, so fields with the same index keep their collected order, with the
        // subclass's fields before the superclass's.
        fields.sort(Comparator.comparingInt(f -> f.getAnnotation(Struct.class).index()));
        return fields;
    }

    private static void writeStruct(ByteArrayOutputStream out, Object struct) {
        for (Field f : structFields(struct.getClass())) {
            Object value;
            try {
                value = f.get(struct);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            int length = f.getAnnotation(Struct.class).length();
            // A length of 0, the default, selects the length-prefixed form, e.g. "ab" becomes 02
            // 00 00 00 61 62; a null becomes an empty array, written as a 4-byte zero length.
            if (f.getType() == String.class && length > 0) {
                write(out, new StringPacket((String) value, length));
            } else if (f.getType() == String.class) {
                write(out, (value == null ? "" : (String) value).getBytes(StandardCharsets.UTF_8));
            } else {
                write(out, value);
            }
        }
    }

    private static void write(ByteArrayOutputStream out, Object v) {
        // Eight bytes fit the widest primitive, and only b.position() bytes are copied: an Integer
        // 1 writes 01 00 00 00, a Boolean writes one byte.
        ByteBuffer b = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
        if (v instanceof Integer) {
            b.putInt((Integer) v);
        } else if (v instanceof Long) {
            b.putLong((Long) v);
        } else if (v instanceof Double) {
            b.putDouble((Double) v);
        } else if (v instanceof Float) {
            b.putFloat((Float) v);
        } else if (v instanceof Short) {
            b.putShort((Short) v);
        } else if (v instanceof Boolean) {
            b.put((byte) ((Boolean) v ? 1 : 0));
        } else if (v instanceof Byte) {
            b.put((Byte) v);
        } else if (v instanceof StringPacket) {
            byte[] bytes = ((StringPacket) v).getBytes();
            out.write(bytes, 0, bytes.length);
            return;
        } else if (v instanceof byte[]) {
            byte[] bytes = (byte[]) v;
            // The length goes first as a 4-byte little-endian int, through the Integer branch.
            write(out, bytes.length);
            out.write(bytes, 0, bytes.length);
            return;
        } else {
            // Any other type, such as Character, is treated as a record and encoded by its @Struct
            // fields; a null value reaches writeStruct, where getClass() throws
            // NullPointerException.
            writeStruct(out, v);
            return;
        }
        out.write(b.array(), 0, b.position());
    }
}
