package com.zalveren.miaolive.util;

import com.zalveren.struct.PacketEncoder;
import com.zalveren.struct.Struct;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Turns socket records into bytes and back: the fields that carry {@link Struct}, in index order,
 * little-endian, texts in their fixed length.
 */
public final class StructUtils {

    private StructUtils() {
    }

    public static byte[] toStruct(Object struct) {
        return PacketEncoder.encode(struct);
    }

    /** Reads one record of the given class (it needs a no-argument constructor) from the buffer. */
    public static <T> T fromStruct(ByteBuffer in, Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T record = constructor.newInstance();
            for (Field f : PacketEncoder.structFields(type)) {
                f.set(record, read(in, f.getType(), f.getAnnotation(Struct.class).length()));
            }
            return record;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("不能读出 " + type.getName(), e);
        }
    }

    /** A fixed-length text: the bytes up to the first zero, as UTF-8. */
    public static String readString(ByteBuffer in, int length) {
        byte[] bytes = new byte[length];
        in.get(bytes);
        int end = 0;
        while (end < length && bytes[end] != 0) {
            end++;
        }
        return new String(bytes, 0, end, StandardCharsets.UTF_8);
    }

    private static Object read(ByteBuffer in, Class<?> type, int length) {
        if (type == int.class || type == Integer.class) {
            return in.getInt();
        } else if (type == long.class || type == Long.class) {
            return in.getLong();
        } else if (type == double.class || type == Double.class) {
            return in.getDouble();
        } else if (type == float.class || type == Float.class) {
            return in.getFloat();
        } else if (type == short.class || type == Short.class) {
            return in.getShort();
        } else if (type == boolean.class || type == Boolean.class) {
            return in.get() != 0;
        } else if (type == byte.class || type == Byte.class) {
            return in.get();
        } else if (type == String.class) {
            return readString(in, length > 0 ? length : in.getInt());
        } else if (type == byte[].class) {
            byte[] bytes = new byte[in.getInt()];
            in.get(bytes);
            return bytes;
        }
        return fromStruct(in, type);
    }
}
