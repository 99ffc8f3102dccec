/*
 * Converts a Serializable object to Java serialization bytes and then to one Base64 line, and
 * back, so it can be kept as a preference string. NO_WRAP is used both ways, so the text has no
 * line breaks and decoding reads exactly what encoding wrote.
 */
package com.selbebex.asianlifts.manager;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Turns Serializable objects into Base64 strings and back, so they can be kept in preferences.
 * Null stays null both ways.
 */
public class ObjectSerializer {

    public static String serialize(Serializable object) throws IOException {
        if (object == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(object);
        // Closing flushes the object stream, so the byte array holds the whole object before it is
        // encoded.
        out.close();
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    public static Object deserialize(String string) throws IOException, ClassNotFoundException {
        if (string == null) {
            return null;
        }
        // The stored object's class must still be loadable, or readObject throws
        // ClassNotFoundException.
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(string, Base64.NO_WRAP)));
        try {
            return in.readObject();
        } finally {
            in.close();
        }
    }
}
