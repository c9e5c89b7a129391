/*
 * Converts Serializable objects to Base64 text and back, so they can be kept in string storage
 * such as preferences. The serialize methods write with ObjectOutputStream into memory and
 * Base64-encode the bytes; the deserialize methods reverse that and return null when a class in
 * the stream cannot be found.
 */
package com.nf.health.app.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.List;

public class SerializeUtil {

    public static <E> String serializeList(List<E> list) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(list);

        // Base64.DEFAULT wraps output lines with newlines; decoding with the same flag accepts
        // them.
        String rv = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
        oos.close();
        return rv;
    }

    public static String serialize(Object object) throws IOException {
        // null input yields "", which deserialize cannot read back: an empty stream makes
        // ObjectInputStream throw EOFException.
        String rv = "";
        if (object != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(object);

            rv = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            oos.close();
        }
        return rv;
    }

    public static Object deserialize(String string) throws StreamCorruptedException, IOException {
        Object rv = null;
        byte[] buffer = Base64.decode(string.getBytes(), Base64.DEFAULT);

        ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
        ObjectInputStream ois = new ObjectInputStream(bais);
        try {
            rv = ois.readObject();
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        }

        return rv;
    }

    public static <E> List<E> deserializeList(String string) throws StreamCorruptedException, IOException {
        List<E> rv = null;
        byte[] buffer = Base64.decode(string.getBytes(), Base64.DEFAULT);

        ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
        ObjectInputStream ois = new ObjectInputStream(bais);
        try {
            // The cast is unchecked, so element types are not verified and a wrong E only shows
            // when elements are used.
            rv = (List<E>) ois.readObject();
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        }
        return rv;
    }

}
