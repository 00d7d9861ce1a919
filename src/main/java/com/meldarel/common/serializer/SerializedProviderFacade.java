/*
 * Declares conversions from an object to bytes or a string and back, each able to throw
 * IOException.
 */
package com.meldarel.common.serializer;

import java.io.IOException;

public interface SerializedProviderFacade {
    public byte[] toByteArray(Object obj) throws IOException;

    public String toString(Object obj) throws IOException;

    public <T> T toObject(byte[] data) throws IOException;

    public <T> T toObject(String data) throws IOException;


}
