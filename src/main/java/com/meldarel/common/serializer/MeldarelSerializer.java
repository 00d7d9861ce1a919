/*
 * Implements the serializer contract by forwarding each conversion, unchanged, to a Kryo-based
 * provider that each instance creates when it is built.
 */
package com.meldarel.common.serializer;

import java.io.IOException;

public class MeldarelSerializer implements SerializedProviderFacade{
    /**
     * Fixed at construction; there is no way to swap in another provider.
     */
    private SerializedProviderFacade provider = new KryoSerializerProvider();

    @Override
    public byte[] toByteArray(Object object) throws IOException {
        return provider.toByteArray(object);
    }

    @Override
    public String toString(Object object) throws IOException {
        return provider.toString(object);
    }

    @Override
    public <T> T toObject(byte[] bytes) throws IOException {
        return provider.toObject(bytes);
    }

    @Override
    public <T> T toObject(String str) throws IOException {
        return provider.toObject(str);
    }
}
